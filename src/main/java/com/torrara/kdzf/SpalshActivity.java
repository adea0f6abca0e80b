/*
 * Splash screen that waits three seconds before moving on. initUI queues message 1 with a 3000 ms
 * delay. When it arrives, the stored first-use flag picks MainActivity or LoginActivity. onDestroy
 * drops the pending message, so leaving the splash early does not launch the next screen.
 */
package com.torrara.kdzf;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;

import com.lorbenex.shop.common.util.Forward;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;

public class SpalshActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {


    //启动页延时跳转handler
    private Handler sHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // When true, Forward opens MainActivity. When false, LoginActivity starts and
                    // this activity finishes explicitly.
                    if (SPStorage.getIsFirstUse()) {
                        Forward.forwardAndFinished(SpalshActivity.this, MainActivity.class);
                    } else {
                        startActivity(new Intent(SpalshActivity.this, LoginActivity.class));
                        finish();
                    }

                    break;
                default:

                    break;
            }
        }
    };

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.spalsh_activity;
    }

    @Override
    public void initUI() {

        // Message 1 is the only what value handleMessage acts on.
        sHandler.sendEmptyMessageDelayed(1, 3000);

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed message 1.
        sHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
