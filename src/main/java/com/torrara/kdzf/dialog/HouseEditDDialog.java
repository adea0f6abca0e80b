/*
 * Shows a full-width, centred, cancelable dialog with three tappable rows. Each row reports a
 * fixed code (0, 1 or 2) to a listener and then closes the dialog. The third row is shown or
 * hidden in onCreate from the type passed to the constructor, so type is fixed when the dialog is
 * built.
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.torrara.kdzf.R;

/**
 * 功能描述：首页编辑弹框
 */
public class HouseEditDDialog extends Dialog {
    /**
     * 变量声明
     */
    private OnDialogButtonClickListener listener;
    /**
     * 0 hides the third row; any other value shows it.
     */
    private int type;
    LinearLayout line_friend;
    LinearLayout line_video;
    LinearLayout line_dym;
    private LinearLayout linearLayout;

    /**
     * 添加构造函数
     *
     * @param context
     * @param listener
     * @param type
     */
    public HouseEditDDialog(Context context, OnDialogButtonClickListener listener, int type) {
        super(context, R.style.CustomProgressDialog);
        this.listener=listener;
        this.type=type;
    }

    @Override
    @Nullable
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.houseedit_dailog);
        // The three rows are looked up after setContentView, because before it findViewById
        // returns null.
        line_friend = (LinearLayout) findViewById(R.id.line_friend);
        line_video = (LinearLayout) findViewById(R.id.line_video);
        line_dym = (LinearLayout) findViewById(R.id.line_dym);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        Window window = getWindow();
        WindowManager wm = (WindowManager)this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // A zero size with UNSPECIFIED specs lets the layout measure its natural size; the window
        // is then set to the display width and centred.
        linearLayout.measure(w, h);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = wm.getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(true);
        // Setting VISIBLE explicitly makes the row show whatever the layout's default is. GONE
        // also removes the row's space.
        if(type==0){
            line_dym.setVisibility(View.GONE);
        }else{
            line_dym.setVisibility(View.VISIBLE);
        }

        // Each row's code is fixed, not taken from its place among the visible rows, so hiding the
        // third row still leaves codes 0 and 1 for the first two.
        line_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called with no null check and runs before dismiss(), while the
                // dialog is still showing.
                listener.onDialogButtonClick(0);
                dismiss();
            }
        });
        line_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogButtonClick(1);
                dismiss();
            }
        });

        line_dym.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDialogButtonClick(2);
                dismiss();
            }
        });

    }


    /**
     * 按钮点击监听
     */
    public interface OnDialogButtonClickListener {
        /**
         * position is one of the fixed codes 0, 1 or 2 set by the row click handlers.
         */
        void onDialogButtonClick(int position);
    }
}
