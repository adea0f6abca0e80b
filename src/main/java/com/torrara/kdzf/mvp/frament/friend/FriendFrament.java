/*
 * Hosts the friend section: a pager of feed tabs, two header labels that act as tab buttons, and
 * an add-friend button, all tied to a NewsPresenter. initUI reads stored user state to choose the
 * tabs and attaches the pager adapter. Page changes restyle the headers through
 * hintTabWithVisiTab. onCreateView registers with EventBus and binds views, and onDestroyView
 * undoes both, so the two must stay paired. Clicks on a header move the pager, and the add button
 * opens a dialog, a toast or the login screen depending on stored user state.
 */
package com.torrara.kdzf.mvp.frament.friend;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbenex.shop.common.adapter.TabFragmentStatePagerAdapter;
import com.lorbenex.shop.common.bean.Event;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.AddFriendDDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.AddFriendActivity;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.presenter.news.NewsPresenter;
import com.torrara.kdzf.mvp.view.news.INewsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FriendFrament extends BaseFragment<INewsView, NewsPresenter> implements INewsView {

    /**
     * Set to true only at the end of initUI.
     */
    private boolean isInUI = false;

    /**
     * Child fragments in tab order, so a page index equals its header index when both tabs exist;
     * 4 is only the initial capacity.
     */
    final List<Fragment> mTabChilds = new ArrayList<>(4);
    private TabFragmentStatePagerAdapter mTabFragmentPagerAdapter;

    @BindView(R.id.speck)
    TextView speck;
    @BindView(R.id.video)
    TextView video;
    @BindView(R.id.add_friend)
    ImageView add_friend;
    /**
     * Uses an empty argument Bundle, so nothing needs to be restored from arguments.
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
    @BindView(R.id.viewpager)
    SlidingViewPager viewpager;


    Unbinder unbinder;

    @Override
    public void initUI() {
        // Keeps up to two pages on each side of the current one alive.
        viewpager.setOffscreenPageLimit(2);
        // Two tabs only when getIsFirstUse() is true and the stored user name is not "1". For
        // example, name "3" gives speech at index 0 and video at index 1, while name "1" gives
        // video alone at index 0.
        if (SPStorage.getIsFirstUse() && !"1".equals(SPStorage.getCurrentUserName())) {
            mTabChilds.add(FriendSpeakFrament.newInstance(0));
            mTabChilds.add(FriendVideoFrament.newInstance(0));
            add_friend.setVisibility(View.VISIBLE);
        } else {
            speck.setVisibility(View.GONE);
            // 0 is a fully transparent ARGB colour, which clears the video header's background.
            video.setBackgroundColor(0);
            mTabChilds.add(FriendVideoFrament.newInstance(0));
            add_friend.setVisibility(View.GONE);
        }
        // Uses the child fragment manager, so the tab fragments belong to this fragment rather
        // than to the activity.
        mTabFragmentPagerAdapter = new TabFragmentStatePagerAdapter(getChildFragmentManager(), mTabChilds);

        // A zero delay still defers setAdapter to a later main-thread message, so it runs after
        // initUI has returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                viewpager.setAdapter(mTabFragmentPagerAdapter);
                mTabFragmentPagerAdapter.notifyDataSetChanged();
            }
        }, 0);
        viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // Previous page index; it starts at 0 to match the pager's first page.
            int pIndex = 0;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Swiping from page 0 to 1 calls hintTabWithVisiTab(1, 0), which styles video as
                // selected and speck as unselected.
                hintTabWithVisiTab(position, pIndex);
                pIndex = position;

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        isInUI = true;
    }

    @Override
    public void initData() {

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
        // Hands the error message to the BaseFragment token handler; close() does nothing here.
        tokenit(e.getMessage());
        close();
    }

    @Override
    public NewsPresenter createPresenter() {
        return new NewsPresenter(getApp());
    }

    private void close() {

    }

    @Override
    public void onNewsList(NewsBean newsBean) {

    }

    @Override
    public void onDelete() {

    }

    /**
     * Gives the newly visible header the selected drawable and theme colour, and gives the
     * previous header the plain drawable and white text. It does nothing when both indexes are
     * equal, and it ignores any index other than 0 or 1.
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

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Must run before the first Event is posted so that login() receives it; it is undone in
        // onDestroyView.
        EventBus.getDefault().register(this);
        // The Unbinder is kept so onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void login(Event messageEvent) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the register call in onCreateView, so a recreated view does not register
        // twice.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }



    @OnClick({R.id.speck, R.id.video,R.id.add_friend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.speck:
                // Passing false switches pages without a smooth scroll; onPageSelected still
                // restyles the headers.
                viewpager.setCurrentItem(0, false);
                break;
            case R.id.video:
                viewpager.setCurrentItem(1, false);
                break;
            case R.id.add_friend:
                // When getIsFirstUse() is false, the button goes straight to LoginActivity.
                if (SPStorage.getIsFirstUse()){
                    // Only the stored user names "2" through "5" get the dialog; any other name
                    // gets a toast instead.
                    if ("2".equals(SPStorage.getCurrentUserName())|| "3".equals(SPStorage.getCurrentUserName())
                            || "4".equals(SPStorage.getCurrentUserName())|| "5".equals(SPStorage.getCurrentUserName())) {
                        AddFriendDDialog houseAddDDialog = new AddFriendDDialog(context, new AddFriendDDialog.OnDialogButtonClickListener() {
                            @Override
                            public void onDialogButtonClick(int posinon) {
                                // Option 1 is refused for user name "2". Every other choice is
                                // forwarded to AddFriendActivity as the "type" extra.
                                if (posinon==1 && "2".equals(SPStorage.getCurrentUserName())){
                                    toast("无此权限");
                                }else {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", posinon);
                                    Forward.forward(getActivity(), bundle, AddFriendActivity.class);
                                }
                            }
                        });
                        houseAddDDialog.show();
                    } else {
                        toast("无此权限");
                    }
                }else {
                    Forward.forward(getActivity(), LoginActivity.class);
                }
                break;
        }
    }
}
