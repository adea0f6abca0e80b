/*
 * Read-only holder for the six strings a WeChat Pay call needs. The snake_case field names follow
 * the keys of the parsed JSON, since nothing here maps them to other names.
 */
package com.torrara.kdzf.mvp.bean;

/**
 * 微信支付参数，paylog/savePay 在 payway=1 时返回的 JSON 字符串
 */
public class WxPayBean {

    private String appid;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String timestamp;
    /**
     * The signature is taken as delivered and is not computed or checked here.
     */
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
