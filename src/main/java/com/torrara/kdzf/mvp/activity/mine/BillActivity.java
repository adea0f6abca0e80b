/*
 * Shows the signed-in member's bills as a paged list with pull-to-refresh. onResume resets to page
 * 1 and writes the member id and page into the shared request map. Swipe-refresh and load-more
 * reuse that map and change only currentPage. Each onGetBill result replaces the list on page 1
 * and is appended otherwise. A full page of 15 items marks that another page exists and advances
 * page. parentview is shown when onResume starts a request and hidden on any result or error.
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

import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.mine.BillAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.BillBean;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.PayPresenter;
import com.torrara.kdzf.mvp.view.mine.IPayView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

public class BillActivity extends BaseActivity<IPayView, PayPresenter> implements IPayView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    /**
     * True only after the last page came back full, and it gates the load-more request.
     */
    private boolean isMore;
    /**
     * True while a load-more request is waiting for its reply.
     */
    private boolean moreLoading;
    /**
     * True when a page 1 request must wait until the pending load-more reply has come back.
     */
    private boolean reloadPending;
    /**
     * Next page to request. It is 1-based and reset to 1 on refresh and on resume.
     */
    private int page = 1;
    BillAdapter billAdapter;
    /**
     * Request parameters shared by every getBill call. memberid is written only in onResume, so
     * later refresh and load-more requests keep it.
     */
    Map<String, String> map = new HashMap<>();
    private View loadMore;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        billAdapter = new BillAdapter(context);
        goodsRv.setAdapter(billAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Fires when the footer scrolls into view. When there are no more pages, it hides the
        // footer instead of requesting.
        billAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // page was already advanced in onGetBill, so this asks for the page after the
                    // last one shown.
                    map.put("currentPage", page + "");
                    moreLoading = true;
                    getPresenter().getBill(map);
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
                // Resetting page makes onGetBill clear the adapter before it adds the new first
                // page.
                page = 1;
                map.put("currentPage", page + "");
                if (moreLoading) {
                    reloadPending = true;
                } else {
                    getPresenter().getBill(map);
                }
            }
        });
    }

    private boolean runQueuedReload() {
        moreLoading = false;
        if (!reloadPending) {
            return false;
        }
        reloadPending = false;
        page = 1;
        map.put("currentPage", page + "");
        getPresenter().getBill(map);
        return true;
    }

    @Override
    public void initData() {
        title.setText("我的账单");

    }

    @Override
    public void showProgress() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the list always restarts from page 1. onSuccess
        // also calls onResume to reload.
        page=1;
        map.put("currentPage", page + "");
        map.put("memberid",SPStorage.getCurrentID()+"");
        if (moreLoading) {
            reloadPending = true;
        } else {
            getPresenter().getBill(map);
        }
        parentview.setVisibility(View.VISIBLE);


    }

    @NonNull
    @Override
    public PayPresenter createPresenter() {
        return new PayPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onError(Throwable e) {
        if (runQueuedReload()) {
            return;
        }
        // Stops the swipe spinner so a failed refresh does not leave it spinning.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onAliPay(String  result) {

    }

    @Override
    public void onGetBill(BillBean bill) {
        if (runQueuedReload()) {
            return;
        }
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Only a first-page result replaces the current items; any later page is appended.
        if (page == 1) {
            billAdapter.clear();
        }
        billAdapter.addAll(bill.getData());
        // Exactly 15 items count as a full page. For example, 15 items on page 1 set isMore and
        // move page to 2. If page 2 then returns 7 items, isMore turns false and no further
        // request is made.
        if (bill.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        // Reloads the whole list from page 1 through onResume rather than patching it.
        onResume();
    }
}
