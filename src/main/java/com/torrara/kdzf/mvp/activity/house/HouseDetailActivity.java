/*
 * Shows one new-house listing and lets the user act on it. initData asks HouseDetailPresenter for
 * the detail and a recommendation list, and the presenter answers through onHouseDetail,
 * onGetSearch, onSuccess and onError. onHouseDetail reads the product_details title/detail pairs
 * into the views and into fields such as stringList, address, Latlon and phone, which later clicks
 * use. type is set before a collection or like request, so that onSuccess knows which request
 * answered. Adviser rows call back through photo, phone and wwchat. A call goes through a
 * permission request and a confirm dialog, and a QR image download reports back through mHandler.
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
import com.torrara.kdzf.mvp.activity.mine.AdviserDetailActivity;
import com.torrara.kdzf.mvp.activity.news.NewsActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.adapter.house.AdviserAdapter;
import com.torrara.kdzf.mvp.adapter.house.ApartmentAdapter;
import com.torrara.kdzf.mvp.adapter.house.DynamicListAdapter;
import com.torrara.kdzf.mvp.adapter.house.NewHouseCommnetAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.HouseTypeVo;
import com.torrara.kdzf.mvp.presenter.home.HouseDetailPresenter;
import com.torrara.kdzf.mvp.view.home.IHouseDetailView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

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
 * Implements AdviserAdapter.CheckInterface so that adviser rows call photo, phone and wwchat on
 * this activity, which initUI registers with setCheckInterface(this).
 */
