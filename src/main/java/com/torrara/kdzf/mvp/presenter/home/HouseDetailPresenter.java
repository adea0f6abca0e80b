/*
 * Backs the house-detail screen with four requests, each sent through the API service on the io
 * scheduler and answered on the Android main thread. Every method shows progress if a view is
 * attached, posts a JSON body, and on a non-null result calls one IHouseDetailView callback; any
 * error goes to the view's onError. The presenter keeps no state between calls, so the methods can
 * be called in any order.
 */
package com.torrara.kdzf.mvp.presenter.home;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.view.home.IHouseDetailView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HouseDetailPresenter extends BasePresenter<IHouseDetailView> {
    /**
     * Content type shared by all four request bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public HouseDetailPresenter(MyApplication myApplication) {
        super(myApplication);
    }

    /**
     * Loads one house's details from getHouseDetail and passes the bean to onHouseDetail.
     */
    public void getHouseDetail(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService().getHouseDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HouseDetailBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onHouseDetail(userBeanHttpResult.getData());
                            }
                        }
                    }

                    // Failures arrive here, also on the main thread, and reach the view only while
                    // it is attached.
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
     * Takes an already serialised JSON string, not a map, so the caller controls the exact body;
     * the recommended list from getHouseRecommend goes to onGetSearch.
     */
    public void getHouseList(String json) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, json);
        getAppComponent().getAPIService().getHouseRecommend(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HouseListBean> userBeanHttpResult) {
                        // A null result is dropped silently, as in the other methods: neither
                        // onGetSearch nor onError is called.
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onGetSearch(userBeanHttpResult.getData());
                            }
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
     * Posts params to getCollection and signals onSuccess for any non-null result, without reading
     * its data.
     */
    public void getCollection(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService().getCollection(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onSuccess();
                            }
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
     * Posts params to getAddLike; it reports through the same onSuccess callback as getCollection,
     * so the callback alone does not tell the view which request finished.
     */
    public void getAddLike(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService().getAddLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onSuccess();
                            }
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
