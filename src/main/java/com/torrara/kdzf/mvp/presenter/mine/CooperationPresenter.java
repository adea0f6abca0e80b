/*
 * Drives the cooperation screens for an ICooperationView with three requests: a list returned as a
 * CooperationListBean, the detail of one entry returned as its nested DataBean type, and a status
 * update. Each builds a JSON-typed body from the caller's String map via GsonUtil.GsonString,
 * calls the API service on the IO scheduler and reports on the Android main thread. Every view
 * call is skipped when isViewAttached() is false. The calls are independent, and the presenter
 * keeps no record of which entry was opened or updated, so each map must carry whatever the server
 * needs to identify it.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.view.mine.ICooperationView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CooperationPresenter extends BasePresenter<ICooperationView> {
    public CooperationPresenter(MyApplication app) {
        super(app);
    }

    /**
     * Content type shared by all three bodies; it labels the text but does not validate it.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");

    /**
     * Progress is requested only for an attached view, but the request goes out regardless, and
     * its result is dropped if the view has gone by then.
     */
    public void getCoopertion(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getCoopertionList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CooperationListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<CooperationListBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    // The list bean is passed whole; a response with null data reaches the view as
                    // null instead of as an error.
                    getView().onCooperationList(userBeanHttpResult.getData());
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
     * The detail arrives as CooperationListBean.DataBean, the same nested type the list bean
     * declares, so the view can render it with the same code as a list row.
     */
    public void getCoopertionDetail(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getCoopertionDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<CooperationListBean.DataBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<CooperationListBean.DataBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onCooperationDetail(userBeanHttpResult.getData());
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
     * No refresh of the list or detail follows the update here; the view has to request fresh data
     * itself after onSuccess.
     */
    public void getUpdateStatus(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getCoopertionUpdate(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult userBeanHttpResult) {
                // The body of the raw HttpResult is never read, so any non-null response counts as
                // success, whatever status it reports.
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Any failure of the stream ends up here and ends it; nothing here retries the
                    // request.
                    getView().onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
