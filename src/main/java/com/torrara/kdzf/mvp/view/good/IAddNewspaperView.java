/*
 * Callbacks for a success signal with no payload and for a list of HouseDetailBean.MemberBean
 * entries.
 */
package com.torrara.kdzf.mvp.view.good;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;

import java.util.List;

public interface IAddNewspaperView extends BaseView{

    void onGetSuccess();

    void onAdviserList(List<HouseDetailBean.MemberBean> mMember);
}
