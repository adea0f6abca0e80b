/*
 * Lazily builds one shared OkHttpClient with 30-second connect, read and write timeouts and retry
 * on connection failure, and hands it out through a static instance.
 */
package com.torrara.kdzf.util.wxlogin.network.http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Description：<请求工具类>
 */
public class HttpUtil {
    private static HttpUtil httpUtil;

    private static OkHttpClient client;



    private long connectTimeOut = 30L;
    private long readTimeOut = 30L;
    private long writeTimeOut = 30L;


    /**
     * 私有化构造方法
     */
    private HttpUtil() {
        OkHttpClient.Builder mBuild = new OkHttpClient.Builder();
        mBuild.connectTimeout(connectTimeOut, TimeUnit.SECONDS);
        mBuild.readTimeout(readTimeOut, TimeUnit.SECONDS);
        mBuild.writeTimeout(writeTimeOut, TimeUnit.SECONDS);
        mBuild.retryOnConnectionFailure(true);
        client = mBuild.build();
    }

    public static HttpUtil getInstance() {
        // A new instance is built if either static is null, and its constructor replaces the
        // static client as well.
        if (httpUtil == null || client == null) {
            httpUtil = new HttpUtil();
        }
        return httpUtil;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
