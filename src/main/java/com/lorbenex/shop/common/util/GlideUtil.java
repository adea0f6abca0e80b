package com.lorbenex.shop.common.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

public class GlideUtil {

    /**
     * Loads the url into the view; the given image shows while loading and when the url is
     * empty or fails (ImageLoaderManager does the same with fixed images).
     */
    public static void into(Context context, String url, ImageView imageView, int placeholder) {
        into(Glide.with(context).load(url), imageView, placeholder);
    }

    /**
     * The same for a picked local image.
     */
    public static void into(Context context, File file, ImageView imageView, int placeholder) {
        into(Glide.with(context).load(file), imageView, placeholder);
    }

    private static void into(DrawableTypeRequest<?> request, ImageView imageView, int placeholder) {
        request.placeholder(placeholder).dontAnimate().error(placeholder)
                .diskCacheStrategy(DiskCacheStrategy.ALL).into(imageView);
    }
}
