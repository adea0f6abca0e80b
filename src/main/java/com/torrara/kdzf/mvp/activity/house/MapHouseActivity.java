/*
 * Hosts a pager of tab fragments behind three text tabs. Tapping a tab jumps the pager to a fixed
 * index (second house 0, new house 1, renting house 2) without animation. The page-change listener
 * then restyles the tabs: the selected tab's text is set to size 15 and the previously selected
 * one back to 13. The login view callbacks required by the presenter's interface are left empty
 * here.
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
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import java.util.ArrayList;
import java.util.List;

public class MapHouseActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    /**
     * Fragment list handed to the pager adapter; the capacity 4 only sizes the backing array and
     * does not limit how many tabs it may hold.
     */
    final List<Fragment> mTabChilds = new ArrayList<>(4);

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Field binding runs after super.onCreate, so the @BindView fields are set only from this
        // point on.
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.maphpuse_activity;
    }

    @Override
    public void initUI() {
        viewpager.setOffscreenPageLimit(0);
        viewpager.setNoScroll(true);
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds);
        // A zero delay still defers the adapter setup to a later pass of the main message queue,
        // after initUI has returned, instead of running it inline.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            }
        }, 0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Index of the last selected page; it starts at 0 to match initData, which gives the
            // second-house tab the large text size.
            int pIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The old index is passed before being overwritten; swapping these two lines would
                // always pass equal indices, and no tab would ever be restyled.
                hintTabWithVisiTab(position, pIndex);
                pIndex = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void initData() {
        // The initial sizes mark tab 0 as selected, matching both the pager's first page and
        // pIndex's starting value.
        secondHouse.setTextSize(15);
        newHouse.setTextSize(13);
        rentingHouse.setTextSize(13);
    }

    /**
     * Enlarges the tab at visibleIndex and shrinks the tab at hintIndex. For example, going from
     * page 0 to page 2 sets rentingHouse to 15 and secondHouse to 13. Indices outside 0 to 2 match
     * no case and leave every tab unchanged.
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        // Skipped when both indices are equal, which would otherwise enlarge a tab and then shrink
        // the same tab straight back to 13.
        if (visibleIndex != hintIndex) {
            switch (visibleIndex) {
                case 0:
                    secondHouse.setTextSize(15);

                    break;
                case 1:
                    newHouse.setTextSize(15);
                    break;
                case 2:
                    rentingHouse.setTextSize(15);
                    break;
            }
            switch (hintIndex) {
                case 0:
                    secondHouse.setTextSize(13);
                    break;
                case 1:
                    newHouse.setTextSize(13);
                    break;
                case 2:
                    rentingHouse.setTextSize(13);
                    break;

            }
        }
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

    @OnClick({R.id.black, R.id.new_house, R.id.second_house, R.id.renting_house})
    public void onViewClicked(View view) {
        // The page indices here must match the cases in hintTabWithVisiTab, or a tap would open
        // one page but enlarge another tab's text.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                // Passing false jumps without the scroll animation; onPageSelected still fires,
                // which is what restyles the tabs.
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.second_house:
                viewpager.setCurrentItem(0, false);

                break;
            case R.id.renting_house:
                viewpager.setCurrentItem(2, false);
                break;
        }
    }
}
