/*
 * Callbacks that deliver a whole HouseListBean result and a HouseCharBean list. This interface
 * shares its simple name with the ISearchView in the home package, so each import must pick the
 * right one.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;

import java.util.List;

public interface ISearchView extends BaseView {

    void onGetSearch(HouseListBean mHouseListBean);

    void onAddHouse(List<HouseCharBean> houseChars);
}
