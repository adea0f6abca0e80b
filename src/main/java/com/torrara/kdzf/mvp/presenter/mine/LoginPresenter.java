/*
 * Sends the login, getQWechetLogin, registration and verification-code requests and hands each
 * server reply to the attached ILoginView. Every public method follows one pattern: ask the view
 * to show progress, serialize the caller's map into a JSON request body, and call the matching
 * endpoint on the API service from the app component. The call runs on the io scheduler and its
 * callbacks are delivered on the Android main thread. Success payloads go to onGetLogin or
 * onGetCode and failures go to onError, each only while a view is attached. The three
 * user-returning calls share one success callback.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class LoginPresenter extends BasePresenter<ILoginView> {

    public LoginPresenter(MyApplication application) {
        super(application);
    }

    /**
     * Content type for every request body built in this class. Each body is UTF-8 JSON text made
     * from the caller's map.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The map's entries become the JSON sent to the login endpoint. Which keys are needed is up to
     * the caller; nothing here checks them.
     */
    public void getLogin(Map<String, String> map) {
        // Progress is requested before the body is built, so the view shows it even if building or
        // sending fails. No method in this class hides it again.
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        // Subscribing starts the request at once. The scheduler pair keeps the network work off
        // the main thread and brings the results back to it, so the view callbacks run on the UI
        // thread.
        getAppComponent()
                .getAPIService()
                .getLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean>>() {
                    // The Disposable is not kept, so the request keeps running after the view goes
                    // away. The isViewAttached checks in the callbacks are what stop a late reply
                    // from reaching a detached view.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean> userBeanHttpResult) {
                        // 登录
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // The payload from getData is passed on without a null check, so the
                            // view gets whatever the reply holds.
                            getView().onGetLogin(userBeanHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // With no view attached the error is dropped. onComplete does nothing, so
                        // the view hears about the end of a request only through onGetLogin or
                        // onError.
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Same flow as getLogin, but against the getQWeChatLogin endpoint. It ends in the same
     * onGetLogin callback, so the view cannot tell the two logins apart by callback.
     */
    public void getQWechetLogin(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getQWeChatLogin(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean> userBeanHttpResult) {
                        // 登录
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetLogin(userBeanHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * A successful registration also goes to onGetLogin with a UserInfoBean. The view treats it
     * exactly like a login result.
     */
    public void getRegister(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getRegister(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetLogin(userBeanHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * The reply carries a String payload and is routed to onGetCode instead of onGetLogin.
     * Progress is shown as for the other requests.
     */
    public void getCode(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getCode(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetCode(userBeanHttpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) {
                            getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
