/*
 * Shows a member's shop page: a profile header and a paged list of that member's house listings,
 * filtered by one of five category tabs and one of two status tabs. initUI reads the member id and
 * wires the list adapter. initData then asks the presenter for the profile and the first page, and
 * the presenter's callbacks onGetUserInfo, onGetSearch, onDelete and onError update the screen.
 * The shared searchBean carries token, member id, status, type ids and page number between SetData
 * and the refresh and load-more listeners. Each list request shows the parentview overlay, which
 * close hides again. Profile taps can place a phone call after a permission check and a confirm
 * dialog, open the adviser detail screen, or download the file at the codewechat address on a
 * background thread that reports through mHandler.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.CustomCodeDialog;
import com.torrara.kdzf.mvp.activity.house.AddBuildHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddNewHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddRentHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddSendHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.AddShopHouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseDymActivity;
import com.torrara.kdzf.mvp.activity.house.HouseRentDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseSendDetailActivity;
import com.torrara.kdzf.mvp.activity.house.HouseShopDetailActivity;
import com.torrara.kdzf.mvp.adapter.mine.MyHomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.MyShopPresenter;
import com.torrara.kdzf.mvp.view.mine.IMyShopView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：我的店铺
 */

public class MyShopActivity extends BaseActivity<IMyShopView, MyShopPresenter> implements IMyShopView {

