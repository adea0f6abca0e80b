/*
 * Shows home-page category tiles. Each homeclass_item row binds one category's title and image in
 * ViewHolder.setData, passing empty_photo to GlideUtil as the fallback image.
 */
package com.torrara.kdzf.mvp.adapter.home;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HomeClassAdapter extends RecyclerArrayAdapter<HomeBean.CategoriesBean> {
    public String type;

    /*
    构造方法
     */
    public HomeClassAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    /**
     * Keeps the title and image views found once when the row is created, so setData only updates
     * their contents.
     */
    public class ViewHolder extends BaseViewHolder<HomeBean.CategoriesBean> {
        TextView title;
        ImageView item_img;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.homeclass_item);
            title = $(R.id.title);
            item_img = $(R.id.item_img);
        }

        @Override
        public void setData(HomeBean.CategoriesBean data) {
            TextUtils.SetText(title, data.getTitle());
            GlideUtil.into(getContext(),data.getImg(),item_img,R.mipmap.empty_photo);
        }
    }
}
