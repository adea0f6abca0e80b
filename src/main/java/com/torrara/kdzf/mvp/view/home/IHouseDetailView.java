/*
 * Callbacks that deliver a HouseDetailBean and a whole HouseListBean result, plus a success signal
 * with no payload.
 */
package com.torrara.kdzf.mvp.view.home;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;

public interface IHouseDetailView extends BaseView{

    void onHouseDetail(HouseDetailBean mHouseListBean);

    void onSuccess();

    void onGetSearch(HouseListBean mHouseListBean);
}
