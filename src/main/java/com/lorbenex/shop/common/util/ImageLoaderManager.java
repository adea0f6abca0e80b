/*
 * Wraps Glide. Two methods load a URL into an ImageView, using the same drawable as placeholder
 * and error image, with no fade animation and disk caching of both source and resized images. The
 * third downloads a URL into Glide's cache and hands back the file.
 */
package com.lorbenex.shop.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.FutureTarget;
import com.lorbenex.shop.R;

import java.io.File;

public class ImageLoaderManager {

    public static void LoadImage(Context context, String imgUrl, ImageView imageView){
        // Any null argument skips the load silently, leaving the view's current image in place.
        if (context==null||imgUrl==null||imageView==null){
            return;
        }
        int placeholder = R.drawable.kb_shchfm;
        int error = R.drawable.kb_shchfm;
        Glide.with(context).load(imgUrl).placeholder(placeholder).dontAnimate()
                .error(error).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static void LoadHeadImage(Context context, String imgUrl, ImageView imageView){
        if (context==null||imgUrl==null||imageView==null){
            return;
        }
        int placeholder = R.drawable.touxiang;
        int error = R.drawable.touxiang;
        Glide.with(context).load(imgUrl).placeholder(placeholder).dontAnimate()
                .error(error).diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }

    public static File CacheFile(Context context, String imgUrl){
        File cacheFile = null;
        // Requests a 500x500 download. get() blocks the calling thread until the file is ready,
        // and any failure is printed and gives null.
        FutureTarget<File> future = Glide.with(context).load(imgUrl).downloadOnly(500, 500);
        try {
            cacheFile = future.get();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cacheFile;

    }
}
