// Part of the stand-in for the jpeng progress library (com.jpeng.progress), which no registry
// serves: what its progress drawables share (see CircleProgress).
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/**
 * Drawn over an ImageView while its image loads. The progress is the drawable level out of the
 * max value; it shows only between the first report and completion, so an image that loads
 * without any progress reports (say, from a cache) is never covered.
 */
abstract class ProgressDrawable extends Drawable {
    private int max = 100;

    public void setMaxValue(int max) {
        this.max = max;
        invalidateSelf();
    }

    /** Lays this over the image (above whatever the image view shows) at the view's size. */
    public void inject(ImageView image) {
        image.getOverlay().add(this);
        setBounds(0, 0, image.getWidth(), image.getHeight());
        image.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
                -> setBounds(0, 0, right - left, bottom - top));
    }

    /** Draws the progress, fraction being between 0 and 1. */
    abstract void draw(Canvas canvas, Rect bounds, float fraction);

    @Override
    public void draw(Canvas canvas) {
        if (getLevel() > 0 && getLevel() < max) draw(canvas, getBounds(), (float) getLevel() / max);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
