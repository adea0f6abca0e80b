/*
 * Base RecyclerView holder that only passes its item view to RecyclerView.ViewHolder.
 */
package com.torrara.kdzf.mvp.adapter.video;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {
    public BaseRecViewHolder(View itemView) {
        super(itemView);
    }


}
