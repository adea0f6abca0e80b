/*
 * Makes a ViewPager page vertically. It swaps touch coordinates so the built-in horizontal logic
 * reads vertical drags, and a page transformer cancels the horizontal slide and moves pages
 * vertically instead. Until setVertical(true) is called, it behaves as a plain ViewPager.
 */
package com.torrara.kdzf.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * setVertical(true) 后上下滑动翻页的 ViewPager
 */
public class VerticalViewPager extends ViewPager {

    private boolean vertical;

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
        setOverScrollMode(OVER_SCROLL_NEVER);
        setPageTransformer(true, vertical ? new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // Cancels the built-in horizontal shift and moves the page by position heights
                // instead, so position 1 puts the next page one full height below.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(page.getHeight() * position);
            }
        } : null);
    }

    /** 横竖坐标互换，让 ViewPager 把竖向滑动当作横向处理 */
    private MotionEvent swap(MotionEvent ev) {
        float w = getWidth(), h = getHeight();
        // Maps y onto x and x onto y, scaled to the other axis: on a 1080x1920 view, a touch at
        // (100, 480) becomes (480/1920*1080, 100/1080*1920) = (270, 177.8).
        ev.setLocation(ev.getY() / h * w, ev.getX() / w * h);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!vertical) {
            return super.onInterceptTouchEvent(ev);
        }
        boolean intercepted = super.onInterceptTouchEvent(swap(ev));
        // Swaps the event back, because swapping twice restores the real coordinates before
        // children see it.
        swap(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(vertical ? swap(ev) : ev);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        // In vertical mode, vertical scrolling is answered by whether the pager can still page in
        // that direction.
        return vertical ? canScrollHorizontally(direction) : super.canScrollVertically(direction);
    }
}
