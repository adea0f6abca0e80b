/*
 * A single callback that hands the view a whole HomeBean result.
 */
package com.torrara.kdzf.mvp.view.home;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HomeBean;

/**
 * 主页逻辑接口
 */
public interface IHomeView extends BaseView {

    void onGetHome(HomeBean mHomeBean);

}
