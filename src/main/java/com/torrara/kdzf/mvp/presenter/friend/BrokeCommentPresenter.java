/*
 * Serves the report detail screen. Each public method serializes a string map into a JSON body,
 * calls the matching API and tags the call with a request code. request runs the call on the io
 * scheduler, delivers on the main thread, and routes each result by code. Detail and comment data
 * are cast from getData and passed on, a like ends in onSuccessLike, and adding a comment falls to
 * onSuccess. Results and errors are dropped when no view is attached.
 */
package com.torrara.kdzf.mvp.presenter.friend;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.view.friend.IBrokeCommentView;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 爆料详情：详情、评论、点赞
 */
public class BrokeCommentPresenter extends BasePresenter<IBrokeCommentView> {

    /**
     * The media type of every request body built by body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Codes passed to request. ADD_COMMENT has no case of its own and ends in the default branch.
     */
    private static final int DETAIL = 0, COMMENT = 1, ADD_COMMENT = 2, LIKE = 3;

    public BrokeCommentPresenter(MyApplication app) {
        super(app);
    }

    private RequestBody body(Map<String, String> map) {
        // GsonUtil turns the whole map into one JSON object, so every value goes out as a JSON
        // string.
        return RequestBody.create(JSON, GsonUtil.GsonString(map));
    }

    public void getBrokeDetail(Map<String, String> map) {
        request(getAppComponent().getAPIService().getBrokeDetail(body(map)), DETAIL);
    }

    public void getComment(Map<String, String> map, boolean isblck) {
        // The spinner shows only when isblck is true and a view is attached. Nothing here hides
        // it, so the view must hide it in onGetComment or onError.
        if (isViewAttached() && isblck) {
            getView().showProgress();
        }
        request(getAppComponent().getAPIService().getBrokeComments(body(map)), COMMENT);
    }

    public void getAddComment(Map<String, String> map) {
        request(getAppComponent().getAPIService().getAddBrokeComments(body(map)), ADD_COMMENT);
    }

    public void getAddLike(Map<String, String> map) {
        request(getAppComponent().getAPIService().getAddLikeBroke(body(map)), LIKE);
    }

    /**
     * T is bounded by the raw HttpResult, so getData returns Object and each branch casts it. A
     * code paired with the wrong API would throw ClassCastException on the main thread.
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
                        // With a null result or a detached view the response is dropped and no
                        // callback runs.
                        if (httpResult == null || !isViewAttached()) return;
                        switch (what) {
                            case DETAIL:
                                // Example: getBrokeDetail passes DETAIL (0), so this branch casts
                                // the data to BrokeListBean.DataBean.
                                getView().onGetBrokeDetail((BrokeListBean.DataBean) httpResult.getData());
                                break;
                            case COMMENT:
                                getView().onGetComment((CommentBean) httpResult.getData());
                                break;
                            case LIKE:
                                getView().onSuccessLike();
                                break;
                            default:
                                // Reached by ADD_COMMENT (2), the only code without its own case.
                                getView().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The error is passed on unchanged. If the view is already detached, it is
                        // lost.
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
