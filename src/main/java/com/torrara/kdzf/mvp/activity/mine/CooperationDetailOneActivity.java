/*
 * Shows one viewing-cooperation record between two agents and lets the signed-in user act on it.
 * initUI reads the record id, and initData sends it with the token to the presenter while showing
 * the loading overlay. The presenter answers through onCooperationDetail or onError, which both
 * hide the overlay. The detail callback caches the record, fills the views and labels the two
 * buttons by status and by the user's side. Button taps either post a status change, whose
 * onSuccess reloads through initData, or open the second detail screen, or run the call flow:
 * permission, then confirm dialog, then dial the number stored in phonenum.
 */
package com.torrara.kdzf.mvp.activity.mine;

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
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.presenter.mine.CooperationPresenter;
import com.torrara.kdzf.mvp.view.mine.ICooperationView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CooperationDetailOneActivity extends BaseActivity<ICooperationView, CooperationPresenter>
        implements ICooperationView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.house_image)
    ImageView houseImage;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_username)
    TextView houseUsername;
    @BindView(R.id.company_line)
    LinearLayout companyLine;
    @BindView(R.id.user_company)
    TextView userCompany;
    @BindView(R.id.cooperation_time)
    TextView cooperationTime;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_card)
    TextView userCard;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.house_score)
    TextView houseScore;
    @BindView(R.id.cooperation_status)
    TextView cooperationStatus;
    @BindView(R.id.cooperation_extime)
    TextView cooperationExtime;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * Record id taken from the launching intent, or 0 when the extra is absent; sent with every
     * request and passed on when forwarding.
     */
    private int id = 0;
    /**
     * Number dialed by CallPhone; empty until onCooperationDetail sets it to the other party's
     * phone.
     */
    private String phonenum = "";
    /**
     * Last record received; null until the first detail callback, so the cancel and confirm
     * handlers do nothing before data arrives.
     */
    CooperationListBean.DataBean dataBean;

    @Override
    public int getRootViewId() {
        return R.layout.cooperation_detail_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        // getIntExtra falls back to 0 when the caller supplied no "id".
        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initData() {
        title.setText("合作详情");
        // Both the detail request and the status updates send the record id and current token as
        // strings.
        Map<String, String> map = new HashMap<>();
        map.put("id", id + "");
        map.put("token", SPStorage.getCurrentToken() + "");
        getPresenter().getCoopertionDetail(map);
        // The overlay stays visible until close() runs from either onCooperationDetail or onError.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    private void close() {
        parentview.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public CooperationPresenter createPresenter() {
        return new CooperationPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onError(Throwable e) {
        // The overlay is hidden before the error message is handed to tokenit.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until ButterKnife.bind runs after super.onCreate has set
        // the content view.
        ButterKnife.bind(this);
    }

    @Override
    public void onCooperationList(CooperationListBean bean) {

    }

    @Override
    public void onCooperationDetail(CooperationListBean.DataBean bean) {
        // Hides the loading overlay and keeps the bean so the click handlers can read its status
        // and member ids later.
        close();
        dataBean = bean;
        GlideUtil.into(context, bean.getPv().getImage(), houseImage,
                R.mipmap.empty_photo);
        TextUtils.SetText(houseTitle, bean.getPv().getTitle());

        TextUtils.SetText(houseArea, bean.getPv().getArea() + "m²");
        TextUtils.SetText(houseUsername, bean.getGuestmember().getName());
        // The company row is hidden when there is no host member or its company name is empty.
        if (bean.getHostmember() != null && StringUtils.isNotEmpty(bean.getHostmember().getCompanyname()))
            TextUtils.SetText(userCompany, bean.getHostmember().getCompanyname());
        else companyLine.setVisibility(View.GONE);
        // createtime is turned into a string before TimeUtils.stampToDate formats it.
        TextUtils.SetText(cooperationTime, "提交申请合作时间：" + TimeUtils.stampToDate(bean.getCreatetime() + ""));

        if (bean.getHostmember() != null) {
            TextUtils.SetText(userName, bean.getHostmember().getName());
            TextUtils.SetText(userPhone, StringUtils.subPhoneStr(bean.getHostmember().getPhonenum()));
            TextUtils.SetText(userCard, StringUtils.subCardStr(bean.getHostmember().getPersonnum()));
        }
        TextUtils.SetText(houseAddress, bean.getPv().getName());
        // The price line depends on the listing typeid, compared as a string. Types 4 and 6 take
        // price, multiply it by 10000 and format it with StringWan plus 元; a price of "1.5"
        // becomes 15000.0 before formatting. Types 7 and 8 show unit price per month, type 5 unit
        // price per square metre, and 9, 10 and all others unit price per square metre per day.
        // Types 4 to 8 leave houseScore untouched when the source value is empty.
        if ("4".equals(bean.getPv().getTypeid() + "")) {
            // Double.parseDouble throws NumberFormatException if price is not numeric text.
            if (StringUtils.isNotEmpty(bean.getPv().getPrice()))
                TextUtils.SetText(houseScore, StringUtils.StringWan(10000 * Double.parseDouble(bean.getPv().getPrice()) + "") + "元");
        } else if ("7".equals(bean.getPv().getTypeid() + "") || "8".equals(bean.getPv().getTypeid() + "")) {
            if (StringUtils.isNotEmpty(bean.getPv().getUnitPrice()))
                TextUtils.SetText(houseScore, StringUtils.StringWanFloat(bean.getPv().getUnitPrice()) + "元/月");
        } else if ("6".equals(bean.getPv().getTypeid() + "")) {
            if (StringUtils.isNotEmpty(bean.getPv().getPrice()))
                TextUtils.SetText(houseScore, StringUtils.StringWan(10000 * Double.parseDouble(bean.getPv().getPrice()) + "") + "元");
        } else if ("5".equals(bean.getPv().getTypeid() + "")) {
            if (StringUtils.isNotEmpty(bean.getPv().getUnitPrice()))
                TextUtils.SetText(houseScore, StringUtils.StringWan(bean.getPv().getUnitPrice()) + "元/平米");
        } else if ("10".equals(bean.getPv().getTypeid() + "")
                || "9".equals(bean.getPv().getTypeid() + "")) {
            TextUtils.SetText(houseScore, StringUtils.StringWanFloat(bean.getPv().getUnitPrice()) + "元/平米·天");
        } else
            TextUtils.SetText(houseScore, StringUtils.StringWan(bean.getPv().getUnitPrice()) + "元/平米·天");

        // The expiry line starts hidden and is shown only for status 1 below.
        cooperationExtime.setVisibility(View.GONE);
        //如果是我申请的合作
        if (bean.getHostmemberid() == SPStorage.getCurrentID()) {
            // When the current user is the host member, the contact number is the guest member's
            // phone.
            phonenum = bean.getGuestmember().getPhonenum();
            // Status 1 is pending, 2 accepted, 3 refused, 4 cancelled; any other value leaves the
            // button texts as the layout defines them.
            if (bean.getStatus() == 1) {
                cooperationStatus.setText("等待房源方经纪人确认看房申请");
                tvCancel.setText("取消看房申请");
                tvConfirm.setText("联系房源方经纪人");
                cooperationExtime.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 2) {
                cooperationStatus.setText("申请看房成功!");
                tvCancel.setText("我已看房并发起签约");
                tvConfirm.setText("联系房源方经纪人");
            } else if (bean.getStatus() == 3) {
                cooperationStatus.setText("房源方拒绝看房申请!");
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText("联系房源方经纪人");
            } else if (bean.getStatus() == 4) {
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText("联系房源方经纪人");
                cooperationStatus.setText("客源方取消看房申请!");
            }
        } else {//我为房源方
            // Otherwise the host member's phone is used, or an empty string when no host member
            // came back.
            phonenum = bean.getHostmember() != null ? bean.getHostmember().getPhonenum() : "";
            if (bean.getStatus() == 1) {
                cooperationStatus.setText("待确认看房申请");
                tvCancel.setText("拒绝看房申请");
                tvConfirm.setText("接受看房申请");
                cooperationExtime.setVisibility(View.VISIBLE);
            } else if (bean.getStatus() == 2) {
                cooperationStatus.setText("申请看房成功!");
                tvCancel.setText("对方已看房发起签约");
                tvConfirm.setText("联系客源方经纪人");
            } else if (bean.getStatus() == 3) {
                cooperationStatus.setText("房源方拒绝看房申请!");
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText("联系客源方经纪人");
            } else if (bean.getStatus() == 4) {
                tvCancel.setVisibility(View.GONE);
                tvConfirm.setText("联系客源方经纪人");
                cooperationStatus.setText("客源方取消看房申请!");
            }
        }
    }

    @Override
    public void onSuccess() {
        // After a successful status change the whole record is requested again, so the views and
        // buttons reflect the new status.
        ShowToast.showToast(context, "更新成功");
        initData();
    }

    @OnClick({R.id.black, R.id.tv_cancel, R.id.guest_buss_img, R.id.tv_confirm})
    public void onViewClicked(View view) {
        Map<String, String> map;
        switch (view.getId()) {
            // Back arrow closes the screen.
            case R.id.black:
                finish();
                break;
            // Cancel button: the branch depends on whether the current user is the guest member of
            // the record.
            case R.id.tv_cancel:
                if (dataBean == null) break;
                //房源方
                if (dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
                    // Guest member on a pending record posts status 3; in any other status the tap
                    // forwards to CooperationDetailTwoActivity with the id and finishes this
                    // screen.
                    if (dataBean.getStatus() == 1) {
                        map = new HashMap<>();
                        map.put("id", id + "");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        map.put("status", "3");
                        getPresenter().getUpdateStatus(map);
                        parentview.setVisibility(View.VISIBLE);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        Forward.forwardAndFinished(this, bundle, CooperationDetailTwoActivity.class);
                    }
                }
                //客源方
                else {
                    // Any other user on a pending record posts status 4; in other statuses the tap
                    // forwards the same way.
                    if (dataBean.getStatus() == 1) {
                        map = new HashMap<>();
                        map.put("id", id + "");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        map.put("status", "4");
                        getPresenter().getUpdateStatus(map);
                        // The overlay covers the screen until onSuccess or onError answers the
                        // update.
                        parentview.setVisibility(View.VISIBLE);
                    }//我已看房并发起签约
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        Forward.forwardAndFinished(this, bundle, CooperationDetailTwoActivity.class);
                    }
                }
                break;
            case R.id.guest_buss_img:
                // The host's business licence image is wrapped in a one-item list and opened in
                // the picture viewer at index 0.
                List<String> list = new ArrayList<>();
                list.add(dataBean.getHostmember().getBusinesslicenseimg());
                Intent p = new Intent(this, ShowPictureActivity.class);
                // ArrayList implements Serializable, so the list can travel as an intent extra.
                p.putExtra("imagelist", (Serializable) list);
                p.putExtra("position", 0);
                startActivity(p);
                break;
            // Confirm button: only a guest member on a pending record posts status 2; every other
            // case starts the call flow.
            case R.id.tv_confirm:
                if (dataBean == null) break;
                //房源方
                if (dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
                    if (dataBean.getStatus() == 1) {
                        map = new HashMap<>();
                        map.put("id", id + "");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        map.put("status", "2");
                        getPresenter().getUpdateStatus(map);
                        parentview.setVisibility(View.VISIBLE);
                    }//联系经纪人
                    else ResPer();
                }//客源方：联系经纪人
                else ResPer();
                break;
        }
    }

    /**
     * ACTION_CALL needs CALL_PHONE at runtime, so dialing goes through this request first; granted
     * leads to the confirm dialog, denied shows a toast listing the refused permissions.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new
                AcpOptions.Builder().setPermissions(
                android.Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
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

    /**
     * Asks the user to confirm; only a positive answer (btn true) dials.
     */
    private void sq() {
        CustomAlertDDialog dialog = new CustomAlertDDialog(context, "是否拨打电话？",
                new CustomAlertDDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Boolean btn) {
                        if (btn) {
                            CallPhone();
                        }
                    }
                });
        dialog.show();
    }

    /**
     * ACTION_CALL places the call directly instead of opening the dialer; with an empty phonenum
     * the URI is just "tel:".
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phonenum);
        intent.setData(data);
        startActivity(intent);
    }

}
