/*
 * A screen that uses the login layout, binds its title view and creates a LoginPresenter. Every
 * ILoginView callback, initUI, initData and the click handler for to_getPhoneCode have empty
 * bodies, so the screen only shows its layout.
 */
package com.torrara.kdzf.mvp.activity.news;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import java.util.ArrayList;
import java.util.List;

public class TestActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.title)
    TextView title;
    @Override
    public int getRootViewId() {
        // Inflates the same layout the login screen resource provides, which must contain title
        // and to_getPhoneCode for binding to succeed.
        return R.layout.activity_login;
    }
    List<String> list=new ArrayList<>();
    @Override
    public void initUI() {
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills title and connects clicks on to_getPhoneCode to onViewClicked.
        ButterKnife.bind(this);
    }
    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetLogin(UserInfoBean s) {

    }

    @Override
    public void onGetCode(String s) {

    }

    @OnClick(R.id.to_getPhoneCode)
    public void onViewClicked() {

    }


}
