/*
 * Presents a report screen: it fetches a house list and a code as JSON requests and submits a
 * report as a multipart form mixing text fields and compressed images, with results and errors
 * going to the attached IReportView. getReport runs twice per submission. The first call stores
 * the map and paths and starts imageCompress, whose two threads compress the halves of the list
 * and message the handler. After the second message, the handler merges the halves into filesByte
 * and calls getReport again to build and send the form. filesByte, count, temp1, temp2, map and
 * files carry state between those calls.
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
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.view.good.IReportView;
import com.torrara.kdzf.util.ImageUtils;

import io.reactivex.Observer;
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

public class ReportPresenter extends BasePresenter<IReportView> {
    public ReportPresenter(MyApplication app) {
        super(app);
    }

    /**
     * Media type for the JSON bodies of getHouseChar and getCode.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");


    /**
     * Posts the map to the getHouseClar endpoint and passes the returned HouseCharBean list to
     * onAddHouse.
     */
    public void getHouseChar(Map<String, String> map) {
        if (isViewAttached())
            getView().showProgress();
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getHouseClar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HouseCharBean>>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<HouseCharBean>> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached())
                            getView().onAddHouse(userBeanHttpResult.getData());
                    }
                });
    }


    /**
     * A first call with filesByte null only starts compression; the handler's replay, with
     * filesByte filled, builds and sends the form.
     */
    public void getReport(Map<String, String> map, List<String> files) {
        // Calls that arrive while a compression round is unfinished are ignored.
        if (filesByte != null && count < 2) {
            return;
        }
        // Both are stored because the handler replays getReport with these fields, not with fresh
        // arguments.
        this.map = map;
        this.files = files;
        if (filesByte == null) {
            // Tag 2 equals MSG_UPDATE_TWO, the only code this class's handler acts on.
            imageCompress(2, files);
        } else {
            // The map becomes a Param array via TimeUtils.fromMapToParams, and that array is
            // replaced by what TimeUtils.validateParam returns.
            OkHttpManager.Param[] params = TimeUtils.fromMapToParams(map);
            params = TimeUtils.validateParam(params);
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            // Each text field becomes a part named by its key with no filename, its body created
            // with the image/png media type as written.
            for (OkHttpManager.Param param : params) {
                builder.addPart(
                        Headers.of("Content-Disposition", "form-data; name=\"" + param.key + "\""),
                        RequestBody.create(MediaType.parse("image/png"), param.value));
            }
            // Image parts follow the text parts; index i pairs the path with its compressed bytes
            // because temp1 is merged before temp2.
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    File file = new File(files.get(i));
                    String fileName = file.getName();
                    RequestBody fileBody = RequestBody.create(MediaType.parse(TimeUtils.guessMimeType(fileName)), filesByte.get(i));
                    builder.addPart(
                            Headers.of("Content-Disposition", "form-data; name=\"" + files.get(i) + "\"; filename=\"" + fileName + "\""),
                            fileBody);
                }
            }
            // Reset so a later submission recompresses instead of reusing these bytes.
            filesByte = null;
            RequestBody requestBody = builder.build();

            if (isViewAttached())
                getView().showProgress();
            getAppComponent()
                    .getAPIService()
                    .getReport(requestBody)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<HttpResult>() {
                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached())
                                getView().onError(e);
                        }

                        @Override
                        public void onComplete() {


                        }

                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(HttpResult userBeanHttpResult) {
                            // The response body is not read; the view is only told that the report
                            // went through.
                            if (userBeanHttpResult != null && isViewAttached())
                                getView().onReport();
                        }
                    });
        }

    }

    /**
     * Posts the map as JSON and hands the returned string to onCode.
     */
    public void getCode(Map<String, String> map) {
        if (isViewAttached())
            getView().showProgress();
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getCode(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            getView().onError(e);
                    }

                    @Override
                    public void onComplete() {


                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached())
                            getView().onCode(userBeanHttpResult.getData());
                    }
                });
    }


    /**
     * Compressed image bytes in path order, null outside a submission.
     */
    List<byte[]> filesByte;
    List<byte[]> temp1 = new ArrayList<>();
    List<byte[]> temp2 = new ArrayList<>();
    private List<String> files;
    private Map<String, String> map;
    private static final int MSG_UPDATE_ONE = 1;
    private static final int MSG_UPDATE_TWO = 2;
    /**
     * Reports received in the current round; the form is sent when it reaches 2.
     */
    int count;
    /**
     * Bound to the Looper of the thread that constructs the presenter, so the merge and the
     * replayed getReport run there.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TWO:
                    count++;
                    if (count == 2) {//两个线程都执行完毕
                        filesByte.addAll(temp1);
                        filesByte.addAll(temp2);
                        getReport(map, files);
                    } else {
                        System.out.println("time--------------完成一个...");
                    }

                    break;

            }
        }
    };
    /**
     * Split point; for example, 4 paths give j = 2, so each worker compresses two images.
     */
    int j;

    /**
     * Resets count, allocates filesByte and starts two threads that compress [0, j) into temp1 and
     * [j, size) into temp2.
     */
    private void imageCompress(int tag, List<String> files) {
        count = 0;
        filesByte = new ArrayList<>();
        j = files.size() / 2;
        new Thread(new Runnable() {
            @Override
            public void run() {
                temp1.clear();
                for (int i = 0; i < j; i++) {
                    long s = System.currentTimeMillis();
                    temp1.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------1--" + (System.currentTimeMillis() - s));
                }
                // Sends one message with code tag once this half is done.
                handler.sendEmptyMessage(tag);
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                temp2.clear();
                for (int i = j; i < files.size(); i++) {
                    long s = System.currentTimeMillis();
                    temp2.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------2--" + (System.currentTimeMillis() - s));
                }
                handler.sendEmptyMessage(tag);
            }
        }).start();
    }
}
