/*
 * Lets the user bind a phone number or replace the current one. The user requests an SMS code and
 * submits it with the stored token through UpPhonePresenter. The mode follows the "phone" intent
 * extra read in initUI. With a number, the screen shows it masked and is titled as a change;
 * without one, it hides that row. A successful change returns result code 2 to the caller and
 * closes the screen.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.presenter.mine.UpPhonePresenter;
import com.torrara.kdzf.mvp.view.mine.IUpPhoneView;
import com.torrara.kdzf.util.TCUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定/修改手机号
 */

public class UpdatePhoneActivity extends BaseActivity<IUpPhoneView, UpPhonePresenter> implements IUpPhoneView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.phone_edit)
    EditText phone_edit;
    @BindView(R.id.yzm)
    EditText yzm;
    @BindView(R.id.yzm_tv)
    TextView yzm_tv;
    @BindView(R.id.line_phone)
    LinearLayout line_phone;
    @BindView(R.id.phone_text)
    TextView phone_text;
    /**
     * Current number from the launching intent. Null or empty means bind mode.
     */
    String phone = "";

    @Override
    public int getRootViewId() {
        return R.layout.activity_upphone;
    }

    @Override
    public void initUI() {
        phone = getIntent().getStringExtra("phone");
        black.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(phone)) {
            title.setText("修改手机号");
            if(StringUtils.isNotEmpty(phone)){
                TextUtils.SetText(phone_text,StringUtils.subPhoneStr(phone));
            }

        } else {
            title.setText("绑定手机号");
            line_phone.setVisibility(View.GONE);
        }


    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Guarded because e.getMessage() would throw on a null error.
        if (e != null) {
            tokenit(e.getMessage());
        }
    }

    @Override
    @NonNull
    public UpPhonePresenter createPresenter() {
        return new UpPhonePresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.yzm_tv, R.id.btn_ok, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.yzm_tv:

                // isPhone gets the context and the input field, so it checks the typed number
                // itself. The code request and TCUtils.startTimer on yzm_tv, called with 60 and 1,
                // run only when the check passes. They run right after sending, not after onCode
                // confirms the send.
                if (StringUtils.isPhone(context, phone_edit)) {
                    //获取验证码接口
                    Map<String, String> map = new HashMap<>();
                    map.put("phonenum", phone_edit.getText().toString());
                    getPresenter().getCode(map);
                    TCUtils.startTimer(yzm_tv, "重新获取", 60, 1);
                }

                break;
            case R.id.btn_ok:
                // Checks run in order, phone then code, so only the first problem is reported. The
                // code is only checked for being non-empty here.
                if (!StringUtils.isPhone(context, phone_edit)) {
                    toast("请填写正确手机号");
                } else if (!StringUtils.isNotEmpty(yzm.getText())) {
                    toast("请填写验证码");
                } else {
                    Map<String, String> map = new HashMap<>();
                    // Token, new number and code go in one request. The outcome arrives in
                    // onUpPhone or onError.
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("phonenum", phone_edit.getText().toString());
                    map.put("msgcode", yzm.getText().toString());
                    getPresenter().getUpPhone(map);
                }

                break;
        }
    }

    @Override
    public void onUpPhone() {
        toast("修改成功");
        Intent intent = new Intent();
        // Result code 2 with an empty intent tells the caller the number changed. The new number
        // itself is not passed back.
        setResult(2, intent);
        finish();
    }

    @Override
    public void onCode(String code) {
        toast("验证码发送成功");

    }
}
