/*
 * Loads and updates the user's profile, uploads images, and hosts the package-private helpers
 * files and call that other presenters in this package import statically. call shows the view's
 * progress, subscribes on the IO scheduler, observes on the main thread, and passes each non-null
 * result to a consumer only while the view is attached. files appends one image part per local
 * path to a multipart builder. getUpdateInfo uses it to choose between a JSON body and a mixed
 * multipart form.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.mine.IMineView;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 个人资料：查询、上传图片、修改
 */
public class UserInfoPresenter extends BasePresenter<IMineView> {

    /**
     * Imported statically by sibling presenters for their JSON bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public UserInfoPresenter(MyApplication application) {
        super(application);
    }

    public void getUserInfo(Map<String, String> map) {
        call(this, getAppComponent().getAPIService().getUserInfo(RequestBody.create(JSON, GsonUtil.GsonString(map))),
                r -> getView().onGetUserInfo(r.getData()));
    }

    public void getUpImg(List<String> files) {
        call(this, getAppComponent().getAPIService().getUpImg(files(new MultipartBody.Builder().setType(MultipartBody.FORM), files).build()),
                r -> getView().onUpImg(r.getData()));
    }

    /** 修改资料；files 为要一并上传的本地图片（已上传的地址放在 map 里时传空列表） */
    public void getUpdateInfo(Map<String, String> map, List<String> files) {
        RequestBody body;
        // With no files the map goes as JSON. Otherwise each map entry becomes a plain form field
        // beside the image parts, all in one multipart body.
        if (files == null || files.isEmpty()) {
            body = RequestBody.create(JSON, GsonUtil.GsonString(map));
        } else {
            MultipartBody.Builder mbody = files(new MultipartBody.Builder().setType(MultipartBody.FORM), files);
            for (Map.Entry<String, String> e : map.entrySet()) {
                mbody.addFormDataPart(e.getKey(), e.getValue());
            }
            body = mbody.build();
        }
        call(this, getAppComponent().getAPIService().getUpdateInfo(body), r -> getView().onSuccess());
    }

    /** 图片按本地路径命名，文件名取路径最后一段 */
    static MultipartBody.Builder files(MultipartBody.Builder mbody, List<String> files) {
        for (String path : files) {
            File file = new File(path);
            // The part name is the full path and the filename its last segment, e.g.
            // /sdcard/a/b.jpg gives name /sdcard/a/b.jpg and filename b.jpg. Every part is sent as
            // image/png whatever the file holds.
            mbody.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + path + "\"; filename=\"" + file.getName() + "\""),
                    RequestBody.create(MediaType.parse("image/png"), file));
        }
        return mbody;
    }

    /** 发出请求：结果交给 next，失败交给界面的 onError（本包的 presenter 共用） */
    static <T> void call(final BasePresenter<?> p, Observable<T> observable, final Consumer<T> next) {
        // Progress is only shown when a view is attached at call time.
        if (p.isViewAttached()) {
            p.getView().showProgress();
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(T result) {
                        // Callers' lambdas call getView() without checks and rely on this attached
                        // test.
                        if (result != null && p.isViewAttached()) {
                            try {
                                next.accept(result);
                            } catch (Exception e) {
                                // Consumer.accept declares Exception, so any exception from the
                                // callback is rethrown unchecked.
                                throw new RuntimeException(e);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (p.isViewAttached()) {
                            p.getView().onError(e);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
