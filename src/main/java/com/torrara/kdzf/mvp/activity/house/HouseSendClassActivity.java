/*
 * Shows a paged, searchable list of house listings (query type 4, labelled second-hand housing)
 * with filter tabs, pull-to-refresh and load-more. One shared SearchProductVo holds every search
 * condition, and each search sends it to the presenter as JSON. initData asks the presenter for
 * characteristic tags and the first page. onAddHouse then turns the tags into a "特色" group and
 * builds the filter tabs. Filter, search-dialog and refresh callbacks all reset page to 1 and
 * search again. onGetSearch fills the adapter and advances page, and close hides the loading UI
 * after both success and error.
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
 * Implements the view callbacks the presenter answers through (onGetSearch, onAddHouse, onError)
 * and the filter tab's result listener.
 */
public class HouseSendClassActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView,OnSelectResultListener {
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    HomeHouseAdapter homeHouseAdapter;
    private View loadMore;
    /**
     * Set only by onGetSearch: true when the last response held a full page of 15 items, which
     * lets the footer request the next page.
     */
    private boolean isMore;//是否可以加载
    /**
     * One query object for the whole screen; each condition stays in it until a later callback
     * overwrites or clears it.
     */
    SearchProductVo searchBean;
    /**
     * Next page to request; a response that arrives while this is 1 replaces the list instead of
     * appending to it.
     */
    private int page = 1;
    @BindView(R.id.ftb_filter)
    FilterTabView ftb_filter;
    /**
     * Rebuilt on every "更多" (popup type 3) result and used only while that result is being turned
     * into query fields.
     */
    private StringBuffer house_area,house_oriented,house_class,house_situation,house_time,house_floor,house_characteristic;
    /**
     * Parsed from send_data.json in getData; onSelectResult reads its area list to find the parent
     * area name by item index.
     */
    FilterEntity filterEntity;
    @BindView(R.id. parentview)
    RelativeLayout parentview;//全屏的父控件，查询出数据，判断数据以后在加载
    @BindView(R.id.con_edit)
    TextView con_edit;
    /**
     * Search text from the "title" intent extra or the search dialog, sent as the query name.
     */
    private String title="";//查询的内容

    @Override
    public int getRootViewId() {
        return R.layout.classhouse_activity;
    }

