/*
 * Shows a swipeable full-screen gallery of images whose URLs, and the index to open first, arrive
 * through the Intent extras "imgbean" and "flag". Each page holds a zoomable image with a
 * fan-style progress indicator, and a "current/total" counter follows the selected page. Every
 * page registers a progress listener with ProgressInterceptor under its own URL. The listener's
 * updates are posted to the main thread, and the listener is removed once Glide succeeds or fails.
 * onDestroy removes the listeners for all URLs, so any load that never finished does not leave one
 * registered.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.R;
import com.torrara.kdzf.glide.ProgressInterceptor;
import com.torrara.kdzf.glide.ProgressListener;
import com.torrara.kdzf.view.ZoomImageView;
import com.jpeng.progress.CircleProgress;
import com.jpeng.progress.enums.CircleStyle;

import java.util.List;

/**
 * The activity is its own page-change listener, so onPageSelected keeps the counter and urlPath in
 * step with the pager.
 */
public class ViewpagerActivity extends Activity implements ViewPager.OnPageChangeListener, View.OnClickListener, ActivityCompat.OnRequestPermissionsResultCallback {
    private String TAG = "ViewpagerActivity";
    private ImageView menu;
    /**
     * The image URLs; the list size is the page count, and every page lookup indexes into it.
     */
    private List<String> imgbean;
    private int ImgId;
    private View inflate, inflatea;
    /**
     * The index of the page shown first, 0 when the extra is absent; it must lie inside imgbean
     * because onCreate calls imgbean.get(flag).
     */
    private int flag;
    private ViewPager mViewPager;
    private Dialog dialog, dialoga;
    private String urlPath;
    private Context context;
    private TextView number, zong;
    /**
     * A new Handler is assigned each time a page is instantiated, and the listeners read this
     * field when progress arrives. Every one of them is created on the UI thread, so all posts
     * land on the main looper.
     */
    private Handler handler;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpager);
        // Kept for the anonymous adapter, which inflates pages, reads resources and starts Glide
        // with it.
        context=this;
        mViewPager = (ViewPager) findViewById(R.id.id_viewpager);
        initState();
        menu = (ImageView) findViewById(R.id.menu);
        menu.setOnClickListener(this);
        number = (TextView) findViewById(R.id.number);
        zong = (TextView) findViewById(R.id.zong);
        // This is an unchecked cast from a Serializable extra. If the extra is missing, imgbean is
        // null, and getCount and imgbean.get(flag) would throw.
        imgbean = (List<String>) getIntent().getSerializableExtra("imgbean");
        flag = getIntent().getIntExtra("flag", 0);
        mViewPager.setAdapter(new PagerAdapter() {

            @Override
            public Object instantiateItem(final ViewGroup container, final int position) {
                View mView=null;
                // mView was just set to null, so this branch always runs and every position
                // inflates a fresh page layout.
                if (mView == null) {
                    mView = LayoutInflater.from(context).inflate(R.layout.imgdialog, null, false);//创建一个view,给其设置我们自定义的样式
                }
                ZoomImageView imageView = (ZoomImageView) mView.findViewById(R.id.wang);
                ViewGroup.LayoutParams para;
                para = imageView.getLayoutParams();
                // Sets the image width to MyApplication.width while keeping the height from the
                // layout.
                para.width = MyApplication.width;
                imageView.setLayoutParams(para);
                final CircleProgress pageProgress = new CircleProgress.Builder()
                        .setStyle(CircleStyle.FAN)
                        .setProgressColor(context.getResources().getColor(R.color.white_50))
                        .setBottomColor(context.getResources().getColor(R.color.white))
                        .setFanPadding(2)
                        .setTextShow(false)
                        .setTextShow(false)
                        .build();
                // Attaches the progress fan to the image view so it shows while the image loads.
                pageProgress.inject(imageView);

                handler=new Handler();
                // The listener is keyed by this page's URL, the same key the Glide callbacks and
                // onDestroy use to remove it.
                ProgressInterceptor.addListener(imgbean.get(position), new ProgressListener() {
                    @Override
                    public void onProgress(final int progres) {
                        // Posting moves the view update onto the main looper, whichever thread
                        // reports the progress.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                pageProgress.setLevel(progres);
                                // The level is measured against a maximum of 100, so a report of
                                // 50 fills half the fan.
                                pageProgress.setMaxValue(100);
                            }
                        });
                    }
                });

                // With disk caching off, each page load goes back to the source. SIZE_ORIGINAL
                // keeps the full pixel size for zooming instead of scaling the image to the view.
                Glide.with(context)
                        .load(imgbean.get(position))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)    //禁用磁盘缓存
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .into(new GlideDrawableImageViewTarget(imageView)  {
                            @Override
                            public void onLoadStarted(Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                                super.onResourceReady(resource, animation);
                                // Loading is over, so the progress listener for this URL is
                                // dropped.
                                ProgressInterceptor.removeListener(imgbean.get(position));

                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                // A failed load removes the listener too, so a URL is not left
                                // registered after an error.
                                ProgressInterceptor.removeListener(imgbean.get(position));
                            }
                        });

                // The page view is both added to the container and returned as the page key, which
                // is what lets isViewFromObject compare by identity.
                container.addView(mView);
                return mView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only the view is detached here; the page's progress listener is removed on load
                // completion or in onDestroy.
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public int getCount() {
                return imgbean.size();
            }

        });

        mViewPager.addOnPageChangeListener(this);
        // The counter is 1-based: with flag 2 and five URLs, page three opens, number shows "3"
        // and zong shows "/5".
        mViewPager.setCurrentItem(flag);
        number.setText(flag + 1 + "");
        urlPath = imgbean.get(flag);
        zong.setText("/" + imgbean.size());
    }

    @Override
    protected void onDestroy() {
        // This loop covers pages whose loads never reached success or failure before the activity
        // closed.
        for (String url : imgbean) {
            ProgressInterceptor.removeListener(url);
        }
        super.onDestroy();
    }

    private void initState() {
        // The translucent status bar flag is applied only on API 19 and above; older versions keep
        // the default status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }


    @Override
    public void onClick(View view) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // position is 0-based, so position 4 shows "5" on the counter.
        urlPath = imgbean.get(position);
        number.setText(position + 1 + "");
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }



}
