/*
 * Stand-in for the LiteAV SDK's bitmap scaler, which can't be had: scales by a factor.
 */
package com.tencent.liteav.util;

import android.graphics.Bitmap;

public class BitmapScaler {

    public static Bitmap scale(float scale, Bitmap bitmap) {
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
    }
}
