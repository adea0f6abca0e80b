/*
 * Full-screen dialog that shows an image loaded by Glide from the phpCode string given to the
 * constructor. Long-pressing the image hands that same string to the listener and closes the
 * dialog. Tapping the surrounding line layout only closes it.
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;

/**
 * 功能:二维码对话框
 */
public class CustomCodeDialog extends Dialog implements View.OnLongClickListener, View.OnClickListener {
    private String title;
    private Context context;
    private OnDialogButtonClickListener listener;//回调接口
    private static int default_width = 600;     //默认宽度
    private static int default_height = 400;    //默认高度
    private boolean single;
    private boolean isCenter = false;
    private LinearLayout line;
    private String phpCode = "";

    public CustomCodeDialog(Context context, OnDialogButtonClickListener listener, String phpCode) {
        super(context, R.style.dialog);
        this.context = context;
        this.listener = listener;
        this.phpCode = phpCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.code_dialog);
        ImageView code_img = (ImageView) findViewById(R.id.code_img);
        line = (LinearLayout) findViewById(R.id.line);
        Window window = getWindow();
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = window.getAttributes();
        // Both width and height are set from the display, so the dialog covers the screen and the
        // tappable background surrounds the image.
        params.width = wm.getDefaultDisplay().getWidth();
        params.height = wm.getDefaultDisplay().getHeight();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(true);

        // When phpCode is empty, no load is started and the image keeps its layout content.
        if (StringUtils.isNotEmpty(phpCode)) {
            Glide.with(context).load(phpCode).into(code_img);
        }

        code_img.setOnLongClickListener(this);

        line.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    public void isSingle(boolean single) {
        this.single = single;
    }

    public void setGratity(boolean isCenter) {
        this.isCenter = isCenter;
    }

    @Override
    public boolean onLongClick(View view) {
        if (view.getId() == R.id.code_img) {
            // The listener runs before dismiss; a null listener throws here.
            listener.onDialogButtonClick(phpCode);
            dismiss();
        }
        // Returning false reports the long press as not consumed.
        return false;
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_cancel) {
            dismiss();

        }
    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(String condition);
    }
}
