/*
 * Shows a searchable, filterable, paged list of houses. Every request is a SearchProductVo
 * serialized by GsonUtil and passed to SearchPresenter.getHouseList, and each reply comes back
 * through onGetSearch. initData first asks for characteristic tags with getHouseChar; only when
 * onAddHouse receives a non-empty list are the filter tabs built, by merging a "特色" group into
 * filters read from demo_data.json. Each filter pick, search-text change or pull-to-refresh sets
 * page back to 1 so the list is replaced, while scrolling to the footer asks for the next page.
 * parentview is made visible when a request is sent and hidden again in close().
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GetJsonDataUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.SearchInputDialog;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
import com.torrara.kdzf.mvp.frament.home.MapHouseFragment;
import com.torrara.kdzf.mvp.presenter.good.SearchPresenter;
import com.torrara.kdzf.mvp.view.good.ISearchView;
import com.torrara.kdzf.screen.FilterInfoBean;
import com.torrara.kdzf.screen.FilterResultBean;
import com.torrara.kdzf.screen.FilterTabView;
import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterEntity;
import com.torrara.kdzf.screen.base.FilterMulSelectEntity;
import com.torrara.kdzf.screen.base.FilterSelectedEntity;
import com.torrara.kdzf.screen.listener.OnSelectResultListener;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 房源
 */
public class HouseClassActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView, OnSelectResultListener {
    @BindView(R.id.con_edit)
    TextView con_edit;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    HomeHouseAdapter homeHouseAdapter;
    SearchProductVo searchBean;
    /**
     * Number of the next page to request. It starts at 1 and onGetSearch advances it only after a
     * full page arrives, so onMoreShow can send it unchanged.
     */
    private int page = 1;
    private String title = "";
    private View loadMore;
    /**
     * Set by onGetSearch to whether the last reply held exactly 15 items; when it is false,
     * reaching the footer hides it and sends no request.
     */
    private boolean isMore;
    FilterEntity filterEntity;
    /**
     * Rebuilt on every "更多" result. The class, status, area and characteristic buffers collect
     * comma-terminated values; the situation, time and pai buffers collect names with no
     * separator.
     */
    private StringBuffer house_class, house_status, house_area, house_situation, house_time, house_pai, house_characteristic;

    @Override
    public int getRootViewId() {
        return R.layout.classhouse_activity;
    }

