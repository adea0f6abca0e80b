/*
 * Fetches the home-screen data for an IHomeView. getHome turns the caller's map into a JSON-typed
 * request body and sends it through the app component's API service on the IO scheduler. The
 * HomeBean payload, or the error, comes back on the Android main thread, and each view call is
 * skipped when isViewAttached() is false.
 */
package com.torrara.kdzf.mvp.presenter.home;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.view.home.IHomeView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class HomePresenter extends BasePresenter<IHomeView> {
    /**
     * Content type for the request body; it only labels the text and does not check that the text
     * is valid JSON.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public HomePresenter(MyApplication app) {
        super(app);
    }

    /**
     * All values are Strings, so numeric parameters must be passed as text such as "1". Progress
     * is shown only if a view is attached, but the request is sent either way.
     */
    public void getHome(Map<String, String> str) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(str));
        getAppComponent().getAPIService().getHome(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<HttpResult<HomeBean>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(HttpResult<HomeBean> userBeanHttpResult) {
                if (userBeanHttpResult != null && isViewAttached()) {
                    // Only getData() reaches the view, so a response whose data is null is
                    // delivered as null rather than as an error.
                    getView().onGetHome(userBeanHttpResult.getData());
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
