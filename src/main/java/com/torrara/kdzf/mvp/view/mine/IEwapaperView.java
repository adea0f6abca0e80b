/*
 * Callbacks for the ewapaper screens: a house-listing page, one detail record, and success of an
 * action.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;

public interface IEwapaperView extends BaseView {

    void onEwapaperList(HouseListBean s);

    void onEwapaperDetail(EwapaperDetailBean s);

    void onSuccess();
}
