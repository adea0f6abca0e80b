package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

public interface IMyShopView extends BaseView {

    void onGetSearch(HouseListBean houseListBean);

    void onGetUserInfo(UserInfoBean.UserBean userBean);

    void onDelete();
}
