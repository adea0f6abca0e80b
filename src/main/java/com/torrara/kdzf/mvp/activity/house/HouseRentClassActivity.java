/*
 * Shows a searchable, filterable, paged list of rental houses and sends the user to a detail
 * screen or a map screen. Every search goes through the shared SearchProductVo in searchBean: the
 * initial keyword, the keyword dialog and the filter callbacks each change some of its fields,
 * reset page to 1 and send it to the presenter as JSON. onGetSearch fills the adapter and moves
 * page forward, and the load-more footer then asks for that page. The filter tabs are built only
 * after the characteristic tags arrive in onAddHouse, which merges them into filter data read from
 * a local JSON asset.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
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

public class HouseRentClassActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView, OnSelectResultListener {
    @Override
    public int getRootViewId() {
        return R.layout.classhouse_activity;
    }

    @BindView(R.id.con_edit)
    TextView con_edit;

    /**
     * Search keyword taken from the "title" intent extra; it can be null, and it is passed to
     * searchBean as the name unchanged.
     */
    private String title = "";

    @Override
    public void initUI() {
        title = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(title)) {
            con_edit.setText(title);
        }
        // searchBean is created here, and initData uses it without a null check, so initData
        // relies on initUI having run first.
        searchBean = new SearchProductVo();

        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // The footer reuses the page value that onGetSearch has already advanced, so each time it
        // shows it asks for the next unloaded page while isMore is true.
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
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Only the house id is passed, under the "id" key, to the detail activity.
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                Forward.forward(HouseRentClassActivity.this, bundle, HouseRentDetailActivity.class);
            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes onGetSearch clear the adapter instead of appending to
                // it.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
    }

    /**
     * These buffers are created again for each "more" selection in onSelectResult, so selections
     * never carry over from an earlier one.
     */
    private StringBuffer house_source;
    private StringBuffer house_type;
    private StringBuffer house_class;
    private StringBuffer house_situation;
    private StringBuffer house_sort;
    private StringBuffer house_characteristic;

    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    /**
     * Kept so onSelectResult can look up the parent area name by item index when a sub-area is
     * chosen.
     */
    FilterEntity filterEntity;

    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        GetJsonDataUtil getJsonDataUtil = new GetJsonDataUtil();
        String JsonData = getJsonDataUtil.getJson(this, "rent_data.json");
        filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        // Existing tabs are removed first, so calling this again replaces the tabs instead of
        // adding duplicates.
        ftb_filter.removeViews();
        // The tag group is inserted at index 2 of the "more" groups, which needs at least two
        // groups to be loaded from the asset, or add throws.
        filterEntity.getMulSelect().add(2, filterMulSelectEntity);
        FilterInfoBean areaBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
        FilterInfoBean heatBean = new FilterInfoBean("租金", 1, filterEntity.getPrice());
        FilterInfoBean brandBean2 = new FilterInfoBean("出租类型", 2, filterEntity.getHouseType());
        FilterInfoBean filterBean = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        // The tab indexes 0 to 3 match the popup types that onSelectResult branches on.
        ftb_filter.addFilterItem(areaBean.getTabName(), areaBean.getFilterData(), areaBean.getPopupType(), 0);
        ftb_filter.addFilterItem(heatBean.getTabName(), heatBean.getFilterData(), heatBean.getPopupType(), 1);
        ftb_filter.addFilterItem(brandBean2.getTabName(), brandBean2.getFilterData(), brandBean2.getPopupType(), 2);
        ftb_filter.addFilterItem(filterBean.getTabName(), filterBean.getFilterData(), filterBean.getPopupType(), 3);
        ftb_filter.setOnSelectResultListener(this);
    }

    @Override
    public void initData() {
        // Asks for the type "7" characteristic tags; getData is called only from onAddHouse, so
        // the filter tabs appear only when that list comes back non-empty.
        Map<String, String> map = new HashMap<>();
        map.put("type", "7");
        getPresenter().getHouseChar(map);
        // A token is sent only when the stored flag is true; otherwise an empty token is sent.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        } else {
            searchBean.setToken("");
        }
        searchBean.setTypeids("7,8");
        searchBean.setName(title);
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        // parentview is shown while a request is in flight, and close() hides it again.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public
    @NonNull
    SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // The list state is cleaned up before the error message goes to tokenit.
        close();
        tokenit(e.getMessage());
    }

    /**
     * Shared by the success and error paths: it hides the loading view and the footer and ends the
     * refresh spinner. When the adapter has no items it shows the empty view if the network is
     * reachable, or the error view if it is not.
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

    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    /**
     * Shared search state, changed in place by every callback before it is serialized.
     */
    SearchProductVo searchBean;
    /**
     * 是否可以加载更多
     */
    private boolean isMore;
    /**
     * 加载更多布局
     */
    private View loadMore;
    /**
     * 房源列表适配器
     */
    HomeHouseAdapter homeHouseAdapter;
    /**
     * 页码从1开始
     */
    private int page = 1;



    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handlers to this activity's views.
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
                Bundle bundle1 = new Bundle();
                bundle1.putInt("type", 2);
                // The map screen is opened with "type" set to 2 through the same Forward helper
                // used for activities.
                Forward.forward(HouseRentClassActivity.this, bundle1, MapHouseFragment.class);
                break;
        }
    }

    /**
     * Opens the keyword dialog, prefilled with the current title; confirming it restarts the
     * search at page 1 with the new name.
     */
    private void SetComment(String title) {
        SearchInputDialog dialog = new SearchInputDialog(context, title, new SearchInputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String content) {

                // The new keyword is stored so that reopening the dialog shows it; an empty value
                // clears the text view.
                HouseRentClassActivity.this.title = content;
                if (StringUtils.isNotEmpty(HouseRentClassActivity.this.title)) {
                    con_edit.setText(HouseRentClassActivity.this.title);
                } else {
                    con_edit.setText("");
                }
                searchBean.setName(content);
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
                parentview.setVisibility(View.VISIBLE);
            }
        });
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes();
        dialogWindow.setSoftInputMode(4);//对话框显示时弹出软键盘
        dialog.show();
    }


    @Override
    public void onSelectResult(FilterResultBean result) {
        // Popup types follow the tab order from getData: 0 area, 1 rent, 2 rental type, 3 more.
        if (result.getPopupType() == 0) {//区域
            if (StringUtils.isNotEmpty(result.getName())) {
                // A childId of -1 means a top-level area was picked. Otherwise the parent name is
                // taken from area list index itemId; for example itemId 3 and name "X" give the
                // prefix, then area[3]'s name, then "-X".
                if (result.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + result.getName());
                } else {
                    searchBean.setDistrict("上海市-上海市-" + filterEntity.getArea().get(result.getItemId()).getName() + "-" + result.getName());
                }
            } else {
                searchBean.setDistrict("");
            }

        } else if (result.getPopupType() == 1) {//租金
            // An empty name leaves the price unchanged, "不限" clears it, and childId 0 adds the "元"
            // suffix to the name.
            if (StringUtils.isNotEmpty(result.getName())) {
                if ("不限".equals(result.getName())) {
                    searchBean.setUnitPrice("");
                } else {

                    if (result.getChildId() == 0) {
                        searchBean.setUnitPrice(result.getName() + "元");
                    } else {
                        searchBean.setUnitPrice(result.getName());
                    }
                }
            }

        } else if (result.getPopupType() == 2) {//出租类型
            // As with rent, an empty name changes nothing and "不限" clears the filter.
            if (StringUtils.isNotEmpty(result.getName())) {
                if ("不限".equals(result.getName())) {
                    searchBean.setRentWay("");
                } else {
                    searchBean.setRentWay(result.getName());
                }
            }
        } else if (result.getPopupType() == 3) {//更多
            house_source = new StringBuffer();
            house_type = new StringBuffer();
            house_class = new StringBuffer();
            house_situation = new StringBuffer();
            house_sort = new StringBuffer();
            house_characteristic = new StringBuffer();
            for (int i = 0; i < result.getSelectList().size(); i++) {
                if ("house_class".equals(result.getSelectList().get(i).getTypeKey())) {
                    house_class.append(result.getSelectList().get(i).getItemName());
                } else if ("house_source".equals(result.getSelectList().get(i).getTypeKey())) {
                    house_source.append(result.getSelectList().get(i).getItemName());
                } else if ("house_sort".equals(result.getSelectList().get(i).getTypeKey())) {
                    house_sort.append(result.getSelectList().get(i).getItemName());
                } else if ("house_situation".equals(result.getSelectList().get(i).getTypeKey())) {
                    house_situation.append(result.getSelectList().get(i).getItemName());
                } else if ("house_type".equals(result.getSelectList().get(i).getTypeKey())) {
                    // House types are joined with commas; the trailing comma is cut off later, so
                    // "A,B," becomes "A,B".
                    house_type.append(result.getSelectList().get(i).getItemName()+",");
                } else if ("house_characteristic".equals(result.getSelectList().get(i).getTypeKey())) {
                    // Characteristic tags send the item ids, not the names, as a comma list.
                    house_characteristic.append(result.getSelectList().get(i).getItemId()+",");
                }
            }
            // Every "more" field is cleared first, so a category with nothing selected this time
            // drops out of the search.
            searchBean.setType("");
            searchBean.setDecoration("");
            searchBean.setTags("");
            searchBean.setFrom("");
            searchBean.setSort("");
            searchBean.setHouseType("");
            if (StringUtils.isNotEmpty(house_class.toString())) {
                searchBean.setType(house_class.toString());
            }
            if (StringUtils.isNotEmpty(house_source.toString())) {
                searchBean.setFrom(house_source.toString());
            }
            if (StringUtils.isNotEmpty(house_sort.toString())) {
                searchBean.setSort(house_sort.toString());
            }
            if (StringUtils.isNotEmpty(house_situation.toString())) {
                searchBean.setDecoration(house_situation.toString());
            }
            if (StringUtils.isNotEmpty(house_type.toString())) {
                searchBean.setHouseType(house_type.substring(0,house_type.length()-1));
            }
            if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                searchBean.setTags(house_characteristic.substring(0,house_characteristic.length()-1));
            }

        }

        // Any filter change restarts at page 1, so the list is replaced rather than extended.
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> result) {
        // Names are collected until the first "不限"; if it comes first, the string stays empty and
        // the house type filter is cleared.
        StringBuffer houseType = new StringBuffer();
        for (int i = 0; i < result.size(); i++) {
            if ("不限".equals(result.get(i).getName())) {
                break;
            } else {
                houseType.append(result.get(i).getName() + ",");
            }

        }
        if (StringUtils.isNotEmpty(houseType.toString())) {
            searchBean.setHouseType(houseType.substring(0, houseType.length() - 1));
        } else {
            searchBean.setHouseType("");
        }

        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSearch(HouseListBean cmlBean) {
        // Page 1 results replace the list; later pages are appended.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(cmlBean.getData());
        // A full page of 15 means more may exist: page goes from 1 to 2 and isMore becomes true.
        // Fewer, such as 9, stops loading more.
        if (cmlBean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onAddHouse(List<HouseCharBean> brandBeans) {
        // An empty or null tag list builds no filter tabs at all.
        if (brandBeans != null && brandBeans.size() > 0) {
            FilterMulSelectEntity data = new FilterMulSelectEntity();
            List<FilterSelectedEntity> sortdata = new ArrayList<>();
            // A "不限" entry with tid -1 is put first and selected by default, ahead of the server
            // tags, which start unselected.
            FilterSelectedEntity sortdataBean = new FilterSelectedEntity();
            sortdataBean.setName("不限");
            sortdataBean.setTid(-1);
            sortdataBean.setSelected(1);
            sortdata.add(sortdataBean);
            int s = brandBeans.size();
            for (int i = 0; i < s; i++) {
                FilterSelectedEntity sortdataBean1 = new FilterSelectedEntity();
                sortdataBean1.setName(brandBeans.get(i).getTag());
                sortdataBean1.setTid(brandBeans.get(i).getId());
                sortdataBean1.setSelected(0);
                sortdata.add(sortdataBean1);
            }
            data.setSortdata(sortdata);
            data.setIsCan(1);
            data.setSortname("特色");
            // This sortkey matches the "house_characteristic" branch in onSelectResult, which
            // turns the picks into tag ids.
            data.setSortkey("house_characteristic");
            getData(data);
        }
    }
}
