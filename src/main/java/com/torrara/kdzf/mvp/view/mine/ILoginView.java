/*
 * Login callbacks: the logged-in user's info and the verification-code response string.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

public interface ILoginView extends BaseView {

    void onGetLogin(UserInfoBean userInfoBean);

    void onGetCode(String s);
}
