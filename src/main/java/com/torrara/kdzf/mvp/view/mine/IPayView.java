/*
 * Payment screen callbacks: the onAliPay string, user info, success, and bill data.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

public interface IPayView extends BaseView {

    void onAliPay(String s);

    void onGetUserInfo(UserInfoBean.UserBean s);

    void onSuccess();

    void onGetBill(BillBean s);
}