public class HouseDetailActivity
        extends BaseActivity<IHouseDetailView, HouseDetailPresenter>
        implements IHouseDetailView, AdviserAdapter.CheckInterface {
    @BindView(R.id.head_rela)
    RelativeLayout head_rela;
    ApartmentAdapter apartmentAdapter;
    HomeHouseAdapter homeHouseAdapter;
    DynamicListAdapter dynamicListAdapter;
    NewHouseCommnetAdapter newHouseCommnetAdapter;
    @BindView(R.id.soll)
    NestedScrollView soll;
    @BindView(R.id.house_title)
    TextView houseTitle;
    @BindView(R.id.house_address)
    TextView houseAddress;
    @BindView(R.id.house_price)
    TextView housePrice;
    @BindView(R.id.house_img)
    ImageView house_img;
    @BindView(R.id.house_type)
    RecyclerView houseType;
    @BindView(R.id.dynamic_recy)
    MyRecycleView dynamic_recy;
    @BindView(R.id.recommend_recy)
    RecyclerView recommend_recy;
    @BindView(R.id.house_comment)
    MyRecycleView house_comment;
    @BindView(R.id.collection)
    TextView collection;
    @BindView(R.id.add_comment)
    TextView addComment;
    @BindView(R.id.line_head)
    LinearLayout line_head;
    @BindView(R.id.line_id)
    LinearLayout line_id;
    @BindView(R.id.house_time)
    TextView houseTime;
    @BindView(R.id.top_img)
    ImageView top_img;
    @BindView(R.id.detail_tv)
    TextView detailTv;

    /**
     * Listing id read from the "id" extra, 0 when the extra is absent. It is sent as the "id"
     * request parameter and passed to the comment, adviser and report screens.
     */
    int id = 0;
    /**
     * Holds the detail from the last onHouseDetail and is null until the first one arrives.
     * showShareDialog returns early while it is null, and the commission check reads its member
     * role.
     */
    HouseDetailBean houseDetailBean;
    @BindView(R.id.house_share)
    ImageView houseShare;
    /**
     * Image paths of the current listing in server order, rebuilt on each detail. The header image
     * opens the viewer at index 0, and sharing uses the first entry.
     */
    List<String> stringList = new ArrayList<>();
    @BindView(R.id.house_number)
    TextView houseNumber;
    @BindView(R.id.dycim_tv)
    TextView dycimTv;
    @BindView(R.id.type_tv)
    TextView typeTv;
    @BindView(R.id.comment_tv)
    TextView commentTv;
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.adviser_recy)
    RecyclerView adviserRecy;
    AdviserAdapter adviserAdapter;
    @BindView(R.id.adviser_tv)
    TextView adviserTv;
    /**
     * Holds 1 while the listing is collected and 0 otherwise. onHouseDetail sets it from getIslike
     * and onSuccess flips it, so each collection tap picks its toast and icon from the value
     * before the request.
     */
    private int colletionStatus = 0;
    @BindView(R.id.btn_switch_dir)
    SwipeRefreshLayout btn_switch_dir;
    @BindView(R.id.main_force)
    TextView main_force;
    @BindView(R.id.property_comment)
    TextView property_comment;
    @BindView(R.id.property_dycim)
    TextView property_dycim;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.house_news)
    ImageView houseNews;
    /**
     * Sales office number taken from the "售楼处电话" detail. It keeps its earlier value when a detail
     * has no such title.
     */
    private String phone = "";
    /**
     * Marks which request is pending: 1 after a collection tap and 2 after a comment like.
     * onSuccess acts only on 1.
     */
    private int type = 0;
    @BindView(R.id.latlon_img)
    ImageView latlonImg;
    @BindView(R.id.house_commission)
    TextView house_commission;
    /**
     * Request parameters shared by the first load and every swipe refresh. initData puts the id
     * into it, and the token is added whenever the logged-in check passes, so a refresh repeats
     * the same listing request with the current token.
     */
    Map<String, String> map = new HashMap<>();
    @BindView(R.id.house_look)
    TextView house_look;
    @BindView(R.id.house_selling)
    TextView house_selling;
    @BindView(R.id.initiate_tv)
    TextView initiateTv;
    @BindView(R.id.house_yong)
    TextView house_yong;
    /**
     * Cleared at the top of each onHouseDetail before the "地址" details are appended. Without that
     * clear, a refresh would join the new address onto the old one.
     */
    private StringBuffer address;
    /**
     * Coordinates string built the same way from "经纬度" details. When it is empty, the map image
     * click does nothing.
     */
    private StringBuffer Latlon;
    /**
     * Image URL from the last wwchat call. The download thread reads this field instead of taking
     * a parameter.
     */
    private String wechat;
    /**
     * Created while the activity is being constructed, so it posts to the main thread. The
     * download thread sends what=1 after the stream ends and what=2 on a URL or IO error. Other
     * values are ignored.
     */
    private android.os.Handler mHandler = new Handler() {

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
    @BindView(R.id.house_detailaddress)
    TextView houseDetailaddress;

    @Override
    public int getRootViewId() {
        return R.layout.housedetail_activity;
    }

    @Override
    public void initUI() {
        address = new StringBuffer();
        Latlon = new StringBuffer();
        // A missing extra leaves id at 0, and 0 is then sent as the listing id.
        id = getIntent().getIntExtra("id", 0);
        // line_id is shown only when the logged-in check passes and the stored user name is not
        // "1". In every other case it is hidden.
        if (SPStorage.getIsFirstUse() && !"1".equals(SPStorage.getCurrentUserName())) {
            line_id.setVisibility(View.VISIBLE);
        } else {
            line_id.setVisibility(View.GONE);
        }
        // Floor plans scroll sideways in one row. The other lists below use vertical managers.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        houseType.setLayoutManager(linearLayoutManager);
        apartmentAdapter = new ApartmentAdapter(context);
        apartmentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A floor plan with no image opens nothing. Otherwise a one-element list is built,
                // so the viewer position is always 0.
                if (StringUtils.isNotEmpty(apartmentAdapter.getItem(position).getImage())) {
                    List<String> stringList = new ArrayList<>();
                    stringList.add(apartmentAdapter.getItem(position).getImage());
                    Intent intent = new Intent(HouseDetailActivity.this, ShowPictureActivity.class);
                    intent.putExtra("imagelist", (Serializable) stringList);
                    intent.putExtra("position", 0);
                    startActivity(intent);
                }
            }
        });
        houseType.setAdapter(apartmentAdapter);
        recommend_recy.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off on the lists inside soll, so they move with the outer
        // NestedScrollView and do not scroll on their own.
        recommend_recy.setNestedScrollingEnabled(false);
        homeHouseAdapter = new HomeHouseAdapter(context);
        recommend_recy.setAdapter(homeHouseAdapter);
        dynamic_recy.setLayoutManager(new LinearLayoutManager(context));
        dynamic_recy.setNestedScrollingEnabled(false);
        dynamicListAdapter = new DynamicListAdapter(context);
        dynamic_recy.setAdapter(dynamicListAdapter);
        house_comment.setLayoutManager(new LinearLayoutManager(context));
        house_comment.setNestedScrollingEnabled(false);
        newHouseCommnetAdapter = new NewHouseCommnetAdapter(context, 0);
        newHouseCommnetAdapter.setCheckInterface(new NewHouseCommnetAdapter.CheckInterface() {
                                                     @Override
                                                     public void comment(int potion, String username) {
                                                         Bundle bundle1 = new Bundle();
                                                         bundle1.putInt("id", id);
                                                         Forward.forward(HouseDetailActivity.this, bundle1, CommentActivity.class);
                                                     }

                                                     @Override
                                                     public void like(int potion) {
                                                         // A like is sent only when the logged-in check
                                                         // passes; otherwise nothing happens and there is no
                                                         // login redirect. type becomes 2, which onSuccess
                                                         // does not act on, so no icon or toast changes here.
                                                         if (SPStorage.getIsFirstUse()) {
                                                             type = 2;
                                                             Map<String, String> map = new HashMap<>();
                                                             map.put("token", SPStorage.getCurrentToken() + "");
                                                             map.put("type", "0");
                                                             // The int the adapter passes as potion is sent as
                                                             // commentsid. The request uses its own local map, so
                                                             // the shared field map is left unchanged.
                                                             map.put("commentsid", potion + "");
                                                             getPresenter().getAddLike(map);
                                                         }

                                                     }

                                                     @Override
                                                     public void dyimg(List<String> strings, int potion) {
                                                         // Opens the viewer on the comment's image list at
                                                         // the index the adapter passes.
                                                         Intent intent = new Intent(HouseDetailActivity.this, ShowPictureActivity.class);
                                                         intent.putExtra("imagelist", (Serializable) strings);
                                                         intent.putExtra("position", potion);
                                                         startActivity(intent);
                                                     }
                                                 }
        );
        house_comment.setAdapter(newHouseCommnetAdapter);
        newHouseCommnetAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", id);
                Forward.forward(HouseDetailActivity.this, bundle1, CommentActivity.class);
            }


        });
        soll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Scrolling down colors the header and shows the back-to-top image; past 680 px
                // the section tab row also appears. Example: going down from 600 to 700 shows all
                // three. Going back up to 650 hides the tab row, and only scrollY 0 makes the
                // header transparent again.
                if (scrollY > oldScrollY) {
                    head_rela.setBackgroundColor(context.getResources().getColor(R.color.theme_color));
                    top_img.setVisibility(View.VISIBLE);
                    if (scrollY > 680) {
                        line_head.setVisibility(View.VISIBLE);
                    }
                }
                if (scrollY < oldScrollY) {
                    if (scrollY < 680) {
                        line_head.setVisibility(View.GONE);
                    }
                }
                if (scrollY == 0) {
                    head_rela.setBackgroundColor(Color.TRANSPARENT);
                    top_img.setVisibility(View.INVISIBLE);
                }
            }
        });
        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The target screen is chosen by typeid. Example: "9" opens
                // HouseShopDetailActivity and "2" opens another copy of this activity for that id.
                // A typeid outside the listed values opens nothing.
                String typeid = homeHouseAdapter.getItem(position).getTypeid();
                Bundle bundle = new Bundle();
                bundle.putInt("id", homeHouseAdapter.getItem(position).getId());
                if ("1".equals(typeid) || "2".equals(typeid) || "3".equals(typeid)) {
                    Forward.forward(HouseDetailActivity.this, bundle, HouseDetailActivity.class);
                } else if ("4".equals(typeid)) {
                    Forward.forward(HouseDetailActivity.this, bundle, HouseSendDetailActivity.class);
                } else if ("5".equals(typeid) || "9".equals(typeid) || "6".equals(typeid) || "10".equals(typeid)) {
                    Forward.forward(HouseDetailActivity.this, bundle, HouseShopDetailActivity.class);
                } else if ("7".equals(typeid) || "8".equals(typeid)) {
                    Forward.forward(HouseDetailActivity.this, bundle, HouseRentDetailActivity.class);
                }
            }
        });
        btn_switch_dir.setColorSchemeColors(context.getResources().getColor(R.color.theme_color));



        btn_switch_dir.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // A refresh adds the current token when logged in and otherwise reuses map as it
                // stands. The id put in by initData stays, so the same listing is reloaded.
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", SPStorage.getCurrentToken() + "");
                }
                getPresenter().getHouseDetail(map);
            }
        });
        adviserRecy.setLayoutManager(new LinearLayoutManager(context));
        adviserAdapter = new AdviserAdapter(context);
        adviserAdapter.setCheckInterface(this);
        adviserRecy.setAdapter(adviserAdapter);


    }

    @Override
    public void initData() {
        // The token is added only when the logged-in check passes, so a logged-out request carries
        // just the id.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
        map.put("id", id + "");
        getPresenter().getHouseDetail(map);
        // Shown while the detail loads. onHouseDetail and onError both hide it again.
        parentview.setVisibility(View.VISIBLE);
        // This local map shadows the field, so the recommendation request is built from an empty
        // map serialized to JSON and the detail parameters stay untouched.
        Map<String, String> map = new HashMap<>();
        getPresenter().getHouseList(GsonUtil.GsonString(map));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes the token after returning, for example from LoginActivity, so the next swipe
        // refresh sends it. The token is only ever added to map here, never removed.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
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
    public void onError(Throwable throwable) {
        // Stops the refresh spinner and hides the loading view before tokenit receives the error
        // message, so a failed load leaves no spinner running.
        btn_switch_dir.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(throwable.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onHouseDetail(HouseDetailBean s) {
        // Both buffers are emptied so that this response replaces, rather than extends, the
        // address and coordinates.
        address.setLength(0);
        Latlon.setLength(0);
        this.houseDetailBean = s;
        parentview.setVisibility(View.GONE);
        btn_switch_dir.setRefreshing(false);
        TextUtils.SetText(houseTitle, s.getProductname());
        // The commission line is first set from getCommission. A later "佣金" detail in the loop
        // overwrites it.
        if (StringUtils.isNotEmpty(s.getCommission())) {
            TextUtils.SetText(house_yong, "佣：" + s.getCommission());
        }
        GlideUtil.into(context, s.getMapimg(), latlonImg, R.mipmap.empty_photo);
        List<HouseTypeVo> houseTypeVoList = new ArrayList<>();
        // Each recognized title fills one target and unknown titles are skipped. A repeated text
        // title leaves the last value shown, but repeated "地址" or "经纬度" entries are concatenated
        // in their buffers.
        for (int i = 0, p = s.getProduct_details().size(); i < p; i++) {
            if ("区域".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAddress, StringUtils.StringArea(s.getProduct_details().get(i).getDetail()));
            } else if ("地址".equals(s.getProduct_details().get(i).getTitle())) {
                address.append(s.getProduct_details().get(i).getDetail());
                TextUtils.SetText(houseDetailaddress, "地址：" + StringUtils.StringArea(s.getProduct_details().get(i).getDetail()));
            } else if ("经纬度".equals(s.getProduct_details().get(i).getTitle())) {
                Latlon.append(s.getProduct_details().get(i).getDetail());
            } else if ("开盘时间".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseTime, "开盘：" + TimeUtils.stampToDate_(s.getProduct_details().get(i).getDetail()));
            } else if ("佣金".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(house_yong, "佣：" + s.getProduct_details().get(i).getDetail());
            } else if ("户型".equals(s.getProduct_details().get(i).getTitle())) {
                // Each "户型" detail holds JSON for one floor plan. Entries that parse to null are
                // dropped, and the collected list replaces the adapter content after the loop.
                HouseTypeVo houseTypeVo = GsonUtil.GsonToBean(s.getProduct_details().get(i).getDetail(), HouseTypeVo.class);
                if (houseTypeVo != null) {
                    houseTypeVoList.add(houseTypeVo);
                }
            } else if ("售楼处电话".equals(s.getProduct_details().get(i).getTitle())) {
                phone = s.getProduct_details().get(i).getDetail();
            } else if ("楼盘规则".equals(s.getProduct_details().get(i).getTitle())) {
                // Rule text arrives as a JSON object inside the detail. A null parse leaves the
                // three rule views as they were, and this local map shadows the request field.
                Map<String, String> map = GsonUtil.GsonToMaps(s.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetText(house_look, map.get("带看规则"));
                    TextUtils.SetText(house_selling, map.get("楼盘卖点"));
                    TextUtils.SetText(house_commission, map.get("结佣规则"));
                }
            } else if ("均价".equals(s.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(housePrice, "均价" + StringUtils.StringWan(s.getProduct_details().get(i).getDetail()) + "元/平");
            }
        }
        apartmentAdapter.clear();
        apartmentAdapter.addAll(houseTypeVoList);
        // Example: 5 files shows the first image and the text "共5张". With no files, the header
        // image and count keep their earlier content.
        if (s.getFiles().size() > 0) {
            GlideUtil.into(context, s.getFiles().get(0).getFilepath(), house_img, R.mipmap.empty_photo);
            TextUtils.SetText(houseNumber, "共" + s.getFiles().size() + "张");
        }
        dynamicListAdapter.clear();
        dynamicListAdapter.addAll(s.getDynamics());
        newHouseCommnetAdapter.clear();
        newHouseCommnetAdapter.addAll(s.getComments());
        stringList.clear();
        // stringList is rebuilt from the same files, so the image viewer and sharing use the
        // newest listing images.
        for (int i = 0, p = s.getFiles().size(); i < p; i++) {
            stringList.add(s.getFiles().get(i).getFilepath());
        }
        // Only the string "1" counts as collected. Any other value, including null, resets the
        // state to 0 and shows the normal icon.
        if ("1".equals(s.getIslike())) {
            colletionStatus = 1;
            collection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_shoucang_checked, 0, 0, 0);
        } else {
            colletionStatus = 0;
            collection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_shoucang_normal, 0, 0, 0);
        }
        adviserAdapter.clear();
        adviserAdapter.addAll(s.getConsultants());
        // The adviser_tv link is hidden below three consultants. Example: 2 consultants gives GONE
        // and 3 gives VISIBLE.
        if (adviserAdapter.getCount() < 3) {
            adviserTv.setVisibility(View.GONE);
        } else {
            adviserTv.setVisibility(View.VISIBLE);
        }
        // The report button and commission line are shown only when all four checks hold: logged
        // in, iscommission is "1", the stored user name is not "1" and the member role id is not
        // "1". Any other combination, or an empty iscommission, hides both.
        if (StringUtils.isNotEmpty(s.getIscommission())) {
            if (SPStorage.getIsFirstUse() && "1".equals(s.getIscommission())&&
             !"1".equals(SPStorage.getCurrentUserName()) && !"1".equals(houseDetailBean.getMember().getRoleid()+"")){
                initiateTv.setVisibility(View.VISIBLE);
                house_yong.setVisibility(View.VISIBLE);
            }else{
                initiateTv.setVisibility(View.GONE);
                house_yong.setVisibility(View.GONE);
            }
        }else{
            initiateTv.setVisibility(View.GONE);
            house_yong.setVisibility(View.GONE);
        }
    }

    @Override
    public void onGetSearch(HouseListBean s) {
        // Replaces the recommendation list with the data from the presenter's house list answer.
        homeHouseAdapter.clear();
        homeHouseAdapter.addAll(s.getData());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result to UMShareAPI so that the share dialog's listener gets the platform's
        // outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess() {
        // Only a collection answer (type 1) is handled. The new state is the opposite of
        // colletionStatus before the request. Example: status 0 gives the collected toast, status
        // 1 and the checked icon.
        if (type == 1) {
            parentview.setVisibility(View.GONE);
            if (colletionStatus == 0) {
                toast("收藏成功");
                colletionStatus = 1;
                collection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_shoucang_checked, 0, 0, 0);
            } else {
                toast("取消收藏成功");
                colletionStatus = 0;
                collection.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.detailspage_icon_shoucang_normal, 0, 0, 0);
            }
        }
    }




    @OnClick({R.id.phone_text, R.id.house_img, R.id.comment_tv, R.id.black, R.id.detail_tv, R.id.house_share,
            R.id.house_news, R.id.top_img, R.id.detail_icon, R.id.dycim_icon, R.id.type_icon, R.id.comment_icon,
            R.id.add_comment, R.id.latlon_img, R.id.dycim_tv, R.id.type_tv, R.id.collection, R.id.initiate_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phone_text:
                ResPer(phone);
                break;
            case R.id.house_img:
                Intent intent = new Intent(HouseDetailActivity.this, ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.comment_tv:
                // Each tab scrolls to 300 px above its section's top, so the section lands below
                // the top edge of the viewport. The tab tapped turns to the theme color and the
                // other three are greyed.
                soll.scrollTo(0, property_comment.getTop() - 300);
                commentTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                detailTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                dycimTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                typeTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                break;
            case R.id.black:
                finish();
                break;
            case R.id.detail_tv:
                soll.scrollTo(0, house_img.getTop());
                detailTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                dycimTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                typeTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                commentTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));

                break;
            case R.id.house_share:
                showShareDialog();
                break;
            case R.id.house_news:
                Forward.forward(this, NewsActivity.class);
                break;
            case R.id.top_img:
                soll.scrollTo(0, 0);
                break;
            case R.id.detail_icon:
                soll.scrollTo(0, house_img.getTop());
                break;
            case R.id.dycim_icon:
                soll.scrollTo(0, property_dycim.getTop() - 300);
                break;
            case R.id.type_icon:
                soll.scrollTo(0, main_force.getTop() - 300);
                break;
            case R.id.comment_icon:
                soll.scrollTo(0, property_comment.getTop() - 300);
                break;
            case R.id.add_comment:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("id", id);
                Forward.forward(HouseDetailActivity.this, bundle1, CommentActivity.class);
                break;
            case R.id.latlon_img:
                // Opens the map only after a detail supplied "经纬度" coordinates. The address buffer
                // goes along as it stands, even when it is empty.
                if (StringUtils.isNotEmpty(Latlon)) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("latlon", Latlon.toString());
                    bundle2.putString("address", address.toString());
                    Forward.forward(HouseDetailActivity.this, bundle2, HouseMapActivity.class);
                }
                break;
            case R.id.dycim_tv:
                soll.scrollTo(0, property_dycim.getTop() - 300);
                dycimTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                detailTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                typeTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                commentTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                break;
            case R.id.type_tv:
                soll.scrollTo(0, main_force.getTop() - 300);
                typeTv.setTextColor(context.getResources().getColor(R.color.theme_color));
                detailTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                dycimTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                commentTv.setTextColor(context.getResources().getColor(R.color.colorTextG2));
                break;
            case R.id.collection:
                // A logged-in tap sets type to 1 and shows the loading view until onSuccess or
                // onError hides it. A logged-out tap opens LoginActivity instead.
                if (SPStorage.getIsFirstUse()) {
                    type = 1;
                    Map<String, String> map = new HashMap<>();
                    map.put("token", SPStorage.getCurrentToken() + "");
                    map.put("productid", id + "");
                    map.put("type", "1");
                    getPresenter().getCollection(map);
                    parentview.setVisibility(View.VISIBLE);
                } else {
                    Forward.forward(this, LoginActivity.class);
                }
                break;
            case R.id.initiate_tv:
                // The report screen gets the title text currently shown and the listing id. A
                // logged-out tap opens LoginActivity instead.
                if (SPStorage.getIsFirstUse()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("name", houseTitle.getText().toString());
                    bundle.putInt("id", id);
                    Forward.forward(this, bundle, AddNewspaperActivity.class);
                } else {
                    Forward.forward(this, LoginActivity.class);
                }
        }
    }

    /**
     * Start of the call chain: the CALL_PHONE permission is requested first, sq shows the confirm
     * dialog only once it is granted, and a denial shows the refused permission names in a toast.
     */
    private void ResPer(String phone) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        sq(phone);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void sq(final String phone) {
        // Only a true answer from the dialog places the call; false closes the dialog without
        // dialing.
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "是否拨打电话？", new CustomAlertDDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(Boolean text) {
                if (text) {
                    CallPhone(phone);
                }
            }
        });
        customAlertDDialog.show();
    }


    /**
     * ACTION_CALL dials straight away without a dialer screen, which is why ResPer must obtain
     * CALL_PHONE before this is reached.
     */
    private void CallPhone(String phone) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }

    @OnClick(R.id.adviser_tv)
    public void onViewClicked() {
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Forward.forward(this, bundle, AdviserActivity.class);
    }

    @Override
    public void photo(HouseDetailBean.MemberBean memberBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("bean", memberBean);
        Forward.forward(HouseDetailActivity.this, bundle, AdviserDetailActivity.class);
    }

    @Override
    public void phone(String phone) {
        ResPer(phone);
    }

    @Override
    public void wwchat(String weixin) {
        this.wechat = weixin;
        if (StringUtils.isNotEmpty(weixin)) {
            CustomCodeDialog customCodeDialog = new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                @Override
                public void onDialogButtonClick(String text) {
                    // The dialog's text argument is ignored; any button callback starts the
                    // storage permission request.
                    UpCode();
                }
            }, weixin);
            customCodeDialog.show();
        }else{
            ShowToast.showToast(context,"该用户暂未绑定微信二维码");
        }
    }

    private void UpCode() {
        // Both storage permissions must be granted before the download thread starts. A denial
        // only shows a toast.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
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

    // Downloads the WeChat QR code image into DCIM/Crop and adds it to the gallery.
    private class downloadApkThread extends Thread {

        public void run() {
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                // Nothing happens when external storage is not mounted: no file is written and no
                // toast message is sent.
                if (Environment.getExternalStorageState().equals(
                        Environment.MEDIA_MOUNTED)) {
                    String sdpath = Environment.getExternalStorageDirectory() + "/";
                    String mSavePath = sdpath + "DCIM/" + "Crop/";
                    // The current time in milliseconds keeps each saved file name distinct across
                    // repeated saves.
                    String filename = "house"+ System.currentTimeMillis() + ".png";
                    // A malformed wechat value throws MalformedURLException, which sends message
                    // 2.
                    URL url = new URL(wechat);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.connect();
                    conn.getContentLength();

                    is = conn.getInputStream();

                    File file = new File(mSavePath);
                    if (!file.exists()) {
                        file.mkdir();
                    }
                    File apkFile = new File(mSavePath, filename);
                    fos = new FileOutputStream(apkFile);
                    // The stream is copied in 1024-byte chunks until read returns -1. Example:
                    // 2500 bytes arrive as 1024, 1024 and 452, then -1 sends message 1. The
                    // success toast is posted before the gallery insert below.
                    byte buf[] = new byte[1024];
                    do {
                        int numread = is.read(buf);
                        if (numread <= 0) {
                            mHandler.sendEmptyMessage(1);
                            break;
                        }
                        fos.write(buf, 0, numread);
                    } while (true);

                    fos.close();
                    is.close();
                    try {
                        // Adds the saved file to the media store's image gallery. A
                        // FileNotFoundException is only printed, since success was already
                        // reported.
                        MediaStore.Images.Media.insertImage(context.getContentResolver(),
                                apkFile.getAbsolutePath(), filename, null);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }

                    // A scan broadcast for the file URI so that the new image shows up in gallery
                    // apps.
                    context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.parse("file://" + mSavePath + filename)));
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);

            } catch (IOException e) {
                e.printStackTrace();
                mHandler.sendEmptyMessage(2);

            } finally {
                // Streams are closed again here so they are released on every path. The empty
                // catches keep a close error from replacing the result already reported.
                try {
                    if (fos != null) {
                        fos.close();
                    }
                } catch (IOException ignored) {
                }
                try {
                    if (is != null) {
                        is.close();
                    }
                } catch (IOException ignored) {
                }
                // Releases the connection after success, failure or an unmounted card.
                if (conn != null) {
                    conn.disconnect();
                }
            }
        }
    }

    private void showShareDialog() {
        // Sharing does nothing until the first detail has loaded, since the title and type id come
        // from houseDetailBean.
        if (houseDetailBean == null) {
            return;
        }
        ShareDialog shareDialog = new ShareDialog(context, this);
        // The share link is built from the listing id and the bean's type id, with the product
        // name as the title.
        shareDialog.setShareUrl("http://share.example/api/h5/pages/new_house_detail.html?id=" + id +
                "&share=1&sharetype=" + houseDetailBean.getTypeid()).setContent("我刚发布了一个新房源，速来分销合作！").setTitle(houseDetailBean.getProductname());
        // The first listing image is attached when there is one; otherwise the dialog is shown
        // without an image.
        if (!stringList.isEmpty()) {
            shareDialog.setImage(stringList.get(0));
        }
        shareDialog.setOnShateListener(new ShareDialog.onShateListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onSuccessful(SHARE_MEDIA platform) {
                // Share results reach this listener only because onActivityResult forwards them to
                // UMShareAPI.
                ToastUtils.showToast(context.getApplicationContext(), "分享成功");
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable throwable) {
                // Shows the platform's error message as given, without added text.
                ToastUtils.showToast(context.getApplicationContext(), throwable.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                ToastUtils.showToast(context.getApplicationContext(), "取消了");
            }
        });
        shareDialog.showShareDialog();
    }
}
