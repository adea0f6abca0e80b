/*
 * Plays a list of video items in a vertical pager. The items, the index to open, whether more
 * items exist and the page number come from the Intent. Pull-to-load-more is enabled only on the
 * last item or while the pager settles. A load POSTs the shared parameter map and appends the
 * returned items to dynamicVideosBeen, then refreshes the adapter. isMore and page carry the
 * paging state between requests, and activity results are forwarded to UMShareAPI.
 */
package com.torrara.kdzf.mvp.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbenex.shop.common.base.LoadCallBack;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.adapter.video.VerticalViewPagerAdapter;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.widget.VerticalViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PageActivity extends AppCompatActivity {
    @BindView(R.id.vvp_back_play)
    VerticalViewPager vvpBackPlay;
    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;
    private VerticalViewPagerAdapter pagerAdapter;
    private List<String> urlList;
    /**
     * The index of the item to open first, from the "potion" extra.
     */
    private int potion = 0;
    private Context context;
    private List<HomeBean.DynamicVideosBean> dynamicVideosBeen;
    /**
     * Whether another batch may be requested; it starts from the "ismore" extra and is recomputed
     * after each successful fetch.
     */
    private Boolean isMore = false;
    private int page;
    /**
     * The request parameters reused across fetches: token and type are set once in initView, and
     * currentPage is overwritten before each load.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_page);
        context = this;
        initState();
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void addListener() {
        // Loading more starts disabled; the page listener turns it on at the last item.
        srlPage.setEnableAutoLoadMore(false);
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // When isMore is false, no request is made; the footer is closed and a toast is
                // shown instead.
                if (isMore) {
                    map.put("currentPage", "" + page);
                    GetData(map);
                } else {
                    srlPage.finishLoadMore();
                    ShowToast.showToast(context, "没有更多数据了");
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so share flows started from this screen receive their
        // outcome.
        UMShareAPI.get(PageActivity.this).onActivityResult(requestCode, resultCode, data);

    }

    private void initState() {
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

    }

    /**
     * On success, the returned items are appended to dynamicVideosBeen, and the whole list is
     * handed to the adapter again.
     */
    private void GetData(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("https://videoapp.example/api/weibo/kdfindAll", new LoadCallBack() {
            @Override
            protected void onSuccess(Call call, Response response, Object o) {
                // The TypeToken keeps the generic argument, so getData() returns a typed
                // FriendBean.
                HttpResult<FriendBean> httpResult = new Gson().fromJson(o.toString(), new TypeToken<HttpResult<FriendBean>>() {}.getType());
                if (httpResult.isSuccess()) {
                    FriendBean friendBean = httpResult.getData();
                    dynamicVideosBeen.addAll(friendBean.getData());
                    pagerAdapter.setUrlList(dynamicVideosBeen);
                    // With exactly 15 items, isMore becomes true and page advances, for example
                    // from 3 to 4. With any other count, such as 9 or 0, isMore becomes false and
                    // page stays.
                    if (friendBean.getData().size() == 15) {
                        isMore = true;
                        page++;
                    } else {
                        isMore = false;
                    }
                } else {
                    ShowToast.showToast(context, httpResult.getMessage());
                }
                // The footer is closed after a reported failure as well as after a success.
                srlPage.finishLoadMore();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                srlPage.finishLoadMore();
                // A toast appears only when an exception is passed; a status code alone shows
                // nothing.
                if (e != null)
                    ShowToast.showToast(context, e.getMessage());
            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, map);
    }

    private void initView() {
        potion = getIntent().getIntExtra("potion", 0);
        isMore = getIntent().getBooleanExtra("ismore", false);
        page = getIntent().getIntExtra("page", 0);
        if (isMore) {
            // The page number from the Intent is advanced when more data exists, so page 2 with
            // ismore true makes the first load request currentPage 3.
            page += 1;
        }
        makeData();
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        vvpBackPlay.setVertical(true);//设置上下滑动,否则左右滑动
        // Keeps up to 10 pages alive on each side of the current one.
        vvpBackPlay.setOffscreenPageLimit(10);
        // The list is set before the adapter is attached, so the pager sees the items on its first
        // count.
        pagerAdapter.setUrlList(dynamicVideosBeen);
        vvpBackPlay.setAdapter(pagerAdapter);
        vvpBackPlay.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the final item enables loading; with 15 items, position 14 turns it on and
                // positions 0 to 13 turn it off.
                if (position == dynamicVideosBeen.size() - 1) {
                    srlPage.setEnableAutoLoadMore(true);
                    srlPage.setEnableLoadMore(true);
                } else {
                    srlPage.setEnableAutoLoadMore(false);
                    srlPage.setEnableLoadMore(false);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    // State 2 is ViewPager.SCROLL_STATE_SETTLING. While settling, loading is
                    // enabled whatever the position, until onPageSelected sets it from the
                    // position again.
                    case 2:
                        srlPage.setEnableAutoLoadMore(true);
                        srlPage.setEnableLoadMore(true);
                        break;
                }
            }
        });

        // Passing false jumps to the item without a scroll animation.
        vvpBackPlay.setCurrentItem(potion, false);//下标跳转

        // The token is added only when SPStorage.getIsFirstUse() returns true.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        map.put("type", "2");

    }


    private void SetData() {

    }

    private void makeData() {
        dynamicVideosBeen = new ArrayList<>();
        // dynamicVideosBeen ends up as the list from the "list" extra. If that extra is absent, it
        // is null, and the adapter, the size checks and addAll would all receive null.
        dynamicVideosBeen = (List<HomeBean.DynamicVideosBean>) getIntent().getSerializableExtra("list");
        urlList = new ArrayList<>();
    }
}
