/*
 * Feeds a list of HomeBean.DynamicVideosBean items into VideoViewHolder pages, each inflated from
 * R.layout.fm_video. Binding hands the position and the whole list to the holder's initView, which
 * does all the work.
 */
package com.torrara.kdzf.mvp.adapter.video;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.HomeBean;

import java.util.List;

/**
 * 功能描述：视频列表的适配器
 */

public class ListVideoAdapter extends RecyclerView.Adapter<VideoViewHolder> {
    //设置传递过来的数据
    List<HomeBean.DynamicVideosBean> liveGoodsBeanList;
    Context context;
    public ListVideoAdapter(Context context,List<HomeBean.DynamicVideosBean> list){
        this.liveGoodsBeanList  = list;
        this.context = context;
    }
    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The holder gets the adapter's context, which must be a VideoPageActivity because the
        // holder casts it on every bind.
        return new VideoViewHolder(context,LayoutInflater.from(context).inflate(R.layout.fm_video,parent,false));
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.initView(position, liveGoodsBeanList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound.
        return liveGoodsBeanList == null ? 0 : liveGoodsBeanList.size();
    }

}
