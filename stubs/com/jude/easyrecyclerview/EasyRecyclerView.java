// Stand-in for the com.jude.easyrecyclerview library, which no registry serves: a list view
// (a RecyclerView in a SwipeRefreshLayout) that can instead show an "empty" or an "error" text.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * The empty and error texts lie over the refresh layout and take no touches, so a list showing
 * one of them can still be pulled to refresh. Callers pick empty or error themselves when a load
 * brings no data; the list comes back by itself as soon as its adapter holds data again.
 */
public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout refresh;
    private final RecyclerView recycler;
    private final TextView empty;
    private final TextView error;

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recycler = new RecyclerView(context);
        refresh = new SwipeRefreshLayout(context);
        refresh.addView(recycler, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Not every list has a refresh listener; without one a pull would spin forever.
        refresh.setEnabled(false);
        addView(refresh, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        empty = addText("暂无数据");
        error = addText("网络不给力，请检查网络后下拉刷新");
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setVisibility(GONE);
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return view;
    }

    private void show(View shown) {
        recycler.setVisibility(shown == recycler ? VISIBLE : GONE);
        empty.setVisibility(shown == empty ? VISIBLE : GONE);
        error.setVisibility(shown == error ? VISIBLE : GONE);
    }

    public void showEmpty() {
        show(empty);
    }

    public void showError() {
        show(error);
    }

    public void setAdapter(final RecyclerView.Adapter adapter) {
        recycler.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                int count = adapter instanceof RecyclerArrayAdapter
                        ? ((RecyclerArrayAdapter) adapter).getCount() : adapter.getItemCount();
                if (count > 0) show(recycler);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }
        });
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recycler.setLayoutManager(layoutManager);
    }

    public void setRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        refresh.setOnRefreshListener(listener);
        refresh.setEnabled(true);
    }

    public void setRefreshing(boolean refreshing) {
        refresh.setRefreshing(refreshing);
    }

    public void setRefreshingColor(int color) {
        refresh.setColorSchemeColors(color);
    }

    public void scrollToPosition(int position) {
        recycler.scrollToPosition(position);
    }

    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        recycler.addOnScrollListener(listener);
    }

    /** Asks the list, since this frame itself never scrolls. */
    @Override
    public boolean canScrollVertically(int direction) {
        return recycler.canScrollVertically(direction);
    }

    /** The list takes the touches, so its listener is the one that sees them. */
    @Override
    public void setOnTouchListener(OnTouchListener listener) {
        recycler.setOnTouchListener(listener);
    }
}