    @Override
    public void initUI() {
        // The title extra may be absent; initData still passes it to setName, so a null title goes
        // into the first request unchanged.
        title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            con_edit.setText(title);
        }
        searchBean = new SearchProductVo();
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // Fires when the footer comes into view. It reuses every filter already held in searchBean
        // and changes only the page number.
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    searchBean.setCurrentPage(page + "");
                    getPresenter().getHouseList(GsonUtil.GsonString(searchBean));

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
                // Restarting at page 1 makes onGetSearch clear the adapter before adding the
                // reply, so the refreshed list does not repeat the old rows.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                Forward.forward(HouseClassActivity.this, bundle, HouseDetailActivity.class);
            }
        });
    }

    /**
     * Re-parses the bundled JSON on every call, so the group is inserted into a fresh list and
     * does not build up across calls. removeViews clears any tabs that are already there before
     * the four tabs are added at positions 0 to 3.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        String mJson = new GetJsonDataUtil().getJson(this, "demo_data.json"); //读取 demo_data.json 中的筛选数据
        filterEntity = GsonUtil.GsonToBean(mJson, FilterEntity.class);
        ftb_filter.removeViews();
        // Index 0 puts the characteristic group first inside the "更多" popup.
        filterEntity.getMulSelect().add(0, filterMulSelectEntity);
        // The popup type numbers are the values that onSelectResult branches on: 0 is area, 5 is
        // price and 3 is "更多". Type 4 has no branch there.
        FilterInfoBean filterInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
        FilterInfoBean priceFilter = new FilterInfoBean("价格", 5, filterEntity.getUprice());
        FilterInfoBean houseTypeFilter = new FilterInfoBean("户型", 4, filterEntity.getHouseType());
        FilterInfoBean moreFilter = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        ftb_filter.addFilterItem(filterInfoBean.getTabName(), filterInfoBean.getFilterData(), filterInfoBean.getPopupType(), 0);
        ftb_filter.addFilterItem(priceFilter.getTabName(), priceFilter.getFilterData(), priceFilter.getPopupType(), 1);
        ftb_filter.addFilterItem(houseTypeFilter.getTabName(), houseTypeFilter.getFilterData(), houseTypeFilter.getPopupType(), 2);
        ftb_filter.addFilterItem(moreFilter.getTabName(), moreFilter.getFilterData(), moreFilter.getPopupType(), 3);
        ftb_filter.setOnSelectResultListener(this);
    }

    @Override
    public void initData() {
        // type=1 selects the characteristic tags. Their reply reaches onAddHouse, which is the
        // only caller of getData, so the filter bar stays empty until that reply arrives.
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        getPresenter().getHouseChar(map);
        // The token is sent only when SPStorage.getIsFirstUse() returns true; in every other case
        // an empty token is sent.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        } else {
            searchBean.setToken("");
        }
        searchBean.setTypeids("1,2,3");
        searchBean.setCurrentPage(page + "");
        searchBean.setName(title);
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        // Stays visible until close() runs, from either onGetSearch or onError.
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // close() runs first so the loading view and refresh spinner stop even when the request
        // fails; the error message then goes to tokenit.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.con_edit, R.id.met_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.con_edit:
                SetComment(title);
                break;
            case R.id.met_tv:
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                Forward.forward(this, bundle, MapHouseFragment.class);
                break;
        }
    }

    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        // Area tab. A childId of -1 means a top-level area was chosen. For example, a top-level
        // area A gives "上海市-上海市-A", and child B under item A (looked up by itemId in
        // filterEntity.getArea()) gives "上海市-上海市-A-B". An empty name clears the district.
        if (resultBean.getPopupType() == 0) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (resultBean.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + resultBean.getName());
                } else {
                    searchBean.setDistrict("上海市-上海市-" + ((FilterAreaEntity) filterEntity.getArea().get(resultBean.getItemId())).getName() + "-" + resultBean.getName());
                }
            } else {
                searchBean.setDistrict("");
            }
        } else if (resultBean.getPopupType() == 1) {
            // An empty name leaves price as it was, and "不限" clears it.
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    searchBean.setPrice(resultBean.getName());
                } else {
                    searchBean.setPrice("");
                }
            }

        } else if (resultBean.getPopupType() == 5) {
            // Price tab. Both price and unitPrice are cleared first, so only one of them is ever
            // sent. itemId 1 writes the total price and any other itemId writes the unit price.
            // childId 0 adds the unit suffix: for example name "100-200" with itemId 1 and childId
            // 0 gives price "100-200万". childId -1 clears both, and an empty name changes neither.
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (resultBean.getChildId() != -1) {
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                    if (resultBean.getItemId() == 1) {
                        if (resultBean.getChildId() == 0) {
                            searchBean.setPrice(resultBean.getName() + "万");

                        } else {
                            searchBean.setPrice(resultBean.getName());

                        }
                    } else {
                        if (resultBean.getChildId() == 0) {
                            searchBean.setUnitPrice(resultBean.getName() + "元/平");

                        } else {
                            searchBean.setUnitPrice(resultBean.getName());

                        }
                    }

                } else {
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                }
            }
        } else if (resultBean.getPopupType() == 2) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    searchBean.setHouseType(resultBean.getName());
                } else {
                    searchBean.setHouseType("");
                }
            }

        } else if (resultBean.getPopupType() == 3) {
            // New buffers mean this selection replaces the whole earlier "更多" choice instead of
            // adding to it.
            house_class = new StringBuffer();
            house_status = new StringBuffer();
            house_area = new StringBuffer();
            house_situation = new StringBuffer();
            house_time = new StringBuffer();
            house_pai = new StringBuffer();
            house_characteristic = new StringBuffer();
            // Sorts each selected entry by its typeKey. Characteristic entries contribute their
            // itemId, not their name, which is why tags holds ids. Situation, time and pai have no
            // separator, so several picks in one of those groups run together in a single string.
            for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_class.append(resultBean.getSelectList().get(i).getItemName() + ",");
                } else if ("house_status".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_status.append(resultBean.getSelectList().get(i).getItemName() + ",");
                } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_situation.append(resultBean.getSelectList().get(i).getItemName());
                } else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_time.append(resultBean.getSelectList().get(i).getItemName());
                } else if ("house_pai".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_pai.append(resultBean.getSelectList().get(i).getItemName());
                } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                    house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                }
            }
            // All seven fields are reset so that a group left unselected this time stops
            // filtering.
            searchBean.setType("");
            searchBean.setStatus("");
            searchBean.setArea("");
            searchBean.setDecoration("");
            searchBean.setOpentime("");
            searchBean.setSort("");
            searchBean.setTags("");
            // The substring drops the trailing comma, so "a,b," is sent as "a,b".
            if (StringUtils.isNotEmpty(house_class.toString())) {
                searchBean.setType(house_class.substring(0, house_class.length() - 1));
            }
            if (StringUtils.isNotEmpty(house_status.toString())) {
                searchBean.setStatus(house_status.substring(0, house_status.length() - 1));
            }
            if (StringUtils.isNotEmpty(house_area.toString())) {
                searchBean.setArea(house_area.substring(0, house_area.length() - 1));
            }
            if (StringUtils.isNotEmpty(house_situation.toString())) {
                searchBean.setDecoration(house_situation.toString());
            }
            if (StringUtils.isNotEmpty(house_time.toString())) {
                searchBean.setOpentime(house_time.toString());
            }
            if (StringUtils.isNotEmpty(house_pai.toString())) {
                searchBean.setSort(house_pai.toString());
            }
            if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
            }
        }
        // Every filter change restarts at page 1, so the reply replaces the list instead of being
        // appended to it.
        page=1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeans) {
        // Collects names up to the first "不限" and stops there. For example [A, B] gives "A,B",
        // while ["不限", A] gives "" and clears houseType.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < resultBeans.size(); i++) {
            if (!"不限".equals(resultBeans.get(i).getName())) {
                stringBuffer.append(resultBeans.get(i).getName() + ",");
            } else {
                break;
            }

        }
        if (StringUtils.isNotEmpty(stringBuffer.toString())) {
            searchBean.setHouseType(stringBuffer.substring(0, stringBuffer.length() - 1));

        } else {
            searchBean.setHouseType("");
        }
        page=1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSearch(HouseListBean s) {
        // Page 1 replaces the adapter contents and any later page is appended.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(s.getData());
        // Exactly 15 items counts as a full page. For example, 15 items on page 1 set page to 2
        // and isMore to true, while 9 items set isMore to false and leave page unchanged. If a
        // full page happens to be the last one, the next request returns fewer items and paging
        // ends.
        if (s.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    /**
     * Ends any loading state. When the adapter holds no rows, it shows the empty view if the
     * network is available and the error view if it is not.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        if (homeHouseAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
    }

    @Override
    public void onAddHouse(List<HouseCharBean> s) {
        // A null or empty tag list skips getData, so no filter tabs are ever added.
        if (s != null && s.size() > 0) {
            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> selectedEntities = new ArrayList();
            // A "不限" entry with tid -1 is put first and marked as selected by default.
            FilterSelectedEntity buXianSelect = new FilterSelectedEntity();
            buXianSelect.setName("不限");
            buXianSelect.setTid(-1);
            buXianSelect.setSelected(1);
            selectedEntities.add(buXianSelect);
            int size = s.size();
            for (int i = 0; i < size; i++) {
                FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
                filterSelectedEntity.setName(s.get(i).getTag());
                filterSelectedEntity.setTid(s.get(i).getId());
                filterSelectedEntity.setSelected(0);
                selectedEntities.add(filterSelectedEntity);
            }
            filterMulSelectEntity.setSortdata(selectedEntities);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            // This sortkey must match the "house_characteristic" typeKey tested in onSelectResult,
            // or the chosen tags would never reach setTags.
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);
        }
    }

    /**
     * Opens SearchInputDialog filled with the current text. On confirm it stores the new text as
     * both the title and the search name, shows it in con_edit, and starts the query again from
     * page 1.
     */
    private void SetComment(String updatedepict) {
        SearchInputDialog inputDialog = new SearchInputDialog(context, updatedepict, new SearchInputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                title = text;
                if (StringUtils.isNotEmpty(title)) {
                    con_edit.setText(title);
                } else {
                    con_edit.setText("");
                }
                searchBean.setName(text);
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
                parentview.setVisibility(View.VISIBLE);
            }
        });
        Window window = inputDialog.getWindow();
        window.getAttributes();
        // Asks for the soft keyboard to be shown as soon as the dialog opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }
}
