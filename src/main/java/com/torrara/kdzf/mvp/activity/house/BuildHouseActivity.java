/*
 * Shows three text tabs over a pager of three BuildHouseFragment pages, built from indices 0 to 2.
 * Tapping a tab calls onViewClicked, which moves the pager to that tab's page. The page-change
 * listener then passes the new and previous page indices to hintTabWithVisiTab, which highlights
 * one tab and restores the other. Page 0 belongs to renting_house, 1 to second_house and 2 to
 * new_house. The LoginPresenter's view callbacks are all empty here, so any results it delivers
 * are ignored.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.adapter.TabFragmentPagerAdapter;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.frament.home.BuildHouseFragment;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import java.util.ArrayList;
import java.util.List;

public class BuildHouseActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;

    /**
     * Holds the pages in index order: position i holds BuildHouseFragment.newInstance(i), and each
     * position must match the tab that onViewClicked and hintTabWithVisiTab tie to it.
     */
    final List<Fragment> mTabChilds = new ArrayList<Fragment>(4);
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;

    @Override
    public int getRootViewId() {
        return R.layout.shophouse_activity;
    }

    @Override
    public void initUI() {
        secondHouse.setText("写字楼出售");
        newHouse.setText("写字楼新盘");
        rentingHouse.setText("写字楼出租");
        viewpager.setOffscreenPageLimit(0);
        viewpager.setNoScroll(true);
        mTabChilds.add(BuildHouseFragment.newInstance(0));
        mTabChilds.add(BuildHouseFragment.newInstance(1));
        mTabChilds.add(BuildHouseFragment.newInstance(2));
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds);

        // With a zero delay, the adapter is still attached only on a later pass of this thread's
        // message loop, after initUI and the current callback have returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            }
        }, 0);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Remembers the previously selected page and starts at 0 to match the initial tab
            // styling; each selection dims that tab, then records the new one.
            int pIndex = 0;

            @Override
            public void onPageSelected(int position) {
                hintTabWithVisiTab(position, pIndex);
                pIndex = position;
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }
        });
        // This runs before the posted runnable attaches the adapter.
        viewpager.setCurrentItem(0);

    }

    @Override
    public void initData() {

    }

    /**
     * Gives the visibleIndex tab white text and its "i"-prefixed background, and returns the
     * hintIndex tab to colorTextG2 with its plain background. For example, moving from page 0 to
     * page 2 turns newHouse white on ishopright_text and restores rentingHouse to shopleft_text.
     * Equal indices change nothing, and an index outside 0 to 2 matches no case, so that switch
     * does nothing.
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        if (visibleIndex != hintIndex) {
            switch (visibleIndex) {
                case 0:
                    rentingHouse.setTextColor(context.getResources().getColor(R.color.white));
                    rentingHouse.setBackgroundResource(R.drawable.ishopleft_text);
                    break;
                case 1:
                    secondHouse.setTextColor(context.getResources().getColor(R.color.white));
                    secondHouse.setBackgroundResource(R.drawable.ishopcenter_text);
                    break;
                case 2:
                    newHouse.setTextColor(context.getResources().getColor(R.color.white));
                    newHouse.setBackgroundResource(R.drawable.ishopright_text);
                    break;
            }
            switch (hintIndex) {
                case 0:
                    rentingHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    rentingHouse.setBackgroundResource(R.drawable.shopleft_text);
                    break;
                case 1:
                    secondHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    secondHouse.setBackgroundResource(R.drawable.shopcenter_text);
                    break;
                case 2:
                    newHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    newHouse.setBackgroundResource(R.drawable.shopright_text);
                    break;
            }

        }
    }

    /**
     * Builds the presenter from the application object; the ILoginView methods below are left
     * empty.
     */
    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onGetLogin(UserInfoBean userInfo) {

    }

    @Override
    public void onGetCode(String code) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to the views of this activity.
        ButterKnife.bind(this);
    }

    /**
     * The tab clicks pass false to setCurrentItem, so the pager jumps straight to the page with no
     * scroll animation. The onPageSelected callback that follows then restyles the tabs.
     */
    @OnClick({R.id.black, R.id.new_house, R.id.second_house, R.id.renting_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                viewpager.setCurrentItem(2, false);
                break;
            case R.id.second_house:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.renting_house:
                viewpager.setCurrentItem(0, false);
                break;
        }
    }
}
