/*
 * Binds map-search results (MapHouseBean.DataBean) to rows that show only each result's name.
 * RecyclerArrayAdapter holds the items, calls OnCreateViewHolder for each new row and then setData
 * with that row's item. viewType is ignored, so every row uses the search_item layout.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 地图找房搜索列表
 */
public class SearchMapAdapter extends RecyclerArrayAdapter<MapHouseBean.DataBean> {
    public String type;


    public SearchMapAdapter(Context context) {
        super(context);


    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new SearchMapAdapter.ViewHolder(parent);
    }


    public class ViewHolder extends BaseViewHolder<MapHouseBean.DataBean> {

        /**
         * $ finds the view inside the row built by super(parent, R.layout.search_item); field
         * initializers run after that super call returns, so the view already exists.
         */
        TextView title = $(R.id.title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_item);

        }

        @Override
        public void setData(MapHouseBean.DataBean position) {
            // The parameter is the bound item, not an index; its name goes to TextUtils.SetText.
            TextUtils.SetText(title, position.getName());
        }


    }
}
