/*
 * Shows the detail page of one shop or office listing, whose id arrives as the "id" intent extra,
 * and wires its actions: call, WeChat QR code, collect, share, cooperate, map and image preview.
 * initData puts the id, plus a token when SPStorage.getIsFirstUse() is true, into the shared map
 * and asks HouseDetailPresenter for the detail. onHouseDetail fills the views from the bean's
 * product_details rows and sends a recommendation-list request whose result lands in onGetSearch.
 * It also records the state that later click handlers read: phone, userBean, stringList,
 * colletionStatus, address and Latlon. parentview is made visible when a detail or collection
 * request is sent, and is hidden again in onHouseDetail, onSuccess and onError.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.CustomCodeDialog;
import com.torrara.kdzf.dialog.ShareDialog;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
import com.torrara.kdzf.mvp.activity.news.NewsActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.adapter.house.FuwuAdapter;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the IHouseDetailView for HouseDetailPresenter. After a request, view state changes in
 * the presenter callbacks onHouseDetail, onGetSearch, onSuccess and onError, and in the click
 * handlers that read what those callbacks stored.
 */
public class HouseShopDetailActivity extends BaseActivity<IHouseDetailView, HouseDetailPresenter> implements IHouseDetailView {

    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.proportion_tv)
    TextView proportionTv;
    @BindView(R.id.source_tv)
    TextView sourceTv;
    @BindView(R.id.house_size)
    TextView houseSize;
    @BindView(R.id.house_description)
    TextView houseDescription;
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.house_number)
    TextView houseNumber;
    @BindView(R.id.phone_tv)
    ImageView phoneTv;
    @BindView(R.id.wechat_tv)
    ImageView wechatTv;
    @BindView(R.id.hezuo_tv)
    ImageView hezuoTv;
    @BindView(R.id.top_img)
    ImageView topImg;
    @BindView(R.id.house_share)
    ImageView houseShare;

    @BindView(R.id.house_news)
    ImageView houseNews;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.dynamic_company)
    TextView dynamic_company;
    @BindView(R.id.recommend_recy)
    RecyclerView recommend_recy;
    @BindView(R.id.head_rela)
    RelativeLayout headRela;
    @BindView(R.id.soll)
    NestedScrollView soll;
    @BindView(R.id.my_collection)
    MyRecycleView my_collection;
    @BindView(R.id.house_cang)
    ImageView houseCang;
    @BindView(R.id.btn_switch_dir)
    SwipeRefreshLayout btn_switch_dir;
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.line1)
    LinearLayout line1;
    @BindView(R.id.line2)
    LinearLayout line2;
    @BindView(R.id.line_commission)
    LinearLayout lineCommission;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.house_score)
    TextView houseScore;
    @BindView(R.id.price_tv)
    TextView price_tv;
    @BindView(R.id.latlon_img)
    ImageView latlon_img;
    @BindView(R.id.line_pei)
    LinearLayout line_pei;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * Holds the recommended listings below the detail; it is refilled by onGetSearch and routes
     * item clicks to a detail screen chosen by typeid.
     */
    HomeHouseAdapter homeHouseAdapter;
    /**
     * Backs the five-column facilities grid; onHouseDetail fills it only when the listing's typeid
     * is 10 or 6.
     */
    FuwuAdapter fuwuAdapter;

    //发布得信息id
    int id = 0;

    HouseDetailBean houseDetailBean;
    /**
     * File paths of the listing's images in server order, rebuilt on every detail response; the
     * image preview receives the whole list, and share uses index 0 as its picture.
     */
    List<String> stringList = new ArrayList<>();

    /**
     * Detail of the last 租金, 单价, 售价 or 总价 row seen. Together with area, it gates the
     * typeid-specific block after the row loop. onHouseDetail does not clear it at the start, so
     * an earlier value survives a refresh that lacks these rows.
     */
    String price = "";
    String area = "";
    /**
     * Created in initData, so onHouseDetail depends on initData having run first. Both buffers are
     * emptied at the start of each response and then collect the 地址 and 经纬度 row details that the
     * map click passes on.
     */
    private StringBuffer address;
    private StringBuffer Latlon;

    /**
     * Request parameters for the detail call. "id" is put once in initData and kept for every
     * pull-to-refresh; "token" is re-put under the same key, so repeated refreshes do not add
     * entries.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Number dialed by CallPhone. It is read from the 手机号 key of the JSON in a 个人信息 row; if that
     * key is missing, the assignment sets it to null.
     */
    private String phone = "";
    /**
     * Publisher of the listing. It stays null until a response carries a member, which is why the
     * photo, username and wechat handlers check it before use.
     */
    private HouseDetailBean.MemberBean userBean;
    /**
     * 0 means not collected and 1 means collected. It is set from islike on each detail response
     * and flipped in onSuccess, which uses the old value to pick the toast and icon.
     */
    private int colletionStatus = 0;

    @Override
    public int getRootViewId() {
        return R.layout.shoprenthousedetail_activity;
    }

    @Override
    public void initUI() {
        // Missing extra gives 0. The value is sent as "id" and "productid" and reused in the share
        // URL and in the report and inspection screens.
        id = getIntent().getIntExtra("id", 0);
        recommend_recy.setLayoutManager(new LinearLayoutManager(context));
        // With nested scrolling off, the list does not scroll on its own and moves with the
        // surrounding NestedScrollView.
        recommend_recy.setNestedScrollingEnabled(false);
        homeHouseAdapter = new HomeHouseAdapter(context);
        recommend_recy.setAdapter(homeHouseAdapter);
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String typeString = homeHouseAdapter.getItem(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                // Routing by typeid string: 1, 2 or 3 opens HouseDetailActivity; 4 opens
                // HouseSendDetailActivity; 5, 6, 9 or 10 opens a new instance of this activity; 7
                // or 8 opens HouseRentDetailActivity. Any other typeid does nothing.
                if ("1".equals(typeString) || "2".equals(typeString) || "3".equals(typeString)) {
                    Forward.forward(HouseShopDetailActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeString)) {
                    Forward.forward(HouseShopDetailActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeString) || "9".equals(typeString) || "6".equals(typeString) || "10".equals(typeString)) {
                    Forward.forward(HouseShopDetailActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeString) || "8".equals(typeString)) {
                    Forward.forward(HouseShopDetailActivity.this, bundle, HouseRentDetailActivity.class);
                }

            }
        });
        soll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Any downward scroll paints the header in the theme color and shows the
                // back-to-top button. Scrolling up leaves them as they are until the view is back
                // at scrollY 0, where the background color 0 (transparent) and the hidden button
                // restore the initial look.
                if (scrollY > oldScrollY) {
                    headRela.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    topImg.setVisibility(View.VISIBLE);
                }
                if (scrollY == 0) {
                    headRela.setBackgroundColor(0);
                    topImg.setVisibility(View.INVISIBLE);
                }
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                }

            }
        });
        // Five facility icons per row.
        my_collection.setLayoutManager(new GridLayoutManager(context, 5));
        fuwuAdapter = new FuwuAdapter(context);
        my_collection.setAdapter(fuwuAdapter);
        btn_switch_dir.setColorSchemeColors(context.getResources().getColor(R.color.theme_color));
        btn_switch_dir.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh resends map, which still holds "id" from initData; "token" is added
                // only when SPStorage.getIsFirstUse() returns true.
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", SPStorage.getCurrentToken() + "");
                }
                getPresenter().getHouseDetail(map);
            }
        });

    }

    @Override
    public void initData() {
        address = new StringBuffer();
        Latlon = new StringBuffer();
        // The int id is sent as a string, e.g. 42 becomes "42".
        map.put("id", id + "");
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
        // First detail request; its result arrives in onHouseDetail, a failure in onError.
        getPresenter().getHouseDetail(map);
        // parentview stays visible until onHouseDetail or onError hides it.
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public HouseDetailPresenter createPresenter() {
        return new HouseDetailPresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void onError(Throwable e) {
        // Stops the refresh spinner and hides parentview so the page does not stay in its loading
        // state; the error message is then handed to tokenit.
        btn_switch_dir.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // @BindView fields stay null until this bind call, so view access must come after it.
        ButterKnife.bind(this);

    }

    @Override
    public void onHouseDetail(HouseDetailBean bean) {
        // Without this reset, each refresh would append the same address and coordinates again,
        // e.g. "A" becoming "AA".
        address.setLength(0);
        Latlon.setLength(0);
        btn_switch_dir.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        houseDetailBean = bean;
        // The recommendation request is sent with an empty parameter map serialized by GsonUtil,
        // and its list arrives in onGetSearch.
        Map<String, String> listParams = new HashMap<>();
        getPresenter().getHouseList(GsonUtil.GsonString(listParams));
        TextUtils.SetText(houseTitle, bean.getTitle());
        // With no files, houseImg and houseNumber keep whatever they showed before. With six
        // files, for example, the counter reads "共6张".
        if (bean.getFiles().size() > 0) {
            GlideUtil.into(context, bean.getFiles().get(0).getFilepath(), houseImg, R.mipmap.empty_photo);
            TextUtils.SetText(houseNumber, "共" + bean.getFiles().size() + "张");
        }
        // The commission and commission-ratio labels are each shown only when their value is
        // non-empty, and hidden otherwise so a refresh can remove them.
        if (StringUtils.isNotEmpty(bean.getCommission())) {
            TextUtils.SetText(commissionTv, "佣金：" + bean.getCommission());
            commissionTv.setVisibility(View.VISIBLE);
        } else {
            commissionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(bean.getCommisionratio())) {
            TextUtils.SetText(proportionTv, "付佣比例：" + bean.getCommisionratio());
            proportionTv.setVisibility(View.VISIBLE);
        } else {
            proportionTv.setVisibility(View.GONE);
        }

        // The static map image is loaded whether or not coordinates exist; empty_photo is the
        // placeholder.
        GlideUtil.into(context, bean.getMapimg(), latlon_img, R.mipmap.empty_photo);
        // span1 colors the label and its colon, and span2 colors the value that follows. The same
        // two span objects are reused on every builder below.
        ForegroundColorSpan span1 = new ForegroundColorSpan(getResources().getColor(R.color.colorText9C));
        ForegroundColorSpan span2 = new ForegroundColorSpan(getResources().getColor(R.color.colorTextG2));
        // Becomes true once a 物业费 row is seen; if none is seen, a fixed "物业费：租金已包含" row is added
        // after the loop.
        boolean isAdd = false;
        SpannableStringBuilder builder;
        // Both columns are rebuilt from scratch on every response, so a refresh does not duplicate
        // rows.
        line1.removeAllViews();
        line2.removeAllViews();
        // Dispatches on each row's title. Rows with other titles are ignored, and a title that
        // repeats adds one row per occurrence.
        for (int i = 0; i < bean.getProduct_details().size(); i++) {
            if ("租金".equals(bean.getProduct_details().get(i).getTitle())) {
                price = bean.getProduct_details().get(i).getDetail();
                // Rent is shown per square meter per day, formatted by StringWanFloat.
                TextUtils.SetText(housePrice, StringUtils.StringWanFloat(bean.getProduct_details().get(i).getDetail()) + "元/㎡·天");
            } else if ("单价".equals(bean.getProduct_details().get(i).getTitle())) {
                price = bean.getProduct_details().get(i).getDetail();
                // For typeid 5, the detail is taken as the unit price as it stands; other typeids
                // multiply it by 10000, e.g. "1.2" becomes 12000.0 before StringWan. A non-numeric
                // detail throws NumberFormatException out of onHouseDetail, skipping everything
                // after this row.
                if (5 == bean.getTypeid())
                    TextUtils.SetText(houseType, StringUtils.StringWan(Double.parseDouble(bean.getProduct_details().get(i).getDetail()) + "") + "元/m²");
                else
                    TextUtils.SetText(houseType, StringUtils.StringWan((Double.parseDouble(bean.getProduct_details().get(i).getDetail()) * 10000.0) + "") + "元/m²");

            } else if ("售价".equals(bean.getProduct_details().get(i).getTitle())
                    || "总价".equals(bean.getProduct_details().get(i).getTitle())) {
                price = bean.getProduct_details().get(i).getDetail();
                // Same scaling as the unit price: typeid 5 uses the value as given, others
                // multiply by 10000, e.g. "350" becomes 3500000.0.
                if (5 == bean.getTypeid())
                    TextUtils.SetText(housePrice, StringUtils.StringWan(Double.parseDouble(bean.getProduct_details().get(i).getDetail()) + "") + "元");
                else
                    TextUtils.SetText(housePrice, StringUtils.StringWan((Double.parseDouble(bean.getProduct_details().get(i).getDetail()) * 10000.0) + "") + "元");
            } else if ("地址".equals(bean.getProduct_details().get(i).getTitle())) {
                // Several 地址 rows would be concatenated with no separator.
                address.append(bean.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(bean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(sourceTv, "付佣来源:" + bean.getProduct_details().get(i).getDetail());
            } else if ("经纬度".equals(bean.getProduct_details().get(i).getTitle())) {
                Latlon.append(bean.getProduct_details().get(i).getDetail());
            } else if ("建筑面积".equals(bean.getProduct_details().get(i).getTitle())) {
                // A non-empty area is the second condition, with price, for the typeid block after
                // the loop.
                area = bean.getProduct_details().get(i).getDetail();
                TextUtils.SetText(houseSize, bean.getProduct_details().get(i).getDetail() + "m²");
            } else if ("房源描述".equals(bean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDescription, bean.getProduct_details().get(i).getDetail());
            } else if ("起租期".equals(bean.getProduct_details().get(i).getTitle())) {
                // For title "起租期" (length 3), span1 covers indices 0 to 4, the title plus colon,
                // and span2 covers 4 to the end, including the "个月" suffix.
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "个月");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                // Inserted at index 0, this row comes first in line1 whatever its position among
                // the rows.
                line1.addView(textView, 0);
            } else if ("支付方式".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line1.addView(textView);
            } else if ("类别".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line1.addView(textView);
            } else if ("面宽".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "m");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line1.addView(textView);
            } else if ("进深".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "m");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line1.addView(textView);
            } else if ("可否分割".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line1.addView(textView);
            } else if ("区域".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                // The area value is formatted by StringArea before display, and the row goes into
                // line2.
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + StringUtils.StringArea(bean.getProduct_details().get(i).getDetail()));
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setPadding(0, 30, 0, 0);
                textView.setText(builder);
                line2.addView(textView);
            } else if ("物业公司".equals(bean.getProduct_details().get(i).getTitle())) {
                // Unlike the neighboring property rows, this one is added to line1.
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line1.addView(textView);
            } else if ("免租期".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "个月");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                // Inserted at index 0 of line2, so this row leads that column regardless of row
                // order.
                line2.addView(textView, 0);
            } else if ("物业费".equals(bean.getProduct_details().get(i).getTitle())) {
                isAdd = true;
                TextView textView = new TextView(context);
                // Property fee is labeled per square meter per month.
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "元/m².月");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);
            } else if ("楼层".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                // The floor value is formatted by StringFloor before display.
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + StringUtils.StringFloor(bean.getProduct_details().get(i).getDetail()));
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);
            } else if ("层高".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail() + "m");
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);
            } else if ("当前状态".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);

            } else if ("装修".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);
            } else if ("个人信息".equals(bean.getProduct_details().get(i).getTitle())) {
                // This local map shadows the request-parameter field. The detail is parsed as a
                // JSON object; a null result leaves phone unchanged.
                Map<String, String> map = GsonUtil.GsonToMaps(bean.getProduct_details().get(i).getDetail());
                if (map != null) {
                    phone = map.get("手机号");
                }
            } else if ("年代".equals(bean.getProduct_details().get(i).getTitle())) {
                TextView textView = new TextView(context);
                builder = new SpannableStringBuilder(bean.getProduct_details().get(i).getTitle() + ":" + bean.getProduct_details().get(i).getDetail());
                builder.setSpan(span1, 0,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(span2,
                        bean.getProduct_details().get(i).getTitle().length() + 1,
                        builder.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                textView.setTextSize(14);
                textView.setText(builder);
                textView.setPadding(0, 30, 0, 0);
                line2.addView(textView);
            }
        }

        //时间
        TextView textView = new TextView(context);
        // The publish time is always appended to line1 after the loop rows, using createtime
        // formatted by TimeUtils.stampToDate_.
        builder = new SpannableStringBuilder("发布时间" + ":" + TimeUtils.stampToDate_(bean.getCreatetime() + ""));
        builder.setSpan(span1, 0,
                "发布时间".length() + 1,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(span2,
                "发布时间".length() + 1,
                builder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setTextSize(14);
        textView.setText(builder);
        textView.setPadding(0, 30, 0, 0);
        line1.addView(textView);
        // The suitable-business row appears only when getManageString is non-empty.
        if (StringUtils.isNotEmpty(bean.getManageString())) {
            //适合经营
            TextView textView2 = new TextView(context);
            builder = new SpannableStringBuilder("适合经营" + ":" + bean.getManageString());
            builder.setSpan(span1, 0,
                    "适合经营".length() + 1,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2,
                    "适合经营".length() + 1,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView2.setTextSize(14);
            textView2.setText(builder);
            textView2.setPadding(0, 30, 0, 0);
            line1.addView(textView2);
        }
        if (!isAdd) {
            TextView textViewFee = new TextView(context);
            // The split at index 4 covers "物业费：", three characters plus a full-width colon, as the
            // label; the rest is the value.
            builder = new SpannableStringBuilder("物业费：租金已包含");
            builder.setSpan(span1, 0,
                    4,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.setSpan(span2,
                    4,
                    builder.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textViewFee.setTextSize(14);
            textViewFee.setText(builder);
            textViewFee.setPadding(0, 30, 0, 0);
            // With line2 empty, Math.min gives index 0; otherwise it gives index 1, placing the
            // fee row right after line2's first child, e.g. second of four rows when three exist.
            line2.addView(textViewFee, Math.min(1, line2.getChildCount()));
        }
        // Runs only when both price and area were found. typeids other than 10, 6, 5 and 9 change
        // nothing here.
        if (StringUtils.isNotEmpty(price) && StringUtils.isNotEmpty(area)) {
            new DecimalFormat("######0.00");
            if (bean.getTypeid() == 10) {
                //租金
                fuwuAdapter.clear();
                fuwuAdapter.addAll(bean.getFacilities());
                price_tv.setText("租金");
                // Monthly rent is the daily value times 30, e.g. "2.5" gives 75.0 before
                // StringWanFloat. This overwrites whatever the 单价 row had put in houseType.
                TextUtils.SetText(houseType, StringUtils.StringWanFloat((Double.parseDouble(price) * 30) + "") + "元/m²·月");
            } else if (bean.getTypeid() == 6) {
                fuwuAdapter.clear();
                fuwuAdapter.addAll(bean.getFacilities());
                price_tv.setText("售价");

            } else if (bean.getTypeid() == 5) {
                //售价
                line_pei.setVisibility(View.GONE);

                price_tv.setText("售价");
            } else if (bean.getTypeid() == 9) {
                //租金
                line_pei.setVisibility(View.GONE);
                price_tv.setText("租金");
                TextUtils.SetText(houseType, StringUtils.StringWanFloat((Double.parseDouble(price) * 30) + "") + "元/m²·月");
            }
        }

        // The avatar is loaded only when headimg is non-empty; otherwise the photo view keeps its
        // current image.
        if (bean.getMember() != null) {
            userBean = bean.getMember();
            TextUtils.SetText(username, bean.getMember().getName());
            if (StringUtils.isNotEmpty(bean.getMember().getHeadimg()))
                GlideUtil.into(context, bean.getMember().getHeadimg(), photo, R.mipmap.touxiang);
        }

        // Rebuilt on each response, so the preview and share image follow the latest file list.
        stringList.clear();
        for (int i = 0; i < bean.getFiles().size(); i++) {
            stringList.add(bean.getFiles().get(i).getFilepath());
        }
        //合作显示
        if (StringUtils.isNotEmpty(bean.getIscommission())) {
            if (bean.getMember() != null && bean.getMember().getRoleid() != 1 && SPStorage.getIsFirstUse() && "1".equals(bean.getIscommission()) &&
                    !"1".equals(SPStorage.getCurrentUserName())) {
                if (bean.getIsvalid() != 5)
                    hezuoTv.setVisibility(View.VISIBLE);
                else
                    hezuoTv.setVisibility(View.GONE);
            } else
                hezuoTv.setVisibility(View.GONE);
            if (SPStorage.getIsFirstUse() && "1".equals(bean.getIscommission()) &&
                    !"1".equals(SPStorage.getCurrentUserName())) {
                lineCommission.setVisibility(View.VISIBLE);
            } else
                lineCommission.setVisibility(View.GONE);
        } else {
            hezuoTv.setVisibility(View.GONE);
            lineCommission.setVisibility(View.GONE);
        }
        // islike "1" marks the listing as collected; any other value, including null, shows the
        // uncollected icon.
        if ("1".equals(bean.getIslike())) {
            colletionStatus = 1;
            houseCang.setImageResource(R.mipmap.detailspage_icon_shoucang_checkedhead);
        } else {
            colletionStatus = 0;
            houseCang.setImageResource(R.mipmap.detailspage_button_like);
        }
        // The zhen badge is shown only for member roleid 2, 3, 4 or 5.
        if (bean.getMember() != null && (bean.getMember().getRoleid() == 2 || bean.getMember().getRoleid() == 3 || bean.getMember().getRoleid() == 4 || bean.getMember().getRoleid() == 5)) {
            zhen.setVisibility(View.VISIBLE);
        } else {
            zhen.setVisibility(View.GONE);
        }
        // Company and product names are joined with one space, e.g. "A" and "B" give "A B", only
        // "B" gives "B", and only "A" gives "A " with a trailing space.
        if (bean.getMember() != null) {
            String listStrings = bean.getMember().getCompanyname();
            if (!android.text.TextUtils.isEmpty(listStrings)) {
                listStrings = listStrings + " ";
            } else {
                listStrings = "";
            }
            if (!android.text.TextUtils.isEmpty(bean.getMember().getProductname())) {
                listStrings = listStrings + bean.getMember().getProductname();
            } else
                listStrings = listStrings + "";
            dynamic_company.setText(listStrings);
        } else {
            dynamic_company.setText("");
        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results to the share SDK so it can report share outcomes after the
        // target app returns.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onGetSearch(HouseListBean listBean) {
        // Replaces the recommendations instead of appending, so repeated refreshes do not grow the
        // list.
        homeHouseAdapter.clear();
        homeHouseAdapter.addAll(listBean.getData());
    }

    /**
     * Handles success of the collection toggle started by house_cang. The same request is sent to
     * collect and to uncollect, so the toast and icon are chosen from the state before the flip.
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


    @OnClick({R.id.head_rela, R.id.photo, R.id.phone_tv, R.id.house_news,
            R.id.wechat_tv, R.id.hezuo_tv, R.id.top_img, R.id.house_cang,
            R.id.black, R.id.house_share, R.id.house_img, R.id.username})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The call path runs ResPer, which asks for CALL_PHONE, then sq, which asks for
            // confirmation, then CallPhone.
            case R.id.phone_tv:
                ResPer();
                break;
            case R.id.house_img:
                //图片预览
                Intent intent = new Intent(HouseShopDetailActivity.this, ShowPictureActivity.class);
                // The cast succeeds because stringList is an ArrayList; position 0 opens the
                // preview at the first image.
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.username:
                // The username and photo clicks do nothing until a member has been loaded;
                // otherwise they open the publisher's shop page by member id.
                if (userBean == null) break;
                Bundle bundle = new Bundle();
                bundle.putInt("id", userBean.getId());
                Forward.forward(this, bundle, MyShopActivity.class);
                break;
            case R.id.house_share:
                //分享
                showShareDialog();
                break;
            case R.id.house_news:
                Forward.forward(this, NewsActivity.class);
                break;
            case R.id.photo:
                if (userBean == null) break;
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", userBean.getId());
                Forward.forward(this, bundle1, MyShopActivity.class);
                break;
            case R.id.top_img:
                // Jumps back to the top; the scroll listener then sees scrollY 0 and resets the
                // header.
                soll.scrollTo(0, 0);
                break;
            case R.id.latlon_img:
                // The map screen opens only when coordinates were received, and gets them together
                // with the address.
                if (StringUtils.isNotEmpty(Latlon)) {
                    //地图放大
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("latlon", Latlon.toString());
                    bundle3.putString("address", address.toString());
                    Forward.forward(this, bundle3, HouseMapActivity.class);
                }
                break;
            case R.id.zhen:
                // Opens the report screen for this listing's id.
                Bundle bundle2 = new Bundle();
                bundle2.putInt("id", id);
                Forward.forward(this, bundle2, HouseReportActivity.class);
                break;
            case R.id.house_cang:
                // Logged-in users send a collection request with productid and type 1 and see
                // parentview until onSuccess or onError; otherwise LoginActivity opens.
                if (SPStorage.getIsFirstUse()) {
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPStorage.getCurrentToken() + "");
                    map.put("productid", id + "");
                    map.put("type", 1 + "");
                    getPresenter().getCollection(map);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(this, LoginActivity.class);
                }
                break;
            case R.id.wechat_tv:
                //二维码
                if (userBean != null && StringUtils.isNotEmpty(userBean.getWxnumber())) {
                    CustomCodeDialog dialog = new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(String text) {
                            UpCode();
                        }
                    }, userBean.getWxnumber());
                    dialog.show();
                } else
                    ShowToast.showToast(context, "该用户暂未绑定微信二维码");
                break;
            case R.id.hezuo_tv:
                //合作
                if (SPStorage.getIsFirstUse()) {
                    // Cooperation with one's own listing is refused by comparing the current user
                    // id with the listing's memberid; otherwise the inspection screen opens with
                    // the listing id.
                    if (SPStorage.getCurrentID() == houseDetailBean.getMemberid())
                        ShowToast.showToast(context, "暂不支持向本人发起合作");
                    else {
                        Bundle bundle4 = new Bundle();
                        bundle4.putInt("id", id);
                        Forward.forward(this, bundle4, HouseInspectionActivity.class);
                    }
                } else {
                    Forward.forward(this, LoginActivity.class);

                }
                break;
        }
    }

    private void ResPer() {
        // CALL_PHONE must be granted before the call intent below can be started; a denial toasts
        // the denied permission list.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        sq();
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void sq() {
        // The call happens only when the dialog reports true.
        CustomAlertDDialog dialog = new CustomAlertDDialog(context, ("是否拨打电话？"), new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone();
                }
            }
        });
        dialog.show();
    }

    private void CallPhone() {
        Intent intent = new Intent();
        //系统拨号
        intent.setAction("android.intent.action.CALL");
//2拔打电话的号码
        Uri data = Uri.parse("tel:" + phone);
//3设置拔打的数据
        intent.setData(data);
//4开启系统拨打电话的界面
        startActivity(intent);
    }


    //分享
    private void showShareDialog() {
        // Sharing before the first detail response does nothing.
        if (houseDetailBean == null) {
            return;
        }

        String url = "http://app.example/api/h5/pages/merchant_shop_detail.html?";
        // typeid 5 and 9 share a different H5 page from the other types.
        if (houseDetailBean.getTypeid() == 5 || houseDetailBean.getTypeid() == 9) {
            url = "http://app.example/api/h5/pages/er_office_house_detail.html?";
        }

        // The query carries the id, share=1 and the typeid, e.g. id 42 with typeid 9 gives
        // "id=42&share=1&sharetype=9".
        ShareDialog shareDialog = new ShareDialog(context, this)
                .setShareUrl(url + "id=" + id + "&share=1" + "&sharetype=" + houseDetailBean.getTypeid())
                .setContent(houseDetailBean.getTitle())
                .setTitle(houseDetailBean.getProductname());
        // The first image becomes the share picture; with no images, none is set.
        if (!stringList.isEmpty()) {
            shareDialog.setImage(stringList.get(0));
        }
        shareDialog.setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA share_media) {
                        // The share result toasts use the application context.
                        ToastUtils.showToast(context.getApplicationContext(), "成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast(context.getApplicationContext(), throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(context.getApplicationContext(), "取消了");
                    }
                });
        shareDialog.showShareDialog();


    }

    private void UpCode() {
        // Both storage permissions must be granted before the download thread writes to external
        // storage; a denial toasts the list.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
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

    //图片保存完成后提示
    private Handler mHandler = new Handler() {

        // The Handler is created with the activity, so messages from the download thread are
        // handled on the main thread. what 1 shows the saved toast, what 2 the failed toast, and
        // other values are ignored.
        public void handleMessage(android.os.Message msg) {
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

    /**
     * Runs off the main thread. It downloads the image at userBean's wxnumber URL into DCIM/Crop/
     * on external storage, adds it to the gallery, and reports through mHandler.
     */
    private class downloadApkThread extends Thread {
        @Override
        public void run() {
            try {
                // 判断SD卡是否挂载
                String storageState = Environment.getExternalStorageState();
                // When external storage is not mounted, nothing is written and no message is sent.
                if (storageState.equals(Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory()
                            + "/";
                    //保存目录
                    String mSavePath = sdpath + "DCIM/Crop/";
                    // The current time in milliseconds makes each saved file name new, so repeated
                    // saves do not overwrite each other.
                    String filename = "house" + System.currentTimeMillis() + ".png";
                    // 得到图片的流
                    URL url = new URL(userBean.getWxnumber());
                    HttpURLConnection conn = (HttpURLConnection) url
                            .openConnection();
                    InputStream is = null;
                    FileOutputStream fos = null;
                    File apkFile;
                    try {
                        conn.connect();
                        conn.getContentLength();

                        is = conn.getInputStream();

                        File file = new File(mSavePath);
                        // 判断文件目录是否存在
                        if (!file.exists()) {
                            file.mkdir();
                        }

                        apkFile = new File(mSavePath, filename);
                        fos = new FileOutputStream(apkFile);

                        // Copies in 1024-byte chunks. read returns -1 at end of stream, and any
                        // non-positive count ends the loop.
                        byte[] buf = new byte[1024];
                        // 写入到文件中
                        while (true) {
                            int numread = is.read(buf);
                            if (numread <= 0) {
                                // 下载完成
                                mHandler.sendEmptyMessage(1);
                                break;
                            }
                            // 写入文件
                            fos.write(buf, 0, numread);
                        }
                    } finally {
                        // Nested finally blocks close the file, then the input stream, then
                        // disconnect, each running even if the previous close throws.
                        try {
                            if (fos != null) fos.close();
                        } finally {
                            try {
                                if (is != null) is.close();
                            } finally {
                                conn.disconnect();
                            }
                        }
                    }
                    // 保存图片后发送广播通知更新数据库
                    try {
                        // The saved file is added to the system image store; a
                        // FileNotFoundException is only logged, and the scan broadcast below is
                        // still sent.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(), apkFile.getAbsolutePath(), filename, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + mSavePath + filename)));
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
                // Any IO failure, including from connect, read or write, is logged and reported as
                // message 2.
                mHandler.sendEmptyMessage(2);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            }
        }
    }

}
