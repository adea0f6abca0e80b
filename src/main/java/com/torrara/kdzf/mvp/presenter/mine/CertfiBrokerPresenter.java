/*
 * Drives the broker and adviser certification screen through UserInfoPresenter's shared JSON type
 * and call helper. Each request therefore shows progress when a view is attached, runs off the
 * main thread, and reaches the view only while it stays attached.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.view.mine.ICertBroView;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import static com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter.JSON;
import static com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter.call;

/**
 * 经纪人认证、顾问认证
 */
public class CertfiBrokerPresenter extends BasePresenter<ICertBroView> {

    public CertfiBrokerPresenter(MyApplication application) {
        super(application);
    }

    public void getUserInfo(Map<String, String> map) {
        call(this, getAppComponent().getAPIService().getUserInfo(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onGetUserInfo(r.getData()));
    }

    /** 上传图片，回传服务器地址和本地路径 */
    public void getUpImg(final List<String> files) {
        // Images go up as one multipart form built by UserInfoPresenter.files. The original path
        // list is passed back with the server data so the view can pair them.
        call(this, getAppComponent().getAPIService().getUpImg(UserInfoPresenter.files(new MultipartBody.Builder().setType(MultipartBody.FORM), files).build()),
                r -> getView().onUpImg(r.getData(), files));
    }

    public void getAdd(Map<String, String> map) {
        call(this, getAppComponent().getAPIService().getBroker(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onSuccess());
    }

    /**
     * Same as getAdd except for the endpoint; both only report success.
     */
    public void getAddAdviser(Map<String, String> map) {
        call(this, getAppComponent().getAPIService().getAgent(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onSuccess());
    }
}
