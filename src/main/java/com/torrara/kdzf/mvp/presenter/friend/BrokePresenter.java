/*
 * Serves the report and recruitment list. getBroke loads a page, while liking and deleting share
 * one request code. Every call is serialized to a JSON body, runs on the io scheduler and is
 * delivered on the main thread. The list result goes to onGetBrokeList and both other calls end in
 * onSuccess, and nothing reaches a detached view.
 */
package com.torrara.kdzf.mvp.presenter.friend;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.view.friend.IBrokeView;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 爆料 / 招聘：列表、点赞、删除
 */
public class BrokePresenter extends BasePresenter<IBrokeView> {

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Only two codes. DONE stands for any call whose result body is not used.
     */
    private static final int LIST = 0, DONE = 1;

    public BrokePresenter(MyApplication app) {
        super(app);
    }

    private RequestBody body(Map<String, String> map) {
        // Serializes the map with GsonUtil into a JSON body, so all values are strings.
        return RequestBody.create(JSON, GsonUtil.GsonString(map));
    }

    public void getBroke(Map<String, String> map) {
        request(getAppComponent().getAPIService().getBroke(body(map)), LIST);
    }

    public void getAddLike(Map<String, String> map) {
        // Shares DONE with delete, so the view cannot tell from onSuccess which of the two
        // finished.
        request(getAppComponent().getAPIService().getAddLikeBroke(body(map)), DONE);
    }

    public void getDeleteBroke(Map<String, String> map) {
        request(getAppComponent().getAPIService().getDeleteBroke(body(map)), DONE);
    }

    /**
     * Same pipeline as the other presenters. The raw HttpResult bound means the data arrives as
     * Object and has to be cast.
     */
    private <T extends HttpResult> void request(Observable<T> observable, final int what) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T httpResult) {
                        // A null result or a detached view ends handling with no callback.
                        if (httpResult == null || !isViewAttached()) return;
                        if (what == LIST) {
                            // Only LIST casts the data, to BrokeListBean. The like and delete
                            // responses are ignored apart from their arrival.
                            getView().onGetBrokeList((BrokeListBean) httpResult.getData());
                        } else {
                            getView().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors go to the view only while it is attached.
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
