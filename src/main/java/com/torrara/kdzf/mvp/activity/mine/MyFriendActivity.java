/*
 * Shows two pages of friend content for the current user id in a SlidingViewPager: a speak page at
 * index 0 and a video page at index 1, with the speck and video text views acting as tabs. Tapping
 * a tab moves the pager, and the page-change listener restyles both the newly selected tab and the
 * one left behind. The add_friend button is shown only when the stored user name is "2". Its click
 * opens AddFriendDDialog, shows a toast, or sends the user to LoginActivity, depending on stored
 * state. onError passes the error message to tokenit.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbenex.shop.common.adapter.TabFragmentPagerAdapter;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.AddFriendDDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.AddFriendActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.frament.friend.FriendFrament;
import com.torrara.kdzf.mvp.frament.friend.FriendSpeakFrament;
import com.torrara.kdzf.mvp.frament.friend.FriendVideoFrament;
import com.torrara.kdzf.mvp.presenter.news.NewsPresenter;
import com.torrara.kdzf.mvp.view.news.INewsView;

import java.util.ArrayList;
import java.util.List;

public class MyFriendActivity extends BaseActivity<INewsView, NewsPresenter> implements INewsView {

    Unbinder unbinder;
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.speck)
    TextView speck;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;
    @BindView(R.id.add_friend)
    ImageView add_friend;

    private TabFragmentPagerAdapter mTabFragmentPagerAdapter;
    /**
     * Index order matters: position 0 must be the speak fragment and position 1 the video
     * fragment, matching the indices used by onViewClicked and hintTabWithVisiTab.
     */
    final List<Fragment> mTabChilds = new ArrayList<>(4);

    /**
     * Builds a FriendFrament carrying an empty argument Bundle.
     */
    public static FriendFrament newInstance() {
        Bundle args = new Bundle();

        FriendFrament fragment = new FriendFrament();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.frament_friend;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);

        viewpager.setOffscreenPageLimit(0);
        viewpager.setNoScroll(true);
        FriendSpeakFrament friendSpeakFrament = FriendSpeakFrament.newInstance(SPStorage.getCurrentID());
        mTabChilds.add(friendSpeakFrament);
        FriendVideoFrament friendVideoFrament = FriendVideoFrament.newInstance(SPStorage.getCurrentID());
        mTabChilds.add(friendVideoFrament);
        // The adapter is built now but attached only in the posted runnable below, so the pager
        // has no pages until that runnable runs.
        mTabFragmentPagerAdapter = new TabFragmentPagerAdapter(getSupportFragmentManager(), mTabChilds);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // attach the adapter on the next pass of the message loop
                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            }
        }, 0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Remembers the previously selected page; it starts at 0 because the pager opens on
            // the first page.
            int pIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Example: moving from page 0 to page 1 calls hintTabWithVisiTab(1, 0), which
                // gives video the selected style and returns speck to the unselected style, then
                // records 1 for the next change.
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

        // Only the exact stored name "2" reveals the button; any other value, including null,
        // hides it.
        if ("2".equals(SPStorage.getCurrentUserName())){
            add_friend.setVisibility(View.VISIBLE);
        }else {
            add_friend.setVisibility(View.GONE);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
        close();
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(getApp());
    }



    private void close() {
    }

    /**
     * visibleIndex gets the theme-colour background and text, and hintIndex gets the white
     * variant. Equal indices change nothing, and indices other than 0 and 1 are ignored by both
     * switches.
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        if (visibleIndex != hintIndex) {
            switch (visibleIndex) {
                case 0:
                    speck.setBackgroundResource(R.drawable.ileftfriend_text);
                    speck.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
                case 1:
                    video.setBackgroundResource(R.drawable.irightfriend_text);
                    video.setTextColor(getResources().getColor(R.color.theme_color));
                    break;
            }
            switch (hintIndex) {
                case 0:
                    speck.setBackgroundResource(R.drawable.friendleft_text);
                    speck.setTextColor(getResources().getColor(R.color.white));
                    break;
                case 1:
                    video.setBackgroundResource(R.drawable.friendright_text);
                    video.setTextColor(getResources().getColor(R.color.white));
                    break;
            }
        }
    }

    @OnClick({R.id.black, R.id.speck, R.id.video, R.id.add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.speck:
                // Passing false turns off the scroll animation; onPageSelected still fires when
                // the page changes, so the tabs are restyled.
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.video:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.add_friend:
                // There are three outcomes. If getIsFirstUse is false, the user goes to
                // LoginActivity. If it is true and the user name is "2", the dialog opens. If it
                // is true with any other name, only a toast is shown.
                if (SPStorage.getIsFirstUse()) {
                    if ("2".equals(SPStorage.getCurrentUserName())) {
                        AddFriendDDialog houseAddDDialog = new AddFriendDDialog(context, new AddFriendDDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(int posinon) {
                                // The position chosen in the dialog is forwarded unchanged as the
                                // "type" extra for AddFriendActivity.
                                Bundle bundle = new Bundle();
                                bundle.putInt("type", posinon);
                                Forward.forward(MyFriendActivity.this, bundle, AddFriendActivity.class);
                            }
                        });
                        houseAddDDialog.show();
                    } else {
                        toast("普通用户无法发布");
                    }
                } else {
                    Forward.forward(this, LoginActivity.class);
                }
                break;
        }
    }


    @Override
    public void onNewsList(NewsBean newsBean) {

    }

    @Override
    public void onDelete() {

    }

}
