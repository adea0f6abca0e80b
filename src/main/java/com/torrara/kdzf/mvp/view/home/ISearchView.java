/*
 * Callbacks that deliver a list of SearchBean entries and a list of HouseListBean.DataBean
 * entries, not the HouseListBean wrapper used by the good package's ISearchView.
 */
package com.torrara.kdzf.mvp.view.home;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchBean;

import java.util.List;

public interface ISearchView extends BaseView{

    void onGetSearch(List<SearchBean> mGetSearch);

    void onGetHouseSearch(List<HouseListBean.DataBean> mHouseSearch);
}
