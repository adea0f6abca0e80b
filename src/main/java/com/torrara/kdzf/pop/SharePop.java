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
 * 分享面板：微信、朋友圈、QQ、QQ空间、复制链接
 */
public class SharePop {

    private final Activity activity;
    private final View view;
    private final PopupWindow popupWindow;

    public SharePop(Activity activity) {
        this.activity = activity;
        view = LayoutInflater.from(activity).inflate(R.layout.share_pop, null);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        view.findViewById(R.id.btn_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popDismiss();
            }
        });
    }

    public void setOnClick(View.OnClickListener listener) {
        view.findViewById(R.id.btn_share_wx).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_circle).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_qq).setOnClickListener(listener);
        view.findViewById(R.id.btn_share_qzone).setOnClickListener(listener);
    }

    public void setOnClickCopy(View.OnClickListener listener) {
        view.findViewById(R.id.btn_share_copy).setOnClickListener(listener);
    }

    public void show() {
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void popDismiss() {
        popupWindow.dismiss();
    }
}
