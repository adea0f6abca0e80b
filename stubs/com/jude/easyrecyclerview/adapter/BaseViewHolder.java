// Stand-in for the com.jude.easyrecyclerview library, which no registry serves: the row
// holder of a RecyclerArrayAdapter, inflating its own layout and bound to one data item.
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    /** Set by the adapter that created this holder, to leave its headers out of positions. */
    RecyclerArrayAdapter<?> owner;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        super(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    /** Subclasses may call this from field initialisers: itemView already exists then. */
    @SuppressWarnings("unchecked")
    protected <V extends View> V $(int id) {
        return (V) itemView.findViewById(id);
    }

    /** Called by the adapter on every bind with the item at this row. */
    public void setData(M data) {
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Index of this row's item in the adapter's data (headers excluded), read when called. */
    public int getDataPosition() {
        return getAdapterPosition() - owner.getHeaderCount();
    }
}
