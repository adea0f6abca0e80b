/*
 * Callbacks that deliver a HouseDynamicBean and a HouseCharBean list, plus the onGetAddHouseDyn
 * signal with no payload.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDynamicBean;

import java.util.List;

public interface IHouseDymView extends BaseView{

    void onGetAddHouseDyn();

    void onGetHouseDyn(HouseDynamicBean mHouseDynamicBean);

    void onAddHouse(List<HouseCharBean> houseChars);
}
