/*
 * Shows a paged list of encyclopedia entries fetched through the presenter, with a header block
 * holding a separate recommended list. onResume and pull-to-refresh both reset to page 1 and
 * request both lists, and the footer asks for the next page while isMore is set. onGetEncyList
 * clears the list on page 1, appends the results, and treats a full page of 15 as a sign that more
 * pages exist. Tapping an entry in either list opens WebViewActivity with a detail URL built from
 * that entry's id, its title and its first image. The fields map, page and isMore are shared
 * across these callbacks.
 */
package com.torrara.kdzf.mvp.activity.friend;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.WebViewActivity;
import com.torrara.kdzf.mvp.adapter.friend.HeadLineAdapter;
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

public class HouseEncyActivity extends BaseActivity<IHouseEncyView, HouseEncyPresenter> implements IHouseEncyView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * Assigned only when the adapter builds the header view, so they stay null until the header is
     * created.
     */
    private TextView head_line;
    private MyRecycleView mycy_headline;
    private HeadLineAdapter headLineAdapter;
    HouseEncyAdapter brokeAdapter;
    private View loadMore;
    /**
     * Reused for every paged request, and keys persist between calls, so the categoryid set on
     * refresh or resume is still present when load-more sends the next currentPage.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Number of the next page to request; 1 also tells onGetEncyList to replace the list instead
     * of appending to it.
     */
    private int page = 1;
    /**
     * Set only by onGetEncyList; decides whether the footer triggers another request.
     */
    private boolean isMore;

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
        goodsRv.setAdapter(brokeAdapter);
        // Inflated without a parent because it is handed to the adapter as the load-more footer.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Created before the header so the header's onCreateView can attach it to the inner
        // recycler view.
        headLineAdapter = new HeadLineAdapter(context);

        brokeAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the footer scrolls into view; when isMore is false, the footer is
                // hidden and no request is made.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", "" + page);
                    getPresenter().getHouseEncy(map);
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


        // The adapter builds this view itself, which is why head_line and mycy_headline are filled
        // in here rather than through ButterKnife.
        brokeAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = View.inflate(context, R.layout.headline_page, null);
                head_line = view.findViewById(R.id.head_line);
                mycy_headline = view.findViewById(R.id.mycy_headline);
                mycy_headline.setLayoutManager(new LinearLayoutManager(context));
                mycy_headline.setAdapter(headLineAdapter);
                head_line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Forward.forward(HouseEncyActivity.this, HeadLineActivity.class);
                    }
                });
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets paging so the response clears the old list instead of appending to it.
                page = 1;
                map.put("currentPage", "" + page);
                map.put("categoryid", "46");
                getPresenter().getHouseEncy(map);

                // A separate map keeps isrecommend out of the shared paged-list map.
                Map<String, String> map1 = new HashMap<>();
                map1.put("categoryid", "46");
                map1.put("isrecommend", "1");
                getPresenter().getHeadLine(map1);
                // Stays visible while requests are pending; onGetEncyList and onError hide it
                // again.
                parentview.setVisibility(View.VISIBLE);
            }

        });


        brokeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://house-wiki.example/api/kd_h5/pages/house_wikipedia_detail.html?id=" + brokeAdapter.getItem(position).getId() + "&share=1");
                bundle.putString("title", "百科详情");
                bundle.putString("content", brokeAdapter.getItem(position).getTitle());
                // Only the first file's path is passed; a null or empty file list leaves img out
                // of the bundle.
                if (brokeAdapter.getItem(position).getFileList() != null && !brokeAdapter.getItem(position).getFileList().isEmpty()) {
                    bundle.putString("img", brokeAdapter.getItem(position).getFileList().get(0).getFilepath());
                }
                Forward.forward(HouseEncyActivity.this, bundle, WebViewActivity.class);
            }
        });


        headLineAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://house-wiki.example/api/kd_h5/pages/house_wikipedia_detail.html?id=" + headLineAdapter.getItem(position).getId() + "&share=1");
                bundle.putString("title", "百科详情");
                bundle.putString("content", headLineAdapter.getItem(position).getTitle());
                if (headLineAdapter.getItem(position).getFileList() != null && !headLineAdapter.getItem(position).getFileList().isEmpty()) {
                    bundle.putString("img", headLineAdapter.getItem(position).getFileList().get(0).getFilepath());
                }

                Forward.forward(HouseEncyActivity.this, bundle, WebViewActivity.class);
            }
        });
    }

    @Override
    public void initData() {
        title.setText("房产百科");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the refresh each time the activity returns to the foreground, so the list
        // reloads from page 1 rather than keeping earlier pages.
        page = 1;
        map.put("currentPage", "" + page);
        map.put("categoryid", "46");
        getPresenter().getHouseEncy(map);

        Map<String, String> map1 = new HashMap<>();
        map1.put("categoryid", "46");
        map1.put("isrecommend", "1");
        getPresenter().getHeadLine(map1);
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public HouseEncyPresenter createPresenter() {
        return new HouseEncyPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner and hides the overlay so a failed request does not leave the
        // screen looking busy.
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
    public void onGetEncyList(HouseEncyBean beans) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Checked before page is incremented below. For example, the first response of 15 items
        // replaces the list, sets page to 2 and sets isMore. A later response of 7 items is
        // appended and clears isMore, and page stays at 2.
        if (page == 1) {
            brokeAdapter.clear();
        }
        brokeAdapter.addAll(beans.getData());


        if (beans.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onGetHeadLineList(List<HouseEncyBean.DataBean> headLines) {
        // The recommended list is replaced as a whole on every response.
        headLineAdapter.clear();
        headLineAdapter.addAll(headLines);
    }
}
