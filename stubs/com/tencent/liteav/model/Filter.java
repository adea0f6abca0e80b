/*
 * Stand-in for the LiteAV SDK's watermark model, which can't be had: an image and where it goes,
 * written from its callers; release recycles the image.
 */
package com.tencent.liteav.model;

import android.graphics.Bitmap;

import com.tencent.ugc.TXVideoEditConstants;

public class Filter {
    private Bitmap bitmap;
    private final TXVideoEditConstants.TXRect rect;

    public Filter(Bitmap bitmap, TXVideoEditConstants.TXRect rect) {
        this.bitmap = bitmap;
        this.rect = rect;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public TXVideoEditConstants.TXRect getRect() {
        return rect;
    }

    public void release() {
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
