/*
 * Shows the signed-in user's deposit balance, refund date and refund state, and lets the user open
 * the bill list, top up through MarginActivity or ask for a deposit refund. Requests go through
 * PayPresenter with the stored token. parentview is made visible when a request starts and is
 * hidden again in onGetUserInfo, onSuccess or onError. The balance loads in initData and reloads
 * in onResume only after a trip to the top-up screen.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.PayPresenter;
import com.torrara.kdzf.mvp.view.mine.IPayView;

import java.util.HashMap;
import java.util.Map;

/**
 * 我的钱包
 */

public class MyWalletActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {


    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.refund)
    TextView refund;
    @BindView(R.id.refund_time)
    TextView refundTime;
    /**
     * Parameters for the user-info call. initData fills them with the token, and onResume reuses
     * them unchanged.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Set when leaving for the top-up screen so that the next onResume reloads the balance once.
     * It is false on the first resume, so the load from initData is not repeated.
     */
    private boolean isRefresh;
    @Override
    public int getRootViewId() {
        return R.layout.mywallet_activity;
    }

    @Override
    public void initUI() {

    }

    @Override
    public void initData() {
        map.put("token", "" + SPStorage.getCurrentToken());
        getPresenter().getUserInfo(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public PayPresenter createPresenter() {
        return new PayPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.bill, R.id.refund, R.id.recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.bill:
                Forward.forward(this, BillActivity.class);
                break;
            case R.id.refund:
                // The refund is offered only when the shown amount is none of the zero spellings
                // "0", "0.0" or "0.00". For example, "50.00" opens the confirm dialog, while
                // "0.00" only shows a toast.
                if (!"0.0".equals(priceTv.getText().toString()) && !"0".equals(priceTv.getText().toString()) && !"0.00".equals(priceTv.getText().toString())) {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "如保证金退还您所有房源将会下架，并无法在线发起合作", new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            // text is true when the user confirms. A refund request of type "2"
                            // then goes out in a new local map, so the shared user-info map does
                            // not gain a type key.
                            if (text) {
                                Map<String, String> map = new HashMap<>();
                                map.put("token", "" + SPStorage.getCurrentToken());
                                map.put("type", "2");
                                getPresenter().getReund(map);
                                parentview.setVisibility(View.VISIBLE);
                            }
                        }
                    });
                    customAlertDDialog.show();
                } else {
                    toast("当前账户无金额可退");
                }

                break;
            case R.id.recharge:
                // Marks that the balance may change while MarginActivity is open.
                isRefresh = true;
                Forward.forward(this, MarginActivity.class);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isRefresh) {
            isRefresh = false;
            getPresenter().getUserInfo(map);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
        // Hides the request view so a failed call does not leave it showing.
        parentview.setVisibility(View.GONE);
    }

    @Override
    public void onAliPay(String s) {

    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean s) {
        parentview.setVisibility(View.GONE);
        // The refund date row is shown only when a timestamp is present, formatted by
        // TimeUtils.stampToDate. Otherwise the row is hidden.
        if (StringUtils.isNotEmpty(s.getRefundTime())) {
            refundTime.setText("可退款日期：" + TimeUtils.stampToDate(s.getRefundTime()));
            refundTime.setVisibility(View.VISIBLE);
        } else {
            refundTime.setVisibility(View.GONE);
        }

        // An empty money value leaves the previously shown amount in place.
        if (StringUtils.isNotEmpty(s.getMoney())) {
            priceTv.setText("" + s.getMoney());
        }
        // The null check comes first because the == 0 comparison unboxes the value. Status 0 means
        // a refund is in progress, and disabling the button keeps the refund dialog from being
        // opened.
        if(s.getPaylogTuiStatus() !=null && s.getPaylogTuiStatus() ==0){
            refund.setText("退款中");
            refund.setEnabled(false);
        }

    }

    @Override
    public void onGetBill(BillBean s) {

    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
    }
}
