/*
 * Shows one house listing, fetched by the id passed in the launching Intent, and handles its
 * follow-up actions: favouriting, sharing, calling the owner, saving the owner's WeChat code
 * image, starting a cooperation request and opening related screens. initUI wires the views and
 * listeners. initData sends a detail request and a recommendation-list request through
 * HouseDetailPresenter. The presenter answers through the IHouseDetailView callbacks
 * onHouseDetail, onGetSearch, onSuccess and onError. onHouseDetail stores the listing, its member,
 * the phone number, the image list and the map text in fields that the click handlers read later.
 * The parentview overlay is shown while a request is pending and hidden when a callback arrives.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.CustomCodeDialog;
import com.torrara.kdzf.dialog.ShareDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.activity.news.NewsActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.presenter.home.HouseDetailPresenter;
import com.torrara.kdzf.mvp.view.home.IHouseDetailView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts both as the screen and as the presenter's view. Every presenter result lands back in the
 * callbacks below, so state set by one request is what later clicks see.
 */
public class HouseSendDetailActivity extends BaseActivity<IHouseDetailView, HouseDetailPresenter> implements IHouseDetailView {
    /**
     * House id read from the Intent extra "id" in initUI, with 0 when the extra is absent. It is
     * sent in the detail and favourite requests and forwarded to the report, cooperation and share
     * targets.
     */
    int id = 0;
    @BindView(R.id.house_cang)
    ImageView houseCang;
    @BindView(R.id.house_share)
    ImageView houseShare;
    @BindView(R.id.top_img)
    ImageView top_img;
    @BindView(R.id.head_rela)
    RelativeLayout headRela;
    @BindView(R.id.house_news)
    ImageView houseNews;
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.soll)
    NestedScrollView soll;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.house_score)
    TextView houseScore;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.dynamic_company)
    TextView dynamic_company;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.house_number)
    TextView houseNumber;
    @BindView(R.id.proportion_tv)
    TextView proportionTv;
    @BindView(R.id.source_tv)
    TextView sourceTv;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.line_commission)
    LinearLayout lineCommission;
    @BindView(R.id.house_community)
    TextView houseCommunity;
    @BindView(R.id.house_time)
    TextView houseTime;
    @BindView(R.id.latlon_img)
    ImageView latlon_img;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.house_unitprice)
    TextView houseUnitprice;
    @BindView(R.id.house_looktime)
    TextView houseLooktime;
    @BindView(R.id.house_size)
    TextView houseSize;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.house_floor)
    TextView houseFloor;
    @BindView(R.id.house_decoration)
    TextView houseDecoration;
    @BindView(R.id.house_heating)
    TextView houseHeating;
    @BindView(R.id.house_oriented)
    TextView houseOriented;
    @BindView(R.id.house_elevator)
    TextView houseElevator;
    @BindView(R.id.house_year)
    TextView houseYear;
    @BindView(R.id.house_description)
    TextView houseDescription;
    @BindView(R.id.house_surround)
    TextView houseSurround;
    @BindView(R.id.house_line)
    TextView houseLine;
    @BindView(R.id.recommend_recy)
    RecyclerView recommend_recy;
    /**
     * Fills the recommendation list. onGetSearch replaces its whole content, and item clicks route
     * by the item's typeid.
     */
    HomeHouseAdapter homeHouseAdapter;
    @BindView(R.id.btn_switch_dir)
    SwipeRefreshLayout btn_switch_dir;
    @BindView(R.id.phone_tv)
    ImageView phoneTv;
    @BindView(R.id.hezuo_tv)
    ImageView hezuoTv;
    @BindView(R.id.wechat_tv)
    ImageView wechatTv;
    //所有资源
    List<String> stringList = new ArrayList<>();
    /**
     * Request parameters shared by the initial load and pull-to-refresh. initData puts "id" once,
     * so each refresh resends the same id plus a fresh token when signed in.
     */
    Map<String, String> map = new HashMap<>();
    //收藏状态
    private int colletionStatus = 0;
    private StringBuffer address ;//地址信息
    private StringBuffer Latlon ;//经纬度信息

    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @Override
    public int getRootViewId() {
        return R.layout.secondhousedetail_activity;
    }

    /**
     * Prepares the views and listeners before any data arrives. It reads the id first so that
     * initData can build its request from it.
     */
    @Override
    public void initUI() {
        address = new StringBuffer();
        Latlon = new StringBuffer();
        // Missing extras give 0, which is then sent to the server as the id "0".
        id = getIntent().getIntExtra("id", 0);
        recommend_recy.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is off so the list scrolls with the outer NestedScrollView instead of
        // on its own.
        recommend_recy.setNestedScrollingEnabled(false);
        homeHouseAdapter = new HomeHouseAdapter(context);
        recommend_recy.setAdapter(homeHouseAdapter);

        // Drives the header look from the scroll position.
        soll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any downward movement turns the header opaque and reveals the back-to-top
                // button. Upward movement changes nothing until the view is back at offset 0.
                if (scrollY > oldScrollY) {
                    headRela.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    top_img.setVisibility(View.VISIBLE);
                }
                // Only an exact return to the top restores the transparent header and hides the
                // button, so a partial scroll up keeps the opaque state.
                if (scrollY == 0) {
                    headRela.setBackgroundColor(Color.TRANSPARENT);
                    top_img.setVisibility(View.INVISIBLE);
                }
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {

                }
            }
        });
        //推荐房源事件
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                //获取跳转分类
                String typeid = homeHouseAdapter.getItem(position).getTypeid();
                // The target screen reads the house id from the "id" key, the same key this
                // activity reads in initUI.
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                // typeid picks the detail screen: "1" to "3" open HouseDetailActivity, "4" reopens
                // this activity, "5", "6", "9" and "10" open the shop detail screen, and "7" and
                // "8" open the rent detail screen. Any other value does nothing. For example,
                // typeid "9" opens HouseShopDetailActivity with the item's id.
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(HouseSendDetailActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(HouseSendDetailActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(HouseSendDetailActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(HouseSendDetailActivity.this, bundle, HouseRentDetailActivity.class);
                }


            }
        });

        btn_switch_dir.setColorSchemeColors(context.getResources().getColor(R.color.theme_color));
        btn_switch_dir.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The token is re-read on every refresh, so a sign-in after the first load is
                // picked up. The id stays in map from initData.
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", "" + SPStorage.getCurrentToken());
                }
                getPresenter().getHouseDetail(map);
            }
        });
    }

    /**
     * Starts the two loads that fill the screen. Detail results go to onHouseDetail and list
     * results go to onGetSearch.
     */
    @Override
    public void initData() {
        // The id is written into the shared field map, which pull-to-refresh reuses.
        map.put("id", "" + id);
        // getIsFirstUse acts as the signed-in test here. Only then is a token attached, so
        // signed-out users still get the detail.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        getPresenter().getHouseDetail(map);

        // The recommendation request carries an empty map serialized by GsonUtil, so it has no
        // filter parameters.
        Map<String, String> map1 = new HashMap<>();
        getPresenter().getHouseList(GsonUtil.GsonString(map1));
        // Shows the loading overlay. onHouseDetail or onError hides it again.
        parentview.setVisibility(View.VISIBLE);

    }

    @Override
    @NonNull
    public HouseDetailPresenter createPresenter() {
        return new HouseDetailPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    /**
     * Passes activity results to UMShareAPI, which the Umeng share flow opened from
     * showShareDialog needs to deliver its callbacks.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * On failure it stops the refresh spinner, hides the overlay and hands the message to tokenit
     * from the base class.
     */
    @Override
    public void onError(Throwable e) {
        btn_switch_dir.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Latest detail result, set only in onHouseDetail. The share and cooperation handlers read its
     * typeid, title, product name and member id.
     */
    HouseDetailBean houseDetailBean;

    /**
     * Fills the screen from one detail result. The product_details list is a set of title/detail
     * pairs. Each known title is routed to its view or field, and unknown titles are ignored. It
     * also records the phone, the map data, the image list, the favourite state and the button
     * visibility that later clicks depend on.
     */
    @Override
    public void onHouseDetail(HouseDetailBean s) {
        address.setLength(0);
        Latlon.setLength(0);
        parentview.setVisibility(View.GONE);
        btn_switch_dir.setRefreshing(false);
        houseDetailBean = s;
        TextUtils.SetText(username, s.getMember().getName());
        GlideUtil.into(context, s.getMember().getHeadimg(), photo, R.mipmap.touxiang);
        TextUtils.SetText(houseTitle, s.getTitle());
        GlideUtil.into(context, s.getMapimg(), latlon_img, R.mipmap.empty_photo);
        // Kept for the name/avatar clicks and the WeChat button, which read the member id and
        // wxnumber from it.
        userBean = s.getMember();
        // Only the first image is shown as the cover; the label gives the total count. With no
        // files the placeholder-free view and count text are left unchanged.
        if (s.getFiles().size() > 0) {
            GlideUtil.into(context, s.getFiles().get(0).getFilepath(), houseImg, R.mipmap.empty_photo);
            TextUtils.SetText(houseNumber, "共" + s.getFiles().size() + "张");
        }
        // Commission and commission-ratio labels are hidden when the value is empty instead of
        // showing an empty label.
        if (StringUtils.isNotEmpty(s.getCommission())) {//佣金
            TextUtils.SetText(commissionTv, "佣金：" + s.getCommission());
            commissionTv.setVisibility(View.VISIBLE);
        } else {
            commissionTv.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(s.getCommisionratio())) {//佣金比例
            TextUtils.SetText(proportionTv, "佣金比例：" + s.getCommisionratio());
            proportionTv.setVisibility(View.VISIBLE);
        } else {
            proportionTv.setVisibility(View.GONE);
        }


        TextUtils.SetText(houseCommunity, s.getProductname());
        TextUtils.SetText(houseTime, TimeUtils.stampToDate_("" + s.getCreatetime()));
        // Matches each detail by its exact title text. The first fills the area view, the second
        // and third append to the address and latitude/longitude buffers used by the map click,
        // and the rest set their matching text views.
        for (int i = 0, il = s.getProduct_details().size(); i < il; i++) {
            if ("区域".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseArea, StringUtils.StringArea(s.getProduct_details().get(i).getDetail()));
            } else if ("地址".equals(s.getProduct_details().get(i).getTitle())) {
                address.append(s.getProduct_details().get(i).getDetail());
            } else if ("经纬度".equals(s.getProduct_details().get(i).getTitle())) {
                Latlon.append(s.getProduct_details().get(i).getDetail());
            } else if ("售价".equals(s.getProduct_details().get(i).getTitle())) {
                // Price details are multiplied by 10000 before formatting. For example, a detail
                // "120" becomes "1200000.0", which is passed to StringUtils.StringWan and then
                // suffixed with the currency unit. A non-numeric detail throws
                // NumberFormatException from parseDouble.
                TextUtils.SetText(housePrice, StringUtils.StringWan("" + Double.parseDouble(s.getProduct_details().get(i).getDetail())*10000)+"元");
            } else if ("看房时间".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseLooktime, s.getProduct_details().get(i).getDetail());
            } else if ("户型".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseType, s.getProduct_details().get(i).getDetail());
            } else if ("单价".equals(s.getProduct_details().get(i).getTitle())) {
                // Unit price uses the same ×10000 conversion as the sale price, followed by a
                // per-square-metre suffix.
                TextUtils.SetText(houseUnitprice, StringUtils.StringWan("" + Double.parseDouble(s.getProduct_details().get(i).getDetail())*10000) + "元/m\u00B2");
            } else if ("建筑面积".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseSize, s.getProduct_details().get(i).getDetail() + "m\u00B2");
            } else if ("楼层".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseFloor, StringUtils.StringFloor(s.getProduct_details().get(i).getDetail()));
            } else if ("装修".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecoration, s.getProduct_details().get(i).getDetail());
            } else if ("供暖".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseHeating, s.getProduct_details().get(i).getDetail());
            } else if ("朝向".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseOriented, s.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(sourceTv, "付佣来源:" + s.getProduct_details().get(i).getDetail());
            } else if ("电梯".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseElevator, s.getProduct_details().get(i).getDetail());
            } else if ("年代".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseYear, s.getProduct_details().get(i).getDetail());
            } else if ("房源描述".equals(s.getProduct_details().get(i).getTitle())) {
                // This description detail holds a JSON object. Its description, surroundings and
                // transport keys fill three text views. A local map shadows the request map field
                // here.
                Map<String, String> map = GsonUtil.GsonToMaps(s.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetText(houseDescription, map.get("房源描述"));
                    TextUtils.SetText(houseSurround, map.get("周边配套"));
                    TextUtils.SetText(houseLine, map.get("交通路线"));
                }
            } else if ("个人信息".equals(s.getProduct_details().get(i).getTitle())) {
                // The personal-info detail is also a JSON object. Only its phone key is kept, and
                // CallPhone dials it.
                Map<String, String> map = GsonUtil.GsonToMaps(s.getProduct_details().get(i).getDetail());
                if (map != null) {
                    phone = map.get("手机号");
                }
            }
        }
        // Cleared before refilling so a refresh does not duplicate the image paths handed to
        // ShowPictureActivity and to the share dialog.
        stringList.clear();
        for (int i = 0, il = s.getFiles().size(); i < il; i++) {
            stringList.add(s.getFiles().get(i).getFilepath());

        }

        // The cooperation button needs all of these: the owner's roleid is not 1, the user is
        // signed in, iscommission is "1", the stored user name is not "1", and isvalid is not 5.
        // The commission block uses the same checks without the roleid and isvalid ones. An empty
        // iscommission hides both.
        if (StringUtils.isNotEmpty(s.getIscommission())) {
            //合作按钮
            if (s.getMember().getRoleid()!=1  && SPStorage.getIsFirstUse() && "1".equals(s.getIscommission()) && !"1".equals(SPStorage.getCurrentUserName())) {
                if (s.getIsvalid() != 5) {
                    hezuoTv.setVisibility(View.VISIBLE);
                } else {
                    hezuoTv.setVisibility(View.GONE);
                }
            } else {
                hezuoTv.setVisibility(View.GONE);
            }
            //佣金项是否显示
            if (SPStorage.getIsFirstUse() && "1".equals(s.getIscommission()) && !"1".equals(SPStorage.getCurrentUserName())) {
                lineCommission.setVisibility(View.VISIBLE);
            } else {
                lineCommission.setVisibility(View.GONE);
            }
        } else {
            hezuoTv.setVisibility(View.GONE);
            lineCommission.setVisibility(View.GONE);
        }

        // colletionStatus mirrors the server's islike flag: 1 means favourited. onSuccess flips it
        // after a toggle request.
        if ("1".equals(s.getIslike())) {
            colletionStatus = 1;
            houseCang.setImageResource(R.mipmap.detailspage_icon_shoucang_checkedhead);
        } else {
            colletionStatus = 0;
            houseCang.setImageResource(R.mipmap.detailspage_button_like);
        }
        // The zhen view appears only for member roleid 2, 3, 4 or 5. Clicking it opens
        // HouseReportActivity for this house.
        if (s.getMember().getRoleid() == 2 || s.getMember().getRoleid() == 3 || s.getMember().getRoleid() == 4 || s.getMember().getRoleid() == 5) {
            zhen.setVisibility(View.VISIBLE);
        } else {
            zhen.setVisibility(View.GONE);
        }

        // StringUtils.getStringListByids turns the tag string into a list, and one padded TextView
        // is created per tag. With an empty tag string no adapter is set.
        if (StringUtils.isNotEmpty(s.getTagsString())) {
            List<String> integerList = StringUtils.getStringListByids(s.getTagsString());
            LayoutInflater.from(this);
            adapter = new TagAdapter<String>(integerList) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = new TextView(context);
                    tv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                    tv.setBackgroundColor(context.getResources().getColor(R.color.theme_bg_color));
                    tv.setPadding(10, 10, 10, 10);
                    tv.setText(s);
                    return tv;
                }
            };

            idFlowlayout.setAdapter(adapter);
        }
        // Builds "company product" with a single space only when both parts are present. For
        // example, company "A" and product "B" give "A B"; an empty company gives just "B"; both
        // empty give "".
        if (s.getMember() != null) {
            String company = s.getMember().getCompanyname();
            if (!android.text.TextUtils.isEmpty(company)) {
                company = company + " ";
            } else {
                company = "";
            }
            company = company + (android.text.TextUtils.isEmpty(s.getMember().getProductname()) ? "" : s.getMember().getProductname());
            dynamic_company.setText(company);
        } else {
            dynamic_company.setText("");
        }
    }

    //全部列表
    @Override
    public void onGetSearch(HouseListBean s) {
        // Replaces the recommendation list instead of appending, so repeated results never pile
        // up.
        homeHouseAdapter.clear();
        homeHouseAdapter.addAll(s.getData());
    }

    /**
     * Reply to the favourite toggle sent from the house_cang click. It flips colletionStatus and
     * the icon without asking the server for the new state, so the displayed state depends on
     * colletionStatus having been correct when the toggle was sent.
     */
    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        if (colletionStatus == 0) {
            toast("收藏成功");
            colletionStatus = 1;
            houseCang.setImageResource(R.mipmap.detailspage_icon_shoucang_checkedhead);
        } else {
            toast("取消收藏成功");
            colletionStatus = 0;
            houseCang.setImageResource(R.mipmap.detailspage_button_like);

        }
    }

    /**
     * Owner phone number taken from the personal-info detail in onHouseDetail and dialled by
     * CallPhone.
     */
    private String phone = "";
    /**
     * Tag adapter rebuilt on each detail result and attached to idFlowlayout.
     */
    TagAdapter<String> adapter;
    /**
     * Listing owner from the last detail result. Its id opens MyShopActivity, and its wxnumber is
     * used both as the dialog content and as the download URL.
     */
    private HouseDetailBean.MemberBean userBean;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;

    /**
     * One handler for every clickable view on the screen; each case relies on fields filled by
     * onHouseDetail.
     */
    @OnClick({R.id.phone_tv, R.id.house_img, R.id.black, R.id.username, R.id.photo, R.id.house_news, R.id.zhen,R.id.top_img, R.id.latlon_img,R.id.house_share, R.id.hezuo_tv, R.id.wechat_tv, R.id.house_cang})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Calling goes through a permission request, then a confirmation dialog, then the dial
            // intent.
            case R.id.phone_tv:
                ResPer();
                break;
            case R.id.house_img:
                // The picture viewer gets the full image path list and opens at index 0.
                Intent intent = new Intent(HouseSendDetailActivity.this, ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.username:
                if (userBean == null) break;
                Bundle bundle2 = new Bundle();
                // The name and the avatar both open the owner's shop screen with the member id.
                bundle2.putInt("id", userBean.getId());
                Forward.forward(HouseSendDetailActivity.this, bundle2, MyShopActivity.class);
                break;
            case R.id.house_share:
                showShareDialog();
                break;
            case R.id.house_news:
                Forward.forward(HouseSendDetailActivity.this, NewsActivity.class);
                break;
            case R.id.photo:
                if (userBean == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", userBean.getId());
                Forward.forward(HouseSendDetailActivity.this, bundle1, MyShopActivity.class);
                break;
            case R.id.top_img:
                // Scrolling to 0 also makes the scroll listener restore the transparent header.
                soll.scrollTo(0, 0);
                break;
            // The map screen opens only when a latitude/longitude detail was present; the address
            // buffer may still be empty.
            case R.id.latlon_img:
                //跳转到地图展示页面
                if (StringUtils.isNotEmpty(Latlon)) {
                    Bundle bundle4 = new Bundle();
                    bundle4.putString("latlon", Latlon.toString());
                    bundle4.putString("address",address.toString());
                    Forward.forward(this, bundle4, HouseMapActivity.class);
                }
                break;
            case R.id.zhen:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("id",id);
                Forward.forward(this,bundle3, HouseReportActivity.class);
                break;
            // Signed-in users send a toggle request with the house id and type "1", and the
            // overlay shows until onSuccess or onError. Signed-out users are sent to login.
            case R.id.house_cang:
                //是否登录
                if (SPStorage.getIsFirstUse()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("productid", "" + id);
                    map.put("type", "1");
                    getPresenter().getCollection(map);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(HouseSendDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.wechat_tv:
                // Without a wxnumber there is nothing to show or save, so only a toast appears.
                // Otherwise the dialog's button starts UpCode.
                if (userBean != null && StringUtils.isNotEmpty(userBean.getWxnumber())) {
                    CustomCodeDialog customCodeDialog = new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(String text) {
                            UpCode();
                        }
                    }, userBean.getWxnumber());
                    customCodeDialog.show();
                } else {
                    ShowToast.showToast(context, "该用户暂未绑定微信二维码");
                }
                break;
            case R.id.hezuo_tv:
                if (SPStorage.getIsFirstUse()) {
                    // Comparing the current user id with the listing's member id stops a user from
                    // requesting cooperation on their own listing.
                    if (SPStorage.getCurrentID() == houseDetailBean.getMemberid()) {
                        ShowToast.showToast(context, "暂不支持向本人发起合作");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("id", id);
                        Forward.forward(HouseSendDetailActivity.this, bundle, HouseInspectionActivity.class);
                    }
                } else {
                    Forward.forward(HouseSendDetailActivity.this, LoginActivity.class);
                }

                break;
        }

    }

    /**
     * Asks for CALL_PHONE through Acp. Only a grant leads to the confirmation dialog; a denial
     * toasts the denied permission list.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        showCallConfirmDialog();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * The dialog passes true when the user confirms, and only then is the call placed.
     */
    private void showCallConfirmDialog() {
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone();
                }
            }

        });
        customAlertDDialog.show();
    }

    /**
     * ACTION_CALL dials directly without the dialer's own confirmation, which is why CALL_PHONE is
     * requested first.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        // 设置Action属性 拨打电话的Action是 Intent.ACTION_CALL
        intent.setAction(Intent.ACTION_CALL);
        // 设置data属性, 传入一个Uri, 这里传入一个电话号码
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 分享弹窗
     */
    private void showShareDialog() {
        if (houseDetailBean == null) {
            return;
        }
        // The share link is built from the house id and the listing's typeid, the share content is
        // the title, and the share title is the product name.
        ShareDialog shareDialog = new ShareDialog(context, this);
        shareDialog.setShareUrl("http://house-share.example/api/app_h5/pages/er_house_detail.html?id=" + id+"&share=1&sharetype="+houseDetailBean.getTypeid())
                .setContent(houseDetailBean.getTitle())
                .setTitle(houseDetailBean.getProductname());
        // The first listing image becomes the share thumbnail when one exists.
        if (!stringList.isEmpty()) {
            shareDialog.setImage(stringList.get(0));
        }
        // The share callbacks only show toasts: success, the error message, or a cancel notice.
        // Nothing on the screen changes.
        shareDialog.setOnShateListener(new ShareDialog.onShateListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onSuccessful(SHARE_MEDIA platform) {
                ToastUtils.showToast(context.getApplicationContext(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                ToastUtils.showToast(context.getApplicationContext(), t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showToast(context.getApplicationContext(), "取消了");
            }
        });
        shareDialog.showShareDialog();
    }

    /**
     * Worker thread that downloads the image at the owner's wxnumber URL into DCIM/Crop on
     * external storage and adds it to the gallery. It is started only from UpCode after the
     * storage permissions are granted.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            // When external storage is not mounted the thread does nothing and shows no message.
            try {
                // 判断SD卡是否存在
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    String mSavePath = sdpath + "DCIM/Crop/";
                    // The millisecond timestamp gives each saved file its own name, so repeated
                    // saves do not overwrite each other.
                    String filename = "house"+ System.currentTimeMillis() + ".png";
                    // 创建URL
                    URL url = new URL(userBean.getWxnumber());
                    // 创建连接
                    conn = (HttpURLConnection) url
                            .openConnection();
                    conn.connect();
                    // 获取文件大小
                    conn.getContentLength();
                    // 创建输入流
                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    // 判断文件目录是否存在
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    // Network I/O runs on this thread because the main thread must not block on
                    // the connection.
                    File apkFile = new File(mSavePath, filename);
                    fos = new FileOutputStream(apkFile);
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    do {
                        // Copies in 1024-byte chunks. A read of 0 or less ends the loop, and the
                        // success message is sent at that point, before the streams are closed and
                        // the image is added to the gallery.
                        int numread = is.read(buf);
                        if (numread <= 0) {
                            // 下载完成
                            mHandler.sendEmptyMessage(1);
                            break;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    } while (true);
                    // An IOException anywhere in the download or the write skips the gallery
                    // insert; the streams are still closed afterwards, and the user is told it failed.
                    fos.close();
                    is.close();
                    // 最后将图片插入到系统相册
                    try {
                        // Inserts a gallery entry for the file. A missing file is only logged, and
                        // the scan broadcast below still runs.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                apkFile.getAbsolutePath(), filename,
                                null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    // Asks the media scanner to index the new file path so the image shows up in
                    // gallery apps.
                    context.sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                            .parse("file://" + mSavePath + filename)));
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            } finally {
                closeQuietly(fos);
                closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
            }

        }

        private void closeQuietly(Closeable c) {
            if (c != null) {
                try {
                    c.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Created on the thread that constructs the activity, so the worker can post to it and have
     * the "saved" or "failed" toast shown there.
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
                default:
                    break;
            }
        }

    };

    /**
     * Requests write and read storage permissions before saving the image. A grant starts a new
     * download thread on each call; a denial toasts the denied list.
     */
    private void UpCode() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).build(),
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

}
