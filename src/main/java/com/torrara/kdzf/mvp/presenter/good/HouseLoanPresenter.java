/*
 * Fetches house-loan data for an IHouseLoanView in one request. getHouseLoan shows progress, sends
 * the map as a UTF-8 JSON body to the API's getHouseLoan, runs it on the io scheduler and comes
 * back to the main thread for the callbacks. A non-null result's HouseLoanBean goes to onGetLoan
 * and any failure goes to onError, each only while a view is attached.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseLoanBean;
import com.torrara.kdzf.mvp.view.good.IHouseLoanView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HouseLoanPresenter extends BasePresenter<IHouseLoanView> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public HouseLoanPresenter(MyApplication context) {
        super(context);
    }


    public void getHouseLoan(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        // The body is built on the calling thread; only the network call itself moves to the io
        // scheduler.
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getHouseLoan(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseLoanBean>>() {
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
                    public void onNext(HttpResult<HouseLoanBean> userBeanHttpResult) {
                        // The loan bean from getData() is handed over without its own null check.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetLoan(userBeanHttpResult.getData());
                        }
                    }
                });
    }

}
