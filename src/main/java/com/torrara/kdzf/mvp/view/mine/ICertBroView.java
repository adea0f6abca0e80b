/*
 * Callbacks CertfiBrokerPresenter delivers: user info, uploaded image data with the sent local
 * paths, and success.
 */
package com.torrara.kdzf.mvp.view.mine;

import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.bean.UserInfoBean;

import java.util.List;

public interface ICertBroView extends BaseView {

    void onGetUserInfo(UserInfoBean.UserBean s);

    void onUpImg(List<String> s, List<String> paths);

    void onSuccess();
}
