/*
 * Shows a paged, filterable list of office-building listings in one of three modes picked by type:
 * 0 for renting, 1 for sale and 2 for new developments. initData builds a fresh search bean and
 * asks the presenter for the characteristic tags and the first page. onAddHouse turns those tags
 * into a multi-select group, and getData merges that group with filter data read from an asset
 * JSON to build the four-tab filter bar. Each filter callback, the search dialog, pull-to-refresh
 * and the tab buttons change the shared searchBean, reset page to 1 and reload. onGetSearch adds
 * the results and sets page and isMore, which load-more then reads.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 写字楼房源列表
 */
public class NewBuildHouseActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView, OnSelectResultListener {

    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.con_edit)
    TextView conEdit;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    @BindView(R.id.new_house)
    TextView newHouse;
    @BindView(R.id.second_house)
    TextView secondHouse;
    @BindView(R.id.renting_house)
    TextView rentingHouse;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    HomeHouseAdapter homeHouseAdapter;
    /**
     * Request object sent as JSON for every list load; it is replaced on each initData, so its
     * filters last only until the mode changes.
     */
    SearchProductVo searchBean;
    /**
     * Page to ask for next; onGetSearch raises it after a full page, and every new query resets it
     * to 1.
     */
    private int page = 1;
    /**
     * True only when the last page returned exactly 15 items; load-more asks for another page only
     * while it is set.
     */
    private boolean isMore;
    private View loadMore;
    /**
     * Scratch buffers that collect the "更多" selections in onSelectResult; each is recreated per
     * selection, so no earlier choices carry over.
     */
    private StringBuffer house_type;
    private StringBuffer house_area;
    private StringBuffer house_class;
    private StringBuffer house_sort;
    private StringBuffer house_characteristic;
    private StringBuffer house_decoration;
    private StringBuffer house_time;
    /**
     * Filter config parsed from the asset JSON in getData; onSelectResult reads its area list to
     * resolve the parent district name.
     */
    FilterEntity filterEntity;
    /**
     * Mode index; it also matches the tab indices used by hintTabWithVisiTab (0 rentingHouse, 1
     * secondHouse, 2 newHouse).
     */
    private int type = 0;
    /**
     * Keyword shown in conEdit and copied into searchBean by initData and the search dialog.
     */
    private String name = "";

    @Override
    public int getRootViewId() {
        return R.layout.shophouse_frament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        // A missing "type" extra falls back to 0, the renting mode.
        type = getIntent().getIntExtra("type", 0);
        name = getIntent().getStringExtra("title");
        if (StringUtils.isNotEmpty(name)) {
            conEdit.setText(name);
        }
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        // Footer view shown by the adapter at the end of the list; it is inflated with no parent
        // because the adapter attaches it.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // page was already advanced by onGetSearch, so this asks for the page after the
                // last one loaded; without isMore the footer is just hidden.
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
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                // Renting and sale listings open the shop detail screen and new developments open
                // the house detail screen, both keyed by the item id.
                if (type == 0 || type == 1) {
                    Forward.forward(NewBuildHouseActivity.this, bundle, HouseShopDetailActivity.class);
                } else {
                    Forward.forward(NewBuildHouseActivity.this, bundle, HouseDetailActivity.class);
                }

            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting page to 1 makes onGetSearch clear the adapter before adding the
                // refreshed results.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
        newHouse.setText("写字楼新盘");
        secondHouse.setText("写字楼出售");
        rentingHouse.setText("写字楼出租");
        // -1 matches no case in the second switch, so only the starting tab is highlighted.
        hintTabWithVisiTab(type, -1);//初始化时只高亮当前tab，无需还原其他tab
    }

    /**
     * Builds the filter bar for the current type from an asset JSON, with the characteristic group
     * from onAddHouse inserted at index 2 of the "更多" list. The parsed mulSelect list must already
     * hold at least two entries, or add(2, …) throws IndexOutOfBoundsException.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        String JsonData = "";
        FilterInfoBean bean1 = null, bean2 = null, bean3 = null, bean4 = null;
        if (type == 0) {
            //出租
            JsonData = new GetJsonDataUtil().getJson(context, "buildrent_data.json");//获取assets目录下的json文件数据
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
            // Existing tabs are removed first, so switching modes rebuilds the bar instead of
            // appending a second set.
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            //创建item
            bean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            bean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            // Popup type 1 is the single-level price list handled by the type-1 branch of
            // onSelectResult; renting labels it rent, sale labels it unit price.
            bean3 = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            bean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 1) {
            //出售
            JsonData = new GetJsonDataUtil().getJson(context, "buildsend_data.json");//获取assets目录下的json文件数据
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            //创建item
            bean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            bean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            bean3 = new FilterInfoBean("单价", 1, filterEntity.getPrice());
            bean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 2) {
            //新盘
            JsonData = new GetJsonDataUtil().getJson(context, "shopnew_data.json");//获取assets目录下的json文件数据
            filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            //创建item
            bean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            bean2 = new FilterInfoBean("销售状态", 2, filterEntity.getHouseType());
            // New developments use popup type 5 over the uprice data, whose item id chooses
            // between total price and unit price in onSelectResult.
            bean3 = new FilterInfoBean("价格", 5, filterEntity.getUprice());
            bean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }

        // The last argument is the tab position 0–3, in the same order as bean1 to bean4.
        ftb_filter.addFilterItem(bean1.getTabName(), bean1.getFilterData(), bean1.getPopupType(), 0);
        //第二个tab中的具体内容
        ftb_filter.addFilterItem(bean2.getTabName(), bean2.getFilterData(), bean2.getPopupType(), 1);
        //第三个tab中的具体内容
        ftb_filter.addFilterItem(bean3.getTabName(), bean3.getFilterData(), bean3.getPopupType(), 2);
        //第四个tab中的具体内容
        ftb_filter.addFilterItem(bean4.getTabName(), bean4.getFilterData(), bean4.getPopupType(), 3);
        ftb_filter.setOnSelectResultListener(this);

        // Same token rule as initData: the stored token when SPStorage.getIsFirstUse() is true,
        // otherwise an empty string.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        } else {
            searchBean.setToken("");
        }
    }

    @Override
    public void initData() {
        // A new bean drops all earlier filters and the district, so a tab switch starts from an
        // unfiltered query.
        searchBean = new SearchProductVo();
        searchBean.setToken(SPStorage.getIsFirstUse() ? SPStorage.getCurrentToken() + "" : "");
        Map<String, String> map = new HashMap<>();
        // Type 0 sends "9" with typeid 9, type 1 sends "5" with typeid 5, and any other type sends
        // "1" while setting typeid 2.
        if (type == 0) {
            map.put("type", "9");
            searchBean.setTypeid(9);
        } else if (type == 1) {
            map.put("type", "5");
            searchBean.setTypeid(5);
        } else {
            map.put("type", "1");
            searchBean.setTypeid(2);
        }
        // The answer comes back through onAddHouse, which rebuilds the filter bar for the new
        // type.
        getPresenter().getHouseChar(map);
        searchBean.setName(name);
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        // parentview stays visible while a request is pending; close hides it again on success or
        // error.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        close();
        tokenit(e.getMessage());
    }

    /**
     * Ends any loading state. Only when the list is empty does it show the empty view (network
     * available) or the error view (no network), so a failed load-more keeps the rows already
     * shown.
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
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Maps one filter choice onto searchBean fields, then always reloads from page 1. When a
     * branch gets an empty name, it changes nothing but the reload still happens.
     */
    @Override
    public void onSelectResult(FilterResultBean resultBean) {
        if (resultBean.getPopupType() == 0) {
            //区域
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                // A child id of -1 means a top-level area was picked; otherwise the parent name is
                // looked up by itemId. For example, parent "A" with child "B" gives "上海市-上海市-A-B".
                if (resultBean.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + resultBean.getName());
                } else {
                    searchBean.setDistrict("上海市-上海市-" + filterEntity.getArea().get(resultBean.getItemId()).getName() + "-" + resultBean.getName());
                }
            } else {
                // An empty name clears the district filter.
                searchBean.setDistrict("");
            }
        } else if (resultBean.getPopupType() == 1) {//租金、单价
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    if (type == 0) {
                        // Only child 0 gets a unit suffix. For example, renting "3-5" becomes
                        // "3-5元/平米.天", while other children are sent as they are.
                        if (resultBean.getChildId() == 0) {
                            searchBean.setUnitPrice(resultBean.getName() + "元" + "/平米.天");
                        } else {
                            searchBean.setUnitPrice(resultBean.getName());
                        }
                    } else if (type == 1) {
                        if (resultBean.getChildId() == 0) {
                            searchBean.setUnitPrice(resultBean.getName() + "元" + "/平米");
                        } else {
                            searchBean.setUnitPrice(resultBean.getName());
                        }
                    } else {
                        // For new developments this popup sets the total price instead of the unit
                        // price.
                        searchBean.setPrice(resultBean.getName());
                    }
                } else {
                    // "不限" clears both price fields, whatever the type.
                    searchBean.setUnitPrice("");
                    searchBean.setPrice("");
                }
            }
        } else if (resultBean.getPopupType() == 5) {
            //价格、单价
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                // Both fields are cleared first so that only one of total price or unit price is
                // ever sent; child -1 leaves both empty.
                if (resultBean.getChildId() != -1) {
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                    if (resultBean.getItemId() == 1) {
                        //价格
                        if (resultBean.getChildId() == 0) {
                            // Item 1 is total price; child 0 adds "万", so "200-300" becomes
                            // "200-300万". Other items are unit price, and child 0 adds "元/平".
                            searchBean.setPrice(resultBean.getName() + "万");
                        } else {
                            searchBean.setPrice(resultBean.getName());
                        }
                    } else {
                        //单价
                        if (resultBean.getChildId() == 0) {
                            searchBean.setUnitPrice(resultBean.getName() + "元/平");
                        } else {
                            searchBean.setUnitPrice(resultBean.getName());
                        }
                    }
                } else {
                    searchBean.setPrice("");//价格
                    searchBean.setUnitPrice("");//单价
                }
            }
        } else if (resultBean.getPopupType() == 2) {
            if (StringUtils.isNotEmpty(resultBean.getName())) {
                if (!"不限".equals(resultBean.getName())) {
                    // The same tab means source for renting and sale but sales status for new
                    // developments; "不限" clears both fields.
                    if (type == 0 || type == 1) {
                        searchBean.setFrom(resultBean.getName());
                    } else {
                        searchBean.setStatus(resultBean.getName());
                    }
                } else {
                    searchBean.setFrom("");
                    searchBean.setStatus("");
                }
            }
        } else if (resultBean.getPopupType() == 3) {
            //更多
            if (type != 0 && type != 1) {
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                house_type = new StringBuffer();
                house_time = new StringBuffer();
                house_decoration = new StringBuffer();
                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_type.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_decoration.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    } else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_time.append(resultBean.getSelectList().get(i).getItemId());
                    }
                }
                // All fields are blanked before the buffers are applied, so a group the user
                // cleared also clears its field.
                searchBean.setHouseType("");
                searchBean.setDecoration("");
                searchBean.setArea("");
                searchBean.setSort("");
                searchBean.setTags("");
                searchBean.setOpentime("");
                if (StringUtils.isNotEmpty(house_time.toString())) {
                    searchBean.setOpentime(house_time.toString());
                }
                if (StringUtils.isNotEmpty(house_decoration.toString())) {
                    searchBean.setDecoration(house_decoration.toString());
                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {
                    searchBean.setSort(house_sort.toString());
                }
                if (StringUtils.isNotEmpty(house_type.toString())) {
                    // Drops the trailing comma, e.g. "A,B," becomes "A,B".
                    searchBean.setHouseType(house_type.substring(0, house_type.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }
            } else {
                // Renting and sale: house_class names go into category rather than houseType, and
                // decoration and open time are not set here.
                house_class = new StringBuffer();
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                for (int i = 0; i < resultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(resultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(resultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(resultBean.getSelectList().get(i).getItemId() + ",");
                    }
                }
                searchBean.setCategory("");
                searchBean.setArea("");
                searchBean.setSort("");
                searchBean.setTags("");
                if (StringUtils.isNotEmpty(house_class.toString())) {
                    searchBean.setCategory(house_class.toString());
                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {
                    searchBean.setSort(house_sort.toString());
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }
            }
        }
        // Every popup type ends here, so any selection starts a fresh page-1 query.
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the chosen names into houseType with commas and stops at the first "不限". For example,
     * ["X","Y"] gives "X,Y", and a leading "不限" leaves the buffer empty and clears the filter.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeans) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < resultBeans.size(); i++) {
            if ("不限".equals(resultBeans.get(i).getName())) {
                break;
            }
            stringBuffer.append(resultBeans.get(i).getName() + ",");
        }
        if (StringUtils.isNotEmpty(stringBuffer.toString())) {
            searchBean.setHouseType(stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            searchBean.setHouseType("");
        }
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetSearch(HouseListBean s) {
        // Page 1 means a new query, so old rows are cleared before the new ones are added.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(s.getData());
        // Exactly 15 items is treated as a full page. For example, 15 rows on page 1 move page to
        // 2 and allow load-more, while 9 rows stop paging.
        if (s.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        // Also hides the loading views and settles the empty or error state.
        close();
    }

    /**
     * Builds the "特色" multi-select group: a pre-selected "不限" entry with tid -1, then one entry
     * per characteristic (tag as name, id as tid). Its key house_characteristic is the typeKey
     * whose item ids onSelectResult joins into tags. A null or empty list leaves the filter bar
     * unbuilt.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> s) {
        if (s != null && s.size() > 0) {
            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> filterSelectedEntities = new ArrayList<FilterSelectedEntity>();
            FilterSelectedEntity filterSelectedEntity1 = new FilterSelectedEntity();
            filterSelectedEntity1.setName("不限");
            filterSelectedEntity1.setTid(-1);
            filterSelectedEntity1.setSelected(1);
            filterSelectedEntities.add(filterSelectedEntity1);
            for (int i = 0, p = s.size(); i < p; i++) {
                FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
                filterSelectedEntity.setName(s.get(i).getTag());
                filterSelectedEntity.setTid(s.get(i).getId());
                filterSelectedEntity.setSelected(0);
                filterSelectedEntities.add(filterSelectedEntity);
            }
            filterMulSelectEntity.setSortdata(filterSelectedEntities);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);
        }
    }

    /**
     * 将visibleIndex对应的tab设为选中样式，并把hintIndex对应的tab还原为未选中样式
     *
     * @param visibleIndex
     * @param hintIndex
     */
    private void hintTabWithVisiTab(int visibleIndex, int hintIndex) {
        // Equal indices do nothing, so tapping the active tab keeps its style. Otherwise the
        // visible tab gets white text and the selected background, and the hint tab gets the grey
        // text and the plain background back.
        if (visibleIndex != hintIndex) {
            switch (visibleIndex) {
                case 0:
                    rentingHouse.setTextColor(context.getResources().getColor(R.color.white));
                    rentingHouse.setBackgroundResource(R.drawable.ishopleft_text);
                    break;
                case 1:
                    secondHouse.setTextColor(context.getResources().getColor(R.color.white));
                    secondHouse.setBackgroundResource(R.drawable.ishopcenter_text);
                    break;
                case 2:
                    newHouse.setTextColor(context.getResources().getColor(R.color.white));
                    newHouse.setBackgroundResource(R.drawable.ishopright_text);
                    break;
            }

            switch (hintIndex) {
                case 0:
                    rentingHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    rentingHouse.setBackgroundResource(R.drawable.shopleft_text);
                    break;
                case 1:
                    secondHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    secondHouse.setBackgroundResource(R.drawable.shopcenter_text);
                    break;
                case 2:
                    newHouse.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    newHouse.setBackgroundResource(R.drawable.shopright_text);
                    break;
            }
        }
    }

    /**
     * Each tab button passes the old type as the hint before overwriting it; reversing the order
     * would leave the previous tab highlighted. initData then reloads the list and the filters for
     * the new mode.
     */
    @OnClick({R.id.black, R.id.con_edit, R.id.met_tv, R.id.new_house, R.id.second_house, R.id.renting_house})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.con_edit:
                SetComment(name);
                break;
            case R.id.met_tv:
                Bundle bundle = new Bundle();
                // The map screen gets the current mode so it shows the same category.
                bundle.putInt("type", type);
                Forward.forward(NewBuildHouseActivity.this, bundle, MapBuildHouseActivity.class);
                break;
            case R.id.new_house:
                hintTabWithVisiTab(2, type);
                type = 2;
                initData();
                break;
            case R.id.second_house:
                hintTabWithVisiTab(1, type);
                type = 1;
                initData();
                break;
            case R.id.renting_house:
                hintTabWithVisiTab(0, type);
                type = 0;
                initData();
                break;
        }
    }

    /**
     * Opens the keyword dialog pre-filled with the current title. On confirm it stores the text,
     * shows it in conEdit, puts it into searchBean and reloads from page 1; the soft keyboard is
     * asked to show when the dialog opens.
     */
    private void SetComment(String title) {
        SearchInputDialog inputDialog = new SearchInputDialog(context, title, new SearchInputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                name = text;
                if (StringUtils.isNotEmpty(name)) {
                    conEdit.setText(name);
                } else {
                    conEdit.setText("");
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
        //弹出对话框时显示软键盘
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }

}
