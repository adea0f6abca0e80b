/*
 * Runs the form for publishing or editing an office listing. The intent's type picks a sale layout
 * (5) or a rent layout, and its id picks create (0) or edit. initUI sets up the views and parses
 * the bundled area JSON on a background thread. initData asks the presenter for feature tags and,
 * when editing, the saved listing; their callbacks fill the form in either order. On submit,
 * SetData checks the fields, turns them into titled detail entries and sends them with the chosen
 * photos. The add callback then finishes, turns on distribution, or opens a share dialog whose
 * success makes the same request.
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
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Receives the presenter's results through the IAddHouseView callbacks below. It is also the touch
 * listener that lets the description box scroll inside the page.
 */
public class AddBuildHouseDetailActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView, View.OnTouchListener {


    /**
     * Province entries parsed from the bundled JSON on the background thread. They are filled in
     * step with options2Items, so index n in both lists is the same province. Both lists go to
     * TimeUtils.TimeAre for the area picker.
     */
    private ArrayList<AreaBean> areaBeanArrayList = new ArrayList<>();
    /**
     * City names for each province, kept parallel to areaBeanArrayList. initJsonDataNew appends
     * one list per province it reads.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * Set to true only by mHandler once the area JSON has been parsed. While it is false, tapping
     * the area row returns without opening a picker.
     */
    private boolean isLoaded = false;
    /**
     * Location text from the village picker (request code 1), or restored from the 经纬度 detail when
     * editing. It is sent as the 经纬度 entry on submit, so it stays an empty string if neither
     * happened.
     */
    private String address = "";//经纬度
    /**
     * Written into the 个人信息 JSON under 性别, and read back from it in onHouseDetail, which also
     * resets the two radio icons.
     */
    private String sex = "1";//1男2女
    /**
     * Local paths of listing photos picked under request code 5002. Each pick replaces the whole
     * list. The list is passed to the selector as the prior selection and sent to presenter.getAdd
     * beside the form map.
     */
    private ArrayList<String> stringList;//图片集合
    /**
     * Shows images already stored for a listing, taken from detail.getFiles(). A delete tap goes
     * through the adapter's CheckInterface to presenter.getDeleteImg and comes back in onDelete.
     */
    @BindView(R.id.myrecy_img)
    MyRecycleView myrecy_img;//老图片
    /**
     * Made visible whenever a presenter request starts, and hidden again in the matching callback
     * or in onError. It is the busy overlay for the whole screen.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_title)
    EditText houseTitle;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;//分销
    /**
     * Flipped by the property_img switch and restored from 是否包含物业费. When it is 0, the fee row
     * rela_property is visible; for type 9 its value is then required and sent as 物业费.
     */
    private int propertyStstus = 0;//0有物业费1无
    /**
     * When 1, marketing_line is shown and a commission is required on submit. The value is sent as
     * iscommission, and onHouseDetail overwrites it from the saved listing.
     */
    private int distributionStatus = 1;//1分销2无
    @BindView(R.id.house_area)
    EditText houseArea;
    @BindView(R.id.house_storey)
    EditText houseStorey;
    @BindView(R.id.house_allstorey)
    EditText houseAllstorey;//总楼层
    @BindView(R.id.house_price)
    EditText housePrice;
    @BindView(R.id.house_atea)
    TextView houseAtea;//区域
    @BindView(R.id.house_class)
    TextView houseClass;//建筑类型
    @BindView(R.id.house_year)
    TextView houseYear;//年代
    @BindView(R.id.house_img)
    ImageView houseImg;//房源图片
    @BindView(R.id.house_username)
    EditText houseUsername;
    @BindView(R.id.house_men)
    TextView houseMen;
    @BindView(R.id.house_women)
    TextView houseWomen;
    @BindView(R.id.house_phone)
    EditText housePhone;
    @BindView(R.id.house_decorate)
    TextView houseDecorate;//装修类型
    @BindView(R.id.com_source)
    TextView comSource;//付佣来源
    @BindView(R.id.customer_source)
    TextView customerSource;//佣金比例
    @BindView(R.id.features_tag)
    TagFlowLayout features_tag;//房源特色
    @BindView(R.id.house_describe)
    EditText houseDescribe;//房源描述
    @BindView(R.id.house_commission)
    TextView houseCommission;//中介佣金
    @BindView(R.id.com_proportion)
    LinearLayout comProportion;//中介佣金布局
    /**
     * Grid adapter for stored images; onHouseDetail refills it and onDelete removes single cells.
     */
    HouseImgAdapter moreAdapter;
    @BindView(R.id.take_look)
    EditText takeLook;//带看享
    @BindView(R.id.sendproperty)
    TextView sendproperty;
    @BindView(R.id.house_property)
    EditText house_Property;//房屋物业
    @BindView(R.id.house_propertycost)
    EditText house_Propertycost;//物业费
    @BindView(R.id.property_img)
    ImageView property_Img;//物业费开关
    @BindView(R.id.rela_property)
    RelativeLayout rela_property;//物业费布局
    @BindView(R.id.house_pay)
    TextView house_Pay;//支付周期
    @BindView(R.id.house_imgsize)
    TextView house_imgsize;
    @BindView(R.id.rela_distribution)
    RelativeLayout relaDistribution;
    @BindView(R.id.rela_sendproperty)
    RelativeLayout rela_sendproperty;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.line_one)
    LinearLayout line_one;
    @BindView(R.id.commission_tv)
    TextView commission_tv;
    @BindView(R.id.house_sendpropertycost)
    EditText house_sendpropertycost;//出售物业费
    @BindView(R.id.housebook_img)
    ImageView housebookImg;//房本
    @BindView(R.id.housebook_line)
    LinearLayout housebookLine;//房本布局
    @BindView(R.id.comsoure_line)
    LinearLayout comsoure_line;//付佣来源布局
    @BindView(R.id.marketing_line)
    LinearLayout marketing_line;//营销配置布局
    @BindView(R.id.shou)
    TextView shou;
    /**
     * Paths picked for the house-book (房本) image under request code 2. It is seeded into the
     * selector with a count of 1 and uploaded right after the pick.
     */
    private ArrayList<String> houseBookList;//房本图片
    /**
     * Rebuilt from scratch by each SetData call and serialised as product_details_string.
     */
    private List<Product_detail> product_details;
    /**
     * First server path returned by the house-book upload in onUpImg. Submit requires it when the
     * user name is "1" and type is 5. It is sent as roomimg whenever it is set.
     */
    private String houseString;
    /**
     * Feature tags from the server. A selected position i in features_tag stands for
     * houseCharBeanList2.get(i), so this list must keep the same order as the strings given to
     * tagAdapter.
     */
    List<HouseCharBean> houseCharBeanList2;//房源特色对象
    /**
     * Null until onAddHouse(List) builds it. onHouseDetail checks it to tell whether the tags have
     * already arrived.
     */
    TagAdapter tagAdapter;
    /**
     * Comma-joined feature ids read from a saved listing. They are kept here so that onAddHouse
     * can preselect them when the tag list arrives after the detail.
     */
    private String featureTe = "";//已保存的房源特色

    @Override
    public int getRootViewId() {
        return R.layout.addrent_build_activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the annotated views, so houseDescribe exists before the next line attaches the
        // touch listener to it.
        ButterKnife.bind(this);
        houseDescribe.setOnTouchListener(this);
    }

    @Override
    public void initUI() {
        // A missing extra gives 0, which the rest of the class treats as a new listing. Any other
        // value is the id of the listing being edited and is sent back as id.
        ProductId = getIntent().getIntExtra("id", 0);
        // type 5 picks the sale texts and rows; every other value gets the rent texts. It is also
        // sent as typeid and drives the branches in onViewClicked and SetData.
        type = getIntent().getIntExtra("type", 0);
        // Sale layout: the price label becomes 单价 per m², the sale fee row is shown, and the
        // commission hint asks for a share of the deal price.
        if (type == 5) {
            line_one.setVisibility(View.GONE);
            shou.setText("单价");
            price.setText("元/m²");
            rela_sendproperty.setVisibility(View.VISIBLE);
            if (ProductId == 0) {
                title.setText("发布写字楼出售");
            } else {
                title.setText("修改写字楼出售");
            }
            houseCommission.setHint("请输入房屋成交价的百分比");
        } else {
            // Rent layout: line_one is shown, the price is per square metre per day, the sale fee
            // row is hidden, and the commission hint asks for a share of monthly rent.
            line_one.setVisibility(View.VISIBLE);
            shou.setText("租金");
            price.setText("元/平米·天");
            rela_sendproperty.setVisibility(View.GONE);
            if (ProductId == 0) {
                title.setText("发布写字楼出租");
            } else {
                title.setText("修改写字楼出租");
            }
            houseCommission.setHint("请输入月租金的百分比");
        }
        // The lists are created here rather than where they are declared, so callbacks and SetData
        // rely on initUI having run first.
        stringList = new ArrayList<>();
        houseBookList = new ArrayList<>();
        product_details = new ArrayList<>();
        houseCharBeanList2 = new ArrayList<>();
        black.setVisibility(View.VISIBLE);
        // Parsing the area asset runs off the main thread. It reports back through mHandler, which
        // sets isLoaded, instead of touching views directly.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonDataNew();
            }
        });
        thread.start();
        //普通用户
        if ("1".equals(SPStorage.getCurrentUserName())) {
            relaDistribution.setVisibility(View.VISIBLE);
            commission_tv.setText("付佣比例");
            comProportion.setVisibility(View.GONE);
            if (type == 5) {//出售
                housebookLine.setVisibility(View.VISIBLE);
                comsoure_line.setVisibility(View.VISIBLE);
            } else {
                housebookLine.setVisibility(View.GONE);
                comsoure_line.setVisibility(View.GONE);
            }
        } else {
            // Other users get the commission field and no distribution switch. comsoure_line keeps
            // the visibility the layout gives it.
            relaDistribution.setVisibility(View.GONE);
            commission_tv.setText("佣金");
            comProportion.setVisibility(View.VISIBLE);
            housebookLine.setVisibility(View.GONE);
        }
        // Three-column grid for stored images. Nested scrolling is off so the grid moves with the
        // enclosing page rather than scrolling on its own.
        myrecy_img.setLayoutManager(new GridLayoutManager(context, 3));
        myrecy_img.setNestedScrollingEnabled(false);
        moreAdapter = new HouseImgAdapter(this);
        myrecy_img.setAdapter(moreAdapter);
        // The adapter passes the server id and list position of the image to delete. The position
        // is carried through getDeleteImg so that onDelete removes the same cell.
        moreAdapter.SetCheck(new HouseImgAdapter.CheckInterface() {
            @Override
            public void checkGroup(int id, int potion) {
                Map<String, String> map = new HashMap<>();
                map.put("id", "" + id);
                presenter.getDeleteImg(map, potion);
                parentview.setVisibility(View.VISIBLE);
            }
        });
        // Area, price and rent-fee inputs get the number watcher. The floor fields do not; SetData
        // reads them with Integer.valueOf.
        houseArea.addTextChangedListener(new EditTextJudgeNumberWatcher(houseArea));
        housePrice.addTextChangedListener(new EditTextJudgeNumberWatcher(housePrice));
        house_Propertycost.addTextChangedListener(new EditTextJudgeNumberWatcher(house_Propertycost));
    }

    @Override
    public void initData() {
        // Feature tags are always requested for the current type. The detail request follows only
        // when editing, and the two responses are handled for either arrival order.
        Map<String, String> map = new HashMap<>();
        map.put("type", "" + type);
        presenter.getHouseChar(map);
        if (ProductId != 0) {
            Map<String, String> map1 = new HashMap<>();
            // The token is added only when SPStorage.getIsFirstUse() is true; otherwise the detail
            // request carries just the id.
            if (SPStorage.getIsFirstUse()) {
                map1.put("token", SPStorage.getCurrentToken() + "");
            }
            map1.put("id", "" + ProductId);
            presenter.getHouseDetail(map1);
        }
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public AddHousePresenter createPresenter() {
        return new AddHousePresenter(getApp());
    }

    @Override
    public void showProgress() {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (view.getId() == R.id.house_describe) {
            if (canVerticalScroll(houseDescribe)) {
                view.getParent().requestDisallowInterceptTouchEvent(true);
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    view.getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return false;
    }

    /**
     * EditText竖直方向是否可以滚动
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

        // Example: content 500 px tall in a 300 px box with 20 px padding top and bottom gives an
        // extent of 260 and a difference of 240. Content that fits exactly gives 0 and returns
        // false here.
        if (scrollDifference == 0) {
            return false;
        }
        // With a difference of 240, scrollY 0 returns true because 0 < 239, and any positive
        // scrollY also returns true. Shorter content gives a negative difference, so at scrollY 0
        // both tests fail and the parent keeps the touch.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }


    /**
     * Started once in initUI to run initJsonDataNew; nothing waits on it except through
     * MSG_LOAD_SUCCESS.
     */
    private Thread thread;
    /**
     * Message code sent by initJsonDataNew when parsing is done; it is the only case mHandler
     * handles.
     */
    private static final int MSG_LOAD_SUCCESS = 0x0001;

    /**
     * Created with the no-argument constructor while the activity is built, so it runs messages on
     * that thread's looper. That lets the parse thread flip isLoaded for the click handler to
     * read.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {


                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    /**
     * Asks for camera and storage permissions, then opens the image selector with type as the
     * request code. Code 2 picks one house-book image seeded with houseBookList; any other code
     * picks up to nine listing photos seeded with stringList. If permission is refused, only a
     * toast listing the refused permissions appears.
     */
    private void ResPer(final int type) {
        Acp.getInstance(context).
                request(new AcpOptions.Builder().
                                setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).
                                build(),
                        new AcpListener() {
                            @Override
                            public void onGranted() {
                                // 创建一个图片选择器
                                MultiImageSelector selector = MultiImageSelector.create();
                                // 是否显示摄相
                                selector.showCamera(true);
                                // 单选模式
                                selector.single();
                                // The two calls to ResPer use 2 for the house-book and 5002 for
                                // listing photos, and onActivityResult branches on the same
                                // numbers.
                                if (type == 2) {
                                    // 图片数量
                                    selector.count(1);
                                    // 已选择的图片路径
                                    selector.origin(houseBookList);
                                } else {
                                    // 图片数量
                                    selector.count(9);
                                    // 已选择的图片路径
                                    selector.origin(stringList);
                                }
                                // 多选模式
                                selector.multi();
                                // 开始
                                selector.start(AddBuildHouseDetailActivity.this, type);
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                            }
                        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The share SDK gets every result first, so callbacks from the share dialog still arrive.
        // The rest runs only when data is non-null, so a cancelled picker changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == 1) {
                // Result of the VillageActivity started from the house_name click: the chosen name
                // fills the field and its address replaces the location text.
                houseName.setText(data.getStringExtra("name"));
                address = data.getStringExtra("address");
            } else if (requestCode == 5002) {
                // The new pick replaces the old list. The preview shows the first path and
                // house_imgsize the count; if the new selection is empty, the list is cleared but
                // both views keep their old content.
                stringList.clear();
                stringList.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
                if (stringList.size() > 0) {
                    Glide.with(context)
                            .load(new File(stringList.get(0)))
                            .into(houseImg);
                    house_imgsize.setText(stringList.size() + "");
                }

            } else if (requestCode == 2) {
                // Unlike listing photos, the house-book image is uploaded at once. onUpImg stores
                // the returned path in houseString and hides the overlay.
                houseBookList.clear();
                houseBookList.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
                presenter.getUpImg(houseBookList);
                parentview.setVisibility(View.VISIBLE);
            }
        }
    }

    @OnClick({R.id.house_atea, R.id.house_name, R.id.house_year, R.id.house_class, R.id.house_decorate, R.id.distribution_img, R.id.house_commission, R.id.house_img,

            R.id.service_protocol, R.id.private_protocol, R.id.house_btn, R.id.property_img, R.id.house_pay, R.id.com_source, R.id.customer_source, R.id.house_men,
            R.id.house_women, R.id.housebook_img, R.id.black
    })
    public void onViewClicked(View view) {
        // Each picker row hides the keyboard first, then opens a TimeUtils or TextUtil picker that
        // writes the choice straight into the tapped view. SetData later reads those views back as
        // text.
        switch (view.getId()) {
            case R.id.house_atea:
                hideInputMethod(houseName);
                // Until the background parse has reported through mHandler, tapping the area row
                // does nothing and no feedback is shown.
                if (isLoaded) {
                    TimeUtils.TimeAre(houseAtea, context, areaBeanArrayList, options2Items);
                } else {
                    return;
                }
                break;
            case R.id.house_name://小区
                hideInputMethod(houseName);
                Forward.forwardForSesult(this, VillageActivity.class, 1);
                break;
            case R.id.house_year://年代
                hideInputMethod(houseName);
                TimeUtils.Time(houseYear, context);
                break;
            case R.id.house_class://建筑类型
                hideInputMethod(houseName);
                // type 9 picks from the single build_class list. Other types go through
                // TimeRentClass with build_class and build_rentclass.
                if (type == 9) {
                    TimeUtils.TimeHour(houseClass, context, R.array.build_class);
                } else {
                    TimeUtils.TimeRentClass(houseClass, context, R.array.build_class, R.array.build_rentclass);
                }
                break;
            case R.id.house_decorate://装修类型
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDecorate, context, R.array.decorate);
                break;
            case R.id.distribution_img:
                // Switches between 1 and 2, and marketing_line follows, so the commission inputs
                // are visible only while distribution is on. That matches when SetData requires
                // and sends them.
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
            case R.id.house_commission://中介佣金
                hideInputMethod(houseName);
                // Sale commission is entered through TextUtil.ComProportion; rent commission is
                // picked from the house_proportion array.
                if (type == 5) {
                    TextUtil.ComProportion(1, houseCommission, context);
                } else {
                    TimeUtils.TimeHour(houseCommission, context, R.array.house_proportion);
                }
                break;

            case R.id.house_img:
                ResPer(5002);
                break;
            case R.id.service_protocol://服务协议
                // Both protocol links open HouseProtocolActivity with a url and a title in the
                // bundle.
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/api//kd_h5/pages/protocol/service-protocol.html");
                bundle.putString("title", "青禾服务协议");
                Forward.forward(this, bundle, HouseProtocolActivity.class);
                break;
            case R.id.private_protocol://隐私权政策
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://app.example/api//kd_h5/pages/protocol/private-protocol.html");
                bundle1.putString("title", "青禾隐私权政策");
                Forward.forward(this, bundle1, HouseProtocolActivity.class);
                break;
            case R.id.house_btn:
                // Nothing happens unless TimeUtil.isFastClick() returns true. This gates all of
                // the submit branches below.
                if (TimeUtil.isFastClick()) {
                    // New listing. User "1" selling submits at once. User "1" renting needs level
                    // "2"; otherwise a dialog leads to MarginActivity. Other users with level "2"
                    // submit only after confirming the forwarding dialog; without that level they
                    // get the MarginActivity dialog.
                    if (ProductId == 0) {//新增
                        //普通用户
                        if ("1".equals(SPStorage.getCurrentUserName())) {//用户
                            if (type == 5) {//出售
                                try {
                                    // ParseException from SetData is only printed; the overlay is
                                    // shown only at the end of SetData, so an exception leaves the
                                    // screen as it was.
                                    SetData();
                                } catch (ParseException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                if ("2".equals(SPStorage.getCurrentLevel())) {
                                    try {
                                        SetData();
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    //前往缴纳保证金
                                    CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources()
                                            .getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {
                                        @Override
                                        public void onDialogButtonClick(Boolean text) {
                                            Forward.forward(AddBuildHouseDetailActivity.this, MarginActivity.class);
                                        }
                                    });
                                    customAlertDDialog.show();
                                }
                            }
                        } else {//经纪人
                            if ("2".equals(SPStorage.getCurrentLevel())) {//缴纳保证金
                                //前往转发页面弹窗
                                CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "转发该房源至经纪人微信群聊后即可成功发布（提高开单率哦）", new CustomAlertDDialog.OnDialogButtonClickListener() {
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
                            } else {
                                //前往缴纳保证金
                                CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources()
                                        .getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Boolean text) {
                                        Forward.forward(AddBuildHouseDetailActivity.this, MarginActivity.class);
                                    }
                                });
                                customAlertDDialog.show();
                            }
                        }
                    } else {//修改
                        // Edits skip the level and dialog checks and go straight to validation and
                        // upload.
                        try {
                            SetData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case R.id.property_img:
                // Going from 0 to 1 hides the fee row, and SetData then sends 是否包含物业费 as 是. Going
                // from 1 to 0 shows the row and makes the rent fee required for type 9.
                if (propertyStstus == 0) {
                    property_Img.setImageResource(R.mipmap.barrage_slider_on);
                    propertyStstus = 1;
                    rela_property.setVisibility(View.GONE);
                } else {
                    property_Img.setImageResource(R.mipmap.barrage_slider_off);
                    propertyStstus = 0;
                    rela_property.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.house_pay://支付周期
                hideInputMethod(houseName);
                TimeUtils.TimeHour(house_Pay, context, R.array.pay);
                break;
            case R.id.com_source://付佣来源
                hideInputMethod(houseName);
                // The commission-source list is com_source for sale and rent otherwise. The ratio
                // list below likewise switches between commission_send and commission.
                if (type == 5) {
                    TimeUtils.TimeHour(comSource, context, R.array.com_source);
                } else {
                    TimeUtils.TimeHour(comSource, context, R.array.rent);
                }
                break;
            case R.id.customer_source://佣金比例
                hideInputMethod(houseName);
                if (type == 5) {
                    TimeUtils.TimeHour(customerSource, context, R.array.commission_send);
                } else {
                    TimeUtils.TimeHour(customerSource, context, R.array.commission);
                }
                break;
            case R.id.house_men://男
                // Only the icons and sex change here; the value reaches the server inside the 个人信息
                // JSON.
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                sex = "1";
                break;
            case R.id.house_women://女
                houseMen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_yuan, 0, 0, 0);
                houseWomen.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.icon_check, 0, 0, 0);
                sex = "2";
                break;
            case R.id.housebook_img://上传房本
                ResPer(2);
                break;
            case R.id.black://退出按钮
                // Leaves the form without saving; nothing typed so far is kept.
                finish();
                break;
        }
    }

    /**
     * 隐藏软件盘
     */
    public void hideInputMethod(View v) {
        // Hides the keyboard by the window token of the given view, then clears that view's focus.
        // Every call in this class passes houseName, whose token is the window shared by all the
        // fields.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * Checks the form in a fixed order, stopping at the first failure with a toast, then turns the
     * fields into product_details entries, each a title and a text. The titles written here are
     * the ones onHouseDetail matches when reading a listing back, so renaming one on only one side
     * breaks editing.
     */
    private void SetData() throws ParseException {
        // Collects feature ids in list order. With selected positions {2, 0} and tag ids [7, 9,
        // 11], the buffer becomes "7,11,", and the trailing comma is cut when the entry is added.
        Set<Integer> integerList2 = features_tag.getSelectedList();
        StringBuffer stringBuffer2 = new StringBuffer();
        int count = houseCharBeanList2.size();
        for (int i = 0; i < count; i++) {
            for (Integer j : integerList2) {
                if (j == i) {
                    stringBuffer2.append(houseCharBeanList2.get(i).getId() + ",");
                }
            }
        }
        // The checks run in this order and only the first failing one shows a toast. Name, title,
        // area and floor come before price and the pickers.
        if (!StringUtils.isNotEmpty(houseName.getText().toString())) {
            ShowToast.showToast(context, "请填写小区名称");
            return;
        }
        if (!StringUtils.isNotEmpty(houseTitle.getText())) {
            ShowToast.showToast(context, "请填写标题信息");
            return;
        }
        if (!StringUtils.isNotEmpty(houseArea.getText())) {
            ShowToast.showToast(context, "请填写建筑面积");
            return;
        }
        if (!StringUtils.isNotEmpty(houseStorey.getText())) {
            ShowToast.showToast(context, "请填写楼层信息");
            return;
        }
        // Total floors must be filled in and must not be below the floor itself. Floor 8 with
        // total 5 gives 5 < 8 and stops here; 8 of 20 passes.
        if (StringUtils.isNotEmpty(houseAllstorey.getText())) {
            if (Integer.valueOf(houseAllstorey.getText().toString()) < Integer.valueOf(houseStorey.getText().toString())) {
                ShowToast.showToast(context, "请填写正确的楼层信息");
                return;
            }
        } else {
            ShowToast.showToast(context, "请填写正确的楼层信息");
            return;
        }
        if (!StringUtils.isNotEmpty(housePrice.getText().toString())) {
            ShowToast.showToast(context, "价格不能为空");
            return;
        }
        if (!StringUtils.isNotEmpty(houseDecorate.getText().toString())) {
            ShowToast.showToast(context, "请选择装修类型");
            return;
        }
        if (!StringUtils.isNotEmpty(houseAtea.getText().toString())) {
            ShowToast.showToast(context, "区域不能为空");
            return;
        }
        if (!StringUtils.isNotEmpty(houseClass.getText().toString())) {
            ShowToast.showToast(context, "写字楼类型不能为空");
            return;
        }
        if (!StringUtils.isNotEmpty(houseYear.getText().toString())) {
            ShowToast.showToast(context, "建筑年代不能为空");
            return;
        }
        if (!StringUtils.isNotEmpty(houseUsername.getText().toString())) {
            ShowToast.showToast(context, "请填写您的姓名");
            return;
        }
        // StringUtils.isPhone takes the context and the field itself, not its text, and decides
        // whether the number is accepted.
        if (!StringUtils.isPhone(context, housePhone)) {
            ShowToast.showToast(context, "请填写您正确的联系电话");
            return;
        }
        // type 9 requires a pay cycle and, while the fee switch is 0, the rent fee. Any other
        // type, including 5, requires the sale fee field instead.
        if (type == 9) {
            if (!StringUtils.isNotEmpty(house_Pay.getText().toString())) {
                ShowToast.showToast(context, "支付方式不能为空");
                return;
            }
            if (propertyStstus == 0) {
                if (!StringUtils.isNotEmpty(house_Propertycost.getText())) {
                    ShowToast.showToast(context, "请填写物业费");
                    return;
                }
            }
        } else {
            if (!StringUtils.isNotEmpty(house_sendpropertycost.getText())) {
                ShowToast.showToast(context, "请填写物业费");
                return;
            }
        }

        // A commission is required only while distribution is on. Otherwise the commission fields
        // are neither checked nor sent.
        if (distributionStatus == 1) {
            if (!StringUtils.isNotEmpty(houseCommission.getText())) {
                ShowToast.showToast(context, "请选择佣金比例");
                return;
            }
        }
        //普通用户
        if ("1".equals(SPStorage.getCurrentUserName())) {
            // User "1" selling must have uploaded the house-book image; houseString is set only by
            // onUpImg.
            if (type == 5) {
                if (!StringUtils.isNotEmpty(houseString)) {
                    ShowToast.showToast(context, "请上传房本图片");
                    return;
                }
            }
        }
        // Cleared so that repeated submits do not pile up entries from earlier attempts.
        product_details.clear();
        //区域
        Product_detail product_detail = new Product_detail();
        product_detail.setTitle("区域");
        // The picked area text is stored after a fixed province-and-city prefix. onHouseDetail
        // passes the whole value through StringUtils.StringArea before showing it.
        product_detail.setDetail("上海市-上海市-" + houseAtea.getText().toString());
        product_details.add(product_detail);
        //价格
        Product_detail product_detail1 = new Product_detail();
        // The title is the label set in initUI, 租金 for rent or 单价 for sale, which are the two
        // price titles onHouseDetail reads back into housePrice.
        product_detail1.setTitle(shou.getText().toString());
        product_detail1.setDetail(housePrice.getText().toString());
        product_details.add(product_detail1);
        //经纬度
        Product_detail product_detail2 = new Product_detail();
        product_detail2.setTitle("经纬度");
        product_detail2.setDetail(address);
        product_details.add(product_detail2);
        //写字楼类别
        Product_detail product_detail3 = new Product_detail();
        product_detail3.setTitle("类别");
        product_detail3.setDetail(houseClass.getText().toString());
        product_details.add(product_detail3);
        // The property company is optional and is sent only when filled in.
        if (StringUtils.isNotEmpty(house_Property.getText().toString())) {
            //物业
            Product_detail product_detail4 = new Product_detail();
            product_detail4.setTitle("物业公司");
            product_detail4.setDetail(house_Property.getText().toString());
            product_details.add(product_detail4);
        }
        // Rent (type 9) adds the pay cycle and either the fee with 是否包含物业费 = 否, or only 是否包含物业费 =
        // 是. Other types take the total-price branch.
        if (type == 9) {
            //支付方式
            Product_detail product_detail4 = new Product_detail();
            product_detail4.setTitle("支付方式");
            product_detail4.setDetail(house_Pay.getText().toString());
            product_details.add(product_detail4);

            if (propertyStstus == 0) {//0有，1无
                //物业费
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("物业费");
                product_detail5.setDetail(house_Propertycost.getText().toString());
                product_details.add(product_detail5);
                //是否包含物业费
                Product_detail product_detail6 = new Product_detail();
                product_detail6.setTitle("是否包含物业费");
                product_detail6.setDetail("否");
                product_details.add(product_detail6);
            } else {
                //是否包含物业费
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("是否包含物业费");
                product_detail5.setDetail("是");
                product_details.add(product_detail5);
            }
        } else {
            //总价
            Product_detail product_detail4 = new Product_detail();
            product_detail4.setTitle("总价");
            DecimalFormat df = new DecimalFormat("######0.00");
            // Total is price times area with two decimals. A price of 12.5 and an area of 100 give
            // 1250.00, and 3.3 times 3 gives 9.90.
            product_detail4.setDetail(df.format(Double.valueOf(housePrice.getText().toString()) * Double.valueOf(houseArea.getText().toString())) + "");
            product_details.add(product_detail4);
            //单价
            Product_detail product_detail5 = new Product_detail();
            product_detail5.setTitle("单价");
            // Sale listings therefore carry 单价 twice, once under shou's label and once here. Both
            // copies hold the same text, and onHouseDetail writes either into housePrice.
            product_detail5.setDetail(housePrice.getText().toString() + "");
            product_details.add(product_detail5);
            //物业费
            Product_detail product_detail6 = new Product_detail();
            product_detail6.setTitle("物业费");
            product_detail6.setDetail(house_sendpropertycost.getText().toString());
            product_details.add(product_detail6);
        }
        //年代
        Product_detail product_detail4 = new Product_detail();
        product_detail4.setTitle("年代");
        product_detail4.setDetail(houseYear.getText().toString());
        product_details.add(product_detail4);
        //建筑面积
        Product_detail product_detail5 = new Product_detail();
        product_detail5.setTitle("建筑面积");
        product_detail5.setDetail(houseArea.getText().toString());
        product_details.add(product_detail5);
        //楼层
        Product_detail product_detail6 = new Product_detail();
        product_detail6.setTitle("楼层");
        // Stored as, for example, 8层/20层/ followed by StringUtils.StringStory(8, 20).
        // onHouseDetail gets the two numbers back with StringStorey and StringStoreyAll.
        product_detail6.setDetail(houseStorey.getText().toString() + "层" + "/" + houseAllstorey.getText().toString() + "层" + "/"
                + StringUtils.StringStory(Integer.valueOf(houseStorey.getText().toString()), Integer.valueOf(houseAllstorey.getText().toString())));
        product_details.add(product_detail6);
        //装修
        Product_detail product_detail7 = new Product_detail();
        product_detail7.setTitle("装修");
        product_detail7.setDetail(houseDecorate.getText().toString());
        product_details.add(product_detail7);
        // Extra marketing entries are sent only while distribution is on, and each only when its
        // field has text.
        if (distributionStatus == 1) {
            if (StringUtils.isNotEmpty(takeLook.getText())) {
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("带看享");
                product_detail8.setDetail(takeLook.getText().toString());
                product_details.add(product_detail8);
            }
            if (StringUtils.isNotEmpty(comSource.getText())) {
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("付佣来源");
                product_detail8.setDetail(comSource.getText().toString());
                product_details.add(product_detail8);
            }

        }
        //普通用户
        if ("1".equals(SPStorage.getCurrentUserName())) {
            Product_detail product_detail8 = new Product_detail();
            product_detail8.setTitle("来源");
            product_detail8.setDetail("个人来源");
            product_details.add(product_detail8);
        }
        //房源特色
        if (StringUtils.isNotEmpty(stringBuffer2.toString())) {
            Product_detail product_detail8 = new Product_detail();
            product_detail8.setTitle("房源特色");
            product_detail8.setDetail(stringBuffer2.substring(0, stringBuffer2.length() - 1));
            product_details.add(product_detail8);
        }
        if (StringUtils.isNotEmpty(houseDescribe.getText().toString())) {
            Product_detail product_detail8 = new Product_detail();
            product_detail8.setTitle("房源描述");
            product_detail8.setDetail(houseDescribe.getText().toString());
            product_details.add(product_detail8);
        }

        Map<String, String> map2 = new HashMap<>();
        if (StringUtils.isNotEmpty(houseUsername.getText().toString())) {
            map2.put("称呼", houseUsername.getText().toString());
        }
        // 性别 is always put, so map2 is never empty and the 个人信息 entry is always added. It holds
        // the name, sex and phone as JSON, which onHouseDetail reads back with
        // GsonUtil.GsonToMaps.
        map2.put("性别", sex + "");
        if (StringUtils.isNotEmpty(housePhone.getText().toString())) {
            map2.put("手机号", housePhone.getText().toString());
        }
        if (!map2.isEmpty()) {
            Product_detail product_detail8 = new Product_detail();
            product_detail8.setTitle("个人信息");
            product_detail8.setDetail(GsonUtil.GsonString(map2));
            product_details.add(product_detail8);
        }
        Map<String, String> map1 = new HashMap<>();
        // commission and commisionratio are top-level request fields rather than detail entries,
        // and are sent only while distribution is on.
        if (distributionStatus == 1) {
            if (StringUtils.isNotEmpty(houseCommission.getText().toString())) {
                map1.put("commission", houseCommission.getText().toString());
            }
            if (StringUtils.isNotEmpty(customerSource.getText().toString())) {
                map1.put("commisionratio", customerSource.getText().toString());
            }
        }

        if (StringUtils.isNotEmpty(houseString)) {
            map1.put("roomimg", houseString + "");
        }
        map1.put("iscommission", distributionStatus + "");
        // The whole detail list is serialised into one JSON string field, next to the top-level
        // name, title, type and token.
        map1.put("product_details_string", GsonUtil.GsonString(product_details));
        map1.put("productname", houseName.getText().toString());
        map1.put("title", houseTitle.getText().toString());
        map1.put("typeid", "" + type);
        map1.put("token", SPStorage.getCurrentToken() + "");
        // A new listing is sent without id; an edit sends the id it was opened with.
        if (ProductId != 0) {
            map1.put("id", ProductId + "");
        }
        // Listing photos travel as local paths next to the form map. The overlay stays up until a
        // presenter callback or onError hides it.
        presenter.getAdd(map1, stringList);
        parentview.setVisibility(View.VISIBLE);
    }

    private void initJsonDataNew() {//解析区域数据，放在线程中执行

        // Runs on the thread started in initUI. It reads demo_data.json from assets and turns it
        // into a FilterEntity with Gson.
        String JsonData = new GetJsonDataUtil().getJson(this, "demo_data.json");//获取assets目录下的json文件数据
        FilterEntity filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        /*添加省份数据*/
        List<AreaBean> araBeanList = new ArrayList<>();
        int count = filterEntity.getArea().size();
        // Both loops start at index 1, so the first entry of each list is left out. An area list
        // of 4 gives 3 provinces, and a child list of 6 gives 5 cities.
        for (int j = 1; j < count; j++) {
            AreaBean araBean = new AreaBean();
            araBean.setName(filterEntity.getArea().get(j).getName());
            /*添加城市数据*/
            ArrayList<String> list = new ArrayList<>();
            int k = filterEntity.getArea().get(j).getChildAreas().size();
            for (int i = 1; i < k; i++) {
                list.add(filterEntity.getArea().get(j).getChildAreas().get(i).getName());
            }
            araBean.setCity(list);
            /*添加地区数据*/
            araBeanList.add(araBean);
            // The same city list object goes into the AreaBean and into options2Items, keeping the
            // two lists aligned by province index.
            options2Items.add(list);
        }
        // The shared list is replaced only after the whole parse is done. The message then lets
        // the main thread enable the area picker.
        areaBeanArrayList.clear();
        areaBeanArrayList.addAll(araBeanList);
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * 房源特色标签
     */
    @Override
    public void onAddHouse(List<HouseCharBean> houseChars) {
        // For a new listing this is the only startup response, so the overlay is hidden here. When
        // editing, it stays until onHouseDetail hides it.
        if (ProductId == 0) {
            parentview.setVisibility(View.GONE);
        }
        if (houseChars != null) {
            List<String> list = new ArrayList<>();
            int count = houseChars.size();
            for (int i = 0; i < count; i++) {
                list.add(houseChars.get(i).getTag());
            }
            // Kept so that SetData and onHouseDetail can turn selected positions into ids and
            // back, using the same order as the tag strings.
            houseCharBeanList2 = houseChars;
            final LayoutInflater mInflater = LayoutInflater.from(this);
            tagAdapter = new TagAdapter<String>(list) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Each tag is inflated without attaching, and the flow layout adds it itself.
                    TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                            features_tag, false);
                    tv.setText(s);
                    return tv;
                }
            };
            features_tag.setAdapter(tagAdapter);
            // featureTe is passed in so that ids already read by onHouseDetail are preselected
            // when the detail arrived before the tags. If it is still empty, nothing is
            // preselected.
            TagUtil.select(tagAdapter, houseChars, featureTe);
        }
    }

    @Override
    public void onUpImg(List<String> files) {
        // The overlay set in onActivityResult is hidden here. Only the first returned path is kept
        // and previewed, with empty_photo as the fallback image.
        parentview.setVisibility(View.GONE);
        if (files != null) {
            if (files.size() > 0) {
                houseString = files.get(0);
                GlideUtil.into(context, houseString, housebookImg, R.mipmap.empty_photo);
            }
        }
    }

    @Override
    public void onDelete(int potion) {
        // The position is the one passed to getDeleteImg from the adapter callback, so the removed
        // cell is the one that was tapped.
        parentview.setVisibility(View.GONE);
        moreAdapter.remove(potion);
    }

    /**
     * 房源详情
     *
     * @param detail
     */
    @Override
    public void onHouseDetail(HouseDetailBean detail) {
        // Fills the form from a saved listing. The top-level name, title, commission and
        // distribution flag are set first, then each detail entry is matched by its title.
        parentview.setVisibility(View.GONE);
        String te = "";
        TextUtils.SetText(houseName, detail.getProductname());
        TextUtils.SetText(houseTitle, detail.getTitle());
        if (StringUtils.isNotEmpty(detail.getIscommission())) {
            // iscommission is parsed as an int; when absent, the current distributionStatus (1 by
            // default) is kept, and the switch and marketing row are redrawn to match.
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
        if (StringUtils.isNotEmpty(detail.getCommisionratio())) {
            customerSource.setText(detail.getCommisionratio());
        }
        int count = detail.getProduct_details().size();
        // Each detail title maps to one field. Titles that match nothing are ignored, and a title
        // that appears twice leaves the later value in place.
        for (int i = 0; i < count; i++) {
            if ("建筑面积".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseArea, detail.getProduct_details().get(i).getDetail());
            } else if ("楼层".equals(detail.getProduct_details().get(i).getTitle())) {
                houseStorey.setText(StringUtils.StringStorey(detail.getProduct_details().get(i).getDetail()));
                houseAllstorey.setText(StringUtils.StringStoreyAll(detail.getProduct_details().get(i).getDetail()));
            } else if ("租金".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("单价".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("带看享".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(takeLook, detail.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(comSource, detail.getProduct_details().get(i).getDetail());
            } else if ("区域".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAtea, StringUtils.StringArea(detail.getProduct_details().get(i).getDetail()));
            } else if ("类别".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseClass, detail.getProduct_details().get(i).getDetail());
            } else if ("物业公司".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_Property, detail.getProduct_details().get(i).getDetail());
            } else if ("装修".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecorate, detail.getProduct_details().get(i).getDetail());
            } else if ("年代".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseYear, detail.getProduct_details().get(i).getDetail());
            } else if ("房源描述".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseDescribe, detail.getProduct_details().get(i).getDetail());
            } else if ("个人信息".equals(detail.getProduct_details().get(i).getTitle())) {
                // The 个人信息 JSON fills phone and name. Sex changes the radio icons only when 性别 is
                // present, and any value other than "2" selects the first option.
                Map<String, String> map = GsonUtil.GsonToMaps(detail.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(housePhone, map.get("手机号"));
                    TextUtils.SetEditText(houseUsername, map.get("称呼"));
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
            } else if ("房源特色".equals(detail.getProduct_details().get(i).getTitle())) {
                // Feature ids are collected here and applied after the loop, once the tag
                // adapter's state is known.
                te = detail.getProduct_details().get(i).getDetail();
            } else if ("经纬度".equals(detail.getProduct_details().get(i).getTitle())) {
                address = detail.getProduct_details().get(i).getDetail();
            } else if ("佣金".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseCommission, detail.getProduct_details().get(i).getDetail());
            } else if ("支付方式".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(house_Pay, detail.getProduct_details().get(i).getDetail());
            } else if ("物业费".equals(detail.getProduct_details().get(i).getTitle())) {
                if (type == 5) {
                    TextUtils.SetEditText(house_sendpropertycost, detail.getProduct_details().get(i).getDetail());
                } else {
                    TextUtils.SetEditText(house_Propertycost, detail.getProduct_details().get(i).getDetail());
                }
            } else if ("是否包含物业费".equals(detail.getProduct_details().get(i).getTitle())) {
                // 是 turns the switch to 1 and hides the fee row; any other text sets 0 and shows
                // it, as in the property_img click.
                String tranString = detail.getProduct_details().get(i).getDetail();
                if ("是".equals(tranString)) {
                    property_Img.setImageResource(R.mipmap.barrage_slider_on);
                    propertyStstus = 1;
                    rela_property.setVisibility(View.GONE);
                } else {
                    property_Img.setImageResource(R.mipmap.barrage_slider_off);
                    propertyStstus = 0;
                    rela_property.setVisibility(View.VISIBLE);
                }
            }
        }
        // Stored for onAddHouse in case the tags have not arrived yet. If they have, ids are
        // turned into positions here: te "7,11" with ids [7, 9, 11] selects positions {0, 2}.
        featureTe = te;
        if (StringUtils.isNotEmpty(te) && tagAdapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(te);
            Set<Integer> integerSet = new HashSet<>();
            int count1 = houseCharBeanList2.size();
            for (int i = 0; i < count1; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList2.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(integerSet);
        }
        //图片
        moreAdapter.clear();
        moreAdapter.addAll(detail.getFiles());
    }

    @Override
    public void onSuccess() {
        // A new listing stays open after the release_check toast, while an edit shows its own
        // toast and closes the screen.
        parentview.setVisibility(View.GONE);
        if (ProductId == 0) {
            ShowToast.showToast(context, getResources().getString(R.string.release_check));
        } else {
            ShowToast.showToast(context, "编辑成功");
            finish();
        }
    }

    @Override
    public void onShareSuccess() {
        // Reached after presenter.getShare, either straight from onAddHouse or after a share; the
        // listing is then done, so the screen closes.
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "发布成功");
        finish();
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    @Override
    public void onAddHouse(HouseListBean.DataBean dataBean) {
        parentview.setVisibility(View.GONE);
        //普通用户
        if ("1".equals(SPStorage.getCurrentUserName())) {
            if (type == 5) {//出售
                ShowToast.showToast(context, "发布成功,等待审核");
                finish();
            } else {//出租
                //自动分销
                Map<String, String> map = new HashMap<>();
                map.put("id", dataBean.getId() + "");
                map.put("isvalid", 1 + "");
                map.put("token", SPStorage.getCurrentToken() + "");
                presenter.getShare(map);
                parentview.setVisibility(View.VISIBLE);
            }
        } else {
            //前往转发页面
            showShareDialog(dataBean.getTitle(), "我刚发布了一个新房源，速来分销合作！", dataBean.getImage(), dataBean.getId(), dataBean.getTypeid());
        }

    }

    //分享
    private void showShareDialog(String title, String content, String img, final int productId, String typeid) {
        ShareDialog shareDialog = new ShareDialog(context, this).setShareUrl("http://app.example/api/kd_h5/pages/er_office_house_detail.html?id=" + productId + "&share=1" + "&sharetype=" + typeid)
                .setContent(content)
                .setTitle(title)
                .setImage(img)
                .setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA platform) {
                        //分享成功   ---自动分销
                        Map<String, String> map = new HashMap<>();
                        map.put("id", productId + "");
                        map.put("isvalid", 1 + "");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        presenter.getShare(map);
                        parentview.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {

                        // Share errors and cancels only show a toast, so the listing stays
                        // unshared and the screen stays open.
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
     * Read from the intent in initUI: 5 selects the sale layout, 9 the rent-specific checks. It is
     * declared after its uses but is set before any click can read it.
     */
    private int type = 0;
    /**
     * Set in initUI from the id extra; 0 means create. It decides titles, whether the detail is
     * fetched, whether id is sent, and which success path runs.
     */
    private int ProductId = 0;
}
