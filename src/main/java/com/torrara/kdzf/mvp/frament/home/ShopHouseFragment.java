/*
 * A fragment that shows a paged, pull-to-refresh list of properties of one of three kinds, chosen
 * by the int `type`, with a four-tab filter bar above it. initData fills the shared request bean
 * `searchBean` with the type id, token and name. It then asks the presenter for characteristic
 * tags and for the first page. onAddHouse turns the returned tags into a multi-select group and
 * only then calls getData, which builds the filter tabs from a bundled JSON asset. Every filter
 * callback rewrites fields of that same bean, resets `page` to 1 and requests again, while
 * onGetSearch replaces or appends rows and close() ends all loading states.
 */
package com.torrara.kdzf.mvp.frament.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GetJsonDataUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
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

import org.greenrobot.eventbus.EventBus;

/**
 * 多种类型的房源界面
 */
public class ShopHouseFragment extends BaseFragment<ISearchView, SearchPresenter> implements ISearchView, OnSelectResultListener {


    /**
     * Filter bar that getData fills with four tabs at positions 0–3; their popup types 0–3 are
     * what onSelectResult branches on.
     */
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    /**
     * List with pull-to-refresh (see initUI) and a load-more footer whose visibility follows
     * `isMore`.
     */
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    /**
     * Shown each time a request is sent and hidden again in close(), so it is visible only while a
     * response is pending.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * Holds the rows. Its count decides in close() whether the empty or error view replaces the
     * list.
     */
    HomeHouseAdapter homeHouseAdapter;
    /**
     * Next page number to request. It resets to 1 on refresh or any filter change, and onGetSearch
     * advances it only after a full page of 15 rows. For example, a first response of 15 rows
     * makes it 2, so the footer then asks for page 2.
     */
    private int page = 1;
    /**
     * Chooses the asset file, tab titles, request type id and detail screen. 0 and 1 have their
     * own branches everywhere, while 2 has one in getData and shares the final branch elsewhere.
     */
    private int type = 0;
    private String name = "";
    private View loadMore;
    /**
     * Single request object shared by all callbacks and serialized to JSON for every list request.
     * Each filter tab overwrites only its own fields, so selections from different tabs add up.
     */
    SearchProductVo searchBean;
    /**
     * Scratch buffers for the "more" tab, recreated on every such selection so earlier picks do
     * not leak into the next request.
     */
    private StringBuffer house_class, house_area, house_sort, house_characteristic, house_type, house_time, house_decoration;
    /**
     * Set by onGetSearch. It tells the load-more footer whether another page should be requested.
     */
    private boolean isMore;

    @Override
    public int getRootViewId() {
        return R.layout.shophouse_frament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments take priority over the defaults and over values set directly by newInstance.
        // They are also available when the system recreates the fragment through its no-argument
        // constructor.
        if (getArguments() != null) {
            type = getArguments().getInt("type", type);
            name = getArguments().getString("name", name);
        }
    }


