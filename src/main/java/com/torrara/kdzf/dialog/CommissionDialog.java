/*
 * Bottom sheet for picking a ratio from 1 to 5. The choice is made on a wheel and mirrored into a
 * disabled EditText. Tapping confirm sends that text to the listener and closes; tapping cancel
 * only closes. The whole view is built in the constructor through init, so the dialog is ready
 * before show().
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.adapter.NumericWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;

import java.util.ArrayList;
import java.util.List;

public class CommissionDialog extends Dialog {

    TextView tv_cancel, tv_determine;
    WheelView wl_ymd;
    EditText comment_edit;
    private String username;
    private OnDialogButtonClickListener listener;
    public Context mContext;

    public View mRootView;

    public CommissionDialog(@NonNull Context context, OnDialogButtonClickListener listener) {
        super(context, R.style.custom_dialog2);
        this.listener = listener;
        init(context);
    }

    public void init(Context context) {
        this.mContext = context;
        //加载底部弹窗布局
        this.mRootView = LayoutInflater.from(context).inflate(R.layout.commission_bottom, null);
        setContentView(this.mRootView);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // MATCH_PARENT width, together with BOTTOM gravity below, makes the dialog a full-width
        // bottom sheet.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //在底部
        window.setGravity(Gravity.BOTTOM);
        comment_edit = (EditText) mRootView.findViewById(R.id.edit);
        tv_cancel = (TextView) mRootView.findViewById(R.id.tv_cancel);
        tv_determine = (TextView) mRootView.findViewById(R.id.tv_determine);
        wl_ymd = (WheelView) mRootView.findViewById(R.id.wl_ymd);

        NumericWheelAdapter adapter = new NumericWheelAdapter(1, 100);
        wl_ymd.setBackgroundColor(context.getResources().getColor(R.color.white));
        List<String> stringList = new ArrayList<>();
        // Builds the strings "1" to "5", so wheel index 0 is "1" and index 4 is "5".
        for (int i = 1; i < 6; i++) {
            stringList.add(i + "");
        }


        wl_ymd.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int i) {
                // Maps the selected index to its string, e.g. index 2 puts "3" into the field.
                TextUtils.SetEditText(comment_edit, stringList.get(i));
            }
        });
        wl_ymd.setAdapter(new ArrayWheelAdapter(stringList));
        // Seeds the field with the wheel's current item (initially index 0, i.e. "1"), so confirm
        // has a value without any scrolling.
        TextUtils.SetEditText(comment_edit, stringList.get(wl_ymd.getCurrentItem()));
        // Disabled so the value can change only through the wheel.
        comment_edit.setEnabled(false);
        tv_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (StringUtils.isNotEmpty(comment_edit.getText())) {
                    // Dismisses first, then passes the text to the listener.
                    dismiss();
                    listener.onDialogButtonClick(comment_edit.getText().toString() + "");
                } else {
                    // Reached only when the field is empty.
                    ShowToast.showToast(context, "比例不能为空");
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }


    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(String condition);
    }
}
