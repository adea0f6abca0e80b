/*
 * Shows a paged list of featured articles with pull-to-refresh and load-more, and opens a tapped
 * article in WebViewActivity. onResume sets the filter parameters and requests page 1 through
 * HouseEncyPresenter. The results arrive in onGetEncyList, which fills or replaces the adapter
 * contents and decides whether another page exists. The map field keeps categoryid and isrecommend
 * across later refresh and load-more calls, which only change currentPage.
 */
package com.torrara.kdzf.mvp.activity.friend;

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
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.WebViewActivity;
import com.torrara.kdzf.mvp.adapter.friend.HouseEncyAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseEncyBean;
import com.torrara.kdzf.mvp.presenter.friend.HouseEncyPresenter;
import com.torrara.kdzf.mvp.view.friend.IHouseEncyView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeadLineActivity extends BaseActivity<IHouseEncyView, HouseEncyPresenter> implements IHouseEncyView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private View loadMore;
    /**
     * Next page to request: reset to 1 by onResume and refresh, and advanced in onGetEncyList
     * after a full page.
     */
    private int page = 1;
    private boolean isMore;
    HouseEncyAdapter brokeAdapter;
    /**
     * Shared request parameters; the filter keys set in onResume persist, so load-more and refresh
     * reuse them.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        brokeAdapter = new HouseEncyAdapter(context);
        //将adapter添加到回收器控件里
        goodsRv.setAdapter(brokeAdapter);

        //设置显示加载更多的样式和回调
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        brokeAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                //显示加载更多的时候会回调这里,请求下一页数据
                if (isMore) {
                    if (null != loadMore)
                        loadMore.setVisibility(View.VISIBLE);
                    // page was already moved past the last full page, so this fetches the next
                    // one.
                    map.put("currentPage", page + "");
                    getPresenter().getHouseEncy(map);
                } else {
                    if (null != loadMore)
                        loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });


        //设置下拉刷新的样式和回调
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Restarting at page 1 makes onGetEncyList clear the adapter before adding
                // results.
                page = 1;
                map.put("currentPage", page + "");
                getPresenter().getHouseEncy(map);
            }
        });

        brokeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The web page address is built from the item's id, with the title as content. img
                // is added only when the item has at least one file, and then only the first
                // file's path.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://house-app.example/api/kd_h5/pages/house_wikipedia_detail.html?id=" + brokeAdapter.getItem(position).getId() + "&share=1");
                bundle.putString("title", "百科详情");
                bundle.putString("content", brokeAdapter.getItem(position).getTitle());
                if (brokeAdapter.getItem(position).getFileList() != null && !brokeAdapter.getItem(position).getFileList().isEmpty())
                    bundle.putString("img", brokeAdapter.getItem(position).getFileList().get(0).getFilepath());
                Forward.forward(HeadLineActivity.this, bundle, WebViewActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        title.setText("精选头条");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 on every return to the screen.
        page = 1;
        map.put("currentPage", page + "");
        map.put("categoryid", 46 + "");
        map.put("isrecommend", "1");
        getPresenter().getHouseEncy(map);
        // parentview works as a busy overlay, hidden again in onGetEncyList or onError.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public HouseEncyPresenter createPresenter() {
        return new HouseEncyPresenter(getApp());
    }


    @Override
    public void showProgress() {

    }


    @Override
    public void onError(Throwable e) {
        // Stops the spinner and hides the overlay so a failed request does not leave the screen
        // busy.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onGetHeadLineList(List<HouseEncyBean.DataBean> houseEncyBeans) {

    }

    @Override
    public void onGetEncyList(HouseEncyBean houseEncyBean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Page 1 replaces the list; later pages are appended.
        if (page == 1)//下拉刷新
            brokeAdapter.clear();

        brokeAdapter.addAll(houseEncyBean.getData());
        // Exactly 15 items allows another load-more: with 15 items page goes from 1 to 2, while a
        // shorter page stops further requests.
        if (houseEncyBean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }
}
