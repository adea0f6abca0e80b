/*
 * Shows three house-list pages in a pager with swiping turned off, switched only through three tab
 * labels, and restyles those labels as the selected page changes. initUI reads the starting page
 * ("type") and "title" from the intent, builds one ShopHouseFragment per page with that title, and
 * attaches the adapter in a posted task. Tab taps call setCurrentItem; the page listener then
 * passes the new and previous index to hintTabWithVisiTab, which highlights one label and resets
 * the other.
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
import com.torrara.kdzf.mvp.frament.home.ShopHouseFragment;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;
import com.torrara.kdzf.mvp.view.mine.ILoginView;

import java.util.ArrayList;
import java.util.List;

public class ShopHouseActivity extends BaseActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;

    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    /**
     * Page order is fixed: index 0 goes with rentingHouse, 1 with secondHouse, 2 with newHouse.
     * The click handler and the styling switch both rely on this order.
     */
    final List<Fragment> mTabChilds = new ArrayList<>(4);//存放Fragment数据的集合

    private int type=0;
    private String title="";
    @Override
    public int getRootViewId() {
        return R.layout.shophouse_activity;
    }

    @Override
    public void initUI() {

        // type falls back to 0 when the extra is missing. title is null when there is no "title"
        // extra, and it is passed unchanged to every fragment.
        type=getIntent().getIntExtra("type", 0);
        title=getIntent().getStringExtra("title");
        //tab视图
        viewpager.setOffscreenPageLimit(0);
        viewpager.setNoScroll(true);
        //初始化Fragment集合数据
        mTabChilds.add(ShopHouseFragment.newInstance(0,title));
        mTabChilds.add(ShopHouseFragment.newInstance(1,title));
        mTabChilds.add(ShopHouseFragment.newInstance(2,title));

        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds);

        //在下一次消息循环中设置适配器
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
                viewpager.setCurrentItem(type);
            }
        }, 0);

        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Holds the previously selected index. It starts at 0, so the first selection is
            // compared against the renting tab.
            int pIndex = 0;

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from page 0 to page 2 turns newHouse white on its highlighted
                // background and returns rentingHouse to colorTextG2 on the plain background;
                // pIndex then becomes 2.
                hintTabWithVisiTab(position, pIndex);
                pIndex = position;
            }
        });

    }

    @Override
    public void initData() {

    }


    /**
     * Nothing changes when both indices are equal. An index outside 0 to 2 matches no case and
     * leaves that label as it is.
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


    @Override
    @NonNull
    public LoginPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    public void onGetLogin(UserInfoBean userInfo) {

    }

    @Override
    public void onGetCode(String code) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//进行绑定
    }

    @OnClick({R.id.black, R.id.new_house, R.id.second_house, R.id.renting_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                // The false argument jumps without a scroll animation. The page listener still
                // fires, so the labels are restyled through onPageSelected, not here.
                viewpager.setCurrentItem(2,false);
                break;
            case R.id.second_house:
                viewpager.setCurrentItem(1,false);

                break;
            case R.id.renting_house:
                viewpager.setCurrentItem(0,false);
                break;
        }
    }
}
