/*
 * Drives the broker certification form. It loads the user's record and sets which fields and
 * buttons are usable from the user's level. The user uploads two images, fills in name, ID number
 * and company, and submits. Each image tap records the target slot in status, requests camera and
 * storage permissions through Acp, and opens a photo selector under request code 5002. The picked
 * photo is uploaded, and onUpImg stores the returned value for that slot. Submit requires all five
 * values and calls getAdd. onSuccess sets isCertify and reloads the user, and that reload restarts
 * MainActivity. isUpImage keeps onResume from reloading the user while an upload is pending.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.MainActivity;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.UserInfoBean;
import com.torrara.kdzf.mvp.presenter.mine.CertfiBrokerPresenter;
import com.torrara.kdzf.mvp.view.mine.ICertBroView;
import com.mylhyl.acp.Acp;
import com.mylhyl.acp.AcpListener;
import com.mylhyl.acp.AcpOptions;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.nereo.multi_image_selector.MultiImageSelector;

public class CertifiBrokerActivity extends BaseActivity<ICertBroView, CertfiBrokerPresenter> implements ICertBroView {


    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.id_positive)
    ImageView idPositive;

    @BindView(R.id.document)
    ImageView document;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    private File file;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.card_edit)
    EditText cardEdit;


    @BindView(R.id.company_edit)
    EditText companyEdit;
    /**
     * Set when picked files are sent for upload and cleared in onUpImg. onActivityResult runs
     * before onResume, so the user reload there is skipped on that return.
     */
    private boolean isUpImage;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * The image slot the next upload fills: 1 for idPositive/positiveImg, 3 for
     * document/documentImg. An upload result with any other value is not stored.
     */
    private int status = 0;

    /**
     * Values sent as businesslicenseimg and businesscardimg. Each stays empty until an upload for
     * its slot succeeds, and an empty value blocks submit.
     */
    private String positiveImg = "";
    private String documentImg = "";
    @BindView(R.id.line_pay)
    LinearLayout linePay;
    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.cons_one)
    ConstraintLayout consOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.pay_btn)
    TextView payBtn;
    /**
     * Set only by onSuccess, so the next onGetUserInfo ends the flow instead of just refreshing
     * the form.
     */
    private boolean isCertify;
    @BindView(R.id.note_tv)
    TextView note_tv;

    @Override
    public int getRootViewId() {
        return R.layout.certificationbroker_activity;
    }

    @Override
    public void initUI() {

        title.setText("经纪人实名认证");
        black.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the user on every return, including from MarginActivity opened by pay_btn,
        // unless an upload is pending.
        if (!isUpImage) {
            Map<String, String> map = new HashMap<>();

            map.put("token", "" + SPStorage.getCurrentToken());
            getPresenter().getUserInfo(map);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {

    }

    @NonNull
    @Override
    public CertfiBrokerPresenter createPresenter() {
        return new CertfiBrokerPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @Override
    public void onError(Throwable e) {
        isUpImage = false;
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);

    }

    @Override
    public void onUpImg(List<String> upImages, List<String> upIamgs) {
        isUpImage = false;
        parentview.setVisibility(View.GONE);
        // The first list is kept as the value to submit, and the second is used only to display
        // the image. Both are read at index 0, so the second must be non-empty whenever the first
        // is.
        if (upImages != null && upImages.size() > 0) {
            if (status == 1) {
                positiveImg = upImages.get(0);
                GlideUtil.into(context, upIamgs.get(0), idPositive, R.mipmap.empty_photo);
            } else if (status == 3) {
                documentImg = upImages.get(0);
                GlideUtil.into(context, upIamgs.get(0), document, R.mipmap.empty_photo);
            }


        }
    }

    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {
        parentview.setVisibility(View.GONE);
        // Level 0 leaves every field editable with submit shown. Every other level loads the saved
        // values into the form below.
        if (userBean.getLevel() == 0) {
            consOne.setVisibility(View.GONE);
            linePay.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            note_tv.setVisibility(View.VISIBLE);
        } else {
            note_tv.setVisibility(View.GONE);
            consOne.setVisibility(View.VISIBLE);
            linePay.setVisibility(View.GONE);
            // Levels 9 and 8 both lock the form and hide submit. Level 8 enables the pay button,
            // while level 9 shows it as paid.
            if (userBean.getLevel() == 9) {
                payBtn.setText("已支付");
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                btnSubmit.setVisibility(View.GONE);
                idPositive.setEnabled(false);
                document.setEnabled(false);

                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyEdit.setEnabled(false);
            } else if (userBean.getLevel() == 8) {
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                payBtn.setText("立即支付");
                payBtn.setEnabled(true);
                btnSubmit.setVisibility(View.GONE);
                idPositive.setEnabled(false);
                document.setEnabled(false);
                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyEdit.setEnabled(false);
            } else if (userBean.getLevel() == 10) {
                payBtn.setText("已支付");
                payBtn.setEnabled(false);
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                ivThree.setImageResource(R.mipmap.ruzhushenhe_dangqian223x);
                tvThree.setText("审核已拒绝");
                btnSubmit.setVisibility(View.VISIBLE);
                idPositive.setEnabled(true);
                document.setEnabled(true);
                nameEdit.setEnabled(true);
                cardEdit.setEnabled(true);
                companyEdit.setEnabled(true);
            } else if (userBean.getLevel() == 1||userBean.getLevel() == 11) {
                btnSubmit.setVisibility(View.GONE);
                if (userBean.getLevel() == 1) {
                    payBtn.setText("已支付");
                    payBtn.setEnabled(false);
                }else if (userBean.getLevel() == 11) {
                    payBtn.setText("立即支付");
                    payBtn.setEnabled(true);
                }

                tvThree.setText("审核通过");
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                ivThree.setImageResource(R.mipmap.ruzhushenhe_dangqian223x);
                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyEdit.setEnabled(false);
                idPositive.setEnabled(false);
                document.setEnabled(false);

            }
            // Saved values are written after the level branches, for every non-zero level
            // including ones not listed above.
            TextUtils.SetEditText(nameEdit, userBean.getName());
            TextUtils.SetEditText(cardEdit, userBean.getPersonnum());
            TextUtils.SetEditText(companyEdit, userBean.getCompanyname());
            // Only the images are displayed here. positiveImg and documentImg are not set from
            // them, so a submit needs both images uploaded in this session.
            GlideUtil.into(context, userBean.getBusinesslicenseimg(), idPositive, R.mipmap.empty_photo);
            GlideUtil.into(context, userBean.getBusinesscardimg(), document, R.mipmap.empty_photo);
        }
        // Reached only after onSuccess. It stores the role id and starts MainActivity in a fresh
        // task, clearing this screen and the ones below it.
        if (isCertify) {
            ShowToast.showToast(context,"经纪人认证成功");
            SPStorage.setCurrentUserName(userBean.getRoleid()+"");
            Intent intent = new Intent(context, MainActivity.class)
                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onSuccess() {
        // The flag must be set before the reload so that its onGetUserInfo performs the exit.
        isCertify=true;
        Map<String, String> map = new HashMap<>();

        map.put("token", "" + SPStorage.getCurrentToken());
        getPresenter().getUserInfo(map);
    }

    @OnClick({R.id.btnSubmit, R.id.document, R.id.id_positive, R.id.black, R.id.pay_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_btn:
                Forward.forward(this, MarginActivity.class);
                break;
            case R.id.btnSubmit:
                // All five values are required, and the two images count only once they have been
                // uploaded in this session.
                if (StringUtils.isEmpty(nameEdit.getText()) || StringUtils.isEmpty(cardEdit.getText()) ||
                        StringUtils.isEmpty(companyEdit.getText()) || StringUtils.isEmpty(positiveImg)
                        || StringUtils.isEmpty(documentImg)) {
                    ShowToast.showToast(context, "请完善资料");
                } else {
                    Map<String, String> map = new HashMap<>();

                    map.put("token", "" + SPStorage.getCurrentToken());
                    map.put("name", nameEdit.getText().toString());
                    map.put("personnum", cardEdit.getText().toString());
                    map.put("companyname", companyEdit.getText().toString());
                    map.put("businesslicenseimg", positiveImg);
                    map.put("businesscardimg", documentImg);

                    getPresenter().getAdd(map);
                    parentview.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.document:
                // status is set before the picker opens so that onUpImg knows which slot the
                // result fills.
                status = 3;
                ResPer();

                break;
            case R.id.id_positive:
                status = 1;

                ResPer();

                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            switch (requestCode) {

                case 5002:
                    // Only a non-empty selection starts an upload and sets isUpImage.
                    List<String> files = data.getStringArrayListExtra("select_result");
                    if (files != null && files.size() > 0) {
                        isUpImage = true;
                        parentview.setVisibility(View.VISIBLE);
                        getPresenter().getUpImg(files);
                    }
                    parentview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    /**
     * Permissions are requested on every tap. The selector opens only from onGranted, and a denial
     * shows the list of denied permissions.
     */
    private void ResPer() {
        Acp.getInstance(context).request(new AcpOptions.Builder().setPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE
        ).build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        // 多选
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        selector.count(1);
                        selector.single();
                        selector.multi();
                        // 5002 is the request code that onActivityResult matches.
                        selector.start(CertifiBrokerActivity.this, 5002);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });
    }
}
