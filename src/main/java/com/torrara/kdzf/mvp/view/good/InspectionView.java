/*
 * Callbacks that deliver image URL strings, one HouseListBean.DataBean entry, one
 * UserInfoBean.UserBean and a success message.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

import java.util.List;

public interface InspectionView extends BaseView{

    void onUpImg(List<String> mImgUrl);

    void onGetHouseInfo(HouseListBean.DataBean mHouseInfo);

    void onGetUserInfo(UserInfoBean.UserBean userBean);

    /**
     * Unlike the success callbacks in the other views, this one passes a message string to the
     * view.
     */
    void onGetSuccess(String message);
}
