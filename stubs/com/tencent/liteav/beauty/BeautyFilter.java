/*
 * Stand-in for the LiteAV SDK's beauty filter, a GL renderer that can't run here: it takes its
 * settings and overlay layers and hands the input texture back unchanged.
 */
package com.tencent.liteav.beauty;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

public class BeautyFilter {

    /** One overlay image; x, y and width as in the overlay's TXRect. */
    public static class OverlayLayer {
        public Bitmap bitmap;
        public float x;
        public float y;
        public float width;
    }

    public BeautyFilter(Context context, boolean gl) {
    }

    public void setTransformMatrix(float[] matrix) {
    }

    public void setRotation(int rotation) {
    }

    public void setMirror(boolean mirror) {
    }

    public void setOverlayLayers(List<OverlayLayer> layers) {
    }

    public void setBeautyLevel(int level) {
    }

    public void setWhitenessLevel(int level) {
    }

    public void setMaskImage(Bitmap bitmap) {
    }

    public int processFrame(int textureId, int width, int height, int rotation, int flip, int format) {
        return textureId;
    }

    public void release() {
    }
}
