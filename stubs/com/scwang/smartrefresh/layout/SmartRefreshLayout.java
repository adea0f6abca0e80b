// Stand-in for the com.scwang SmartRefreshLayout library, which no registry serves: wraps one
// content view. Pulling the content down past its top calls onRefresh; pulling it up past its
// end calls onLoadMore, and with auto load-more on, scrolling onto the end calls it without a
// pull. One load-more runs at a time, until finishLoadMore.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private static final int PULL_DOWN = 1, PULL_UP = -1;

    private final int touchSlop;

    /**
     * How far (after damping) the content must be pulled for a refresh or load-more.
     */
    private final int triggerDistance;

    private OnRefreshLoadMoreListener listener;

    private boolean enableLoadMore = true, enableAutoLoadMore = true, loadingMore, wasAtEnd = true;

    private float downY;

    private int pull;

    private final ViewTreeObserver.OnScrollChangedListener scrollWatcher = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            boolean atEnd = getChildCount() > 0 && !getChildAt(0).canScrollVertically(1);
            if (atEnd && !wasAtEnd && enableAutoLoadMore) {
                loadMore();
            }
            wasAtEnd = atEnd;
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        triggerDistance = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public void setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
    }

    @Override
    public void finishLoadMore() {
        loadingMore = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(scrollWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(scrollWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pull = 0;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPull(ev.getY() - downY);
        }
        return pull != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    startPull(ev.getY() - downY);
                }
                if (pull != 0 && content != null) {
                    // Half the finger's travel, and only in the direction of the pull.
                    content.setTranslationY(pull * Math.max(0, pull * (ev.getY() - downY)) / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0 && content != null) {
                    boolean far = Math.abs(content.getTranslationY()) >= triggerDistance;
                    content.animate().translationY(0).start();
                    if (far && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        if (pull == PULL_DOWN) {
                            if (listener != null) {
                                listener.onRefresh(this);
                            }
                        } else {
                            loadMore();
                        }
                    }
                }
                pull = 0;
                return true;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A pull starts once the finger has moved past the touch slop towards a side the content
     * cannot scroll to any further.
     */
    private void startPull(float dy) {
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            return;
        }
        if (dy > touchSlop && !content.canScrollVertically(-1)) {
            pull = PULL_DOWN;
        } else if (dy < -touchSlop && enableLoadMore && !content.canScrollVertically(1)) {
            pull = PULL_UP;
        }
    }

    private void loadMore() {
        if (enableLoadMore && !loadingMore && listener != null) {
            loadingMore = true;
            listener.onLoadMore(this);
        }
    }
}
