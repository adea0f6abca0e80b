/*
 * Loads the user's own house list, fetches user info and deletes a house, reporting each result to
 * an attached IMyShopView. Each method shows progress, builds a JSON request body and calls the
 * API service on the io scheduler. It observes on the main thread, then forwards the payload to a
 * view callback or the throwable to onError. Both are skipped when no view is attached.
 * getHouseList is the only method that takes ready-made JSON text instead of a map.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.mine.IMyShopView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MyShopPresenter extends BasePresenter<IMyShopView> {
    public MyShopPresenter(MyApplication application) {
        super(application);
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The json string is sent as the body unchanged, so the caller must pass valid JSON. Nothing
     * here builds or checks it.
     */
    public void getHouseList(String json) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, json);
        // The request goes to the getHouseMyList endpoint. As with the other calls, the
        // subscription is not kept, so it cannot be cancelled from this class.
        getAppComponent()
                .getAPIService()
                .getHouseMyList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseListBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HouseListBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // The list reply is delivered through onGetSearch. The getData result
                            // is passed on without a null check.
                            getView().onGetSearch(userBeanHttpResult.getData());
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
     * Same map-to-JSON flow as the other methods. The payload type is the nested
     * UserInfoBean.UserBean, not the full UserInfoBean that the login calls return.
     */
    public void getUserInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean.UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean.UserBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetUserInfo(userBeanHttpResult.getData());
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
     * The reply is observed as a raw HttpResult because its payload is never read. Any non-null
     * reply counts as a successful delete.
     */
    public void getDeleteHouse(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getDeleteHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // onDelete carries no data, so the view has to keep track of which
                            // house it asked to remove.
                            getView().onDelete();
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
