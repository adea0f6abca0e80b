/*
 * Screen for publishing a new house-sale listing or editing an existing one. It collects form
 * input, turns it into a list of title/detail pairs and sends it through AddHousePresenter, whose
 * results come back through the IAddHouseView callbacks. initUI reads the listing id and type from
 * the intent and starts a background thread that loads the area tree from a bundled JSON asset,
 * while initData requests the feature tags and either the existing listing or the current user's
 * info. Child screens return an address, house-type entries, a contract PDF or selected photos
 * through onActivityResult, which updates the shared lists and fields that SetData later reads.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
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

import com.lorbenex.shop.common.bean.AreaBean;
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
import com.torrara.kdzf.mvp.adapter.house.AddApartmentAdapter;
import com.torrara.kdzf.mvp.adapter.house.HouseImgAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.HouseTypeVo;
import com.torrara.kdzf.mvp.bean.Product_detail;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.home.AddHousePresenter;
import com.torrara.kdzf.mvp.view.home.IAddHouseView;
import com.torrara.kdzf.screen.base.FilterAreaEntity;
import com.torrara.kdzf.screen.base.FilterChildAreasEntity;
import com.torrara.kdzf.screen.base.FilterEntity;
import com.torrara.kdzf.util.EditTextJudgeNumberWatcher;
import com.torrara.kdzf.util.TagUtil;
import com.torrara.kdzf.util.TimeUtil;
import com.torrara.kdzf.util.UriUtils;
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
 * Acts as its own presenter view, as the row-delete callback of AddApartmentAdapter, and as the
 * touch listener for the three multi-line EditTexts. parentview is used as a busy overlay
 * throughout: it is made VISIBLE when a request is sent and GONE in the matching callback or in
 * onError.
 */
