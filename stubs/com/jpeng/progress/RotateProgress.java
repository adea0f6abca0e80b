// Stand-in for the jpeng progress library (com.jpeng.progress), which no registry serves: a
// quarter arc in the middle of an image that turns round as the image downloads. The app only
// declares a field of this type (TestActivity); it has no builder, just this default colour.
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RotateProgress extends ProgressDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    @Override
    void draw(Canvas canvas, Rect bounds, float fraction) {
        float r = Math.min(bounds.width(), bounds.height()) / 8f;
        oval.set(bounds.exactCenterX() - r, bounds.exactCenterY() - r, bounds.exactCenterX() + r, bounds.exactCenterY() + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 5);
        paint.setColor(0xFF2196F3);
        canvas.drawArc(oval, 360 * fraction - 90, 90, false, paint);
    }
}
