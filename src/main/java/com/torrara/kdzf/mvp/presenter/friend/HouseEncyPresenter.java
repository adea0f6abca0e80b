/*
 * Fetches the property-encyclopedia list and the headline list. Each public method serializes its
 * map to a JSON body, picks an API call, and hands the Observable to request with a tag naming the
 * view callback that should receive the data. request runs the call on the IO scheduler and
 * delivers on the main thread. It drops results and errors once the view is detached.
 */
package com.torrara.kdzf.mvp.presenter.friend;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;
import com.torrara.kdzf.mvp.view.friend.IHouseEncyView;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 房产百科：列表、头条
 */
public class HouseEncyPresenter extends BasePresenter<IHouseEncyView> {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Tags passed to request; any value other than LIST is routed to the headline callback.
     */
    private static final int LIST = 0, HEADLINE = 1;

    public HouseEncyPresenter(MyApplication app) {
        super(app);
    }

    private RequestBody body(Map<String, String> map) {
        return RequestBody.create(JSON, GsonUtil.GsonString(map));
    }

    public void getHouseEncy(Map<String, String> map) {
        request(getAppComponent().getAPIService().getHouseEncy(body(map)), LIST);
    }

    public void getHeadLine(Map<String, String> map) {
        request(getAppComponent().getAPIService().getHeadLine(body(map)), HEADLINE);
    }

    private <T extends HttpResult> void request(Observable<T> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T httpResult) {
                        // A null result or a detached view ends here, so neither callback runs
                        // after the screen is gone.
                        if (httpResult == null || !isViewAttached()) return;
                        // The tag fixes the cast: LIST expects a HouseEncyBean payload, anything
                        // else a list of its DataBean entries.
                        if (what == LIST) {
                            getView().onGetEncyList((HouseEncyBean) httpResult.getData());
                        } else {
                            getView().onGetHeadLineList((List<HouseEncyBean.DataBean>) httpResult.getData());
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
