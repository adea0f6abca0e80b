/*
 * A bottom-anchored, full-width dialog with one text field and a send button, used to enter a
 * comment. The constructor stores the hint and the callback before building the view, because init
 * reads them. The button hands the typed text to the callback only when the field is not empty;
 * otherwise it shows a toast and the dialog stays open.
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

import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;

public class InputDialog extends Dialog {
    public Context mContext;
    public View mRootView;
    String username;
    EditText comment_edit;
    private OnDialogButtonClickListener listener;

    /**
     * name becomes the field's hint only when StringUtils considers it non-empty. listener is
     * called without a null check, so a callback must be supplied.
     */
    public InputDialog(@NonNull Context context, String name, OnDialogButtonClickListener listener) {
        super(context, R.style.custom_dialog2);
        username = name;
        this.listener = listener;
        init(context);
    }

    public void init(final Context context) {
        mContext = context;
        mRootView = LayoutInflater.from(context).inflate(R.layout.comment_bottom, null);
        setContentView(mRootView);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // The width change must be written back with setAttributes to apply, and gravity then pins
        // the dialog to the bottom.
        window.setAttributes(params);
        window.setGravity(Gravity.BOTTOM);
        comment_edit = mRootView.findViewById(R.id.comment_edit);
        if (StringUtils.isNotEmpty(username)) {
            comment_edit.setHint(username);
        }
        mRootView.findViewById(R.id.comment_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (StringUtils.isNotEmpty(comment_edit.getText())) {
                    // The dialog is dismissed before the callback runs, so the callback may open
                    // other UI without this dialog still on top. The text is read from the field
                    // after dismiss, which still holds it.
                    dismiss();
                    listener.onDialogButtonClick(comment_edit.getText().toString());
                } else {
                    ShowToast.showToast(context, "评论内容不能为空");
                }
            }
        });
    }

    public interface OnDialogButtonClickListener {
        public void onDialogButtonClick(String str);
    }
}
