/*
 * Loads map-based house data for an IMapHouseView through three requests that follow one pattern.
 * Each shows progress if a view is attached, builds a JSON-typed body, calls the API service on
 * the IO scheduler and delivers onNext or onError on the Android main thread. getMapHouse and
 * getSearchMapHouse post to the same getHouseMap endpoint and differ only in the view callback
 * that receives the MapHouseBean, which is how the view tells a plain map load from a search.
 * getHouseChar differs from the other two because it serializes a parameter map instead of taking
 * ready-made text.
 */
package com.torrara.kdzf.mvp.presenter.home;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.torrara.kdzf.mvp.view.home.IMapHouseView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MapHousePresenter extends BasePresenter<IMapHouseView> {
    public MapHousePresenter(MyApplication app) {
        super(app);
    }
    /**
     * Shared content type for all three bodies; it labels the text but never validates it.
     */
    public static final MediaType JSON = MediaType
            .parse("application/json; charset=utf-8");
    /**
     * The string is sent as the body unchanged, so the caller must already have built the JSON
     * text; nothing here serializes or checks it.
     */
    public void getMapHouse(String str) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, str);
        getAppComponent().getAPIService().getHouseMap(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<MapHouseBean>>() {
            // The Disposable is not stored, so this class cannot cancel the request. The
            // isViewAttached() checks in the callbacks are what keep late results away from a view
            // that has left.
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MapHouseBean> userBeanHttpResult) {
                // A null result is dropped silently, so in that case the view hears nothing back
                // after showProgress.
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onMapHouse(userBeanHttpResult.getData());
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
     * Map entries go through GsonUtil.GsonString, so unlike the two string-based methods the
     * caller passes plain key/value Strings.
     */
    public void getHouseChar(Map<String,String> mapStr) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(mapStr));
        getAppComponent().getAPIService().getHouseClar(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<List<HouseCharBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<List<HouseCharBean>> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    // The list result is delivered through onAddHouse, not through a callback
                    // named after this request.
                    getView().onAddHouse(userBeanHttpResult.getData());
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
     * Same endpoint and body handling as getMapHouse; only the onSearchMapHouse callback differs,
     * so a change to the request shape has to be made in both methods.
     */
    public void getSearchMapHouse(String postJsonString) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, postJsonString);
        getAppComponent().getAPIService().getHouseMap(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<MapHouseBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<MapHouseBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    getView().onSearchMapHouse(userBeanHttpResult.getData());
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
