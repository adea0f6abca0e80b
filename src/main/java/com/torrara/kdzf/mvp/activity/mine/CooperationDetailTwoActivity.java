/*
 * Shows one cooperation record, loaded by id, and moves a two-party agreement through statuses 2,
 * 5, 6 and 7. initUI reads the id and builds the shared request map map1. initData asks the
 * presenter for the detail, and onCooperationDetail fills the views and picks which sections and
 * button labels to show, based on status, type and whether the current user is the host or the
 * guest member. Tapping confirm checks the inputs for that role and status, puts them into map1 as
 * JSON hostinfo or guestinfo with the next status, and sends it through getUpdateStatus. onSuccess
 * then moves on to CooperationDetailThereActivity, while parentview serves as a busy overlay that
 * is shown before every request and hidden by close().
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.content.Context;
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
import com.torrara.kdzf.mvp.activity.house.HouseProtocolActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CooperationListBean;
import com.torrara.kdzf.mvp.presenter.mine.CooperationPresenter;
import com.torrara.kdzf.mvp.view.mine.ICooperationView;
import com.torrara.kdzf.util.TextUtil;
import com.torrara.kdzf.view.VerificationCodeInput;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Works as both the view and the owner of its CooperationPresenter, so the presenter reports
 * results back through the ICooperationView callbacks below: onCooperationDetail, onSuccess and
 * onError.
 */
