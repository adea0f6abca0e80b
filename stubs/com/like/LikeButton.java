// Stand-in for the LikeButton library (com.like), which no registry serves: a heart that is
// drawn filled red when liked and as a grey outline when not.
package com.like;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * A tap toggles the heart, until the app sets its own click listener (the callers' ButterKnife
 * @OnClick does, and they then set the state themselves once the server has agreed).
 */
public class LikeButton extends View {
    private static final int LIKED_COLOR = 0xFFFF4F5E;
    private static final int UNLIKED_COLOR = 0xFF999999;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path heart = new Path();
    private boolean liked;

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> setLiked(!liked));
    }

    public void setLiked(Boolean liked) {
        this.liked = liked;
        invalidate();
    }

    public boolean isLiked() {
        return liked;
    }

    /** 32dp square unless the layout gives a size. */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()) * 0.8f;
        float x = (getWidth() - s) / 2;
        float y = (getHeight() - s) / 2;
        heart.reset();
        heart.moveTo(x + 0.5f * s, y + 0.3f * s);
        heart.cubicTo(x + 0.5f * s, y + 0.05f * s, x + 0.05f * s, y + 0.05f * s, x + 0.05f * s, y + 0.35f * s);
        heart.cubicTo(x + 0.05f * s, y + 0.6f * s, x + 0.35f * s, y + 0.75f * s, x + 0.5f * s, y + 0.92f * s);
        heart.cubicTo(x + 0.65f * s, y + 0.75f * s, x + 0.95f * s, y + 0.6f * s, x + 0.95f * s, y + 0.35f * s);
        heart.cubicTo(x + 0.95f * s, y + 0.05f * s, x + 0.5f * s, y + 0.05f * s, x + 0.5f * s, y + 0.3f * s);
        heart.close();
        paint.setColor(liked ? LIKED_COLOR : UNLIKED_COLOR);
        paint.setStyle(liked ? Paint.Style.FILL : Paint.Style.STROKE);
        paint.setStrokeWidth(s * 0.07f);
        canvas.drawPath(heart, paint);
    }
}
