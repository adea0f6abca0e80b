/*
 * Callbacks for the shop screen: search results, user info, and completion of a delete.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

public interface IMyShopView extends BaseView {

    void onGetSearch(HouseListBean s);

    void onGetUserInfo(UserInfoBean.UserBean s);

    void onDelete();
}
