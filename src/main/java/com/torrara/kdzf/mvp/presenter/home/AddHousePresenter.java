/*
 * Drives the add-house screen: each public method sends one request to the API service and hands
 * the result to the attached IAddHouseView. Single requests post a Gson-built JSON body, run on
 * the io scheduler and deliver on the Android main thread. The two upload paths, getUpImg and
 * getAdd, run in two passes. The first call stores its arguments, compresses every image on two
 * worker threads through imageCompress, and returns. The handler counts both workers' finish
 * messages, then calls the same method again; it now finds filesByte filled, builds a multipart
 * form and clears filesByte. Calls that arrive while compression is running are dropped.
 */
package com.torrara.kdzf.mvp.presenter.home;

import android.os.Handler;
import android.os.Message;

import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.home.IAddHouseView;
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

public class AddHousePresenter extends BasePresenter<IAddHouseView> {
    /**
     * Content type for the JSON bodies built from Gson strings; every request that is not an
     * upload uses it.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Message codes sent by the compression threads; the code decides which method the handler
     * re-enters once both threads are done: MSG_UPDATE_ONE resumes getUpImg and MSG_UPDATE_TWO
     * resumes getAdd.
     */
    private static final int MSG_UPDATE_ONE = 0x001;
    private static final int MSG_UPDATE_TWO = 0x002;

    /**
     * Arguments of the pending upload, stored on the first pass so the handler can replay the call
     * after compression.
     */
    private List<String> files;
    private Map<String, String> map;
    /**
     * Compressed image bytes in the same order as files. Null means no compression has started,
     * non-null with count below 2 means compression is running, and it goes back to null once a
     * form is built.
     */
    List<byte[]> filesByte;

    /**
     * Output of the two worker threads: temp1 holds the images before index j, temp2 the rest, and
     * each thread clears its own list before filling it.
     */
    List<byte[]> temp1 = new ArrayList<>();
    List<byte[]> temp2 = new ArrayList<>();
    /**
     * Split index, half the file count rounded down; for 5 files j is 2, so the first thread takes
     * indices 0-1 and the second takes 2-4.
     */
    int j;

    public AddHousePresenter(MyApplication myApplication) {
        super(myApplication);
    }

