/*
 * Glide module that makes Glide fetch every GlideUrl through an OkHttp client carrying
 * ProgressInterceptor, so image downloads can report progress. applyOptions leaves Glide's
 * defaults unchanged, and registerComponents swaps in the OkHttp URL loader.
 */
package com.torrara.kdzf.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.InputStream;

import okhttp3.OkHttpClient;

/**
 * Glide 通过带 ProgressInterceptor 的 OkHttp 加载网络图片（AndroidManifest 中登记）
 */
public class ProgressGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new ProgressInterceptor()).build();
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
