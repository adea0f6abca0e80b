/*
 * Pinch-zooms an image by scaling the whole view around the midpoint of the fingers, keeping the
 * accumulated scale between 1 and 4.
 */
package com.torrara.kdzf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可双指缩放的图片（1 到 4 倍，以两指中点为中心）
 */
public class ZoomImageView extends ImageView {

    private float scale = 1f;
    private final ScaleGestureDetector detector;

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // Multiplies the running scale by each gesture step and clamps it: at 3.5, a step
                // of 1.5 gives 5.25, which is held at 4.
                scale = Math.max(1f, Math.min(4f, scale * d.getScaleFactor()));
                setPivotX(d.getFocusX());
                setPivotY(d.getFocusY());
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // Returns true for every event so the detector receives the whole gesture sequence, not
        // just its first event.
        return true;
    }
}
