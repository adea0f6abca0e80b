/*
 * A screen for publishing a new rental listing or editing an existing one: it collects the form,
 * checks it, and hands everything to AddHousePresenter, which calls back through the IAddHouseView
 * methods. On start it loads two tag lists (types 7 and 21) and, when an id is passed, the saved
 * listing, whose titled detail entries are read back into the same widgets that later write them.
 * On submit, SetData turns the form into an ordered list of Product_detail title/detail pairs,
 * serialised to JSON, plus the selected image paths. A successful add leads either straight to a
 * share-validation request or to a share dialog whose success sends that request. The area picker
 * depends on a background thread that parses a bundled JSON file and signals readiness through
 * mHandler.
 */
package com.torrara.kdzf.mvp.activity.house;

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
import com.torrara.kdzf.screen.base.FilterEntity;
import com.torrara.kdzf.util.EditTextJudgeNumberWatcher;
import com.torrara.kdzf.util.TagUtil;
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
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;

/**
 * Works as its own presenter view and as the touch listener for the three multi-line text fields.
 * The BaseActivity type parameters tie it to AddHousePresenter, which createPresenter builds.
 */
public class AddRentHouseDetailActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView, View.OnTouchListener {
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_username)
    EditText houseUsername;
    @BindView(R.id.house_men)
    TextView houseMen;
    @BindView(R.id.house_women)
    TextView houseWomen;
    @BindView(R.id.house_phone)
    EditText housePhone;
    @BindView(R.id.house_atea)
    TextView houseAtea;
    @BindView(R.id.house_hao)
    EditText houseHao;
    @BindView(R.id.house_hu)
    TextView houseHu;
    @BindView(R.id.house_area)
    EditText houseArea;
    @BindView(R.id.house_storey)
    EditText houseStorey;
    @BindView(R.id.house_allstorey)
    EditText houseAllstorey;
    @BindView(R.id.house_price)
    EditText housePrice;
    @BindView(R.id.house_pay)
    TextView housePay;
    @BindView(R.id.house_title)
    EditText houseTitle;
    @BindView(R.id.house_class)
    TextView houseClass;
    @BindView(R.id.house_lift)
    TextView houseLift;
    @BindView(R.id.house_time)
    EditText houseTime;
    @BindView(R.id.house_decorate)
    TextView houseDecorate;
    @BindView(R.id.house_describe)
    EditText houseDescribe;//房源描述
    @BindView(R.id.house_ambitus)
    EditText houseAmbitus;//周边配套
    @BindView(R.id.house_unob)
    EditText houseUnob;//交通路线
    @BindView(R.id.house_btn)
    TextView houseBtn;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.commission_tv)
    TextView commission_tv;
    /**
     * Top-level area entries built by initJsonDataNew on a worker thread and passed to the area
     * picker. Each entry holds a name and its list of child names.
     */
    private ArrayList<AreaBean> areaBeanArrayList = new ArrayList<>();
    /**
     * Child-name lists kept in the same order as areaBeanArrayList, so the picker can show the
     * second column for whichever first-column entry is selected.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    @BindView(R.id.take_look)
    EditText takeLook;//带看享
    @BindView(R.id.com_source)
    TextView comSource;//付佣来源
    @BindView(R.id.customer_source)
    TextView customerSource;//客源佣金
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;
    @BindView(R.id.house_direction)
    TextView houseDirection;
    @BindView(R.id.house_commission)
    TextView houseCommission;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout id_flowlayout;
    @BindView(R.id.house_rentclass)
    TextView house_rentclass;
    @BindView(R.id.line_class)
    LinearLayout line_class;
    @BindView(R.id.line_rent)
    LinearLayout line_rent;
    /**
     * Tags of the type-7 request, shown in id_flowlayout. The position of each tag in this list is
     * the position TagFlowLayout reports as selected, and SetData maps positions back to ids
     * through it.
     */
    List<HouseCharBean> houseCharBeanList;
    /**
     * Tags of the type-21 request, shown in service_tag and mapped from selected positions to ids
     * the same way as houseCharBeanList.
     */
    List<HouseCharBean> houseCharBeanList1;
    @BindView(R.id.service_tag)
    TagFlowLayout service_tag;
    @BindView(R.id.house_imgsize)
    TextView house_imgsize;
    @BindView(R.id.myrecy_img)
    MyRecycleView myrecy_img;
    @BindView(R.id.comsoure_line)
    LinearLayout comsoure_line;
    @BindView(R.id.marketing_line)
    LinearLayout marketing_line;
    /**
     * Adapter for service_tag. It stays null until the type-21 tags arrive, and onHouseDetail
     * checks for that before restoring selections.
     */
    TagAdapter setagAdapter;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.com_proportion)
    LinearLayout comProportion;//佣金比例
    @BindView(R.id.rela_distribution)
    RelativeLayout relaDistribution;
    /**
     * Set to true only on the main thread, by mHandler, after initJsonDataNew has filled the area
     * lists. Until then a tap on the area field does nothing.
     */
    private boolean isLoaded = false;
    /**
     * Filled from the place-picker result or from a saved listing, and sent back under the "经纬度"
     * detail title.
     */
    private String address = "";
    /**
     * Filled from the place-picker result or from a saved listing, and sent under the "地址" detail
     * title.
     */
    private String district = "";
    /**
     * Gender code sent in the personal-info JSON: "1" when the first option is ticked (the
     * default), "2" for the second.
     */
    private String sex = "1";
    /**
     * Commission switch: 1 means on, with the marketing fields shown and checked; 2 means off. It
     * starts at 1 and is sent as "iscommission".
     */
    private int distributionStatus = 1;
    private Thread thread;
    /**
     * Built while the activity is constructed, so it runs messages on the main thread. Message 1
     * is the only one handled, sent by initJsonDataNew when parsing finishes.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    public int getRootViewId() {
        return R.layout.addrent_house_activity;
    }

    @Override
    public void initUI() {
        // The "type" extra selects the listing kind and is sent as typeid. With 7 the shared-rent
        // row is hidden; with 8 a shared-rent type becomes required in SetData. The "id" extra is
        // 0 for a new listing and otherwise names the listing to edit.
        type = getIntent().getIntExtra("type", 0);
        ProductId = getIntent().getIntExtra("id", 0);
        if (type == 7) {
            line_rent.setVisibility(View.GONE);

        } else {
            line_rent.setVisibility(View.VISIBLE);
        }
        // These lists must exist before any presenter callback or click reaches SetData or
        // onAddHouse, which use them without null checks.
        stringList = new ArrayList<>();
        houseCharBeanList = new ArrayList<>();
        product_details = new ArrayList<>();
        houseCharBeanList1 = new ArrayList<>();
        if (ProductId == 0) {
            title.setText("发布出租信息");
        } else {
            title.setText("修改出租信息");

        }
        black.setVisibility(View.VISIBLE);
        // Parses the bundled area JSON off the main thread. The picker is gated by isLoaded
        // instead of waiting on this thread.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // 子线程中解析省市区数据
                initJsonDataNew();
            }
        });
        thread.start();
        // An account whose SPStorage user name is "1" sees the distribution switch and a "付佣比例"
        // label, and has the commission-ratio and commission-source rows hidden. Other accounts
        // see the reverse, and SetData also requires them to choose a commission source.
        if ("1".equals(SPStorage.getCurrentUserName())) {
            relaDistribution.setVisibility(View.VISIBLE);
            commission_tv.setText("付佣比例");
            comProportion.setVisibility(View.GONE);
            comsoure_line.setVisibility(View.GONE);

        } else {
            relaDistribution.setVisibility(View.GONE);
            commission_tv.setText("佣金");
            comProportion.setVisibility(View.VISIBLE);
            comsoure_line.setVisibility(View.VISIBLE);

        }
        // Images already on the server for an edited listing are shown three per row. Deleting one
        // goes to the presenter first, and onDelete removes the item only after the server
        // confirms.
        myrecy_img.setLayoutManager(new GridLayoutManager(context, 3));
        myrecy_img.setNestedScrollingEnabled(false);
        moreAdapter = new HouseImgAdapter(this);
        myrecy_img.setAdapter(moreAdapter);
        // The callback passes the image's server id, sent as the request key, and its position in
        // the adapter, which the presenter returns to onDelete.
        moreAdapter.SetCheck(new HouseImgAdapter.CheckInterface() {
            @Override
            public void checkGroup(int id, int potion) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id + "");
                getPresenter().getDeleteImg(map, potion);
                parentview.setVisibility(View.VISIBLE);

            }
        });
        // Attaches EditTextJudgeNumberWatcher to the area and price fields, whose values SetData
        // later copies verbatim into the detail list.
        houseArea.addTextChangedListener(new EditTextJudgeNumberWatcher(houseArea));
        housePrice.addTextChangedListener(new EditTextJudgeNumberWatcher(housePrice));
    }

    @Override
    public void initData() {
        // Requests the type-7 tags first and then the type-21 tags. Both replies come back through
        // onAddHouse(List), which tells them apart by the type of the first entry.
        Map<String, String> map = new HashMap<>();
        map.put("type", "7");
        getPresenter().getHouseChar(map);
        map.put("type", "21");
        getPresenter().getHouseChar(map);
        // Editing mode loads the saved listing, which arrives in onHouseDetail. The token is added
        // only when SPStorage.getIsFirstUse() returns true.
        if (ProductId != 0) {
            Map<String, String> map1 = new HashMap<>();
            if (SPStorage.getIsFirstUse()) {
                map1.put("token", SPStorage.getCurrentToken() + "");
            }
            map1.put("id", ProductId + "");
            getPresenter().getHouseDetail(map1);
        }
        // Shown while the requests above are pending. onAddHouse hides it for a new listing, and
        // onHouseDetail or onError hides it when editing.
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
     * Lets a scrollable multi-line field keep a vertical drag instead of its scrolling parent. The
     * parent is told not to intercept while the finger is down, and that is released on ACTION_UP.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // 触摸的是EditText并且当前EditText可以滚动则将事件交给EditText处理；否则将事件交由其父类处理
        if ((view.getId() == R.id.house_describe && canVerticalScroll(houseDescribe))
                || (view.getId() == R.id.house_ambitus && canVerticalScroll(houseAmbitus))
                || (view.getId() == R.id.house_unob && canVerticalScroll(houseUnob))) {
            // Called on every event of the gesture, so the parent cannot take over partway through
            // a drag inside the field.
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP)
                view.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself: cursor placement, selection and scrolling.
        return false;
    }

    /**
     * 判断EditText是否可以滚动
     *
     * @param editText 需要判断的EditText
     * @return true：可以滚动   false：不可以滚动
     */
    private boolean canVerticalScroll(EditText editText) {
        //滚动的距离
        int scrollY = editText.getScrollY();
        //控件内容的总高度
        int scrollRange = editText.getLayout().getHeight();
        //控件实际显示的高度
        int scrollExtent = editText.getHeight() - editText.getCompoundPaddingTop() - editText.getCompoundPaddingBottom();
        //控件内容总高度与实际显示高度的差值
        int scrollDifference = scrollRange - scrollExtent;

        // Content exactly as tall as the visible area means there is nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // True unless the field is at the top and also at or past the bottom. Example: content
        // 600, height 300 with paddings 20 and 20 gives extent 260 and difference 340. scrollY 0
        // gives 0 < 339, so true. When the content is shorter than the view the difference is
        // negative and scrollY 0 gives false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onError(Throwable e) {
        // Hides the pending-request view before handing the error message to tokenit from the base
        // class.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    /**
     * Asks for camera and storage permissions through Acp. Only when all are granted is the picker
     * opened, and its result returns to onActivityResult under request code 5002.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        // Passes the paths chosen last time so the picker starts with them
                        // selected. The picker's result replaces the whole list.
                        selector.origin(stringList);
                        selector.single();
                        // The selection is capped at nine images. multi() is called after
                        // single(), and it is the last mode set before start.
                        selector.count(9);
                        selector.multi();
                        selector.start(AddRentHouseDetailActivity.this, 5002);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A denial only shows a toast listing the refused permissions. The picker
                        // stays closed.
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded before the checks below so the Umeng share SDK receives its results, which the
        // share dialog in showShareDialog depends on.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or place screen returns no data, so every field stays unchanged.
        if (data != null) {
            // Request code 1 is the VillageActivity result: its name fills the community field,
            // and its district and address feed the "地址" and "经纬度" entries in SetData.
            if (requestCode == 1) {
                houseName.setText(data.getStringExtra("name"));
                district = data.getStringExtra("district");
                address = data.getStringExtra("address");
            }
            if (requestCode == 5002) {
                // The new selection replaces the old one. Only the first image is previewed, and
                // the counter shows how many paths will be uploaded with getAdd.
                stringList.clear();
                stringList.addAll(data.getStringArrayListExtra("select_result"));
                if (stringList.size() > 0) {
                    Glide.with(context).load(new File(stringList.get(0))).into(houseImg);
                    house_imgsize.setText(stringList.size() + "");
                }
            }

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Attached after ButterKnife.bind, since the bound fields are null until then.
        houseDescribe.setOnTouchListener(this);
        houseAmbitus.setOnTouchListener(this);
        houseUnob.setOnTouchListener(this);
    }

    /**
     * One handler for every clickable view. Each picker field first hides the keyboard and then
     * opens a TimeUtils picker that writes the chosen text back into that same TextView, which
     * SetData later reads.
     */
    @OnClick({R.id.black, R.id.house_atea, R.id.house_name, R.id.house_class, R.id.house_lift, R.id.house_decorate, R.id.distribution_img, R.id.house_commission, R.id.house_img, R.id.service_protocol, R.id.private_protocol, R.id.house_btn, R.id.house_pay, R.id.com_source, R.id.customer_source, R.id.house_men, R.id.house_women, R.id.house_rentclass, R.id.house_hu, R.id.house_direction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_atea:
                // houseName is used only for its window token, which the whole window shares, so
                // the keyboard closes whichever field had focus.
                hideInputMethod(houseName);
                // Taps before the area JSON has been parsed are ignored, not queued. The user must
                // tap again once isLoaded is true.
                if (isLoaded) {
                    TimeUtils.TimeAre(houseAtea, context, areaBeanArrayList, options2Items);
                }
                break;
            case R.id.house_name:
                hideInputMethod(houseName);
                // Opens VillageActivity with request code 1, and its result is handled in
                // onActivityResult.
                Forward.forwardForSesult(this, VillageActivity.class, 1);
                break;
            case R.id.house_class:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseClass, context, R.array.house_class);
                break;
            case R.id.house_lift:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseLift, context, R.array.source);
                break;
            case R.id.house_decorate:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDecorate, context, R.array.decorate);
                break;
            case R.id.distribution_img:
                // Toggles between 1 (on, marketing rows shown) and 2 (off, hidden). When off,
                // SetData skips the commission checks and sends no commission fields.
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
            case R.id.house_commission:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseCommission, context, R.array.house_proportion);
                break;
            case R.id.house_img:
                ResPer();
                break;
            case R.id.service_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://house-app.example/api//kd_h5/pages/protocol/service-protocol.html");
                bundle.putString("title", "示例平台服务协议");
                Forward.forward(this, bundle, HouseProtocolActivity.class);
                break;
            case R.id.private_protocol:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url","http://house-app.example/api//kd_h5/pages/protocol/private-protocol.html");
                bundle1.putString("title", "示例平台隐私权政策");
                Forward.forward(this, bundle1, HouseProtocolActivity.class);
                break;
            case R.id.house_btn:
                // Continues only when TimeUtil.isFastClick() returns true, so repeated taps may be
                // ignored.
                if (TimeUtil.isFastClick()) {
                    // A new listing (ProductId 0) can be published only when
                    // SPStorage.getCurrentLevel() is "2". Any other level gets a dialog whose
                    // button opens MarginActivity, and nothing is submitted.
                    if (ProductId == 0) {
                        if ("2".equals(SPStorage.getCurrentLevel())) {
                            // At level "2", accounts whose user name is not "1" first see a dialog
                            // about forwarding the listing. Its button runs SetData whatever
                            // Boolean it passes. User "1" submits at once.
                            if(!"1".equals(SPStorage.getCurrentUserName())){
                                CustomAlertDDialog customAlertDDialog=new CustomAlertDDialog(context, "转发该房源至经纪人微信群聊后即可成功发布（提高开单率哦）", new CustomAlertDDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Boolean text) {
                                        try {
                                            SetData();
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                                customAlertDDialog.show();
                            }else{
                                try {
                                    SetData();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources().getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {
                                @Override
                                public void onDialogButtonClick(Boolean text) {
                                    Forward.forward(AddRentHouseDetailActivity.this, MarginActivity.class);
                                }
                            });
                            customAlertDDialog.show();
                        }
                    } else {
                        // Edits go straight to validation and submit, with no level check or
                        // dialog.
                        try {
                            SetData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.house_pay:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(housePay, context, R.array.pay);
                break;
            case R.id.com_source:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(comSource, context, R.array.rent);
                break;
            case R.id.customer_source:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(customerSource, context, R.array.commission);
                break;
            case R.id.house_men:
                // The two gender options act as a radio pair: each tap swaps the check icons and
                // sets sex to "1" or "2".
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                sex = "1";
                break;
            case R.id.house_women:
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                sex = "2";
                break;
            case R.id.house_rentclass:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(house_rentclass, context, R.array.rent_class);
                break;
            case R.id.house_hu:
                hideInputMethod(houseName);
                TimeUtils.TimeYear(houseHu, context);
                break;
            case R.id.house_direction:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDirection, context, R.array.direction);
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    /**
     * Hides the soft keyboard for the window holding v and clears v's focus.
     */
    public void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * Validates the form in a fixed order, showing a toast and stopping at the first failure. When
     * every check passes it builds the Product_detail list and request map and calls getAdd with
     * the selected image paths.
     */
    private void SetData() throws ParseException {
        // Turns the selected tag positions into a comma-joined id string. Example: ids [11,12,13]
        // with positions {0,2} selected give "11,13,". The trailing comma is removed later when
        // the entry is added.
        Set<Integer> integerList = id_flowlayout.getSelectedList();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0, p = houseCharBeanList.size(); i < p; i++) {
            for (Integer j : integerList) {
                if (j == i) {
                    stringBuffer.append(houseCharBeanList.get(i).getId() + ",");
                }
            }
        }
        // The same position-to-id conversion for the facility tags in service_tag, using
        // houseCharBeanList1.
        Set<Integer> integerList1 = service_tag.getSelectedList();
        StringBuffer stringBuffer1 = new StringBuffer();
        for (int i = 0, p = houseCharBeanList1.size(); i < p; i++) {
            for (Integer j : integerList1) {
                if (j == i) {
                    stringBuffer1.append(houseCharBeanList1.get(i).getId() + ",");
                }
            }
        }
        // Checks run from top to bottom and only the first failing message is shown, so a user
        // fixes one field per submit.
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
        } else if (StringUtils.isNotEmpty(houseAllstorey.getText()) &&
                Integer.valueOf(houseAllstorey.getText().toString()) >= Integer.valueOf(houseStorey.getText().toString())) {
            // Reaching this branch needs the total-floor field filled and not lower than the floor
            // field. Example: floor 5 of 10 passes, while floor 5 of 3 or an empty total goes to
            // the final else and asks for correct floor information.
            if (!StringUtils.isNotEmpty(houseDirection.getText())) {
                ShowToast.showToast(context, "请选择房屋朝向");
            } else if (!StringUtils.isNotEmpty(housePrice.getText().toString())) {
                ShowToast.showToast(context, "价格不能为空");
            } else if (!StringUtils.isNotEmpty(housePay.getText().toString())) {
                ShowToast.showToast(context, "支付方式不能为空");
            } else if (!StringUtils.isNotEmpty(houseDecorate.getText().toString())) {
                ShowToast.showToast(context, "请选择装修类型");
            } else if (!StringUtils.isNotEmpty(houseAtea.getText().toString())) {
                ShowToast.showToast(context, "区域不能为空");
            } else if (type == 8 && !StringUtils.isNotEmpty(house_rentclass.getText().toString())) {
                ShowToast.showToast(context, "合租类型不能为空");
            } else if (!StringUtils.isNotEmpty(houseClass.getText().toString())) {
                ShowToast.showToast(context, "房源类型不能为空");
            } else if (!StringUtils.isNotEmpty(houseLift.getText().toString())) {
                ShowToast.showToast(context, "请选择房屋来源");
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
                // With the commission switch on, a commission ratio is always required, and
                // accounts other than user "1" must also pick a commission source. The early
                // returns stop the submit without touching product_details.
                if (distributionStatus == 1) {
                    if (!StringUtils.isNotEmpty(houseCommission.getText())) {
                        ShowToast.showToast(context, "请选择佣金比例");
                        return;
                    } else if (!"1".equals(SPStorage.getCurrentUserName())) {
                        if (!StringUtils.isNotEmpty(comSource.getText())) {
                            ShowToast.showToast(context, "请选择付佣来源");
                            return;
                        }
                    }
                }
                // Cleared first because the list is a field, and a second submit after a failed
                // request would otherwise append duplicate entries.
                product_details.clear();
                Product_detail product_detail = new Product_detail();
                product_detail.setTitle("租金");
                product_detail.setDetail(housePrice.getText().toString() + "");
                product_details.add(product_detail);
                Product_detail product_detail1 = new Product_detail();
                product_detail1.setTitle("支付方式");
                product_detail1.setDetail(housePay.getText().toString());
                product_details.add(product_detail1);
                Product_detail product_detail2 = new Product_detail();
                product_detail2.setTitle("区域");
                // The area entry always starts with a fixed province-city prefix before the picked
                // district. onHouseDetail passes it through StringUtils.StringArea when reading it
                // back.
                product_detail2.setDetail("上海市-上海市-" + houseAtea.getText().toString());
                product_details.add(product_detail2);
                Product_detail product_detail3 = new Product_detail();
                product_detail3.setTitle("经纬度");
                product_detail3.setDetail(address);
                product_details.add(product_detail3);
                Product_detail product_detail4 = new Product_detail();
                product_detail4.setTitle("地址");
                product_detail4.setDetail(district);
                product_details.add(product_detail4);
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("房源类型");
                product_detail5.setDetail(houseClass.getText().toString());
                product_details.add(product_detail5);
                // A "合租方式" entry is always sent: the picked value for type 8, otherwise the fixed
                // value "整租".
                if (type == 8) {
                    Product_detail product_detail6 = new Product_detail();
                    product_detail6.setTitle("合租方式");
                    product_detail6.setDetail(house_rentclass.getText().toString());
                    product_details.add(product_detail6);
                } else {
                    Product_detail product_detail6 = new Product_detail();
                    product_detail6.setTitle("合租方式");
                    product_detail6.setDetail("整租");
                    product_details.add(product_detail6);
                }
                // The building-number entry is optional and is added only when filled, so its
                // position in the list shifts the entries after it.
                if (StringUtils.isNotEmpty(houseHao.getText().toString())) {
                    Product_detail product_detail14 = new Product_detail();
                    product_detail14.setTitle("楼栋号");
                    product_detail14.setDetail(houseHao.getText().toString());
                    product_details.add(product_detail14);
                }
                Product_detail product_detail6 = new Product_detail();
                product_detail6.setTitle("户型");
                product_detail6.setDetail(houseHu.getText().toString());
                product_details.add(product_detail6);
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("建筑面积");
                product_detail7.setDetail(houseArea.getText().toString());
                product_details.add(product_detail7);
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("楼层");
                // The detail is built as floor, "层/", total, "层/", then the text from
                // StringUtils.StringStory(floor, total). onHouseDetail splits it back with
                // StringStorey and StringStoreyAll.
                product_detail8.setDetail(houseStorey.getText().toString() + "层/" + houseAllstorey.getText().toString() + "层/" + StringUtils.StringStory(
                        Integer.valueOf(houseStorey.getText().toString()), Integer.valueOf(houseAllstorey.getText().toString())
                ));
                product_details.add(product_detail8);
                Product_detail product_detail9 = new Product_detail();
                product_detail9.setTitle("朝向");
                product_detail9.setDetail(houseDirection.getText().toString());
                product_details.add(product_detail9);
                Product_detail product_detail10 = new Product_detail();
                product_detail10.setTitle("装修");
                product_detail10.setDetail(houseDecorate.getText().toString());
                product_details.add(product_detail10);
                Product_detail product_detail11 = new Product_detail();
                product_detail11.setTitle("来源");
                product_detail11.setDetail(houseLift.getText().toString());
                product_details.add(product_detail11);
                Product_detail product_detail12 = new Product_detail();
                product_detail12.setTitle("看房时间");
                product_detail12.setDetail(houseTime.getText().toString());
                product_details.add(product_detail12);
                // The ride-along and commission-source entries are sent only while the commission
                // switch is on and the field has text.
                if (distributionStatus == 1) {
                    if (StringUtils.isNotEmpty(takeLook.getText())) {
                        Product_detail product_detail13 = new Product_detail();
                        product_detail13.setTitle("带看享");
                        product_detail13.setDetail(takeLook.getText().toString());
                        product_details.add(product_detail13);
                    }

                    if (StringUtils.isNotEmpty(comSource.getText().toString())) {
                        Product_detail product_detail13 = new Product_detail();
                        product_detail13.setTitle("付佣来源");
                        product_detail13.setDetail(comSource.getText().toString());
                        product_details.add(product_detail13);
                    }
                }
                if (StringUtils.isNotEmpty(stringBuffer.toString())) {
                    Product_detail product_detail13 = new Product_detail();
                    product_detail13.setTitle("房源特色");
                    // substring drops the trailing comma left by the id loop, turning "11,13,"
                    // into "11,13".
                    product_detail13.setDetail(stringBuffer.substring(0, stringBuffer.length() - 1));
                    product_details.add(product_detail13);
                }
                if (StringUtils.isNotEmpty(stringBuffer1.toString())) {
                    Product_detail product_detail13 = new Product_detail();
                    product_detail13.setTitle("配套设施");
                    product_detail13.setDetail(stringBuffer1.substring(0, stringBuffer1.length() - 1));
                    product_details.add(product_detail13);
                }

                // The three long texts travel as one JSON object inside a single "房源描述" entry. The
                // Chinese keys must match those read by onHouseDetail.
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
                // Validation above already requires all three texts, so on this path the map
                // always has three keys.
                if (!map.isEmpty()) {
                    Product_detail product_detail13 = new Product_detail();
                    product_detail13.setTitle("房源描述");
                    product_detail13.setDetail(GsonUtil.GsonString(map));
                    product_details.add(product_detail13);
                }
                // Name, gender and phone travel as one JSON object under "个人信息". Gender is always
                // put, so this entry is always added.
                Map<String, String> map2 = new HashMap<>();
                if (StringUtils.isNotEmpty(houseUsername.getText().toString())) {
                    map2.put("称呼", houseUsername.getText().toString());
                }
                map2.put("性别", sex + "");
                if (StringUtils.isNotEmpty(housePhone.getText().toString())) {
                    map2.put("手机号", housePhone.getText().toString());
                }
                if (!map2.isEmpty()) {
                    Product_detail product_detail13 = new Product_detail();
                    product_detail13.setTitle("个人信息");
                    product_detail13.setDetail(GsonUtil.GsonString(map2));
                    product_details.add(product_detail13);
                }

                // Only commission and commisionratio depend on the switch. iscommission is always
                // sent so the server also learns when it is off.
                Map<String, String> map1 = new HashMap<>();
                if (distributionStatus == 1) {
                    if (StringUtils.isNotEmpty(houseCommission.getText().toString())) {
                        map1.put("commission", houseCommission.getText().toString());
                    }
                    if (StringUtils.isNotEmpty(customerSource.getText().toString())) {
                        map1.put("commisionratio", customerSource.getText().toString());
                    }
                }
                map1.put("iscommission", distributionStatus + "");
                // The whole ordered detail list travels as one JSON string. Its titles act as
                // keys, matched by onHouseDetail when the listing is loaded again.
                map1.put("product_details_string", GsonUtil.GsonString(product_details));
                map1.put("productname", houseName.getText().toString());
                map1.put("title", houseTitle.getText().toString());
                map1.put("typeid", type + "");
                map1.put("token", SPStorage.getCurrentToken() + "");
                // Sending the id makes the request an edit of that listing. Without it the server
                // receives a new listing.
                if (ProductId != 0) {
                    map1.put("id", ProductId + "");
                }
                // Hands over the fields and the local image paths. The reply arrives in
                // onAddHouse(DataBean), onSuccess or onError, and each of them hides parentview
                // again.
                getPresenter().getAdd(map1, stringList);
                parentview.setVisibility(View.VISIBLE);

            }
        } else {
            ShowToast.showToast(context, "请填写正确的楼层信息");
        }
    }

    /**
     * Adapter for server-side images of an edited listing. It is filled by onHouseDetail and
     * shrunk by onDelete.
     */
    HouseImgAdapter moreAdapter;

    /**
     * Rebuilt by each passing SetData call. Holds the titled entries that are serialised into
     * product_details_string.
     */
    private List<Product_detail> product_details;
    TagAdapter tagAdapter;
    /**
     * Listing kind from the "type" intent extra: 7 hides the shared-rent row and 8 makes it
     * required. It is sent as typeid.
     */
    private int type = 0;
    /**
     * 0 for a new listing. Otherwise the id whose detail is loaded and which is sent with the
     * submit.
     */
    private int ProductId = 0;
    /**
     * Runs on the worker thread from initUI, reading "demo_data.json" from assets and filling the
     * area lists. It ends by posting message 1 so isLoaded is set on the main thread.
     */
    private void initJsonDataNew() {
        String JsonData = new GetJsonDataUtil().getJson(this, "demo_data.json");//获取assets目录下的json文件数据
        FilterEntity filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        List<AreaBean> araBeanList = new ArrayList<>();
        // Both loops start at index 1, so the first area entry and the first child of each area
        // are left out of the picker.
        for (int i = 1, p = filterEntity.getArea().size(); i < p; i++) {//遍历区域
            AreaBean areaBean = new AreaBean();
            areaBean.setName(filterEntity.getArea().get(i).getName());

            ArrayList<String> CityList = new ArrayList<>();//该区域的下级列表（第二级）

            for (int c = 1, l = filterEntity.getArea().get(i).getChildAreas().size(); c < l; c++) {//遍历该区域的所有下级
                String CityName = filterEntity.getArea().get(i).getChildAreas().get(c).getName();
                CityList.add(CityName);
            }
            areaBean.setCity(CityList);
            araBeanList.add(areaBean);
            // The child list is added here in the same order as the area beans, keeping the two
            // lists index-aligned.
            options2Items.add(CityList);

        }
        areaBeanArrayList.clear();
        areaBeanArrayList.addAll(araBeanList);
        // Posting to mHandler moves the ready flag to the main thread, where the click handler
        // reads it.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * Local paths chosen in the image picker. Reopening the picker pre-selects them, and getAdd
     * uploads them.
     */
    private ArrayList<String> stringList;
    /**
     * Feature and facility ids from a loaded listing, kept so onAddHouse can still select the
     * matching tags when the tag lists arrive after the detail.
     */
    private String selectedTe = "";
    private String selectedService = "";

    @Override
    public void onAddHouse(List<HouseCharBean> houseChars) {
        // For a new listing the tag replies are the only pending requests, so the first reply
        // hides parentview. When editing, onHouseDetail hides it instead.
        if (ProductId == 0) {
            parentview.setVisibility(View.GONE);
        }
        if (houseChars != null) {
            List<String> list = new ArrayList<>();
            for (int i = 0, p = houseChars.size(); i < p; i++) {
                list.add(houseChars.get(i).getTag());
            }
            LayoutInflater mInflater = LayoutInflater.from(this);
            // The reply is routed by the type of its first entry: 21 fills the facility tags and
            // anything else fills the feature tags. An empty list therefore lands in the feature
            // branch and clears it.
            if (houseChars.size() > 0 && houseChars.get(0).getType() == 21) {
                // The list is replaced with the one from the reply, so tag positions in the layout
                // match indices here, as SetData relies on.
                houseCharBeanList1 = houseChars;
                setagAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String text) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                service_tag, false);
                        tv.setText(text);
                        return tv;
                    }
                };
                service_tag.setAdapter(setagAdapter);
                // Applies any facility ids saved by an earlier onHouseDetail. With none loaded
                // yet, selectedService is still "".
                TagUtil.select(setagAdapter, houseCharBeanList1, selectedService);
            } else {
                houseCharBeanList = houseChars;
                tagAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String text) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                id_flowlayout, false);
                        tv.setText(text);
                        return tv;
                    }
                };
                id_flowlayout.setAdapter(tagAdapter);
                // Same restoring step for feature tags, covering the case where the listing detail
                // arrived before these tags.
                TagUtil.select(tagAdapter, houseCharBeanList, selectedTe);
            }

        }

    }

    @Override
    public void onUpImg(List<String> files) {

    }

    /**
     * Runs after the server deletes an image. It drops the item at the position given when the
     * delete was requested.
     */
    @Override
    public void onDelete(int potion) {
        parentview.setVisibility(View.GONE);
        moreAdapter.remove(potion);
    }

    @Override
    public void onHouseDetail(HouseDetailBean houseDetailBean) {
        parentview.setVisibility(View.GONE);
        String te = "";
        String sevice = "";
        TextUtils.SetText(houseName, houseDetailBean.getProductname());
        TextUtils.SetEditText(houseTitle, houseDetailBean.getTitle());
        // An empty iscommission keeps the current switch value, which is 1 unless the user toggled
        // it. The switch icon and marketing rows are then synced to it.
        if (StringUtils.isNotEmpty(houseDetailBean.getIscommission())) {
            distributionStatus = Integer.parseInt(houseDetailBean.getIscommission());
        }
        if (distributionStatus == 1) {
            distributionImg.setImageResource(R.mipmap.barrage_slider_on);
            marketing_line.setVisibility(View.VISIBLE);
        } else {
            distributionImg.setImageResource(R.mipmap.barrage_slider_off);
            marketing_line.setVisibility(View.GONE);
        }
        TextUtils.SetText(houseCommission, houseDetailBean.getCommission());
        if (StringUtils.isNotEmpty(houseDetailBean.getCommisionratio())) {
            customerSource.setText(houseDetailBean.getCommisionratio());
        }
        // Unknown titles are skipped. If a title appears more than once, the later entry wins,
        // since each match overwrites the field.
        for (int i = 0, p = houseDetailBean.getProduct_details().size(); i < p; i++) {
            if ("楼栋号".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseHao, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("户型".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseHu, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("建筑面积".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseArea, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("楼层".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // The stored floor text is split back into floor and total with StringUtils
                // helpers, reversing the format built in SetData.
                houseStorey.setText(StringUtils.StringStorey(houseDetailBean.getProduct_details().get(i).getDetail()));
                houseAllstorey.setText(StringUtils.StringStoreyAll(houseDetailBean.getProduct_details().get(i).getDetail()));
            } else if ("租金".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, houseDetailBean.getProduct_details().get(i).getDetail() + "");
            } else if ("区域".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAtea, StringUtils.StringArea(houseDetailBean.getProduct_details().get(i).getDetail()));
            } else if ("来源".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseLift, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("支付方式".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(housePay, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("房源描述".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // This entry holds the JSON object of the three long texts. A null map from
                // GsonToMaps leaves those fields unchanged.
                Map<String, String> map = GsonUtil.GsonToMaps(houseDetailBean.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(houseDescribe, map.get("房源描述"));
                    TextUtils.SetEditText(houseAmbitus, map.get("周边配套"));
                    TextUtils.SetEditText(houseUnob, map.get("交通路线"));
                }
            } else if ("个人信息".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                Map<String, String> map = GsonUtil.GsonToMaps(houseDetailBean.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(housePhone, map.get("手机号"));
                    TextUtils.SetEditText(houseUsername, map.get("称呼"));
                    // A missing or empty gender keeps the current sex value and its icons. "2"
                    // ticks the second option and any other value ticks the first.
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
            } else if ("房源类型".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseClass, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("朝向".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDirection, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("装修".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecorate, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("看房时间".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseTime, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("合租方式".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(house_rentclass, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("房源特色".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // Feature and facility ids are only collected here. They are applied after the
                // loop because the tag adapters may not exist yet.
                te = houseDetailBean.getProduct_details().get(i).getDetail();
            } else if ("配套设施".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                sevice = houseDetailBean.getProduct_details().get(i).getDetail();
            } else if ("经纬度".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                // Reads back the two location values so that an edit submitted without visiting
                // the place picker sends them unchanged.
                address = houseDetailBean.getProduct_details().get(i).getDetail();
            } else if ("地址".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                district = houseDetailBean.getProduct_details().get(i).getDetail();
            } else if ("带看享".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(takeLook, houseDetailBean.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(houseDetailBean.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(comSource, houseDetailBean.getProduct_details().get(i).getDetail());
            }
        }

        // Saved so that onAddHouse can apply these ids if the tag lists arrive after this detail.
        selectedTe = te;
        selectedService = sevice;
        // When the feature tags are already loaded, each id is turned back into its position.
        // Example: tags with ids [11,12,13] and stored ids 11 and 13 select positions {0,2}.
        if (StringUtils.isNotEmpty(te) && tagAdapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(te);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, p = houseCharBeanList.size(); i < p; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(integerSet);
        }
        // Same id-to-position restore for the facility tags, done only when their adapter exists.
        if (StringUtils.isNotEmpty(sevice) && setagAdapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(sevice);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, p = houseCharBeanList1.size(); i < p; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList1.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            setagAdapter.setSelectedList(integerSet);
        }
        // The grid is cleared first so a repeated load does not stack old images under the
        // server's list.
        moreAdapter.clear();
        moreAdapter.addAll(houseDetailBean.getFiles());
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        // A new listing only shows a toast and stays open, since onAddHouse(DataBean) drives the
        // share step. An edit shows a toast and closes.
        if (ProductId == 0) {
            ShowToast.showToast(context, "发布成功");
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
        // For user "1" the listing is marked valid right away with getShare. Other accounts must
        // first share it through the dialog, and a successful share makes the same request.
        if ("1".equals(SPStorage.getCurrentUserName())) {
            Map<String, String> map = new HashMap<>();
            map.put("id", dataBean.getId() + "");
            map.put("isvalid", "1");
            map.put("token", SPStorage.getCurrentToken() + "");
            getPresenter().getShare(map);
            parentview.setVisibility(View.VISIBLE);
        } else {
            parentview.setVisibility(View.GONE);
            // Hides parentview before the dialog, since no request is pending until a share
            // succeeds.
            showShareDialog(dataBean.getTitle(), "我刚发布了一个新房源，速来分销合作！", dataBean.getImage(), dataBean.getId(), dataBean.getTypeid());
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    /**
     * Builds and shows a share dialog for the new listing. The share link carries the listing id,
     * a share flag and the type id, and only a successful share triggers the validation request.
     */
    private void showShareDialog(String title, String content, String img, int productId, String typeid) {
        ShareDialog shareDialog = new ShareDialog(context, this)
                .setShareUrl("http://house-app.example/api/kd_h5/pages/home_zhaozufang_detail.html?id=" + productId + "&share=1&sharetype=" + typeid)
                .setContent(content)
                .setTitle(title)
                .setImage(img)
                .setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA platform) {
                        // Marks the listing valid after sharing, using the same id, isvalid and
                        // token fields as the direct path for user "1". The reply arrives in
                        // onShareSuccess.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", productId + "");
                        map.put("isvalid", "1");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        getPresenter().getShare(map);
                        parentview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        // A failed or cancelled share only shows a toast, so the listing is not
                        // marked valid and the screen stays open.
                        ToastUtils.showToast(context.getApplicationContext(), t.getMessage());
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                        ToastUtils.showToast(context.getApplicationContext(), "取消了");
                    }
                });
        shareDialog.showShareDialog();
    }
}
