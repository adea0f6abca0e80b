/*
 * Feeds house encyclopedia entries into a recycler list using the houseency_item row layout.
 * ViewHolder.setData fills each row from one DataBean: a cover from the entry's first file, the
 * title, and the subtitle followed by the creation date. setCheckInterface keeps a caller's
 * listener in the adapter field.
 */
package com.torrara.kdzf.mvp.adapter.friend;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class HouseEncyAdapter extends RecyclerArrayAdapter<HouseEncyBean.DataBean> {
    CheckInterface checkInterface;
    public String type;

    /*
    构造方法
     */
    public HouseEncyAdapter(Context context) {
        super(context);
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    /**
     * Position-based callbacks that a host implements to react to photo or like actions on an
     * entry.
     */
    public interface CheckInterface {
        void checkPhoto(int position);

        void checkLike(int position);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<HouseEncyBean.DataBean> {

        ImageView ency_img;
        TextView ency_title, ency_time;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.houseency_item);
            ency_img = $(R.id.ency_img);
            ency_title = $(R.id.ency_title);
            ency_time = $(R.id.ency_time);
        }

        @Override
        public void setData(HouseEncyBean.DataBean data) {
            // Checking both null and size zero keeps get(0) away from a missing or empty list.
            // Without files, the row resets to empty_photo.
            if (data.getFileList()!=null&&data.getFileList().size()>0){
                GlideUtil.into(getContext(),data.getFileList().get(0).getFilepath(),ency_img,R.mipmap.empty_photo);
            } else {
                ency_img.setImageResource(R.mipmap.empty_photo);
            }
            TextUtils.SetText(ency_title, data.getTitle());
            // Concatenating createtime with "" hands it to stampToDate as text, and two spaces
            // separate the date from the subtitle.
            TextUtils.SetText(ency_time, data.getSubtitle() + "  " + TimeUtils.stampToDate(data.getCreatetime() + ""));
        }
    }
}
