/*
 * Lets the user create or edit a shop listing, either for rent or for sale, chosen by the "type"
 * intent extra, and submits it through AddHousePresenter. initUI reads the intent, shapes the
 * layout and starts a background parse of the area JSON, and initData asks the presenter for three
 * tag categories and, when editing, for the stored listing. Presenter callbacks fill the tag
 * layouts and the form, and they may arrive in either order, so the selected tag ids are cached in
 * detailTe, detailSevice and detailJing and applied from whichever callback runs second. On submit
 * SetData checks the fields in a fixed order and packs most of them into a list of title/detail
 * pairs serialized as JSON. onHouseDetail reads those same titles back, so a title renamed on one
 * side stops round-tripping. parentview is made visible after each request and hidden again in the
 * callbacks and in onError.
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

public class AddShopHouseDetailActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView, View.OnTouchListener {

    /**
     * Back control, made visible in initUI; its click finishes the activity.
     */
    @BindView(R.id.black)
    TextView black;
    /**
     * Made visible right after each presenter request and set to GONE by the matching callback or
     * by onError, so it stays on screen while a request is pending.
     */
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_title)
    EditText houseTitle;
    @BindView(R.id.distribution_img)
    ImageView distributionImg;
    @BindView(R.id.rela_distribution)
    RelativeLayout relaDistribution;
    @BindView(R.id.com_proportion)
    LinearLayout comProportion;
    @BindView(R.id.house_commission)
    TextView houseCommission;
    /**
     * Shown only while distributionStatus is 1; the take-look and commission-source fields read in
     * SetData are sent only in that state.
     */
    @BindView(R.id.marketing_line)
    LinearLayout marketing_line;
    @BindView(R.id.commission_tv)
    TextView commission_tv;
    @BindView(R.id.customer_source)
    TextView customerSource;
    @BindView(R.id.house_area)
    EditText houseArea;
    @BindView(R.id.house_storey)
    EditText houseStorey;
    @BindView(R.id.house_allstorey)
    EditText houseAllstorey;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.house_atea)
    TextView houseAtea;
    @BindView(R.id.house_class)
    TextView houseClass;
    @BindView(R.id.house_decorate)
    TextView houseDecorate;
    @BindView(R.id.service_tag)
    TagFlowLayout service_tag;
    @BindView(R.id.features_tag)
    TagFlowLayout features_tag;
    @BindView(R.id.house_username)
    EditText houseUsername;
    @BindView(R.id.house_describe)
    EditText houseDescribe;
    @BindView(R.id.house_phone)
    EditText housePhone;
    @BindView(R.id.house_btn)
    TextView houseBtn;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.house_width)
    EditText houseWidth;
    @BindView(R.id.house_deep)
    EditText houseDeep;
    @BindView(R.id.house_hight)
    EditText houseHight;
    @BindView(R.id.com_source)
    TextView comSource;
    @BindView(R.id.house_men)
    TextView houseMen;
    @BindView(R.id.house_women)
    TextView houseWomen;
    @BindView(R.id.housebook_img)
    ImageView housebookImg;
    @BindView(R.id.take_look)
    EditText takeLook;
    /**
     * Label set to 售价 (sale) or 租金 (rent) in initUI; SetData also uses its text as the title of
     * the price pair, and onHouseDetail accepts either title when refilling housePrice.
     */
    @BindView(R.id.shou)
    TextView shou;
    /**
     * Section for the sale layout (type 6), while line_one holds the rent layout; initUI shows
     * exactly one of the two.
     */
    @BindView(R.id.line_send)
    LinearLayout line_send;
    @BindView(R.id.line_one)
    LinearLayout line_one;
    @BindView(R.id.house_sendpropertycost)
    EditText house_sendpropertycost;
    @BindView(R.id.house_sendsegmentation)
    ImageView house_sendsegmentation;
    @BindView(R.id.housebook_line)
    LinearLayout housebookLine;
    @BindView(R.id.comsoure_line)
    LinearLayout comsoure_line;
    /**
     * Grid of the listing's existing images, filled from the detail response; deleting one goes
     * through the presenter before it is removed from the adapter.
     */
    @BindView(R.id.myrecy_img)
    MyRecycleView myrecy_img;
    /**
     * Shows how many local images were picked with request code 5002.
     */
    @BindView(R.id.house_imgsize)
    TextView house_imgsize;
    @BindView(R.id.house_operating)
    TagFlowLayout house_Operating;
    @BindView(R.id.house_pay)
    TextView house_Pay;
    @BindView(R.id.property_img)
    ImageView property_Img;
    @BindView(R.id.rela_property)
    RelativeLayout rela_property;
    @BindView(R.id.transfer_img)
    ImageView transfer_Img;
    @BindView(R.id.rela_transfer)
    RelativeLayout rela_transfer;
    @BindView(R.id.house_transfer)
    EditText house_Transfer;
    /**
     * Single field reused for two meanings: remaining lease when transfer is on, rent-free period
     * when it is off; the label in end is switched to match.
     */
    @BindView(R.id.house_end)
    EditText house_End;
    @BindView(R.id.house_from)
    EditText house_From;
    @BindView(R.id.line_from)
    RelativeLayout line_from;
    @BindView(R.id.house_propertycost)
    EditText house_Propertycost;
    @BindView(R.id.house_segmentation)
    ImageView house_Segmentation;
    @BindView(R.id.house_property)
    EditText house_Property;
    @BindView(R.id.line_rent)
    LinearLayout line_rent;
    @BindView(R.id.end)
    TextView end;
    @BindView(R.id.house_status)
    TextView house_status;
    @BindView(R.id.house_price)
    EditText housePrice;


    @Override
    public int getRootViewId() {
        return R.layout.addrent_shop_activity;
    }
    /**
     * Toggled by distribution_img, overwritten from the iscommission value when editing, and sent
     * back as iscommission on submit.
     */
    private int distributionStatus = 1;//分销状态，1为打开分销，2为关闭分销

    @Override
    public void showProgress() {

    }

    /**
     * Lets the multi-line description scroll inside a scrolling parent. While the field has room
     * to scroll, the parent is told not to steal the gesture; on ACTION_UP the parent gets it
     * back. Returning false leaves the event to the EditText's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v.getId() == R.id.house_describe && canVerticalScroll(houseDescribe)) {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (event.getAction() == MotionEvent.ACTION_UP) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * Works out whether the EditText's text is taller than its visible area and is not pinned at
     * an end. Example: content height 600, view height 300 with top and bottom padding 20 each
     * gives an extent of 260 and a difference of 340; with scrollY 0 the test 0 < 339 is true, so
     * it can scroll.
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

        // Text that exactly fills the view has nothing to scroll.
        if (scrollDifference == 0) {
            return false;
        }

        // Short text gives a negative difference: content 100 against extent 260 gives -160, and
        // with scrollY 0 both 0 > 0 and 0 < -161 are false, so the method returns false.
        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    /**
     * Reads the listing id and type, shapes the layout for sale or rent and for the current user,
     * starts the area parse and wires the image grid and number watchers.
     */
    @Override
    public void initUI() {
        // An id of 0 (also the default when the extra is missing) means a new listing; any other
        // value means editing, which changes the title, the submit flow and the success handling.
        ProductId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        // Type 6 gets the sale layout with price in 万元 and a commission hint based on the deal
        // price; every other type gets the rent layout with price per square metre per day.
        if (type == 6) {
            line_one.setVisibility(View.GONE);
            line_send.setVisibility(View.VISIBLE);
            shou.setText("售价");
            price.setText("万元");
            line_rent.setVisibility(View.GONE);
            if (ProductId == 0) {
                title.setText("发布商铺出售");
            } else {
                title.setText("修改商铺出售");
            }
            houseCommission.setHint("请输入房屋成交价的百分比");
        } else {
            line_one.setVisibility(View.VISIBLE);
            line_send.setVisibility(View.GONE);
            shou.setText("租金");
            price.setText("元/平米·天");
            if (ProductId == 0) {
                title.setText("发布商铺出租");
            } else {
                title.setText("修改商铺出租");
            }
            houseCommission.setHint("请输入月租金的百分比");
        }
        // Created here rather than at declaration, so they are non-null before any picker result,
        // tag callback or SetData reads them.
        stringList = new ArrayList<>();
        houseBookList = new ArrayList<>();
        houseCharBeanList = new ArrayList<>();
        product_details = new ArrayList<>();
        houseCharBeanList1 = new ArrayList<>();
        houseCharBeanList2 = new ArrayList<>();
        black.setVisibility(View.VISIBLE);
        // Parses the area JSON off the main thread; the area picker stays disabled until the
        // Handler receives message 1 and sets isLoaded.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonDataNew();
            }
        });
        thread.start();
        // When the stored current user name equals "1", the distribution toggle row is shown, the
        // commission label changes and comProportion is hidden. The property-book and
        // commission-source rows are shown only for type 6.
        if ("1".equals(SPStorage.getCurrentUserName())) {

            relaDistribution.setVisibility(View.VISIBLE);
            commission_tv.setText("付佣比例");
            comProportion.setVisibility(View.GONE);
            if (type == 6) {

                housebookLine.setVisibility(View.VISIBLE);
                comsoure_line.setVisibility(View.VISIBLE);
            } else {
                housebookLine.setVisibility(View.GONE);
                comsoure_line.setVisibility(View.GONE);
            }
        } else {
            relaDistribution.setVisibility(View.GONE);
            commission_tv.setText("佣金");
            comProportion.setVisibility(View.VISIBLE);
            housebookLine.setVisibility(View.GONE);
        }
        // Three-column grid; nested scrolling is turned off so the grid scrolls with the page
        // rather than on its own.
        myrecy_img.setLayoutManager(new GridLayoutManager(context, 3));
        myrecy_img.setNestedScrollingEnabled(false);
        moreAdapter = new HouseImgAdapter(this);
        myrecy_img.setAdapter(moreAdapter);
        // A delete tap passes the image id and its adapter position to the presenter. onDelete
        // later removes that same position, so the grid must not change between request and
        // callback.
        moreAdapter.SetCheck(new HouseImgAdapter.CheckInterface() {
            @Override
            public void checkGroup(int id, int potion) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id + "");
                getPresenter().getDeleteImg(map, potion);
                parentview.setVisibility(View.VISIBLE);
            }
        });
        // Number watchers on the fields that SetData later parses as numbers or sends as amounts.
        houseArea.addTextChangedListener(new EditTextJudgeNumberWatcher(houseArea));
        housePrice.addTextChangedListener(new EditTextJudgeNumberWatcher(housePrice));
        house_Propertycost.addTextChangedListener(new EditTextJudgeNumberWatcher(house_Propertycost));
        house_Transfer.addTextChangedListener(new EditTextJudgeNumberWatcher(house_Transfer));
    }

    /**
     * Fires three tag requests: type 22 (supporting facilities), 23 (suitable business) and the
     * listing type itself (features); onAddHouse tells the replies apart by the type of their
     * first item.
     */
    @Override
    public void initData() {
        Map<String, String> map = new HashMap<>();
        map.put("type", "22");
        getPresenter().getHouseChar(map);
        // The same map object is reused, with only "type" overwritten before each call.
        map.put("type", "23");
        getPresenter().getHouseChar(map);
        map.put("type", type + "");
        getPresenter().getHouseChar(map);
        // Only an existing listing needs its detail loaded; the token is added only when
        // SPStorage.getIsFirstUse() returns true.
        if (ProductId != 0) {
            Map<String, String> map1 = new HashMap<>();
            if (SPStorage.getIsFirstUse()) {
                map1.put("token", SPStorage.getCurrentToken() + "");
            }
            map1.put("id", ProductId + "");
            getPresenter().getHouseDetail(map1);
        }
        // Stays visible until a callback hides it; for a new listing onAddHouse hides it, and when
        // editing onHouseDetail does.
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public AddHousePresenter createPresenter() {
        return new AddHousePresenter(getApp());
    }

    /**
     * Hides the overlay and passes the error message to tokenit from the base class.
     */
    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    /**
     * Requests camera and storage permissions, then opens the image selector with the given
     * request code. Code 2 picks one property-book image, preselecting houseBookList; any other
     * code picks up to 9 listing images, preselecting stringList.
     */
    private void ResPer(final int type) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 全部权限均已获取
                        MultiImageSelector selector = MultiImageSelector.create();

                        selector.showCamera(true);
                        selector.single();
                        if (type == 2) {
                            selector.count(1);
                            selector.origin(houseBookList);
                        } else {
                            selector.count(9);
                            selector.origin(stringList);
                        }
                        selector.multi();
                        selector.start(AddShopHouseDetailActivity.this, type);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // A denial only shows a toast naming the refused permissions; the selector
                        // is not opened.
                        ShowToast.showToast(AddShopHouseDetailActivity.this.context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Called before the null check so share results still reach the share API when data is
        // null; the unbraced if below guards the whole request-code chain.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        //需判断data是否为空，在点击系统相机选择图片取消的时候，data为null
        if (data != null)

            if (requestCode == 1) {
                // Result of VillageActivity (request code 1): the chosen name fills houseName and
                // the "address" extra is kept for the 经纬度 (coordinates) pair.
                houseName.setText(data.getStringExtra("name"));
                address = data.getStringExtra("address");

            } else if (requestCode == 5002) {
                // The selector returns the full selection, so the list is replaced, not appended
                // to.
                stringList.clear();
                stringList.addAll(data.getStringArrayListExtra("select_result"));
                // An empty selection leaves the previous preview and count unchanged.
                if (stringList.size() > 0) {
                    Glide.with(context).load(new File(stringList.get(0))).into(houseImg);
                    house_imgsize.setText(stringList.size() + "");
                }

            } else if (requestCode == 2) {
                // The property-book image is uploaded at once; onUpImg receives the stored value
                // and keeps it in houseString for submission.
                houseBookList.clear();
                houseBookList.addAll(data.getStringArrayListExtra("select_result"));

                getPresenter().getUpImg(houseBookList);
                parentview.setVisibility(View.VISIBLE);
            }
    }

    /**
     * Set from the village picker or from the 经纬度 pair of a loaded listing, and submitted
     * unchanged as that pair's detail.
     */
    private String address = "";

    /**
     * Pan mode keeps the focused field visible when the keyboard opens. Views are bound before the
     * touch listener is attached to houseDescribe.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        houseDescribe.setOnTouchListener(this);
    }

    private ArrayList<String> stringList;
    private ArrayList<String> houseBookList;
    private List<Product_detail> product_details;
    private String sex = "1";//1为男，2为女
    private int transferStstus = 0;//0代表不转让，1代表转让
    private int propertyStstus = 0;//0代表不包含物业费，1代表包含
    private int segmentationStatus = 0;//0代表不分割，1代表分割

    /**
     * One handler for all clickable views; pickers and toggles only change view text and the
     * status fields, and nothing is sent until house_btn runs SetData.
     */
    @OnClick({R.id.house_name, R.id.house_status, R.id.house_atea, R.id.house_class, R.id.house_decorate, R.id.distribution_img, R.id.house_commission, R.id.house_img
            , R.id.house_btn, R.id.service_protocol, R.id.private_protocol, R.id.customer_source, R.id.com_source, R.id.house_men, R.id.house_women, R.id.housebook_img,
            R.id.property_img, R.id.house_pay, R.id.transfer_img, R.id.house_segmentation, R.id.house_sendsegmentation, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_atea:
                // Passes houseName only to get a window token, which belongs to the whole window,
                // so the keyboard is hidden whichever field has focus.
                hideInputMethod(houseName);

                // Ignores the tap until the background area parse has posted message 1, since the
                // picker needs areaBeanArrayList and options2Items filled.
                if (isLoaded) {
                    TimeUtils.TimeAre(houseAtea, context, areaBeanArrayList, options2Items);
                }
                break;
            case R.id.house_name:
                hideInputMethod(houseName);
                Forward.forwardForSesult(AddShopHouseDetailActivity.this, VillageActivity.class, 1);
                break;
            case R.id.house_class:

                // Type 10 picks from shop_class only; other types use TimeRentClass with
                // shop_class and shop_rentclass.
                if (type == 10) {
                    TimeUtils.TimeHour(houseClass, context, R.array.shop_class);
                } else {
                    TimeUtils.TimeRentClass(houseClass, context, R.array.shop_class, R.array.shop_rentclass);
                }
                break;
            case R.id.house_decorate:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDecorate, context, com.torrara.kdzf.R.array.decorate);
                break;
            // Flips distributionStatus between 1 (on) and 2 (off) and shows or hides
            // marketing_line with it.
            case R.id.distribution_img:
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
                // Sale listings set the commission through TextUtil.ComProportion; rent listings
                // pick it from house_proportion.
                if (type == 6) {
                    TextUtil.ComProportion(1, houseCommission, context);
                } else {
                    TimeUtils.TimeHour(houseCommission, context, com.torrara.kdzf.R.array.house_proportion);
                }
                break;
            // 5002 doubles as the request code that onActivityResult checks for listing images.
            case R.id.house_img:
                ResPer(5002);
                break;
            // Both protocol links open HouseProtocolActivity with a url and a title in the bundle.
            case R.id.service_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://house-platform.example/api//kd_h5/pages/protocol/service-protocol.html");
                bundle.putString("title", "房源平台服务协议");
                Forward.forward(this, bundle, HouseProtocolActivity.class);
                break;
            case R.id.private_protocol:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://house-platform.example/api//kd_h5/pages/protocol/private-protocol.html");
                bundle1.putString("title", "房源平台隐私权政策");
                Forward.forward(AddShopHouseDetailActivity.this, bundle1, HouseProtocolActivity.class);
                break;
            // Submission gate. Editing always goes straight to SetData. A new listing by user name
            // "1" goes to SetData for type 6, or for other types when the level is "2"; otherwise
            // a dialog leads to MarginActivity. Other users with level "2" get a confirmation
            // dialog that then runs SetData, and the rest get the MarginActivity dialog.
            case R.id.house_btn:
                // The whole flow runs only when TimeUtil.isFastClick() returns true.
                if (TimeUtil.isFastClick()) {
                    if (ProductId == 0) {
                        if ("1".equals(SPStorage.getCurrentUserName())) {
                            if (type == 6) {
                                try {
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
                                    CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources().getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {

                                        @Override
                                        public void onDialogButtonClick(Boolean text) {
                                            Forward.forward(AddShopHouseDetailActivity.this, MarginActivity.class);
                                        }
                                    });

                                    customAlertDDialog.show();
                                }
                            }
                        } else {
                            if ("2".equals(SPStorage.getCurrentLevel())) {
                                // The Boolean passed to the callback is ignored, so any button
                                // that triggers it runs SetData.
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
                                CustomAlertHouseDialog customAlertDDialog = new CustomAlertHouseDialog(context, context.getResources().getString(R.string.new_house), new CustomAlertHouseDialog.OnDialogButtonClickListener() {
                                    @Override
                                    public void onDialogButtonClick(Boolean text) {
                                        Forward.forward(AddShopHouseDetailActivity.this, MarginActivity.class);
                                    }
                                });

                                customAlertDDialog.show();
                            }

                        }
                    } else {
                        // ParseException is the only checked exception SetData declares; it is
                        // printed and the submission is dropped.
                        try {
                            SetData();
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }

                }
                break;
            // The commission-source list differs between sale (commission_send) and rent
            // (commission); the chosen text is sent as commisionratio.
            case R.id.customer_source:
                hideInputMethod(houseName);
                if (type == 6) {
                    TimeUtils.TimeHour(customerSource, context, com.torrara.kdzf.R.array.commission_send);
                } else {
                    TimeUtils.TimeHour(customerSource, context, com.torrara.kdzf.R.array.commission);
                }
                break;
            // propertyStstus 1 means the fee is included, so the fee input row is hidden and
            // SetData stops requiring it; 0 shows the row again.
            case R.id.property_img:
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
            case R.id.house_pay:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(house_Pay, context, com.torrara.kdzf.R.array.pay);
                break;
            case R.id.com_source:
                hideInputMethod(houseName);
                if (type == 6) {
                    TimeUtils.TimeHour(comSource, context, com.torrara.kdzf.R.array.com_source);
                } else {
                    TimeUtils.TimeHour(comSource, context, com.torrara.kdzf.R.array.rent);
                }
                break;
            // Radio-like pair: the checked icon goes on one side and the empty icon on the other,
            // and sex holds "1" or "2".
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
            // Request code 2 also selects the single-image mode in ResPer and the upload branch in
            // onActivityResult.
            case R.id.housebook_img:
                ResPer(2);
                break;
            case R.id.house_status:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(house_status, context, com.torrara.kdzf.R.array.shop_status);
                break;
            // Transfer on hides the start-date row, shows the transfer-fee row and relabels
            // house_End as remaining lease; off restores the start date and the rent-free label.
            // SetData checks the same status to decide which fields are required.
            case R.id.transfer_img:
                if (transferStstus == 0) {
                    transfer_Img.setImageResource(R.mipmap.barrage_slider_on);
                    transferStstus = 1;
                    line_from.setVisibility(View.GONE);
                    rela_transfer.setVisibility(View.VISIBLE);
                    end.setText("剩余租期");
                } else {
                    transfer_Img.setImageResource(R.mipmap.barrage_slider_off);
                    transferStstus = 0;
                    line_from.setVisibility(View.VISIBLE);
                    rela_transfer.setVisibility(View.GONE);
                    end.setText("免租期");
                }

                break;
            // The rent and sale segmentation toggles share segmentationStatus, so a value loaded
            // for one layout also drives the other.
            case R.id.house_segmentation:
                if (segmentationStatus == 0) {
                    house_Segmentation.setImageResource(R.mipmap.barrage_slider_on);
                    segmentationStatus = 1;
                } else {
                    house_Segmentation.setImageResource(R.mipmap.barrage_slider_off);
                    segmentationStatus = 0;
                }
                break;
            case R.id.house_sendsegmentation:
                if (segmentationStatus == 0) {
                    house_sendsegmentation.setImageResource(R.mipmap.barrage_slider_on);
                    segmentationStatus = 1;
                } else {
                    house_sendsegmentation.setImageResource(R.mipmap.barrage_slider_off);
                    segmentationStatus = 0;
                }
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
     * Checks the form, then builds the request map and hands it with the local image paths to
     * getAdd. Any failed check shows a toast and returns without a request.
     */
    private void SetData() throws ParseException {
        // Turns the selected tag positions into a comma-separated id string. Example: positions
        // {0, 2} over tags with ids 5, 7, 9 give "5,9,", and the trailing comma is cut off when
        // the pair is added.
        Set<Integer> integerList = service_tag.getSelectedList();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0, size = houseCharBeanList.size(); i < size; i++) {
            for (Integer j : integerList) {
                if (j == i) {
                    stringBuffer.append(houseCharBeanList.get(i).getId() + ",");
                }
            }
        }
        Set<Integer> integerList1 = house_Operating.getSelectedList();
        StringBuffer stringBuffer1 = new StringBuffer();
        for (int i = 0, size = houseCharBeanList1.size(); i < size; i++) {
            for (Integer j : integerList1) {
                if (j == i) {
                    stringBuffer1.append(houseCharBeanList1.get(i).getId() + ",");
                }
            }
        }
        Set<Integer> integerList2 = features_tag.getSelectedList();
        StringBuffer stringBuffer2 = new StringBuffer();
        for (int i = 0, size = houseCharBeanList2.size(); i < size; i++) {
            for (Integer j : integerList2) {
                if (j == i) {
                    stringBuffer2.append(houseCharBeanList2.get(i).getId() + ",");
                }
            }
        }
        // Required fields are checked in this order and only the first missing one is reported.
        if (!StringUtils.isNotEmpty(houseName.getText().toString())) {
            ShowToast.showToast(context, "请填写小区名称");
        } else if (!StringUtils.isNotEmpty(houseTitle.getText())) {
            ShowToast.showToast(context, "请填写标题信息");
        } else if (!StringUtils.isNotEmpty(houseArea.getText())) {
            ShowToast.showToast(context, "请填写建筑面积");
        } else if (Double.valueOf(houseArea.getText().toString()) == 0) {
            ShowToast.showToast(context, "请填写正确的建筑面积");
        } else if (!StringUtils.isNotEmpty(houseStorey.getText())) {
            ShowToast.showToast(context, "请填写楼层信息");
        } else if (!StringUtils.isNotEmpty(houseAllstorey.getText()) || Integer.valueOf(houseAllstorey.getText().toString()) < Integer.valueOf(houseStorey.getText().toString())) {
            ShowToast.showToast(context, "请填写正确的楼层信息");
        } else if (!StringUtils.isNotEmpty(housePrice.getText().toString())) {
            ShowToast.showToast(context, "价格不能为空");
        } else if (!StringUtils.isNotEmpty(houseDecorate.getText().toString())) {
            ShowToast.showToast(context, "请选择装修类型");
        } else if (!StringUtils.isNotEmpty(houseAtea.getText().toString())) {
            ShowToast.showToast(context, "区域不能为空");
        } else if (!StringUtils.isNotEmpty(houseClass.getText().toString())) {
            ShowToast.showToast(context, "商铺类型不能为空");
        } else if (!StringUtils.isNotEmpty(houseUsername.getText().toString())) {
            ShowToast.showToast(context, "请填写您的姓名");
        } else if (!StringUtils.isPhone(context, housePhone)) {
            ShowToast.showToast(context, "请填写您正确的联系电话");
        } else {
            // Rent-only checks. The start date is required only without transfer, the transfer fee
            // only with transfer, and the house_End field in both cases under its current label.
            if (type == 10) {
                if (!StringUtils.isNotEmpty(house_status.getText().toString())) {
                    ShowToast.showToast(context, "商铺状态不能为空");
                    return;
                }
                if (!StringUtils.isNotEmpty(house_Pay.getText().toString())) {
                    ShowToast.showToast(context, "支付方式不能为空");
                    return;
                }
                if (transferStstus == 0) {
                    if (!StringUtils.isNotEmpty(house_From.getText())) {
                        ShowToast.showToast(context, "请填写起租期");
                        return;
                    }
                    if (!StringUtils.isNotEmpty(house_End.getText())) {
                        ShowToast.showToast(context, "请填写免租期");
                        return;
                    }
                } else {
                    if (!StringUtils.isNotEmpty(house_Transfer.getText())) {
                        ShowToast.showToast(context, "请填写转让费");
                        return;
                    }

                    if (!StringUtils.isNotEmpty(house_End.getText())) {
                        ShowToast.showToast(context, "请填写免租期");
                        return;
                    }
                }
                // The property fee is required only when it is not included in the rent.
                if (propertyStstus == 0) {
                    if (!StringUtils.isNotEmpty(house_Propertycost.getText())) {
                        ShowToast.showToast(context, "请填写物业费");
                        return;
                    }
                }
            } else {
                // All types other than 10 require the sale property-fee field.
                if (!StringUtils.isNotEmpty(house_sendpropertycost.getText())) {
                    ShowToast.showToast(context, "请填写物业费");
                    return;
                }
            }
            // A commission ratio is required only while distribution is on.
            if (distributionStatus == 1) {
                if (!StringUtils.isNotEmpty(houseCommission.getText())) {
                    ShowToast.showToast(context, "请选择佣金比例");
                    return;
                }
            }
            // For user name "1" a sale listing must have an uploaded property-book image, which
            // onUpImg stores in houseString.
            if ("1".equals(SPStorage.getCurrentUserName())) {
                if (type == 6) {
                    if (!StringUtils.isNotEmpty(houseString)) {
                        ShowToast.showToast(context, "请上传房本图片");
                        return;
                    }
                }
            }
            // Cleared first so a second submit after a failed request does not repeat pairs.
            product_details.clear();
            Product_detail product_detail = new Product_detail();
            product_detail.setTitle("区域");
            // The picked region text is stored after a fixed two-level prefix; onHouseDetail
            // passes the stored value through StringUtils.StringArea when refilling houseAtea.
            product_detail.setDetail("上海市-上海市-" + houseAtea.getText().toString());
            product_details.add(product_detail);
            Product_detail product_detail1 = new Product_detail();
            // Titled with the current price label (租金 or 售价), which onHouseDetail checks for both.
            product_detail1.setTitle(shou.getText().toString());
            product_detail1.setDetail(housePrice.getText().toString());
            product_details.add(product_detail1);
            Product_detail product_detail14 = new Product_detail();
            product_detail14.setTitle("经纬度");
            product_detail14.setDetail(address);
            product_details.add(product_detail14);
            Product_detail product_detail2 = new Product_detail();
            product_detail2.setTitle("类别");
            product_detail2.setDetail(houseClass.getText().toString());
            product_details.add(product_detail2);

            // Rent pairs: status, transfer flag with either fee and remaining lease or start date
            // and rent-free period, payment, optional property company, property fee with its
            // included flag, and segmentation. Each title matches a branch in onHouseDetail.
            if (type == 10) {
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("状态");
                product_detail8.setDetail(house_status.getText().toString());
                product_details.add(product_detail8);
                if (transferStstus == 1) {
                    Product_detail product_detail9 = new Product_detail();
                    product_detail9.setTitle("是否转让");
                    product_detail9.setDetail("是");
                    product_details.add(product_detail9);
                    Product_detail product_detail10 = new Product_detail();
                    product_detail10.setTitle("转让费");
                    product_detail10.setDetail(house_Transfer.getText().toString());
                    product_details.add(product_detail10);
                    Product_detail product_detail11 = new Product_detail();
                    product_detail11.setTitle("剩余租期");
                    product_detail11.setDetail(house_End.getText().toString());
                    product_details.add(product_detail11);
                } else {
                    Product_detail product_detail9 = new Product_detail();
                    product_detail9.setTitle("是否转让");
                    product_detail9.setDetail("否");
                    product_details.add(product_detail9);
                    Product_detail product_detail10 = new Product_detail();
                    product_detail10.setTitle("起租期");
                    product_detail10.setDetail(house_From.getText().toString());
                    product_details.add(product_detail10);
                    Product_detail product_detail11 = new Product_detail();
                    product_detail11.setTitle("免租期");
                    product_detail11.setDetail(house_End.getText().toString());
                    product_details.add(product_detail11);
                }
                Product_detail product_detail9 = new Product_detail();
                product_detail9.setTitle("支付方式");
                product_detail9.setDetail(house_Pay.getText().toString());
                product_details.add(product_detail9);
                // Property company is optional and sent only when filled.
                if (StringUtils.isNotEmpty(house_Property.getText().toString())) {
                    Product_detail product_detail10 = new Product_detail();
                    product_detail10.setTitle("物业公司");
                    product_detail10.setDetail(house_Property.getText().toString());
                    product_details.add(product_detail10);
                }
                // With the fee included, only the flag is sent and the fee pair is left out.
                if (propertyStstus == 0) {
                    Product_detail product_detail11 = new Product_detail();
                    product_detail11.setTitle("物业费");
                    product_detail11.setDetail(house_Propertycost.getText().toString());
                    product_details.add(product_detail11);
                    Product_detail product_detail12 = new Product_detail();
                    product_detail12.setTitle("是否包含物业费");
                    product_detail12.setDetail("否");
                    product_details.add(product_detail12);
                } else {
                    Product_detail product_detail12 = new Product_detail();
                    product_detail12.setTitle("是否包含物业费");
                    product_detail12.setDetail("是");
                    product_details.add(product_detail12);
                }
                Product_detail product_detail13 = new Product_detail();
                product_detail13.setTitle("可否分割");
                if (segmentationStatus == 1)
                    product_detail13.setDetail("是");
                else
                    product_detail13.setDetail("否");
                product_details.add(product_detail13);
            } else {
                // Sale pairs: unit price, optional property company, property fee and
                // segmentation.
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("单价");
                DecimalFormat df = new DecimalFormat("######0.00");
                // Unit price is price divided by area, rounded to two decimals. Example: price 300
                // over area 120 gives 2.5, formatted as "2.50".
                product_detail8.setDetail(df.format(Double.valueOf(housePrice.getText().toString()) / Double.valueOf(houseArea.getText().toString())) + "");
                product_details.add(product_detail8);
                if (StringUtils.isNotEmpty(house_Property.getText().toString())) {
                    Product_detail product_detail9 = new Product_detail();
                    product_detail9.setTitle("物业公司");
                    product_detail9.setDetail(house_Property.getText().toString());
                    product_details.add(product_detail9);
                }
                Product_detail product_detail10 = new Product_detail();
                product_detail10.setTitle("物业费");
                product_detail10.setDetail(house_sendpropertycost.getText().toString());
                product_details.add(product_detail10);
                Product_detail product_detail11 = new Product_detail();
                product_detail11.setTitle("可否分割");
                if (segmentationStatus == 1)
                    product_detail11.setDetail("是");
                else
                    product_detail11.setDetail("否");
                product_details.add(product_detail11);
            }
            // Pairs common to both types follow, so their order in the list is the same for rent
            // and sale.
            Product_detail product_detail12 = new Product_detail();
            product_detail12.setTitle("建筑面积");
            product_detail12.setDetail(houseArea.getText().toString());
            product_details.add(product_detail12);
            Product_detail product_detail3 = new Product_detail();
            product_detail3.setTitle("楼层");
            // Stored as "<floor>层/<total>层/" followed by StringUtils.StringStory(floor, total).
            // onHouseDetail splits it back with StringStorey and StringStoreyAll, so this format
            // must stay in step with those helpers.
            product_detail3.setDetail(houseStorey.getText().toString() + "层/" + houseAllstorey.getText().toString() + "层" + "/" + StringUtils.StringStory(Integer.valueOf(houseStorey.getText().toString()), Integer.valueOf(houseAllstorey.getText().toString())));
            product_details.add(product_detail3);
            // Width, depth and height are optional and sent only when filled.
            if (StringUtils.isNotEmpty(houseWidth.getText().toString())) {
                Product_detail product_detail4 = new Product_detail();
                product_detail4.setTitle("面宽");
                product_detail4.setDetail(houseWidth.getText().toString());
                product_details.add(product_detail4);
            }
            if (StringUtils.isNotEmpty(houseDeep.getText().toString())) {
                Product_detail product_detail4 = new Product_detail();
                product_detail4.setTitle("进深");
                product_detail4.setDetail(houseDeep.getText().toString());
                product_details.add(product_detail4);
            }
            if (StringUtils.isNotEmpty(houseHight.getText().toString())) {
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("层高");
                product_detail5.setDetail(houseHight.getText().toString());
                product_details.add(product_detail5);
            }
            // Take-look and commission-source pairs are sent only while distribution is on, and
            // only when filled.
            if (distributionStatus == 1) {
                if (StringUtils.isNotEmpty(takeLook.getText())) {
                    Product_detail product_detail6 = new Product_detail();
                    product_detail6.setTitle("带看享");
                    product_detail6.setDetail(takeLook.getText().toString());
                    product_details.add(product_detail6);
                }
                if (StringUtils.isNotEmpty(comSource.getText())) {
                    Product_detail product_detail6 = new Product_detail();
                    product_detail6.setTitle("付佣来源");
                    product_detail6.setDetail(comSource.getText().toString());
                    product_details.add(product_detail6);
                }
            }

            Product_detail product_detail6 = new Product_detail();
            product_detail6.setTitle("装修");
            product_detail6.setDetail(houseDecorate.getText().toString());
            product_details.add(product_detail6);
            // User name "1" always adds a fixed 来源 (source) pair.
            if ("1".equals(SPStorage.getCurrentUserName())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("来源");
                product_detail7.setDetail("个人来源");
                product_details.add(product_detail7);
            }
            // Each tag group is sent only when at least one tag is selected, with the trailing
            // comma cut off; onHouseDetail turns the ids back into positions.
            if (StringUtils.isNotEmpty(stringBuffer.toString())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("配套设施");
                product_detail7.setDetail(stringBuffer.substring(0, stringBuffer.length() - 1));
                product_details.add(product_detail7);
            }
            if (StringUtils.isNotEmpty(stringBuffer1.toString())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("适合经营");
                product_detail7.setDetail(stringBuffer1.substring(0, stringBuffer1.length() - 1));
                product_details.add(product_detail7);
            }
            if (StringUtils.isNotEmpty(stringBuffer2.toString())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("房源特色");
                product_detail7.setDetail(stringBuffer2.substring(0, stringBuffer2.length() - 1));
                product_details.add(product_detail7);
            }
            if (StringUtils.isNotEmpty(houseDescribe.getText().toString())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("房源描述");
                product_detail7.setDetail(houseDescribe.getText().toString());
                product_details.add(product_detail7);
            }
            // Name, sex and phone are packed into one JSON object under the keys 称呼, 性别 and 手机号,
            // which onHouseDetail reads back by the same keys.
            Map<String, String> map2 = new HashMap<>();
            if (StringUtils.isNotEmpty(houseUsername.getText().toString())) {
                map2.put("称呼", houseUsername.getText().toString());
            }

            // Sex is always put, so the map is never empty and the 个人信息 pair is always added.
            map2.put("性别", sex + "");
            if (StringUtils.isNotEmpty(housePhone.getText().toString())) {
                map2.put("手机号", housePhone.getText().toString());
            }
            if (!map2.isEmpty()) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("个人信息");
                product_detail7.setDetail(GsonUtil.GsonString(map2));
                product_details.add(product_detail7);
            }

            // Top-level request fields, separate from the serialized pair list.
            Map<String, String> map1 = new HashMap<>();
            if (distributionStatus == 1) {
                if (StringUtils.isNotEmpty(houseCommission.getText().toString())) {
                    map1.put("commission", houseCommission.getText().toString());
                }
                if (StringUtils.isNotEmpty(customerSource.getText().toString())) {
                    // The commission-source text goes under the key commisionratio, which is also
                    // the getter name that onHouseDetail reads.
                    map1.put("commisionratio", customerSource.getText().toString());
                }
            }

            // The uploaded property-book value is sent only when one exists.
            if (StringUtils.isNotEmpty(houseString)) {
                map1.put("roomimg", houseString + "");
            }
            map1.put("iscommission", distributionStatus + "");
            // The whole pair list travels as one JSON string field.
            map1.put("product_details_string", GsonUtil.GsonString(product_details));
            map1.put("productname", houseName.getText().toString());
            map1.put("title", houseTitle.getText().toString());
            map1.put("typeid", type + "");
            map1.put("token", SPStorage.getCurrentToken() + "");
            // Sending the id marks the request as an edit of that listing; new listings omit it.
            if (ProductId != 0) {
                map1.put("id", ProductId + "");
            }
            // Local image paths picked with code 5002 go alongside the map.
            getPresenter().getAdd(map1, stringList);
            parentview.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Written only by mHandler on the thread that created it, after the background parse posts
     * message 1.
     */
    private boolean isLoaded = false;
    /**
     * Created during activity construction, so it handles messages on the main thread; the parse
     * thread uses it to hand over completion.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isLoaded = true;
                    break;
                default:
                    break;
            }
        }
    };

    // 读取json
    private void initJsonDataNew() {
        // Runs on the worker thread started in initUI. It builds the region list and a parallel
        // list of sub-region names from demo_data.json, then posts message 1 to enable the picker.
        String JsonData = new GetJsonDataUtil().getJson(this, "demo_data.json");
        FilterEntity filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        List<AreaBean> araBeanList = new ArrayList<>();
        // Starts at index 1, skipping the first area entry; the child loop below skips the first
        // child the same way.
        for (int j = 1, areaCount = filterEntity.getArea().size(); j < areaCount; j++) {
            AreaBean araBean = new AreaBean();
            araBean.setName(filterEntity.getArea().get(j).getName());
            ArrayList<String> list = new ArrayList<>();
            for (int i = 1, childCount = filterEntity.getArea().get(j).getChildAreas().size(); i < childCount; i++) {
                list.add(filterEntity.getArea().get(j).getChildAreas().get(i).getName());
            }
            araBean.setCity(list);
            araBeanList.add(araBean);
            // Index k of options2Items holds the sub-region names of the area at index k of
            // areaBeanArrayList, the pairing the picker relies on.
            options2Items.add(list);
        }

        // Replaced in one step after the loop, while options2Items is filled entry by entry inside
        // it.
        areaBeanArrayList.clear();
        areaBeanArrayList.addAll(araBeanList);

        mHandler.sendEmptyMessage(1);
    }

    private Thread thread;
    TagAdapter tagAdapter;
    List<HouseCharBean> houseCharBeanList;
    List<HouseCharBean> houseCharBeanList1;
    List<HouseCharBean> houseCharBeanList2;
    TagAdapter tagAdapter1;
    TagAdapter tagAdapter2;
    /**
     * Selected tag id strings from the loaded listing, kept so that tag lists arriving after the
     * detail can still be preselected through TagUtil.select.
     */
    private String detailTe = "";
    private String detailSevice = "";
    private String detailJing = "";

    /**
     * Receives one tag category per call and binds it to its flow layout. The category is decided
     * by the type of the first item: 23 goes to house_Operating, 22 to service_tag, and anything
     * else, including an empty list, to features_tag.
     */
    @Override
    public void onAddHouse(List<HouseCharBean> houseChars) {
        // When editing, the detail request is also pending and onHouseDetail hides the overlay, so
        // it is hidden here only for new listings.
        if (ProductId == 0) {
            parentview.setVisibility(View.GONE);
        }
        if (houseChars != null) {
            //注意添加Tag的对应关系
            final List<String> list = new ArrayList<>();
            for (int i = 0, size = houseChars.size(); i < size; i++) {
                list.add(houseChars.get(i).getTag());
            }
            final LayoutInflater mInflater = LayoutInflater.from(this);
            if (houseChars.size() > 0 && houseChars.get(0).getType() == 23) {
                houseCharBeanList1 = houseChars;
                tagAdapter1 = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {

                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                house_Operating, false);
                        tv.setText(tag);
                        return tv;
                    }
                };
                house_Operating.setAdapter(tagAdapter1);
                // Applies any selection cached from a detail that arrived before these tags.
                TagUtil.select(tagAdapter1, houseCharBeanList1, detailJing);

            } else if (houseChars.size() > 0 && houseChars.get(0).getType() == 22) {
                houseCharBeanList = houseChars;
                tagAdapter = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                service_tag, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                service_tag.setAdapter(tagAdapter);
                TagUtil.select(tagAdapter, houseCharBeanList, detailSevice);
            } else {
                houseCharBeanList2 = houseChars;
                tagAdapter2 = new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {

                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                features_tag, false);
                        tv.setText(tag);
                        return tv;
                    }
                };
                features_tag.setAdapter(tagAdapter2);
                TagUtil.select(tagAdapter2, houseCharBeanList2, detailTe);
            }
        }
    }

    /**
     * Hides the overlay and keeps the first returned value as the property-book image, showing it
     * with a placeholder; a null or empty list leaves houseString unchanged.
     */
    @Override
    public void onUpImg(List<String> files) {
        parentview.setVisibility(View.GONE);

        if (files != null && files.size() > 0) {
            houseString = files.get(0);
            GlideUtil.into(context, houseString, housebookImg, R.mipmap.empty_photo);
        }

    }

    /**
     * Removes the image at the position given when the delete was requested.
     */
    @Override
    public void onDelete(int potion) {
        parentview.setVisibility(View.GONE);
        moreAdapter.remove(potion);
    }

    /**
     * Uploaded property-book image; required for user name "1" on sale listings and sent as
     * roomimg when set.
     */
    private String houseString;
    /**
     * 0 for a new listing, otherwise the id being edited; read from the intent in initUI.
     */
    private int ProductId = 0;
    /**
     * Listing type from the intent; decides the layout, the third tag request and the typeid
     * field.
     */
    private int type = 0;
    HouseImgAdapter moreAdapter;
    /**
     * Filled by the area parse and handed to the area picker once isLoaded is true.
     */
    private ArrayList<AreaBean> areaBeanArrayList = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();

    /**
     * Refills the form from a stored listing. Top-level fields are set directly, then each
     * title/detail pair is matched by title to its field or status, mirroring what SetData writes.
     * Tag ids are cached and, when the tag lists are already bound, turned into selected
     * positions, and the image grid is replaced with the stored files.
     */
    @Override
    public void onHouseDetail(HouseDetailBean detail) {
        parentview.setVisibility(View.GONE);
        String te = "";
        String sevice = "";
        String jing = "";
        TextUtils.SetText(houseName, detail.getProductname());
        TextUtils.SetEditText(houseTitle, detail.getTitle());
        // A missing iscommission keeps the current distributionStatus, which starts at 1.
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
        if (StringUtils.isNotEmpty(detail.getCommisionratio()))
            customerSource.setText(detail.getCommisionratio());
        // Titles not listed here, such as 单价 (unit price) or 来源 (source), are ignored; the unit
        // price is recomputed on submit.
        for (int i = 0, detailCount = detail.getProduct_details().size(); i < detailCount; i++) {
            if ("建筑面积".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseArea, detail.getProduct_details().get(i).getDetail());
            } else if ("带看享".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(takeLook, detail.getProduct_details().get(i).getDetail());
            } else if ("付佣来源".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(comSource, detail.getProduct_details().get(i).getDetail());
            } else if ("楼层".equals(detail.getProduct_details().get(i).getTitle())) {
                // The floor string written by SetData is split back into floor and total floors.
                TextUtils.SetEditText(houseStorey, StringUtils.StringStorey(detail.getProduct_details().get(i).getDetail()));
                TextUtils.SetEditText(houseAllstorey, StringUtils.StringStoreyAll(detail.getProduct_details().get(i).getDetail()));
            } else if ("租金".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("售价".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(housePrice, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("状态".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(house_status, detail.getProduct_details().get(i).getDetail() + "");
            } else if ("区域".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAtea, StringUtils.StringArea(detail.getProduct_details().get(i).getDetail()));
            } else if ("面宽".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseWidth, detail.getProduct_details().get(i).getDetail());
            } else if ("进深".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseDeep, detail.getProduct_details().get(i).getDetail());
            } else if ("层高".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseHight, detail.getProduct_details().get(i).getDetail());
            } else if ("类别".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseClass, detail.getProduct_details().get(i).getDetail());
            } else if ("物业公司".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_Property, detail.getProduct_details().get(i).getDetail());
            } else if ("装修".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecorate, detail.getProduct_details().get(i).getDetail());
            } else if ("房源描述".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseDescribe, detail.getProduct_details().get(i).getDetail());
            } else if ("个人信息".equals(detail.getProduct_details().get(i).getTitle())) {
                Map<String, String> map = GsonUtil.GsonToMaps(detail.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(housePhone, map.get("手机号"));
                    TextUtils.SetEditText(houseUsername, map.get("称呼"));
                    // Any sex value other than "2" checks the male option.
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
                // Tag ids are only collected here and applied after the loop.
                te = detail.getProduct_details().get(i).getDetail();
            } else if ("配套设施".equals(detail.getProduct_details().get(i).getTitle())) {
                sevice = detail.getProduct_details().get(i).getDetail();
            } else if ("适合经营".equals(detail.getProduct_details().get(i).getTitle())) {
                jing = detail.getProduct_details().get(i).getDetail();
            } else if ("经纬度".equals(detail.getProduct_details().get(i).getTitle())) {
                address = detail.getProduct_details().get(i).getDetail();
            } else if ("佣金".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseCommission, detail.getProduct_details().get(i).getDetail());
            } else if ("支付方式".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(house_Pay, detail.getProduct_details().get(i).getDetail());
            } else if ("是否转让".equals(detail.getProduct_details().get(i).getTitle())) {
                String tranString = detail.getProduct_details().get(i).getDetail();
                if ("是".equals(tranString)) {
                    transfer_Img.setImageResource(R.mipmap.barrage_slider_on);
                    transferStstus = 1;
                    line_from.setVisibility(View.GONE);
                    rela_transfer.setVisibility(View.VISIBLE);
                    end.setText("剩余租期");
                } else {
                    transfer_Img.setImageResource(R.mipmap.barrage_slider_off);
                    transferStstus = 0;
                    line_from.setVisibility(View.VISIBLE);
                    rela_transfer.setVisibility(View.GONE);
                    end.setText("免租期");
                }
            } else if ("转让费".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_Transfer, detail.getProduct_details().get(i).getDetail());
            } else if ("剩余租期".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_End, detail.getProduct_details().get(i).getDetail());
            } else if ("起租期".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_From, detail.getProduct_details().get(i).getDetail());
            } else if ("免租期".equals(detail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(house_End, detail.getProduct_details().get(i).getDetail());
            } else if ("物业费".equals(detail.getProduct_details().get(i).getTitle())) {
                if (type == 6)
                    TextUtils.SetEditText(house_sendpropertycost, detail.getProduct_details().get(i).getDetail());
                else
                    TextUtils.SetEditText(house_Propertycost, detail.getProduct_details().get(i).getDetail());
            } else if ("是否包含物业费".equals(detail.getProduct_details().get(i).getTitle())) {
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
            } else if ("可否分割".equals(detail.getProduct_details().get(i).getTitle())) {
                String tranString = detail.getProduct_details().get(i).getDetail();
                if ("是".equals(tranString)) {
                    if (type == 10)
                        house_Segmentation.setImageResource(R.mipmap.barrage_slider_on);
                    else
                        house_sendsegmentation.setImageResource(R.mipmap.barrage_slider_on);
                    segmentationStatus = 1;
                } else {
                    if (type == 10)
                        house_Segmentation.setImageResource(R.mipmap.barrage_slider_off);
                    else
                        house_sendsegmentation.setImageResource(R.mipmap.barrage_slider_off);
                    segmentationStatus = 0;
                }
            }
        }
        // Cached for onAddHouse in case the tag lists have not arrived yet.
        detailTe = te;
        detailSevice = sevice;
        detailJing = jing;
        // When the tag list is already bound, each stored id is matched to its position. Example:
        // ids "5,9" over tags with ids 5, 7, 9 select positions {0, 2}.
        if (StringUtils.isNotEmpty(te) && tagAdapter2 != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(te);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, size = houseCharBeanList2.size(); i < size; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList2.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter2.setSelectedList(integerSet);
        }
        if (StringUtils.isNotEmpty(sevice) && tagAdapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(sevice);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, size = houseCharBeanList.size(); i < size; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter.setSelectedList(integerSet);
        }
        if (StringUtils.isNotEmpty(jing) && tagAdapter1 != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(jing);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, size = houseCharBeanList1.size(); i < size; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList1.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            tagAdapter1.setSelectedList(integerSet);
        }

        // The grid is cleared and then refilled with the stored files.
        moreAdapter.clear();
        moreAdapter.addAll(detail.getFiles());
    }

    /**
     * A new listing only shows a message and stays open; an edit shows a message and closes.
     */
    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        if (ProductId == 0) {
            ShowToast.showToast(context, getResources().getString(R.string.release_check));
        } else {
            ShowToast.showToast(context, "修改成功");
            finish();
        }
    }

    /**
     * Final step after the share-status request; shows a message and closes.
     */
    @Override
    public void onShareSuccess() {
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "发布成功");
        finish();
    }

    /**
     * Called with the created listing. User name "1" closes at once for sale listings, and for
     * other types sends a share-status request with isvalid=1 at once. Every other user first gets
     * the share dialog.
     */
    @Override
    public void onAddHouse(HouseListBean.DataBean dataBean) {
        parentview.setVisibility(View.GONE);
        if ("1".equals(SPStorage.getCurrentUserName())) {
            if (type == 6) {
                ShowToast.showToast(context, "发布成功,等待审核");
                finish();
            } else {
                Map<String, String> map = new HashMap<>();
                map.put("id", dataBean.getId() + "");
                map.put("isvalid", "1");
                map.put("token", SPStorage.getCurrentToken() + "");
                getPresenter().getShare(map);
                parentview.setVisibility(View.VISIBLE);
            }

        } else {
            // Share title, text, image, id and type come from the created listing.
            showShareDialog(dataBean.getTitle(), "我刚发布了一个新房源，速来分销合作！", dataBean.getImage(), dataBean.getId(), dataBean.getTypeid());
        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {

    }

    /**
     * Builds the share dialog for the new listing's page, with the id and type in its URL. Only a
     * successful share sends the share-status request; an error or a cancel shows a toast and
     * nothing is sent.
     */
    private void showShareDialog(String s, String content, String img, final int productId, String typeid) {
        ShareDialog shareDialog = new ShareDialog(context, this).setShareUrl("http://house-platform.example/api/kd_h5/pages/merchant_shop_detail.html?id=" + productId + "&share=1&sharetype=" + typeid)
                .setContent(content)
                .setTitle(s)
                .setImage(img)
                .setOnShateListener(new ShareDialog.onShateListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {

                    }

                    @Override
                    public void onSuccessful(SHARE_MEDIA platform) {
                        // Same request as the direct path in onAddHouse: the listing id, isvalid=1
                        // and the token.
                        Map<String, String> map = new HashMap<>();
                        map.put("id", productId + "");
                        map.put("isvalid", "1");
                        map.put("token", SPStorage.getCurrentToken() + "");
                        getPresenter().getShare(map);
                        parentview.setVisibility(View.VISIBLE);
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
}
