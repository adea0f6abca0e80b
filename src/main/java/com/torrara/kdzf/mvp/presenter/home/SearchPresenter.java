/*
 * Runs the two search requests for an ISearchView. getSearch returns a list of SearchBean items
 * and getHouseListSearch returns a list of HouseListBean.DataBean rows. Both serialize the
 * caller's String map with GsonUtil.GsonString, post it as a JSON-typed body through the API
 * service on the IO scheduler, and report back on the Android main thread through onGetSearch,
 * onGetHouseSearch or onError. Each callback checks isViewAttached() first, because the response
 * can arrive after the view has gone.
 */
package com.torrara.kdzf.mvp.presenter.home;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchBean;
import com.torrara.kdzf.mvp.view.home.ISearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<ISearchView>{
    public SearchPresenter(MyApplication app) {
        super(app);
    }
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");
    /**
     * The progress call and the request are independent: the request is sent even when no view is
     * attached, and its result is then discarded.
     */
    public void getSearch(Map<String, String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getSearch(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<SearchBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<SearchBean>> userBeanHttpResult) {
                // Only the data list is passed on, so a response whose data is null reaches the
                // view as null.
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onGetSearch(userBeanHttpResult.getData());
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

    /**
     * Uses a different endpoint from getSearch and yields house rows instead of search entries;
     * the view tells the two results apart only by which callback fires.
     */
    public void getHouseListSearch(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getHouseListSearch(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<HouseListBean.DataBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<HouseListBean.DataBean>> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onGetHouseSearch(userBeanHttpResult.getData());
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
