/*
 * Drives the house-dynamics screen: it fetches dynamics, adds and deletes entries, and fetches
 * HouseCharBean items, reporting each outcome to an IHouseDymView. All four methods follow one
 * pattern: they show progress if a view is attached, serialize the map into a UTF-8 JSON body,
 * call the API service on the io scheduler and observe on the main thread. Callbacks check
 * isViewAttached because a response may arrive after the view is gone. The add and delete calls
 * both report through onGetAddHouseDyn, so the view cannot tell them apart from that callback
 * alone. Only the media type constant is shared, and the methods need no particular order.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDynamicBean;
import com.torrara.kdzf.mvp.view.good.IHouseDymView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HouseDynamicPresenter extends BasePresenter<IHouseDymView> {
    /**
     * Media type for every body this presenter sends.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public HouseDynamicPresenter(MyApplication context) {
        super(context);
    }


    /**
     * Delivers a single HouseDynamicBean, not a list, through onGetHouseDyn.
     */
    public void getHouseDyn(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getHouseDyn(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseDynamicBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        if (isViewAttached()) {
                            getView().onError(t);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                    // The Disposable is discarded, so a pending request always runs to its end;
                    // the attachment checks are what stop it from reaching a detached view.
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(HttpResult<HouseDynamicBean> userBeanHttpResult) {
                        // A null HttpResult is dropped: no view method is called, and since
                        // onComplete is empty, the view hears nothing more about this request.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetHouseDyn(userBeanHttpResult.getData());
                        }
                    }
                });
    }



    /**
     * Posts the map to getAddHouseDyn. The response is typed as a raw HttpResult because only its
     * arrival is used.
     */
    public void getAddHouseDyn(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getAddHouseDyn(body)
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
                        // Any non-null response is treated as success without looking at its
                        // contents.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetAddHouseDyn();
                        }
                    }
                });
    }


    /**
     * Deletion reports through the same success callback as adding, onGetAddHouseDyn, so one
     * handler on the view serves both.
     */
    public void getDeleteHouseDyn(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getDeleteHouseDyn(body)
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
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetAddHouseDyn();
                        }
                    }
                });
    }

    /**
     * Calls getHouseClar on the API service and delivers the resulting HouseCharBean list to the
     * view's onAddHouse; SearchPresenter.getHouseChar makes the same call.
     */
    public void getHouseChar(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getHouseClar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HouseCharBean>>>() {
                    @Override
                    public void onError(Throwable t) {
                        // Any failure of the call reaches the view through onError, on the main
                        // thread because of observeOn.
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
                    public void onNext(HttpResult<List<HouseCharBean>> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onAddHouse(userBeanHttpResult.getData());
                        }
                    }
                });
    }
}
