package com.lorbenex.shop.common.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.lorbenex.shop.common.util.ScreenUtil;

public class LayoutData {

    /**
     * Makes the banner half as high as the screen is wide.
     */
    public static void banner(View view, Context context) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = ScreenUtil.getWidth(context) / 2;
        view.setLayoutParams(params);
    }
}
