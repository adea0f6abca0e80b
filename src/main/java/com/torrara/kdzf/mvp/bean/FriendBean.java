/*
 * Wraps one page of feed items, a list of HomeBean.DynamicVideosBean exposed through getData.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

/**
 * 朋友圈 / 短视频列表（每页 15 条）
 */
public class FriendBean {

    private List<HomeBean.DynamicVideosBean> data;

    public List<HomeBean.DynamicVideosBean> getData() {
        return data;
    }
}
