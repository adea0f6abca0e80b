/*
 * Shows the detail screen for one rental listing. initData sends the listing id, plus a token when
 * SPStorage.getIsFirstUse() is true, through HouseDetailPresenter. The presenter answers through
 * onHouseDetail, onGetSearch, onSuccess or onError, which fill the views and stop the refresh
 * spinner. onHouseDetail also copies detail rows into the shared address, Latlon, phone,
 * stringList and memberBean fields. onViewClicked later reads those fields to open the map,
 * picture viewer, shop, phone call, share and WeChat image flows. The favourite state lives only
 * in colletionStatus, and saving the contact's image runs on a background thread that reports back
 * through mHandler.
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：租房详情
 */

public class HouseRentDetailActivity extends BaseActivity<IHouseDetailView, HouseDetailPresenter> implements IHouseDetailView {
    /**
     * Holds the text of the detail row titled 地址. initData creates it and onHouseDetail empties it
     * before refilling, so a refresh does not append to old text. The map click passes it to
     * HouseMapActivity.
     */
    private StringBuffer address;
    /**
     * Holds the text of the detail row titled 经纬度. The map click opens HouseMapActivity only when
     * this buffer is non-empty.
     */
    private StringBuffer Latlon;
    @BindView(R.id.top_img)
    ImageView topImg;
    /**
     * Pull-to-refresh container; onHouseDetail and onError both stop its spinner.
     */
    @BindView(R.id.btn_switch_dir)
    SwipeRefreshLayout btn_switch_dir;
    @BindView(R.id.recommend_recy)
    RecyclerView recommend_recy;
    /**
     * Facilities grid, five items per row, fed from getFacilities() on every detail response.
     */
    @BindView(R.id.recy_view)
    MyRecycleView recy_view;
    @BindView(R.id.head_rela)
    RelativeLayout headRela;
    @BindView(R.id.soll)
    NestedScrollView soll;
    @BindView(R.id.house_news)
    ImageView houseNews;
    /**
     * Used as a loading overlay. It is shown when initData or the favourite click starts a
     * request, and hidden again in onHouseDetail, onSuccess and onError.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_number)
    TextView houseNumber;
    @BindView(R.id.commission_tv)
    TextView commissionTv;
    @BindView(R.id.proportion_tv)
    TextView proportionTv;
    @BindView(R.id.source_tv)
    TextView sourceTv;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_year)
    TextView houseYear;
    @BindView(R.id.house_type)
    TextView houseType;
    @BindView(R.id.house_area)
    TextView houseArea;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.house_size)
    TextView houseSize;
    @BindView(R.id.house_oriented)
    TextView houseOriented;
    @BindView(R.id.house_floor)
    TextView houseFloor;
    @BindView(R.id.house_heating)
    TextView houseHeating;
    @BindView(R.id.house_pay)
    TextView housePay;
    @BindView(R.id.house_line)
    TextView houseLine;
    @BindView(R.id.house_decoration)
    TextView houseDecoration;
    @BindView(R.id.house_elevator)
    TextView houseElevator;
    @BindView(R.id.house_score)
    TextView houseScore;
    @BindView(R.id.latlon_img)
    ImageView latlon_img;
    @BindView(R.id.house_description)
    TextView houseDescription;
    @BindView(R.id.house_surround)
    TextView houseSurround;
    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.photo)
    CircleImageView photo;
    @BindView(R.id.wechat_tv)
    ImageView wechatTv;
    @BindView(R.id.phone_tv)
    ImageView phoneTv;
    /**
     * Visibility is decided only in the commission block of onHouseDetail.
     */
    @BindView(R.id.hezuo_tv)
    ImageView hezuoTv;
    /**
     * Shown only when the listing's member has roleid 2, 3, 4 or 5; tapping it opens
     * HouseReportActivity for this listing id.
     */
    @BindView(R.id.zhen)
    TextView zhen;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.house_cang)
    ImageView houseCang;
    @BindView(R.id.house_share)
    ImageView houseShare;
    @BindView(R.id.line_commission)
    LinearLayout lineCommission;
    @BindView(R.id.tv_release_time)
    TextView tvReleaseTime;
    @BindView(R.id.ll_house_year)
    LinearLayout ll_house_year;
    @BindView(R.id.dynamic_company)
    TextView dynamic_company;
    @BindView(R.id.black)
    ImageView black;
    HomeHouseAdapter homeHouseAdapter;
    FuwuAdapter fuwuAdapter;
    /**
     * Listing id from the launching intent, 0 when the extra is missing. It is sent in the detail,
     * favourite, report, cooperation and share requests.
     */
    int id = 0;
    /**
     * Image paths in the order of getFiles(), rebuilt on each detail response. It is handed to
     * ShowPictureActivity, and its first entry becomes the share image.
     */
    List<String> stringList = new ArrayList<>();
    @Override
    public int getRootViewId() {
        return R.layout.renthousedetail_activity;
    }

    @Override
    public void initUI() {
        // A missing extra still yields a request: initData sends the id as "0".
        id = getIntent().getIntExtra("id", 0);
        // Recommended listings use a vertical list with nested scrolling off, so the outer
        // NestedScrollView scrolls everything as one page.
        recommend_recy.setLayoutManager(new LinearLayoutManager(context));
        recommend_recy.setNestedScrollingEnabled(false);
        homeHouseAdapter = new HomeHouseAdapter(context);
        recommend_recy.setAdapter(homeHouseAdapter);
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Chooses the target screen from the typeid string. For example, type "5" opens
                // HouseShopDetailActivity, and "7" opens a new instance of this same activity. Any
                // type not listed leaves the tap with no effect.
                String type = homeHouseAdapter.getItem(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                if ("1".equals(type) || "2".equals(type) || "3".equals(type)) {
                    //二手房
                    Forward.forward(HouseRentDetailActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(type)) {
                    //写字楼出售
                    Forward.forward(HouseRentDetailActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(type) || "9".equals(type) || "6".equals(type) || "10".equals(type)) {
                    //商铺
                    Forward.forward(HouseRentDetailActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(type) || "8".equals(type)) {
                    //租房
                    Forward.forward(HouseRentDetailActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });

        recy_view.setLayoutManager(new GridLayoutManager(context, 5));
        fuwuAdapter = new FuwuAdapter(context);
        recy_view.setAdapter(fuwuAdapter);

        // The refresh listener reuses the map field that initData filled, so the id stays. Putting
        // "token" again overwrites any older value, which picks up a login made since the first
        // load.
        btn_switch_dir.setColorSchemeColors(context.getResources().getColor(R.color.theme_color));
        btn_switch_dir.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", "" + SPStorage.getCurrentToken());
                }
                getPresenter().getHouseDetail(map);
            }
        });
    }

    @Override
    public void initData() {
        // These buffers must exist before the first response, because onHouseDetail calls
        // setLength on them.
        address = new StringBuffer();
        Latlon = new StringBuffer();

        // Stored in the shared map field rather than a local one so that pull-to-refresh resends
        // the same id.
        map.put("id", id + "");
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        getPresenter().getHouseDetail(map);


        // The recommended list is requested with an empty map serialised by GsonUtil, so it
        // carries nothing from this listing; onGetSearch receives the result.
        Map<String, String> map_list = new HashMap<>();
        getPresenter().getHouseList(GsonUtil.GsonString(map_list));

        // Overlay stays up until onHouseDetail or onError hides it.
        parentview.setVisibility(View.VISIBLE);
        soll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The header turns to the theme colour on any downward move and returns to
                // transparent only at exactly scrollY 0. For example, scrolling back from 200 to
                // 150 changes nothing.
                if (scrollY > oldScrollY) {//向下滑动
                    headRela.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    topImg.setVisibility(View.VISIBLE);
                }
                if (scrollY == 0) {
                    headRela.setBackgroundColor(0);
                    topImg.setVisibility(View.INVISIBLE);
                }
                // Bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, content of 3000 and a viewport of 1800 give 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    //滑动到底部
                }
            }
        });
    }

    @NonNull
    @Override
    public HouseDetailPresenter createPresenter() {
        // Called by BaseActivity to build the presenter, which receives the application object.
        return new HouseDetailPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Every failure ends the refresh and hides the overlay; the error message is handed to the
        // inherited tokenit.
        btn_switch_dir.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires onViewClicked for the ids listed in its @OnClick
        // annotation.
        ButterKnife.bind(this);
    }

    /**
     * Kept from the last detail response. The share dialog reads its title, product name and
     * typeid, and the cooperation click reads memberid.
     */
    HouseDetailBean houseDetailBean;
    /**
     * Set only when a response contains a member. The shop, photo and WeChat clicks and
     * downloadApkThread all read it.
     */
    HouseDetailBean.MemberBean memberBean;

    @Override
    public void onHouseDetail(HouseDetailBean houseDetailBean) {
        // The year row is hidden first and shown again only if a 年代 or 建筑年代 row arrives, so a
        // refresh without such a row hides it.
        parentview.setVisibility(View.GONE);
        ll_house_year.setVisibility(View.GONE);

        btn_switch_dir.setRefreshing(false);
        this.houseDetailBean = houseDetailBean;
        //刷新时清空上次的数据
        address.setLength(0);
        Latlon.setLength(0);
        // Without clearing, each refresh would append the same image paths again, and the picture
        // viewer would show duplicates.
        stringList.clear();
        TextUtils.SetText(houseTitle, houseDetailBean.getTitle());

        // createtime is turned into a string and formatted by TimeUtils.stampToDate_ after the
        // 发布时间 label.
        tvReleaseTime.setText(String.format("发布时间：%s", TimeUtils.stampToDate_("" + houseDetailBean.getCreatetime())));

        // The cover shows the first file and the counter shows the total, e.g. three files give
        // "共3张". With no files, both views keep whatever they showed before.
        if (houseDetailBean.getFiles().size() > 0) {
            GlideUtil.into(context, houseDetailBean.getFiles().get(0).getFilepath(), houseImg, R.mipmap.empty_photo);
            TextUtils.SetText(houseNumber, "共" + houseDetailBean.getFiles().size() + "张");
        }
        // An empty commission or ratio hides its text view.
        if (StringUtils.isNotEmpty(houseDetailBean.getCommission())) {
            TextUtils.SetText(commissionTv, "拥金：" + houseDetailBean.getCommission());
            commissionTv.setVisibility(View.VISIBLE);
        } else {
            commissionTv.setVisibility(View.GONE);
        }
        if (StringUtils.isNotEmpty(houseDetailBean.getCommisionratio())) {
            TextUtils.SetText(proportionTv, "佣金比例：" + houseDetailBean.getCommisionratio());
            proportionTv.setVisibility(View.VISIBLE);
        } else {
            proportionTv.setVisibility(View.GONE);
        }
        TextUtils.SetText(houseName, houseDetailBean.getProductname());
        GlideUtil.into(context, houseDetailBean.getMapimg(), latlon_img, R.mipmap.empty_photo);
        // Each detail row is matched by its exact title in one exclusive if-else chain; rows with
        // other titles are ignored. A repeated title overwrites the text views but is appended
        // twice to address or Latlon.
        for (int i = 0,
             length = houseDetailBean.getProduct_details().size(); i < length; i++) {
            if ("区域".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // The area text goes through StringUtils.StringArea before display.
                TextUtils.SetText(houseArea, StringUtils.StringArea(houseDetailBean.getProduct_details().get(i).getDetail()));
            } else if ("租金".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // Rent is formatted by StringUtils.StringWanFloat and then suffixed with 元/月.
                TextUtils.SetText(housePrice, StringUtils.StringWanFloat(houseDetailBean.getProduct_details().get(i).getDetail()) + "元/月");
            } else if ("户型".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseType, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("地址".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                address.append(houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("经纬度".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                Latlon.append(houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("建筑面积".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseSize, houseDetailBean.getProduct_details().get(i).getDetail() + "m²");
            } else if ("支付方式".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(housePay, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("装修".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecoration, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("看房时间".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseHeating, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("合租方式".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseFloor, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("朝向".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseOriented, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("楼层".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // Floor text is formatted by StringUtils.StringFloor.
                TextUtils.SetText(houseElevator, StringUtils.StringFloor(houseDetailBean.getProduct_details().get(i).getDetail()));
            } else if ("付佣来源".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(sourceTv, "付佣来源:" + houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("房源描述".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // This row's detail is a JSON object whose keys pick the description, surroundings
                // and transport texts. When GsonToMaps returns null, all three views keep their
                // previous text.
                Map<String, String> maps = GsonUtil.GsonToMaps(houseDetailBean.getProduct_details().get(i).getDetail());
                if (maps != null) {
                    TextUtils.SetText(houseDescription, maps.get("房源描述"));
                    TextUtils.SetText(houseSurround, maps.get("周边配套"));
                    TextUtils.SetText(houseLine, maps.get("交通路线"));
                }
            } else if ("个人信息".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                Map<String, String> maps = GsonUtil.GsonToMaps(houseDetailBean.getProduct_details().get(i).getDetail());
                if (maps != null) {
                    // phone changes only when a 个人信息 row with a parsable map arrives; otherwise it
                    // keeps its earlier value, empty at first.
                    phone = maps.get("手机号");
                }
            }
            // This check is separate from the chain above, so a 年代 or 建筑年代 row also re-shows the
            // year layout hidden at the top.
            if ("年代".equals(houseDetailBean.getProduct_details().get(i).getTitle()) || "建筑年代".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                ll_house_year.setVisibility(View.VISIBLE);
                TextUtils.SetText(houseYear, houseDetailBean.getProduct_details().get(i).getDetail());
            }
        }
        // With no member, username, photo and memberBean keep their earlier values. A missing or
        // empty head image leaves the photo untouched.
        if (houseDetailBean.getMember() != null) {
            memberBean = houseDetailBean.getMember();
            TextUtils.SetText(username, houseDetailBean.getMember().getName());
            if (StringUtils.isNotEmpty(houseDetailBean.getMember().getHeadimg())) {
                GlideUtil.into(context, houseDetailBean.getMember().getHeadimg(), photo, R.mipmap.touxiang);
            }
        }
        for (int i = 0, leng = houseDetailBean.getFiles().size(); i < leng; i++) {
            stringList.add(houseDetailBean.getFiles().get(i).getFilepath());
        }
        //是否开启合作
        if (StringUtils.isNotEmpty(houseDetailBean.getIscommission())) {
            //是否可合作
            if ("1".equals(houseDetailBean.getIscommission())) {
                // hezuoTv becomes visible only when all of these hold: iscommission is "1", a
                // member exists whose roleid is not 1, SPStorage.getIsFirstUse() is true, the
                // current user name is not "1", and isvalid is not 5. Every other combination
                // hides it.
                if (houseDetailBean.getMember() != null && houseDetailBean.getMember().getRoleid() != 1 && SPStorage.getIsFirstUse()) {
                    if ("1".equals(houseDetailBean.getIscommission())) {
                        if (!"1".equals(SPStorage.getCurrentUserName())) {
                            if (houseDetailBean.getIsvalid() != 5) {
                                hezuoTv.setVisibility(View.VISIBLE);
                            } else {
                                hezuoTv.setVisibility(View.GONE);
                            }
                        } else {
                            hezuoTv.setVisibility(View.GONE);
                        }
                    } else {
                        hezuoTv.setVisibility(View.GONE);
                    }
                } else {
                    hezuoTv.setVisibility(View.GONE);
                }
                // lineCommission needs only iscommission "1", getIsFirstUse() true and a current
                // user name other than "1"; the member's role and isvalid do not matter here.
                if (SPStorage.getIsFirstUse() && "1".equals(houseDetailBean.getIscommission())) {
                    if (!"1".equals(SPStorage.getCurrentUserName())) {
                        lineCommission.setVisibility(View.VISIBLE);
                    } else {
                        lineCommission.setVisibility(View.GONE);
                    }
                } else {
                    lineCommission.setVisibility(View.GONE);
                }

            } else {
                hezuoTv.setVisibility(View.GONE);
                lineCommission.setVisibility(View.GONE);
            }

        } else {
            hezuoTv.setVisibility(View.GONE);
            lineCommission.setVisibility(View.GONE);
        }

        // The facilities grid is replaced, not merged, on each response.
        fuwuAdapter.clear();
        fuwuAdapter.addAll(houseDetailBean.getFacilities());

        // Syncs colletionStatus with the server's islike value, so the next onSuccess flips from
        // the right starting state.
        if ("1".equals(houseDetailBean.getIslike())) {
            colletionStatus = 1;
            houseCang.setImageResource(R.mipmap.detailspage_icon_shoucang_checkedhead);
        } else {
            colletionStatus = 0;
            houseCang.setImageResource(R.mipmap.detailspage_button_like);
        }
        // Roles 2 through 5 show zhen; a missing member or any other roleid hides it.
        if (houseDetailBean.getMember() != null && (houseDetailBean.getMember().getRoleid() == 2 || houseDetailBean.getMember().getRoleid() == 3 || houseDetailBean.getMember().getRoleid() == 4 || houseDetailBean.getMember().getRoleid() == 5)) {
            zhen.setVisibility(View.VISIBLE);
        } else {
            zhen.setVisibility(View.GONE);
        }

        if (houseDetailBean.getMember() != null) {
            // Builds "company product", with a space only after a non-empty company. For example,
            // "A" and "B" give "A B", only "B" gives "B", and both empty give "".
            String company = houseDetailBean.getMember().getCompanyname();
            if (!android.text.TextUtils.isEmpty(company)) {
                company = company + " ";
            } else {
                company = "";
            }
            company += android.text.TextUtils.isEmpty(houseDetailBean.getMember().getProductname()) ? "" : houseDetailBean.getMember().getProductname();
            dynamic_company.setText(company);
        } else {
            dynamic_company.setText("");
        }
    }

    @Override
    public void onGetSearch(HouseListBean houseListBean) {
        // The recommended list is replaced wholesale by each search result.
        homeHouseAdapter.clear();
        homeHouseAdapter.addAll(houseListBean.getData());
    }

    /**
     * Local favourite state: 0 means not favourited and 1 means favourited. onHouseDetail sets it
     * from islike, and onSuccess flips it.
     */
    private int colletionStatus = 0; //0未收藏 1已收藏

    //收藏结果返回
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
     * Detail request parameters: "id" and, when getIsFirstUse() is true, "token". It is
     * initialised at construction, so it already exists when initUI registers the refresh
     * listener.
     */
    Map<String, String> map = new HashMap<>();


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to UMShareAPI so the share dialog's callbacks can fire after
        // returning from the sharing app.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Number dialled by CallPhone. It stays empty until a 个人信息 row supplies 手机号, in which case the
     * URI is just "tel:".
     */
    private String phone = "";

    @OnClick({R.id.phone_tv, R.id.house_img, R.id.username, R.id.house_share, R.id.house_news, R.id.photo, R.id.top_img, R.id.latlon_img, R.id.zhen, R.id.house_cang, R.id.wechat_tv, R.id.hezuo_tv, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_tv:
                // Phone flow: ResPer asks for CALL_PHONE, then showCallConfirmDialog asks the
                // user, and only then does CallPhone start.
                ResPer();
                break;
            case R.id.house_img:
                Intent intent = new Intent(HouseRentDetailActivity.this, ShowPictureActivity.class);
                // The viewer always opens at the first image; the list is passed through the
                // Serializable cast as an intent extra.
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.username:
                //查看商铺
                if (memberBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                // memberBean is assigned only in onHouseDetail when the response has a member.
                bundle.putInt("id", memberBean.getId());
                Forward.forward(HouseRentDetailActivity.this, bundle, MyShopActivity.class);
                break;
            case R.id.house_share:
                showShareDialog();
                break;
            case R.id.house_news:
                //跳转到消息
                Forward.forward(HouseRentDetailActivity.this, NewsActivity.class);
                break;
            case R.id.photo:
                //查看商铺
                if (memberBean == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", memberBean.getId());
                Forward.forward(HouseRentDetailActivity.this, bundle1, MyShopActivity.class);
                break;
            case R.id.top_img:
                // Jumping to the top makes the scroll listener see scrollY 0, which clears the
                // header colour and hides topImg.
                soll.scrollTo(0, 0);
                break;
            case R.id.latlon_img:
                //地图
                if (StringUtils.isNotEmpty(Latlon)) {
                    Bundle mapBundle = new Bundle();
                    mapBundle.putString("latlon", Latlon.toString());
                    mapBundle.putString("address", address.toString());
                    Forward.forward(HouseRentDetailActivity.this, mapBundle, HouseMapActivity.class);
                }
                break;
            case R.id.zhen:
                //举报
                Bundle reportBundle = new Bundle();
                reportBundle.putInt("id", id);
                Forward.forward(HouseRentDetailActivity.this, reportBundle, HouseReportActivity.class);
                break;
            case R.id.house_cang:
                //收藏
                if (SPStorage.getIsFirstUse()) {
                    // This local map shadows the field, so the favourite parameters never leak
                    // into later detail refreshes. The overlay shown here stays until onSuccess or
                    // onError.
                    Map<String, String> map = new HashMap<>();
                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("productid", "" + id);
                    map.put("type", "1");
                    getPresenter().getCollection(map);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(HouseRentDetailActivity.this, LoginActivity.class);
                }
                break;
            case R.id.wechat_tv:
                //弹窗
                if (memberBean != null && StringUtils.isNotEmpty(memberBean.getWxnumber())) {
                    CustomCodeDialog customCodeDialog = new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(String text) {
                            UpCode();
                        }
                    }, memberBean.getWxnumber());
                    customCodeDialog.show();
                } else {
                    ShowToast.showToast(context, "该用户暂未绑定微信二维码");
                }
                break;
            case R.id.hezuo_tv:
                //合作
                if (SPStorage.getIsFirstUse()) {
                    // Starting cooperation on one's own listing is blocked by comparing the stored
                    // user id with the listing's memberid.
                    if (SPStorage.getCurrentID() == houseDetailBean.getMemberid()) {
                        ShowToast.showToast(context, "暂不支持向本人发起合作");
                    } else {
                        Bundle bundle2 = new Bundle();
                        bundle2.putInt("id", id);
                        Forward.forward(HouseRentDetailActivity.this, bundle2, HouseInspectionActivity.class);

                    }
                } else {
                    Forward.forward(HouseRentDetailActivity.this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Requests the CALL_PHONE permission through Acp. A grant leads to the confirm dialog; a
     * denial toasts the refused permission list.
     */
    private void ResPer() {
        // 申请拨打电话权限
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(), new AcpListener() {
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

    private void showCallConfirmDialog() {
        // The dialog passes true only for confirmation; any other answer skips the call.
        CustomAlertDDialog customAlertDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone();
                }
            }
        });
        customAlertDialog.show();
    }

    /**
     * ACTION_CALL dials at once without the dialer screen. It relies on the CALL_PHONE grant
     * obtained in ResPer, the only path that reaches this method.
     */
    private void CallPhone() {
        Intent intent = new Intent();
        //拨打电话的action
        intent.setAction(Intent.ACTION_CALL);
        // uri外部调用的数据
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * 显示分享的dialog
     */
    private void showShareDialog() {
        if (houseDetailBean == null) {
            return;
        }
        // The share link carries the listing id, share=1 and the listing's typeid. The content is
        // the title, the heading is the product name, and the image is the first picture when there is one.
        ShareDialog shareDialog = new ShareDialog(context, HouseRentDetailActivity.this)
                .setShareUrl("http://house-share.example/api/kd_h5/pages/home_zhaozufang_detail.html?id=" + id + "&share=" + "1" + "&sharetype=" + houseDetailBean.getTypeid())
                .setContent(houseDetailBean.getTitle())
                .setTitle(houseDetailBean.getProductname());
        if (!stringList.isEmpty()) {
            shareDialog.setImage(stringList.get(0));
        }
        shareDialog.setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA share_media) {
                        // Share results are reported with toasts on the application context.
                        ToastUtils.showToast(context.getApplicationContext(), "分享成功");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        ToastUtils.showToast(context.getApplicationContext(), throwable.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {
                        ToastUtils.showToast(context.getApplicationContext(), "用户取消分享");
                    }
                });
        shareDialog.showShareDialog();
    }

    /**
     * Requests storage read and write permission through Acp; only a grant starts
     * downloadApkThread, and a denial toasts the refused list.
     */
    private void UpCode() {
        // 申请存储读写权限
        Acp.getInstance(context).request(new AcpOptions.Builder()
                .setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .build(), new AcpListener() {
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
     * Downloads the image at memberBean.getWxnumber() into DCIM/Crop on external storage, then
     * registers it with the gallery. When external storage is not mounted, run returns without
     * doing anything.
     */
    private class downloadApkThread extends Thread {

        @Override
        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                //判断SD卡是否存在
                if (Environment.getExternalStorageState().
                        equals(Environment.MEDIA_MOUNTED)) {
                    // 获得存储卡的路径
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    // mkdir creates only the last level, so the file can only be written when DCIM
                    // already exists.
                    String mSavePath = sdpath + "DCIM/Crop/";
                    // The name is "house" followed by the current milliseconds plus .png, which
                    // gives each save its own file.
                    String filename = "house" + System.currentTimeMillis() + ".png";
                    URL url = new URL(memberBean.getWxnumber());
                    // 创建连接
                    conn = (HttpURLConnection) url.openConnection();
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
                    File apkFile = new File(mSavePath, filename);
                    // Data is copied in chunks of up to 1024 bytes until read signals the end.
                    fos = new FileOutputStream(apkFile);
                    // 缓存
                    byte buf[] = new byte[1024];
                    // 写入到文件中
                    while (true) {
                        int numread = is.read(buf);
                        // InputStream.read returns -1 at end of stream; any value of 0 or less is
                        // treated as finished.
                        if (numread <= 0) {
                            // 下载完成
                            //发送消息到消息队列中
                            mHandler.sendEmptyMessage(1);
                            fos.close();
                            is.close();
                            try {
                                // insertImage copies the saved file into the MediaStore images
                                // collection; a missing file is only logged.
                                MediaStore.Images.Media.insertImage(context.getContentResolver(), apkFile.getAbsolutePath(), filename, null);
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                            }
                            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + mSavePath + filename)));
                            return;
                        }
                        // 写入文件
                        fos.write(buf, 0, numread);
                    }
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    /**
     * Built with the no-argument Handler constructor while the activity is being constructed, so
     * it runs on that thread's Looper. This lets the download thread's message show a toast on the
     * UI thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // downloadApkThread sends 1 when the copy finishes, 2 when it fails.
                case 1:
                    ShowToast.showToast(context, "保存成功");
                    break;
                case 2:
                    ShowToast.showToast(context, "保存失败");
                    break;
            }
        }
    };
}
