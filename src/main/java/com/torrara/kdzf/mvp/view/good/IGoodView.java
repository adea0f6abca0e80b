/*
 * A single callback that hands the view a whole GoodBean result.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.GoodBean;

public interface IGoodView extends BaseView {

    void onGetShopCar(GoodBean mGoodBean);
}