public class CooperationDetailTwoActivity extends BaseActivity<ICooperationView, CooperationPresenter> implements ICooperationView {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.guest_name)
    TextView guestName;
    @BindView(R.id.guest_card)
    TextView guestCard;
    @BindView(R.id.guest_company)
    TextView guestCompany;
    @BindView(R.id.guest_buss_img)
    ImageView guestBussImg;
    @BindView(R.id.host_name)
    TextView hostName;
    @BindView(R.id.host_card)
    TextView hostCard;
    @BindView(R.id.host_company)
    TextView hostCompany;
    @BindView(R.id.host_buss_img)
    ImageView hostBussImg;
    @BindView(R.id.cooperation_time)
    TextView cooperationTime;
    @BindView(R.id.cooperation_status)
    TextView cooperationStatus;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    @BindView(R.id.cooperation_extime)
    TextView cooperationExtime;
    @BindView(R.id.house_commission_tv)
    TextView houseCommissionTv;
    @BindView(R.id.house_source_tv)
    TextView houseSourceTv;
    @BindView(R.id.house_proportion_tv)
    TextView houseProportionTv;
    @BindView(R.id.recevables)
    LinearLayout recevables;
    @BindView(R.id.user_tv)
    TextView userTv;
    @BindView(R.id.user_edit)
    EditText userEdit;
    @BindView(R.id.bank_tv)
    TextView bankTv;
    @BindView(R.id.bank_edit)
    EditText bankEdit;
    @BindView(R.id.no_tv)
    TextView noTv;
    @BindView(R.id.no_edit)
    EditText noEdit;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.house_mode_tv)
    TextView houseModeTv;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.host_company_line)
    LinearLayout hostCompanyLine;
    @BindView(R.id.guest_company_line)
    LinearLayout guestCompanyLine;
    @BindView(R.id.house_commission)
    TextView houseCommission;
    @BindView(R.id.house_address)
    EditText houseAddress;
    @BindView(R.id.house_address_tv)
    TextView houseAddressTv;
    @BindView(R.id.customer_name)
    TextView customerName;
    @BindView(R.id.customer_phone)
    TextView customerPhone;
    @BindView(R.id.customer_phone1)
    TextView customerPhone1;
    @BindView(R.id.paper_name)
    EditText paperName;
    @BindView(R.id.house_source)
    TextView houseSource;
    @BindView(R.id.house_proportion)
    TextView houseProportion;
    @BindView(R.id.house_mode)
    TextView houseMode;
    @BindView(R.id.pdf_cotent)
    TextView pdf_cotent;
    @BindView(R.id.address_line)
    LinearLayout address_line;
    @BindView(R.id.customer_line)
    LinearLayout customerLine;
    @BindView(R.id.paper_line)
    LinearLayout paperLine;
    @BindView(R.id.house_line)
    LinearLayout houseLine;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.verificationCodeInput1)
    VerificationCodeInput verificationCodeInput1;
    @BindView(R.id.text_line)
    LinearLayout text_line;
    @BindView(R.id.housetext_line)
    LinearLayout housetextLine;

    /**
     * The latest detail from the server; it stays null until onCooperationDetail runs, so the
     * click handlers that read it (pickers, tv_cancel, tv_confirm) rely on the detail having
     * loaded first.
     */
    CooperationListBean.DataBean dataBean;
    /**
     * Cooperation id from the launching intent; it is 0 when the extra is missing, and it is sent
     * both in the detail request and in every update request.
     */
    private int id = 0;
    /**
     * Set only when the matching VerificationCodeInput reports a completed entry, and null until
     * then; this is why the confirm branches test them with isNotEmpty before sending customer
     * phones.
     */
    String phoneStart1, phoneStart2;
    /**
     * Phone number of the other party, used by CallPhone; it is chosen in onCooperationDetail (the
     * guest's number for the host, the host's number otherwise) and stays empty until the detail
     * arrives.
     */
    private String phonenum = "";
    /**
     * Request map reused by every update: token and id go in once in initUI, and each confirm
     * branch adds or overwrites status, type, hostinfo or guestinfo. Keys written by an earlier
     * submit therefore stay in later requests from this same screen.
     */
    Map<String, String> map1 = new HashMap<>();

    @Override
    public int getRootViewId() {
        return R.layout.cooperation_detailtwo_activity;
    }

    /**
     * Reads the id before building map1, because map1 copies it as a string; reading it afterwards
     * would leave "0" in every update request.
     */
    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        id = getIntent().getIntExtra("id", 0);
        // Both code inputs only record their final content; nothing is checked here, and the check
        // happens when confirm is tapped.
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                phoneStart1 = content;
            }
        });
        verificationCodeInput1.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                phoneStart2 = content;
            }
        });
        map1.put("token", "" + SPStorage.getCurrentToken());
        map1.put("id", "" + id);
        // Shows the receivables (bank account) section only while the chosen payment mode is
        // platform collection and payment, and hides it for any other text, including the
        // negotiated mode.
        houseMode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // For example, picking the second mode sets the text to the platform text, which
                // makes recevables VISIBLE; picking the negotiated mode switches it back to GONE.
                if ("委托平台代收代付".equals(s.toString()))
                    recevables.setVisibility(View.VISIBLE);
                else
                    recevables.setVisibility(View.GONE);

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Sends the detail request with id and token and shows the parentview overlay until
     * onCooperationDetail or onError hides it again.
     */
    @Override
    public void initData() {
        title.setText("合作详情");
        Map<String, String> map = new HashMap<>();
        map.put("id", "" + id);
        map.put("token", "" + SPStorage.getCurrentToken());
        getPresenter().getCoopertionDetail(map);
        parentview.setVisibility(View.VISIBLE);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Hides the busy overlay; it is called from both result callbacks so the screen cannot stay
     * covered after a request finishes.
     */
    private void close() {
        parentview.setVisibility(View.GONE);
    }

    @Override
    @NonNull
    public CooperationPresenter createPresenter() {
        return new CooperationPresenter(getApp());
    }


    /**
     * Left empty because progress is shown with parentview around each request instead.
     */
    @Override
    public void showProgress() {

    }

    /**
     * Any failed request hides the overlay first and then passes the error message to the
     * inherited tokenit.
     */
    @Override
    public void onError(Throwable e) {
        close();
        tokenit(e.getMessage());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * This screen only uses the detail and update callbacks, so list results are ignored.
     */
    @Override
    public void onCooperationList(CooperationListBean s) {

    }

    @Override
    public void onCooperationDetail(CooperationListBean.DataBean dataBean) {
        // Hides the overlay and keeps the detail, because the click handlers later read status,
        // role ids, pv, contract and the info JSON from it.
        close();
        this.dataBean = dataBean;
        TextUtils.SetText(cooperationTime, "提交申请时间：" + TimeUtils.stampToDate("" + dataBean.getUpdatetime()));
        if (dataBean.getGuestmember() != null) {
            TextUtils.SetText(guestName, dataBean.getGuestmember().getName());
            TextUtils.SetText(guestCard, "身份证 " + StringUtils.subCardStr(dataBean.getGuestmember().getPersonnum()));
            // If a party has no company name, the whole company row is removed rather than showing
            // an empty value.
            if (StringUtils.isNotEmpty(dataBean.getGuestmember().getCompanyname()))
                TextUtils.SetText(guestCompany, dataBean.getGuestmember().getCompanyname());
            else
                guestCompanyLine.setVisibility(View.GONE);

            // The license image URL is kept in the view's tag, which the click handlers later
            // read; the image is hidden when there is no URL, so a visible image always has a tag.
            if (StringUtils.isNotEmpty(dataBean.getGuestmember().getBusinesslicenseimg()))
                guestBussImg.setTag(dataBean.getGuestmember().getBusinesslicenseimg());
            else
                guestBussImg.setVisibility(View.GONE);
        }
        if (dataBean.getHostmember() != null) {
            TextUtils.SetText(hostName, dataBean.getHostmember().getName());
            TextUtils.SetText(hostCard, "身份证 " + StringUtils.subCardStr(dataBean.getHostmember().getPersonnum()));
            if (StringUtils.isNotEmpty(dataBean.getHostmember().getCompanyname()))
                TextUtils.SetText(hostCompany, dataBean.getHostmember().getCompanyname());
            else
                hostCompanyLine.setVisibility(View.GONE);
            if (StringUtils.isNotEmpty(dataBean.getHostmember().getBusinesslicenseimg()))
                hostBussImg.setTag(dataBean.getHostmember().getBusinesslicenseimg());
            else
                hostBussImg.setVisibility(View.GONE);
        }
        // Picks the status text and button labels from status and role. Status 2 lets each side
        // start the agreement, and status 5 lets each side complete it and send it to the other;
        // any other status, such as 6 or 7, falls to the final signing branch.
        if (dataBean.getStatus() == 2 && dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
            pdf_cotent.setVisibility(View.VISIBLE);
            cooperationStatus.setText("请填写报备客户信息并发起合作协议");
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("发起合作协议");
            cooperationExtime.setText("客户信息存档可查合同真实防篡改");
        } else if (dataBean.getStatus() == 2 && dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
            pdf_cotent.setVisibility(View.VISIBLE);
            cooperationStatus.setText("请填写房屋信息并发起合作协议");
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText("发起合作协议");
            cooperationExtime.setText("房源信息存档可查合同真实防篡改");
        } else if (dataBean.getStatus() == 5 && dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
            cooperationStatus.setText("完善合作协议");
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            // The label "预览合同" set here also acts as a switch: the tv_cancel click handler
            // compares against it to choose contract preview over calling the other party.
            tvCancel.setText("预览合同");
            tvConfirm.setText("确定信息并发送给客源方");
            cooperationExtime.setText("房源信息存档可查合同真实防篡改");
        } else if (dataBean.getStatus() == 5 && dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
            cooperationStatus.setText("完善合作协议");
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvCancel.setText("预览合同");
            tvConfirm.setText("确定信息并发送给房源方");
            cooperationExtime.setText("客户信息存档可查合同真实防篡改");
        } else {
            cooperationStatus.setText("请确认合同,完成签字");
            tvCancel.setVisibility(View.VISIBLE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvCancel.setText("联系房源方经纪人");
            tvConfirm.setText("确认无误，完成签字");
            cooperationExtime.setText("合法合规合同真实防篡改");
        }
        // Both text sections start out visible, and the role branches below hide them again for
        // the cases that do not use them.
        housetextLine.setVisibility(View.VISIBLE);
        text_line.setVisibility(View.VISIBLE);
        // Host-side layout: at status 2 the host enters customer details (paperLine), while at
        // status 5 with type "2" (started by the guest) the host also gets the house fields and 甲方
        // (party A) receivable labels.
        if (dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
            if (dataBean.getGuestmember() != null)
                phonenum = dataBean.getGuestmember().getPhonenum();
            if (dataBean.getStatus() == 2) {
                address_line.setVisibility(View.GONE);
                paperLine.setVisibility(View.VISIBLE);
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 6 && "1".equals(dataBean.getType())) {
                houseLine.setVisibility(View.GONE);
                address_line.setVisibility(View.GONE);
                paperLine.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 5 && "2".equals(dataBean.getType())) {
                paperLine.setVisibility(View.VISIBLE);
                houseLine.setVisibility(View.VISIBLE);
                housetextLine.setVisibility(View.GONE);
                userTv.setText("甲方收款主体名称");
                bankTv.setText("甲方开户行");
                noTv.setText("甲方收款账号");
            } else if (dataBean.getStatus() == 5 && "1".equals(dataBean.getType())) {
                text_line.setVisibility(View.GONE);
                housetextLine.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 7) {
                housetextLine.setVisibility(View.VISIBLE);
                text_line.setVisibility(View.VISIBLE);
            }
        } else {
            // Guest-side layout, the mirror of the host side: at status 2 the guest enters only
            // the house address, and at status 5 with type "1" the guest gets address, house
            // fields and 乙方 (party B) labels.
            if (dataBean.getHostmember() != null)
                phonenum = dataBean.getHostmember().getPhonenum();
            if (dataBean.getStatus() == 2) {
                paperLine.setVisibility(View.GONE);
                address_line.setVisibility(View.VISIBLE);
                housetextLine.setVisibility(View.GONE);
                text_line.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 5 && "1".equals(dataBean.getType())) {
                paperLine.setVisibility(View.GONE);
                address_line.setVisibility(View.VISIBLE);
                houseLine.setVisibility(View.VISIBLE);
                text_line.setVisibility(View.GONE);
                housetextLine.setVisibility(View.GONE);
                userTv.setText("乙方收款主体名称");
                bankTv.setText("乙方开户行");
                noTv.setText("乙方收款账号");
            } else if (dataBean.getStatus() == 5 && "2".equals(dataBean.getType())) {
                text_line.setVisibility(View.VISIBLE);
                housetextLine.setVisibility(View.GONE);
            } else if (dataBean.getStatus() == 6 && "2".equals(dataBean.getType())) {
                houseLine.setVisibility(View.GONE);
                address_line.setVisibility(View.GONE);
                paperLine.setVisibility(View.GONE);
            }
        }

        // Fills the commission, source and ratio pickers with the values from pv; the
        // house_commission and house_source handlers also read pv's typeid.
        TextUtils.SetText(houseCommission, dataBean.getPv().getCommission());
        TextUtils.SetText(houseSource, dataBean.getPv().getFrom());
        TextUtils.SetText(houseProportion, dataBean.getPv().getCommisionratio());


        // hostinfo is the JSON written by the host-side confirm branches; its known keys are
        // copied into the customer row, and the row is hidden when there is no hostinfo.
        if (StringUtils.isNotEmpty(dataBean.getHostinfo())) {
            customerLine.setVisibility(View.VISIBLE);
            Map<String, String> map = GsonUtil.GsonToMaps(dataBean.getHostinfo());
            if (StringUtils.isNotEmpty(map.get("客户姓名或客户公司名称")))
                TextUtils.SetText(customerName, map.get("客户姓名或客户公司名称"));
            if (StringUtils.isNotEmpty(map.get("客户电话1")))
                TextUtils.SetText(customerPhone, map.get("客户电话1"));
            if (StringUtils.isNotEmpty(map.get("客户电话2")))
                TextUtils.SetText(customerPhone1, map.get("客户电话2"));
        } else {
            customerLine.setVisibility(View.GONE);
        }
        // guestinfo carries the house and commission fields written by the guest-side confirm and
        // host status-5 branches; each key fills its view only when it has a value.
        if (StringUtils.isNotEmpty(dataBean.getGuestinfo())) {
            Map<String, String> map = GsonUtil.GsonToMaps(dataBean.getGuestinfo());
            if (StringUtils.isNotEmpty(map.get("房屋坐落于")))
                TextUtils.SetText(houseAddressTv, map.get("房屋坐落于"));
            if (StringUtils.isNotEmpty(map.get("标的房屋成交总佣金")))
                TextUtils.SetText(houseCommissionTv, map.get("标的房屋成交总佣金"));
            if (StringUtils.isNotEmpty(map.get("该笔佣金来源")))
                TextUtils.SetText(houseSourceTv, map.get("该笔佣金来源"));
            if (StringUtils.isNotEmpty(map.get("佣金比例")))
                TextUtils.SetText(houseProportionTv, map.get("佣金比例"));
            // The payment mode is stored as a code and turned back into its label here: "1"
            // becomes the negotiated mode and "2" the platform mode, matching what the confirm
            // branches write.
            if (StringUtils.isNotEmpty(map.get("双方收佣方式")) && "1".equals(map.get("双方收佣方式")))
                TextUtils.SetText(houseModeTv, "双方自行协商");
            else if (StringUtils.isNotEmpty(map.get("双方收佣方式")) && "2".equals(map.get("双方收佣方式"))) {
                TextUtils.SetText(houseModeTv, "委托平台代收代付");
                // For the platform mode, decides whose bank details are still needed. Example:
                // host, status 6, type "1" gives 甲方 labels and isrevi true, so the status-6
                // confirm requires bank fields. The second part of each condition does not check
                // the user's role.
                if ((dataBean.getHostmemberid() == SPStorage.getCurrentID() && dataBean.getStatus() == 6 && "1".equals(dataBean.getType())) ||
                        (dataBean.getStatus() == 5 && "2".equals(dataBean.getType()))) {
                    recevables.setVisibility(View.VISIBLE);
                    userTv.setText("甲方收款主体名称");
                    bankTv.setText("甲方开户行");
                    noTv.setText("甲方收款账号");
                    isrevi = true;
                } else if ((dataBean.getGuestmemberid() == SPStorage.getCurrentID() && dataBean.getStatus() == 5 && "1".equals(dataBean.getType())) ||
                        (dataBean.getGuestmemberid() == SPStorage.getCurrentID() && dataBean.getStatus() == 6 && "2".equals(dataBean.getType()))) {
                    recevables.setVisibility(View.VISIBLE);
                    userTv.setText("乙方收款主体名称");
                    bankTv.setText("乙方开户行");
                    noTv.setText("乙方收款账号");
                    isrevi = true;
                }
            }
        }

    }

    /**
     * Every successful update, whatever its status change, shows a toast and replaces this screen
     * with CooperationDetailThereActivity for the same id.
     */
    @Override
    public void onSuccess() {
        ShowToast.showToast(context, "提交成功");
        Bundle bundle = new Bundle();
        bundle.putInt("id", id);
        Forward.forwardAndFinished(this, bundle, CooperationDetailThereActivity.class);
    }

    /**
     * One handler for all bound clicks; the pickers, tv_cancel and tv_confirm cases read dataBean
     * and so assume the detail has loaded.
     */
    @OnClick({R.id.house_commission, R.id.black, R.id.tv_cancel,
            R.id.guest_buss_img, R.id.tv_confirm, R.id.pdf_cotent,
            R.id.host_buss_img, R.id.house_source, R.id.house_proportion,
            R.id.house_mode, R.id.recevables_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.house_commission:
                // Closes the keyboard for the address field before a picker opens, so it does not
                // cover the picker.
                hideInputMethod(houseAddress);
                // When pv's typeid is 4, 5 or 6, commission is picked with TextUtil.ComProportion;
                // any other typeid uses the house_proportion array picker.
                if (4 == dataBean.getPv().getTypeid() || 5 == dataBean.getPv().getTypeid() || 6 == dataBean.getPv().getTypeid())
                    TextUtil.ComProportion(1, houseCommission, context);
                else
                    TimeUtils.TimeHour(houseCommission, context, R.array.house_proportion);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.tv_cancel:
                // The same button has two jobs, chosen by its current label: it previews the
                // contract PDF in the status-5 layouts and calls the other party otherwise.
                if ("预览合同".equals(tvCancel.getText().toString()))
                    ResPdf(dataBean.getContract());
                else
                    ResPer();
                break;
            case R.id.guest_buss_img:
                // Shows the stored license URL as a one-item image list starting at position 0.
                List<String> list = new ArrayList<>();
                list.add((String) guestBussImg.getTag());
                Intent intent = new Intent(this, ShowPictureActivity.class);
                intent.putExtra("imagelist", (Serializable) list);
                intent.putExtra("position", 0);
                startActivity(intent);
                break;
            case R.id.tv_confirm:
                //报备
                if (dataBean.getStatus() == 2 && dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
                    if (StringUtils.isNotEmpty(paperName.getText()) &&
                            StringUtils.isNotEmpty(phoneStart1)) {
                        Map<String, String> map = new HashMap<String, String>();
                        map.put("客户姓名或客户公司名称", paperName.getText().toString());
                        map.put("客户电话1", phoneStart1.toString());
                        if (StringUtils.isNotEmpty(phoneStart2))
                            map.put("客户电话2", phoneStart2);
                        // status and type go into the shared map1, and type stays there for any
                        // later request from this screen.
                        map1.put("status", "5");
                        map1.put("type", "1");
                        map1.put("hostinfo", GsonUtil.GsonString(map));
                        getPresenter().getUpdateStatus(map1);
                        parentview.setVisibility(View.VISIBLE);
                    } else
                        ShowToast.showToast(context, "请填写正确信息");
                } else if (dataBean.getStatus() == 5 && dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
                    // Host at status 5: fields are checked in order and the first empty one shows
                    // a toast and stops the submit, so only one problem is reported per tap.
                    if (StringUtils.isEmpty(paperName.getText())) {
                        ShowToast.showToast(context, "请填写客户姓名或客户公司名称");
                        return;
                    } else if (StringUtils.isEmpty(phoneStart1)) {
                        ShowToast.showToast(context, "客户电话1");
                        return;
                    } else if (StringUtils.isEmpty(houseCommission.getText())) {
                        ShowToast.showToast(context, "请填写佣金");
                        return;
                    } else if (StringUtils.isEmpty(houseSource.getText())) {
                        ShowToast.showToast(context, "请填写佣金来源");
                        return;
                    } else if (StringUtils.isEmpty(houseProportion.getText())) {
                        ShowToast.showToast(context, "请选择双方收佣方式");
                        return;
                    } else if (StringUtils.isEmpty(houseMode.getText())) {
                        ShowToast.showToast(context, "请选择双方收佣方式");
                        return;
                    } else if (!houseMode.getText().toString().equals("双方自行协商")) {
                        if (StringUtils.isEmpty(userEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款主体名称");
                            return;
                        } else if (StringUtils.isEmpty(bankEdit.getText())) {
                            ShowToast.showToast(context, "请填写开户行");
                            return;
                        } else if (StringUtils.isEmpty(noEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款账号");
                            return;
                        }
                    }
                    // map becomes guestinfo (house and commission data) and map2 becomes hostinfo
                    // (customer data plus bank details).
                    Map<String, String> map = new HashMap<String, String>();
                    Map<String, String> map2 = new HashMap<String, String>();
                    map.put("房屋坐落于", houseAddressTv.getText().toString());
                    map.put("标的房屋成交总佣金", houseCommission.getText().toString());
                    map.put("该笔佣金来源", houseSource.getText().toString());
                    map.put("佣金比例", houseProportion.getText().toString());
                    // The label is stored as code "1" or "2", which onCooperationDetail turns back
                    // into text.
                    if (houseMode.getText().toString().equals("双方自行协商"))
                        map.put("双方收佣方式", "1");
                    else {
                        map.put("双方收佣方式", "2");
                    }
                    map2.put("客户姓名或客户公司名称", paperName.getText().toString());
                    map2.put("客户电话1", phoneStart1.toString());
                    if (StringUtils.isNotEmpty(phoneStart2))
                        map2.put("客户电话2", phoneStart2);
                    // Bank entries use the current label text as their key, so the key is
                    // whichever party A or party B wording onCooperationDetail set, for example
                    // "甲方开户行" for a host at status 5 with type "2".
                    if (StringUtils.isNotEmpty(userEdit.getText()))
                        map2.put(userTv.getText().toString(), userEdit.getText().toString());
                    if (StringUtils.isNotEmpty(bankEdit.getText()))
                        map2.put(bankTv.getText().toString(), bankEdit.getText().toString());
                    if (StringUtils.isNotEmpty(noEdit.getText()))
                        map2.put(noTv.getText().toString(), noEdit.getText().toString());
                    // This move to status 6 sends both info blobs, replacing what the server had
                    // for each.
                    map1.put("status", "6");
                    map1.put("hostinfo", GsonUtil.GsonString(map2));
                    map1.put("guestinfo", GsonUtil.GsonString(map));
                    getPresenter().getUpdateStatus(map1);
                    parentview.setVisibility(View.VISIBLE);
                } else if (dataBean.getStatus() == 6 && dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
                    if (isrevi) {
                        if (StringUtils.isEmpty(userEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款主体名称");
                            return;
                        } else if (StringUtils.isEmpty(bankEdit.getText())) {
                            ShowToast.showToast(context, "请填写开户行");
                            return;
                        } else if (StringUtils.isEmpty(noEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款账号");
                            return;
                        }
                        Map<String, String> map2 = GsonUtil.GsonToMaps(dataBean.getGuestinfo());
                        // Copied into a new HashMap so the added bank keys go into a map that this
                        // code owns, not into the parsed one.
                        Map<String, String> map = new HashMap<String, String>(map2);
                        if (StringUtils.isNotEmpty(userEdit.getText()))
                            map.put(userTv.getText().toString(), userEdit.getText().toString());
                        if (StringUtils.isNotEmpty(bankEdit.getText()))
                            map.put(bankTv.getText().toString(), bankEdit.getText().toString());
                        if (StringUtils.isNotEmpty(noEdit.getText()))
                            map.put(noTv.getText().toString(), noEdit.getText().toString());
                        map1.put("guestinfo", GsonUtil.GsonString(map));
                    }
                    // Status 7 is sent even when isrevi is false, in which case no info blob is
                    // rewritten by this branch.
                    map1.put("status", "7");
                    getPresenter().getUpdateStatus(map1);
                    parentview.setVisibility(View.VISIBLE);
                } else if (dataBean.getStatus() == 2 && dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
                    if (StringUtils.isEmpty(houseAddress.getText())) {
                        ShowToast.showToast(context, "请填写房屋地址");
                        return;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("房屋坐落于", houseAddress.getText().toString());
                    map1.put("guestinfo", GsonUtil.GsonString(map));
                    map1.put("status", "5");
                    map1.put("type", "2");
                    getPresenter().getUpdateStatus(map1);
                    parentview.setVisibility(View.VISIBLE);
                } else if (dataBean.getStatus() == 5 && dataBean.getGuestmemberid() == SPStorage.getCurrentID()) {
                    if (StringUtils.isEmpty(houseCommission.getText())) {
                        ShowToast.showToast(context, "请填写佣金");
                        return;
                    } else if (StringUtils.isEmpty(houseSource.getText())) {
                        ShowToast.showToast(context, "请填写佣金来源");
                        return;
                    } else if (StringUtils.isEmpty(houseProportion.getText())) {
                        ShowToast.showToast(context, "请选择双方收佣方式");
                        return;
                    } else if (StringUtils.isEmpty(houseMode.getText())) {
                        ShowToast.showToast(context, "请选择双方收佣方式");
                        return;
                    } else if (!houseMode.getText().toString().equals("双方自行协商")) {
                        if (StringUtils.isEmpty(userEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款主体名称");
                            return;
                        } else if (StringUtils.isEmpty(bankEdit.getText())) {
                            ShowToast.showToast(context, "请填写开户行");
                            return;
                        } else if (StringUtils.isEmpty(noEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款账号");
                            return;
                        }
                    }

                    if (StringUtils.isEmpty(houseAddress.getText())) {
                        ShowToast.showToast(context, "请填写房屋地址");
                        return;
                    }
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("房屋坐落于", houseAddress.getText().toString());
                    map.put("标的房屋成交总佣金", houseCommission.getText().toString());
                    map.put("该笔佣金来源", houseSource.getText().toString());
                    map.put("佣金比例", houseProportion.getText().toString());
                    if (houseMode.getText().toString().equals("双方自行协商"))
                        map.put("双方收佣方式", "1");
                    else {
                        // Here the bank keys are the fixed party B wording rather than the label
                        // text, and they are written even if the fields are empty.
                        map.put("双方收佣方式", "2");
                        map.put("乙方收款主体名称", userEdit.getText().toString());
                        map.put("乙方开户行", bankEdit.getText().toString());
                        map.put("乙方收款账号", noEdit.getText().toString());
                    }
                    map1.put("status", "6");
                    map1.put("guestinfo", GsonUtil.GsonString(map));
                    getPresenter().getUpdateStatus(map1);
                    parentview.setVisibility(View.VISIBLE);

                } else if (dataBean.getStatus() == 6 && dataBean.getHostmemberid() == SPStorage.getCurrentID()) {
                    if (isrevi) {
                        if (StringUtils.isEmpty(userEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款主体名称");
                            return;
                        } else if (StringUtils.isEmpty(bankEdit.getText())) {
                            ShowToast.showToast(context, "请填写开户行");
                            return;
                        } else if (StringUtils.isEmpty(noEdit.getText())) {
                            ShowToast.showToast(context, "请填写收款账号");
                            return;
                        }
                        Map<String, String> map2 = GsonUtil.GsonToMaps(dataBean.getHostinfo());
                        Map<String, String> map = new HashMap<String, String>(map2);
                        if (StringUtils.isNotEmpty(userEdit.getText()))
                            map.put(userTv.getText().toString(), userEdit.getText().toString());
                        if (StringUtils.isNotEmpty(bankEdit.getText()))
                            map.put(bankTv.getText().toString(), bankEdit.getText().toString());
                        if (StringUtils.isNotEmpty(noEdit.getText()))
                            map.put(noTv.getText().toString(), noEdit.getText().toString());
                        if (map != null)
                            map1.put("hostinfo", GsonUtil.GsonString(map));
                    }
                    map1.put("status", "7");
                    getPresenter().getUpdateStatus(map1);
                    parentview.setVisibility(View.VISIBLE);
                }

                break;
            // Opens a fixed contract template PDF, using the same permission flow as the contract
            // preview.
            case R.id.pdf_cotent:
                ResPdf("http://203.0.113.10:80/kd_images/1554808273314.pdf");
                break;
            case R.id.host_buss_img:
                List<String> list1 = new ArrayList<>();
                list1.add((String) hostBussImg.getTag());
                Intent intent1 = new Intent(this, ShowPictureActivity.class);
                intent1.putExtra("imagelist", (Serializable) list1);
                intent1.putExtra("position", 0);
                startActivity(intent1);
                break;
            case R.id.house_source:
                hideInputMethod(houseAddress);
                if (4 == dataBean.getPv().getTypeid() || 5 == dataBean.getPv().getTypeid() || 6 == dataBean.getPv().getTypeid())
                    TimeUtils.TimeHour(houseSource, context, R.array.com_source);
                else
                    TimeUtils.TimeHour(houseSource, context, R.array.rent);
                break;
            case R.id.house_proportion:
                hideInputMethod(houseAddress);
                TimeUtils.TimeHour(houseProportion, context, R.array.commission_send);
                break;
            case R.id.house_mode:
                hideInputMethod(houseAddress);
                TimeUtils.TimeHour(houseMode, context, R.array.mode);
                break;
            // Opens the collection and payment agreement page in HouseProtocolActivity, passing
            // its title in the bundle.
            case R.id.recevables_line:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://api.example/api//kd_h5/pages/protocol/entrust-protocol.html");
                bundle.putString("title", "委托代收代付协议");
                Forward.forward(CooperationDetailTwoActivity.this, bundle, HouseProtocolActivity.class);
                break;
        }
    }

    /**
     * 隐藏软键盘的方法
     */
    public void hideInputMethod(View v) {
        // Hides the soft keyboard using the given view's window token, and clears focus so the
        // field does not keep the cursor once a picker is shown.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * Asks for storage read and write permissions through Acp, and only opens PdfActivity with the
     * URL once they are granted; a denial shows the denied permission list in a toast.
     */
    private void ResPdf(final String url) {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        Forward.forward(CooperationDetailTwoActivity.this, bundle, PdfActivity.class);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }

    /**
     * CALL_PHONE is requested first because CallPhone uses ACTION_CALL, which places the call
     * directly; the confirm dialog appears only after the permission is granted.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CALL_PHONE)
                        .build(),
                new AcpListener() {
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
        // Calls only when the dialog reports true, so dismissing or declining places no call.
        CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context,
                "是否拨打电话？",
                new CustomAlertDDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Boolean text) {
                        if (text)
                            CallPhone();
                    }
                });
        customAlertDDialog.show();
    }

    private void CallPhone() {
        // Uses phonenum from onCooperationDetail, so before the detail arrives the URI holds only
        // the "tel:" prefix.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);   //设置动作为拨打电话
        Uri data = Uri.parse("tel:" + phonenum);    // 把要拨打的电话转换为Uri,即电话号码前面应该加上 tel 这个协议
        intent.setData(data);                   // 将拨号动作和电话号码成功联系起来
        startActivity(intent);
    }

    /**
     * Set true in onCooperationDetail when the receivables section is shown for this user in the
     * platform mode, and never reset in this class; it gates the bank-field checks and info merge
     * in both status-6 confirm branches.
     */
    private boolean isrevi = false;
}
