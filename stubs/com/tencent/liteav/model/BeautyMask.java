/*
 * Stand-in for the LiteAV SDK's beauty mask model, which can't be had: a mask image, written from its
 * callers; release recycles it.
 */
package com.tencent.liteav.model;

import android.graphics.Bitmap;

public class BeautyMask {
    private Bitmap bitmap;

    public BeautyMask(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
