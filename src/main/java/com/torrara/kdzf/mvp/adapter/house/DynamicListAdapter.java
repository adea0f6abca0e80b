/*
 * Shows a house's news entries (DynamicsBean) as four text fields: the formatted creation time,
 * title, content and subtitle. Binding only copies bean values into views, with no clicks or extra
 * state.
 */
package com.torrara.kdzf.mvp.adapter.house;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DynamicListAdapter extends RecyclerArrayAdapter<HouseDetailBean.DynamicsBean> {
    public String type;

    public DynamicListAdapter(Context context) {
        super(context);


    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new DynamicListAdapter.ViewHolder(parent);
    }


    public class ViewHolder extends BaseViewHolder<HouseDetailBean.DynamicsBean> {

        TextView dynamic_time = $(R.id.dynamic_time);
        TextView dynamic_title = $(R.id.dynamic_title);
        TextView dynamic_content = $(R.id.dynamic_content);
        TextView sub_title = $(R.id.sub_title);

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.dynamicdetail_item);

        }

        @Override
        public void setData(HouseDetailBean.DynamicsBean data) {
            // Concatenating with "" turns getCreatetime into a String, whatever its type, before
            // TimeUtils.stampToDate_ formats it.
            TextUtils.SetText(dynamic_time, TimeUtils.stampToDate_("" + data.getCreatetime()));
            TextUtils.SetText(dynamic_title, data.getTitle());
            TextUtils.SetText(dynamic_content, data.getContent());
            TextUtils.SetText(sub_title, data.getSubtitle());

        }


    }
}
