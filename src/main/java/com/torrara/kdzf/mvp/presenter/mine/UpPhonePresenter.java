/*
 * Sends a verification-code request and a phone-number change request, each as a JSON body through
 * UserInfoPresenter.call, which shows progress and reports failures to the view's onError.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.view.mine.IUpPhoneView;

import java.util.Map;

import okhttp3.RequestBody;

import static com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter.JSON;
import static com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter.call;

/**
 * 绑定/修改手机号：发验证码、提交新号码
 */
public class UpPhonePresenter extends BasePresenter<IUpPhoneView> {

    public UpPhonePresenter(MyApplication application) {
        super(application);
    }

    public void getCode(Map<String, String> map) {
        // The code request's data is handed to the view as is; the change request reports only
        // success.
        call(this, getAppComponent().getAPIService().getCode(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onCode(r.getData()));
    }

    public void getUpPhone(Map<String, String> map) {
        call(this, getAppComponent().getAPIService().getUpdatePhone(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onUpPhone());
    }
}
