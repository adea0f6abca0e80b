/*
 * Callback pair that receives a RequestData on the main thread after success or failure.
 */
package com.torrara.kdzf.util.wxlogin.network.assist;

/**
 * Description：<请求回调的自定义接口>
 */
public abstract class CommonCallBack {

    public abstract void onSuccess(RequestData data);

    public abstract void onFailure(RequestData data);
}
