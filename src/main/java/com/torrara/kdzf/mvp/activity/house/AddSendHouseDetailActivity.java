/*
 * Form screen for publishing a new second-hand house listing or editing an existing one; the
 * intent's "id" extra picks the mode, with 0 meaning new. initUI and initData set up the form for
 * the current user and listing type, parse the area list on a background thread, and ask the
 * presenter for the tag list and, when editing, the stored listing. The presenter answers through
 * the IAddHouseView callbacks, which fill the tags, the form fields and the existing photos; the
 * shared houseTags and tagAdapter fields let the tag selection be restored whichever of the two
 * answers arrives first. On submit, SetData checks the fields in a fixed order, packs them into
 * titled Product_detail entries serialized as JSON, and sends them with the chosen photos. The
 * parentview overlay and the disabled submit button mark each pending request, and a new listing
 * by a user whose name is not "1" is followed by a share dialog whose success is reported back
 * before the screen closes.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lorbenex.shop.common.bean.AreaBean;
import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.dialog.CustomAlertHouseDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GetJsonDataUtil;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.dialog.ShareDialog;
import com.torrara.kdzf.mvp.activity.mine.MarginActivity;
import com.torrara.kdzf.mvp.adapter.house.HouseImgAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.Product_detail;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.home.AddHousePresenter;
import com.torrara.kdzf.mvp.view.home.IAddHouseView;
import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterChildAreasEntity;
import com.torrara.kdzf.screen.base.FilterEntity;
import com.torrara.kdzf.util.EditTextJudgeNumberWatcher;
import com.torrara.kdzf.util.TagUtil;
import com.torrara.kdzf.util.TextUtil;
import com.torrara.kdzf.util.TimeUtil;
import com.king.base.util.ToastUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Acts as the view the AddHousePresenter reports to and as the touch listener for the three
 * multiline text fields, so a presenter callback is the only place where a request's overlay is
 * hidden again.
 */