    /**
     * Stores `type` and `name` in the arguments bundle, which onCreate reads back, and also
     * assigns the fields directly so they are set before onCreate runs.
     */
    public static ShopHouseFragment newInstance(int type, String name) {
        Bundle args = new Bundle();
        args.putInt("type", type);
        args.putString("name", name);
        ShopHouseFragment fragment = new ShopHouseFragment();
        fragment.setArguments(args);
        fragment.type = type;
        fragment.name = name;
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initUI() {
        // The bean is created here because initData and every filter callback write into it, so it
        // must exist before any of them run.
        searchBean = new SearchProductVo();
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // The footer only requests data when the previous response was a full page. Otherwise it
        // just hides itself.
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // Uses `page`, which onGetSearch has already advanced, so this asks for the
                    // page after the last one shown.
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
                // Types 0 and 1 open the shop detail screen and every other type opens the house
                // detail screen; both receive the item id.
                if (type == 0 || type == 1) {
                    Forward.forward(getActivity(), bundle, HouseShopDetailActivity.class);
                } else {
                    Forward.forward(getActivity(), bundle, HouseDetailActivity.class);
                }
            }
        });

        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh goes back to page 1 but keeps every filter in `searchBean`. Because
                // `page` is 1, onGetSearch clears the adapter before adding the new rows.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
    }


    /**
     * Builds the filter tabs. It parses the type's asset JSON into `filterEntity`, which
     * onSelectResult later needs for area lookups. It inserts the characteristic group at index 2
     * of the "more" list, which needs at least two entries there already. It removes any old tabs
     * and adds four new ones.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        String json = "";
        FilterInfoBean roomInfoBean = null;
        FilterInfoBean houseInfoBean = null;
        FilterInfoBean priceInfoBean = null;
        FilterInfoBean classInfoBean = null;
        // The three branches differ only in asset file and tab titles. Price is titled as rent for
        // type 0, as total price for type 1, and as price with a sales-status tab for type 2.
        if (type == 0) {
            json = new GetJsonDataUtil().getJson(context, "shoprent_data.json");
            filterEntity = GsonUtil.GsonToBean(json, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            roomInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            houseInfoBean = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            priceInfoBean = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            classInfoBean = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 1) {
            json = new GetJsonDataUtil().getJson(context, "shopsend_data.json");
            filterEntity = GsonUtil.GsonToBean(json, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            roomInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            houseInfoBean = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            priceInfoBean = new FilterInfoBean("总价", 1, filterEntity.getPrice());
            classInfoBean = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        } else if (type == 2) {
            json = new GetJsonDataUtil().getJson(context, "shopnew_data.json");
            filterEntity = GsonUtil.GsonToBean(json, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2, filterMulSelectEntity);
            roomInfoBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
            houseInfoBean = new FilterInfoBean("销售状态", 2, filterEntity.getHouseType());
            priceInfoBean = new FilterInfoBean("价格", 1, filterEntity.getPrice());
            classInfoBean = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }

        // The last argument is the tab position; each tab's popup type (0 area, 1 price, 2 house
        // type, 3 more) decides which callback branch handles it.
        ftb_filter.addFilterItem(roomInfoBean.getTabName(), roomInfoBean.getFilterData(),
                roomInfoBean.getPopupType(), 0);
        ftb_filter.addFilterItem(houseInfoBean.getTabName(), houseInfoBean.getFilterData(),
                houseInfoBean.getPopupType(), 1);
        ftb_filter.addFilterItem(priceInfoBean.getTabName(), priceInfoBean.getFilterData(),
                priceInfoBean.getPopupType(), 2);
        ftb_filter.addFilterItem(classInfoBean.getTabName(), classInfoBean.getFilterData(),
                classInfoBean.getPopupType(), 3);
        // From now on, single selections arrive in onSelectResult and multi-selections in
        // onSelectResultList.
        ftb_filter.setOnSelectResultListener(this);

    }


    @Override
    public void initData() {
        // The tag request and the list request use separate type codes. Types 0 and 1 send the
        // same value to both (10 and 6), while other types send "1" for tags and 3 for the list.
        Map<String, String> mapType = new HashMap<String, String>();
        if (type == 0) {
            mapType.put("type", "10");
            searchBean.setTypeid(10);

        } else if (type == 1) {
            mapType.put("type", "6");
            searchBean.setTypeid(6);

        } else {
            mapType.put("type", "1");
            searchBean.setTypeid(3);

        }
        getPresenter().getHouseChar(mapType);
        // A stored token is sent only when SPStorage.getIsFirstUse() is true; otherwise the token
        // field is empty.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        } else {
            searchBean.setToken("");
        }
        searchBean.setName(name);
        searchBean.setCurrentPage(page + "");
        // The first page is requested here, before the tag response has built the filter bar.
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Loading indicators are cleared first, then the error message goes to tokenit from the
        // base class.
        close();
        this.tokenit(e.getMessage());
    }

    /**
     * Ends every loading state: it hides the container and footer and stops the refresh spinner.
     * Only when the adapter has no rows does it show the empty view (network up) or the error view
     * (network down), so existing rows stay visible after a failure.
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

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    //-------------筛选接口回调---------------
    FilterEntity filterEntity;

    @Override
    public void onSelectResult(FilterResultBean filterResultBean) {

        // Area tab. A childId of -1 means a whole district was picked, so the district is
        // "上海市-上海市-" plus its name. Otherwise the parent area is looked up by itemId in
        // `filterEntity.getArea()`, so parent "A" and child "B" give "上海市-上海市-A-B". An empty name
        // clears the district.
        if (filterResultBean.getPopupType() == 0) {
            if (StringUtils.isNotEmpty(filterResultBean.getName())) {
                if (filterResultBean.getChildId() == -1) {
                    searchBean.setDistrict("上海市-上海市-" + filterResultBean.getName());
                } else {
                    FilterAreaEntity filterAreaEntity = filterEntity.getArea().get(filterResultBean.getItemId());
                    searchBean.setDistrict("上海市-上海市-" + filterAreaEntity.getName() + "-" + filterResultBean.getName());
                }

            } else {
                searchBean.setDistrict("");
            }

        } else if (filterResultBean.getPopupType() == 1) {
            // Price tab. "不限" clears both price fields. Otherwise type 0 fills unit price and
            // other types fill total price, and an empty name leaves both unchanged.
            if (StringUtils.isNotEmpty(filterResultBean.getName())) {
                if (!"不限".equals(filterResultBean.getName())) {
                    if (type == 0) {
                        searchBean.setUnitPrice(filterResultBean.getName());
                    } else {
                        searchBean.setPrice(filterResultBean.getName());
                    }
                } else {
                    searchBean.setUnitPrice("");
                    searchBean.setPrice("");
                }
            }

        } else if (filterResultBean.getPopupType() == 2) {
            // House-type tab. Types 0 and 1 store the choice as `from` and other types as
            // `status`, and "不限" clears both.
            if (StringUtils.isNotEmpty(filterResultBean.getName())) {
                if (!"不限".equals(filterResultBean.getName())) {
                    if (type == 0 || type == 1) {
                        searchBean.setFrom(filterResultBean.getName());
                    } else {
                        searchBean.setStatus(filterResultBean.getName());
                    }
                } else {
                    searchBean.setFrom("");
                    searchBean.setStatus("");
                }
            }

        } else if (filterResultBean.getPopupType() == 3) {
            // "More" tab for the new-house type. Class, area and characteristic picks are joined
            // with commas and the trailing comma is removed, so areas "X" and "Y" become "X,Y".
            // Situation, sort and time picks are appended with no separator. Characteristic and
            // time use item ids, while the others use item names.
            if (type != 0 && type != 1) {
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                house_type = new StringBuffer();
                house_time = new StringBuffer();
                house_decoration = new StringBuffer();
                for (int i = 0; i < filterResultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_type.append(filterResultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_situation".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_decoration.append(filterResultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(filterResultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(filterResultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(filterResultBean.getSelectList().get(i).getItemId() + ",");
                    } else if ("house_time".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_time.append(filterResultBean.getSelectList().get(i).getItemId());
                    }
                }
                // Every field of this tab is cleared first, so a group with nothing selected is
                // dropped from the next request instead of keeping its old value.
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
                    searchBean.setHouseType(house_type.substring(0, house_type.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0, house_area.length() - 1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0, house_characteristic.length() - 1));
                }
            } else {
                // "More" tab for types 0 and 1. Class maps to category and sort to sort, both by
                // name with no separator. Area names and characteristic ids are comma-joined as in
                // the other branch.
                house_class = new StringBuffer();
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                for (int i = 0; i < filterResultBean.getSelectList().size(); i++) {
                    if ("house_class".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_class.append(filterResultBean.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(filterResultBean.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_area.append(filterResultBean.getSelectList().get(i).getItemName() + ",");
                    } else if ("house_characteristic".equals(filterResultBean.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(filterResultBean.getSelectList().get(i).getItemId() + ",");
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
        // Any filter change restarts at page 1, so onGetSearch replaces the list instead of
        // appending to it.
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSelectResultList(List<FilterResultBean> filterResultBeans) {
        // Names are comma-joined until the first "不限", and nothing after it is used. For example,
        // ["a","b"] gives "a,b", while a leading "不限" leaves the buffer empty and clears the house
        // type.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < filterResultBeans.size(); i++) {
            if ("不限".equals(filterResultBeans.get(i).getName())) {
                break;
            } else {
                stringBuffer.append(filterResultBeans.get(i).getName() + ",");
            }
        }
        if (StringUtils.isNotEmpty(stringBuffer.toString())) {
            searchBean.setHouseType(stringBuffer.substring(0, stringBuffer.length() - 1));
        }else{
            searchBean.setHouseType("");
        }
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    //-----------接口回调-----------
    @Override
    public void onGetSearch(HouseListBean data) {
        // Page 1 means a new query or a refresh, so old rows are dropped. Later pages are
        // appended.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(data.getData());
        // A page size of exactly 15 is treated as "more may follow". For example, 15 rows make
        // `page` 2 with `isMore` true, while 9 rows set `isMore` false so the footer hides. A
        // final page of exactly 15 leads to one more request, which returns fewer rows.
        if (data.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }


    @Override
    public void onAddHouse(List<HouseCharBean> data) {
        if (data != null) {
            if (data.size() > 0) {
                // Builds the "特色" group: a preselected "不限" entry with tid -1 first, then one
                // unselected entry per tag carrying its id. Its key "house_characteristic" is the
                // one onSelectResult collects into `tags`.
                FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
                List<FilterSelectedEntity> filterSelectedEntities = new ArrayList<>();
                FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
                filterSelectedEntity.setName("不限");
                filterSelectedEntity.setTid(-1);
                filterSelectedEntity.setSelected(1);
                filterSelectedEntities.add(filterSelectedEntity);
                int listsize = data.size();
                for (int i = 0; i < listsize; i++) {
                    FilterSelectedEntity filterSelectedEntity1 = new FilterSelectedEntity();
                    filterSelectedEntity1.setName(data.get(i).getTag());
                    filterSelectedEntity1.setTid(data.get(i).getId());
                    filterSelectedEntity1.setSelected(0);
                    filterSelectedEntities.add(filterSelectedEntity1);
                }
                filterMulSelectEntity.setSortdata(filterSelectedEntities);
                filterMulSelectEntity.setIsCan(1);
                filterMulSelectEntity.setSortname("特色");
                filterMulSelectEntity.setSortkey("house_characteristic");
                getData(filterMulSelectEntity);

            }
        }
    }

}
