/*
 * Form for adding or editing a unit type, made up of a type chosen by picker, an area, a price and
 * one image. If the intent carries a HouseTypeVo under "bean", the fields are prefilled and the
 * title switches to edit mode. Tapping the image requests permissions, opens a single-image
 * selector with request code 5002, and uploads the chosen local path through the presenter.
 * onUpImg then stores the first returned value as url. On submit, the fields are validated in
 * order, a unit price is computed, and a new HouseTypeVo is returned under "bean" with result code
 * 2.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.HouseTypeVo;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.home.AddHousePresenter;
import com.torrara.kdzf.mvp.view.home.IAddHouseView;
import com.torrara.kdzf.util.EditTextJudgeNumberWatcher;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.nereo.multi_image_selector.MultiImageSelector;

public class AddApartMentActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.apartment_img)
    ImageView apartmentImg;
    @BindView(R.id.shi)
    EditText shi;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.area)
    EditText area;
    @BindView(R.id.title)
    TextView title;
    /**
     * Null means add mode; otherwise it supplies the initial values in initData.
     */
    private HouseTypeVo houseTypeVo;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        if (e != null) {
            tokenit(e.getMessage());
        }
        parentview.setVisibility(View.GONE);
        area.addTextChangedListener(new EditTextJudgeNumberWatcher(area));
        price.addTextChangedListener(new EditTextJudgeNumberWatcher(price));
    }

    /**
     * Local paths chosen in the selector; passed back as origin so the selector shows them
     * preselected, and used for the preview in onUpImg.
     */
    private ArrayList<String> stringList;

    @Override
    public int getRootViewId() {
        return R.layout.addapartment_activity;
    }

    /**
     * Image value that is submitted; it starts as the existing image in edit mode and is replaced
     * by the upload result.
     */
    private String url;

    @Override
    public void initUI() {
        // The field cannot be typed into; its text is set by the TimeUtils.TimeYear picker opened
        // on tap.
        shi.setCursorVisible(false);
        shi.setFocusable(false);
        shi.setFocusableInTouchMode(false);
        houseTypeVo = (HouseTypeVo) getIntent().getSerializableExtra("bean");
        stringList = new ArrayList<>();
        black.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        if (houseTypeVo != null) {
            title.setText("编辑户型");
            shi.setText(houseTypeVo.getType());
            TextUtils.SetEditText(area, houseTypeVo.getArea());
            TextUtils.SetEditText(price, houseTypeVo.getPrice());
            url = houseTypeVo.getImage();
            GlideUtil.into(context, houseTypeVo.getImage(), apartmentImg, R.mipmap.empty_photo);
        } else {
            title.setText("添加户型");
        }
    }

    @NonNull
    @Override
    public AddHousePresenter createPresenter() {
        return new AddHousePresenter(getApp());
    }

    @Override
    public void onAddHouse(List<HouseCharBean> houseVos) {

    }

    @Override
    public void onUpImg(List<String> AttIds) {
        // Hides the overlay shown when the upload started in onActivityResult.
        parentview.setVisibility(View.GONE);
        if (AttIds != null && AttIds.size() > 0) {
            // The preview loads the local path, while url takes the value returned by the upload;
            // an empty or null result changes neither.
            GlideUtil.into(context, stringList.get(0), apartmentImg, R.mipmap.empty_photo);
            url = AttIds.get(0);
        }
    }

    @Override
    public void onDelete(int potion) {

    }

    @Override
    public void onHouseDetail(HouseDetailBean houseDetailBean) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onShareSuccess() {

    }

    @Override
    public void onAddHouse(HouseListBean.DataBean houseId) {

    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    @OnClick({R.id.black, R.id.shi, R.id.btnSubmit, R.id.apartment_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apartment_img:
                ResPer();
                break;
            case R.id.shi:
                TimeUtils.TimeYear(shi, context);
                break;
            case R.id.btnSubmit:
                SetData();
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled selector returns null data, so the previous image and url are kept.
        if (data != null) {
            // Matches the request code passed to selector.start in ResPer.
            if (requestCode == 5002) {
                stringList.clear();
                stringList.addAll(data.getStringArrayListExtra("select_result"));
                // Upload only starts when at least one path came back; the overlay stays visible
                // until onUpImg or onError.
                if (stringList.size() > 0) {
                    getPresenter().getUpImg(stringList);
                    parentview.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void ResPer() {
        Acp.getInstance(context).
                request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // Reached only after the requested camera and storage permissions
                                // are granted; onDenied instead shows a toast listing the denied
                                // permissions.
                                MultiImageSelector selector = MultiImageSelector.create();
                                selector.showCamera(true);
                                selector.origin(stringList);
                                selector.count(1);
                                selector.single();
                                selector.multi();
                                selector.start(AddApartMentActivity.this, 5002);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                            }
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private void SetData() {
        // Checks run in order and the first failing one shows its toast and stops. Rejecting an
        // area of 0 keeps the unit-price division below from dividing by zero.
        if (!StringUtils.isNotEmpty(shi.getText())) {
            ShowToast.showToast(context, "请填写户型类型");
        } else if (!StringUtils.isNotEmpty(area.getText())) {
            ShowToast.showToast(context, "请填写户型面积");
        } else if (Double.valueOf(area.getText().toString()) == 0) {
            ShowToast.showToast(context, "请填写正确的户型面积");
        } else if (!StringUtils.isNotEmpty(price.getText())) {
            ShowToast.showToast(context, "请填写户型价格");
        } else if (!StringUtils.isNotEmpty(url)) {
            ShowToast.showToast(context, "请选择图片");
        } else {
            // Builds a new object instead of changing the one passed in; this local shadows the
            // field.
            HouseTypeVo houseTypeVo = new HouseTypeVo();
            houseTypeVo.setImage(url);
            houseTypeVo.setType(shi.getText().toString());
            houseTypeVo.setArea(area.getText().toString());
            houseTypeVo.setPrice(price.getText().toString());
            // 创建一个格式化对象
            DecimalFormat df = new DecimalFormat("######0.00");
            // Price divided by area, formatted with at least one integer digit and exactly two
            // decimals. For example, price 3000 and area 80 give "37.50".
            houseTypeVo.setUnitPrice("" + df.format(Double.valueOf(price.getText().toString()) / Double.valueOf(area.getText().toString())));
            Intent intent = new Intent();
            intent.putExtra("bean", houseTypeVo);
            // The caller reads the "bean" extra together with result code 2.
            setResult(2, intent);
            finish();
        }
    }

}
