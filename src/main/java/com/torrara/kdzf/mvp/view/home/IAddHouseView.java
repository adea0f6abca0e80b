/*
 * Callbacks for a house list entry, a deletion position, user info, house detail, image URLs and a
 * HouseCharBean list, plus two signals with no payload.
 */
package com.torrara.kdzf.mvp.view.home;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

import java.util.List;

public interface IAddHouseView extends BaseView{

    /**
     * Overloaded with onAddHouse(List<HouseCharBean>), so the argument type decides which of the
     * two callbacks is invoked.
     */
    void onAddHouse(HouseListBean.DataBean mHouseList);

    void onDelete(int mPosition);

    void onGetUserInfo(UserInfoBean.UserBean userBean);

    void onSuccess();

    void onHouseDetail(HouseDetailBean mHouseListBean);

    void onUpImg(List<String> mImgUrl);

    void onAddHouse(List<HouseCharBean> houseChars);

    void onShareSuccess();
}
