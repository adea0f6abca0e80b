/*
 * Stand-in for the LiteAV SDK's recorded-frame listener, which can't be had: written from its caller,
 * OverlayRenderer.
 */
package com.tencent.liteav.listener;

import android.graphics.Bitmap;

public interface FrameListener {
    void onFrame(int frameCount, long interval, Bitmap bitmap);
}