    /**
     * Posts param as JSON to getHouseClar and passes the returned list to the view's onAddHouse; a
     * null result is ignored and errors go to onError.
     */
    public void getHouseChar(Map<String, String> param) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(param));
        getAppComponent().getAPIService().getHouseClar(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<HouseCharBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<HouseCharBean>> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            // Checked again on delivery because the view may have detached while
                            // the request was in flight.
                            if (isViewAttached()) {
                                getView().onAddHouse(userBeanHttpResult.getData());
                            }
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

    /**
     * Uploads the images at the given paths as one multipart form and gives the returned list of
     * strings to onUpImg.
     */
    public void getUpImg(List<String> files) {
        // Compression is running (bytes allocated but fewer than two threads done), so this call
        // is discarded, not queued.
        if (filesByte != null && count < 2) {
            return;
        }
        this.files = files;
        // First pass: start compression and return; the handler calls back here with the same list
        // once both halves are ready.
        if (filesByte == null) {
            imageCompress(MSG_UPDATE_ONE, files);
            return;
        }
        MultipartBody.Builder mbody = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (files != null) {
            // Index i of files matches index i of filesByte because the handler appends temp1
            // before temp2. Each part is named with the full path, carries the base name as its
            // filename, and gets a MIME type that TimeUtils.guessMimeType derives from that name.
            for (int i = 0; i < files.size(); i++) {
                File temp = new File(files.get(i));
                String uploadPath = temp.getName();
                RequestBody body = RequestBody.create(MediaType.parse(TimeUtils.guessMimeType(uploadPath)), filesByte.get(i));
                mbody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + files.get(i) + "\"; filename=\"" + uploadPath + "\""), body);
            }
        }
        // Cleared before sending, so the next call to either upload method starts a fresh
        // compression pass.
        filesByte = null;
        // OkHttp's MultipartBody needs at least one part, so an empty files list makes build throw
        // here.
        RequestBody requestBody = mbody.build();

        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getUpImg(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<List<String>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<List<String>> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onUpImg(userBeanHttpResult.getData());
                            }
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

    /**
     * Submits a new house: text fields from params plus the compressed images in one multipart
     * form, with the created house data delivered to onAddHouse. It uses the same two-pass
     * compression as getUpImg, and params is also stored so the handler can replay the call.
     */
    public void getAdd(Map<String, String> params,List<String> files) {
        if (filesByte != null && count < 2) {
            return;
        }
    this.map = params;
    this.files = files;
        if (filesByte == null) {
            imageCompress(MSG_UPDATE_TWO, files);
            return;
        }
        // The map is turned into an OkHttpManager.Param array and passed through
        // TimeUtils.validateParam; each entry then becomes a form field named by its key.
        OkHttpManager.Param[] params1 = TimeUtils.fromMapToParams(params);
        OkHttpManager.Param[] param = TimeUtils.validateParam(params1);
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        for (int i = 0, length = param.length; i< length; i++) {
            OkHttpManager.Param p = param[i];
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + p.key + "\""), RequestBody.create(MediaType.parse("image/png"), p.value));
        }
        // Image parts follow the text fields and are paired by index with filesByte, as in
        // getUpImg.
        if (files != null) {
            for (int i = 0; i < files.size(); i++) {
                File temp = new File(files.get(i));
                String uploadPath = temp.getName();
                RequestBody body = RequestBody.create(MediaType.parse(TimeUtils.guessMimeType(uploadPath)), filesByte.get(i));
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + files.get(i) + "\"; filename=\"" + uploadPath + "\""), body);
            }
        }
        filesByte = null;
        RequestBody requestBody = builder.build();

        if (isViewAttached()) {
            getView().showProgress();
        }
        getAppComponent().getAPIService().getAddHouse(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseListBean.DataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HouseListBean.DataBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onAddHouse(userBeanHttpResult.getData());
                            }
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

    /**
     * Posts params as JSON to getHouseDetail and hands the detail bean to onHouseDetail.
     */
    public void getHouseDetail(Map<String, String> params) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(params));
        getAppComponent().getAPIService().getHouseDetail(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<HouseDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<HouseDetailBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onHouseDetail(userBeanHttpResult.getData());
                            }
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

    /**
     * Fetches the user record through getUserInfo and passes the UserBean to onGetUserInfo.
     */
    public void getUserInfo(Map<String, String> param) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(param));
        getAppComponent().getAPIService().getUserInfo(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean.UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean.UserBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onGetUserInfo(userBeanHttpResult.getData());
                            }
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

    /**
     * Deletes an image on the server. position is not sent; it is echoed back to onDelete so the
     * view knows which item the request was for. Any non-null result counts as success, whatever
     * its content.
     */
    public void getDeleteImg(Map<String, String> param,final int position) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(param));
        getAppComponent().getAPIService().getDeleteImg(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onDelete(position);
                            }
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

    /**
     * Posts param to the getHouseStatus endpoint and reports onShareSuccess for any non-null
     * result.
     */
    public void getShare(Map<String, String> param) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody body = RequestBody.create(JSON, GsonUtil.GsonString(param));
        getAppComponent().getAPIService().getHouseStatus(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            if (isViewAttached()) {
                                getView().onShareSuccess();
                            }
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

    /**
     * Number of compression threads that have reported back; it is reset to 0 when compression
     * starts and compared with 2 by the handler and by the upload guards.
     */
    int count;

    /**
     * Compresses each file on two background threads, the first over indices below j and the
     * second over the rest, and has each thread post tag to the handler when its half is done.
     * count and filesByte are reset first so the upload guards see compression as running.
     */
    private  void imageCompress(final int tag,final List<String> files) {
        count = 0;
        filesByte = new ArrayList<>();
        j = files.size() / 2;

        new Thread(new Runnable() {
            @Override
            public void run() {
                temp1.clear();
                for (int i = 0; i < j; i++) {
                    long start = System.currentTimeMillis();
                    // ImageUtils.getBitmap loads the file and compressImage returns the compressed
                    // bytes; the printed time covers a single image.
                    temp1.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------1--" + (System.currentTimeMillis() - start));
                }
                handler.sendEmptyMessage(tag);
            }
        }).start();
        new Thread(new Runnable() {
            @Override
            public void run() {
                temp2.clear();
                // With an empty list both loops run zero times, yet both threads still post their
                // message, so the handler still re-enters the upload method.
                for (int i = j; i < files.size(); i++) {
                    long start = System.currentTimeMillis();
                    temp2.add(ImageUtils.compressImage(1228, ImageUtils.getBitmap(files.get(i))));
                    System.out.println("time---------------2--" + (System.currentTimeMillis() - start));
                }
                handler.sendEmptyMessage(tag);
            }
        }).start();
    }

    /**
     * Receives the workers' messages on the looper of the thread that created the presenter, so
     * count and filesByte change only on that one thread. The second message of a pass appends
     * temp1 then temp2 to restore file order and re-enters the method picked by the message code;
     * the first message only logs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_ONE:
                    count++;
                    // Reached once per pass; with count now 2 the re-entered method passes its
                    // guard and builds the form.
                    if (count == 2) {
                        filesByte.addAll(temp1);
                        filesByte.addAll(temp2);
                        getUpImg(files);
                    } else {
                        System.out.println("time--------------完成一个...");
                    }
                    break;
                case MSG_UPDATE_TWO:
                    count++;
                    if (count == 2) {
                        filesByte.addAll(temp1);
                        filesByte.addAll(temp2);
                        getAdd(map, files);
                    } else {
                        System.out.println("time--------------完成一个...");
                    }
                    break;
            }
        }
    };
}
