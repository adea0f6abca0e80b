/*
 * Shows the verification images of one adviser, passed as a HouseDetailBean.MemberBean in the
 * Intent extra "bean", and opens some of them full screen. initData first hides the work-card,
 * email, licence and company sections, then shows each of the first three whose image address is
 * non-empty. The business card and qualification sections are handled the other way: they are
 * hidden or shown according to whether their address is empty. Taps on the card, work-card and
 * email images go through showImage, which passes a one-item list to ShowPictureActivity.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.GlideUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;

import java.util.ArrayList;

public class AdviserDetailActivity extends BaseActivity {


    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.card_tv)
    TextView cardTv;
    @BindView(R.id.card_img)
    ImageView cardImg;
    @BindView(R.id.agent_tv)
    TextView agentTv;
    @BindView(R.id.agent_img)
    ImageView agentImg;
    @BindView(R.id.tv_work_card)
    TextView tvWorkCard;
    @BindView(R.id.img_work_card)
    ImageView imgWorkCard;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.img_email)
    ImageView imgEmail;
    @BindView(R.id.tv_business_license)
    TextView tvBusinessLicense;
    @BindView(R.id.img_business_license)
    ImageView imgBusinessLicense;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.img_company)
    ImageView imgCompany;

    /**
     * Set once from the Intent in initData. The click handler reads it again to pick the image
     * address to show.
     */
    HouseDetailBean.MemberBean memberBean;
    /**
     * Reused for every showImage call. It is cleared first, so the viewer always gets exactly one
     * address.
     */
    ArrayList<String> stringList = new ArrayList<>();


    @Override
    public int getRootViewId() {
        return R.layout.adviserdetail_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);

    }

    @Override
    public void initData() {

        title.setText("");
        memberBean = (HouseDetailBean.MemberBean) getIntent().getSerializableExtra("bean");

        // These sections start hidden, so a missing bean or an empty address leaves them out. The
        // company section is never made visible again in this method.
        tvWorkCard.setVisibility(View.GONE);
        imgWorkCard.setVisibility(View.GONE);
        tvEmail.setVisibility(View.GONE);
        imgEmail.setVisibility(View.GONE);
        tvBusinessLicense.setVisibility(View.GONE);
        imgBusinessLicense.setVisibility(View.GONE);
        tvCompany.setVisibility(View.GONE);
        imgCompany.setVisibility(View.GONE);
        // With no bean, no images load, and the business card and qualification sections keep
        // their layout visibility.
        if(memberBean!=null){
            // The business card is not hidden beforehand, so here only the empty case changes its
            // visibility.
            if(StringUtils.isNotEmpty(memberBean.getBusinesscardimg())){
                GlideUtil.into(context, memberBean.getBusinesscardimg(), cardImg, R.mipmap.empty_photo);
            }else{
                cardTv.setVisibility(View.GONE);
                cardImg.setVisibility(View.GONE);
            }

            if (StringUtils.isNotEmpty(memberBean.getQualification())) {
                GlideUtil.into(context, memberBean.getQualification(), agentImg, R.mipmap.empty_photo);
                agentTv.setVisibility(View.VISIBLE);
                agentImg.setVisibility(View.VISIBLE);
            } else {
                agentTv.setVisibility(View.GONE);
                agentImg.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(memberBean.getWorkcardimg())) {
                tvWorkCard.setVisibility(View.VISIBLE);
                imgWorkCard.setVisibility(View.VISIBLE);
                GlideUtil.into(context, memberBean.getWorkcardimg(), imgWorkCard, R.mipmap.empty_photo);
            }
            if (!TextUtils.isEmpty(memberBean.getEmailimg())) {
                tvEmail.setVisibility(View.VISIBLE);
                imgEmail.setVisibility(View.VISIBLE);
                GlideUtil.into(context, memberBean.getEmailimg(), imgEmail, R.mipmap.empty_photo);
            }
            if (!TextUtils.isEmpty(memberBean.getBusinesslicenseimg())) {
                tvBusinessLicense.setVisibility(View.VISIBLE);
                imgBusinessLicense.setVisibility(View.VISIBLE);
                GlideUtil.into(context, memberBean.getBusinesslicenseimg(), imgBusinessLicense, R.mipmap.empty_photo);
            }


        }




    }


    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.black, R.id.card_img, R.id.img_work_card, R.id.img_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.card_img: //名片
                showImage(memberBean.getBusinesscardimg());
                break;
            case R.id.img_work_card: //工牌
                showImage(memberBean.getWorkcardimg());
                break;
            case R.id.img_email:    //邮箱
                showImage(memberBean.getEmailimg());
                break;
            case R.id.black:
                finish();
                break;
        }
    }
    /**
     * Passes the list under "imagelist" with position 0, the index of its only entry, so the
     * viewer opens on the tapped image.
     */
    private void showImage(String url) {
        stringList.clear();
        stringList.add(url);
        Intent intent = new Intent(this, ShowPictureActivity.class);
        intent.putExtra("imagelist", stringList);
        intent.putExtra("position", 0);
        startActivity(intent);
    }
}