public class AddSendHouseDetailActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView, View.OnTouchListener {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_title)
    EditText houseTitle;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;
    @BindView(R.id.house_commission)
    TextView houseCommission;
    @BindView(R.id.com_source)
    TextView comSource;
    @BindView(R.id.house_atea)
    TextView houseAtea;
    @BindView(R.id.house_year)
    TextView houseYear;
    @BindView(R.id.house_hu)
    TextView houseHu;
    @BindView(R.id.house_area)
    EditText houseArea;
    @BindView(R.id.house_hao)
    EditText houseHao;
    @BindView(R.id.house_price)
    EditText housePrice;
    @BindView(R.id.house_decorate)
    TextView houseDecorate;
    @BindView(R.id.house_storey)
    EditText houseStorey;
    @BindView(R.id.house_allstorey)
    EditText houseAllstorey;
    @BindView(R.id.house_direction)
    TextView houseDirection;
    @BindView(R.id.house_lift)
    TextView houseLift;
    @BindView(R.id.house_supply)
    TextView houseSupply;
    @BindView(R.id.house_time)
    EditText houseTime;
    @BindView(R.id.take_look)
    EditText takeLook;
    @BindView(R.id.house_describe)
    EditText houseDescribe;
    @BindView(R.id.house_ambitus)
    EditText houseAmbitus;
    @BindView(R.id.house_unob)
    EditText houseUnob;
    @BindView(R.id.house_username)
    EditText houseUsername;
    @BindView(R.id.house_men)
    TextView houseMen;
    @BindView(R.id.house_women)
    TextView houseWomen;
    @BindView(R.id.house_phone)
    EditText housePhone;
    /**
     * Tag chooser whose selected positions are indexes into houseCharBeanList, not tag ids;
     * SetData and onHouseDetail convert between the two.
     */
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    /**
     * Submit button; SetData disables it before calling getAdd, and only onAddHouse(DataBean) or
     * onError enable it again.
     */
    @BindView(R.id.house_btn)
    TextView houseBtn;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.myrecy_img)
    MyRecycleView myrecy_img;
    @BindView(R.id.rela_distribution)
    RelativeLayout relaDistribution;
    @BindView(R.id.marketing_line)
    LinearLayout marketing_line;
    @BindView(R.id.housebook_line)
    LinearLayout housebookLine;
    @BindView(R.id.housebook_img)
    ImageView housebookImg;
    @BindView(R.id.customer_source)
    TextView customerSource;
    @BindView(R.id.house_class)
    TextView houseClass;
    @BindView(R.id.com_proportion)
    LinearLayout comProportion;
    @BindView(R.id.commission_tv)
    TextView commission_tv;
    @BindView(R.id.line_class)
    LinearLayout line_class;
    @BindView(R.id.house_imgsize)
    TextView house_imgsize;
    /**
     * Full-screen overlay shown while any presenter request is in flight; each success callback or
     * onError hides it.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;


    private int distributionStatus = 1;//分销状态  1 正常  2 禁用
    /**
     * Provinces built by initJsonDataNew on the background thread; the area picker reads it only
     * after isLoaded is set.
     */
    private ArrayList<AreaBean> areaBeanArrayList = new ArrayList<>();//省
    /**
     * City names for each province, in the same order as areaBeanArrayList, so index n here
     * belongs to province n there.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();//市

    /**
     * Becomes true only through mHandler once the area data is parsed; until then taps on the area
     * field do nothing.
     */
    private boolean isLoaded = false;
    /**
     * Background thread that runs initJsonDataNew so reading and parsing the asset file does not
     * block the UI thread.
     */
    private Thread thread;
    /**
     * Value returned by the community picker or read from the stored listing, and sent under the
     * "经纬度" detail title.
     */
    private String address = "";
    /**
     * Shows the listing's existing server images when editing; its delete callback removes one
     * through the presenter.
     */
    HouseImgAdapter moreAdapter;

    /**
     * Contact gender code, "1" or "2", switched by the two radio-like text views and stored in the
     * "个人信息" JSON.
     */
    private String sex = "1";

    /**
     * Listing id from the intent; 0 means a new listing, and any other value turns every submit
     * into an edit that carries this id.
     */
    private int ProductId = 0;
    //标签
    TagAdapter tagAdapter;
    /**
     * Tag beans in the order shown by the flow layout; replaced by onAddHouse(List) and used to
     * map positions to ids and back.
     */
    List<HouseCharBean> houseCharBeanList;
    /**
     * Detail entries rebuilt from scratch on every submit and sent as one JSON string.
     */
    private List<Product_detail> product_details;
    //房源类型
    private int type = 0;

    /**
     * Local paths of the chosen house photos, at most nine; passed to getAdd with the form and
     * also used as the picker's preselection.
     */
    private ArrayList<String> stringList;
    /**
     * Local path of the chosen deed photo; it is uploaded as soon as it is picked, not at submit
     * time.
     */
    private ArrayList<String> houseBookList;

    /**
     * First path or URL returned by the deed upload; required at submit for user "1" and sent as
     * "roomimg".
     */
    private String houseString;

    /**
     * Comma-separated tag ids from the stored listing, kept so onAddHouse(List) can select them if
     * the tag list arrives after the detail.
     */
    private String houseTags = "";

    @Override
    public int getRootViewId() {
        return R.layout.addsend_house_activity;
    }


    /**
     * Runs on the main thread, so the background parse can report completion without touching
     * isLoaded from another thread; message 1 is its only handled code.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void initUI() {
        // Listing type from the intent; 3 shows the extra house-class row, makes that field
        // required and is sent as typeid 4.
        type = getIntent().getIntExtra("type", 0);
        ProductId = getIntent().getIntExtra("id", 0);
        if (type == 3) {
            line_class.setVisibility(View.VISIBLE);
        } else {
            line_class.setVisibility(View.GONE);
        }
        stringList = new ArrayList<>();
        houseBookList = new ArrayList<>();
        houseCharBeanList = new ArrayList<>();
        product_details = new ArrayList<>();
        // The title reflects whether a listing id was passed in, that is whether this is a new
        // listing or an edit.
        if (ProductId == 0) {
            title.setText("发布二手房源");
        } else {
            title.setText("编辑二手房源");
        }
        black.setVisibility(View.VISIBLE);
        // Area parsing is started before the rest of setup and finishes on its own, signalling
        // through mHandler.
        thread = new Thread(new Runnable() {

            @Override
            public void run() {
                initJsonDataNew();
            }
        });
        thread.start();
        // A user whose current name is "1" gets the distribution switch and the deed upload row
        // and loses the commission-proportion row; every other user gets the reverse.
        if ("1".equals(SPStorage.getCurrentUserName())) {
            relaDistribution.setVisibility(View.VISIBLE);
            commission_tv.setText("付佣比例");
            comProportion.setVisibility(View.GONE);
            housebookLine.setVisibility(View.VISIBLE);
        } else {
            relaDistribution.setVisibility(View.GONE);
            commission_tv.setText("佣金");
            comProportion.setVisibility(View.VISIBLE);
            housebookLine.setVisibility(View.GONE);
        }
        // Three photos per row; nested scrolling is turned off so the grid moves with the outer
        // page instead of scrolling by itself.
        myrecy_img.setLayoutManager(new GridLayoutManager(context, 3));
        myrecy_img.setNestedScrollingEnabled(false);

        moreAdapter = new HouseImgAdapter(this);
        myrecy_img.setAdapter(moreAdapter);
        // Tapping delete on a stored image sends its server id and adapter position; onDelete
        // receives the position back and removes that cell.
        moreAdapter.SetCheck(new HouseImgAdapter.CheckInterface() {
            @Override
            public void checkGroup(int id, int potion) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id + "");
                getPresenter().getDeleteImg(map, potion);
                parentview.setVisibility(View.VISIBLE);
            }
        });


        // Both numeric fields are watched because SetData later parses them with Double.valueOf
        // for the unit price.
        houseArea.addTextChangedListener(new EditTextJudgeNumberWatcher(houseArea));
        housePrice.addTextChangedListener(new EditTextJudgeNumberWatcher(housePrice));
    }

    @Override
    public void initData() {
        // Type "4" asks the presenter for the tag list; the answer arrives in onAddHouse(List).
        Map<String, String> map = new HashMap<>();
        map.put("type", "4");
        getPresenter().getHouseChar(map);
        // Only an edit loads the stored listing, which then fills the form in onHouseDetail.
        if (ProductId != 0) {
            Map<String, String> map1 = new HashMap<>();
            // The token is attached to the detail request only when SPStorage.getIsFirstUse() is
            // true.
            if (SPStorage.getIsFirstUse()) {
                map1.put("token", SPStorage.getCurrentToken() + "");
            }
            map1.put("id", ProductId + "");
            getPresenter().getHouseDetail(map1);
        }
        // The overlay stays up until onAddHouse(List) hides it for a new listing, or onHouseDetail
        // hides it for an edit.
        parentview.setVisibility(View.VISIBLE);
    }


    @NonNull
    @Override
    public AddHousePresenter createPresenter() {
        return new AddHousePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    /**
     * While one of the three multiline fields can still scroll, the parent is told not to
     * intercept, so a drag scrolls the text instead of the page; the hold is released on
     * ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.house_describe && canVerticalScroll(houseDescribe)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (view.getId() == R.id.house_ambitus && canVerticalScroll(houseAmbitus)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        } else if (view.getId() == R.id.house_unob && canVerticalScroll(houseUnob)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        // Returning false lets the EditText still handle the event itself, for cursor placement
        // and its own scrolling.
        return false;
    }

    //开始判断是否需要滑动
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // A zero difference means the text exactly fills the view, so there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Example: content 300 px high, view 200 px with 10 px padding top and bottom gives an
        // extent of 180 and a difference of 120, so scrollY 0 returns true. If the content is only
        // 100 px high the difference is -80, and scrollY 0 returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onError(Throwable e) {
        // Re-enables submit and clears the overlay so the user can retry, then passes the message
        // to the inherited tokenit.
        houseBtn.setEnabled(true);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }


    /**
     * The argument serves both as the image-selector request code and as the mode switch: 2 picks
     * the single deed photo, anything else, 5002 in practice, picks up to nine house photos.
     */
    private void ResPer(final int type) {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(), new AcpListener() {
            @Override
            public void onGranted() {
                MultiImageSelector selector = MultiImageSelector.create();
                selector.showCamera(true);
                selector.single();
                // Passing the current list as origin shows the earlier choices as preselected, and
                // onActivityResult then replaces the whole list with the new result.
                if (type == 2) {
                    selector.count(1);
                    selector.origin(houseBookList);
                } else {
                    selector.count(9);
                    selector.origin(stringList);
                }
                selector.multi();
                // The request code comes back in onActivityResult, which routes 2 and 5002 to
                // different lists.
                selector.start(AddSendHouseDetailActivity.this, type);
            }

            @Override
            public void onDenied(List<String> permissions) {
                // On refusal only a toast listing the denied permissions is shown, and no picker
                // opens.
                ShowToast.showToast(context, permissions.toString() + "权限拒绝");
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed to the share SDK first so the share dialog's flows finish even when
        // the result is not one of the codes below.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // With no result intent, a cancelled pick for example, no field changes.
        if (data != null) {
            // Result of the community picker opened with request code 1: the name is shown and its
            // address is kept for submit.
            if (requestCode == 1) {
                houseName.setText(data.getStringExtra("name"));
                address = data.getStringExtra("address");

            }
            // House photos: the list is replaced, the first path becomes the cover preview and the
            // count is shown; an empty result leaves the old preview in place.
            if (requestCode == 5002) {
                stringList.clear();
                // Get the result list of select image paths
                stringList.addAll(data.getStringArrayListExtra("select_result"));
                if (stringList.size() > 0) {
                    Glide.with(context).load(new File(stringList.get(0))).into(houseImg);
                    house_imgsize.setText(stringList.size() + "");
                }
            }
            // Deed photo: it is uploaded at once and the overlay is shown until onUpImg stores the
            // returned value in houseString.
            if (requestCode == 2) {
                houseBookList.clear();
                // Get the result list of select image paths
                houseBookList.addAll(data.getStringArrayListExtra("select_result"));
                getPresenter().getUpImg(houseBookList);
                parentview.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //打开键盘不遮挡布局
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // Binding must happen before the listeners below, which use the bound multiline fields.
        ButterKnife.bind(this);
        houseDescribe.setOnTouchListener(this);
        houseAmbitus.setOnTouchListener(this);
        houseUnob.setOnTouchListener(this);
    }

    @OnClick({R.id.black, R.id.house_atea, R.id.house_name, R.id.house_hu, R.id.house_year, R.id.house_class,
            R.id.house_lift, R.id.house_decorate, R.id.distribution_img, R.id.house_commission, R.id.com_source,
            R.id.customer_source, R.id.house_img, R.id.service_protocol, R.id.private_protocol, R.id.house_btn,
            R.id.house_direction, R.id.house_supply, R.id.housebook_img, R.id.house_men, R.id.house_women})
    public void onViewClicked(View view) {
        // Every picker branch hides the keyboard first so the picker dialog is not covered.
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.house_atea://所在区域
                hideInputMethod(houseName);
                // Taps on the area field are ignored until the background parse has filled the
                // province and city lists.
                if (isLoaded)
                    TimeUtils.TimeAre(houseAtea, context, areaBeanArrayList, options2Items);
                break;
            case R.id.house_name://小区名称
                hideInputMethod(houseName);
                // Request code 1 routes the picked community back to onActivityResult.
                Forward.forwardForSesult(this, VillageActivity.class, 1);
                break;
            case R.id.house_year://年代
                hideInputMethod(houseName);
                TimeUtils.Time(houseYear, context);
                break;
            case R.id.house_class://房源类型
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseClass, context, R.array.house_class);
                break;
            case R.id.house_hu://户型
                hideInputMethod(houseName);
                TimeUtils.TimeYear(houseHu, context);
                break;
            case R.id.house_direction://朝向
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDirection, context, R.array.direction);
                break;
            case R.id.house_lift://电梯
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseLift, context, R.array.lift);
                break;
            case R.id.house_supply://供暖
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseSupply, context, R.array.lift);
                break;
            case R.id.house_decorate://装修
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDecorate, context, R.array.decorate);
                break;
            case R.id.distribution_img://分销
                // Toggles between 1, on, and 2, off; when off, the marketing row is hidden and
                // SetData skips the commission checks and fields.
                if (distributionStatus == 2) {
                    distributionImg.setImageResource(R.mipmap.barrage_slider_on);
                    distributionStatus = 1;
                    marketing_line.setVisibility(View.VISIBLE);
                } else {
                    distributionImg.setImageResource(R.mipmap.barrage_slider_off);
                    distributionStatus = 2;
                    marketing_line.setVisibility(View.GONE);
                }
                break;
            case R.id.house_commission://成交佣金
                hideInputMethod(houseName);
                TextUtil.ComProportion(1, houseCommission, context);
                break;
            case R.id.com_source://付佣来源
                hideInputMethod(houseName);
                TimeUtils.TimeHour(comSource, context, R.array.com_source);
                break;
            case R.id.customer_source://客源报备
                hideInputMethod(houseName);
                TimeUtils.TimeHour(customerSource, context, R.array.commission_send);
                break;
            case R.id.house_img://房源图片
                ResPer(5002);
                break;
            case R.id.service_protocol://服务协议
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.house.example/api//kd_h5/pages/protocol/service-protocol.html");
                bundle.putString("title", "安居服务协议");
                Forward.forward(this, bundle, HouseProtocolActivity.class);
                break;
            case R.id.private_protocol://隐私政策
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://app.house.example/api//kd_h5/pages/protocol/private-protocol.html");
                bundle1.putString("title", "安居隐私权政策");
                Forward.forward(this, bundle1, HouseProtocolActivity.class);
                break;
            case R.id.house_btn://发布房源
                // The click goes on only when TimeUtil.isFastClick() returns true, so repeated
                // taps do not send duplicate submissions.
                if (TimeUtil.isFastClick()) {
                    // Only new listings by users other than "1" pass through a dialog; edits and
                    // user "1" go straight to SetData.
                    if (ProductId == 0) {
                        if (!"1".equals(SPStorage.getCurrentUserName())) {
                            // Level "2" users see a notice whose button submits, and the button
                            // status is not checked; other levels get a dialog that leads to
                            // MarginActivity and submit nothing.
                            if ("2".equals(SPStorage.getCurrentLevel())) {
                                CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "转发该房源至经纪人微信群聊后即可成功发布（提高开单率哦）", new CustomAlertDDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Boolean status) {
                                        try {
                                            SetData();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                customAlertDDialog.show();
                            } else {
                                CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources().getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Boolean status) {
                                        Forward.forward(AddSendHouseDetailActivity.this, MarginActivity.class);
                                    }
                                });
                                customAlertDDialog.show();
                            }
                        } else {
                            try {
                                SetData();
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        try {
                            SetData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.housebook_img://房产证
                // Request code 2 marks the pick as the single deed photo.
                ResPer(2);
                break;
            // The two options act as a radio pair: one shows the check icon, the other the empty
            // circle, and sex records the choice.
            case R.id.house_men:
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                sex = "1";
                break;
            case R.id.house_women:
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                sex = "2";
                break;
        }
    }

    /**
     * Any view in the window supplies the token the keyboard service needs, so callers pass
     * houseName whichever field had focus; clearing focus keeps the keyboard from coming back.
     */
    public void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        v.clearFocus();
    }

    private void SetData() throws ParseException {
        // Selected entries are positions in the flow layout, which match indexes into
        // houseCharBeanList.
        Set<Integer> integerList = id_flowlayout.getSelectedList();
        StringBuffer stringBuffer = new StringBuffer();
        int count = houseCharBeanList.size();
        // Walking the bean list in order gives ids in display order whatever order the set has;
        // with ids 7, 3 and 9 and positions {2, 0} selected, the buffer becomes "7,9,".
        for (int i = 0; i < count; i++) {
            for (Integer j : integerList) {
                if (j == i) {
                    stringBuffer.append(houseCharBeanList.get(i).getId() + ",");
                }
            }
        }
        // Checks run top to bottom and only the first failure is shown as a toast; nothing is sent
        // until every check passes.
        if (!StringUtils.isNotEmpty(houseName.getText().toString())) {
            ShowToast.showToast(context, "请填写小区名称");
        } else if (!StringUtils.isNotEmpty(houseTitle.getText())) {
            ShowToast.showToast(context, "请填写标题信息");
        } else if (!StringUtils.isNotEmpty(houseHu.getText())) {
            ShowToast.showToast(context, "请选择户型信息");
        } else if (!StringUtils.isNotEmpty(houseArea.getText())) {
            ShowToast.showToast(context, "请填写建筑面积");
        } else if (!StringUtils.isNotEmpty(houseStorey.getText())) {
            ShowToast.showToast(context, "请填写楼层信息");
        } else if (!StringUtils.isNotEmpty(houseAllstorey.getText()) || (Integer.valueOf(houseAllstorey.getText().toString()) < Integer.valueOf(houseStorey.getText().toString()))) {
            ShowToast.showToast(context, "请填写正确的楼层信息");
        } else if (!StringUtils.isNotEmpty(houseDirection.getText())) {
            ShowToast.showToast(context, "请选择房屋朝向");
        } else if (!StringUtils.isNotEmpty(housePrice.getText().toString())) {
            ShowToast.showToast(context, "价格不能为空");
        } else if (!StringUtils.isNotEmpty(houseDecorate.getText().toString())) {
            ShowToast.showToast(context, "请选择装修类型");
        } else if (!StringUtils.isNotEmpty(houseAtea.getText().toString())) {
            ShowToast.showToast(context, "区域不能为空");
        } else if (type == 3 && !StringUtils.isNotEmpty(houseClass.getText().toString())) {
            ShowToast.showToast(context, "房源类型不能为空");
        } else if (!StringUtils.isNotEmpty(houseYear.getText().toString())) {
            ShowToast.showToast(context, "请选择房屋年代");
        } else if (!StringUtils.isNotEmpty(houseLift.getText().toString())) {
            ShowToast.showToast(context, "请选择电梯信息");
        } else if (!StringUtils.isNotEmpty(houseSupply.getText().toString())) {
            ShowToast.showToast(context, "请选择供暖信息");
        } else if (!StringUtils.isNotEmpty(houseTime.getText().toString())) {
            ShowToast.showToast(context, "请填写看房时间");
        } else if (!StringUtils.isNotEmpty(houseUsername.getText().toString())) {
            ShowToast.showToast(context, "请填写您的姓名");
        } else if (!StringUtils.isPhone(context, housePhone)) {
            ShowToast.showToast(context, "请填写您正确的联系电话");
        } else if (!StringUtils.isNotEmpty(stringBuffer.toString())) {
            ShowToast.showToast(context, "请选择房源特色");
        } else if (!StringUtils.isNotEmpty(houseDescribe.getText())) {
            ShowToast.showToast(context, "请填写房源描述");
        } else if (!StringUtils.isNotEmpty(houseAmbitus.getText())) {
            ShowToast.showToast(context, "请填写周边配套");
        } else if (!StringUtils.isNotEmpty(houseUnob.getText())) {
            ShowToast.showToast(context, "请填写交通路线");
        } else {
            // With distribution on, a commission ratio and a payment source are both required;
            // each failure returns before any data is built.
            if (distributionStatus == 1) {
                if (!StringUtils.isNotEmpty(houseCommission.getText())) {
                    ShowToast.showToast(context, "请选择佣金比例");
                    return;
                }
                if (!StringUtils.isNotEmpty(comSource.getText())) {
                    ShowToast.showToast(context, "请选择付佣来源");
                    return;
                }
            }
            // User "1" must have uploaded a deed image first; houseString is set only by onUpImg.
            if("1".equals(SPStorage.getCurrentUserName()) && !StringUtils.isNotEmpty(houseString)){
                ShowToast.showToast(context, "请上传房本图片");
            }else if (Double.valueOf(houseArea.getText().toString()) == 0) {
                ShowToast.showToast(context, "请填写正确的建筑面积");
            }else {
                // Cleared so a retry after a failed request does not send the previous attempt's
                // entries twice.
                product_details.clear();
                //详情数据拼接
                Product_detail product_detail = new Product_detail();
                product_detail.setTitle("单价");
                // Raw unit price, sale price divided by area; price 300 and area 90 store
                // "3.3333333333333335".
                product_detail.setDetail((Double.valueOf(housePrice.getText().toString()) / Double.valueOf(houseArea.getText().toString())) + "");
                product_details.add(product_detail);
                Product_detail product_detail1 = new Product_detail();
                product_detail1.setTitle("区域");
                // The chosen area is stored behind a fixed province-city prefix; onHouseDetail
                // passes the stored value through StringUtils.StringArea before showing it.
                product_detail1.setDetail("上海市-上海市-" + houseAtea.getText().toString());
                product_details.add(product_detail1);
                Product_detail product_detail12 = new Product_detail();
                product_detail12.setTitle("经纬度");
                // Carries whatever address the community picker or the stored listing provided,
                // empty if neither did.
                product_detail12.setDetail(address);
                product_details.add(product_detail12);
                Product_detail product_detail13 = new Product_detail();
                product_detail13.setTitle("年代");
                product_detail13.setDetail(houseYear.getText().toString());
                product_details.add(product_detail13);
                Product_detail product_detail134 = new Product_detail();
                product_detail134.setTitle("房源类型");
                product_detail134.setDetail(houseClass.getText().toString());
                product_details.add(product_detail134);
                // The building number is optional, so its entry is added only when filled.
                if (StringUtils.isNotEmpty(houseHao.getText().toString())) {
                    Product_detail product_detail26 = new Product_detail();
                    product_detail26.setTitle("楼栋号");
                    product_detail26.setDetail(houseHao.getText().toString());
                    product_details.add(product_detail26);
                }
                Product_detail product_detail14 = new Product_detail();
                product_detail14.setTitle("户型");
                product_detail14.setDetail(houseHu.getText().toString());
                product_details.add(product_detail14);
                Product_detail product_detail15 = new Product_detail();
                product_detail15.setTitle("售价");
                product_detail15.setDetail(housePrice.getText().toString());
                product_details.add(product_detail15);
                Product_detail product_detail16 = new Product_detail();
                product_detail16.setTitle("建筑面积");
                product_detail16.setDetail(houseArea.getText().toString());
                product_details.add(product_detail16);

                // Second unit-price entry, rounded to two decimals; with price 300 and area 90 it
                // stores "3.33".
                DecimalFormat df = new DecimalFormat("######0.00");
                Product_detail product_detail16Sub = new Product_detail();
                product_detail16Sub.setTitle("单价");
                product_detail16Sub.setDetail(df.format((Double.valueOf(housePrice.getText().toString()) / Double.valueOf(houseArea.getText().toString()))));
                product_details.add(product_detail16Sub);

                Product_detail product_detail17 = new Product_detail();
                product_detail17.setTitle("楼层");
                // Stored as current floor, total floors and the StringUtils.StringStory result
                // joined with "层/", e.g. floor 3 of 18 gives "3层/18层/" followed by that result.
                product_detail17.setDetail(houseStorey.getText().toString() + "层/" + houseAllstorey.getText().toString() + "层/" + StringUtils.StringStory(Integer.valueOf(houseStorey.getText().toString()), Integer.valueOf(houseAllstorey.getText().toString())));
                product_details.add(product_detail17);
                Product_detail product_detail18 = new Product_detail();
                product_detail18.setTitle("朝向");
                product_detail18.setDetail(houseDirection.getText().toString());
                product_details.add(product_detail18);
                Product_detail product_detail19 = new Product_detail();
                product_detail19.setTitle("装修");
                product_detail19.setDetail(houseDecorate.getText().toString());
                product_details.add(product_detail19);
                Product_detail product_detail20 = new Product_detail();
                product_detail20.setTitle("电梯");
                product_detail20.setDetail(houseLift.getText().toString());
                product_details.add(product_detail20);
                Product_detail product_detail21 = new Product_detail();
                product_detail21.setTitle("供暖");
                product_detail21.setDetail(houseSupply.getText().toString());
                product_details.add(product_detail21);
                Product_detail product_detail22 = new Product_detail();
                product_detail22.setTitle("看房时间");
                product_detail22.setDetail(houseTime.getText().toString());
                product_details.add(product_detail22);
                if (StringUtils.isNotEmpty(stringBuffer.toString())) {
                    Product_detail product_detail23 = new Product_detail();
                    product_detail23.setTitle("房源特色");
                    // The buffer ends with a comma, so the last character is dropped, turning
                    // "7,9," into "7,9".
                    product_detail23.setDetail(stringBuffer.substring(0, stringBuffer.length() - 1));
                    product_details.add(product_detail23);
                }
                // The viewing-share and payment-source entries are written only while distribution
                // is on.
                if (distributionStatus == 1) {
                    //判断只有当开启时候
                    if (StringUtils.isNotEmpty(takeLook.getText())) {
                        Product_detail product_detail24 = new Product_detail();
                        product_detail24.setTitle("带看享");
                        product_detail24.setDetail(takeLook.getText().toString());
                        product_details.add(product_detail24);
                    }
                    Product_detail product_detail25 = new Product_detail();
                    product_detail25.setTitle("付佣来源");
                    product_detail25.setDetail(comSource.getText().toString());
                    product_details.add(product_detail25);
                }

                // The three text blocks share one entry, titled "房源描述", whose detail is a JSON
                // object; onHouseDetail reads the same three keys back.
                Map<String, String> map = new HashMap<>();
                if (StringUtils.isNotEmpty(houseDescribe.getText().toString())) {
                    map.put("房源描述", houseDescribe.getText().toString());
                }
                if (StringUtils.isNotEmpty(houseAmbitus.getText().toString())) {
                    map.put("周边配套", houseAmbitus.getText().toString());
                }
                if (StringUtils.isNotEmpty(houseUnob.getText().toString())) {
                    map.put("交通路线", houseUnob.getText().toString());
                }
                if (!map.isEmpty()) {
                    Product_detail product_detail25 = new Product_detail();
                    product_detail25.setTitle("房源描述");
                    product_detail25.setDetail(GsonUtil.GsonString(map));
                    product_details.add(product_detail25);
                }

                Map<String, String> map2 = new HashMap<>();
                if (StringUtils.isNotEmpty(houseUsername.getText().toString())) {
                    map2.put("称呼", houseUsername.getText().toString());
                }

                // Gender is always written, so map2 is never empty and the "个人信息" entry is always
                // added.
                map2.put("性别", sex + "");


                if (StringUtils.isNotEmpty(housePhone.getText().toString())) {
                    map2.put("手机号", housePhone.getText().toString());
                }
                if (!map2.isEmpty()) {
                    Product_detail product_detail25 = new Product_detail();
                    product_detail25.setTitle("个人信息");
                    product_detail25.setDetail(GsonUtil.GsonString(map2));
                    product_details.add(product_detail25);
                }
                // These are the top-level request parameters; the detail entries travel inside
                // them as the JSON in product_details_string.
                Map<String, String> map1 = new HashMap<>();
                if (distributionStatus == 1) {
                    if (StringUtils.isNotEmpty(houseCommission.getText().toString())) {
                        map1.put("commission", houseCommission.getText().toString());
                    }
                    if (StringUtils.isNotEmpty(customerSource.getText().toString())) {
                        // The customer-report choice is sent under the key "commisionratio", which
                        // onHouseDetail reads back from getCommisionratio.
                        map1.put("commisionratio", customerSource.getText().toString());
                    }
                }
                if(StringUtils.isNotEmpty(houseString)){
                    map1.put("roomimg", houseString + "");
                }
                // Sent whether distribution is on or off, so the server always receives the switch
                // state, 1 or 2.
                map1.put("iscommission", distributionStatus + "");
                map1.put("product_details_string", GsonUtil.GsonString(product_details));
                map1.put("productname", houseName.getText().toString());
                map1.put("title", houseTitle.getText().toString());
                // Type 3 is sent as 4 and every other type unchanged, e.g. 2 stays 2.
                map1.put("typeid", (type == 3 ? type + 1 : type) + "");
                map1.put("token", SPStorage.getCurrentToken() + "");

                // A non-zero id turns the same add request into an update of that listing.
                if (ProductId != 0) {
                    map1.put("id", ProductId + "");
                }
                // The button stays disabled and the overlay visible until onAddHouse(DataBean) or
                // onError answers.
                houseBtn.setEnabled(false);
                parentview.setVisibility(View.VISIBLE);
                // The local photo paths go with the form; the presenter decides how they are
                // uploaded.
                getPresenter().getAdd(map1, stringList);
            }

        }
    }


    /**
     * Runs on the worker thread; it must not touch views and reports completion only through
     * mHandler.
     */
    private void initJsonDataNew() {//解析数据
        String JsonData = new GetJsonDataUtil().getJson(this, "demo_data.json");//获取assets目录下的json文件数据
        FilterEntity filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        List<AreaBean> araBeanList = new ArrayList<>();
        // Both loops start at index 1, so the first province entry and the first child entry of
        // each province are left out of the picker.
        for (int j = 1; j < filterEntity.getArea().size(); j++) {
            AreaBean araBean = new AreaBean();
            araBean.setName(filterEntity.getArea().get(j).getName());
            ArrayList<String> list = new ArrayList<>();
            for (int i = 1; i < filterEntity.getArea().get(j).getChildAreas().size(); i++) {
                list.add(filterEntity.getArea().get(j).getChildAreas().get(i).getName());
            }
            araBean.setCity(list);
            araBeanList.add(araBean);
            // The same city list goes into the province bean and into options2Items, keeping both
            // indexed alike.
            options2Items.add(list);
        }

        areaBeanArrayList.clear();
        areaBeanArrayList.addAll(araBeanList);
        // Posting through the handler sets isLoaded on the main thread only after both lists are
        // complete.
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void onAddHouse(List<HouseCharBean> houseCharBeans) {
        // For an edit the overlay stays up until onHouseDetail fills the form.
        if (ProductId == 0) {
            parentview.setVisibility(View.GONE);
        }
        if (houseCharBeans != null) {
            // Replacing the list keeps SetData's position-to-id mapping in step with what the flow
            // layout shows.
            houseCharBeanList = houseCharBeans;
            List<String> list = new ArrayList<>();
            int count = houseCharBeans.size();
            for (int i = 0; i < count; i++) {
                list.add(houseCharBeans.get(i).getTag());
            }
            final LayoutInflater mInflater = LayoutInflater.from(this);
            tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                            id_flowlayout, false);
                    tv.setText(tag);
                    return tv;
                }
            };
            id_flowlayout.setAdapter(tagAdapter);
            // If the stored listing arrived first, its saved tag ids in houseTags are selected
            // now.
            TagUtil.select(tagAdapter, houseCharBeanList, houseTags);
        }
    }

    @Override
    public void onUpImg(List<String> files) {
        parentview.setVisibility(View.GONE);
        // Only the first returned value is kept, as the single deed image shown in the preview.
        if (files != null && files.size() > 0) {
            houseString = files.get(0);
            GlideUtil.into(context, houseString, housebookImg, R.mipmap.empty_photo);
        }
    }

    @Override
    public void onDelete(int potion) {
        parentview.setVisibility(View.GONE);
        // The position was captured when delete was tapped and is removed only after the server
        // confirms.
        moreAdapter.remove(potion);
    }

    @Override
    public void onHouseDetail(HouseDetailBean detail) {
        parentview.setVisibility(View.GONE);
        String te = "";
        TextUtils.SetText(houseName, detail.getProductname());
        TextUtils.SetEditText(houseTitle, detail.getTitle());
        // A missing or empty value keeps the current switch state; otherwise the stored 1 or 2
        // replaces it.
        if (StringUtils.isNotEmpty(detail.getIscommission())) {
            distributionStatus = Integer.parseInt(detail.getIscommission());
        }
        if (distributionStatus == 1) {
            distributionImg.setImageResource(R.mipmap.barrage_slider_on);
            marketing_line.setVisibility(View.VISIBLE);
        } else {
            distributionImg.setImageResource(R.mipmap.barrage_slider_off);
            marketing_line.setVisibility(View.GONE);
        }
        TextUtils.SetText(houseCommission, detail.getCommission());
        if(StringUtils.isNotEmpty(detail.getCommisionratio())){
            customerSource.setText(detail.getCommisionratio());
        }
        // Each detail entry is matched by the same titles SetData writes, so renaming a title
        // there breaks filling it back here.
        int p = detail.getProduct_details().size();
        for (int i = 0; i < p; i++) {
            if ("区域".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAtea, StringUtils.StringArea(detail.getProduct_details().get(i).getDetail()));
            } else if ("年代".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseYear, detail.getProduct_details().get(i).getDetail());
            } else if ("户型".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseHu, detail.getProduct_details().get(i).getDetail());
            } else if ("建筑面积".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseArea, detail.getProduct_details().get(i).getDetail());
            } else if ("楼栋号".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseHao, detail.getProduct_details().get(i).getDetail());
            } else if ("售价".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("房源描述".equals(detail.getProduct_details().get(i).getTitle())) {
                // The combined JSON entry written by SetData is split back into its three text
                // fields.
                Map<String, String> map = GsonUtil.GsonToMaps(detail.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(houseDescribe, map.get("房源描述"));
                    TextUtils.SetEditText(houseAmbitus, map.get("周边配套"));
                    TextUtils.SetEditText(houseUnob, map.get("交通路线"));
                }
            } else if ("个人信息".equals(detail.getProduct_details().get(i).getTitle())) {
                Map<String, String> map = GsonUtil.GsonToMaps(detail.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(housePhone, map.get("手机号"));
                    TextUtils.SetEditText(houseUsername, map.get("称呼"));
                    // Any stored gender other than "2" shows the first option as checked.
                    if (StringUtils.isNotEmpty(map.get("性别"))) {
                        sex = map.get("性别");
                        if ("2".equals(sex)) {
                            houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                            houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                        } else {
                            houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                            houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                        }
                    }
                }
            } else if ("房源类型".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseClass, detail.getProduct_details().get(i).getDetail());
            } else if ("朝向".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDirection, detail.getProduct_details().get(i).getDetail());
            } else if ("带看享".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(takeLook, detail.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(comSource, detail.getProduct_details().get(i).getDetail());
            } else if ("电梯".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseLift, detail.getProduct_details().get(i).getDetail());
            } else if ("供暖".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseSupply, detail.getProduct_details().get(i).getDetail());
            } else if ("装修".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecorate, detail.getProduct_details().get(i).getDetail());
            } else if ("看房时间".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseTime, detail.getProduct_details().get(i).getDetail());
            } else if ("房源特色".equals(detail.getProduct_details().get(i).getTitle())) {
                // Tag ids are kept aside and applied after the loop, since they need the tag list
                // rather than a single field.
                te = detail.getProduct_details().get(i).getDetail();
            } else if ("经纬度".equals(detail.getProduct_details().get(i).getTitle())) {
                // The stored address is kept so a later save sends it again unchanged.
                address = detail.getProduct_details().get(i).getDetail();
            } else if ("楼层".equals(detail.getProduct_details().get(i).getTitle())) {
                // The "3层/18层/..." value written by SetData goes through two StringUtils helpers
                // to fill the current and total floor fields.
                TextUtils.SetEditText(houseStorey, StringUtils.StringStorey(detail.getProduct_details().get(i).getDetail()));
                TextUtils.SetEditText(houseAllstorey, StringUtils.StringStoreyAll(detail.getProduct_details().get(i).getDetail()));
            }
        }
        // Saved for onAddHouse(List) in case the tag list has not arrived yet; when tagAdapter
        // already exists the selection is set right here.
        houseTags = te;
        if (StringUtils.isNotEmpty(te) && tagAdapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(te);
            Set<Integer> integerSet = new HashSet<>();
            int i = 0;
            int count = houseCharBeanList.size();
            // Turns stored ids into flow-layout positions; with ids 9 and 7 and beans [7, 3, 9]
            // the set becomes {0, 2}.
            for (; i < count; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(integerSet);
        }
        // The stored images replace any cells the adapter already holds.
        moreAdapter.clear();
        moreAdapter.addAll(detail.getFiles());


    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        // A new listing only shows the review notice here and stays open; an edit closes after its
        // toast.
        if (ProductId == 0) {
            ShowToast.showToast(context, getResources().getString(R.string.release_check));
        } else {
            ShowToast.showToast(context, "修改成功");
            finish();
        }
    }


    @Override
    public void onShareSuccess() {
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "发布成功");
        finish();
    }

    @Override
    public void onAddHouse(HouseListBean.DataBean dataBean) {
        // Ends the submit started in SetData: the button is usable again and the overlay is gone.
        houseBtn.setEnabled(true);
        parentview.setVisibility(View.GONE);
        // A new listing from a user other than "1" must be shared before publishing finishes; user
        // "1" gets the pending-review toast, and edits close directly.
        if (ProductId == 0) {
            if (!"1".equals(SPStorage.getCurrentUserName())) {
                showShareDialog(dataBean.getTitle(), "我刚发布了一个新房源，速来分销合作！", dataBean.getImage(), dataBean.getId(), dataBean.getTypeid());
            } else {
                ShowToast.showToast(context, "发布成功,等待审核");
                finish();
            }
        } else {
            ShowToast.showToast(context, "修改成功");
            finish();
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean user) {

    }


    /**
     * Builds the share link from the new listing's id and type; only a successful share triggers
     * the follow-up request, while errors and cancels only show a toast.
     */
    private void showShareDialog(String title, String content, String img, int productId, String typeid) {
        ShareDialog shareDialog = new ShareDialog(context, this)
                .setShareUrl("http://app.house.example/api/kd_h5/pages/er_house_detail.html?id=" + productId + "&share=1&sharetype=" + typeid)
                .setContent(content)
                .setTitle(title)
                .setImage(img).setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA platform) {
                        Map<String, String> map = new HashMap<>();
                        map.put("id", productId + "");
                        // isvalid 1 tells the server the share happened; onShareSuccess then
                        // closes the screen.
                        map.put("isvalid", 1 + "");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        getPresenter().getShare(map);
                        parentview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable throwable) {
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
