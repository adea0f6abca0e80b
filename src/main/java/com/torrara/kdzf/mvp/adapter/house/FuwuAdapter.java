/*
 * Renders Tags items as an icon and a label in the fuwu_item layout, with no clicks or extra
 * state. RecyclerArrayAdapter supplies the items, and one ViewHolder type serves every row.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.Tags;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class FuwuAdapter extends RecyclerArrayAdapter<Tags> {
    public String type;


    public FuwuAdapter(Context context) {
        super(context);

    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new FuwuAdapter.ViewHolder(parent);

    }




    public class ViewHolder extends BaseViewHolder<Tags> {
        ImageView icon = $(R.id.icon);
        TextView title = $(R.id.title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.fuwu_item);

        }

        @Override
        public void setData(Tags data) {

            // The icon loads from getIcon with R.mipmap.empty_photo as fallback, and getTag
            // supplies the label.
            GlideUtil.into(getContext(), data.getIcon(),icon
                    , R.mipmap.empty_photo);
            TextUtils.SetText(title,data.getTag());



        }


    }
}
