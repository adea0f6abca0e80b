/*
 * Serves the e-paper screens for an IEwapaperView with three requests: a list returned as a
 * HouseListBean, the detail of one item as an EwapaperDetailBean, and a status change that reports
 * only success. Each turns the caller's String map into a JSON-typed body via GsonUtil.GsonString,
 * calls the API service on the IO scheduler and delivers the result on the Android main thread.
 * Every view call is guarded by isViewAttached(). The requests share no state, so the caller
 * supplies identifying keys in each map, and nothing here reloads the list after a status change.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.view.mine.IEwapaperView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class EwspaperPresenter extends BasePresenter<IEwapaperView> {
    public EwspaperPresenter(MyApplication app) {
        super(app);
    }
    /**
     * Content type attached to every body built here; it does not check that the text is valid
     * JSON.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");
    /**
     * Values are Strings, so numbers such as a page index must be passed as text; progress is
     * shown only for an attached view, but the request is always sent.
     */
    public void getEwapaper(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getEwapaperList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<HouseListBean>>() {
            // The Disposable is not stored, so the request cannot be cancelled from this class;
            // the attach checks in the callbacks keep late replies from a view that has left.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HouseListBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    // The list comes back as a HouseListBean, the same bean the collection list
                    // uses, and is handed to the view whole; null data is passed through as null.
                    getView().onEwapaperList(userBeanHttpResult.getData());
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

    public void getEwapaperDetail(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        // The detail response has its own bean type, separate from the list bean, so a field that
        // is present in the list is not necessarily present here.
        getAppComponent().getAPIService().getEwapaperDetail(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<EwapaperDetailBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<EwapaperDetailBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onEwapaperDetail(userBeanHttpResult.getData());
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
     * The map must identify the item and the new status for the server, because the presenter
     * remembers nothing from the earlier list or detail calls.
     */
    public void getEwapaperStatus(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getEwapaperStatus(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult userBeanHttpResult) {
                // The raw HttpResult is not inspected; any non-null response triggers onSuccess,
                // whatever status it carries.
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onSuccess();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (isViewAttached()) {
                    // Failures of every kind end the stream here and are forwarded unchanged, with
                    // no retry.
                    getView().onError(e);
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