    @Override
    public void initUI() {
        title=getIntent().getStringExtra("title");
        // The label keeps its layout text when no title was passed in.
        if(StringUtils.isNotEmpty(title)){
            con_edit.setText(title);
        }

        // Created here because initData and every listener below write into it.
        searchBean=new SearchProductVo();

        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setAdapter(homeHouseAdapter);
        // Footer view for load-more; its visibility is toggled here and reset in close.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // page was already advanced by onGetSearch, so this asks for the following page:
                // after a first response of 15 rows, page is 2 and the footer requests page 2.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    searchBean.setCurrentPage("" + page);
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
                // The detail screen gets only the listing id under the key "id".
                bundle.putInt("id",homeHouseAdapter.getItem(position).getId());
                Forward.forward(HouseSendClassActivity.this,bundle,HouseSendDetailActivity.class);
            }
        });

        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onGetSearch clear the old rows before adding the
                // fresh ones.
                page = 1;
                searchBean.setCurrentPage("" + page);
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
    }

    /**
     * Rebuilds all filter tabs from the assets JSON and inserts the given characteristic group.
     * Tabs take positions 0–3 with popup types 0 (区域), 1 (总价), 4 (户型) and 3 (更多). onSelectResult
     * branches on types 0–3 only.
     */
    private void getData(FilterMulSelectEntity filterMulSelectEntity){
        String JsonData = new GetJsonDataUtil().getJson(this, "send_data.json");//获取assets目录下的json文件数据
        filterEntity= GsonUtil.GsonToBean(JsonData,FilterEntity.class);
        // Clears existing tabs so calling this again does not add a second set.
        ftb_filter.removeViews();
        // Inserted at index 0 so the characteristic group is the first section of the "更多" popup.
        filterEntity.getMulSelect().add(0,filterMulSelectEntity);
        FilterInfoBean areaBean = new FilterInfoBean("区域", 0, filterEntity.getArea());
        FilterInfoBean priceBean = new FilterInfoBean("总价", 1, filterEntity.getPrice());
        FilterInfoBean houseBean = new FilterInfoBean("户型", 4, filterEntity.getHouseType());
        FilterInfoBean moreBean = new FilterInfoBean("更多", 3, filterEntity.getMulSelect());
        ftb_filter.addFilterItem(areaBean.getTabName(), areaBean.getFilterData(), areaBean.getPopupType(),0);
        ftb_filter.addFilterItem(priceBean.getTabName(), priceBean.getFilterData(), priceBean.getPopupType(),1);
        ftb_filter.addFilterItem(houseBean.getTabName(), houseBean.getFilterData(), houseBean.getPopupType(),2);
        ftb_filter.addFilterItem(moreBean.getTabName(), moreBean.getFilterData(), moreBean.getPopupType(),3);
        ftb_filter.setOnSelectResultListener(this);
    }

    @Override
    public void initData() {

        Map<String, String> maps = new HashMap<>();//二手房
        // Characteristic tags for type 4; the presenter's answer arrives in onAddHouse, which is
        // where the filter tabs get built.
        maps.put("type", "4");
        getPresenter().getHouseChar(maps);

        searchBean.setTypeid(4); //4 二手房
        // A token is sent only when SPStorage.getIsFirstUse() is true; otherwise the token field
        // is an empty string.
        if (SPStorage.getIsFirstUse()) {
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        } else {
            searchBean.setToken("");
        }
        searchBean.setCurrentPage(page + "");
        searchBean.setName(title);
        // page is already 1 from its initializer on the first call, so the currentPage set above
        // agrees with it.
        page=1;
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        // Shown while the request runs; close hides it again.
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
        // Stops the spinners and shows the empty or error view before passing the message to
        // tokenit.
        close();
        tokenit(e.getMessage());
    }

    /**
     * Common end of every request. Hides the parent, the footer and the refresh spinner. Only when
     * the adapter holds no rows does it pick a state: the empty view if the network is available,
     * or the error view if it is not.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        if (homeHouseAdapter.getCount() == 0) {
            if(NetworkUtil.isNetWorkAvailable(context)){
                goodsRv.showEmpty();
            }else{
                goodsRv.showError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    /**
     * black closes the screen, con_edit opens the search dialog, and met_tv opens MapHouseFragment
     * with type 0.
     */
    @OnClick({R.id.black, R.id.con_edit,R.id.met_tv})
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
                bundle.putInt("type",0);
                Forward.forward(HouseSendClassActivity.this,bundle,MapHouseFragment.class);
                break;
        }
    }
    /**
     * Opens the search dialog prefilled with the current text. On confirm it stores the new text,
     * updates the label, and searches again from page 1, keeping all filter conditions.
     */
    private void  SetComment(String  title1)
    {
        SearchInputDialog inputDialog = new SearchInputDialog(context,title1, new SearchInputDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String text) {
                HouseSendClassActivity.this.title=text;
                if(StringUtils.isNotEmpty(title)){
                    con_edit.setText(title);
                }else{
                    con_edit.setText("");
                }
                searchBean.setName(text);
                page=1;
                searchBean.setCurrentPage(""+page);
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
                parentview.setVisibility(View.VISIBLE);//显示父容器
            }
        });
        Window dialogWindow =inputDialog.getWindow();//自动弹出键盘
        dialogWindow.getAttributes();
        // Makes the soft keyboard appear together with the dialog.
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        inputDialog.show();
    }


    @Override
    public void onSelectResult(FilterResultBean resultBean) {  //单选的查询
        // Area tab: an empty name clears the district. A childId of -1 means only a parent area
        // was picked; otherwise the parent name is looked up by itemId and joined with the child,
        // e.g. parent X and child Y give "上海市-上海市-X-Y".
        if (resultBean.getPopupType() == 0) {
            if(StringUtils.isNotEmpty(resultBean.getName())){
                if(resultBean.getChildId()==-1){
                    searchBean.setDistrict("上海市-上海市-"+resultBean.getName());
                }else{
                    searchBean.setDistrict("上海市-上海市-"+filterEntity.getArea().get(resultBean.getItemId()).getName()+"-"+resultBean.getName());
                }
            } else{
                searchBean.setDistrict("");//不限制
            }
        } else if (resultBean.getPopupType() == 1) {
            // An empty price name leaves the earlier price untouched, while "不限" clears it.
            if(StringUtils.isNotEmpty(resultBean.getName())){
                if("不限".equals(resultBean.getName())){
                    searchBean.setPrice("");//不限制
                }else{
                    // Only child 0 gets "万" appended to its name; other children are sent as
                    // named.
                    if(resultBean.getChildId()==0){
                        searchBean.setPrice(resultBean.getName()+"万");
                    }else{
                        searchBean.setPrice(resultBean.getName());
                    }
                }
            }
        }else if (resultBean.getPopupType() == 2) {
            // Same handling as price: "不限" clears the house type and an empty name keeps the old
            // one.
            if(StringUtils.isNotEmpty(resultBean.getName())){
                if("不限".equals(resultBean.getName())){
                    searchBean.setHouseType("");//不限制
                }else{
                    searchBean.setHouseType(resultBean.getName());
                }
            }
        }else if(resultBean.getPopupType() ==3){    //判断房屋类型，房屋属性，建筑面积，装修情况，建筑年代，所在楼层

            // Fresh buffers each time, so only the selections in this result count.
            house_oriented=new StringBuffer();
            house_class=new StringBuffer();
            house_area=new StringBuffer();
            house_situation=new StringBuffer();
            house_time=new StringBuffer();
            house_floor=new StringBuffer();
            house_characteristic=new StringBuffer();

            // Each selection goes to the buffer for its typeKey with a trailing comma. For
            // example, two house_class picks A and B give "A,B,", which the trimming below turns
            // into "A,B". Characteristics use the item id instead of the name.
            for(int i=0;i<resultBean.getSelectList().size();i++){
                if ("house_class".equals(resultBean.getSelectList().get(i).getTypeKey())){ //房屋类型
                    house_class.append(resultBean.getSelectList().get(i).getItemName()+",");
                }else if ("house_oriented".equals(resultBean.getSelectList().get(i).getTypeKey())){ //房屋属性
                    house_oriented.append(resultBean.getSelectList().get(i).getItemName()+",");
                }else if ("house_area".equals(resultBean.getSelectList().get(i).getTypeKey())){ //建筑面积
                    house_area.append(resultBean.getSelectList().get(i).getItemName()+",");
                }else if ("house_situation".equals(resultBean.getSelectList().get(i).getTypeKey())){ //装修情况
                    // Appended without a comma, so several picks run together and the buffer is
                    // used untrimmed below.
                    house_situation.append(resultBean.getSelectList().get(i).getItemName());
                }else if ("house_time".equals(resultBean.getSelectList().get(i).getTypeKey())){ //建筑年代
                    house_time.append(resultBean.getSelectList().get(i).getItemName()+",");
                }else if ("house_floor".equals(resultBean.getSelectList().get(i).getTypeKey())){ //所在楼层
                    house_floor.append(resultBean.getSelectList().get(i).getItemName()+",");
                }else if ("house_characteristic".equals(resultBean.getSelectList().get(i).getTypeKey())){ //特色
                    house_characteristic.append(resultBean.getSelectList().get(i).getItemId()+",");
                }
            }
            //拼接
            searchBean.setType("");
            // All seven fields are cleared first, so any group with no picks in this result drops
            // out of the query.
            searchBean.setWay("");
            searchBean.setArea("");
            searchBean.setDecoration("");
            searchBean.setAge("");
            searchBean.setFloor("");
            searchBean.setTags("");
            if(StringUtils.isNotEmpty(house_class.toString())){
                searchBean.setType(house_class.substring(0,house_class.length()-1));
            }
            if(StringUtils.isNotEmpty(house_oriented.toString())){
                searchBean.setWay(house_oriented.substring(0,house_oriented.length()-1));
            }
            if(StringUtils.isNotEmpty(house_area.toString())){
                searchBean.setArea(house_area.substring(0,house_area.length()-1));
            }
            if(StringUtils.isNotEmpty(house_situation.toString())){
                searchBean.setDecoration(house_situation.toString());
            }
            if(StringUtils.isNotEmpty(house_time.toString())){
                searchBean.setAge(house_time.substring(0,house_time.length()-1));
            }
            if(StringUtils.isNotEmpty(house_floor.toString())){
                searchBean.setFloor(house_floor.substring(0,house_floor.length()-1));
            }
            if(StringUtils.isNotEmpty(house_characteristic.toString())){
                searchBean.setTags(house_characteristic.substring(0,house_characteristic.length()-1));
            }
        }
        // Every popup type ends here: back to page 1 and a new search with the updated conditions.
        page=1;
        searchBean.setCurrentPage(""+page);
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);//把父容器显示
    }

    /**
     * Joins the picked names with commas and stops at the first "不限". For example, [A, B] sets
     * "A,B", while a list starting with "不限" leaves the buffer empty and clears the house type.
     * Then it searches again from page 1.
     */
    @Override
    public void onSelectResultList(List<FilterResultBean> resultBeans) {
        StringBuffer stringBuffer=new StringBuffer();
        for(int j=0;j<resultBeans.size();j++){
            if("不限".equals(resultBeans.get(j).getName())){
                break;
            }else{
                stringBuffer.append(resultBeans.get(j).getName()+",");
            }
        }
        if(StringUtils.isNotEmpty(stringBuffer.toString())){
            searchBean.setHouseType(stringBuffer.substring(0,stringBuffer.length()-1));
        }else{
            searchBean.setHouseType("");
        }
        page=1;
        searchBean.setCurrentPage(""+page);
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);//把父容器显示
    }
    @Override
    public void onGetSearch(HouseListBean houseListBean) {
        // A page-1 response replaces the list; later pages are appended.
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(houseListBean.getData());
        // 15 rows counts as a full page. 15 rows on page 1 set page to 2 and allow load-more; 7
        // rows stop load-more and leave page unchanged.
        if (houseListBean.getData().size()==15) {
            page = page + 1;
            isMore = true;
        } else {
            isMore = false;
        }
        close();

    }

    @Override
    public void onAddHouse(List<HouseCharBean> houseCharList) {
        // With a null or empty tag list, getData is never called, so the filter tabs are not
        // built.
        if(houseCharList!=null&&houseCharList.size()>0) {
            FilterMulSelectEntity  filterMulSelectEntity=new FilterMulSelectEntity();
            List<FilterSelectedEntity> selectedEntities = new ArrayList<>();
            FilterSelectedEntity selectedEntity1 = new FilterSelectedEntity();
            // A "不限" entry with tid -1 is preselected and placed before the real tags, which
            // follow unselected with their own ids.
            selectedEntity1.setName("不限");
            selectedEntity1.setTid(-1);
            selectedEntity1.setSelected(1);
            selectedEntities.add(selectedEntity1);
           int count= houseCharList.size();
            for(int i=0;i<count;i++) {
                FilterSelectedEntity selectedEntity = new FilterSelectedEntity();
                selectedEntity.setName(houseCharList.get(i).getTag());
                selectedEntity.setTid(houseCharList.get(i).getId());
                selectedEntity.setSelected(0);
                selectedEntities.add(selectedEntity);
            }
            filterMulSelectEntity.setSortdata(selectedEntities);
            filterMulSelectEntity.setIsCan(1);
            filterMulSelectEntity.setSortname("特色");
            // This key matches the house_characteristic branch in onSelectResult, so picks from
            // this group become comma-joined item ids in tags.
            filterMulSelectEntity.setSortkey("house_characteristic");
            getData(filterMulSelectEntity);
        }
    }

}
