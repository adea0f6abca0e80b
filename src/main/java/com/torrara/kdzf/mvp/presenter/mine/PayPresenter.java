/*
 * Sends the getAliPay request, fetches user info for display or for silent caching, requests a
 * refund, and loads the bill list for an IPayView. Four methods follow the shared pattern: show
 * progress, post the map as JSON on the io scheduler, and pass the result or error to the attached
 * view on the main thread. getUserInfo2 differs: it shows no progress, never calls the view,
 * writes the phone number and level into SPStorage, and ignores errors. The two user-info methods
 * hit the same endpoint and differ only in where the result goes.
 */
package com.torrara.kdzf.mvp.presenter.mine;

import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.view.mine.IPayView;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PayPresenter extends BasePresenter<IPayView> {


    public PayPresenter(MyApplication application) {
        super(application);
    }

    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * The String payload is handed to onAliPay as received. This presenter neither inspects nor
     * parses it.
     */
    public void getAliPay(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getAliPay(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<String>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<String> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onAliPay(userBeanHttpResult.getData());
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
     * Reports the result to the view. getUserInfo2 uses the same endpoint but only updates local
     * storage.
     */
    public void getUserInfo(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean.UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean.UserBean> userBeanHttpResult) {

                        if (userBeanHttpResult != null && isViewAttached()) {
                            getView().onGetUserInfo(userBeanHttpResult.getData());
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

    // 静默刷新本地缓存的手机号和会员等级，不通知界面
    public void getUserInfo2(Map<String, String> map) {
        // There is no isViewAttached check and no showProgress call here. This can run with no
        // view at all and leaves the screen untouched.
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getUserInfo(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<UserInfoBean.UserBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<UserInfoBean.UserBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null) {
                            UserInfoBean.UserBean s=userBeanHttpResult.getData();
                            // Only a non-null payload is read. A reply with null data changes
                            // nothing in SPStorage.
                            if (s!=null){
                                // The phone is written only when non-empty. If the reply's
                                // phonenum is empty, the previously stored phone stays.
                                if (StringUtils.isNotEmpty(s.getPhonenum()))
                                    SPStorage.setCurrentUserPhone(s.getPhonenum());
                                // Unlike the phone, the level is overwritten whenever data is
                                // present. An isPay of "2" stores "2", and any isPay that fails
                                // isNotEmpty stores "1". An older stored level therefore never
                                // survives a reply with data.
                                if (StringUtils.isNotEmpty(s.getIsPay())){
                                    SPStorage.setCurrentLevel(s.getIsPay());
                                }else {
                                    SPStorage.setCurrentLevel("1");

                                }

                            }
                        }
                    }

                    // Failures are swallowed. The stored phone and level stay as they were and the
                    // view is not told.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }

    /**
     * Uses a raw HttpResult because only the arrival of a reply matters. Any non-null reply
     * triggers onSuccess, which carries no data.
     */
    public void getReund(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getReund(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // onSuccess is the same callback whatever the reply body says. Any
                            // outcome carried inside the HttpResult is not checked here.
                            getView().onSuccess();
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
     * The request goes to the getBillList endpoint with the map serialized like the other calls.
     */
    public void getBill(Map<String, String> map) {
        if (isViewAttached()) {
            getView().showProgress();
        }
        RequestBody requestBody = RequestBody.create(JSON, GsonUtil.GsonString(map));
        getAppComponent()
                .getAPIService()
                .getBillList(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<HttpResult<BillBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(HttpResult<BillBean> userBeanHttpResult) {
                        if (userBeanHttpResult != null && isViewAttached()) {
                            // The BillBean payload is handed to onGetBill without a null check.
                            // With no view attached, the reply is discarded.
                            getView().onGetBill(userBeanHttpResult.getData());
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
