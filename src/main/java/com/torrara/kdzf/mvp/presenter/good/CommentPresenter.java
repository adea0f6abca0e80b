/*
 * Handles comment and like requests for an attached ICommentView: getComment fetches comment data,
 * getAddComment and getAddLike post JSON bodies, and getAddHouseComment uploads a form with
 * compressed images. getAddHouseComment runs in two passes. The first pass saves the map and paths
 * and starts imageCompress, whose two worker threads each post MSG_UPDATE_TWO. Once the handler
 * has seen both messages, it joins the halves into filesByte and calls getAddHouseComment again,
 * which then builds the multipart body from those bytes. All requests run on the RxJava io
 * scheduler and report on the Android main thread.
 */
package com.torrara.kdzf.mvp.presenter.good;

import android.os.Handler;
import android.os.Message;

import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.view.good.ICommentView;
import com.torrara.kdzf.util.ImageUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CommentPresenter extends BasePresenter<ICommentView> {
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * MSG_UPDATE_TWO is the tag getAddHouseComment passes to imageCompress and the case the
     * handler switches on.
     */
    private static final int MSG_UPDATE_ONE = 1;
    private static final int MSG_UPDATE_TWO = 2;
    /**
     * Per-half byte lists filled by the two compression threads, each cleared by its own thread
     * before it fills it.
     */
    List<byte[]> temp1 = new ArrayList<>();
    List<byte[]> temp2 = new ArrayList<>();
    /**
     * Serves as getAddHouseComment's state flag: null means a new compression round must start,
     * and non-null with count 2 means the bytes are ready. It is set back to null after the body
     * is built.
     */
    List<byte[]> filesByte;
    int half;
    int count;

    /**
     * Saved by getAddHouseComment so the handler can call it again with the same data after
     * compression.
     */
    private Map<String, String> map;
    private List<String> files;

    public CommentPresenter(MyApplication app) {
        super(app);
    }

    /**
     * isblck only decides whether progress is shown; the request and callbacks are the same either
     * way.
     */
    public void getComment(Map<String, String> map, boolean isblck) {
        if (isViewAttached() && isblck) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getComments(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<HttpResult<CommentBean>>() {
                    @Override
                    public void onError(Throwable e) {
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
                    public void onNext(HttpResult<CommentBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onGetComment(userBeanHttpResult.getData());
                            }
                        }
                    }

                });
    }

    /**
     * No-argument Handler: it runs on the Looper of the thread that created the presenter, so
     * count is incremented there, one message at a time.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TWO:
                    count++;
                    // Second message: both halves are stored, so temp1 then temp2 are appended,
                    // keeping the bytes in path order, and the upload pass starts with the saved
                    // map and paths.
                    if (count == 2) {
                        filesByte.addAll(temp1);
                        filesByte.addAll(temp2);
                        getAddHouseComment(map, files);
                    } else {
                        System.out.println("time--------------完成一个...");
                    }
                    break;
            }
        }
    };


    public void getAddHouseComment(Map<String, String> map, List<String> files) {
        // Stored on every call, so a call made while compression is running replaces the data the
        // handler later sends.
        this.map = map;
        this.files = files;
        // First pass: there are no bytes yet, so it compresses and returns without showing
        // progress; the handler re-enters this method when both workers finish.
        if (filesByte == null) {
            imageCompress(MSG_UPDATE_TWO, files);
        } else if (count == 2) {
            if (isViewAttached()) {
                getView().showProgress();
            }
            OkHttpManager.Param[] params = TimeUtils.fromMapToParams(map);
            OkHttpManager.Param[] valparams = TimeUtils.validateParam(params);
            MultipartBody.Builder builder = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM);
            for (OkHttpManager.Param param : valparams) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                        RequestBody.create(MediaType.parse("image/png"), param.value));
            }
            if (files != null) {
                RequestBody fileBody;
                for (int i = 0; i < files.size(); i++) {
                    File file = new File(files.get(i));
                    String fileName = file.getName();
                    // Takes the compressed bytes at the same index as the path, with the MIME type
                    // guessed from the original file name. Example: with three paths, half is 1,
                    // so filesByte holds temp1[0] then temp2[0] and temp2[1], matching paths 0, 1
                    // and 2.
                    fileBody = RequestBody.create(MediaType.parse(TimeUtils.guessMimeType(fileName)), filesByte.get(i));
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + files.get(i) + "\"; filename=\"" + fileName + "\""), fileBody);
                }
            }
            // Cleared before sending, so the next call starts a new compression round instead of
            // reusing these bytes.
            filesByte = null;
            RequestBody requestBody = builder.build();

            getAppComponent().getAPIService().getAddHouseComments(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new io.reactivex.Observer<HttpResult>() {
                        @Override
                        public void onError(Throwable e) {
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
                        public void onNext(HttpResult userBeanHttpResult) {
                            if (userBeanHttpResult != null) {
                                if (isViewAttached()) {
                                    getView().onSuccess();
                                }
                            }
                        }

                    });
        }
    }

    /**
     * Posts the map as JSON and reports onSuccess; unlike getAddHouseComment, it sends no file
     * parts.
     */
    public void getAddComment(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getAddComments(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<HttpResult>() {
                    @Override
                    public void onError(Throwable e) {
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
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onSuccess();
                            }
                        }
                    }

                });
    }

    /**
     * Uses the same JSON request pattern as getAddComment, sent to the like endpoint.
     */
    public void getAddLike(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent().getAPIService().getAddLike(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<HttpResult>() {
                    @Override
                    public void onError(Throwable e) {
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
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onSuccess();
                            }
                        }
                    }

                });
    }

    // Compresses the images in two halves on separate threads; the handler continues once both are done.
    private void imageCompress(final int tag, final List<String> files) {
        count = 0;
        filesByte = new ArrayList<>();
        // Integer division: four paths give half 2, two per thread; three paths give half 1, so
        // the second thread takes the extra path; one path leaves the first thread with nothing,
        // yet it still posts its message.
        half = files.size() / 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                temp1.clear();
                for (int i = 0; i < half; i++) {
                    long time1 = System.currentTimeMillis();
                    // Each path is decoded to a bitmap and compressed with 1228 as the argument,
                    // and the results are appended in path order.
                    temp1.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------1--" + (System.currentTimeMillis() - time1));
                }
                handler.sendEmptyMessage(tag);
            }
        }).start();

        new Thread(new Runnable() {
            @Override
            public void run() {
                temp2.clear();
                for (int i = half; i < files.size(); i++) {
                    long time1 = System.currentTimeMillis();
                    temp2.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------2--" + (System.currentTimeMillis() - time1));
                }
                // Posted after the loop, so the handler sees this message only once the whole
                // second half is stored.
                handler.sendEmptyMessage(tag);
            }
        }).start();
    }
}
