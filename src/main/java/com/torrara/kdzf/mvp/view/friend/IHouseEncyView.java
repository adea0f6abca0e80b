/*
 * Callbacks for two list results: one receives the whole HouseEncyBean wrapper, and the other
 * receives only its list of DataBean entries.
 */
package com.torrara.kdzf.mvp.view.friend;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;

import java.util.List;

public interface IHouseEncyView extends BaseView{

    // 获取百科list
    void onGetEncyList(HouseEncyBean mHouseBean);
    // 获取头条list
    void onGetHeadLineList(List<HouseEncyBean.DataBean> houseEncy);
}
