/*
 * Shows one cooperation record, fetched by the id passed in the starting intent, and offers the
 * actions that fit its status, its type and which side the current user is on. initUI reads the id
 * and sets up the view state. initData sends the id and token to the presenter and shows the
 * parentview overlay. The presenter answers through onCooperationDetail or onError, and both hide
 * the overlay again. onCooperationDetail fills the views and sets phonenum and isrevi. The click
 * handlers read those two fields later to dial the other party, open the contract PDF, or move on
 * to CooperationDetailTwoActivity.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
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

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.presenter.mine.CooperationPresenter;
import com.torrara.kdzf.mvp.view.mine.ICooperationView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements ICooperationView so the CooperationPresenter made in createPresenter can deliver its
 * results back to this screen through onCooperationDetail, onError and onSuccess.
 */
public class CooperationDetailThereActivity extends BaseActivity<ICooperationView, CooperationPresenter>  implements ICooperationView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.cooperation_status)
    TextView cooperationStatus;
    @BindView(R.id.cooperation_time)
    TextView cooperationTime;
    @BindView(R.id.guest_name)
    TextView guestName;
    @BindView(R.id.guest_card)
    TextView guestCard;
    @BindView(R.id.guest_buss_img)
    ImageView guestBussImg;
    @BindView(R.id.host_name)
    TextView hostName;
    @BindView(R.id.host_card)
    TextView hostCard;
    @BindView(R.id.host_buss_img)
    ImageView hostBussImg;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.customer_phone1)
    TextView customerPhone1;
    @BindView(R.id.customer_line)
    LinearLayout customerLine;
    @BindView(R.id.house_address_tv)
    TextView houseAddressTv;
    @BindView(R.id.house_commission_tv)
    TextView houseCommissionTv;
    @BindView(R.id.house_source_tv)
    TextView houseSourceTv;
    @BindView(R.id.house_proportion_tv)
    TextView houseProportionTv;
    @BindView(R.id.house_commission)
    TextView houseCommission;
    @BindView(R.id.house_source)
    TextView houseSource;
    @BindView(R.id.house_proportion)
    TextView houseProportion;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cooperation_extime)
    TextView cooperationExtime;
    @BindView(R.id.guest_company)
    TextView guestCompany;
    @BindView(R.id.host_company)
    TextView hostCompany;
    @BindView(R.id.guest_company_line)
    LinearLayout guestCompanyLine;
    @BindView(R.id.host_company_line)
    LinearLayout hostCompanyLine;
    @BindView(R.id.paper_line)
    LinearLayout paperLine;
    @BindView(R.id.house_address)
    EditText houseAddress;
    @BindView(R.id.house_mode)
    TextView houseMode;
    @BindView(R.id.house_line)
    LinearLayout houseLine;
    @BindView(R.id.recevables)
    LinearLayout recevables;
    @BindView(R.id.pdf_cotent)
    TextView pdf_cotent;
    @BindView(R.id.house_mode_tv)
    TextView houseModeTv;
    @BindView(R.id.housetext_line)
    LinearLayout housetextLine;
    @BindView(R.id.text_line)
    LinearLayout text_line;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * Holds the last record passed to onCooperationDetail. isrevi only becomes true inside that
     * method, after this field is set, so the contract branch of the confirm click always reads a
     * loaded record.
     */
    CooperationListBean.DataBean dataBean;
    /**
     * Taken from the "id" intent extra, with 0 when the extra is absent. It is sent in the detail
     * request and passed on again when the confirm button forwards.
     */
    private int id=0;
    /**
     * The number CallPhone dials. It is the guest member's phone when the current user is the host
     * member, and the host member's phone otherwise. When that member is null it stays empty, and
     * the call URI is then just "tel:".
     */
    private String phonenum="";
    Map<String, String> map1 = new HashMap<>();
    /**
     * Chooses what the confirm button does: true opens the contract PDF, false forwards to
     * CooperationDetailTwoActivity. It is set to true only for status 7 or the "view contract"
     * status/type pairs.
     */
    private boolean isrevi = false;

    @Override
    public int getRootViewId() {
        return R.layout.cooperation_detailtwo_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        // An intent without the extra leaves id at 0. The request then carries "0", and paperLine
        // keeps its layout visibility.
        id=getIntent().getIntExtra("id",0);
     // Ties the visibility of the recevables block to the text in houseMode, so it updates
     // whenever that text changes.
     houseMode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The comparison is exact. "委托平台代收代付" shows the block, while any other text, an
                // empty string, or the same words with extra spaces hides it.
                if("委托平台代收代付".equals(s.toString())){
                    recevables.setVisibility(View.VISIBLE);
                }else{
                    recevables.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
     // The paperLine block is hidden whenever a non-zero id was passed in.
     if(id!=0){
         paperLine.setVisibility(View.GONE);
     }

    }

    @Override
    public void initData() {
        title.setText("合作详情");
        Map<String, String> map=new HashMap<>();
        // The id goes out as a string, for example 42 becomes "42".
        map.put("id",id+"");
        // Appending "" turns the token into a String. A null token would be sent as the text
        // "null".
        map.put("token",SPStorage.getCurrentToken()+"");
        getPresenter().getCoopertionDetail(map);
        // The overlay stays visible while the request is pending. close() hides it in both the
        // success and the error callback.
        parentview.setVisibility(View.VISIBLE);
    }





    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Hides the overlay shown in initData. It runs first in both presenter callbacks, so the
     * overlay is hidden whether the load succeeds or fails.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public CooperationPresenter createPresenter() {
        return new CooperationPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }



    @Override
    public void onError(Throwable e) {
        // The overlay is hidden before the error message is passed to tokenit.
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate wires every @BindView field and the @OnClick handler to the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    public void onCooperationList(CooperationListBean s) {

    }

    /**
     * Fills every section from the record, then picks the status text, button labels and actions.
     * The host side and the guest side each have their own if/else chain.
     */
    @Override
    public void onCooperationDetail(CooperationListBean.DataBean dataBean) {
        close();
        this.dataBean=dataBean;
        // The numeric updatetime is turned into a string before it is handed to
        // TimeUtils.stampToDate.
        TextUtils.SetText(cooperationTime,"提交申请时间："+ TimeUtils.stampToDate(dataBean.getUpdatetime()+""));
        // If the guest member is null, this whole block is skipped and its views keep their layout
        // defaults.
        if(dataBean.getGuestmember()!=null){
            TextUtils.SetText(guestName,dataBean.getGuestmember().getName());
            TextUtils.SetText(guestCard,"身份证 "+ StringUtils.subCardStr(dataBean.getGuestmember().getPersonnum()));
            if(StringUtils.isNotEmpty(dataBean.getGuestmember().getCompanyname())){
                TextUtils.SetText(guestCompany,dataBean.getGuestmember().getCompanyname());
            }else{
                guestCompanyLine.setVisibility(View.GONE);
            }
            // The licence image URL is stored as the view's tag, and the click handler reads it
            // back from there. When the URL is empty the image is hidden, so it cannot be clicked.
            if(StringUtils.isNotEmpty(dataBean.getGuestmember().getBusinesslicenseimg())){
                guestBussImg.setTag(dataBean.getGuestmember().getBusinesslicenseimg());
            }else{
                guestBussImg.setVisibility(View.GONE);
            }

        }
       // Mirrors the guest block for the host member, including the tag-based licence image.
       if(dataBean.getHostmember()!=null){
           TextUtils.SetText(hostName,dataBean.getHostmember().getName());
           TextUtils.SetText(hostCard,"身份证 "+ StringUtils.subCardStr(dataBean.getHostmember().getPersonnum()));

           if(StringUtils.isNotEmpty(dataBean.getHostmember().getCompanyname())){
               TextUtils.SetText(hostCompany,dataBean.getHostmember().getCompanyname());
           }else{
               hostCompanyLine.setVisibility(View.GONE);
           }
           if(StringUtils.isNotEmpty(dataBean.getHostmember().getBusinesslicenseimg())){
               hostBussImg.setTag(dataBean.getHostmember().getBusinesslicenseimg());
           }else{
               hostBussImg.setVisibility(View.GONE);
           }
       }
        // Both text lines are made visible before the status chain, so each branch only has to
        // hide what it does not show. Branches that say nothing about them, such as status 7,
        // leave them visible.
        housetextLine.setVisibility(View.VISIBLE);
        text_line.setVisibility(View.VISIBLE);
        // Decides which side the current user is on by comparing the host member id with the
        // stored current ID. Example: with the user as host, status 5 and type "2" shows the sign
        // prompt. isrevi stays false, so confirm forwards to the next step.
        if(dataBean.getHostmemberid()==SPStorage.getCurrentID()){
            phonenum=dataBean.getGuestmember()!=null?dataBean.getGuestmember().getPhonenum():"";
            // Status 2 is checked before any type test, so it matches for every type. Any
            // status/type pair not listed here, such as status 5 with type "3", falls to the final
            // else.
            if(dataBean.getStatus()==2){
                cooperationStatus.setText("请确认合作主体!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvConfirm.setText("去发起合作协议");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);

            }else if (dataBean.getStatus()==6&&"1".equals(dataBean.getType())){
                cooperationStatus.setText("待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("去签字");
            }
            else if(dataBean.getStatus()==5&&"2".equals(dataBean.getType())){
                cooperationStatus.setText("待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系房源方经纪人");
                tvConfirm.setText("去签字");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.VISIBLE);
            }
            else if (dataBean.getStatus()==5&&"1".equals(dataBean.getType())){
                cooperationStatus.setText("等待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setText("联系房源方经纪人");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);
            } else  if(dataBean.getStatus()==6&&"2".equals(dataBean.getType())){
                cooperationStatus.setText("等待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系房源方经纪人");
                tvConfirm.setText("查看合同");
                // Setting isrevi makes the confirm button labelled "查看合同" open the contract
                // instead of forwarding.
                isrevi=true;
            } else if(dataBean.getStatus()==7){
                cooperationStatus.setText("已完成签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系房源方经纪人");
                tvConfirm.setText("查看合同");
                isrevi=true;
            }
            else {
                cooperationStatus.setText("已失效!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setText("联系房源方经纪人");

            }
        }else{
            phonenum=dataBean.getHostmember()!=null?dataBean.getHostmember().getPhonenum():"";
            // The guest-side chain uses the same statuses as the host side, but the status 5 and 6
            // pairs are swapped between "sign" and "waiting". For example, status 5 with type "1"
            // asks this side to sign.
            if(dataBean.getStatus()==2){
                cooperationStatus.setText("请确认合作主体!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("去发起合作协议");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);
            }else
            if(dataBean.getStatus()==5&&"1".equals(dataBean.getType())){
                cooperationStatus.setText("待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("去签字");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);
            }
            else if (dataBean.getStatus()==6&&"2".equals(dataBean.getType())){
                cooperationStatus.setText("待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("去签字");
            }
            else if(dataBean.getStatus()==5&&"2".equals(dataBean.getType())){
                cooperationStatus.setText("等待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setText("联系客源方经纪人");
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.VISIBLE);
            }
            else if (dataBean.getStatus()==6&&"1".equals(dataBean.getType())){
                cooperationStatus.setText("等待确认签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("查看合同");
                isrevi=true;
            }else if(dataBean.getStatus()==7){
                cooperationStatus.setText("已完成签约!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.VISIBLE);
                tvCancel.setText("联系客源方经纪人");
                tvConfirm.setText("查看合同");
                isrevi=true;
            }
            else {
                cooperationStatus.setText("已失效!");
                tvCancel.setVisibility(View.VISIBLE);
                tvConfirm.setVisibility(View.GONE);
                tvCancel.setText("联系房源方经纪人");

            }
        }
        // These three fields are filled from getPv() for every status.
        TextUtils.SetText(houseCommission,dataBean.getPv().getCommission());
        TextUtils.SetText(houseSource,dataBean.getPv().getFrom());
        TextUtils.SetText(houseProportion,dataBean.getPv().getCommisionratio());
        // hostinfo is a JSON string that GsonToMaps parses into a map keyed by label text. Each
        // customer field is set only when its value is non-empty, so a missing key leaves the
        // layout default.
        if(StringUtils.isNotEmpty(dataBean.getHostinfo())){
            customerLine.setVisibility(View.VISIBLE);
            Map<String, String> map= GsonUtil.GsonToMaps(dataBean.getHostinfo());
            if( StringUtils.isNotEmpty(map.get("客户姓名或客户公司名称"))){
                TextUtils.SetText(customerName,map.get("客户姓名或客户公司名称"));
            }

            if( StringUtils.isNotEmpty(map.get("客户电话1"))){
                TextUtils.SetText(customerPhone,map.get("客户电话1"));
            }

            if( StringUtils.isNotEmpty(map.get("客户电话2"))){
                TextUtils.SetText(customerPhone1,map.get("客户电话2"));
            }

        }else {
            customerLine.setVisibility(View.GONE);
        }
        // guestinfo is parsed the same way. There is no else branch, so an empty guestinfo leaves
        // the house fields untouched rather than hiding them.
        if(StringUtils.isNotEmpty(dataBean.getGuestinfo())){
            Map<String, String> map= GsonUtil.GsonToMaps(dataBean.getGuestinfo());
            if( StringUtils.isNotEmpty(map.get("房屋坐落于"))){
                TextUtils.SetText(houseAddressTv,map.get("房屋坐落于"));
            }
            if( StringUtils.isNotEmpty(map.get("标的房屋成交总佣金"))){
                TextUtils.SetText(houseCommissionTv,map.get("标的房屋成交总佣金"));
            }
            if( StringUtils.isNotEmpty(map.get("该笔佣金来源"))){
                TextUtils.SetText(houseSourceTv,map.get("该笔佣金来源"));
            }
            if( StringUtils.isNotEmpty(map.get("佣金比例"))){
                TextUtils.SetText(houseProportionTv,map.get("佣金比例"));
            }
            // Only the value "1" selects mutual negotiation. Any other value, including "2", empty
            // or a missing key, shows the platform collection text.
            if( StringUtils.isNotEmpty(map.get("双方收佣方式"))&&"1".equals(map.get("双方收佣方式"))){
                TextUtils.SetText(houseModeTv,"双方自行协商");
            }else {
                TextUtils.SetText(houseModeTv,"委托平台代收代付");
            }
        }

    }

    /**
     * Shows a toast and closes the screen. Nothing in this activity calls the presenter for an
     * update.
     */
    @Override
    public void onSuccess() {
        ShowToast.showToast(context,"更新成功");
        finish();
    }

    /**
     * Routes the clicks of all bound views. A click on house_proportion matches no case and
     * reaches the default branch.
     */
    @OnClick({R.id.black, R.id.tv_cancel, R.id.guest_buss_img,  R.id.tv_confirm, R.id.host_buss_img,R.id.house_proportion})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                this.finish();
                break;
            case R.id.tv_cancel:
                // Goes through a permission check and then a confirmation dialog before dialling.
                ResPer();
                break;
            case R.id.guest_buss_img:
                   List<String> list1=new ArrayList<>();
                // The tag set in onCooperationDetail is cast back to a String and wrapped in a
                // one-item list. ShowPictureActivity then opens it at position 0.
                list1.add((String) guestBussImg.getTag());
                Intent intent=new Intent(this, ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) list1);
                intent.putExtra("position",0);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                // isrevi can only be true after onCooperationDetail has stored dataBean, so
                // getContract is read from a loaded record.
                if(isrevi){
                    ResPdf(dataBean.getContract());
                }else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id",id);
                    // Passes the same id on under "id" through Forward.forwardAndFinished.
                    Forward.forwardAndFinished(this, bundle, CooperationDetailTwoActivity.class);
                }


                break;
            case R.id.host_buss_img:
                List<String> list=new ArrayList<>();
                list.add((String) hostBussImg.getTag());
                Intent intent1=new Intent(this, ShowPictureActivity.class);
                intent1.putExtra("imagelist", (Serializable) list);
                intent1.putExtra("position",0);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Asks for external storage read and write permissions through Acp. Only when both are granted
     * does it open PdfActivity with the contract URL in the bundle. A denial shows a toast listing
     * the denied permissions.
     */
    private void ResPdf(String url) {
        Acp.getInstance(context).request(
                new AcpOptions.Builder().setPermissions(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url",url);
                        Forward.forward(CooperationDetailThereActivity.this, bundle, PdfActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }
    /**
     * Hides the soft keyboard for v's window and then clears v's focus.
     */
    public void hideInputMethod(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * ACTION_CALL needs the CALL_PHONE permission, so that is requested first. The dialog appears
     * only after it is granted, and a denial shows a toast instead.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CALL_PHONE).build(),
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
    /**
     * The dialog callback gets a boolean, and only true goes on to dial. Dismissing or declining
     * does nothing further.
     */
    private void   sq() {
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog( context,"是否拨打电话？", (confirmed) -> {

                if(confirmed){
                    CallPhone();
                }

        });
        customAlertDDialog.show();
    }
    /**
     * ACTION_CALL places the call straight to "tel:" plus phonenum. With an empty phonenum the URI
     * is just "tel:".
     */
    private void CallPhone() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + phonenum);
        intent.setData(data);
        startActivity(intent);
    }
}
