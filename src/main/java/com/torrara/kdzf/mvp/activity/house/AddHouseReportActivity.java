/*
 * Collects a report about the item whose id arrives in the intent extra "id". The report holds two
 * groups of category tags, a date, contact details, a description, an SMS code and up to five
 * images. initData asks the presenter for tag sets of types 24 and 25, and onAddHouse sends each
 * reply to one flow layout and its backing list according to the type of its first element.
 * code_tv requests an SMS code for the entered phone number, and item_img asks for permissions and
 * opens the image picker. btnSubmit runs SetData, which checks the form, packs it into JSON and
 * calls getReport with the chosen image paths. parentview is shown when requests start and hidden
 * by onAddHouse, onReport and onError.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseCharBean;
import com.torrara.kdzf.mvp.presenter.good.ReportPresenter;
import com.torrara.kdzf.mvp.view.good.IReportView;
import com.torrara.kdzf.util.TCUtils;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.nereo.multi_image_selector.MultiImageSelector;
import me.nereo.multi_image_selector.MultiImageSelectorActivity;

public class AddHouseReportActivity extends BaseActivity<IReportView, ReportPresenter> implements IReportView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout idFlowlayout;
    @BindView(R.id.info_flowlayout)
    TagFlowLayout infoFlowlayout;
    @BindView(R.id.report_time)
    TextView reportTime;
    @BindView(R.id.report_name)
    EditText reportName;
    @BindView(R.id.report_card)
    EditText reportCard;
    @BindView(R.id.report_price)
    EditText reportPrice;
    @BindView(R.id.house_unitprice)
    EditText houseUnitprice;
    @BindView(R.id.report_yz)
    EditText reportYz;
    @BindView(R.id.content)
    EditText content;
    /**
     * Tapped to request an SMS code; also the view handed to TCUtils.startTimer.
     */
    @BindView(R.id.code_tv)
    TextView code_tv;
    @BindView(R.id.item_img)
    ImageView itemImg;
    @BindView(R.id.img_size)
    TextView imgSize;

    /**
     * Item id from the intent, sent as foreignid.
     */
    private int id = 0;

    @Override
    public int getRootViewId() {
        return R.layout.addhousereport_activity;
    }

    @Override
    public void initUI() {
        id = getIntent().getIntExtra("id", 0);
        black.setVisibility(View.VISIBLE);
        title.setText("举报中心");
    }

    @Override
    public void initData() {
        // Created before any picker result, because onActivityResult and getReport use it without
        // a null check.
        stringList = new ArrayList<>();
        Map<String, String> map = new HashMap<>();
        // The same map instance is reused with its type changed. The two replies are told apart in
        // onAddHouse by the type of their first bean, not by call order.
        map.put("type", "24");
        getPresenter().getHouseChar(map);
        map.put("type", "25");
        getPresenter().getHouseChar(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    @NonNull
    public ReportPresenter createPresenter() {
        return new ReportPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN keeps the window size fixed and pans the content so the focused field stays
        // above the soft keyboard.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.code_tv, R.id.btnSubmit, R.id.report_time, R.id.item_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.code_tv:
                // houseUnitprice holds the phone number here. StringUtils.isPhone gates the
                // request, and the timer starts as soon as the request is issued, since onCode
                // does nothing with the reply.
                if (StringUtils.isPhone(context, houseUnitprice)) {
                    Map<String, String> map = new HashMap<>();
                    map.put("phonenum", houseUnitprice.getText().toString());
                    getPresenter().getCode(map);
                    TCUtils.startTimer(code_tv, "重新获取", 60, 1);
                }
                break;
            case R.id.btnSubmit:
                SetData();
                break;
            case R.id.report_time:
                // Delegates the date shown in reportTime to TimeUtils.TimeYMD; SetData only checks
                // that reportTime is not empty.
                TimeUtils.TimeYMD(reportTime, context);
                break;
            case R.id.item_img:
                ResPer();
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    private void SetData() {
        // Turns selected positions into bean ids, each followed by a comma, in ascending position
        // order. For example, positions {2, 0} over ids [7, 8, 9] give "7,9,".
        Set<Integer> infoSelected = infoFlowlayout.getSelectedList();
        StringBuffer infoIds = new StringBuffer();
        int p = houseCharBeanList1.size();
        for (int i = 0; i < p; i++) {
            for (Integer j : infoSelected) {
                if (j == i) {
                    infoIds.append(houseCharBeanList1.get(i).getId() + ",");
                }
            }
        }
        // Same conversion for idFlowlayout, which the type-24 reply fills.
        Set<Integer> dimSelected = idFlowlayout.getSelectedList();
        StringBuffer dimIds = new StringBuffer();
        p = houseCharBeanList2.size();
        for (int i = 0; i < p; i++) {
            for (Integer j : dimSelected) {
                if (j == i) {
                    dimIds.append(houseCharBeanList2.get(i).getId() + ",");
                }
            }
        }
        // Required fields are checked in this order, and only the first gap is toasted. The ID
        // card and amount fields are optional and are not checked.
        if (!StringUtils.isNotEmpty(infoIds.toString())) {
            toast("请选择信息类分类");
        } else if (!StringUtils.isNotEmpty(dimIds.toString())) {
            toast("请选择维权类分类");
        } else if (!StringUtils.isNotEmpty(reportTime.getText().toString())) {
            toast("请选择受骗时间");
        } else if (!StringUtils.isNotEmpty(reportName.getText().toString())) {
            toast("请填写申请人姓名");
        } else if (!StringUtils.isNotEmpty(houseUnitprice.getText().toString())) {
            toast("请填写手机号");
        } else if (!StringUtils.isNotEmpty(content.getText().toString())) {
            toast("请填写说明");
        } else if (!StringUtils.isNotEmpty(reportYz.getText().toString())) {
            toast("请填写验证码");
        } else {
            Map<String, String> map = new HashMap<>();
            if (StringUtils.isNotEmpty(infoIds.toString())) {
                map.put("信息类", infoIds.toString());
            }
            if (StringUtils.isNotEmpty(dimIds.toString())) {
                map.put("维权类", dimIds.toString());
            }
            // Report fields go into a map keyed by Chinese labels. GsonUtil serializes it into the
            // single suggestion parameter below.
            map.put("受骗时间", reportTime.getText().toString());
            map.put("申请人姓名", reportName.getText().toString());
            map.put("手机号", houseUnitprice.getText().toString());
            map.put("说明", content.getText().toString());
            // Optional keys are left out of the JSON when blank, rather than sent empty.
            if (StringUtils.isNotEmpty(reportCard.getText().toString())) {
                map.put("身份证号", reportCard.getText().toString());
            }
            if (StringUtils.isNotEmpty(reportPrice.getText().toString())) {
                map.put("受骗金额", reportPrice.getText().toString());
            }
            String json = GsonUtil.GsonString(map);
            // Phone and code are sent again at top level next to the JSON; type is fixed at "1".
            Map<String, String> map1 = new HashMap<>();
            map1.put("token", "" + SPStorage.getCurrentToken());
            map1.put("suggestion", json);
            map1.put("phonenum", houseUnitprice.getText().toString());
            map1.put("msgcode", reportYz.getText().toString());
            map1.put("foreignid", "" + id);
            map1.put("type", "1");
            // stringList goes along as the image paths and is empty when no picture was chosen.
            getPresenter().getReport(map1, stringList);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);
    }


    /**
     * Image paths from the picker. The same list object is passed to the picker's origin, so
     * earlier picks come back preselected.
     */
    private ArrayList<String> stringList;

    private void ResPer() {
        // Camera and both storage permissions are requested together. The picker opens only in
        // onGranted; otherwise the denied permission names are toasted.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        selector.origin(stringList);
                        // Picker limit is five images; the result returns under request code 5002.
                        selector.count(5);
                        selector.single();
                        selector.multi();
                        selector.start(AddHouseReportActivity.this, 5002);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString()
                                + "权限拒绝");

                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 5002 with a result intent is handled, and the new list replaces the
        // previous selection instead of adding to it.
        if (data != null && requestCode == 5002) {
            stringList.clear();
            stringList.addAll(data.getStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT));
            // Only the first path is previewed in itemImg, and imgSize shows the count. An empty
            // result leaves the old preview and count on screen although the list is now empty.
            if (stringList.size() > 0) {
                GlideUtil.into(context, new File(stringList.get(0)), itemImg, R.mipmap.empty_photo);
                imgSize.setText(stringList.size() + "");
            }
        }
    }

    /**
     * List1 backs infoFlowlayout and list2 backs idFlowlayout, matched position for position with
     * the tag views. Both start empty, so submitting before the replies arrive yields no ids and
     * triggers the category toast.
     */
    List<HouseCharBean> houseCharBeanList1 = new ArrayList<>(), houseCharBeanList2 = new ArrayList<>();

    @Override
    public void onReport() {
        // Hides the overlay, confirms success, and closes the screen.
        parentview.setVisibility(View.GONE);
        toast("举报成功");
        finish();
    }

    @Override
    public void onCode(String msg) {

    }

    @Override
    public void onAddHouse(List<HouseCharBean> houseCharBeans) {
        parentview.setVisibility(View.GONE);
        // A null or empty reply only hides the overlay, because the first element's type is needed
        // to choose the target layout.
        if (houseCharBeans != null && !houseCharBeans.isEmpty()) {
            List<String> list = new ArrayList<>();
            int p = houseCharBeans.size();
            for (int i = 0; i < p; i++) {
                list.add(houseCharBeans.get(i).getTag());
            }
            final LayoutInflater mInflater = LayoutInflater.from(this);
            // type 24 fills the rights group, anything else the info group
            if (houseCharBeans.get(0).getType() == 24) {
                // Kept so SetData can map positions in idFlowlayout back to ids.
                houseCharBeanList2 = houseCharBeans;
                idFlowlayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                idFlowlayout, false);
                        tv.setText(tag);
                        return tv;
                    }
                });
            } else {
                // Any type other than 24 lands here and backs infoFlowlayout for SetData's info
                // ids.
                houseCharBeanList1 = houseCharBeans;
                infoFlowlayout.setAdapter(new TagAdapter<String>(list) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        TextView tv = (TextView) mInflater.inflate(R.layout.page_flowlayout_tv,
                                idFlowlayout, false);
                        tv.setText(tag);
                        return tv;
                    }
                });
            }
        }
    }
}
