// Stand-in for the com.jude.easyrecyclerview library, which no registry serves: a RecyclerView
// adapter over a list, with header and footer views, a "load more" footer, and item click
// listeners that report positions in the data (headers excluded).
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Rows run: headers, data, footers, then the more view (only while there is data). */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** A header or footer: its view is made once and bound each time it comes into view. */
    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnMoreListener {
        /** The more view was bound, i.e. the list was scrolled to its end. */
        void onMoreShow();

        /** Part of the interface the app implements; no caller reacts to it, so it is not fired. */
        void onMoreClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    private final List<T> data = new ArrayList<>();
    private final List<ItemView> headers = new ArrayList<>();
    private final List<ItemView> footers = new ArrayList<>();
    private ItemView more;
    private OnItemClickListener itemClickListener;
    private OnItemLongClickListener itemLongClickListener;

    public RecyclerArrayAdapter(Context context) {
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    public void addAll(Collection<? extends T> items) {
        data.addAll(items);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        data.remove(position);
        notifyDataSetChanged();
    }

    public void clear() {
        data.clear();
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    /** Number of data items (headers and footers not counted). */
    public int getCount() {
        return data.size();
    }

    /** A copy of the data. */
    public List<T> getAllData() {
        return new ArrayList<>(data);
    }

    public void addHeader(ItemView view) {
        headers.add(view);
        notifyDataSetChanged();
    }

    public void addFooter(ItemView view) {
        footers.add(view);
        notifyDataSetChanged();
    }

    int getHeaderCount() {
        return headers.size();
    }

    /** Puts moreView after the footers (replacing an earlier one); listener hears when it shows. */
    public void setMore(final View moreView, final OnMoreListener listener) {
        more = new ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return moreView;
            }

            @Override
            public void onBindView(View view) {
                listener.onMoreShow();
            }
        };
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        itemLongClickListener = listener;
    }

    /** Headers, footers and the more view, in row order. */
    private List<ItemView> extras() {
        List<ItemView> all = new ArrayList<>(headers);
        all.addAll(footers);
        if (more != null && !data.isEmpty()) all.add(more);
        return all;
    }

    /** The header/footer/more row at an adapter position, or null for a data row. */
    private ItemView extraAt(int position) {
        if (position < headers.size()) return headers.get(position);
        int i = position - headers.size() - data.size();
        return i < 0 ? null : extras().get(headers.size() + i);
    }

    @Override
    public int getItemCount() {
        return headers.size() + data.size() + footers.size() + (more != null && !data.isEmpty() ? 1 : 0);
    }

    /** Data rows are type 0; each extra row has a type of its own. */
    @Override
    public int getItemViewType(int position) {
        ItemView extra = extraAt(position);
        return extra == null ? 0 : System.identityHashCode(extra);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        for (ItemView extra : extras()) {
            if (System.identityHashCode(extra) == viewType) {
                View view = extra.onCreateView(parent);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new RecyclerView.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                }
                return new RecyclerView.ViewHolder(view) {
                };
            }
        }
        BaseViewHolder<?> holder = OnCreateViewHolder(parent, viewType);
        holder.owner = this;
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ItemView extra = extraAt(position);
        if (extra != null) {
            extra.onBindView(holder.itemView);
            return;
        }
        final BaseViewHolder<T> row = (BaseViewHolder<T>) holder;
        if (itemClickListener != null) {
            row.itemView.setOnClickListener(v -> itemClickListener.onItemClick(row.getDataPosition()));
        }
        if (itemLongClickListener != null) {
            row.itemView.setOnLongClickListener(v -> itemLongClickListener.onItemLongClick(row.getDataPosition()));
        }
        row.setData(data.get(position - headers.size()));
    }
}
