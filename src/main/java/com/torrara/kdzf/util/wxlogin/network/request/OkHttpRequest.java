/*
 * Base for asynchronous HTTP requests: callers chain setUrl, setParam, get or post and callBack,
 * then commitAsync has the subclass build the Request and enqueues it on the shared client.
 * Results from the OkHttp worker thread are wrapped in RequestData and posted with a success or
 * failure code to a main-looper Handler, which calls the callback. A reply counts as success when
 * it carries success true, an access_token or an openid.
 */
package com.torrara.kdzf.util.wxlogin.network.request;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torrara.kdzf.util.wxlogin.network.assist.CommonCallBack;
import com.torrara.kdzf.util.wxlogin.network.assist.RequestData;
import com.torrara.kdzf.util.wxlogin.network.http.HttpUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description：<请求的基类>
 */
public abstract class OkHttpRequest {

    /**
     * Media type that subclasses use for JSON request bodies.
     */
    public static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private OkHttpClient client;


    Context mContext; // 界面的Context
    protected CommonCallBack mCallBack;

    /**
     * Message codes for the Handler; only these two values are dispatched.
     */
    public static final int success = 0;             //请求成功
    private static final int failure = 1;             //请求失败

    private String url;             //请求Url
    protected int mMethod;             //请求方法
    protected Map<String, Object> map;             //请求参数


    public OkHttpRequest(Context context) {
        this.mContext = context;
    }

    protected OkHttpClient getClient() {
        return HttpUtil.getInstance().getClient();
    }

    public OkHttpRequest setParam(Map<String, Object> params) {

        this.map = params;
        return this;
    }


    /**
     * 设置get请求方法
     */
    public OkHttpRequest get() {
        mMethod = Method.METHOD_GET;
        return this;
    }

    /**
     * 设置post请求方法
     */
    public OkHttpRequest post() {
        mMethod = Method.METHOD_POST;
        return this;
    }

    /**
     * 设置请求url
     */
    public OkHttpRequest setUrl(String url) {
        this.url = url;
        return this;
    }


    /**
     * 用于处理通用请求（创建不同的请求到不同的子类。同样也使用了模板方法的设计模式）
     */
    protected abstract Request build();


    protected String getUrl() {
        return url;
    }

    /**
     * 异步请求
     */

    public void commitAsync() {
        // build() runs on the calling thread, and the URL must be set first because OkHttp rejects
        // a missing one.
        Call call = getClient().newCall(build());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures are reported only when a callback was set; the exception
                // message becomes the RequestData message.
                if (mCallBack != null) {
                    // 请求失败执行的方法
                    System.out.println(call.toString());
                    Message msg = new Message();
                    RequestData d = new RequestData();
                    d.message = (e.getMessage());
                    msg.obj = d;
                    msg.what = failure;
                    handler.sendMessage(msg);
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // The body can be read as a string only once, so it is kept in ss for both the
                // JSON check and Gson parsing.
                ResponseBody body = response.body();
                String ss = body.string();
                System.out.println(ss);
                Message msg = new Message();
                // Without a callback the body is read and printed, but no message is sent.
                if (mCallBack != null) {
                    try {
                        JSONObject json = new JSONObject(ss);

                        //Json数据解析
                        if (!json.isNull("success") && json.getString("success").equals("true")) {

                            // Gson fills the raw RequestData, so data holds whatever untyped
                            // structure Gson builds for that field.
                            msg.obj = new Gson().fromJson(ss, RequestData.class);

                            msg.what = success;
                            handler.sendMessage(msg);

                        } else if (!json.isNull("access_token")) {
                            RequestData d = new RequestData(true, "");
                            d.data = ss;
                            msg.obj = d;
                            msg.what = success;
                            handler.sendMessage(msg);
                        } else if (!json.isNull("openid")) {
                            RequestData d = new RequestData(true, "");
                            d.data = ss;
                            msg.obj = d;
                            msg.what = success;
                            handler.sendMessage(msg);
                        } else {
                            if (TextUtils.isEmpty(ss)) {
                                RequestData d = new RequestData(false, "获取数据失败");
                                msg.obj = d;
                            } else {
                                // A JSON reply with none of these markers is parsed as RequestData
                                // for its message and reported as a failure.
                                msg.obj = new Gson().fromJson(ss, RequestData.class);
                            }
                            msg.what = failure;
                            handler.sendMessage(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // 响应不是合法的JSON时也通知失败
                        msg.obj = new RequestData(false, "获取数据失败");
                        msg.what = failure;
                        handler.sendMessage(msg);
                    }
                }
            }
        });
    }


    /**
     * 请求回调接口会在子线程执行，这里把他转到主线程。
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main thread; mCallBack is read again at dispatch, and codes other than
            // success and failure are ignored.
            switch (msg.what) {
                case success:
                    mCallBack.onSuccess((RequestData) msg.obj);
                    break;
                case failure:
                    mCallBack.onFailure((RequestData) msg.obj);
                    break;
            }
        }
    };

    /**
     * http请求方式
     */
    public static class Method {

        /**
         * mMethod starts at 0, which matches neither constant until get() or post() is called.
         */
        public static final int METHOD_GET = 1;
        public static final int METHOD_POST = 2;
    }

    /**
     * Subclasses store the callback and return themselves, so the chain can go on before
     * commitAsync.
     */
    public abstract OkHttpRequest callBack(CommonCallBack callBack);
}
