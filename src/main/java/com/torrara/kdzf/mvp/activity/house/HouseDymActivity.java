/*
 * Shows a paged, pull-to-refresh list of dynamic entries for one item whose id comes from the
 * intent. When the intent's type is 1, a long press lets the user edit or delete an entry.
 * onResume, pull-to-refresh and the load-more footer all send the shared map through getHouseDyn.
 * onGetHouseDyn clears the list on page 1, appends each result and moves to the next page whenever
 * a full page of 15 arrives. A delete goes through getDeleteHouseDyn, and its callback
 * onGetAddHouseDyn reruns the page-1 load by calling onResume.
 */
package com.torrara.kdzf.mvp.activity.house;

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
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.HouseEditDDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.adapter.house.DynamicListAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDynamicBean;
import com.torrara.kdzf.mvp.presenter.good.HouseDynamicPresenter;
import com.torrara.kdzf.mvp.view.good.IHouseDymView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HouseDymActivity extends BaseActivity<IHouseDymView, HouseDynamicPresenter> implements IHouseDymView {

    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;

    DynamicListAdapter dynamicListAdapter;

    private View loadMore;
    /**
     * Set by onGetHouseDyn and true only when the last response held exactly 15 entries; it
     * decides whether reaching the footer requests another page.
     */
    private boolean isMore;
    /**
     * The next page to request. It is reset to 1 before a fresh load so onGetHouseDyn knows to
     * clear, and it is incremented after each full page.
     */
    private int page = 1;
    /**
     * Request parameters shared by every list load: onResume puts both id and currentPage, while
     * refresh and load-more overwrite only currentPage and rely on id already being present.
     */
    Map<String, String> map = new HashMap<>();

    private int Productid = 0;
    /**
     * Copied from the intent's "type" extra: 1 enables the long-press edit/delete dialog, and any
     * non-zero value shows the publish icon on tvRight.
     */
    private int type = 0;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {

        // Both extras default to 0 when absent, so an intent without "type" gives the read-only
        // mode.
        Productid = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);

        black.setVisibility(View.VISIBLE);

        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        dynamicListAdapter = new DynamicListAdapter(context);
        goodsRv.setAdapter(dynamicListAdapter);

        // The footer is inflated without a parent, and onMoreShow toggles its visibility to show
        // or hide the loading row.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        dynamicListAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: the first load returns 15 entries, so page becomes 2 and isMore becomes
                // true. Reaching the footer then requests currentPage 2. If that returns 7
                // entries, isMore turns false and the next footer show only hides it.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", "" + page);
                    getPresenter().getHouseDyn(map);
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
                // Resetting page to 1 makes onGetHouseDyn clear the adapter before adding, so the
                // refreshed data replaces the old rows instead of being appended.
                page = 1;
                map.put("currentPage", "" + page);
                getPresenter().getHouseDyn(map);
            }
        });
        dynamicListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        dynamicListAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {

                // Only type 1 opens the dialog; the listener returns false in every case.
                if (type == 1) {
                    HouseEditDDialog houseAddDDialog = new HouseEditDDialog(context, new HouseEditDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(int type) {
                            // This type is the dialog's button code and shadows the activity's
                            // type field. 0 opens AddHouseDynActivity with the item id and the
                            // pressed entry as "bean", and 1 deletes that entry.
                            if (type == 0) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("id", Productid);
                                bundle.putSerializable("bean", dynamicListAdapter.getItem(position));

                                Forward.forward(HouseDymActivity.this, bundle, AddHouseDynActivity.class);
                            } else if (type == 1) {
                                // A local map is used so the token and entry id stay out of the
                                // shared list-request map.
                                Map<String, String> map = new HashMap<>();
                                map.put("token", "" + SPStorage.getCurrentToken());
                                map.put("id", "" + dynamicListAdapter.getItem(position).getId());
                                getPresenter().getDeleteHouseDyn(map);
                                // The overlay stays visible until onGetAddHouseDyn or onError
                                // hides it.
                                parentview.setVisibility(View.VISIBLE);
                            }
                        }
                    }, 0);
                    houseAddDDialog.show();
                }
                return false;
            }
        });
    }

    @Override
    public void initData() {
        title.setText("楼盘动态");

        if (type == 0) {
            tvRight.setVisibility(View.INVISIBLE);
        } else {
            tvRight.setText("");
            tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dynamicstate_button_issue, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to this screen, including coming back from AddHouseDynActivity, reloads from
        // page 1 and writes the item id that later page requests reuse.
        page = 1;
        map.put("currentPage", "" + page);
        map.put("id", "" + Productid);
        getPresenter().getHouseDyn(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public HouseDynamicPresenter createPresenter() {
        return new HouseDynamicPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner and hides the overlay so a failed request leaves neither
        // showing, then passes the message to tokenit.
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

    @OnClick({R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                // When SPStorage.getIsFirstUse() returns true, the add screen opens for this item
                // with no "bean"; otherwise LoginActivity opens instead.
                if (SPStorage.getIsFirstUse()) {

                    Bundle bundle = new Bundle();
                    bundle.putInt("id", Productid);
                    Forward.forward(HouseDymActivity.this, bundle, AddHouseDynActivity.class);

                } else {
                    Forward.forward(HouseDymActivity.this, LoginActivity.class);
                }

                break;
        }

    }

    @Override
    public void onGetHouseDyn(HouseDynamicBean bean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);

        // On page 1 the old rows are dropped first; later pages are appended after them.
        if (page == 1) {
            dynamicListAdapter.clear();
        }
        dynamicListAdapter.addAll(bean.getData());
        // Exactly 15 entries counts as a full page and advances page; any other count, including
        // 0, stops further footer loads.
        if (bean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onAddHouse(List<HouseCharBean> bean) {

    }


    @Override
    public void onGetAddHouseDyn() {

        parentview.setVisibility(View.GONE);

        toast("删除成功");

        // Calls onResume directly to rerun the page-1 reload, so the deleted entry disappears from
        // the list.
        onResume();

    }
}
