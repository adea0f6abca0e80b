/*
 * Full-screen image viewer that reads a list of image URLs and a start position from the intent.
 * It pages through them with a ViewPager whose pages are ImageViews built on demand, keeps a
 * 1-based n/total counter current and closes when any image is tapped.
 */
package com.torrara.kdzf.mvp.activity.video;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GlideUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 查看大图：extras imagelist(图片地址列表)、position(首先显示的一张)，点击图片关闭
 */
public class ShowPictureActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.show_pager)
    ViewPager showPager;
    @BindView(R.id.show_index)
    TextView showIndex;

    /**
     * Starts empty, so the pager has no pages when the imagelist extra is absent.
     */
    private List<String> imageList = new ArrayList<>();

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_show_picture;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initUI() {
        if (getIntent().getSerializableExtra("imagelist") != null) {
            // The extra is cast without a check, so it must be a Serializable list of URL strings.
            imageList = (List<String>) getIntent().getSerializableExtra("imagelist");
        }
        showPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a view matches
                // exactly its own key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ImageView imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.into(context, imageList.get(position), imageView, R.mipmap.empty_photo);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view is added to the container here and removed in destroyItem, as
                // PagerAdapter requires when pages are plain views.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        showPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Example: position 2 in a list of 5 shows 3/5.
                showIndex.setText((position + 1) + "/" + imageList.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        // Set directly because moving to page 0, the pager's starting page, is no change and
        // reports no selection.
        showIndex.setText((position + 1) + "/" + imageList.size());
        // Passing false jumps straight to the start image without a scroll animation.
        showPager.setCurrentItem(position, false);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
