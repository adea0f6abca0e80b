/*
 * Runs the real-name verification form for a new-home adviser, and also shows the state of an
 * earlier application. onResume asks the presenter for the user's info. onGetUserInfo then sets
 * the type, calls Hit() and locks or unlocks the form by level. Each image tap sets status, asks
 * for permissions in ResPer() and opens an image picker. onActivityResult hands the chosen paths
 * to the presenter for upload, and onUpImg stores the result in the field that status selects. The
 * submit tap checks the required fields for the current type, builds a String map and calls
 * getAddAdviser; onSuccess then closes the screen.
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

public class AdviserActivity extends BaseActivity<ICertBroView, CertfiBrokerPresenter> implements ICertBroView {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.developers)
    TextView developers;
    @BindView(R.id.agent)
    TextView agent;
    @BindView(R.id.general_agent)
    TextView generalAgent;
    @BindView(R.id.id_positive)
    ImageView idPositive;
    @BindView(R.id.id_aspect)
    ImageView idAspect;
    @BindView(R.id.card_edit)
    EditText cardEdit;
    @BindView(R.id.name_edit)
    EditText nameEdit;
    @BindView(R.id.document)
    ImageView document;
    @BindView(R.id.btnSubmit)
    TextView btnSubmit;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.tv_positive)
    TextView tvPositive;
    @BindView(R.id.tv_aspect)
    TextView tvAspect;
    @BindView(R.id.agent_tv)
    TextView agentTv;
    @BindView(R.id.agent_img)
    ImageView agentImg;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.product_name)
    TextView productName;
    private File file;
    /**
     * Set while a picked image is being uploaded. onActivityResult runs before onResume, so this
     * flag stops the return from the picker from reloading user info and overwriting the form.
     * onUpImg and onError clear it.
     */
    private boolean isUpImage;
    /**
     * Picks which image slot the next upload fills: 1 is the work card, 2 the email, 3 the
     * business card, and any other value the business licence. The click handler sets it just
     * before ResPer().
     */
    private int status = 0;
    /**
     * Holds the value the upload returned for each slot. An empty string means that slot has not
     * been uploaded yet, and the submit check relies on this.
     */
    private String positiveImg = "";
    private String aspectImg = "";
    private String documentImg = "";
    private String agentImgString = "";
    /**
     * Applicant type: 1 developer, 2 agent, 3 general agent. It starts at 1 until a type button or
     * the server's applytype changes it.
     */
    private int type = 1;

    @BindView(R.id.iv_one)
    ImageView ivOne;
    @BindView(R.id.iv_two)
    ImageView ivTwo;
    @BindView(R.id.iv_three)
    ImageView ivThree;
    @BindView(R.id.cons_one)
    ConstraintLayout consOne;

    @BindView(R.id.note_tv)
    TextView note_tv;
    @BindView(R.id.line_pay)
    LinearLayout linePay;

    @BindView(R.id.company_line)
    LinearLayout companyLine;
    @BindView(R.id.company_name)
    EditText companyName;
    @BindView(R.id.line_agent)
    LinearLayout line_agent;
    @BindView(R.id.pay_btn)
    TextView payBtn;

    /**
     * Id of the product picked in HouseSearchActivity. It stays null until a pick is made, and
     * while null, productid is left out of the submit map.
     */
    private String productId;
    @BindView(R.id.tv_three)
    TextView tvThree;

    @Override
    public int getRootViewId() {
        return R.layout.adviser_activity;
    }

    @Override
    public void initUI() {
        title.setText("新房顾问实名认证");
        black.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // parentview is made visible when a request starts and hidden in the result and error
        // callbacks, so it marks a pending request.
        if (!isUpImage) {
            //加载数据
            Map<String, String> map = new HashMap<>();
            // The token is joined with "", so a null token is sent as the text "null".
            map.put("token", "" + SPStorage.getCurrentToken());
            getPresenter().getUserInfo(map);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Clears the upload flag so the next onResume reloads user info, then hides the pending
        // overlay. The message goes to tokenit.
        isUpImage = false;
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results without an Intent are ignored. A pick that returns no data therefore changes
        // nothing and leaves isUpImage as it was.
        if (data != null) {
            switch (requestCode) {
                // Request code 1 is the product search started by the product_name tap.
                case 1:
                    productName.setText(data.getStringExtra("name"));
                    productId = data.getStringExtra("id");

                    break;

                case 5002://选择图片完成
                    // Paths chosen in the picker arrive under the key "select_result". An empty or
                    // missing list starts no upload.
                    List<String> mSelectPath = data.getStringArrayListExtra("select_result");
                    if (mSelectPath != null && mSelectPath.size() > 0) {
                        // The flag is set here, before onResume runs, so the return from the
                        // picker skips the user-info reload.
                        isUpImage = true;
                        parentview.setVisibility(View.VISIBLE);
                        getPresenter().getUpImg(mSelectPath);
                        //上传图片
                    }
                    parentview.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }

    @NonNull
    @Override
    public CertfiBrokerPresenter createPresenter() {
        return new CertfiBrokerPresenter(getApp());
    }

    /**
     * 上传图片
     */
    @Override
    public void onUpImg(List<String> list, List<String> listDiskPath) {
        isUpImage = false;
        parentview.setVisibility(View.GONE);
        // Only the first entry of each list is used. The entry from list is kept for submission,
        // and the entry from listDiskPath is the local file shown as the preview. Example: with
        // status 2, list[0] goes into aspectImg and listDiskPath[0] is shown in idAspect.
        if (list != null && list.size() > 0) {
            if (status == 1) {
                positiveImg = list.get(0);
                GlideUtil.into(context, listDiskPath.get(0), idPositive, R.mipmap.empty_photo);
            } else if (status == 2) {
                aspectImg = list.get(0);
                GlideUtil.into(context, listDiskPath.get(0), idAspect, R.mipmap.empty_photo);
            } else if (status == 3) {
                documentImg = list.get(0);
                GlideUtil.into(context, listDiskPath.get(0), document, R.mipmap.empty_photo);
            } else {
                agentImgString = list.get(0);
                GlideUtil.into(context, listDiskPath.get(0), agentImg, R.mipmap.empty_photo);
            }
        }

    }

    /**
     * 获取到用户信息
     */
    @Override
    public void onGetUserInfo(UserInfoBean.UserBean userBean) {
        parentview.setVisibility(View.GONE);
        // applytype from the server replaces the local type, so Hit() shows the fields of the type
        // that was applied for. An empty value keeps the current type.
        if (StringUtils.isNotEmpty(userBean.getApplytype())) {
            type = Integer.parseInt(userBean.getApplytype());

        }
        Hit();

        //判断level种类,进行页面的处理
        if (userBean.getLevel() == 0) {
            //未认证
            consOne.setVisibility(View.GONE);
            linePay.setVisibility(View.GONE);
            btnSubmit.setVisibility(View.VISIBLE);
            note_tv.setVisibility(View.VISIBLE);
            line_agent.setVisibility(View.VISIBLE);
        } else {
            // Every nonzero level hides the note and the line_agent row, shows consOne and
            // disables productName. The branches below then set payBtn, the step images and the
            // input locks. A level other than 1, 8, 9, 10 or 11 gets only this shared part and the
            // fill-in at the end.
            note_tv.setVisibility(View.GONE);
            consOne.setVisibility(View.VISIBLE);
            linePay.setVisibility(View.GONE);
            line_agent.setVisibility(View.GONE);
            productName.setEnabled(false);
            // Levels 8, 9, 1 and 11 lock the inputs. Level 10 re-enables them and the submit
            // button so the user can resubmit, but productName stays disabled from above. Levels 8
            // and 11 enable payBtn, while levels 10 and 1 disable it.
            if (userBean.getLevel() == 9) {
                //审核中
                payBtn.setText("已支付");
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                btnSubmit.setVisibility(View.GONE);
                idPositive.setEnabled(false);
                idAspect.setEnabled(false);
                document.setEnabled(false);
                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyName.setEnabled(false);
            } else if (userBean.getLevel() == 8) {
                //待支付
                payBtn.setText("立即支付");
                payBtn.setEnabled(true);
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                btnSubmit.setVisibility(View.GONE);
                idPositive.setEnabled(false);
                idAspect.setEnabled(false);
                document.setEnabled(false);
                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyName.setEnabled(false);
            } else if (userBean.getLevel() == 10) {
                //审核不通过
                payBtn.setText("已支付");
                payBtn.setEnabled(false);
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                ivThree.setImageResource(R.mipmap.ruzhushenhe_dangqian223x);
                tvThree.setText("审核已拒绝");
                //可以进行重新修改
                btnSubmit.setVisibility(View.VISIBLE);

                idPositive.setEnabled(true);
                idAspect.setEnabled(true);
                document.setEnabled(true);
                nameEdit.setEnabled(true);
                cardEdit.setEnabled(true);
                companyName.setEnabled(true);

            } else if (userBean.getLevel() == 1 || userBean.getLevel() == 11) {
                //审核通过
                btnSubmit.setVisibility(View.GONE);
                if (userBean.getLevel()==1) {
                    payBtn.setText("已支付");
                    payBtn.setEnabled(false);
                }else if (userBean.getLevel()==11){
                    payBtn.setText("立即支付");
                    payBtn.setEnabled(true);
                }

                tvThree.setText("审核通过");
                ivTwo.setImageResource(R.mipmap.ruzhushenhe_dangqian113x);
                ivThree.setImageResource(R.mipmap.ruzhushenhe_dangqian223x);
                idPositive.setEnabled(false);
                idAspect.setEnabled(false);
                document.setEnabled(false);
                nameEdit.setEnabled(false);
                cardEdit.setEnabled(false);
                companyName.setEnabled(false);
            }

            //进行设值
            GlideUtil.into(context, userBean.getWorkcardimg(), idPositive, R.mipmap.empty_photo);
            // Saved images and texts are shown only in the views. positiveImg and the other upload
            // fields stay empty, so a level-10 resubmission must upload its images again to pass
            // the submit check.
            GlideUtil.into(context, userBean.getEmailimg(), idAspect, R.mipmap.empty_photo);
            GlideUtil.into(context, userBean.getBusinesscardimg(), document, R.mipmap.empty_photo);
            GlideUtil.into(context, userBean.getBusinesslicenseimg(), agentImg, R.mipmap.empty_photo);
            TextUtils.SetText(productName, userBean.getProductname());
            TextUtils.SetText(companyName, userBean.getCompanyname());
            TextUtils.SetEditText(nameEdit, userBean.getName());
            TextUtils.SetEditText(cardEdit, userBean.getPersonnum());
        }

    }

    /**
     * 提交认证成功
     */
    @Override
    public void onSuccess() {
        // Hides the overlay, confirms with a toast and closes the screen.
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "资料提交成功，请等待审核");
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.pay_btn, R.id.btnSubmit, R.id.black, R.id.developers, R.id.agent, R.id.general_agent, R.id.document, R.id.id_positive, R.id.id_aspect, R.id.product_name, R.id.agent_img})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            // Opens MarginActivity. This handler does not check the level itself; whether it can
            // be reached depends on payBtn being enabled.
            case R.id.pay_btn:
                //进行立即支付
                Forward.forward(this,MarginActivity.class);
                break;
            // For every type, the name, ID number, business card image and product name are
            // required. Type 1 also needs the work-card and email images, type 3 needs the licence
            // image and company name, and type 2 needs nothing more. Example: type 3 with
            // everything filled except companyName fails the third check, shows the toast and
            // sends nothing.
            case R.id.btnSubmit:
                //进行资料提交
                if (StringUtils.isEmpty(nameEdit.getText()) || StringUtils.isEmpty(cardEdit.getText())
                        || StringUtils.isEmpty(documentImg) || StringUtils.isEmpty(productName.getText())) {
                    ShowToast.showToast(context, "请完善资料");
                    return;
                } else if (type == 1 && (StringUtils.isEmpty(positiveImg) || StringUtils.isEmpty(aspectImg))) {
                    ShowToast.showToast(context, "请完善资料");
                    return;
                } else if (type == 3 && (StringUtils.isEmpty(agentImgString) || StringUtils.isEmpty(companyName.getText()))) {
                    ShowToast.showToast(context, "请完善资料");
                    return;
                }

                // Only the images and fields of the current type are sent, along with applytype.
                // Uploads made for a type that is no longer selected stay in their fields but are
                // left out of the request.
                Map<String, String> map = new HashMap<>();
                map.put("token", SPStorage.getCurrentToken() + "");
                if (type == 1) {
                    map.put("workcardimg", positiveImg);
                    map.put("emailimg", aspectImg);
                }
                map.put("businesscardimg", documentImg);
                map.put("applytype", type + "");
                if (StringUtils.isNotEmpty(productId)) {
                    map.put("productid", productId);
                }
                map.put("name", nameEdit.getText().toString());
                map.put("personnum", cardEdit.getText().toString());
                map.put("productname", productName.getText().toString());
                if (type == 3) {
                    map.put("businesslicenseimg", agentImgString);
                    map.put("companyname", companyName.getText().toString());
                }
                getPresenter().getAddAdviser(map);

                // The overlay stays until onSuccess or onError hides it.
                parentview.setVisibility(View.VISIBLE);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.developers://开发商
                // A type tap changes only type and, through Hit(), which fields are visible.
                // Values already uploaded are kept and filtered at submit.
                type = 1;
                Hit();
                break;
            case R.id.agent://经纪人
                type = 2;
                Hit();
                break;
            case R.id.general_agent://总经纪人
                type = 3;
                Hit();
                break;
            case R.id.document://名片
                // status must be set before ResPer(), because onUpImg reads it when the upload
                // returns to decide which field and preview to fill.
                status = 3;
                ResPer();

                break;
            case R.id.id_positive://工牌
                status = 1;
                ResPer();
                break;
            case R.id.id_aspect://邮箱
                status = 2;
                ResPer();
                break;
            case R.id.agent_img:
                //营业执照
                status = 4;
                ResPer();
                break;

            case R.id.product_name:
                // Request code 1 routes the result to the product branch of onActivityResult.
                Forward.forwardForSesult(this, HouseSearchActivity.class, 1);
                break;
        }
    }

    /**
     * 按认证类型切换页面显示
     */
    private void Hit() {
        // The selected type's button gets white text on the confirm background, and the other two
        // get the theme colour on the normal background. Type 1 then shows the work-card and email
        // slots, type 2 shows none of the extra slots, and type 3 shows the licence slot and the
        // company row. Any other value leaves the views unchanged.
        switch (type) {
            case 1: //开发商
                developers.setTextColor(context.getResources().getColor(R.color.white));
                agent.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setTextColor(context.getResources().getColor(R.color.theme_color));
                developers.setBackgroundResource(R.drawable.bg_button_confirm);
                agent.setBackgroundResource(R.drawable.bg_button_normal);
                generalAgent.setBackgroundResource(R.drawable.bg_button_normal);
                agentTv.setVisibility(View.GONE);
                agentImg.setVisibility(View.GONE);
                tvPositive.setVisibility(View.VISIBLE);
                idPositive.setVisibility(View.VISIBLE);
                tvAspect.setVisibility(View.VISIBLE);
                idAspect.setVisibility(View.VISIBLE);
                companyLine.setVisibility(View.GONE);
                break;
            case 2: //经纪人
                generalAgent.setTextColor(context.getResources().getColor(R.color.theme_color));
                agent.setTextColor(context.getResources().getColor(R.color.white));
                developers.setTextColor(context.getResources().getColor(R.color.theme_color));
                agent.setBackgroundResource(R.drawable.bg_button_confirm);
                developers.setBackgroundResource(R.drawable.bg_button_normal);
                generalAgent.setBackgroundResource(R.drawable.bg_button_normal);
                agentTv.setVisibility(View.GONE);
                agentImg.setVisibility(View.GONE);
                tvPositive.setVisibility(View.GONE);
                idPositive.setVisibility(View.GONE);
                tvAspect.setVisibility(View.GONE);
                idAspect.setVisibility(View.GONE);
                companyLine.setVisibility(View.GONE);
                break;
            case 3: //总经纪人
                agent.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setTextColor(context.getResources().getColor(R.color.white));
                developers.setTextColor(context.getResources().getColor(R.color.theme_color));
                generalAgent.setBackgroundResource(R.drawable.bg_button_confirm);
                developers.setBackgroundResource(R.drawable.bg_button_normal);
                agent.setBackgroundResource(R.drawable.bg_button_normal);
                agentTv.setVisibility(View.VISIBLE);
                agentImg.setVisibility(View.VISIBLE);
                tvPositive.setVisibility(View.GONE);
                idPositive.setVisibility(View.GONE);
                tvAspect.setVisibility(View.GONE);
                idAspect.setVisibility(View.GONE);
                companyLine.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 获取权限
     */
    private void ResPer() {
        // Camera and storage permissions are asked for together. The picker opens only in
        // onGranted; otherwise a toast lists the denied permissions.
        Acp.getInstance(context).request(new AcpOptions.Builder()
                        .setPermissions(Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE)
                        .build(),
                new AcpListener() {
                    @Override
                    public void onGranted() {
                        MultiImageSelector selector = MultiImageSelector.create();
                        selector.showCamera(true);
                        selector.count(1);
                        selector.single();
                        selector.multi();
                        // Request code 5002 sends the selection back to the picker branch of
                        // onActivityResult.
                        selector.start(AdviserActivity.this, 5002);
                    }

                    @Override
                    public void onDenied(List<String> permissions) {
                        ShowToast.showToast(context, permissions.toString() + "权限拒绝");
                    }
                });

    }

}
