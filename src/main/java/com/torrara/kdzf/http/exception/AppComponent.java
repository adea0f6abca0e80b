/*
 * Builds the single Retrofit service the app calls. It runs over an OkHttp client with 30-second
 * connect, read and write timeouts, uses Gson for bodies and uses RxJava 2 call adapters. Gson
 * parses each reply first; then any HttpResult whose success is false becomes an IOException
 * carrying its message, so RxJava subscribers receive it in onError instead of as data.
 */
package com.torrara.kdzf.http.exception;

import com.google.gson.Gson;
import com.torrara.kdzf.http.APIService;
import com.torrara.kdzf.http.HttpResult;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络组件：Retrofit(OkHttp + Gson + RxJava2) 生成的接口服务。
 * success 为 false 的返回交给 onError，message 作为异常信息。
 */
public class AppComponent {

    /**
     * Every relative path in APIService resolves against this base, which ends in a slash as
     * Retrofit requires.
     */
    public static final String BASE_URL = "https://api.example/api/";

    private final APIService apiService;

    public AppComponent() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .client(client)
                .addConverterFactory(new ResultConverterFactory(GsonConverterFactory.create(new Gson())))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public APIService getAPIService() {
        return apiService;
    }

    /**
     * Wraps the Gson factory: response bodies go through the success check below, while request
     * bodies are encoded by Gson unchanged.
     */
    private static class ResultConverterFactory extends Converter.Factory {

        private final GsonConverterFactory gson;

        ResultConverterFactory(GsonConverterFactory gson) {
            this.gson = gson;
        }

        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            final Converter<ResponseBody, ?> converter = gson.responseBodyConverter(type, annotations, retrofit);
            return new Converter<ResponseBody, Object>() {
                @Override
                public Object convert(ResponseBody value) throws IOException {
                    Object result = converter.convert(value);
                    // Only HttpResult replies are checked; other response types come back exactly
                    // as Gson parsed them. Example: a reply with success false and message X
                    // becomes an IOException with message X.
                    if (result instanceof HttpResult && !((HttpResult) result).isSuccess()) {
                        throw new IOException(((HttpResult) result).getMessage());
                    }
                    return result;
                }
            };
        }

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            return gson.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
        }
    }
}
