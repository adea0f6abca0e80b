/*
 * Loads GoodBean data from two endpoints, getGoods and getNewGoods, and delivers both results to
 * the same IGoodView callback, onGetShopCar. Each method turns its map into a UTF-8 JSON request
 * body, runs the call on the io scheduler and observes on the main thread, checking isViewAttached
 * before each view call. The boolean argument only decides whether the progress indicator is
 * shown. Results and errors are delivered either way.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.GoodBean;
import com.torrara.kdzf.mvp.view.good.IGoodView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class GoodPresenter extends BasePresenter<IGoodView> {
    /**
     * Media type shared by both requests; each body is labelled as UTF-8 JSON.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public GoodPresenter(MyApplication context) {
        super(context);
    }
    /**
     * Example: getGood(map, false) skips showProgress, but onGetShopCar or onError still fires
     * once the request ends, as long as a view is attached.
     */
    public void getGood(Map<String, String> map,boolean isblck) {

        if (isViewAttached()&&isblck) {
            getView().showProgress();
        }

        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getGoods(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodBean>>() {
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
                    public void onNext(HttpResult<GoodBean> userBeanHttpResult) {
                        // Non-null results go to onGetShopCar, the same callback getNewGood uses,
                        // so the view cannot tell from the callback which endpoint answered.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetShopCar(userBeanHttpResult.getData());
                        }
                    }
                });
    }

    /**
     * Same flow as getGood, but against the getNewGoods endpoint; isBlck gates only the progress
     * display.
     */
    public void getNewGood(Map<String, String> map,boolean isBlck) {
        if (isViewAttached()&&isBlck) {
            getView().showProgress();
        }

        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getNewGoods(body).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<GoodBean>>() {
                    @Override
                    public void onError(Throwable t) {
                        // Errors are forwarded whatever isBlck was, so a request started without
                        // progress can still put an error on the view.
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
                    public void onNext(HttpResult<GoodBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetShopCar(userBeanHttpResult.getData());
                        }
                    }
                });
    }
}
