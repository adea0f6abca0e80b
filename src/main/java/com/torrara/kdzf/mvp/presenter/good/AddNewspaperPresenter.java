/*
 * Sends two JSON-body requests for the add-newspaper screen and hands the results to an
 * IAddNewspaperView. Each public method shows progress on an attached view, turns its string map
 * into a string with GsonUtil.GsonString, posts it through the app component's API service on the
 * RxJava io scheduler and receives the callbacks on the Android main thread. Every callback checks
 * isViewAttached before touching the view, because a response can arrive after the view has
 * detached. getAdviser delivers a list of HouseDetailBean.MemberBean, while getAddNewsPaper only
 * signals success. The two calls share no state and can be made in any order.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.view.good.IAddNewspaperView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddNewspaperPresenter extends BasePresenter<IAddNewspaperView> {
    /**
     * Content type given to every request body built here, so the server reads the serialized map
     * as UTF-8 JSON.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public AddNewspaperPresenter(MyApplication context) {
        super(context);
    }
    public void getAdviser(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        // The map is serialized into the body before subscribing, so changing the map after this
        // line does not alter the request.
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getAdviser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HouseDetailBean.MemberBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().onError(t);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResult<List<HouseDetailBean.MemberBean>> userBeanHttpResult) {
                        // Only a non-null HttpResult reaches the view, and its getData() value is
                        // passed on without a null check of its own.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onAdviserList(userBeanHttpResult.getData());
                        }
                    }
                });
    }

    public void getAddNewsPaper(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getAddNewpaper(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().onError(t);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        // Any non-null result counts as success: nothing inside HttpResult is
                        // inspected here, so whatever it carries, the view gets onGetSuccess.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetSuccess();
                        }
                    }
                });
    }
}
