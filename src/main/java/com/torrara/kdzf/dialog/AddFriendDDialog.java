/*
 * Full-width centred dialog offering two choices, reported through OnDialogButtonClickListener.
 * Tapping line_friend always reports 0. Tapping line_video reports 1 only when the first-use flag
 * is set and the stored user name is neither "1" nor "2"; otherwise it shows a no-permission
 * toast. If the flag is false, the video tap does nothing and the dialog stays open.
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
import android.widget.Toast;

import com.lorbenex.shop.common.util.NetworkUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;

/**
 * 功能: 添加朋友D对话框
 */
public class AddFriendDDialog extends Dialog {
    private OnDialogButtonClickListener listener;
    LinearLayout line_friend, line_video;
    private LinearLayout linearLayout;
    protected Context acontext;

    public AddFriendDDialog(Context context, OnDialogButtonClickListener listener) {
        super(context, R.style.CustomProgressDialog);
        this.listener = listener;
        acontext = context;
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.friend_dailog);
        line_friend = (LinearLayout) findViewById(R.id.line_friend);
        line_video = (LinearLayout) findViewById(R.id.line_video);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        Window window = getWindow();
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width is taken from the display, so the dialog spans the screen; its height comes from
        // the layout and style.
        params.width = wm.getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        // Lets the back key dismiss the dialog.
        setCancelable(true);

        line_friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs before dismiss; a null listener passed to the constructor
                // throws here.
                listener.onDialogButtonClick(0);
                dismiss();
            }
        });

        line_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission check below runs only when the first-use flag is true.
                if (SPStorage.getIsFirstUse()) {
                    //判断权限
                    if ("2".equals(SPStorage.getCurrentUserName()) || "1".equals(SPStorage.getCurrentUserName())) {
                        Toast.makeText(acontext, "无此权限", Toast.LENGTH_SHORT).show();
                        dismiss();
                    } else {
                        listener.onDialogButtonClick(1);
                        dismiss();
                    }
                }
            }
        });
    }

    /**
     * Shows the given text when a network is available; otherwise it shows a no-network message
     * instead.
     */
    public void toast(String content) {
        if (NetworkUtil.isNetWorkAvailable(acontext)) {
            Toast.makeText(acontext, content, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(acontext, "无网络连接", Toast.LENGTH_SHORT).show();
        }

    }

    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int condition);
    }
}
