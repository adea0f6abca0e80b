/*
 * Shows a paged, pull-to-refresh house list. Its titles and request type come from the launching
 * intent's "type" extra: 2 uses one set of labels and anything else the other. Two tabs switch the
 * tab request parameter between 2 and 1. initData builds the shared request map (token, page 1,
 * tab, type) and asks the presenter for the first page; onEwapaperList adds the results and
 * close() ends each load. Tapping an item opens EwspaperDetailActivity with the type, the current
 * tab and the item bean.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.presenter.mine.EwspaperPresenter;
import com.torrara.kdzf.mvp.view.mine.IEwapaperView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class MyEwspaperActivity extends BaseActivity<com.torrara.kdzf.mvp.view.mine.IEwapaperView, com.torrara.kdzf.mvp.presenter.mine.EwspaperPresenter> implements IEwapaperView {

    private int status = 0;
    int type = 0;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    HomeHouseAdapter homeHouseAdapter;
    private int page = 1;
    private View loadMore;
    private boolean isMore;
    @BindView(R.id.view_launch)
    View viewLaunch;
    @BindView(R.id.view_received)
    View viewReceived;
    @BindView(R.id.tv_launch)
    TextView tvLaunch;
    @BindView(R.id.tv_received)
    TextView tvReceived;
    /**
     * Tab value sent with list requests: 2 while the first tab is selected and 1 for the second.
     * The item click listener also passes it on.
     */
    int tab = 2;////发起

    @Override
    public int getRootViewId() {
        return R.layout.myewspaper_activity;
    }

    /**
     * Request parameters shared by every list call. Load-more and refresh change only page and
     * token, so tab and type stay as initData last set them.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public void initUI() {
        // The extra is read once and defaults to 0 when missing, which falls into the else branch
        // labels.
        type = getIntent().getIntExtra("type", 0);
        black.setVisibility(View.VISIBLE);
        if (type == 2) {
            title.setText("我的合作");
            tvLaunch.setText("我收到的合作");
            tvReceived.setText("我发起的合作");
        } else {
            title.setText("我的报备");
            tvLaunch.setText("我收到的报备");
            tvReceived.setText("我发起的报备");
        }

        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setAdapter(homeHouseAdapter);
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("tab", tab);
                // The item is passed whole with putSerializable, so the adapter's item type must
                // be Serializable.
                bundle.putSerializable("bean", homeHouseAdapter.getItem(position));
                Forward.forward(MyEwspaperActivity.this, bundle, EwspaperDetailActivity.class);
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);

        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Same gate as in the cooperation list: a request is made only while isMore is
                // true, otherwise the footer is hidden.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", "" + page);
                    getPresenter().getEwapaper(map);
                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 so onEwapaperList clears the adapter, keeping the tab
                // and type already in the map.
                page = 1;
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("currentPage", "" + page);
                getPresenter().getEwapaper(map);
            }
        });
    }

    /**
     * Resets to page 1 and writes all four keys. Tab clicks call it again, so switching tabs
     * reloads from the start with the new tab value.
     */
    @Override
    public void initData() {
        page = 1;
        map.put("token", "" + SPStorage.getCurrentToken());
        map.put("currentPage", "" + page);
        map.put("tab", "" + tab);
        map.put("type", "" + type);

        getPresenter().getEwapaper(map);
        // Covers the list until close() runs after a response or an error.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the overlay and footer and stops the spinner. On an empty adapter it shows the empty
     * view when the network is available, otherwise the error view.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        if (homeHouseAdapter.getCount() == 0) {
            boolean isAvailable = NetworkUtil.isNetWorkAvailable(context);
            if (isAvailable) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
    }

    @NonNull
    @Override
    public com.torrara.kdzf.mvp.presenter.mine.EwspaperPresenter createPresenter() {
        return new com.torrara.kdzf.mvp.presenter.mine.EwspaperPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // close() runs first so the overlay and spinner stop before tokenit gets the message.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onEwapaperList(HouseListBean s) {
        // Page 1 replaces the list. A full 15-item page sets isMore and moves page forward, and
        // anything shorter ends paging; for example, 15 then 4 items stops with page at 2.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(s.getData());
        if (s.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onEwapaperDetail(EwapaperDetailBean s) {

    }

    @Override
    public void onSuccess() {

    }


    /**
     * Each tab case stores tab, swaps which indicator shows the theme colour, and reloads through
     * initData.
     */
    @OnClick({R.id.line_launch, R.id.line_received,R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.line_launch:
                tab = 2;
                viewLaunch.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                viewReceived.setBackgroundColor(context.getResources().getColor(R.color.white));
                initData();

                break;
            case R.id.line_received:
                tab = 1;
                viewReceived.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                viewLaunch.setBackgroundColor(context.getResources().getColor(R.color.white));
                initData();

                break;
            case R.id.black:
                finish();
                break;
        }
    }
}
