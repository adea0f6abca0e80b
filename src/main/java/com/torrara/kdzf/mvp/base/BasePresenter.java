/*
 * Base presenter holding the application object and the component read from it at construction;
 * subclasses reach both through getters, and the attachment check logs its result before
 * delegating to the Mosby base class.
 */
package com.torrara.kdzf.mvp.base;

import com.lorbenex.shop.common.util.LogUtil;
import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.http.exception.AppComponent;

import javax.inject.Inject;

public class BasePresenter<V extends BaseView> extends MvpBasePresenter<V> {


    private MyApplication app;

    @Inject
    public BasePresenter(MyApplication app){
        this.app = app;
        mAppComponent = app.getAppCommponent();
    }



    /**
     * No initializer, so the value assigned in the constructor above is the one kept.
     */
    private AppComponent mAppComponent;

    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    public MyApplication getApp(){
        return app;
    }


    @Override
    public boolean isViewAttached() {
        LogUtil.d("isViewAttached:"+super.isViewAttached());
        return super.isViewAttached();
    }
}
