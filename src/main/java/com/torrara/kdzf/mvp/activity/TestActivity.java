/*
 * Shows a remote image in an ImageView with a fan-style circular progress overlay that follows the
 * download. onCreate inflates the layout, builds the CircleProgress, injects it into the image
 * view and then calls loadImage. loadImage registers a ProgressListener with ProgressInterceptor
 * under the image URL, and each callback is posted through the handler to update the progress on
 * the UI thread. Glide then loads the same URL and removes the listener once the image is ready,
 * so the URL string must be identical in all three places.
 */
package com.torrara.kdzf.mvp.activity;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.torrara.kdzf.R;
import com.torrara.kdzf.glide.ProgressInterceptor;
import com.torrara.kdzf.glide.ProgressListener;
import com.jpeng.progress.CircleProgress;
import com.jpeng.progress.RectangleProgress;
import com.jpeng.progress.RotateProgress;
import com.jpeng.progress.enums.CircleStyle;

public class TestActivity extends AppCompatActivity {

    CircleProgress progress;
    ProgressDialog progressDialog;
    RectangleProgress rectangleProgress;
    RotateProgress rotateProgress;

    /**
     * Created on the main thread, so runnables posted to it from progress callbacks run where the
     * progress view may be touched.
     */
    private Handler handler=new Handler();

    private ImageView imageView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.textglide_activity);
        imageView= (ImageView) findViewById(R.id.image);
        handler=new Handler();
        progress = new CircleProgress.Builder().setProgressColor(getResources().getColor(R.color.c10))
                .setTextColor(getResources().getColor(R.color.c10))
        .setStyle(CircleStyle.FAN)
        .build();
        // Attaching the progress before loadImage runs gives the first progress callbacks a view
        // to update.
        progress.inject(imageView);

        loadImage();
    }

    @Override
    protected void onDestroy() {
        ProgressInterceptor.removeListener("http://img.host.example/img/rollhomeimg3.jpg");
        super.onDestroy();
    }

    private CircleProgress generateProgress(ImageView image) {
        CircleProgress.Builder builder = new CircleProgress.Builder()
;
        return builder.build();
    }



    public void loadImage() {

        // The key must equal the URL given to Glide.load and removeListener, or no updates reach
        // this listener and it is never removed.
        ProgressInterceptor.addListener("http://img.host.example/img/rollhomeimg3.jpg", new ProgressListener() {
            @Override
            public void onProgress(final int progres) {

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progress.setLevel(progres);
                        // The maximum is fixed at 100, so the reported value is shown against 100;
                        // a callback value of 45 shows as 45 of 100.
                        progress.setMaxValue(100);

                    }
                });
            }
        });
        Glide.with(this)
                .load("http://img.host.example/img/rollhomeimg3.jpg")
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(R.mipmap.empty_photo)
                .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                .into(new GlideDrawableImageViewTarget(imageView) {
                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        super.onLoadStarted(placeholder);

                    }

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                        super.onResourceReady(resource, animation);

                        // The listener is dropped once the image is shown, so the interceptor
                        // stops holding a callback into this activity.
                        ProgressInterceptor.removeListener("http://img.host.example/img/rollhomeimg3.jpg");

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        ProgressInterceptor.removeListener("http://img.host.example/img/rollhomeimg3.jpg");
                    }
                });
    }
}
