/*
 * Shows a paged, pull-to-refresh list of NewsBean items that NewsPresenter loads and reports back
 * through onNewsList or onError. A refresh goes through lazyLoad, which resets to page 1 and puts
 * the token and page into the shared request map. The load-more footer reuses that same map and
 * only overwrites currentPage. onNewsList replaces the list on page 1, appends otherwise, and uses
 * the batch size to decide whether another page may be fetched.
 */
package com.torrara.kdzf.mvp.frament.news;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.news.NewsAdapter;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.NewsBean;
import com.torrara.kdzf.mvp.presenter.news.NewsPresenter;
import com.torrara.kdzf.mvp.view.news.INewsView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class NewsFragment extends BaseFragment<INewsView, NewsPresenter> implements INewsView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.black)
    TextView black;
    private View loadMore;

    NewsAdapter newsAdapter;
    Unbinder unbinder;
    /**
     * Sent as currentPage; it only advances after a full batch, so it always holds the next page
     * to request.
     */
    int page = 1;
    /**
     * True only when the last batch held exactly 15 items; it gates the load-more request.
     */
    boolean isMore = false;
    /**
     * Shared by refresh and load-more, so the token put here by lazyLoad is still present when
     * onMoreShow only updates currentPage.
     */
    Map<String, String> map;


    private int type = 0;

    public static NewsFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        NewsFragment fragment = new NewsFragment();
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getRootViewId() {

        return R.layout.fragment_news;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The type is read back from the arguments because they survive recreation of the
            // fragment, while the field set in newInstance does not.
            type = getArguments().getInt("type", 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        map = new HashMap<>();
        title.setText("消息");
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        newsAdapter = new NewsAdapter(context);
        goodsRv.setAdapter(newsAdapter);

        //滑动，切换颜色
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                lazyLoad();
            }
        });
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        newsAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: after a first batch of 15, page is 2 and isMore is true, so showing the
                // footer requests currentPage 2; a second batch of 7 sets isMore false and the
                // footer is hidden.
                if (isMore) {
                    if (null != loadMore) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", page + "");
                    getPresenter().getNewsList(map);
                } else {
                    if (null != loadMore) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        // Only type 1 shows the black view, and clicking it finishes the screen.
        if (type == 1) {
            black.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A request is sent only when SPStorage.getIsFirstUse() is true; otherwise the spinner is
        // just stopped.
        if (SPStorage.getIsFirstUse()) {
            goodsRv.setRefreshing(true);
            // Resetting to 1 makes onNewsList clear the old items instead of appending to them.
            page = 1;
            map.put("token", SPStorage.getCurrentToken() + "");
            map.put("currentPage", page + "");
            getPresenter().getNewsList(map);
        } else {
            goodsRv.setRefreshing(false);
        }
    }

    @Override
    public void showProgress() {


    }

    @Override
    public void onError(Throwable e) {
        // The spinner and footer are reset after the message goes to tokenit, so a failed load
        // still ends the refreshing state.
        tokenit(e.getMessage());
        close();
    }

    private void close() {
        goodsRv.setRefreshing(false);
        if (null != loadMore) {
            loadMore.setVisibility(View.GONE);
        }
    }

    @Override
    public NewsPresenter createPresenter() {

        return new NewsPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the views bound in onCreateView; they must not be touched after this.
        unbinder.unbind();
    }

    @Override
    public void onNewsList(NewsBean newsBean) {
        if (page == 1) {
            // Page 1 means a fresh load, so earlier items are dropped before the new batch is
            // added.
            newsAdapter.clear();
        }
        newsAdapter.addAll(newsBean.getData());
        // Exactly 15 items count as a full page, so another may follow; any other size, including
        // zero, ends paging and leaves page unchanged.
        if (newsBean.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onDelete() {

    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }
}
