/*
 * Serves the feed screens: list, single item, comments, adding a comment, liking and deleting.
 * Each public method turns a string map into a JSON body, calls the matching API with a request
 * code, and request delivers the result on the main thread. The switch there casts getData to the
 * type the code expects: FriendBean for a page, DynamicVideosBean for one item, CommentBean for
 * comments. Likes end in onSuccessLike, while adding a comment and deleting both end in onSuccess.
 * Nothing is delivered to a detached view.
 */
package com.torrara.kdzf.mvp.presenter.friend;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.view.friend.IFriendView;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 朋友圈：列表、详情、评论、点赞、删除
 */
public class FriendPresenter extends BasePresenter<IFriendView> {

    /**
     * The media type of every request body built by body.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Six codes. ADD_COMMENT (3) and DELETE (5) have no case, so both land in the default branch
     * and produce the same onSuccess.
     */
    private static final int FRIEND = 0, DETAIL = 1, COMMENT = 2, ADD_COMMENT = 3, LIKE = 4, DELETE = 5;

    public FriendPresenter(MyApplication app) {
        super(app);
    }

    private RequestBody body(Map<String, String> map) {
        // GsonUtil writes the map as one JSON object, with every value as a string.
        return RequestBody.create(JSON, GsonUtil.GsonString(map));
    }

    public void getFriend(Map<String, String> map) {
        request(getAppComponent().getAPIService().getFriend(body(map)), FRIEND);
    }

    public void getFriendDetail(Map<String, String> map) {
        request(getAppComponent().getAPIService().getFriendDetail(body(map)), DETAIL);
    }

    /**
     * isblck chooses whether a spinner is shown first. Only onGetComment or onError can then let
     * the view hide it.
     */
    public void getComment(Map<String, String> map, boolean isblck) {
        if (isViewAttached() && isblck) {
            getView().showProgress();
        }
        request(getAppComponent().getAPIService().getComments(body(map)), COMMENT);
    }

    public void getAddComment(Map<String, String> map) {
        request(getAppComponent().getAPIService().getAddComments(body(map)), ADD_COMMENT);
    }

    public void getAddLike(Map<String, String> map) {
        // Its own LIKE code keeps the like result apart from the other write calls through
        // onSuccessLike.
        request(getAppComponent().getAPIService().getAddLike(body(map)), LIKE);
    }

    public void getDeleteDyn(Map<String, String> map) {
        // Uses DELETE, which shares onSuccess with ADD_COMMENT, so a view doing both cannot tell
        // them apart.
        request(getAppComponent().getAPIService().getDeleteDyn(body(map)), DELETE);
    }

    /**
     * The raw HttpResult bound makes getData return Object, so each branch casts. Sending a code
     * with the wrong API would throw ClassCastException on the main thread.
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
                        // A null result or a detached view drops the response without any
                        // callback.
                        if (httpResult == null || !isViewAttached()) return;
                        switch (what) {
                            case FRIEND:
                                // FRIEND (0) casts to FriendBean, the page wrapper around a list
                                // of DynamicVideosBean.
                                getView().onGetFriend((FriendBean) httpResult.getData());
                                break;
                            case DETAIL:
                                // A single item uses the same DynamicVideosBean type as the list
                                // entries.
                                getView().onFriendDetail((HomeBean.DynamicVideosBean) httpResult.getData());
                                break;
                            case COMMENT:
                                getView().onGetComment((CommentBean) httpResult.getData());
                                break;
                            case LIKE:
                                getView().onSuccessLike();
                                break;
                            // Reached by ADD_COMMENT and DELETE, which have no case of their own.
                            default:
                                getView().onSuccess();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The throwable is forwarded unchanged, and only while a view is attached.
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
