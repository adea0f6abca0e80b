/*
 * Wraps one page of project updates as a list of HouseDetailBean.DynamicsBean.
 */
package com.torrara.kdzf.mvp.bean;

import java.util.List;

/**
 * 楼盘动态列表（每页 15 条）
 */
public class HouseDynamicBean {

    private List<HouseDetailBean.DynamicsBean> data;

    public List<HouseDetailBean.DynamicsBean> getData() {
        return data;
    }
}
