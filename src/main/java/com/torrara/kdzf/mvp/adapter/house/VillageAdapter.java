/*
 * Shows AMap input tips as a list, one village_item row per Tip, with the tip's name in the title
 * view.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.services.help.Tip;
import com.torrara.kdzf.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class VillageAdapter extends RecyclerArrayAdapter<Tip> {
    public String type;
    public VillageAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<Tip> {
        TextView title=$(R.id.title);
        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.village_item);
        }

        @Override
        public void setData(Tip data) {
            // Concatenating with an empty string shows a null name as the text "null" rather than
            // throwing.
            title.setText(""+data.getName());
        }
    }

}
