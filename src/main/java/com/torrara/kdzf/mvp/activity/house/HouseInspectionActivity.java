/*
 * Shows one listing, identified by the "id" extra, beside the current user's profile, and submits
 * a cooperation request for that listing. initData loads the listing through getHouseInfo, and
 * onResume loads the user through getUserInfo when SPStorage.getIsFirstUse() is true. Their
 * callbacks fill the views and store phonenum and userBean for later clicks. Submit starts
 * disabled and only the call_btn toggle enables it; submitting either sends getAddCooper, whose
 * onGetSuccess moves on to the created record, or offers MarginActivity. Tapping the contact
 * number goes through a permission request and a confirmation dialog before dialling directly.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.HouseCooperationBottomDialog;
import com.torrara.kdzf.mvp.activity.mine.BusinessLicenseActivity;
import com.torrara.kdzf.mvp.activity.mine.CooperationDetailOneActivity;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.good.InspectionPresenter;
import com.torrara.kdzf.mvp.view.good.InspectionView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseInspectionActivity extends BaseActivity<InspectionView, InspectionPresenter> implements InspectionView {

    @BindView(R.id.business_line)
    LinearLayout businessLine;
    @BindView(R.id.company_line)
    LinearLayout companyLine;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.call_tv)
    TextView callTv;
    @BindView(R.id.call_btn)
    ImageView callBtn;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.house_image)
    ImageView houseImage;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_score)
    TextView houseScore;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_username)
    TextView houseUsername;
    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.user_card)
    TextView userCard;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.business_img)
    ImageView businessImg;


    private int productId;
    /**
     * Toggle state of call_btn; btnSubmit is enabled exactly while this is true.
     */
    private boolean isTure = false;
    /**
     * Contact number of the listing's member, set in onGetHouseInfo. While it is empty, tapping
     * call_tv does nothing.
     */
    private String phonenum = "";

    /**
     * Profile from onGetUserInfo. It stays null until that callback runs, and both business
     * licence clicks are ignored until then.
     */
    private UserInfoBean.UserBean userBean;

    @Override
    public int getRootViewId() {
        return R.layout.house_inspection_activity;
    }

    @Override
    public void initUI() {
        title.setText("看房申请");
        black.setVisibility(View.VISIBLE);
        productId = getIntent().getIntExtra("id", 0);
        // The bottom dialog is shown each time the screen is created, before any data has loaded.
        HouseCooperationBottomDialog houseCooperationBottomDialog = new HouseCooperationBottomDialog(context);
        houseCooperationBottomDialog.show();
        // Submit starts disabled; only the call_btn toggle can enable it.
        btnSubmit.setEnabled(false);
    }

    @Override
    public void initData() {

        Map<String, String> map = new HashMap<>();
        map.put("id", "" + productId);
        getPresenter().getHouseInfo(map);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile is requested only when getIsFirstUse() is true. Because this runs in
        // onResume, the profile is refreshed each time the user comes back to this screen.
        if (SPStorage.getIsFirstUse()) {

            Map<String, String> map1 = new HashMap<>();
            map1.put("token", "" + SPStorage.getCurrentToken());
            getPresenter().getUserInfo(map1);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public InspectionPresenter createPresenter() {
        return new InspectionPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.black, R.id.call_btn, R.id.call_tv, R.id.business_btn, R.id.business_img, R.id.btnSubmit})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.business_img:
                // Ignores taps that arrive before onGetUserInfo has stored the profile.
                if (userBean == null) break;

                List<String> images = new ArrayList<>();
                images.add(userBean.getBusinesslicenseimg());

                Intent intent = new Intent(HouseInspectionActivity.this, ShowPictureActivity.class);
                // The list is cast to Serializable so the Serializable putExtra overload is
                // chosen; ShowPictureActivity opens at position 0, the only image.
                intent.putExtra("imagelist", (Serializable) images);
                intent.putExtra("position", 0);
                startActivity(intent);

                break;
            // Unlike business_img, this opens BusinessLicenseActivity and passes the licence image
            // address under "url".
            case R.id.business_btn:
                if (userBean == null) break;

                Bundle bundle = new Bundle();
                bundle.putString("url", userBean.getBusinesslicenseimg());
                Forward.forward(HouseInspectionActivity.this, bundle, BusinessLicenseActivity.class);


                break;
            case R.id.call_tv:
                if (StringUtils.isNotEmpty(phonenum)) {
                    ResPer();
                }
                break;
            case R.id.call_btn:
                // Flips isTure and keeps btnSubmit's enabled state, its background colour and the
                // toggle icon in step with it.
                if (isTure) {
                    isTure = false;
                    btnSubmit.setEnabled(false);
                    btnSubmit.setBackgroundResource(R.color.colorText9C);
                    callBtn.setImageResource(R.mipmap.shenqing_botton_close);
                } else {
                    isTure = true;
                    btnSubmit.setEnabled(true);
                    btnSubmit.setBackgroundResource(R.color.theme_color);
                    callBtn.setImageResource(R.mipmap.shenqing_botton_open);
                }

                break;
            case R.id.btnSubmit:

                // A request is sent only when getIsFirstUse() is true and the stored level is
                // exactly the string "2". Any other case, including a null level, shows the
                // dialog, and only its confirm button opens MarginActivity.
                if (SPStorage.getIsFirstUse() && "2".equals(SPStorage.getCurrentLevel())) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("productid", "" + productId);
                    getPresenter().getAddCooper(map);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, context.getResources().getString(R.string.he_zuo),
                            new CustomAlertDDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(Boolean text) {
                                    if (text) {
                                        Forward.forward(HouseInspectionActivity.this, MarginActivity.class);
                                    }
                                }
                            });
                    customAlertDDialog.show();

                }
                break;
        }
    }

    /**
     * Only forwards to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Throwable e) {
        // Hides the overlay shown by getUserInfo or getAddCooper and passes the error message to
        // tokenit.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean user) {
        this.userBean = user;
        parentview.setVisibility(View.GONE);
        // The card row needs both name and personnum; the number is shown in brackets after the
        // name once it has passed through subCardStr.
        if (StringUtils.isNotEmpty(user.getPersonnum()) && StringUtils.isNotEmpty(user.getName())) {
            TextUtils.SetText(userCard, user.getName() + "(" + StringUtils.subCardStr(user.getPersonnum()) + ")");
        }
        if (StringUtils.isNotEmpty(user.getPhonenum())) {
            TextUtils.SetText(userPhone, StringUtils.subPhoneStr(user.getPhonenum()));
        }
        // Rows without data are hidden rather than left blank: companyLine when there is no
        // company name, and businessLine when there is no licence image.
        if (StringUtils.isNotEmpty(user.getCompanyname())) {
            TextUtils.SetText(userCompany, user.getCompanyname());
        } else {
            companyLine.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(user.getBusinesslicenseimg())) {
            GlideUtil.into(context, user.getBusinesslicenseimg(), businessImg, R.mipmap.empty_photo);
        } else {
            businessLine.setVisibility(View.GONE);
        }

    }

    @Override
    public void onUpImg(List<String> mMediaIds) {
    }

    @Override
    public void onGetHouseInfo(HouseListBean.DataBean data) {
        GlideUtil.into(context, data.getImage(), houseImage, R.mipmap.empty_photo);
        TextUtils.SetText(houseTitle, data.getTitle());
        TextUtils.SetText(houseArea, data.getArea() + "m²");
        // phonenum is updated only when a member is present; without one it keeps its earlier
        // value, initially the empty string.
        if (data.getMember() != null) {
            TextUtils.SetText(houseUsername, data.getMember().getName());
            phonenum = data.getMember().getPhonenum();
        }
        TextUtils.SetText(houseAddress, data.getName());

        // typeid chooses both the price field and the suffix. For 4 and 6, price is multiplied by
        // 10000 before formatting: a price of "1.5" becomes the string "15000.0", which is passed
        // to StringWan and followed by "元". Types 7 and 8 show unitPrice with "元/月", and type 5
        // shows unitPrice with "元/平米".
        if ("4".equals(data.getTypeid())) {
            if (StringUtils.isNotEmpty(data.getPrice())) {
                TextUtils.SetText(houseScore, StringUtils.StringWan("" + Double.parseDouble(data.getPrice()) * 10000) + "元");
            }
        } else if ("7".equals(data.getTypeid()) || "8".equals(data.getTypeid())) {
            if (StringUtils.isNotEmpty(data.getUnitPrice())) {
                TextUtils.SetText(houseScore, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/月");
            }
        } else if ("6".equals(data.getTypeid())) {
            if (StringUtils.isNotEmpty(data.getPrice())) {
                TextUtils.SetText(houseScore, StringUtils.StringWan("" + Double.parseDouble(data.getPrice()) * 10000) + "元");
            }
        } else if ("5".equals(data.getTypeid())) {
            if (StringUtils.isNotEmpty(data.getUnitPrice())) {
                TextUtils.SetText(houseScore, StringUtils.StringWan(data.getUnitPrice()) + "元/平米");
            }
        } else if ("10".equals(data.getTypeid())) {
            // Types 9 and 10 format unitPrice with StringWanFloat, while any other type uses
            // StringWan; all of them use the same "元/平米·天" suffix.
            TextUtils.SetText(houseScore, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/平米·天");
        } else if ("9".equals(data.getTypeid())) {
            TextUtils.SetText(houseScore, StringUtils.StringWanFloat(data.getUnitPrice()) + "元/平米·天");
        } else {
            TextUtils.SetText(houseScore, StringUtils.StringWan(data.getUnitPrice()) + "元/平米·天");
        }
    }

    @Override
    public void onGetSuccess(String id) {

        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "提交成功");

        // A non-empty id must parse as an int. It opens CooperationDetailOneActivity and finishes
        // this screen, while an empty id only finishes.
        if (StringUtils.isNotEmpty(id)) {
            Bundle bundle = new Bundle();
            bundle.putInt("id", Integer.valueOf(id));
            Forward.forwardAndFinished(HouseInspectionActivity.this, bundle, CooperationDetailOneActivity.class);
        } else {
            finish();
        }

    }

    /**
     * Asks Acp for CALL_PHONE. On grant it continues to the confirmation in sq, and on denial it
     * toasts the list of denied permissions.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(
                        Manifest.permission.CALL_PHONE
                )
                .build(), new AcpListener() {
            @Override
            public void onGranted() {
                sq();
            }

            @Override
            public void onDenied(List<String> permissions) {
                ShowToast.showToast(context, permissions.toString() + "权限拒绝");
            }
        });

    }

    //拨打电话
    private void sq() {

        // Only the confirm button reaches CallPhone; cancelling leaves the screen as it is.
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？",
                new CustomAlertDDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Boolean text) {
                        if (text) {
                            CallPhone();
                        }
                    }
                });
        customAlertDDialog.show();

    }

    /**
     * ACTION_CALL dials immediately instead of opening the dialer, which is why the CALL_PHONE
     * grant in ResPer has to come first.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phonenum);
        intent.setData(data);
        startActivity(intent);
    }
}
