/*
 * Shows the home screen of a listings app and routes its taps to other screens. One scrolling list
 * holds the house products, and a header view holds a banner carousel, a five-column category grid
 * and a horizontally snapping video strip. initData and pull-to-refresh both put a token into the
 * shared map and ask HomePresenter for data. The presenter answers through onGetHome, which
 * refills every adapter, or through onError. Category, house and "more" taps open activities
 * chosen by grid position or type id, and the scan button asks for camera permission before
 * opening a QR scanner whose result comes back in onActivityResult.
 */
package com.torrara.kdzf.mvp.frament.home;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lorbenex.shop.common.base.LayoutData;
import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.view.MyRecycleView;
import com.lorbenex.shop.common.view.SlidingViewPager;
import com.google.zxing.client.android.CaptureActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.HouseAddDDialog;
import com.torrara.kdzf.dialog.RentHouseAddDDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeActivity;
import com.torrara.kdzf.mvp.activity.friend.HouseEncyActivity;
import com.torrara.kdzf.mvp.activity.house.AddBuildHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddNewHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddRentHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddShopHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseLoanActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendClassActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.activity.house.NewBuildHouseActivity;
import com.torrara.kdzf.mvp.activity.house.NewShopHouseActivity;
import com.torrara.kdzf.mvp.activity.house.PcLoginActivity;
import com.torrara.kdzf.mvp.activity.house.SearchActivity;
import com.torrara.kdzf.mvp.activity.mine.MyRecruitmentActivity;
import com.torrara.kdzf.mvp.activity.mine.UserInfoActivity;
import com.torrara.kdzf.mvp.activity.video.VideoPageActivity;
import com.torrara.kdzf.mvp.adapter.home.BanerAdapter;
import com.torrara.kdzf.mvp.adapter.home.HomeClassAdapter;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseClassAdapter;
import com.torrara.kdzf.mvp.adapter.home.HomeVideoNAdapter;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.presenter.home.HomePresenter;
import com.torrara.kdzf.mvp.view.home.IHomeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.rollviewpager.RollPagerView;
import com.king.base.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as the house adapter's CheckInterface, so house-row taps arrive in checkGroup
 * and checkMore below.
 */
