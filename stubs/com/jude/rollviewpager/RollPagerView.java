// Stand-in for the com.jude.rollviewpager library, which no registry serves: a banner, i.e. a
// ViewPager that turns to its next page every few seconds while it is on screen and untouched.
package com.jude.rollviewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class RollPagerView extends FrameLayout {
    private static final int PLAY_DELAY = 3000;

    private final ViewPager pager;
    private final Runnable playNext = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = pager.getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % adapter.getCount());
            }
            postDelayed(this, PLAY_DELAY);
        }
    };

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** The pager inside; a LoopPagerAdapter uses it to start in the middle of its loop. */
    public ViewPager getViewPager() {
        return pager;
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    private void play() {
        removeCallbacks(playNext);
        postDelayed(playNext, PLAY_DELAY);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        play();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(playNext);
        super.onDetachedFromWindow();
    }

    /** A finger on the banner holds it still; lifting it starts the countdown again. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(playNext);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            play();
        }
        return super.dispatchTouchEvent(event);
    }
}
