/*
 * Lets the user pick Alipay or WeChat and pay a fixed amount through PayPresenter, then passes the
 * server's reply to the matching payment SDK. The chosen method lives in payway (2 for Alipay, the
 * default, 1 for WeChat). The pay button sends payway with the token, and onAliPay reads payway
 * again to choose between payV2 and toWXPay. Both SDK calls run on new threads, and the Alipay
 * result returns to the main thread through mHandler, which toasts and closes the screen on
 * success. When the screen is destroyed it asks the presenter for the user info again.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.PayResult;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.bean.WxPayBean;
import com.torrara.kdzf.mvp.presenter.mine.PayPresenter;
import com.torrara.kdzf.mvp.view.mine.IPayView;
import com.torrara.kdzf.util.TimeUtil;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class MarginActivity extends BaseActivity<IPayView,PayPresenter> implements IPayView {


    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.ali_pay)
    TextView aliPay;
    @BindView(R.id.wechat_pay)
    TextView wechatPay;
    /**
     * Created in toWXPay from the app id in the server reply, and null until a WeChat payment
     * starts.
     */
    private IWXAPI iwxapi;
    /**
     * Selected payment method: 2 means Alipay and 1 means WeChat. It is sent with the order and
     * read again in onAliPay, so the reply is decoded by whichever method is selected at that
     * moment.
     */
    private int payway=2;
    @Override
    public int getRootViewId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        title.setText("缴纳保证金");

    }

    @Override
    public void initData() {

    }
    /**
     * Request map for the user-info call in onDestroy; only the token key is ever written to it.
     */
    Map<String,String> map = new HashMap<>();

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The token is concatenated onto an empty string, so a null token is sent as the text
        // null.
        map.put("token",""+ SPStorage.getCurrentToken());
        // Runs after super.onDestroy and asks the presenter for the user info again, using the
        // current token.
        getPresenter().getUserInfo2(map);
    }

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable error) {
        tokenit(error.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to the views of this activity.
        ButterKnife.bind(this);

    }




    @OnClick({R.id.ali_pay, R.id.wechat_pay, R.id.pay_btn,  R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ali_pay:
                // Each option puts the check icon on itself and the circle icon on the other
                // option, so only one shows as selected; the left drawable keeps the provider
                // logo.
                aliPay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zhifubao,
                        0, R.mipmap.icon_check, 0);
                wechatPay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_weixin,
                        0, R.mipmap.icon_yuan, 0);
                payway = 2;
                break;
            case R.id.wechat_pay:
                aliPay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_zhifubao,
                        0, R.mipmap.icon_yuan, 0);
                wechatPay.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_weixin,
                        0, R.mipmap.icon_check, 0);
                payway = 1;

                break;
            case R.id.pay_btn:
                // The order is sent only when TimeUtil.isFastClick returns true.
                if (TimeUtil.isFastClick()) {
                    // A local map shadows the field, so the order parameters never reach the
                    // user-info request made in onDestroy.
                    Map<String, String> map = new HashMap<>();
                    map.put("token",SPStorage.getCurrentToken()+"");
                    // The amount is the same fixed string whichever method is chosen.
                    map.put("amount", "500");
                    map.put("payway",payway+"");

                    // One presenter call covers both methods, because payway is sent along with
                    // the order.
                    getPresenter().getAliPay(map);
                }


                break;

            case R.id.black:
                finish();
                break;
        }
    }


    /**
     * Registers the app id from the reply with the WeChat SDK, then builds a PayReq from the
     * reply's fields and sends it on a new thread.
     */
    private void toWXPay(final WxPayBean wxPayBean) {
        iwxapi= WXAPIFactory.createWXAPI(context,wxPayBean.getAppid());//初始化微信api
        iwxapi.registerApp(wxPayBean.getAppid()); //注册appid

        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {//构造支付对象
                PayReq request = new PayReq();
                request.appId = wxPayBean.getAppid();
                request.partnerId = wxPayBean.getMch_id();
                request.prepayId= wxPayBean.getPrepay_id();
                // Fixed package value that the WeChat SDK pay request expects for app payments.
                request.packageValue = "Sign=WXPay";
                request.nonceStr= wxPayBean.getNonce_str();
                request.timeStamp= wxPayBean.getTimestamp();
                request.sign= wxPayBean.getSign();
                iwxapi.sendReq(request);//发送调起微信的请求
            }
        };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
    }//调起微信支付的方法


    /**
     * Created during construction on the main thread, so messages posted from the Alipay worker
     * thread are handled on the UI thread, where toasts and finish can run.
     */
    Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only what 1 is handled, which is the Alipay result posted by payV2; any other
                // message is ignored.
                case 1:

                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ShowToast.showToast(context, "支付成功");

                        // The screen closes only on success, so after a failed payment the user
                        // stays here and can try again.
                        finish();
                    } else {
                        ShowToast.showToast(context, "支付失败");
                    }
                    break;
            }}
    };

    /**
     * PayTask.payV2 waits until the Alipay flow ends, so it runs on a new thread, and its result
     * map is posted to mHandler as message 1.
     */
    public void payV2(final String s) {
        final String orderInfo = s;
        Runnable payRunnable = new Runnable(){
            @Override
            public void run() {
                PayTask alipay = new PayTask(MarginActivity.this);
                Map<String,String> result = alipay.payV2(orderInfo,true);

                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }//调起支付宝支付的方法

    @Override
    public void onAliPay(String s) {
        // payway is read when the reply arrives. With 2 the string goes to Alipay as the order
        // info; any other value parses it as JSON into WxPayBean.
        if (payway == 2){
        payV2(s);}else {
            WxPayBean wxPayBean = GsonUtil.GsonToBean(s,WxPayBean.class);


                // When parsing yields null, a toast reports that the payment could not be
                // obtained, and WeChat is not launched.
                if (wxPayBean != null){
                    toWXPay(wxPayBean);
                }else toast("支付获取失败");

        }
    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean s) {

    }

    @Override
    public void onGetBill(BillBean s) {

    }
}
