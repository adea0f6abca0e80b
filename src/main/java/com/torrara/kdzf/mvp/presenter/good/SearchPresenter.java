/*
 * Backs a search screen. getHouseList posts a JSON string built by the caller and returns a
 * HouseListBean through onGetSearch, and getHouseChar posts a serialized map and returns a list of
 * HouseCharBean through onAddHouse. Both show progress on an attached view, run the call on the io
 * scheduler and deliver callbacks on the main thread, checking isViewAttached first. The two
 * requests are independent and can overlap. Because errors from both go to the same onError, the
 * view cannot tell them apart from that callback.
 */
package com.torrara.kdzf.mvp.presenter.good;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.view.good.ISearchView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SearchPresenter extends BasePresenter<ISearchView> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    public SearchPresenter(MyApplication context) {
        super(context);
    }
    /**
     * The string argument is sent as the body exactly as given, with no GsonUtil step, so its JSON
     * form is up to the caller.
     */
    public void getHouseList(String map) {

        if (isViewAttached()) {
            getView().showProgress();
        }

        // The media type only labels the body; nothing here checks that the string really is JSON.
        RequestBody body = RequestBody.create(JSON,map);

        getAppComponent().getAPIService()
                .getHouseList(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseListBean>>() {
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
                    public void onNext(HttpResult<HouseListBean> userBeanHttpResult) {
                        // Only the HouseListBean inside a non-null result is passed on, through
                        // onGetSearch.
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetSearch(userBeanHttpResult.getData());
                        }
                    }
                });
    }


    public void getHouseChar(Map<String, String> map) {

        if (isViewAttached()) {
            getView().showProgress();
        }
        // Here the map is serialized as in the other methods and sent to getHouseClar, the same
        // endpoint HouseDynamicPresenter uses.
        RequestBody body = RequestBody.create(JSON,  GsonUtil.GsonString(map));

        getAppComponent().getAPIService()
                .getHouseClar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HouseCharBean>>>() {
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
                    public void onNext(HttpResult<List<HouseCharBean>> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // The list goes to onAddHouse unchecked, so a null data list reaches
                            // the view as null.
                            getView().onAddHouse(userBeanHttpResult.getData());
                        }
                    }
                });
    }
}
