/*
 * Shows a form that collects a viewing time, a contact person picked in AdviserActivity, a
 * customer name and up to two phone numbers, then submits them through AddNewspaperPresenter. The
 * product id and display name arrive as intent extras in initUI. initData wires the two code-input
 * widgets whose completed contents become the phone numbers. Submitting validates the required
 * fields and packs the form into a JSON detail string inside a request map. It then shows
 * parentview as a busy overlay until the presenter calls back onGetSuccess or onError, and both of
 * those hide it.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TimeUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.presenter.good.AddNewspaperPresenter;
import com.torrara.kdzf.mvp.view.good.IAddNewspaperView;
import com.torrara.kdzf.view.VerificationCodeInput;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddNewspaperActivity extends BaseActivity<IAddNewspaperView, AddNewspaperPresenter> implements IAddNewspaperView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.paper_title)
    TextView paperTitle;
    @BindView(R.id.paper_time)
    TextView paperTime;
    @BindView(R.id.paper_user)
    TextView paperUser;
    @BindView(R.id.paper_name)
    EditText paperName;
    @BindView(R.id.paper_phone)
    EditText paperPhone;
    @BindView(R.id.paper_tephone)
    EditText paperTephone;
    @BindView(R.id.paper_remarks)
    EditText paperRemarks;
    @BindView(R.id.verificationCodeInput)
    VerificationCodeInput verificationCodeInput;
    @BindView(R.id.verificationCodeInput1)
    VerificationCodeInput verificationCodeInput1;
    /**
     * These hold the phone numbers entered in the two VerificationCodeInput widgets. They start
     * empty, so validation sees an empty string until onComplete replaces them.
     */
    StringBuffer phoneStart1;
    StringBuffer phoneEnd1;
    StringBuffer phoneStart2;
    StringBuffer phoneEnd2;
    /**
     * Contact person returned by AdviserActivity, null until onActivityResult sets it. Its id, not
     * the displayed text, is what gets submitted.
     */
    HouseDetailBean.MemberBean memberBean;
    /**
     * Product id from the "id" extra, 0 when absent. It is sent as productid and passed on to
     * AdviserActivity.
     */
    private int uuid = 0;

    @Override
    public int getRootViewId() {
        return R.layout.addnewspaper_activity;
    }

    @Override
    public void initUI() {
        phoneStart1 = new StringBuffer();
        phoneEnd1 = new StringBuffer();
        phoneStart2 = new StringBuffer();
        phoneEnd2 = new StringBuffer();
        title.setText("添加报备");
        black.setVisibility(View.VISIBLE);
        // getIntExtra falls back to 0 and getStringExtra to null when an extra is missing; the
        // null overwrites the "" default of name.
        uuid = getIntent().getIntExtra("id", 0);
        name = getIntent().getStringExtra("name");
    }

    @Override
    public void initData() {
        verificationCodeInput.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                // A new buffer replaces the old one each time entry completes, so only the latest
                // full entry is kept and a partial entry never reaches this field.
                phoneStart1 = new StringBuffer(content);
            }
        });
        verificationCodeInput1.setOnCompleteListener(new VerificationCodeInput.Listener() {
            @Override
            public void onComplete(String content) {
                phoneStart2 = new StringBuffer(content);
            }
        });
        paperTitle.setText(name);
    }

    @NonNull
    @Override
    public AddNewspaperPresenter createPresenter() {
        return new AddNewspaperPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler below to this activity's views;
        // those fields stay null until this call.
        ButterKnife.bind(this);
    }

    String name = "";

    @Override
    public void showProgress() {

    }

    /**
     * One handler serves four views, picked apart by id; btnLogin acts as the submit button.
     */
    @OnClick({R.id.black, R.id.btnLogin, R.id.paper_time, R.id.paper_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.btnLogin:
                // Checks run in this order and stop at the first empty field, each with its own
                // toast. The backup phone and the remarks are optional and are not checked.
                if (!StringUtils.isNotEmpty(paperTime.getText().toString())) {
                    toast("预约带看时间不能为空");
                } else if (!StringUtils.isNotEmpty(paperUser.getText().toString())) {
                    toast("对接人不能为空");
                } else if (!StringUtils.isNotEmpty(paperName.getText().toString())) {
                    toast("客户姓名不能为空");
                } else if (!StringUtils.isNotEmpty(phoneStart1.toString())) {
                    toast("客户电话不能为空");
                } else {
                    // Form values are gathered under the label strings used as JSON keys, then
                    // serialised into the single detail string below.
                    Map<String, String> map1 = new HashMap<>();
                    map1.put("客户姓名", paperName.getText().toString());
                    map1.put("客户电话", phoneStart1.toString());
                    map1.put("预约带看时间", paperTime.getText().toString());
                    // memberBean is assigned only in onActivityResult, in the same step that fills
                    // paperUser, whose text is checked above.
                    map1.put("对接人", memberBean.getId() + "");
                    // Optional entries are added only when non-empty, so the JSON omits them
                    // instead of carrying empty strings.
                    if (StringUtils.isNotEmpty(phoneStart2.toString())) {
                        map1.put("客户备用电话", phoneStart2.toString());
                    }
                    if (StringUtils.isNotEmpty(paperRemarks.getText())) {
                        map1.put("备注", paperRemarks.getText().toString());
                    }

                    Map<String, String> map = new HashMap<>();
                    // String concatenation turns a null token into the text "null" rather than
                    // throwing.
                    map.put("token", SPStorage.getCurrentToken() + "");
                    map.put("productid", uuid + "");
                    map.put("title", "报备信息");
                    map.put("detail", GsonUtil.GsonString(map1));
                    getPresenter().getAddNewsPaper(map);
                    // Shown after the request is sent; onError or onGetSuccess hides it again.
                    parentview.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.paper_time:
                TimeUtils.TimeYMDMH(paperTime, context);
                break;
            case R.id.paper_user:
                Bundle bundle = new Bundle();
                bundle.putInt("id", uuid);
                bundle.putInt("type", 1);
                // Request code 1 matches the check in onActivityResult. The product id and type 1
                // go along as extras for AdviserActivity.
                Forward.forwardForSesult(this, bundle, AdviserActivity.class, 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent under request code 1 is accepted, whatever resultCode is.
        if (data != null && requestCode == 1) {
            memberBean = (HouseDetailBean.MemberBean) data.getSerializableExtra("bean");
            // The label joins the contact's name with their phone number as formatted by
            // subPhoneStr.
            paperUser.setText(memberBean.getName() + StringUtils.subPhoneStr(memberBean.getPhonenum()));
        }
    }

    @Override
    public void onError(Throwable e) {
        // Hides the busy overlay before passing the error message to tokenit, so the form can be
        // submitted again.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onAdviserList(List<HouseDetailBean.MemberBean> memberList) {

    }

    @Override
    public void onGetSuccess() {
        // On success the screen toasts and closes; nothing is passed back to the caller.
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "提交成功");
        finish();
    }
}
