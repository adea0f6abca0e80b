/*
 * Shows the user's collected house listings in a paged, pull-to-refresh list, split across five
 * category tabs; each tab maps to a set of type ids that is sent to the presenter. A single shared
 * request map holds token, typeids and currentPage. The first load, tab clicks, pull-to-refresh,
 * load-more and the reload after a delete all update this map and call getCollecttion, and the
 * results come back through onCollectList or onError. The page counter advances only when a
 * response holds exactly 15 items, and only that turns on the next load-more. The right title
 * button toggles an edit mode with a bottom bar for select-all and batch removal; after
 * confirmation the selected ids go to getDeleteCollect, and onSuccess reloads from page 1.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.presenter.mine.CollecttionPresenter;
import com.torrara.kdzf.mvp.view.mine.ICollectionView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollecttionActivity extends BaseActivity<ICollectionView, CollecttionPresenter> implements ICollectionView {

    @BindView(R.id.shop_view)
    View shopView;
    @BindView(R.id.build_view)
    View buildView;
    @BindView(R.id.new_view)
    View newView;
    @BindView(R.id.send_view)
    View sendView;
    @BindView(R.id.rent_view)
    View rentView;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.check_all)
    ImageView checkAll;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.black)
    TextView black;
    /**
     * Index of the selected tab, 0 to 4. SetData maps it to a typeids value, and ViewStstus uses
     * it to hide that tab's indicator.
     */
    private int status = 0;
    HomeHouseAdapter homeHouseAdapter;
    /**
     * Set by onCollectList after each response; the load-more footer requests another page only
     * while this is true.
     */
    private boolean isMore;
    private View loadMore;
    /**
     * Number of the next page to request. Every fresh load resets it to 1, and onCollectList
     * treats 1 as a fresh load that clears the list.
     */
    private int page = 1;
    /**
     * Request parameters shared by every list call. Keys stay between calls, so refresh and
     * load-more reuse the typeids last set by initData or SetData.
     */
    Map<String, String> map = new HashMap<>();
    private boolean allCheck = false;
    @BindView(R.id.bottom_rl)
    RelativeLayout bottomRl;

    @Override
    public int getRootViewId() {
        return R.layout.collection_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        title.setText("我的收藏");
        tvRight.setText("编辑");
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        homeHouseAdapter = new HomeHouseAdapter(context);
        goodsRv.setAdapter(homeHouseAdapter);
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The item's typeid picks the detail screen, and each screen gets only the item
                // id. A typeid outside 1 to 10 matches no branch and nothing opens.
                String typeid = homeHouseAdapter.getItem(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                if ("1".equals(typeid) || "2".equals(typeid)||"3".equals(typeid)){
                    Forward.forward(MyCollecttionActivity.this, bundle, HouseDetailActivity.class);
                }else if ("4".equals(typeid)){
                    Forward.forward(MyCollecttionActivity.this, bundle, HouseSendDetailActivity.class);
                }else if ("5".equals(typeid)||"9".equals(typeid)||"6".equals(typeid)||"10".equals(typeid)){
                    Forward.forward(MyCollecttionActivity.this, bundle, HouseShopDetailActivity.class);
                }else if ("7".equals(typeid)||"8".equals(typeid)){
                    Forward.forward(MyCollecttionActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });

        // Inflated without a parent because setMore attaches it as the adapter's footer.
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Runs when the footer comes into view. For example, a first page of 15 items
                // leaves page at 2 and isMore true, so this requests currentPage=2.
                if (isMore) {
                    if (loadMore != null)
                        loadMore.setVisibility(View.VISIBLE);
                    map.put("currentPage", page+"");
                    // Only currentPage changes here; token and typeids carry over from the last
                    // full load.
                    getPresenter().getCollecttion(map);
                } else {
                    if (loadMore != null)
                        loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });

        //下拉刷新
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onCollectList clear the old items before adding new
                // ones. The token is read again in case it changed.
                page=1;
                map.put("token", SPStorage.getCurrentToken()+"");
                map.put("currentPage", page+"");
                getPresenter().getCollecttion(map);
            }
        });

    }

    @Override
    public void initData() {
        // Opens on tab 0 with the same typeids value that SetData uses for status 0.
        page=1;
        map.put("typeids", "1,2,3");
        map.put("token", SPStorage.getCurrentToken()+"");
        map.put("currentPage", page+"");
        getPresenter().getCollecttion(map);
        // Shows the loading overlay; close hides it on both success and error.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    /**
     * @desc 关闭加载框
     */
    private void close() {
        // 隐藏
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        // The placeholder is shown only when no items are loaded. It is the empty view if the
        // network is reachable and the error view if not.
        if (homeHouseAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
    }

    @NonNull
    @Override
    public CollecttionPresenter createPresenter() {
        return new CollecttionPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onError(Throwable e) {
        // Resets the overlay, footer and refresh spinner so a failed request does not leave the
        // list stuck loading.
        close();
        tokenit(e.getMessage());
    }

    /**
     * Starts a fresh page-1 load for the current tab. For example, status 2 sends typeids "7,8".
     * Tabs 3 and 4 share type ids 2 and 3 with tab 0.
     */
    private void SetData() {
        page = 1;
        map.put("currentPage", page + "");
        if (status == 0) {
            map.put("typeids", "1,2,3");
        } else if (status == 1) {
            map.put("typeids", "4");
        } else if (status == 2) {
            map.put("typeids", "7,8");
        } else if (status == 3) {
            map.put("typeids", "2,5,9");
        } else if (status == 4) {
            map.put("typeids", "3,6,10");
        }
        map.put("token", SPStorage.getCurrentToken()+"");
        getPresenter().getCollecttion(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated view fields and the click handler below to this activity.
        ButterKnife.bind(this);


    }

    /**
     * Hides the indicator of the given tab. Callers pass the old status before overwriting it, so
     * the previous tab loses its indicator and the new one gets it.
     */
    private void ViewStstus(int status) {
        switch (status) {
            case 0:
                newView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                sendView.setVisibility(View.INVISIBLE);
                break;
            case 2:
                rentView.setVisibility(View.INVISIBLE);
                break;
            case 3:
                buildView.setVisibility(View.INVISIBLE);
                break;
            case 4:
                shopView.setVisibility(View.INVISIBLE);
                break;
        }
    }


    @OnClick({R.id.black, R.id.new_house, R.id.send_house, R.id.rent_house, R.id.build_house, R.id.shop_house,R.id.all_list,R.id.tv_right,R.id.tv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                // Must run before status is reassigned, or the indicator being hidden would be the
                // new tab's.
                ViewStstus(status);
                status = 0;
                newView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.send_house:
                ViewStstus(status);
                status = 1;
                sendView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.rent_house:
                ViewStstus(status);
                status = 2;
                rentView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.build_house:
                ViewStstus(status);
                status = 3;
                buildView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.shop_house:
                ViewStstus(status);
                status = 4;
                shopView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.all_list:
                // Flips the select-all state and its icon, then pushes the new state to every item
                // through the adapter.
                if (allCheck){
                    allCheck=false;
                    checkAll.setImageResource(R.mipmap.icon_yuan);
                }else {
                    allCheck=true;
                    checkAll.setImageResource(R.mipmap.icon_check);
                }
                homeHouseAdapter.AllCheck(allCheck);
                break;
            case R.id.tv_delete:
                // Ids of the items currently selected in the adapter. Nothing is sent when none
                // are selected.
                final List<String> list = homeHouseAdapter.GetString();
                if (list!=null&&list.size()>0){
                    CustomAlertDDialog customAlertDDialog=new CustomAlertDDialog(context,"确认要取消收藏这些条目吗？",new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            // The dialog reports true only for confirmation; any other answer
                            // leaves the collection unchanged.
                            if (text){
                                StringBuffer stringBuffer=new StringBuffer();
                                int size = list.size();
                                // Joins the ids with commas and no trailing comma, so the list
                                // ["12","15"] becomes "12,15".
                                for (int i=0;i<size;i++){
                                    if (i==size-1){
                                        stringBuffer.append(list.get(i));
                                    }else {
                                        stringBuffer.append(list.get(i)+",");
                                    }
                                }
                                // A new local map shadows the field, so the delete request does
                                // not add productIds to the list query parameters.
                                Map<String, String> map = new HashMap<>();
                                map.put("token", SPStorage.getCurrentToken()+"");
                                map.put("productIds", stringBuffer.toString());
                                getPresenter().getDeleteCollect(map);
                            }
                        }
                    });
                    customAlertDDialog.show();
                }else {
                    toast("请选择要取消收藏的条目");
                }
                break;
            case R.id.tv_right:
                // The button text itself records the mode. "编辑" means the list is in browse mode
                // and switches it into selection mode.
                if ("编辑".equals(tvRight.getText().toString())){
                    homeHouseAdapter.SetType(1);
                    tvRight.setText("完成");
                    bottomRl.setVisibility(View.VISIBLE);
                }else {
                    tvRight.setText("编辑");
                    homeHouseAdapter.SetType(0);
                    bottomRl.setVisibility(View.GONE);
                }
                break;
        }
    }


    @Override
    public void onCollectList(HouseListBean listBean) {
        // A page-1 result replaces the list and leaves edit mode, so selections from the old list
        // never stay on screen.
        if (page == 1){
            homeHouseAdapter.clear();
            tvRight.setText("编辑");
            homeHouseAdapter.SetType(0);
            bottomRl.setVisibility(View.GONE);
        }
        homeHouseAdapter.addAll(listBean.getData());
        // A full page of 15 items is taken to mean more may follow. For example, 15 items move
        // page to 2 and turn on load-more, while 7 items turn it off.
        if (listBean.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onSuccess() {
        // After a delete, reloads from page 1 using the token and typeids already in the shared
        // map, so the current tab stays selected.
        page=1;
        map.put("currentPage", page+"");
        getPresenter().getCollecttion(map);
    }
}
