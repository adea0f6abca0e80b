/*
 * Shows a paged list of property listings for one of three listing kinds, picked by the integer
 * `type` argument, under a four-tab filter bar. `initData` asks the presenter for house
 * characteristics and for the first page of results. `onAddHouse` turns the characteristics into a
 * "特色" multi-select group, and `getData` merges that group with filter definitions read from a
 * bundled JSON asset to build the tabs. Each filter choice, pull-to-refresh or load-more edits the
 * shared `searchBean`, serializes it to JSON and requests a page. `onGetSearch` then fills the
 * adapter and decides whether more pages exist.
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
 * Acts as both the presenter's view and the filter bar's listener, so query results and user
 * selections both land in the instance that owns `searchBean` and `page`.
 */
public class BuildHouseFragment extends BaseFragment<ISearchView, SearchPresenter> implements ISearchView, OnSelectResultListener {
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    /**
     * These buffers are recreated on every "more" tab selection, so they only hold the latest
     * selection and are just scratch space for building `searchBean` strings.
     */
    private StringBuffer house_type;
    private StringBuffer house_decoration;
    private StringBuffer house_time;
    private StringBuffer house_characteristic;
    private StringBuffer house_area;
    private StringBuffer house_class;
    private StringBuffer house_sort;
    private View loadMore;
    HomeHouseAdapter homeHouseAdapter;
    /**
     * Next page number to request. It is reset to 1 by refresh and by every filter change, and
     * incremented in `onGetSearch` only when a full page arrives.
     */
    private int page = 1;
    FilterEntity filterEntity;
    /**
     * Set by `onGetSearch`; gates whether showing the load-more footer fires another request.
     */
    private boolean isMore;
    /**
     * Accumulates every filter criterion across selections; it is created in `initUI`, so `initUI`
     * must run before `initData` or any callback touches it.
     */
    SearchProductVo searchBean;
    /**
     * Selects the asset file, the tab labels, the type id sent to the server and the detail screen
     * opened on click; 0 and 1 share most behaviour, and any other value takes the third branch.
     */
    private int type = 0;
    /**
     * The type is stored both in the arguments bundle and in the field, because a fragment
     * recreated by the system gets a fresh instance whose field would default to 0.
     */
    public static BuildHouseFragment newInstance(int type) {
        Bundle args = new Bundle();
        BuildHouseFragment fragment = new BuildHouseFragment();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.shophouse_frament;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Passing the current field as the default keeps its value when the bundle lacks the
            // key.
            type = getArguments().getInt("type", type);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void initUI() {
        searchBean = new SearchProductVo();
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        // The footer is inflated without a parent and handed to the adapter; it is shown when a
        // next page is requested and hidden again by `close` or when `isMore` is false.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // `page` was already advanced in `onGetSearch`, so this requests the following
                // page: after a first page of 15 items, `page` is 2 and the request carries
                // currentPage "2".
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    searchBean.setCurrentPage(page + "");
                    getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
                }else {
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
                bundle.putInt("id",homeHouseAdapter.getItem(position).getId());
                // The clicked item's id travels under key "id"; types 0 and 1 open the shop detail
                // screen, every other type the house detail screen.
                if (type==0||type==1){
                    Forward.forward(getActivity(), bundle, HouseShopDetailActivity.class);
                }else{
                    Forward.forward(getActivity(), bundle, HouseDetailActivity.class);
                }

            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Restarting at page 1 makes `onGetSearch` clear the adapter before adding the
                // fresh results instead of appending them.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
    }

    /**
     * Called only from `onAddHouse`, so the filter bar is built only after a non-empty
     * characteristics list arrives. The popup type codes passed here (area 0, price 1 or 5,
     * listing type 2, more 3) are the same codes `onSelectResult` dispatches on.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity) {
        FilterInfoBean filterInfoBean1 = null;
        FilterInfoBean filterInfoBean2 = null;
        FilterInfoBean filterInfoBean3 = null;
        FilterInfoBean filterInfoBean4 = null;
        String cityData;
        if (type == 0) {
            cityData = new GetJsonDataUtil().getJson(context, "buildrent_data.json");
            filterEntity = GsonUtil.GsonToBean(cityData, FilterEntity.class);
            ftb_filter.removeViews();
            // Inserting at index 2 requires the asset's multi-select list to already hold at least
            // two groups, or `List.add` throws `IndexOutOfBoundsException`.
            filterEntity.getMulSelect().add(2,filterMulSelectEntity);
            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("租金", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }else if (type==1){
            cityData = new GetJsonDataUtil().getJson(context, "buildsend_data.json");
            filterEntity = GsonUtil.GsonToBean(cityData, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2,filterMulSelectEntity);
            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("全部房源", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("单价", 1, filterEntity.getPrice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }else if (type==2){
            cityData = new GetJsonDataUtil().getJson(context, "shopnew_data.json");
            filterEntity = GsonUtil.GsonToBean(cityData, FilterEntity.class);
            ftb_filter.removeViews();
            filterEntity.getMulSelect().add(2,filterMulSelectEntity);
            filterInfoBean1 = new FilterInfoBean("区域", 0, filterEntity.getArea());
            filterInfoBean2 = new FilterInfoBean("销售状态", 2, filterEntity.getHouseType());
            filterInfoBean3 = new FilterInfoBean("价格", 5, filterEntity.getUprice());
            filterInfoBean4 = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        }
        // Tabs are placed at positions 0 to 3 in the same order as the beans above.
        ftb_filter.addFilterItem(filterInfoBean1.getTabName(), filterInfoBean1.getFilterData(), filterInfoBean1.getPopupType(), 0);
        ftb_filter.addFilterItem(filterInfoBean2.getTabName(), filterInfoBean2.getFilterData(), filterInfoBean2.getPopupType(), 1);
        ftb_filter.addFilterItem(filterInfoBean3.getTabName(), filterInfoBean3.getFilterData(), filterInfoBean3.getPopupType(), 2);
        ftb_filter.addFilterItem(filterInfoBean4.getTabName(), filterInfoBean4.getFilterData(), filterInfoBean4.getPopupType(), 3);
        ftb_filter.setOnSelectResultListener(this);
    }
    @Override
    public void initData() {
        // The map value and the search type id differ per kind: 0 sends "9"/9, 1 sends "5"/5, and
        // any other type sends "1" in the map but 2 as the type id.
        Map<String,String> map = new HashMap<>();
        if (type==0) {
            map.put("type", "9");
            searchBean.setTypeid(9);
        } else if (type==1){
            map.put("type", "5");
            searchBean.setTypeid(5);
        }else{
            map.put("type", "1");
            searchBean.setTypeid(2);
        }
        getPresenter().getHouseChar(map);
        // The stored token is attached only when `getIsFirstUse` returns true; otherwise the
        // request goes out with an empty token.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken()+"");
        } else {
            searchBean.setToken("");
        }
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        // `parentview` stays visible while a request is outstanding; `close` hides it when a
        // result or error arrives.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Indicators are reset before the error message is passed on, so a failed load never
        // leaves the spinner or footer showing.
        close();
        tokenit(e.getMessage());
    }

    /**
     * Stops every loading indicator. Only when the adapter holds no items does it choose a
     * placeholder: the empty view if the network is reachable, otherwise the error view. Items
     * already listed stay on screen either way.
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
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The `@BindView` fields are populated from the root view built by the base class, so they
        // are null until this runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Branches on the popup type code assigned in `getData`, writes the matching `searchBean`
     * fields, then always reloads from page 1.
     */
    @Override
    public void onSelectResult(FilterResultBean result) {
        if (result.getPopupType() == 0) {
            if (StringUtils.isNotEmpty(result.getName())) {
                // A child id of -1 means the whole district was chosen, so only its name follows
                // the fixed "上海市-上海市-" prefix.
                if (result.getChildId() == -1) {//全部
                    searchBean.setDistrict("上海市-上海市-" + result.getName());
                } else {
                    // `itemId` indexes the area list loaded in `getData`: a district named X with
                    // sub-area Y yields "上海市-上海市-X-Y". This requires `filterEntity` to already be
                    // loaded.
                    searchBean.setDistrict("上海市-上海市-" + filterEntity.getArea().get(result.getItemId()).getName() + "-" + result.getName());
                }
            } else {
                searchBean.setDistrict("");
            }
        } else if (result.getPopupType() == 1) {
            // An empty name leaves both price fields unchanged. For types 0 and 1, child 0 appends
            // a unit suffix: a name "2-3" under type 0 becomes "2-3元/平米.天". Other children pass
            // the name unchanged.
            if (StringUtils.isNotEmpty(result.getName())) {
                if (!"不限".equals(result.getName())) {
                    if (type == 0) {
                        if (result.getChildId() == 0) {
                            searchBean.setUnitPrice(result.getName() + "元/平米.天");
                        } else {
                            searchBean.setUnitPrice(result.getName());
                        }
                    } else if (type == 1) {
                        if (result.getChildId() == 0) {
                            searchBean.setUnitPrice(result.getName() + "元/平米");
                        } else {
                            searchBean.setUnitPrice(result.getName());
                        }
                    } else {
                        searchBean.setPrice(result.getName());
                    }
                } else {
                    // "不限" clears both total price and unit price, whichever was set before.
                    searchBean.setUnitPrice("");
                    searchBean.setPrice("");
                }
            }
        }else if (result.getPopupType()==5){
            // Both prices are cleared first, so exactly one survives: item 1 sets a total price
            // and any other item sets a unit price. Child 0 gets a suffix; for example, item 1,
            // child 0, name "300-500" gives price "300-500万" and an empty unit price. Child -1
            // clears both.
            if (StringUtils.isNotEmpty(result.getName())) {
                if (result.getChildId()!=-1){
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                    if (result.getItemId()==1){
                        if (result.getChildId()==0){
                            searchBean.setPrice(result.getName()+"万");
                        }else {
                            searchBean.setPrice(result.getName());
                        }
                    }else{
                        if (result.getChildId()==0){
                            searchBean.setUnitPrice(result.getName()+"元/平");
                        }else{
                            searchBean.setUnitPrice(result.getName());
                        }
                    }
                }else{
                    searchBean.setPrice("");
                    searchBean.setUnitPrice("");
                }

            }
        }else if (result.getPopupType() == 2) {
            // The listing-type tab writes `from` for types 0 and 1 and `status` for the others;
            // "不限" clears both, and an empty name changes nothing.
            if (StringUtils.isNotEmpty(result.getName())) {
                if (!"不限".equals(result.getName())) {
                    if (type == 0||type==1) {
                        searchBean.setFrom(result.getName());
                    } else {
                        searchBean.setStatus(result.getName());
                    }
                }else{
                    searchBean.setFrom("");
                    searchBean.setStatus("");
                }
            }
        } else if (result.getPopupType() == 3) {
            // Groups the "more" selections by type key. Class, area and characteristic values are
            // comma-joined, and characteristics use item ids rather than names, so ids 4 and 7
            // become tags "4,7". Decoration, sort and time are concatenated without separators,
            // and time also uses item ids.
            if (type!=0&&type!=1) {
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                house_type = new StringBuffer();
                house_time = new StringBuffer();
                house_decoration = new StringBuffer();
                for (int i = 0; i < result.getSelectList().size(); i++) {
                    if ("house_class".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_type.append(result.getSelectList().get(i).getItemName()+",");
                    } else if("house_situation".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_decoration.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_area.append(result.getSelectList().get(i).getItemName()+",");
                    } else if ("house_characteristic".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(result.getSelectList().get(i).getItemId()+",");
                    } else if ("house_time".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_time.append(result.getSelectList().get(i).getItemId());
                    }
                }
                // Every field is blanked before being refilled, so a group deselected since the
                // last choice drops out of the query.
                searchBean.setHouseType("");
                searchBean.setDecoration("");
                searchBean.setArea("");
                searchBean.setSort("");
                searchBean.setTags("");
                searchBean.setOpentime("");
                if (StringUtils.isNotEmpty(house_time.toString())) {
                    searchBean.setOpentime(house_time.toString());
                }
                if (StringUtils.isNotEmpty(house_decoration.toString())){
                    searchBean.setDecoration(house_decoration.toString());
                }
                if (StringUtils.isNotEmpty(house_sort.toString())) {
                    searchBean.setSort(house_sort.toString());
                }
                if (StringUtils.isNotEmpty(house_type.toString())) {
                    // Each append added a trailing comma, so a non-empty buffer always ends with
                    // one and dropping the last character is enough.
                    searchBean.setHouseType(house_type.substring(0,house_type.length()-1));
                }
                if (StringUtils.isNotEmpty(house_area.toString())) {
                    searchBean.setArea(house_area.substring(0,house_area.length()-1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0,house_characteristic.length()-1));
                }
            } else {
                // Types 0 and 1 keep the house class unjoined and write it to `category`; they
                // carry no house type, decoration or open-time criteria.
                house_class = new StringBuffer();
                house_area = new StringBuffer();
                house_sort = new StringBuffer();
                house_characteristic = new StringBuffer();
                for (int i = 0; i < result.getSelectList().size(); i++) {
                    if ("house_class".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_class.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_sort".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_sort.append(result.getSelectList().get(i).getItemName());
                    } else if ("house_area".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_area.append(result.getSelectList().get(i).getItemName()+",");
                    } else if ("house_characteristic".equals(result.getSelectList().get(i).getTypeKey())) {
                        house_characteristic.append(result.getSelectList().get(i).getItemId()+",");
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
                    searchBean.setArea(house_area.substring(0,house_area.length()-1));
                }
                if (StringUtils.isNotEmpty(house_characteristic.toString())) {
                    searchBean.setTags(house_characteristic.substring(0,house_characteristic.length()-1));
                }
            }

        }
        // Every filter change restarts at page 1 so the new results replace the list rather than
        // extend it.
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    /**
     * Joins the chosen names with commas into the house type and stops at the first "不限":
     * ["A","B"] gives "A,B", ["A","不限","B"] gives "A", and ["不限"] clears the field. The local
     * buffer shadows the field of the same name.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> result) {
        StringBuffer house_type = new StringBuffer();
        for (int i = 0; i < result.size(); i++) {
            if("不限".equals(result.get(i).getName())){
                break;
            }
            house_type.append(result.get(i).getName()+",");
        }
        if (StringUtils.isNotEmpty(house_type.toString())) {
            searchBean.setHouseType(house_type.substring(0,house_type.length()-1));
        }else{
            searchBean.setHouseType("");
        }
        page = 1;
        searchBean.setCurrentPage(page + "");
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);

    }

    @Override
    public void onGetSearch(HouseListBean houses) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(houses.getData());
        // A page of exactly 15 items is taken to mean more may follow. For example, 15 items on
        // page 1 moves `page` to 2 and enables load-more, while 9 items disables it and leaves
        // `page` unchanged.
        if (houses.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    /**
     * A null or empty list does nothing, so the filter bar is never built. Otherwise it builds a
     * group led by a preselected "不限" entry with tid -1, followed by one unselected entry per
     * characteristic carrying its tag and id. The key "house_characteristic" is the one
     * `onSelectResult` turns into comma-joined tags.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> houseChars) {
        if (houseChars!=null&&houseChars.size()>0){
            FilterMulSelectEntity filterMulSelectEntity = new FilterMulSelectEntity();
            List<FilterSelectedEntity> sortdata = new ArrayList<>();
            FilterSelectedEntity filterSelectedEntity = new FilterSelectedEntity();
            filterSelectedEntity.setName("不限");
            filterSelectedEntity.setTid(-1);
            filterSelectedEntity.setSelected(1);
            sortdata.add(filterSelectedEntity);
            for (int i = 0, size = houseChars.size(); i < size; i++) {
                FilterSelectedEntity selectedEntity = new FilterSelectedEntity();
                selectedEntity.setName(houseChars.get(i).getTag());
                selectedEntity.setTid(houseChars.get(i).getId());
                selectedEntity.setSelected(0);
                sortdata.add(selectedEntity);
            }
            filterMulSelectEntity.setSortdata(sortdata);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);
        }
    }
}
