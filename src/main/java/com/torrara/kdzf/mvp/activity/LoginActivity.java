/*
 * Login screen where the user enters a phone number, asks for an SMS code and logs in with both.
 * Clicks build form maps that go through LoginPresenter. Its callbacks either show the code reply
 * text or, after login, save the session into SPStorage and move on to MainActivity.
 */
package com.torrara.kdzf.mvp.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;
import com.torrara.kdzf.util.TCUtils;

import java.util.HashMap;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 手机号 + 短信验证码登录
 */
public class LoginActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_edit)
    EditText phoneEdit;
    @BindView(R.id.code_edit)
    EditText codeEdit;
    @BindView(R.id.to_getPhoneCode)
    TextView toGetPhoneCode;

    @Override
    public int getRootViewId() {
        return R.layout.activity_login;
    }

    @Override
    public void initUI() {
        title.setText(R.string.login);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @OnClick({R.id.to_getPhoneCode, R.id.to_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_getPhoneCode:
                // The code request is sent, and the resend timer started, only when
                // StringUtils.isPhone accepts the number; otherwise nothing is sent.
                if (StringUtils.isPhone(context, phoneEdit)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phonenum", phoneEdit.getText().toString());
                    getPresenter().getCode(map);
                    // The countdown starts as soon as the request is sent, not when the reply
                    // arrives.
                    TCUtils.startTimer(toGetPhoneCode, "重新获取", 60, 1);
                }
                break;
            case R.id.to_login:
                // The checks run in order and stop at the first failure: first a bad phone number,
                // then an empty code. Only when both pass are phonenum and msgcode sent.
                if (!StringUtils.isPhone(context, phoneEdit)) {
                    toast("请填写正确手机号");
                } else if (!StringUtils.isNotEmpty(codeEdit.getText())) {
                    toast("请填写验证码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("phonenum", phoneEdit.getText().toString());
                    map.put("msgcode", codeEdit.getText().toString());
                    getPresenter().getLogin(map);
                }
                break;
        }
    }

    @Override
    public void onGetLogin(UserInfoBean userInfoBean) {
        UserInfoBean.UserBean user = userInfoBean.getUser();
        // Session values are written before forwarding, so the next screen starts with them
        // already stored.
        SPStorage.setCurrentToken(userInfoBean.getToken());
        SPStorage.setCurrentID(user.getId());
        SPStorage.setCurrentUserName(user.getRoleid() + "");
        SPStorage.setCurrentUserPhone(user.getPhonenum());
        // Falls back to level 1 when isPay is empty. For example, isPay "" stores "1", while isPay
        // "2" stores "2".
        SPStorage.setCurrentLevel(StringUtils.isNotEmpty(user.getIsPay()) ? user.getIsPay() : "1");
        SPStorage.setIsFirstUse(true);
        Forward.forwardAndFinished(this, MainActivity.class);
    }

    @Override
    public void onGetCode(String s) {
        toast(s);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
    }
}
