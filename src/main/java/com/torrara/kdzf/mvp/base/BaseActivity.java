/*
 * Base class for MVP activities. onCreate sets the layout from getRootViewId, binds views with
 * ButterKnife, and then calls initUI and initData in that order. tokenit shows an API error
 * message, and when the text is the login-expired message it also resets a stored flag and opens
 * LoginActivity.
 */
package com.torrara.kdzf.mvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.hannesdorfmann.mosby.mvp.MvpActivity;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<V extends BaseView, P extends BasePresenter<V>> extends MvpActivity<V, P> {

    /**
     * 登录失效时接口返回的提示
     */
    public static final String TOKEN_INVALID = "登录已失效，请重新登录";

    protected Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before the subclass hooks run, so initUI and initData can already use it.
        context = this;
        setContentView(getRootViewId());
        // Binding must come after setContentView so the annotated views exist. initUI runs after
        // binding, so bound fields are ready there.
        ButterKnife.bind(this);
        initUI();
        initData();
    }

    public abstract int getRootViewId();

    public abstract void initUI();

    public abstract void initData();

    public MyApplication getApp() {
        return (MyApplication) getApplication();
    }

    public void toast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 接口出错：提示信息；登录失效时清除登录状态并去登录
     */
    public void tokenit(String msg) {
        toast(msg);
        // Compares the whole message text for equality. Any other message only produces the toast.
        if (TOKEN_INVALID.equals(msg)) {
            // Clears the stored first-use flag and starts LoginActivity. This activity stays in
            // the back stack because finish is not called.
            SPStorage.setIsFirstUse(false);
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