    @BindView(R.id.forsale_tv)
            TextView forsaleTv;
    @BindView(R.id.build_view)
    View buildView;
    @BindView(R.id.new_view)
    View newView;
    @BindView(R.id.shop_view)
    View shopView;
    @BindView(R.id.send_view)
    View sendView;
    @BindView(R.id.rent_view)
    View rentView;
    /**
     * Loading overlay: made visible whenever a list or delete request is sent, and hidden again by
     * close or onDelete.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.user_phone)
    TextView userPhone;
    @BindView(R.id.user_wechat)
    TextView userWechat;
    /**
     * Only shown when the profile has a business licence image and the role id is not 1; the image
     * address is kept in its tag.
     */
    @BindView(R.id.user_bus)
    ImageView userBus;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.send_house)
    LinearLayout sendHouse;
    @BindView(R.id.sold_tv)
            TextView soldTv;
    /**
     * Index of the selected category tab, 0 to 4; it decides which type ids SetData sends and
     * which underline view ViewStstus hides.
     */
    private int status = 0;
    /**
     * Set by onGetSearch when the last page came back full; load-more only sends a request while
     * it is true.
     */
    private boolean isMore;
    /**
     * Footer view for load-more. close inflates a fresh one on every call, so this always points
     * at the footer most recently handed to the adapter.
     */
    private View loadMore;
    MyHomeHouseAdapter homeHouseAdapter;
    SearchProductVo searchBean;
    /**
     * Number of the next page to request. It is reset to 1 by SetData and by pull-to-refresh, and
     * moved forward only after a full page arrives.
     */
    private int page = 1;
    /**
     * Id of the member whose shop is shown, read from the "id" intent extra; it falls back to 0
     * when the extra is missing.
     */
    private int memberId = 0;
    /**
     * Value sent as the search status: 1 after tapping sold_tv (the starting choice) and 2 after
     * tapping forsale_tv. It also decides whether the edit action opens an edit screen.
     */
    private int Type = 1;

    @Override
    public int getRootViewId() {
        return R.layout.myshop_activity;
    }


    @Override
    public void initUI() {
        // Read before any request is built, because initData copies it into both the profile
        // request and the search bean.
        memberId = getIntent().getIntExtra("id", 0);
        searchBean = new SearchProductVo();
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        homeHouseAdapter = new MyHomeHouseAdapter(context);
        goodsRv.setAdapter(homeHouseAdapter);
        // Tapping a row opens a detail screen picked by the item's typeid. For example, typeid "8"
        // goes to HouseRentDetailActivity. Typeids outside 1 to 10 open nothing.
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String typeid = homeHouseAdapter.getItem(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                // Integer.valueOf throws NumberFormatException if typeid is not numeric, so each
                // listing must carry a numeric typeid string.
                bundle.putInt("type", Integer.valueOf(typeid));
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(MyShopActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(MyShopActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(MyShopActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(MyShopActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });
        // Passes the member id to the adapter before any data arrives.
        homeHouseAdapter.SetType(memberId);
        // The adapter reports row actions here with an action code. Code 1 edits, 0 opens
        // HouseDymActivity, and 2 deletes after a dialog.
        homeHouseAdapter.setCheckInterface(new MyHomeHouseAdapter.CheckInterface() {
            @Override
            public void dyim(int type, final int id, String typeid) {
                if (type == 1) {
                    // Edit screens open only while the first status tab (Type 1) is active. In any
                    // other tab the toast is shown and nothing opens.
                    if (Type==1) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        bundle.putInt("type", Integer.valueOf(typeid));
                        // The edit screens group typeids differently from the detail screens. For
                        // example, "5" and "9" go to AddBuildHouseDetailActivity here, while their
                        // detail screen is HouseShopDetailActivity.
                        if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                            Forward.forward(MyShopActivity.this, bundle, AddNewHouseDetailActivity.class);
                        } else if ("4".equals(typeid)) {
                            Forward.forward(MyShopActivity.this, bundle, AddSendHouseDetailActivity.class);
                        } else if ("6".equals(typeid) || "10".equals(typeid)) {
                            Forward.forward(MyShopActivity.this, bundle, AddShopHouseDetailActivity.class);
                        } else if ("7".equals(typeid) || "8".equals(typeid)) {
                            Forward.forward(MyShopActivity.this, bundle, AddRentHouseDetailActivity.class);

                        } else if ("5".equals(typeid) || "9".equals(typeid)) {
                            Forward.forward(MyShopActivity.this, bundle, AddBuildHouseDetailActivity.class);
                        }
                    }else{
                        ShowToast.showToast(context,"已出售房源不支持编辑");
                    }

                } else if (type == 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", id);
                    // HouseDymActivity always receives type 1 from here, whatever the listing's
                    // own typeid is.
                    bundle.putInt("type", 1);
                    Forward.forward(MyShopActivity.this, bundle, HouseDymActivity.class);
                } else if (type == 2) {
                    CustomAlertDDialog d = new CustomAlertDDialog(context, "确认删除此房源吗？", new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            Map<String, String> map = new HashMap<>();
                            // Concatenating with "" turns a null token into the text "null" rather
                            // than leaving the entry empty.
                            map.put("token", SPStorage.getCurrentToken() + "");
                            map.put("ids", id + "");
                            getPresenter().getDeleteHouse(map);
                            parentview.setVisibility(View.VISIBLE);
                        }
                    });
                    d.show();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The screen starts on the first status tab (Type 1), so its label is drawn bold to match.
        soldTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        forsaleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        Map<String, String> map = new HashMap<>();
        // The token is added to the profile request and the search bean only when
        // SPStorage.getIsFirstUse() returns true; otherwise both requests go out without one.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
            searchBean.setToken(SPStorage.getCurrentToken() + "");
        }
        map.put("id", memberId + "");
        getPresenter().getUserInfo(map);
        // The member id must be set on the search bean before SetData, because every later list
        // request reuses this same bean.
        searchBean.setMemberid(memberId);
        SetData();
    }

    /**
     * Runs after every list response or error. It ends the refresh spinner and hides the overlay
     * and the old footer, then re-registers the load-more and refresh listeners on a new footer.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        goodsRv.setRefreshing(false);
        // An empty list shows the empty view when the network is up and the error view when it is
        // not. A list that already holds rows is left as it is.
        if (homeHouseAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Reached when the footer scrolls into view. It requests the page number
                // onGetSearch already moved forward, so pages arrive in order as long as each
                // response comes before the next scroll.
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
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for page 1 again with the same filters. onGetSearch then
                // clears the old rows before adding the new ones.
                page = 1;
                searchBean.setCurrentPage(page + "");
                getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
            }
        });
    }

    @NonNull
    @Override
    public MyShopPresenter createPresenter() {
        // The presenter is built with the application object, so it is not tied to this activity
        // instance.
        return new MyShopPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onError(Throwable e) {
        // close runs first so the spinner and overlay go away even when the failure was caused by
        // the token. The message is then passed to tokenit.
        close();
        tokenit(e.getMessage());
    }

    /**
     * Page 1 replaces the list, and later pages add to it. A full page of 15 rows means more may
     * follow: if page 1 returns 15 rows, page becomes 2 and isMore is true; if it returns 7,
     * isMore is false and load-more stops.
     */
    @Override
    public void onGetSearch(HouseListBean listBean) {
        if (page == 1) {
            homeHouseAdapter.clear();
        }
        homeHouseAdapter.addAll(listBean.getData());
        if (listBean.getData().size() == 15) {
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    /**
     * Starts a fresh query for the current tab pair. It resets paging, writes the status and the
     * type ids for the selected category, sends the bean as JSON and shows the overlay. For
     * example, status 2 with Type 2 sends status "2", typeids "7,8" and page "1".
     */
    private void SetData() {
        page = 1;
        searchBean.setCurrentPage(page + "");
        searchBean.setStatus(Type + "");
        if (status == 0) {
            searchBean.setTypeids("1,2,3");
        } else if (status == 1) {
            searchBean.setTypeids("4");
        } else if (status == 2) {
            searchBean.setTypeids("7,8");
        } else if (status == 3) {
            // Type id 2 is sent for both category 0 and category 3, so the same listing can show
            // up under either tab.
            searchBean.setTypeids("2,5,9");
        } else if (status == 4) {
            searchBean.setTypeids("3,6,10");
        }
        getPresenter().getHouseList(GsonUtil.GsonString(searchBean));
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean bean) {
        // Stored for the user_bus click, which copies its fields. Until this callback runs, bean
        // is null.
        this.bean = bean;
        GlideUtil.into(context, bean.getHeadimg(), userImg, R.mipmap.touxiang);
        // Shows the name when it is set and falls back to the nickname when it is empty.
        if (StringUtils.isNotEmpty(bean.getName())) {
            TextUtils.SetText(username, bean.getName());
        } else {
            TextUtils.SetText(username, bean.getNickname());
        }
        TextUtils.SetText(userPhone, bean.getPhonenum());
        if (StringUtils.isNotEmpty(bean.getWxnumber())) {
            userWechat.setVisibility(View.VISIBLE);
            // The WeChat field is kept in codewechat for the user_wechat dialog and for the
            // download thread. INVISIBLE keeps the row's space in the layout when the field is
            // empty.
            codewechat = bean.getWxnumber();
        } else {
            userWechat.setVisibility(View.INVISIBLE);
        }
        if (StringUtils.isNotEmpty(bean.getBusinesslicenseimg())) {
            userBus.setVisibility(View.VISIBLE);
            // The licence image address is stored as the view's tag. The click handler reads the
            // licence again from bean, not from this tag.
            userBus.setTag(bean.getBusinesslicenseimg());
        } else {
            userBus.setVisibility(View.GONE);
        }

        // This check runs after the licence check, so role 1 hides userBus even when a licence
        // image exists. A role id outside 1 to 5 leaves the status text unchanged.
        if (bean.getRoleid() == 1) {
            userStatus.setText("普通用户");
            userBus.setVisibility(View.GONE);
        } else if (bean.getRoleid() == 2) {
            userStatus.setText("经纪人");
        } else if (bean.getRoleid() == 3) {
            userStatus.setText("开发商");
        } else if (bean.getRoleid() == 4) {
            userStatus.setText("代理商");
        } else if (bean.getRoleid() == 5) {
            userStatus.setText("总代理商");
        }
    }

    @Override
    public void onDelete() {
        // After a delete succeeds, the current tab reloads from page 1 so the removed listing
        // disappears.
        parentview.setVisibility(View.GONE);
        toast("删除成功");
        SetData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields right after super.onCreate. The views used in initUI and
        // initData depend on this binding.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.new_house, R.id.send_house, R.id.rent_house, R.id.build_house,R.id.shop_house,
            R.id.user_phone, R.id.sold_tv, R.id.forsale_tv,R.id.user_wechat,R.id.user_bus})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.new_house:
                // ViewStstus must run before status changes so it hides the old tab's underline.
                // The new tab's underline is shown next, then the list reloads.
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
            case R.id.user_phone:
                // A call is offered only when the phone field shows text, so an empty number never
                // reaches the dialer.
                if (StringUtils.isNotEmpty(userPhone.getText())) {
                    ResPer();
                }
                break;
            case R.id.user_bus:
                // Builds a MemberBean from the stored profile for AdviserDetailActivity. This
                // needs onGetUserInfo to have run first, because bean is null before that.
                HouseDetailBean.MemberBean m = new HouseDetailBean.MemberBean();
                m.setBusinesscardimg(bean.getBusinesscardimg());
                m.setQualification(bean.getQualification());
                m.setWorkcardimg(bean.getWorkcardimg());
                m.setEmailimg(bean.getEmailimg());
                m.setAdviserDetailActivity(bean.getAdviserDetailActivity());
                m.setCompanyname(bean.getCompanyname());
                m.setBusinesslicenseimg(bean.getBusinesslicenseimg());
                Bundle bundle=new Bundle();
                bundle.putSerializable("bean",m);
                Forward.forward(this,bundle, AdviserDetailActivity.class);
                break;
            case R.id.user_wechat:
                // The dialog opens only when the profile supplied a WeChat value. Its button
                // callback starts UpCode, which downloads the file at that same value used as a
                // URL.
                if(StringUtils.isNotEmpty(codewechat)) {
                    CustomCodeDialog d = new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(String text) {
                            UpCode();
                        }
                    }, codewechat);
                    d.show();
                }
                break;
            case R.id.sold_tv:
                // Switching the status tab also resets the category to tab 0. This puts the bold
                // label, the underline and the request filters into the same state.
                Type=1;
                soldTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                forsaleTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                ViewStstus(status);
                status = 0;
                newView.setVisibility(View.VISIBLE);
                SetData();
                break;
            case R.id.forsale_tv:
                forsaleTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                soldTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                Type=2;
                ViewStstus(status);
                status = 0;
                newView.setVisibility(View.VISIBLE);
                SetData();
                break;
        }
    }

    /**
     * Takes the previous tab index and hides its underline with INVISIBLE, so the tab row keeps
     * its layout. Indexes outside 0 to 4 change nothing.
     */
    private void ViewStstus(int status) {
        switch (status){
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

    /**
     * CALL_PHONE is requested at run time. Only a grant leads on to the confirm dialog; a denial
     * shows a toast listing the refused permissions.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        confirmCall();
                    }


                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void confirmCall() {
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                // The call is placed only when the dialog reports true. Any other answer closes it
                // without dialing.
                if (text) {
                    CallPhone();
                }
            }
        });
        customAlertDDialog.show();
    }

    private void CallPhone() {
        //用intent启动拨打电话
        Intent intent = new Intent();
        // ACTION_CALL dials at once, without the dialer screen, which is why CALL_PHONE has to be
        // granted first. The number is read from the phone field's current text.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + userPhone.getText().toString());
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * Asks for write and read storage permissions before the download, because the thread writes
     * into external storage.
     */
    private void UpCode() {
        Acp.getInstance(context).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                ).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        new downloadApkThread().start();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });

    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the
     * thread that created it. That lets the worker thread show a toast through it: what 1 for
     * success, what 2 for failure.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    ShowToast.showToast(context, "保存成功");
                    break;
                case 2:
                    ShowToast.showToast(context, "保存失败");
                    break;
            }
        }
    };
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // When external storage is not mounted, the thread ends without posting any
                // message, so the user sees no toast.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    String mSavePath = sdpath + "DCIM/Crop/";
                    // The current time in milliseconds gives each save its own file name, so
                    // repeated saves do not overwrite each other.
                    String filename = "house"+System.currentTimeMillis()+".png";
                    URL url = new URL(codewechat);
                    // 创建连接
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    // 获取文件大小
                    conn.getContentLength();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    File apkFile;
                    try {
                        // 创建输入流
                        is = conn.getInputStream();
                        // mkdir creates only the last folder of the path. It relies on the DCIM
                        // folder already existing.
                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir();
                        }
                        apkFile = new File(mSavePath, filename);
                        fos = new FileOutputStream(apkFile);
                        byte buf[] = new byte[1024];
                        int numread = 0;
                        // Copies the response in 1024-byte chunks until read returns -1 at end of
                        // stream.
                        while ((numread = is.read(buf)) > 0) {
                            fos.write(buf, 0, numread);
                        }
                    } finally {
                        // The nested finally blocks close the file stream, then the input stream,
                        // then the connection. Each one still runs if an earlier close throws.
                        try {
                            if (fos != null) {
                                fos.close();
                            }
                        } finally {
                            try {
                                if (is != null) {
                                    is.close();
                                }
                            } finally {
                                conn.disconnect();
                            }
                        }
                    }
                    // The success toast is queued before the gallery insert. A
                    // FileNotFoundException from the insert is only printed and does not change
                    // that message.
                    mHandler.sendEmptyMessage(1);
                    try {
                        android.provider.MediaStore.Images.Media.insertImage(context.getContentResolver(), apkFile.getAbsolutePath(), filename, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // The media scan broadcast uses the file path of the saved image, so gallery
                    // apps can pick it up.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + mSavePath+filename)));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                // A malformed address or any I/O failure while connecting, reading or writing is
                // printed, and the failure toast is posted.
                mHandler.sendEmptyMessage(2);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);

            }
        }
    }
    /**
     * Profile of the shown member, set only by onGetUserInfo.
     */
    private UserInfoBean.UserBean bean;
    /**
     * Starts as an empty string, so the user_wechat check blocks the dialog until a profile with a
     * WeChat value has loaded.
     */
    private String codewechat="";

}
