package com.torrara.kdzf;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.lorbenex.shop.common.adapter.TabFragmentPagerAdapter;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.frament.mine.MineFragment;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;
import com.torrara.kdzf.mvp.frament.home.HomeFragment;
import com.torrara.kdzf.mvp.frament.news.NewsFragment;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/**
 * 主页：首页、消息、朋友圈、我的 四个页面
 */
public class MainActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;
    @BindView(R.id.tabs)
    RadioGroup tabs;

    private List<Fragment> mTabChilds = new ArrayList<>();

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initUI() {
        mTabChilds.add(HomeFragment.newInstance());
        mTabChilds.add(NewsFragment.newInstance(0));
        mTabChilds.add(new Fragment());
        mTabChilds.add(MineFragment.newInstance());
        viewpager.setNoScroll(true);
        viewpager.setOffscreenPageLimit(mTabChilds.size());
        viewpager.setAdapter(new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds));
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs.check(tabs.getChildAt(position).getId());
            }
        });
        tabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                viewpager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
            }
        });
        showPage(getIntent());
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        showPage(intent);
    }

    /**
     * 点击推送通知(type=1)打开消息页
     */
    private void showPage(Intent intent) {
        if (intent.getIntExtra("type", 0) == 1) {
            viewpager.setCurrentItem(1, false);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
    }
}
