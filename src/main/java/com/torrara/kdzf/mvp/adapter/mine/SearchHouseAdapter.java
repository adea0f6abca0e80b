/*
 * Shows house search results as rows of search_item, each with one title TextView filled from the
 * item's name and address.
 */
package com.torrara.kdzf.mvp.adapter.mine;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchHouseAdapter extends RecyclerArrayAdapter<HouseListBean.DataBean> {
    public String type;

    public SearchHouseAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HouseListBean.DataBean> {
        TextView title = $(R.id.title);          //标题

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.search_item);
        }

        @Override
        public void setData(HouseListBean.DataBean data) {
            // Joins the name, five spaces, 地址： and the address. A null name or address appears as
            // the text null through string concatenation.
            title.setText(data.getName()+"     地址："+data.getAddress());
        }
    }
}
