/*
 * Hosts a single NewsFragment, created with argument 1, inside a SlidingViewPager with its
 * no-scroll mode switched on. The activity uses a LoginPresenter and implements ILoginView, but
 * every view callback is empty. ButterKnife fills the pager field in onCreate. initUI builds the
 * one-item fragment list and defers attaching the adapter to a main-thread post.
 */
package com.torrara.kdzf.mvp.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbenex.shop.common.adapter.TabFragmentPagerAdapter;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.frament.news.NewsFragment;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import java.util.ArrayList;
import java.util.List;

public class NewsActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;

    /**
     * The fragments given to the adapter; a single entry gives the pager a single page.
     */
    final List<Fragment> mTabChilds = new ArrayList<>();


    @Override
    public int getRootViewId() {
        return R.layout.news_activity;
    }

    @Override
    public void initUI() {
        // ViewPager raises any limit below 1 to 1, so this leaves the default of one offscreen
        // page.
        viewpager.setOffscreenPageLimit(0);
        viewpager.setNoScroll(true);

        // Adding the fragment before the adapter is built means the adapter starts with its one
        // page.
        mTabChilds.add(NewsFragment.newInstance(1));

        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds);

        // A 0 ms postDelayed queues the adapter setup on the main thread's message queue, so it
        // runs after initUI returns rather than inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            }
        }, 0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the most recently selected position, starting at 0.
            int pIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                pIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        // The presenter is built from the application returned by getApp().
        return new LoginPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetLogin(UserInfoBean s) {

    }

    @Override
    public void onGetCode(String s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView field viewpager from the content view; before this call, viewpager
        // is null.
        ButterKnife.bind(this);
    }
}
