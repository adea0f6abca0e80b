/*
 * Posts a string map as JSON to the house endpoint and hands the returned list to an attached
 * IAddHouseView. Progress is shown first; the call runs on the RxJava io scheduler and its results
 * arrive on the Android main thread.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.view.home.IAddHouseView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AddHouseReportPresenter extends BasePresenter<IAddHouseView> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public AddHouseReportPresenter(MyApplication app) {
        super(app);
    }

    /**
     * Gson turns the map into one JSON object body; there is no multipart or file handling here.
     */
    public void getHouseChar(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getHouseClar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<HttpResult<List<HouseCharBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors reach the view only while it is attached, and no retry is made.
                        if (isViewAttached()) {
                            getView().onError(e);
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
                        // A null result is dropped; otherwise getData() goes to onAddHouse as is,
                        // without any check on the list itself.
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onAddHouse(userBeanHttpResult.getData());
                            }
                        }
                    }

                });
    }
}