public class HomeFragment extends BaseFragment<IHomeView, HomePresenter> implements IHomeView, HomeHouseClassAdapter.CheckInterface{
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Inflated once in initHeader and given to homeHouseAdapter as its header, so the banner, grid
     * and video strip scroll with the house list.
     */
    View headerView;
    @BindView(R.id.line_search)
    LinearLayout line_search;
    @BindView(R.id.easy_house)
    EasyRecyclerView goodsRv;
    HomeHouseClassAdapter homeHouseAdapter;
    HomeClassAdapter homeClassAdapter;
    HomeVideoNAdapter homeVideoAdapter;
    RollPagerView ll_root;
    BanerAdapter banerAdapter;
    MyRecycleView home_class;
    MyRecycleView home_video;
    LinearLayout line_video;
    /**
     * Request parameters reused by initData and the refresh listener; each call overwrites the
     * "token" key, so the map holds only that one key.
     */
    Map<String,String> map=new HashMap<>();
    @BindView(R.id.top_img)
    ImageView top_img;
    TextView video_more;
    /**
     * Latest video list from the server, serialized into the Bundle when a video is tapped so the
     * video page can page through the same items.
     */
    List<HomeBean.DynamicVideosBean> dynamicVideosBean;
    /**
     * Sends an empty argument Bundle; the fragment reads no arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getRootViewId() {
        return R.layout.frament_home;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    /**
     * Builds all adapters and the header views. Every adapter used by initUI and onGetHome is
     * created here, so initUI has to call this first, and onGetHome calls it again if banerAdapter
     * is still null.
     */
    private void initHeader() {
        dynamicVideosBean=new ArrayList<>();
        homeHouseAdapter = new HomeHouseClassAdapter(context);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        goodsRv.setAdapter(homeHouseAdapter);
        homeHouseAdapter.setCheckInterface(this);
        homeClassAdapter=new HomeClassAdapter(context);
        homeVideoAdapter=new HomeVideoNAdapter(context);
        // Inflated with a null parent because the house adapter attaches it through the header
        // ItemView in initUI.
        headerView = View.inflate(getContext(), R.layout.homeeasy_item, null);
        ll_root = (RollPagerView) headerView.findViewById(R.id.ll_root);
        video_more=(TextView) headerView.findViewById(R.id.video_more);
        line_video=headerView.findViewById(R.id.line_video);
        home_class=headerView.findViewById(R.id.home_class);
        // The categories are laid out five per row, so positions 0 to 4 fill the first row and 5
        // to 9 the second.
        home_class.setLayoutManager(new GridLayoutManager(context,5));
        home_class.setAdapter(homeClassAdapter);
        home_video=headerView.findViewById(R.id.home_video);
        // Nested scrolling is turned off so the horizontal video strip inside the header does not
        // take part in the outer list's vertical scrolling.
        home_video.setNestedScrollingEnabled(false);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context,
                LinearLayoutManager.HORIZONTAL, false);
        home_video.setLayoutManager(linearLayoutManager);
        // The LinearSnapHelper makes a fling on the video strip settle with one item snapped into
        // place.
        LinearSnapHelper linearHelper = new LinearSnapHelper();
        linearHelper.attachToRecyclerView(home_video);
        home_video.setAdapter(homeVideoAdapter);
        // The shared LayoutData helper sets up the carousel before its adapter is attached.
        LayoutData.banner(ll_root,context);
        banerAdapter=new BanerAdapter(context,ll_root);
        ll_root.setAdapter(banerAdapter);
        // "More videos" flips the host activity's SlidingViewPager to page index 2 with no
        // animation, so it depends on that activity having a view with id viewpager.
        video_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SlidingViewPager)getActivity() .findViewById(R.id.viewpager)).setCurrentItem(2, false);
            }
        });
    }
    @Override
    public void initUI() {
        // The listeners set below use adapters created by initHeader.
        initHeader();
        // A tapped video opens VideoPageActivity with the tap position, page 1, ismore false and
        // the whole current video list.
        homeVideoAdapter.setCheckInterface(new HomeVideoNAdapter.CheckInterface() {
            @Override
            public void checkGroup(int potion) {
                Bundle bundle=new Bundle();
                bundle.putInt("potion",potion);
                bundle.putInt("page",1);
                bundle.putBoolean("ismore",false);
                // The cast holds because dynamicVideosBean is an ArrayList from initHeader or the
                // list returned by HomeBean.getDynamicVideos.
                bundle.putSerializable("list", (Serializable) dynamicVideosBean );
                Forward.forward(getActivity(),bundle, VideoPageActivity.class);
            }
        });
        // The header ItemView returns the same headerView instance each time and binds nothing,
        // since the header content is filled directly through its own adapters in onGetHome.
        homeHouseAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        // Pull-to-refresh repeats the request made in initData; the spinner is stopped in
        // onGetHome or onError.
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // When getIsFirstUse() is true the stored token is sent with "" in front, so a
                // null token becomes the string "null"; otherwise an empty token is sent.
                if (SPStorage.getIsFirstUse()){
                    map.put("token",""+ SPStorage.getCurrentToken());
                } else {
                    map.put("token","");
                }
                getPresenter().getHome(map);
            }
        });
        // Changes the search bar colour and the back-to-top image based on whether the list is at
        // the top.
        goodsRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int mScrollThreshold;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                    // canScrollVertically(-1) is false only when the list cannot scroll further
                    // up, i.e. it is at the top; then the search bar takes the "tou" colour and
                    // the top image is hidden, otherwise the theme colour is used and the image
                    // shown.
                    if (!recyclerView.canScrollVertically(-1)) {
                        line_search.setBackgroundColor(context.getResources().getColor(R.color.tou));
                        top_img.setVisibility(View.INVISIBLE);
                    } else {
                        line_search.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                        top_img.setVisibility(View.VISIBLE);
                    }

            }
        });
           // Maps the category grid position to a screen. Positions 0 to 4 open list screens, 5
           // and 6 open publish dialogs, 7 opens the map, and 8 and 9 pick a screen from the
           // stored user name; any other position does nothing.
           homeClassAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
               @Override
               public void onItemClick(int position) {
                   if (position == 0) {
                       Forward.forward(getActivity(), HouseClassActivity.class);
                   } else if (position == 1) {
                       Forward.forward(getActivity(), HouseSendClassActivity.class);
                   } else if(position==2){//租房
                       Forward.forward(getActivity(), HouseRentClassActivity.class);
                   } else if(position==3){//新房
                       Forward.forward(getActivity(), NewBuildHouseActivity.class);
                   }else if(position==4){
                       Forward.forward(getActivity(), NewShopHouseActivity.class);
                   }else if (position==5){//发布二手房
                       // Publishing takes two checks: getIsFirstUse() must be true, or
                       // LoginActivity opens; then a phone number must be stored, or a dialog asks
                       // the user to bind one and sends them to UserInfoActivity.
                       if (SPStorage.getIsFirstUse()){
                           if (StringUtils.isNotEmpty(SPStorage.getCurrentUserPhone())) {
                               HouseAddDDialog houseAddDDialog=new HouseAddDDialog(context, new HouseAddDDialog.OnDialogButtonClickListener() {
                                   @Override
                                   public void onDialogButtonClick(int posinon) {
                                       // Dialog choices become the "type" extra as follows: 0, 1
                                       // and 2 become types 1 to 3 for AddNewHouseDetailActivity,
                                       // 4 becomes 5 for AddBuildHouseDetailActivity and 5 becomes
                                       // 6 for AddShopHouseDetailActivity; other choices open
                                       // nothing.
                                       if (posinon==0||posinon==1||posinon==2){
                                           Bundle bundle=new Bundle();
                                           bundle.putInt("type",posinon+1);
                                           Forward.forward(getActivity(),bundle,AddNewHouseDetailActivity.class);
                                       } else if(posinon==3){
                                           Bundle bundle=new Bundle();
                                           // Choice 3 passes 3 unchanged, with no +1 added, for
                                           // AddSendHouseDetailActivity.
                                           bundle.putInt("type",posinon);
                                           Forward.forward(getActivity(),bundle,AddSendHouseDetailActivity.class);
                                       }else if(posinon==5){
                                           Bundle bundle=new Bundle();
                                           bundle.putInt("type",posinon+1);
                                           Forward.forward(getActivity(),bundle,AddShopHouseDetailActivity.class);
                                       }else if(posinon==4){
                                           Bundle bundle=new Bundle();
                                           bundle.putInt("type",posinon+1);
                                           Forward.forward(getActivity(),bundle,AddBuildHouseDetailActivity.class);
                                       }
                                   }
                               });
                               houseAddDDialog.show();
                           } else {
                               // The dialog's callback ignores its Boolean argument and always
                               // opens UserInfoActivity.
                               CustomAlertDDialog customAlertDDialog=new CustomAlertDDialog(context, "请绑定手机号后发布房源", new CustomAlertDDialog.OnDialogButtonClickListener() {
                                   @Override
                                   public void onDialogButtonClick(Boolean text) {
                                       Forward.forward(getActivity(), UserInfoActivity.class);
                                   }
                               });
                               customAlertDDialog.show();
                           }
                       } else {
                           Forward.forward(getActivity(),LoginActivity.class);
                       }
                   }else if (position==6){//发布租房
                       // Uses the same login and phone checks as position 5, but shows the rental
                       // publish dialog.
                       if (SPStorage.getIsFirstUse()){
                           if (StringUtils.isNotEmpty(SPStorage.getCurrentUserPhone())) {
                               RentHouseAddDDialog houseAddDDialog=new RentHouseAddDDialog(context, new RentHouseAddDDialog.OnDialogButtonClickListener() {
                                   @Override
                                   public void onDialogButtonClick(int posinon) {
                                       Bundle bundle=new Bundle();
                                       // Rental choices add 7 to give types 7 to 10, e.g. choice 2
                                       // gives type 9 for AddBuildHouseDetailActivity; choices 0
                                       // and 1 both open AddRentHouseDetailActivity, as types 7
                                       // and 8.
                                       if (posinon==0||posinon==1){
                                           bundle.putInt("type",posinon+7);
                                           Forward.forward(getActivity(),bundle,AddRentHouseDetailActivity.class);
                                       } else if (posinon==2){
                                           bundle.putInt("type",posinon+7);
                                           Forward.forward(getActivity(),bundle,AddBuildHouseDetailActivity.class);
                                       }else if(posinon==3){
                                           bundle.putInt("type",posinon+7);
                                           Forward.forward(getActivity(),bundle,AddShopHouseDetailActivity.class);
                                       }

                                   }
                               });
                               houseAddDDialog.show();
                           } else {
                               CustomAlertDDialog customAlertDDialog=new CustomAlertDDialog(context, "请绑定手机号后发布房源", new CustomAlertDDialog.OnDialogButtonClickListener() {
                                   @Override
                                   public void onDialogButtonClick(Boolean text) {
                                       Forward.forward(getActivity(), UserInfoActivity.class);
                                   }
                               });
                               customAlertDDialog.show();
                           }
                       } else {
                           Forward.forward(getActivity(),LoginActivity.class);
                       }
                   }else if (position==7){//房源地图
                       // Passes the MapHouseFragment class to Forward.forward, as with the other
                       // entries.
                       Forward.forward(getActivity(),MapHouseFragment.class);
                   }else if (position==8){//房源贷款
                      // When the stored user name is one of the strings "2" to "5", BrokeActivity
                      // opens with type 55; any other name, including null, opens
                      // HouseLoanActivity.
                      if ("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())
                              ||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName())){
                          Bundle bundle=new Bundle();
                          bundle.putInt("type",55);
                          Forward.forward(getActivity(),bundle, BrokeActivity.class);
                      } else {
                          Forward.forward(getActivity(),HouseLoanActivity.class);
                      }

                   }else if (position==9){//房产百科
                       // Same user-name test as position 8, choosing MyRecruitmentActivity with
                       // type 57 or HouseEncyActivity.
                       if ("2".equals(SPStorage.getCurrentUserName())||"3".equals(SPStorage.getCurrentUserName())
                               ||"4".equals(SPStorage.getCurrentUserName())||"5".equals(SPStorage.getCurrentUserName())){
                           Bundle bundle=new Bundle();
                           bundle.putInt("type",57);
                           Forward.forward(getActivity(),bundle, MyRecruitmentActivity.class);
                       } else {
                           Forward.forward(getActivity(),HouseEncyActivity.class);
                       }

                   }
               }
           });
    }


    @Override
    public void initData() {
        // Uses the same token rule as the refresh listener, so the first load and every refresh
        // send the same parameters.
        if (SPStorage.getIsFirstUse()){
            map.put("token",""+ SPStorage.getCurrentToken());
        } else {
            map.put("token","");
        }
        getPresenter().getHome(map);
        // parentview is shown while this first request runs; onGetHome and onError both hide it
        // again.
        parentview.setVisibility(View.VISIBLE);
    }
    @Override
    public void showProgress() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void onError(Throwable e) {
        // A failure also stops the refresh spinner and hides parentview, so the screen never stays
        // in its loading state.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        // The error message is passed to tokenit from the base class; close is currently empty.
        tokenit(e.getMessage());
        close();
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getApp());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, then unbinds ButterKnife so the bound views are no
        // longer held once the view is gone.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }
    @Override
    public void onResume() {
        super.onResume();
    }
    private void close() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the root view built by BaseFragment, using the layout from
        // getRootViewId.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void checkGroup(int id, String typeid) {
        Bundle bundle=new Bundle();
        bundle.putInt("id",id);
        // Maps a house row's type id to its detail screen, passing the row id: "1" to "3" open
        // HouseDetailActivity, "4" HouseSendDetailActivity, "5", "6", "9" and "10"
        // HouseShopDetailActivity, and "7" and "8" HouseRentDetailActivity. Unknown ids open
        // nothing.
        if ("1".equals(typeid)||"2".equals(typeid)||"3".equals(typeid)){
            Forward.forward(getActivity(),bundle, HouseDetailActivity.class);
        } else if ("4".equals(typeid)){
            Forward.forward(getActivity(),bundle, HouseSendDetailActivity.class);
        } else if ("5".equals(typeid)||"9".equals(typeid)||"6".equals(typeid)||"10".equals(typeid)){//商铺
            Forward.forward(getActivity(),bundle, HouseShopDetailActivity.class);
        }else if ("7".equals(typeid)||"8".equals(typeid)){
            Forward.forward(getActivity(),bundle, HouseRentDetailActivity.class);
        }
    }

    @Override
    public void checkMore(String typeid) {
        // The "more" grouping differs from checkGroup: "4" to "6" open HouseSendClassActivity, and
        // "7" to "10" all open HouseRentClassActivity.
        if ("1".equals(typeid)||"2".equals(typeid)||"3".equals(typeid)){
            Forward.forward(getActivity(), HouseClassActivity.class);
        } else if ("4".equals(typeid)||"5".equals(typeid)||"6".equals(typeid)){
            Forward.forward(getActivity(), HouseSendClassActivity.class);
        } else if ("9".equals(typeid)||"7".equals(typeid)||"8".equals(typeid)||"10".equals(typeid)){
            Forward.forward(getActivity(),HouseRentClassActivity.class);
        }
    }

    @Override
    public void onGetHome(HomeBean homeBean) {
        // The earlier list is emptied before the field points to the new one; the new value may be
        // null, and the size check below allows for that.
        if (dynamicVideosBean!=null){
            dynamicVideosBean.clear();
        }
        dynamicVideosBean=homeBean.getDynamicVideos();
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        // If initHeader has not run yet, the header and adapters are created here before any
        // adapter is used; after that call banerAdapter is no longer null.
        if (banerAdapter==null){
            initHeader();
        }
        if (banerAdapter!=null){
            banerAdapter.setUrlList(homeBean.getSlides());
        }
        homeClassAdapter.clear();
        homeClassAdapter.addAll(homeBean.getCategories());
        // When there are no videos, the old video items stay in the adapter but the whole video
        // section is hidden.
        if (homeBean.getDynamicVideos()!=null&&homeBean.getDynamicVideos().size()>0){
            homeVideoAdapter.clear();
            homeVideoAdapter.addAll(homeBean.getDynamicVideos());
            line_video.setVisibility(View.VISIBLE);
        } else {
            line_video.setVisibility(View.GONE);
        }

        // Categories and products are cleared before adding, so each refresh replaces the list
        // rather than adding to it.
        homeHouseAdapter.clear();
        homeHouseAdapter.addAll(homeBean.getProducts());
    }

    /***
     * 二维码识别信息获取
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 is handled; it is the code ResPer uses when it starts
        // CaptureActivity.
        switch (requestCode) {
            case 0:
                // Only result code 0 is processed; a null Intent or a failed read lands in the
                // catch block and shows the same "wrong QR code" toast.
                if (resultCode == 0) {
                    try {
                        String name = data.getStringExtra("contents");
                        //常规扫描二维码
                        if (!TextUtils.isEmpty(name)) {
                            // Splits on the first "=": for "pcLoginUuid=xyz", index is 11, the
                            // prefix "pcLoginUuid" matches and "xyz" is passed as uuid to
                            // PcLoginActivity. An index of 0 or -1 means a missing key, and the
                            // scan is rejected.
                            int index = name.indexOf("=");
                            if (index > 0) {
                                String log = name.substring(0, index);
                                if ("pcLoginUuid".equals(log)) {
                                    String nex = name.substring(index + 1);
                                    Bundle bundle=new Bundle();
                                    bundle.putString("uuid",nex);
                                    Forward.forward(getActivity(),bundle, PcLoginActivity.class);
                                } else {
                                    ToastUtils.showToast(context.getApplicationContext(), "请扫描正确的二维码");
                                }
                            } else {
                                ToastUtils.showToast(context.getApplicationContext(), "请扫描正确的二维码");
                            }
                        } else {
                            ToastUtils.showToast(context.getApplicationContext(), "请扫描正确的二维码");
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(context.getApplicationContext(), "请扫描正确的二维码");
                        e.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void ResPer() {
        // Acp requests CAMERA at run time; the scanner starts only in onGranted, and onDenied
        // lists the refused permissions in a toast.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Intent openCameraIntent = new Intent(getActivity(), CaptureActivity.class);
                        // Started from the fragment so the result returns to this fragment's
                        // onActivityResult with request code 0.
                        startActivityForResult(openCameraIntent, 0);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    @OnClick({R.id.btnLogin,R.id.con_edit,R.id.top_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.con_edit:
                Forward.forward(getActivity(),SearchActivity.class);
                break;
            case R.id.btnLogin://扫一扫
                // Scanning needs getIsFirstUse() to be true; otherwise LoginActivity opens instead
                // of the permission request.
                if (SPStorage.getIsFirstUse()){
                    ResPer();
                } else {
                    Forward.forward(getActivity(),LoginActivity.class);
                }
                break;
            case R.id.top_img:
                // Jumps to position 0, which is the header; the scroll listener then hides top_img
                // again and sets the top colour.
                goodsRv.scrollToPosition(0);

                break;
        }
    }


}
