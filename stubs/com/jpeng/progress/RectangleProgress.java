// Stand-in for the jpeng progress library (com.jpeng.progress), which no registry serves: a bar
// along the bottom of an image that fills while the image downloads. The app only declares a
// field of this type (TestActivity); it has no builder, just these default colours.
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class RectangleProgress extends ProgressDrawable {
    private final Paint paint = new Paint();

    @Override
    void draw(Canvas canvas, Rect bounds, float fraction) {
        float top = bounds.bottom - Math.max(4, bounds.height() / 40f);
        paint.setColor(0x66FFFFFF);
        canvas.drawRect(bounds.left, top, bounds.right, bounds.bottom, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawRect(bounds.left, top, bounds.left + bounds.width() * fraction, bounds.bottom, paint);
    }
}
