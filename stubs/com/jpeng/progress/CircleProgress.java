// Stand-in for the jpeng progress library (com.jpeng.progress), which no registry serves: a
// round progress mark drawn in the middle of an image while the image downloads.
package com.jpeng.progress;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.jpeng.progress.enums.CircleStyle;

/**
 * A circle in the bottom colour with, in the progress colour, an arc along it (RING) or a pie
 * growing inside it, fanPadding px in from the circle (FAN); optionally the percentage in the
 * middle. The circle's radius is an eighth of the image's smaller side.
 */
public class CircleProgress extends ProgressDrawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Builder builder;

    private CircleProgress(Builder builder) {
        this.builder = builder;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    void draw(Canvas canvas, Rect bounds, float fraction) {
        float r = Math.min(bounds.width(), bounds.height()) / 8f;
        float stroke = r / 5;
        float cx = bounds.exactCenterX();
        float cy = bounds.exactCenterY();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(builder.bottomColor);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(builder.progressColor);
        boolean fan = builder.style == CircleStyle.FAN;
        float ovalRadius = fan ? r - stroke / 2 - builder.fanPadding : r;
        oval.set(cx - ovalRadius, cy - ovalRadius, cx + ovalRadius, cy + ovalRadius);
        paint.setStyle(fan ? Paint.Style.FILL : Paint.Style.STROKE);
        canvas.drawArc(oval, -90, 360 * fraction, fan, paint);
        if (builder.textShow) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(builder.textColor);
            paint.setTextSize(r / 2);
            canvas.drawText((int) (fraction * 100) + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    public static class Builder {
        private int progressColor = 0xFF2196F3;
        private int bottomColor = 0x66FFFFFF;
        private int textColor = 0xFFFFFFFF;
        private CircleStyle style = CircleStyle.RING;
        private int fanPadding;
        private boolean textShow = true;

        public Builder setProgressColor(int color) {
            progressColor = color;
            return this;
        }

        public Builder setBottomColor(int color) {
            bottomColor = color;
            return this;
        }

        public Builder setTextColor(int color) {
            textColor = color;
            return this;
        }

        public Builder setStyle(CircleStyle style) {
            this.style = style;
            return this;
        }

        public Builder setFanPadding(int padding) {
            fanPadding = padding;
            return this;
        }

        public Builder setTextShow(boolean show) {
            textShow = show;
            return this;
        }

        public CircleProgress build() {
            return new CircleProgress(this);
        }
    }
}
