/*
 * Request subclass that turns the parameter map into a JSON body and posts it to the configured
 * URL.
 */
package com.torrara.kdzf.util.wxlogin.network.request;

import android.content.Context;

import com.google.gson.Gson;
import com.torrara.kdzf.util.wxlogin.network.assist.CommonCallBack;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * @Description: Json类型的请求
 */
public class OkHttpJsonRequest extends OkHttpRequest {


    /**
     * 接口使用的构造方法
     *
     * @param context
     */
    public OkHttpJsonRequest(Context context) {
        super(context);
    }

    @Override
    protected Request build() {
        Request request = null;
        switch (mMethod) {
            case Method.METHOD_GET:
                request = requestGet();
                break;
            // Any method other than GET becomes a POST, including the default 0 left when neither
            // get() nor post() was called.
            case Method.METHOD_POST:
            default:
                request = requestPost();
                break;
        }
        return request;
    }


    @Override
    public OkHttpJsonRequest callBack(CommonCallBack callBack) {
        mCallBack = callBack;
        return this;
    }

    private Request requestGet() {
        return null;
    }

    private Request requestPost() {

        // Gson serialises the whole parameter map set through setParam as the request body.
        String jsonString = new Gson().toJson(map);

       Request  request = null;
        request = new Request.Builder()
                .url(getUrl())
                .post(RequestBody.create(JSON, jsonString))
                .build();

        return request;
    }


    public void commitSync() {

    }
}
