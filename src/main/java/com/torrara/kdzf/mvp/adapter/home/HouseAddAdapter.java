/*
 * Shows each HomeDialogBean as one dailog_item cell: its title text with its icon resource drawn
 * above it.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeDialogBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HouseAddAdapter extends RecyclerArrayAdapter<HomeDialogBean> {

    public String type;

    public HouseAddAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HomeDialogBean> {
        TextView title = (TextView) $(R.id.title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dailog_item);
        }

        @Override
        public void setData(HomeDialogBean data) {
            TextUtils.SetText(title, data.getTitle());
            // The icon goes in the top slot of the compound drawables. getIcon must return a
            // drawable resource id, and 0 shows no icon.
            title.setCompoundDrawablesWithIntrinsicBounds(0, data.getIcon(), 0, 0);
        }
    }

}
