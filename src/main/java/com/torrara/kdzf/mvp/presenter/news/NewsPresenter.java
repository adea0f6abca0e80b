/*
 * Sends JSON-body requests through the application's API service and reports the results to an
 * attached INewsView. Each public method shows progress first. It then serializes the caller's
 * string map with GsonUtil into a request body. The call runs on the RxJava io scheduler and its
 * callbacks are delivered on the Android main thread. Every view callback is guarded by
 * isViewAttached, so a result that arrives after the view has detached is dropped.
 */
package com.torrara.kdzf.mvp.presenter.news;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.news.INewsView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class NewsPresenter extends BasePresenter<INewsView> {

    /**
     * Media type used for both request bodies built here; the charset tells the server how to
     * decode the serialized map.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public NewsPresenter(MyApplication mApplication) {
        super(mApplication);
    }

    /**
     * Shows progress, then hands the response's data payload to onNewsList; errors go to the
     * view's onError instead.
     */
    public void getNewsList(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        // The whole parameter map becomes a single JSON body rather than form fields or query
        // parameters.
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService()
                .getNews(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<NewsBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<NewsBean> httpResult) {
                        // A null result ends here without any view call.
                        if (httpResult == null) return;
                        if (isViewAttached()) {
                            getView().onNewsList(httpResult.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error reaches the view only while it is attached; otherwise nothing
                        // reports it.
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
     * Uses the same request flow as getNewsList, but calls the register endpoint and expects a
     * UserInfoBean payload.
     */
    public void getRegister(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }

        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService()
                .getRegister(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean> httpResult) {
                        if (httpResult == null) return;
                        if (isViewAttached()) {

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
