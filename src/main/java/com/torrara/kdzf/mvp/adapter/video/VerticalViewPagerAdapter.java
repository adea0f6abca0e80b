/*
 * Supplies the fragments of a vertical pager, one VideoFragment per feed item. setUrlList swaps in
 * a new list and refreshes the pager, getCount follows that list's size, and getItem puts the item
 * at the asked position into the new fragment's arguments under VideoFragment.URL.
 */
package com.torrara.kdzf.mvp.adapter.video;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.frament.video.VideoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 竖向视频页：每页一个 VideoFragment（参数 URL 为该条视频）
 */
public class VerticalViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Starts as an empty list, so getCount returns 0 until setUrlList is called.
     */
    private List<HomeBean.DynamicVideosBean> urlList = new ArrayList<>();

    public VerticalViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setUrlList(List<HomeBean.DynamicVideosBean> urlList) {
        // The caller's list object is kept as it is. Changes made to it later reach the pager only
        // after another notifyDataSetChanged.
        this.urlList = urlList;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        // DynamicVideosBean implements Serializable, which is what allows putSerializable to store
        // it in the Bundle.
        args.putSerializable(VideoFragment.URL, urlList.get(position));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return urlList.size();
    }
}
