// Stand-in for the com.contrarywind wheelview library, which no registry serves: a vertical list
// of the adapter's items, five rows high, that snaps the nearest item into the middle row (between
// two lines, in dark text). Scrolling to rest on an item, or tapping one, selects it and tells the
// OnItemSelectedListener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

public class WheelView extends RecyclerView {

    private static final int VISIBLE_ITEMS = 5;

    private final int itemHeight;

    private final LinearSnapHelper snapHelper = new LinearSnapHelper();

    private final Paint linePaint = new Paint();

    private WheelAdapter adapter;

    private OnItemSelectedListener listener;

    private int currentItem;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        linePaint.setColor(0xFFDDDDDD);
        setLayoutManager(new LinearLayoutManager(context));
        // Two rows of padding above and below let the first and last items reach the middle row.
        setPadding(0, itemHeight * (VISIBLE_ITEMS / 2), 0, itemHeight * (VISIBLE_ITEMS / 2));
        setClipToPadding(false);
        snapHelper.attachToRecyclerView(this);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        setAdapter(new Items());
        setCurrentItem(0);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setCurrentItem(int index) {
        currentItem = index;
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(index, 0);
        getAdapter().notifyDataSetChanged();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(itemHeight * VISIBLE_ITEMS, MeasureSpec.EXACTLY));
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        int top = itemHeight * (VISIBLE_ITEMS / 2);
        c.drawLine(0, top, getWidth(), top, linePaint);
        c.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE) {
            // The snap that follows a slow drag ends in a second rest on the same item.
            View middle = snapHelper.findSnapView(getLayoutManager());
            if (middle != null && getChildAdapterPosition(middle) != currentItem) {
                select(getChildAdapterPosition(middle));
            }
        }
    }

    private void select(int index) {
        if (index == NO_POSITION) {
            return;
        }
        currentItem = index;
        getAdapter().notifyDataSetChanged();
        if (listener != null) {
            listener.onItemSelected(index);
        }
    }

    private class Items extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView item = new TextView(parent.getContext());
            item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            item.setGravity(Gravity.CENTER);
            item.setTextSize(16);
            final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(item) {
            };
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Scrolls the tapped item into the middle row; selecting follows when the
                    // scroll comes to rest, or at once when it is there already.
                    int dy = snapHelper.calculateDistanceToFinalSnap(getLayoutManager(), v)[1];
                    if (dy == 0) {
                        select(holder.getAdapterPosition());
                    } else {
                        smoothScrollBy(0, dy);
                    }
                }
            });
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView item = (TextView) holder.itemView;
            item.setText(String.valueOf(adapter.getItem(position)));
            item.setTextColor(position == currentItem ? 0xFF333333 : 0xFFAAAAAA);
        }

        @Override
        public int getItemCount() {
            return adapter.getItemsCount();
        }
    }
}
