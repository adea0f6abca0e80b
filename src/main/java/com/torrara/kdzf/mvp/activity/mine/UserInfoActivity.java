/*
 * Profile screen for the avatar, the nickname and phone binding. initData loads the profile
 * through UserInfoPresenter. A picked image is uploaded and its returned URL is saved as headimg,
 * while the nickname is saved from the OK button; both saves go through update. The parentview
 * overlay appears whenever a request starts and is hidden in onGetUserInfo, onSuccess and onError.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.UserInfoPresenter;
import com.torrara.kdzf.mvp.view.mine.IMineView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;
import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * 个人资料：头像、昵称，绑定/修改手机号
 */
public class UserInfoActivity extends BaseActivity<IMineView, UserInfoPresenter> implements IMineView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.nickname_edit)
    EditText nicknameEdit;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.parentview)
    View parentview;
    /**
     * Last phone number from the server, empty until the profile loads; it goes to the phone
     * screen under the phone key.
     */
    private String phone = "";

    @Override
    public int getRootViewId() {
        return R.layout.userinfo_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        title.setText("个人资料");
    }

    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("token", "" + SPStorage.getCurrentToken());
        getPresenter().getUserInfo(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(getApp());
    }

    @OnClick({R.id.black, R.id.user_img, R.id.user_phone, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.user_img:
                // Request code 1 marks the single-image picker result in onActivityResult; the
                // picker also offers the camera.
                MultiImageSelector.create().showCamera(true).single().start(this, 1);
                break;
            case R.id.user_phone://绑定/修改手机号
                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                // Request code 2 marks the phone screen; only result code 2 from it makes
                // onActivityResult reload the profile.
                Forward.forwardForSesult(this, bundle, UpdatePhoneActivity.class, 2);
                break;
            case R.id.btn_ok:
                if (StringUtils.isEmpty(nicknameEdit.getText())) {
                    toast("请填写昵称");
                } else {
                    update("nickname", nicknameEdit.getText().toString());
                }
                break;
        }
    }

    /**
     * Sends one changed field together with the token and an empty image list, so a single call
     * saves either the nickname or the avatar URL.
     */
    private void update(String key, String value) {
        Map<String, String> map = new HashMap<>();
        map.put("token", "" + SPStorage.getCurrentToken());
        map.put(key, value);
        getPresenter().getUpdateInfo(map, new ArrayList<String>());
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored; otherwise the chosen paths go to the presenter for
        // upload.
        if (requestCode == 1 && data != null) {
            getPresenter().getUpImg(data.getStringArrayListExtra(MultiImageSelector.EXTRA_RESULT));
            parentview.setVisibility(View.VISIBLE);
        } else if (requestCode == 2 && resultCode == 2) {
            initData();
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean s) {
        parentview.setVisibility(View.GONE);
        phone = s.getPhonenum();
        // Only a non-empty number overwrites the stored phone, so an account without one keeps any
        // phone saved earlier.
        if (StringUtils.isNotEmpty(phone)) {
            SPStorage.setCurrentUserPhone(phone);
        }
        GlideUtil.into(context, s.getHeadimg(), userImg, R.mipmap.touxiang);
        TextUtils.SetEditText(nicknameEdit, s.getNickname());
        // Shows the number through subPhoneStr, or the bind prompt when the account has no phone.
        userPhone.setText(StringUtils.isNotEmpty(phone) ? "手机号  " + StringUtils.subPhoneStr(phone) : "绑定手机号");
    }

    @Override
    public void onUpImg(List<String> s) {
        if (s != null && !s.isEmpty()) {
            // Shows the first uploaded URL at once, then saves it as headimg; an empty or null
            // list changes nothing.
            GlideUtil.into(context, s.get(0), userImg, R.mipmap.touxiang);
            update("headimg", s.get(0));
        }
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        toast("修改成功");
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }
}
