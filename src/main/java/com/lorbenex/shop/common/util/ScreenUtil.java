/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.lorbenex.shop.common.util;

import android.content.Context;

public class ScreenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
