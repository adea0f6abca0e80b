/*
 * Shows a paged list of detail records for one house listing passed in through the intent, with
 * the listing itself drawn as a clickable header card above the list. initUI must run before
 * initData: it reads the type, tab and bean extras that initData copies into the shared request
 * map, and it wires the adapter, header, load-more and refresh callbacks. Each presenter result
 * arrives in onEwapaperDetail, which adds rows, decides whether another page exists and advances
 * page. close then hides the loading overlay and shows the empty or error view. A status change
 * from a row goes through getEwapaperStatus, and onSuccess reloads from page one.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.EaspaperDetailDialog;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.adapter.house.EwapaperDetailAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.presenter.mine.EwspaperPresenter;
import com.torrara.kdzf.mvp.view.mine.IEwapaperView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

/**
 * 报备列表详情
 */
public class EwspaperDetailActivity extends BaseActivity<IEwapaperView, EwspaperPresenter> implements IEwapaperView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    EwapaperDetailAdapter ewapaperDetailAdapter;
    /**
     * True only when the last response held exactly 15 rows; the load-more callback reads it to
     * decide whether to request the next page.
     */
    private boolean isMore;
    private View loadMore;
    /**
     * Next page to request, counted from 1; initData and pull-to-refresh reset it to 1, and
     * onEwapaperDetail increments it after a full page.
     */
    private int page = 1;
    /**
     * Request parameters shared by the initial load, refresh and load-more; entries persist
     * between calls, so later requests reuse the token, tab, type and productid set in initData
     * and only overwrite currentPage.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Both are overwritten in initUI from the intent extras; type 2 selects the alternate title,
     * and both values go to the adapter and into the request map.
     */
    int type = 0;
    int tab = 2;
    TextView house_title, house_status, house_price, house_yong, house_ke, house_assess, house_score, house_address, house_features;
    ImageView house_image;
    /**
     * Listing from the "bean" extra; the header, its click handler and initData all dereference
     * it, so the launching screen must supply it.
     */
    HouseListBean.DataBean dataBean;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        type = getIntent().getIntExtra("type", 0);
        tab = getIntent().getIntExtra("tab", 0);
        dataBean = (HouseListBean.DataBean) getIntent().getSerializableExtra("bean");
        black.setVisibility(View.VISIBLE);
        if (type == 2) {
            title.setText("合作详情");
        } else {
            title.setText("报备详情");
        }
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        ewapaperDetailAdapter = new EwapaperDetailAdapter(context, type, tab);
        goodsRv.setAdapter(ewapaperDetailAdapter);
        ewapaperDetailAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });

        // Footer view inflated without a parent and handed to the adapter as its load-more view;
        // close hides it again after every response.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        ewapaperDetailAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // With isMore false this only hides the footer, so no request follows a short
                // page. Example: page 1 returns 15 rows, page becomes 2, and scrolling to the
                // footer sends currentPage=2.
                if (isMore) {
                    if (null != loadMore) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    map.put("currentPage", "" + page);
                    getPresenter().getEwapaperDetail(map);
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
        // The header card is filled from dataBean through HouseInfo when its view is created;
        // onBindView does nothing.
        ewapaperDetailAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(context, R.layout.homehouse_item, null);
                house_image = v.findViewById(R.id.house_image);
                house_title = v.findViewById(R.id.house_title);
                house_score = v.findViewById(R.id.house_score);
                house_assess = v.findViewById(R.id.house_assess);
                house_address = v.findViewById(R.id.house_address);
                house_status = v.findViewById(R.id.house_status);
                house_features = v.findViewById(R.id.house_features);
                house_price = v.findViewById(R.id.house_price);
                house_yong = v.findViewById(R.id.house_yong);
                house_ke = v.findViewById(R.id.house_ke);
                HouseInfo();
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String typeid = dataBean.getTypeid();
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", dataBean.getId());
                        // Integer.valueOf throws NumberFormatException if typeid is not numeric.
                        bundle.putInt("type", Integer.valueOf(dataBean.getTypeid()));
                        // Routes by typeid: 1–3 go to HouseDetailActivity, 4 to
                        // HouseSendDetailActivity, 5, 6, 9 and 10 to HouseShopDetailActivity, 7
                        // and 8 to HouseRentDetailActivity; any other value leaves the tap with no
                        // effect.
                        if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                            Forward.forward(EwspaperDetailActivity.this, bundle, HouseDetailActivity.class);
                        } else if ("4".equals(typeid)) {
                            Forward.forward(EwspaperDetailActivity.this, bundle, HouseSendDetailActivity.class);
                        } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                            Forward.forward(EwspaperDetailActivity.this, bundle, HouseShopDetailActivity.class);
                        } else if ("7".equals(typeid) || "8".equals(typeid)) {
                            Forward.forward(EwspaperDetailActivity.this, bundle, HouseRentDetailActivity.class);
                        }
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and puts the current token again; because page is 1,
                // onEwapaperDetail clears the old rows before adding the new ones.
                page = 1;
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("currentPage", "" + page);
                getPresenter().getEwapaperDetail(map);
            }
        });
        ewapaperDetailAdapter.setCheckInterface(new EwapaperDetailAdapter.CheckInterface() {
            @Override
            public void phone(int phone) {
                // The int from the row is forwarded unchanged as the "id" extra to MyShopActivity.
                Bundle bundle = new Bundle();
                bundle.putInt("id", phone);
                Forward.forward(EwspaperDetailActivity.this, bundle, MyShopActivity.class);
            }

            @Override
            public void ststus(int memberid, int productid, int ststus) {
                // A new local map, so the status request carries only these three values and none
                // of the paging parameters; the overlay stays visible until a reload finishes or
                // onError hides it.
                Map<String, String> map = new HashMap<>();
                map.put("memberid", "" + memberid);
                map.put("id", "" + productid);
                map.put("status", "" + ststus);
                getPresenter().getEwapaperStatus(map);
                parentview.setVisibility(View.VISIBLE);
            }

            @Override
            public void wwchat(String wechat) {
                Bundle bundle = new Bundle();
                // The string from the row is opened in PdfActivity as its "url" extra.
                bundle.putString("url", wechat);
                Forward.forward(EwspaperDetailActivity.this, bundle, PdfActivity.class);
            }

            @Override
            public void Detail(EwapaperDetailBean.DataBean dataBean) {
                // The dialog opens only when the row supplies data.
                if (dataBean != null) {
                    EaspaperDetailDialog easpaperDetailDialog = new EaspaperDetailDialog(context, dataBean);
                    easpaperDetailDialog.show();
                }

            }
        });

    }

    @Override
    public void initData() {
        // onSuccess also calls this after a status change, so the list is reloaded from page 1 and
        // the old rows are cleared.
        page = 1;
        map.put("token", "" + SPStorage.getCurrentToken());
        map.put("currentPage", "" + page);
        map.put("tab", "" + tab);
        map.put("type", "" + type);
        map.put("productid", "" + dataBean.getId());
        getPresenter().getEwapaperDetail(map);
        // The overlay stays visible until close runs on the response or on an error.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Ends any loading state: it hides the overlay and the footer and stops the refresh spinner.
     * Only when the list has no rows does it show the empty view, or the error view when the
     * network is unavailable.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (null != loadMore) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        if (ewapaperDetailAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }

        }
    }

    private void HouseInfo() {
        // Fills the header card; fields whose source value is empty keep whatever the layout
        // already shows.
        GlideUtil.into(context, dataBean.getImage(), house_image, R.mipmap.empty_photo);
        TextUtils.SetText(house_title, dataBean.getName());
        TextUtils.SetText(house_score, dataBean.getScore() + "分");
        TextUtils.SetText(house_assess, dataBean.getCommentsCount() + "条评论");
        if (StringUtils.isNotEmpty(dataBean.getDistrict())) {
            TextUtils.SetText(house_address, StringUtils.StringArea(dataBean.getDistrict()));
        }
        TextUtils.SetText(house_status, dataBean.getStatus());
        if (StringUtils.isNotEmpty(dataBean.getType())) {
            TextUtils.SetText(house_features, "" + dataBean.getType());
        }
        // Typeid 1–3 shows avgPrice formatted by StringWan with one unit suffix; every other
        // typeid shows the raw unitPrice with a different suffix.
        if ("1".equals(dataBean.getTypeid()) || "2".equals(dataBean.getTypeid()) || "3".equals(dataBean.getTypeid())) {
            if (StringUtils.isNotEmpty(dataBean.avgPrice)) {
                TextUtils.SetText(house_price, "￥" + StringUtils.StringWan(dataBean.avgPrice) + "元/平起");
            }
        } else {
            if (StringUtils.isNotEmpty(dataBean.getUnitPrice())) {
                TextUtils.SetText(house_price, "￥" + dataBean.getUnitPrice() + "万元/平起");
            }
        }

        // Commission is shown only when the stored user name equals "2" and the listing has a
        // commission value.
        if ("2".equals(SPStorage.getCurrentUserName())) {
            if (StringUtils.isNotEmpty(dataBean.getCommission())) {
                house_yong.setVisibility(View.VISIBLE);
                TextUtils.SetText(house_yong, "佣金:" + dataBean.getCommission());
            } else {
                house_yong.setVisibility(View.GONE);
            }

        } else {
            house_yong.setVisibility(View.GONE);
        }
        // house_ke is hidden only for typeid 1; for other types it keeps the layout's visibility.
        if (dataBean.getTypeid().equals("1")) {
            house_ke.setVisibility(View.GONE);
        }
    }


    @NonNull
    @Override
    public EwspaperPresenter createPresenter() {
        return new EwspaperPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Loading state is cleared first so the spinner and overlay never stay on, and then the
        // error message goes to tokenit.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onEwapaperList(HouseListBean bean) {

    }

    @Override
    public void onEwapaperDetail(EwapaperDetailBean bean) {
        // Clearing only on page 1 makes refresh replace the rows while later pages append.
        if (page == 1) {
            ewapaperDetailAdapter.clear();
        }
        ewapaperDetailAdapter.addAll(bean.getData());
        // Exactly 15 rows counts as a full page that may have a successor: 15 rows sets isMore and
        // moves to the next page, while 7 rows stops further loads.
        if (bean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onSuccess() {
        // Called after a status update succeeds; the overlay is shown again for the reload that
        // initData starts.
        parentview.setVisibility(View.VISIBLE);
        initData();
    }

    @OnClick(R.id.black)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }
}
