/*
 * Shows short toasts: one with caller text, which returns early on a null context or text, and one
 * with a fixed no-network message.
 */
package com.lorbenex.shop.common.util;

import android.content.Context;
import android.widget.Toast;

public class ShowToast {

    public static void showToast(Context context, String text) {
        Toast mtoast = null;
        if (context == null ||text == null ) {
            return;
        }
        // isShow is false, so each call builds a fresh Toast with makeText before show().
        boolean isShow = false;
        if (isShow) {
            if (mtoast != null) {
                mtoast.setText(text);
            }
        } else {
            mtoast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        mtoast.show();
    }

    public static void showNetToast(Context context) {
        Toast.makeText(context, "无网络连接！", Toast.LENGTH_SHORT).show();
    }
}
