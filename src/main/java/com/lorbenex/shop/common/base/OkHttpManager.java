/*
 * Sends JSON POST requests through one shared OkHttpClient and hands each outcome to a
 * LoadCallBack on the main thread. postRequest enqueues the call. OkHttp's background callback
 * sorts the result into a failed request, an HTTP error status or a success, and reads any body
 * off the main thread. It then posts the matching callback method through a main-looper Handler.
 * cancelTag walks the client's dispatcher to cancel calls whose request tag matches.
 */
package com.lorbenex.shop.common.base;

import android.os.Handler;
import android.os.Looper;

import com.lorbenex.shop.common.util.GsonUtil;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpManager {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Created lazily by the synchronized getInstance, so every caller shares one client, with its
     * connection pool and dispatcher.
     */
    private static OkHttpManager mInstance;

    private final OkHttpClient mOkHttpClient = new OkHttpClient();

    /**
     * Bound to the main looper, so callbacks run on the UI thread whatever thread OkHttp answers
     * on.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private OkHttpManager() {
    }

    public static synchronized OkHttpManager getInstance() {
        if (mInstance == null) {
            mInstance = new OkHttpManager();
        }
        return mInstance;
    }

    /**
     * Posts the map as a JSON object.
     */
    public void postRequest(String url, LoadCallBack<String> callBack, Map<String, String> params) {
        postRequest(url, callBack, GsonUtil.GsonString(params));
    }

    /**
     * Posts the JSON text as the body.
     */
    public void postRequest(String url, final LoadCallBack<String> callBack, String json) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(JSON, json)).build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                // A cancelled call reports nothing to the callback.
                if (call.isCanceled()) {
                    return;
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // UnknownHostException is taken as no network and goes to onNetwork. Any
                        // other I/O failure reaches onEror with status 0.
                        if (e instanceof UnknownHostException) {
                            callBack.onNetwork();
                        } else {
                            callBack.onEror(call, 0, e);
                        }
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) {
                if (!response.isSuccessful()) {
                    // The body of an error response is not read, so it is closed here to release
                    // the connection.
                    response.close();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onEror(call, response.code(), null);
                        }
                    });
                    return;
                }
                try {
                    // string() reads and closes the body on this background thread, so the main
                    // thread receives only the text.
                    final String body = response.body().string();
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(call, response, body);
                        }
                    });
                } catch (IOException e) {
                    // A failure while reading the body takes the same path as a failed request:
                    // onNetwork, or onEror(call, 0, e).
                    onFailure(call, e);
                }
            }
        });
    }

    /**
     * Cancels the queued and running requests tagged with tag.
     */
    public void cancelTag(Object tag) {
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            // tag must not be null, since equals is called on it.
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /**
     * One form field of a multipart upload.
     */
    public static class Param {
        public String key;
        public String value;

        public Param(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }
}
