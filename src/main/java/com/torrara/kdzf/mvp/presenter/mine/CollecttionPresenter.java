/*
 * Handles a user's collection for an ICollectionView. getCollecttion fetches the list as a
 * HouseListBean, and getDeleteCollect removes an entry. Both turn the caller's String map into a
 * JSON-typed body with GsonUtil.GsonString, call the API service on the IO scheduler and report on
 * the Android main thread, skipping the view when isViewAttached() is false. The two methods share
 * no state, so nothing here reloads the list after a delete.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.view.mine.ICollectionView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CollecttionPresenter extends BasePresenter<ICollectionView> {
    public CollecttionPresenter(MyApplication app) {
        super(app);
    }

    /**
     * Content type attached to both request bodies; it labels the text without validating it.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");

    public void getCollecttion(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getCollectionList(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<HouseListBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HouseListBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    // The whole HouseListBean is handed over, not just its rows, so paging or
                    // other fields it holds stay available to the view.
                    getView().onCollectList(userBeanHttpResult.getData());
                }
            }

            @Override
            public void onError(Throwable e) {
                // Any failure of the stream ends up here and ends it, with no retry.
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
     * The map must carry whatever the server needs to identify the entry, since the presenter
     * keeps no record of the list it loaded.
     */
    public void getDeleteCollect(Map<String,String> map){
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getDelateCollection(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult userBeanHttpResult) {
                // The reply is a raw HttpResult whose content is never read, so onSuccess fires
                // for any non-null response, whatever status it carries.
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onSuccess();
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