public class AddNewHouseDetailActivity extends BaseActivity<IAddHouseView, AddHousePresenter> implements IAddHouseView, AddApartmentAdapter.CheckInterface, View.OnTouchListener {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.house_name)
    TextView houseName;
    @BindView(R.id.house_phone)
    EditText housePhone;
    @BindView(R.id.house_atea)
    TextView houseAtea;
    @BindView(R.id.house_year)
    TextView houseYear;
    @BindView(R.id.house_class)
    TextView houseClass;
    @BindView(R.id.house_decorate)
    TextView houseDecorate;
    @BindView(R.id.house_intime)
    TextView houseIntime;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.house_describe)
    EditText houseDescribe;
    @BindView(R.id.house_imgsize)
    TextView houseImgsize;
    @BindView(R.id.house_img)
    ImageView houseImg;
    @BindView(R.id.myrecy_img)
    MyRecycleView myrecy_img;
    @BindView(R.id.house_unitprice)
    EditText houseUnitprice;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.apartment_view)
    MyRecycleView apartmentView;
    @BindView(R.id.house_unob)
    EditText houseUnob;
    @BindView(R.id.contract)
    TextView contract;
    @BindView(R.id.house_commission)
    EditText houseCommission;
    @BindView(R.id.house_lift)
    TextView houseLift;
    @BindView(R.id.house_title)
    EditText houseTitle;
    @BindView(R.id.line_class)
    LinearLayout line_class;
    @BindView(R.id.house_ambitus)
    EditText houseAmbitus;
    /**
     * Tag adapter for the feature flow layout; it stays null until onAddHouse receives the feature
     * list, so onHouseDetail checks for null before preselecting tags.
     */
    TagAdapter<String> adapter;
    @BindView(R.id.distribution_img)
    ImageView distribution_img;
    /**
     * Displays houseTypeVoList. Every change to that list is followed by clear() and addAll() so
     * the adapter never keeps its own stale copy.
     */
    private AddApartmentAdapter addApartmentAdapter;
    /**
     * Feature tags from the server. Flow-layout positions index into this list, and SetData and
     * onHouseDetail translate between those positions and the tag ids.
     */
    List<HouseCharBean> houseCharBeanList;
    HouseImgAdapter moreAdapter;
    /**
     * Rebuilt from scratch on each submit and serialized as product_details_string.
     */
    private List<Product_detail> product_details;
    /**
     * House-type entries shown in apartmentView. SetData requires at least one entry and sends
     * each one as a separate detail.
     */
    private List<HouseTypeVo> houseTypeVoList;
    private UserInfoBean.UserBean userBean;
    private ArrayList<AreaBean> areaBeanArrayList = new ArrayList<>();//省市区
    /**
     * City-name lists kept parallel to areaBeanArrayList (entry k holds the children of area k),
     * in the shape the two-level area picker takes.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private Thread thread;
    /**
     * Set on the main thread by mHandler once the background area load is done. Until then,
     * tapping the area field does nothing.
     */
    private boolean isLoaded = false;
    /**
     * Coordinate string returned by the address picker (request code 1) or read from an existing
     * listing, and sent under the coordinates title.
     */
    private String address = "";
    /**
     * Server path of the uploaded contract, set in onUpImg. It is only sent when non-empty.
     */
    private String contractUrl = "";
    /**
     * Comma-separated feature ids of an existing listing, kept so that onAddHouse can preselect
     * tags when the tag list arrives after the detail.
     */
    private String features = "";
    /**
     * Local paths of the photos picked in the image selector. They are passed to the selector as
     * the current selection and uploaded with getAdd.
     */
    private ArrayList<String> stringList;
    private int sex = 0;
    /**
     * 0 means a new listing. Any other value is the id of the listing being edited, and it changes
     * the title, the requests and onSuccess.
     */
    private int ProductId = 0;
    /**
     * Index of the house-type row being edited, or -1 when the AddApartMentActivity result should
     * be appended as a new entry.
     */
    private int AdmentPotion = -1;
    /**
     * Created during field initialization on the main thread, so handleMessage runs there and
     * isLoaded is written on the UI thread even though the area data is built on the worker
     * thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    isLoaded = true;
                    break;
                default:
            }
        }
    };
    /**
     * Listing category from the intent. 1 shows and requires the house-class row and sends its
     * text; 2 and every other value send a fixed category string instead.
     */
    private int type = 1;
    /**
     * Commission toggle sent as iscommission: 1 is on and 2 is off, matching the slider image set
     * in onViewClicked and onHouseDetail.
     */
    private int distributionStatus = 1;

    @Override
    public int getRootViewId() {
        return R.layout.addnew_house_activity;
    }

    @Override
    public void initUI() {
        // The intent defaults differ from the field initializers: a missing "type" extra yields 0,
        // which hides the class row and takes the last category branch in SetData.
        ProductId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);
        if (type == 1) {
            line_class.setVisibility(View.VISIBLE);
        } else {
            line_class.setVisibility(View.GONE);
        }
        product_details = new ArrayList<>();
        houseTypeVoList = new ArrayList<>();
        houseCharBeanList = new ArrayList<>();
        stringList = new ArrayList<>();
        if (ProductId == 0) {
            title.setText("发布出售信息");
        } else {
            title.setText("修改房源信息");
        }
        black.setVisibility(View.VISIBLE);
        // Area parsing reads an asset and builds lists, so it runs off the UI thread and signals
        // completion through mHandler.
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                initJsonDataNew();
            }
        });
        thread.start();
        apartmentView.setLayoutManager(new LinearLayoutManager(context));
        apartmentView.setNestedScrollingEnabled(false);
        // Passing this as the check interface means the adapter's delete action calls
        // checkGroup(int) below.
        addApartmentAdapter = new AddApartmentAdapter(context);
        addApartmentAdapter.setCheckInterface(this);
        apartmentView.setAdapter(addApartmentAdapter);
        // Tapping a house-type row remembers its index and opens the editor with that row's bean.
        // The result comes back as request code 2 and replaces the entry at AdmentPotion.
        addApartmentAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                AdmentPotion = position;
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", addApartmentAdapter.getItem(position));
                Forward.forwardForSesult(AddNewHouseDetailActivity.this, bundle, AddApartMentActivity.class, 2);
            }
        });
        myrecy_img.setLayoutManager(new GridLayoutManager(context, 3));
        myrecy_img.setNestedScrollingEnabled(false);
        moreAdapter = new HouseImgAdapter(this);
        myrecy_img.setAdapter(moreAdapter);
        // Deleting an already-uploaded image asks the server first and only removes the grid item
        // in onDelete, using the same position.
        moreAdapter.SetCheck(new HouseImgAdapter.CheckInterface() {
            @Override
            public void checkGroup(int id, int potion) {
                Map<String, String> map = new HashMap<>();
                map.put("id", id + "");
                getPresenter().getDeleteImg(map, potion);
                parentview.setVisibility(View.VISIBLE);
            }
        });
        houseUnitprice.addTextChangedListener(new EditTextJudgeNumberWatcher(houseUnitprice));
    }

    @Override
    public void initData() {
        // Feature tags are always requested, using type "1".
        Map<String, String> map = new HashMap<>();
        map.put("type", "1");
        getPresenter().getHouseChar(map);
        // When editing, the existing listing is loaded. The token is only attached when
        // SPStorage.getIsFirstUse() returns true, while the id is always sent. A new listing
        // instead loads the user info, whose product name prefills the title.
        if (ProductId != 0) {
            Map<String, String> map1 = new HashMap<>();
            if (SPStorage.getIsFirstUse()) {
                map1.put("token", SPStorage.getCurrentToken() + "");
            }
            map1.put("id", ProductId + "");
            getPresenter().getHouseDetail(map1);
        } else {
            Map<String, String> mmap = new HashMap<>();
            mmap.put("token", SPStorage.getCurrentToken() + "");
            getPresenter().getUserInfo(mmap);
        }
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

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Only the three multi-line fields are handled, and only when their text can actually
        // scroll. The parent is told not to intercept, so a drag scrolls the text instead of the
        // outer container, and that request is released on ACTION_UP. Returning false lets the
        // EditText still process the event.
        if (view.getId() == R.id.house_describe && canVerticalScroll(houseDescribe) || view.getId() == R.id.house_ambitus && canVerticalScroll(houseAmbitus) || view.getId() == R.id.house_unob && canVerticalScroll(houseUnob)) {
            view.getParent().requestDisallowInterceptTouchEvent(true);
            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);
            }
        }
        return false;
    }

    /**
     * EditText竖直方向能否够滚动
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

        if (scrollDifference == 0) {
            return false;
        }

        return (scrollY > 0) || (scrollY < scrollDifference - 1);
    }

    @Override
    public void onError(Throwable e) {
        // Whatever the failed request was, the overlay is hidden so the form stays usable.
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);
    }

    /**
     * 权限
     */
    private void ResPer(final int type) {
        // Camera and storage permissions are requested together. Only request code 5002 has an
        // action on grant: it opens the image selector with the current picks preselected and a
        // count of 9, and its result returns to onActivityResult under the same code.
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        if (type == 5002) {
                            MultiImageSelector selector = MultiImageSelector.create();
                            selector.showCamera(true);
                            selector.origin(stringList);
                            selector.count(9);
                            selector.single();
                            selector.multi();
                            selector.start(AddNewHouseDetailActivity.this, type);
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        // On denial, only a toast listing the refused permissions is shown and
                        // nothing is opened.
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    private void SetData() throws ParseException {
        // Turns the selected flow-layout positions into a comma-joined id string. With tag ids
        // [11,12,13] and selected positions {0,2}, the loop builds "11,13,", and the trailing
        // comma is cut off below, giving "11,13".
        Set<Integer> integerList = idFlowlayout.getSelectedList();
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0, size = houseCharBeanList.size(); i < size; i++) {
            for (Integer j : integerList) {
                if (j == i) {
                    stringBuffer.append(houseCharBeanList.get(i).getId() + ",");
                }
            }
        }
        // Fields are checked in a fixed order and only the first empty one is reported. Nothing is
        // sent until every check passes. The class field is required only for type 1, and at least
        // one house type must exist.
        if (!StringUtils.isNotEmpty(houseLift.getText().toString())) {
            ShowToast.showToast(context, "请选择销售状态");
        } else if (!StringUtils.isNotEmpty(houseUnitprice.getText().toString())) {
            ShowToast.showToast(context, "价格不能为空");
        } else if (!StringUtils.isNotEmpty(houseAtea.getText().toString())) {
            ShowToast.showToast(context, "区域不能为空");
        } else if (!StringUtils.isNotEmpty(houseYear.getText().toString())) {
            ShowToast.showToast(context, "开盘时间不能为空");
        } else if (type == 1 && !StringUtils.isNotEmpty(houseClass.getText().toString())) {
            ShowToast.showToast(context, "房源类型不能为空");
        } else if (!StringUtils.isNotEmpty(houseIntime.getText().toString())) {
            ShowToast.showToast(context, "入住时间不能为空");
        } else if (!StringUtils.isNotEmpty(houseDescribe.getText().toString())) {
            ShowToast.showToast(context, "带看规则");
        } else if (!StringUtils.isNotEmpty(houseUnob.getText().toString())) {
            ShowToast.showToast(context, "结佣规则");
        } else if (!StringUtils.isNotEmpty(housePhone.getText().toString())) {
            ShowToast.showToast(context, "填写售楼处电话");
        } else if (!StringUtils.isNotEmpty(houseName.getText().toString())) {
            ShowToast.showToast(context, "填写地址");
        } else if (houseTypeVoList.size() <= 0) {
            ShowToast.showToast(context, "请选择户型");
        } else {
            product_details.clear();
            Product_detail product_detail1 = new Product_detail();
            product_detail1.setTitle("均价");
            product_detail1.setDetail(houseUnitprice.getText().toString());
            product_details.add(product_detail1);
            Product_detail product_detail2 = new Product_detail();
            product_detail2.setTitle("区域");
            // The chosen area is stored behind a fixed two-level prefix. onHouseDetail passes the
            // stored text through StringUtils.StringArea before displaying it.
            product_detail2.setDetail("上海市-上海市-" + houseAtea.getText().toString());
            product_details.add(product_detail2);
            Product_detail product_detail3 = new Product_detail();
            product_detail3.setTitle("地址");
            product_detail3.setDetail(houseName.getText().toString());
            product_details.add(product_detail3);
            Product_detail product_detail9 = new Product_detail();
            product_detail9.setTitle("经纬度");
            product_detail9.setDetail(address);
            product_details.add(product_detail9);
            Product_detail product_detail4 = new Product_detail();
            product_detail4.setTitle("开盘时间");
            // dateToStamp converts the picked date text into a stamp string and can throw
            // ParseException. The exception leaves SetData before any request is sent and is
            // caught in onViewClicked.
            product_detail4.setDetail(TimeUtils.dateToStamp(houseYear.getText().toString()));
            product_details.add(product_detail4);
            if (StringUtils.isNotEmpty(contractUrl)) {
                Product_detail product_detail8 = new Product_detail();
                product_detail8.setTitle("合同");
                product_detail8.setDetail(contractUrl);
                product_details.add(product_detail8);
            }
            if (StringUtils.isNotEmpty(stringBuffer.toString())) {
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("房源特色");
                product_detail5.setDetail(stringBuffer.substring(0, stringBuffer.length() - 1));
                product_details.add(product_detail5);
            }
            if (type == 1) {
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("房源类型");
                product_detail5.setDetail(houseClass.getText().toString());
                product_details.add(product_detail5);
            } else if (type == 2) {
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("房源类型");
                product_detail5.setDetail("写字楼");
                product_details.add(product_detail5);
            } else {
                Product_detail product_detail5 = new Product_detail();
                product_detail5.setTitle("房源类型");
                product_detail5.setDetail("商铺");
                product_details.add(product_detail5);
            }
            Product_detail product_detail5 = new Product_detail();
            product_detail5.setTitle("装修状况");
            product_detail5.setDetail(houseDecorate.getText().toString());
            product_details.add(product_detail5);
            Product_detail product_detail6 = new Product_detail();
            product_detail6.setTitle("入住时间");
            product_detail6.setDetail(TimeUtils.dateToStamp("" + houseIntime.getText().toString()));
            product_details.add(product_detail6);
            if (StringUtils.isNotEmpty(housePhone.getText().toString())) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("售楼处电话");
                product_detail7.setDetail(housePhone.getText().toString());
                product_details.add(product_detail7);
            }
            // The viewing, selling-point and commission texts are bundled into one JSON map stored
            // under a single detail. onHouseDetail reads the same three keys back, with absent
            // optional fields sent as empty strings.
            Map<String, String> map = new HashMap<>();
            if (StringUtils.isNotEmpty(houseDescribe.getText().toString())) {
                map.put("带看规则", houseDescribe.getText().toString());
            }
            if (StringUtils.isNotEmpty(houseAmbitus.getText().toString())) {
                map.put("楼盘卖点", houseAmbitus.getText().toString());
            } else {
                map.put("楼盘卖点", "");
            }

            if (StringUtils.isNotEmpty(houseUnob.getText().toString())) {
                map.put("结佣规则", houseUnob.getText().toString());
            } else {
                map.put("结佣规则", "");
            }
            if (!map.isEmpty()) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("楼盘规则");
                product_detail7.setDetail(GsonUtil.GsonString(map));
                product_details.add(product_detail7);
            }
            // Each house type is serialized on its own, so one listing carries as many house-type
            // details as houseTypeVoList has entries.
            for (int i = 0, size = houseTypeVoList.size(); i < size; i++) {
                Product_detail product_detail7 = new Product_detail();
                product_detail7.setTitle("户型");
                product_detail7.setDetail(GsonUtil.GsonString(houseTypeVoList.get(i)));
                product_details.add(product_detail7);
            }
            Map<String, String> map1 = new HashMap<>();
            map1.put("product_details_string", GsonUtil.GsonString(product_details));
            map1.put("productname", houseTitle.getText().toString());
            map1.put("iscommission", distributionStatus + "");
            map1.put("typeid", type + "");
            map1.put("token", SPStorage.getCurrentToken() + "");
            if (StringUtils.isNotEmpty(houseCommission.getText().toString())) {
                map1.put("commission", houseCommission.getText().toString());
            }
            // The sale-state label chosen from R.array.sale maps to isvalid 1, 2 or 3. Any other
            // text leaves isvalid out of the request.
            if ("在售".equals(houseLift.getText().toString())) {
                map1.put("isvalid", "1");
            } else if ("待售".equals(houseLift.getText().toString())) {
                map1.put("isvalid", "2");
            } else if ("已售".equals(houseLift.getText().toString())) {
                map1.put("isvalid", "3");
            }
            if (ProductId != 0) {
                map1.put("id", ProductId + "");
            } else {
                // For a new listing with an empty title field, the product name from the user info
                // is used as the fallback title when it is present.
                if (userBean != null && !StringUtils.isNotEmpty(houseTitle.getText().toString()) && StringUtils.isNotEmpty(userBean.getProductname())) {
                    map1.put("productname", userBean.getProductname());
                }
            }
            // The picked local image paths go with the form. The presenter reports back through
            // onSuccess, or through onAddHouse(DataBean), or through onError.
            getPresenter().getAdd(map1, stringList);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK gets every result first, whatever the request code. The form only handles
        // results that carry data.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            // Code 1 is the address picker, which returns a display name and the coordinate
            // string.
            if (requestCode == 1) {
                houseName.setText(data.getStringExtra("name"));
                address = data.getStringExtra("address");
            }
            // Code 5001 is the PDF chooser. The content Uri is resolved to a file path and
            // uploaded at once, and the resulting server path arrives in onUpImg.
            if (requestCode == 5001) {
                Uri uri = data.getData();
                String file = UriUtils.getPath(context, uri);
                List<String> flies = new ArrayList();
                flies.add(file);
                getPresenter().getUpImg(flies);
                parentview.setVisibility(View.VISIBLE);
            }
            // Code 5002 replaces the whole photo selection. The preview shows the first picked
            // file and the count, and an empty result leaves the previous preview on screen.
            if (requestCode == 5002) {
                stringList.clear();
                stringList.addAll(data.getStringArrayListExtra("select_result"));
                if (stringList.size() > 0) {
                    GlideUtil.into(context, new File(stringList.get(0)), houseImg, R.mipmap.empty_photo);
                    houseImgsize.setText(stringList.size() + "");
                }
            }
            // Code 2 is the house-type editor. AdmentPotion -1 appends the returned bean, and any
            // other value overwrites that index. The list is then pushed back into the adapter.
            if (requestCode == 2) {
                HouseTypeVo houseTypeVo = (HouseTypeVo) data.getSerializableExtra("bean");
                if (AdmentPotion == -1) {
                    houseTypeVoList.add(houseTypeVo);
                } else {
                    houseTypeVoList.set(AdmentPotion, houseTypeVo);
                }
                addApartmentAdapter.clear();
                addApartmentAdapter.addAll(houseTypeVoList);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode keeps the focused field visible above the keyboard without resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
        // Touch listeners are attached after ButterKnife.bind, because the EditText fields are
        // only injected by that call.
        houseDescribe.setOnTouchListener(this);
        houseAmbitus.setOnTouchListener(this);
        houseUnob.setOnTouchListener(this);
    }

    private void initJsonDataNew() {
        // Runs on the worker thread started in initUI and must not touch views. It only fills the
        // two picker lists and then posts message 1.
        String JsonData = new GetJsonDataUtil().getJson(this, "demo_data.json");//获取assets目录下的json文件数据
        FilterEntity filterEntity = GsonUtil.GsonToBean(JsonData, FilterEntity.class);
        List<AreaBean> araBeanList = new ArrayList<>();
        // Both levels start at index 1, so the first area and the first child of each area are
        // left out of the picker.
        for (int j = 1, size = filterEntity.getArea().size(); j < size; j++) {
            AreaBean araBean = new AreaBean();
            araBean.setName(filterEntity.getArea().get(j).getName());
            ArrayList<String> list = new ArrayList<>();
            for (int i = 1, p = filterEntity.getArea().get(j).getChildAreas().size(); i < p; i++) {
                list.add(filterEntity.getArea().get(j).getChildAreas().get(i).getName());
            }
            araBean.setCity(list);
            araBeanList.add(araBean);
            options2Items.add(list);
        }
        // Both lists are filled in one go after parsing finishes. Reads are held back by isLoaded
        // until the handler message arrives.
        areaBeanArrayList.clear();
        areaBeanArrayList.addAll(araBeanList);
        mHandler.sendEmptyMessage(1);
    }

    @OnClick({R.id.contract, R.id.house_atea, R.id.house_class, R.id.apartment_btn, R.id.service_protocol, R.id.private_protocol, R.id.house_btn, R.id.black, R.id.house_name, R.id.house_year, R.id.house_lift, R.id.house_decorate, R.id.house_intime, R.id.distribution_img, R.id.house_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.contract:
                Intent intent = new Intent();
                intent.setType("application/pdf");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(intent, 5001);
                break;
            case R.id.house_atea:
                // The keyboard is hidden before every picker dialog so that it does not cover the
                // dialog. houseName is only used for its window token.
                hideInputMethod(houseName);
                if (isLoaded) {
                    TimeUtils.TimeAre(houseAtea, context, areaBeanArrayList, options2Items);
                }
                break;
            case R.id.house_name:
                Forward.forwardForSesult(AddNewHouseDetailActivity.this, VillageActivity.class, 1);
                break;
            case R.id.house_year:
                hideInputMethod(houseName);
                TimeUtils.TimeYMD(houseYear, context);
                break;
            case R.id.house_class:
                hideInputMethod(houseName);
                // The same TimeUtils.TimeHour helper fills houseClass, houseLift and
                // houseDecorate, each from its own string-array resource.
                TimeUtils.TimeHour(houseClass, context, R.array.house_class);
                break;
            case R.id.house_lift:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseLift, context, R.array.sale);
                break;
            case R.id.house_decorate:
                hideInputMethod(houseName);
                TimeUtils.TimeHour(houseDecorate, context, R.array.decorate);
                break;
            case R.id.house_intime:
                hideInputMethod(houseName);
                TimeUtils.TimeYMD(houseIntime, context);
                break;
            case R.id.apartment_btn:
                // Resetting the index makes the editor's result be appended rather than overwrite
                // the last edited row.
                AdmentPotion = -1;
                Forward.forwardForSesult(AddNewHouseDetailActivity.this, AddApartMentActivity.class, 2);
                break;
            case R.id.distribution_img:
                // Flips between 1 and 2 and swaps the slider image to match.
                if (distributionStatus == 2) {
                    distribution_img.setImageResource(R.mipmap.barrage_slider_on);
                    distributionStatus = 1;
                } else {
                    distribution_img.setImageResource(R.mipmap.barrage_slider_off);
                    distributionStatus = 2;
                }
                break;
            case R.id.house_img:
                ResPer(5002);
                break;
            case R.id.service_protocol:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://app.example/api//kd_h5/pages/protocol/service-protocol.html");
                bundle.putString("title", "示例应用服务协议");
                Forward.forward(this, bundle, HouseProtocolActivity.class);
                break;
            case R.id.private_protocol:
                Bundle bundle1 = new Bundle();
                bundle1.putString("url", "http://app.example/api//kd_h5/pages/protocol/private-protocol.html");
                bundle1.putString("title", "示例应用隐私权政策");
                Forward.forward(this, bundle1, HouseProtocolActivity.class);
                break;
            case R.id.house_btn:
                // Submission only runs when TimeUtil.isFastClick() returns true. A ParseException
                // from the date fields is only printed, so the user sees no message.
                if (TimeUtil.isFastClick()) {
                    try {
                        SetData();
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so no key event goes through the default Activity
        // handling from this method.
        return false;
    }

    /**
     * Also clears focus, so the field's cursor disappears together with the keyboard.
     */
    public void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    @Override
    public void onAddHouse(List<HouseCharBean> houseChars) {
        if (ProductId == 0) {
            parentview.setVisibility(View.GONE);
        }
        if (houseChars != null) {
            this.houseCharBeanList = houseChars;
            List<String> list = new ArrayList<>();
            for (int i = 0, size = houseChars.size(); i < size; i++) {
                list.add(houseChars.get(i).getTag());
            }
            LayoutInflater mInflater = LayoutInflater.from(AddNewHouseDetailActivity.this);
            adapter = new TagAdapter<String>(list) {

                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                            idFlowlayout, false);
                    tv.setText(s);
                    return tv;
                }
            };
            idFlowlayout.setAdapter(adapter);
            // Preselects the tags recorded in features. This covers the case where the listing
            // detail arrived before the tag list.
            TagUtil.select(adapter, houseCharBeanList, features);
        }
    }

    @Override
    public void onUpImg(List<String> files) {
        parentview.setVisibility(View.GONE);
        // Shows only the file name after the last '/', so "dir/sub/plan.pdf" is displayed as
        // "plan.pdf". The full path stays in contractUrl for SetData.
        if (files != null && files.size() > 0) {
            contractUrl = files.get(0);
            contract.setText(contractUrl.substring(contractUrl.lastIndexOf("/") + 1, contractUrl.length()));
        }
    }

    @Override
    public void onDelete(int potion) {
        parentview.setVisibility(View.GONE);
        // Removes the grid item only after the server has confirmed the delete, at the position
        // passed through getDeleteImg.
        moreAdapter.remove(potion);
    }

    @Override
    public void onHouseDetail(HouseDetailBean houseDetail) {
        parentview.setVisibility(View.GONE);
        // Collected into a local variable during the loop and copied to the field afterward, so
        // onAddHouse can use it if the tags arrive later.
        String features = "";
        TextUtils.SetEditText(houseTitle, houseDetail.getProductname());
        if (StringUtils.isNotEmpty(houseDetail.getIscommission())) {
            distributionStatus = Integer.parseInt(houseDetail.getIscommission());
        }
        if (distributionStatus == 1) {
            distribution_img.setImageResource(R.mipmap.barrage_slider_on);
        } else {
            distribution_img.setImageResource(R.mipmap.barrage_slider_off);
        }
        // isvalid 2 and 3 choose their own labels, and every other value shows the on-sale label.
        if (houseDetail.getIsvalid() == 2) {
            houseLift.setText("待售");
        } else if (houseDetail.getIsvalid() == 3) {
            houseLift.setText("售完");
        } else {
            houseLift.setText("在售");
        }
        TextUtils.SetEditText(houseCommission, houseDetail.getCommission());
        // Walks the stored title/detail pairs and routes each one back to its field, mirroring
        // what SetData writes. Titles that are not listed are ignored.
        for (int i = 0, size = houseDetail.getProduct_details().size(); i < size; i++) {
            if ("区域".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseAtea, StringUtils.StringArea(houseDetail.getProduct_details().get(i).getDetail()));
            } else if ("地址".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseName, StringUtils.StringArea(houseDetail.getProduct_details().get(i).getDetail()));
            } else if ("开盘时间".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseYear, TimeUtils.stampToDate_(houseDetail.getProduct_details().get(i).getDetail()));
            } else if ("户型".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                HouseTypeVo houseTypeVo = GsonUtil.GsonToBean(houseDetail.getProduct_details().get(i).getDetail(), HouseTypeVo.class);
                if (houseTypeVo != null) {
                    // Entries are appended to whatever houseTypeVoList already holds, and a detail
                    // that fails to parse is skipped.
                    houseTypeVoList.add(houseTypeVo);
                }
            } else if ("售楼处电话".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(housePhone, houseDetail.getProduct_details().get(i).getDetail());
            } else if ("均价".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetEditText(houseUnitprice, "" + houseDetail.getProduct_details().get(i).getDetail());
            } else if ("楼盘规则".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                Map<String, String> map = GsonUtil.GsonToMaps(houseDetail.getProduct_details().get(i).getDetail());
                if (map != null) {
                    TextUtils.SetEditText(houseDescribe, map.get("带看规则"));
                    TextUtils.SetEditText(houseAmbitus, map.get("楼盘卖点"));
                    TextUtils.SetEditText(houseUnob, map.get("结佣规则"));
                }
            } else if ("房源类型".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseClass, houseDetail.getProduct_details().get(i).getDetail());
            } else if ("装修状况".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                TextUtils.SetText(houseDecorate, houseDetail.getProduct_details().get(i).getDetail());
            } else if ("入住时间".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                // A date stamp that fails to convert is swallowed, leaving the move-in field as it
                // was.
                try {
                    TextUtils.SetText(houseIntime, TimeUtils.stampToDate_(houseDetail.getProduct_details().get(i).getDetail()));
                } catch (Exception e) {

                }
            } else if ("房源特色".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                features = houseDetail.getProduct_details().get(i).getDetail();
            } else if ("经纬度".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                address = houseDetail.getProduct_details().get(i).getDetail();
            } else if ("合同".equals(houseDetail.getProduct_details().get(i).getTitle())) {
                contractUrl = houseDetail.getProduct_details().get(i).getDetail();
            }
        }

        addApartmentAdapter.clear();
        addApartmentAdapter.addAll(houseTypeVoList);
        this.features = features;
        // Maps the stored ids back to flow positions. With "11,13" and tag ids [11,12,13] this
        // gives {0,2}. It only runs if the tag adapter already exists; otherwise onAddHouse
        // applies features later.
        if (StringUtils.isNotEmpty(features) && adapter != null) {
            List<Integer> integerList = StringUtils.getIntegerListByids(features);
            Set<Integer> integerSet = new HashSet<>();
            for (int i = 0, p = houseCharBeanList.size(); i < p; i++) {
                for (Integer j : integerList) {
                    if (j == houseCharBeanList.get(i).getId()) {
                        integerSet.add(i);
                    }
                }
            }
            adapter.setSelectedList(integerSet);
        }
        moreAdapter.clear();
        // Shows the listing's already uploaded images, which can then be deleted through the grid
        // callback.
        moreAdapter.addAll(houseDetail.getFiles());
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        // A new listing stays open after a confirmation toast, while an edited listing closes the
        // screen.
        if (ProductId == 0) {
            ShowToast.showToast(context, getResources().getString(R.string.release_check));
        } else {
            ShowToast.showToast(context, "编辑成功");
            finish();
        }
    }

    @Override
    public void onShareSuccess() {
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "房源已提交至后台人工审核");
        finish();
    }

    @Override
    public void onAddHouse(HouseListBean.DataBean dataBean) {
        Map<String, String> map = new HashMap<>();
        map.put("id", dataBean.getId() + "");
        map.put("isvalid", "7");
        map.put("token", SPStorage.getCurrentToken() + "");
        getPresenter().getShare(map);
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean user) {
        userBean = user;
        // Prefills the title with the user's product name. SetData reuses this value when the
        // title is left blank.
        houseTitle.setText(userBean.getProductname());
    }

    @Override
    public void checkGroup(int potion) {
        // Called by the adapter's delete action. It removes the entry from the backing list, then
        // rebuilds the adapter so that the indices stay aligned.
        houseTypeVoList.remove(potion);
        addApartmentAdapter.clear();
        addApartmentAdapter.addAll(houseTypeVoList);
    }

    private void showShareDialog(String title, String content, String img, int productId, String typeid) {
        // The share link carries the product id and type id. A successful share sends the same
        // isvalid 7 request as onAddHouse(DataBean) and shows the overlay until onShareSuccess.
        ShareDialog shareDialog = new ShareDialog(context, this).setShareUrl("http://app.example/api/kd_h5/pages/new_house_detail.html?id=" + productId + "&share=1&sharetype=" + typeid).setContent(content).setTitle(title).setImage(img).setOnShateListener(new ShareDialog.onShateListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onSuccessful(SHARE_MEDIA share_media) {
                Map<String, String> map = new HashMap<>();
                map.put("id", productId + "");
                map.put("isvalid", "7");
                map.put("token", SPStorage.getCurrentToken() + "");
                getPresenter().getShare(map);
                parentview.setVisibility(View.VISIBLE);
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

}
