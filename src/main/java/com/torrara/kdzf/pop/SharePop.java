/*
 * Shows a full-width bottom sheet, inflated from share_pop, over an activity. Callers attach one
 * listener to the four share buttons and another to the copy button, while cancel is wired
 * internally to dismiss.
 */
package com.torrara.kdzf.pop;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.torrara.kdzf.R;

/**
 * 功能描述：分享弹窗（微信、QQ、QQ空间、朋友圈、复制链接）
 */
public class SharePop {

    private Activity activity;
    private PopupWindow popupWindow;
    private View view;

    public SharePop(Activity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.share_pop, null);
        // Focusable, so the popup takes key input and the back key dismisses it.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xffffffff));
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
            }
        });
    }

    /**
     * One listener serves all four targets, so it must tell them apart by view id; nothing here
     * dismisses the popup after a share click.
     */
    public void setOnClick(View.OnClickListener listener) {
        view.findViewById(R.id.btn_share_wx).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_qq).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_qzone).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_circle).setOnClickListener(listener);
    }

    public void setOnClickCopy(View.OnClickListener listener) {
        view.findViewById(R.id.btn_copy).setOnClickListener(listener);
    }

    public void show() {
        // Anchored to the decor view at the bottom with zero offsets.
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void popDismiss() {
        popupWindow.dismiss();
    }
}
