/*
 * Screen for adding a cooperation record to the product whose id arrives in the launching intent.
 * On the submit button it builds a request map with the current token, that id, a fixed title and
 * a detail string made from the remark and a status, and passes it to AddNewspaperPresenter.
 * parentview is shown while the request runs and hidden again by onError or onGetSuccess; success
 * also shows a toast and closes the screen.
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

import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.presenter.good.AddNewspaperPresenter;
import com.torrara.kdzf.mvp.view.good.IAddNewspaperView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddCooperationActivity extends BaseActivity<IAddNewspaperView, AddNewspaperPresenter> implements IAddNewspaperView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.paper_remarks)
    EditText paperRemarks;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * Sent as productid; stays 0 when the intent has no "id" extra, so the request then carries
     * "0".
     */
    private int uuid = 0;

    @Override
    public int getRootViewId() {
        return R.layout.addcooperation_activity;
    }

    @Override
    public void initUI() {
        title.setText("添加合作");
        black.setVisibility(View.VISIBLE);
        uuid = getIntent().getIntExtra("id", 0);
    }

    @Override
    public void initData() {

    }

    @NonNull
    @Override
    public AddNewspaperPresenter createPresenter() {
        return new AddNewspaperPresenter(getApp());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this call returns, and the binding looks them up in
        // the window that super.onCreate has set up.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.btnLogin, R.id.black})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                Map<String, String> map1 = new HashMap<>();
                // The remark key is added only when this check passes; the status entry is always
                // "1", so map1 is never empty.
                if (StringUtils.isNotEmpty(paperRemarks.getText())) {
                    map1.put("备注", paperRemarks.getText().toString());
                }
                map1.put("状态", "" + 1);
                Map<String, String> map = new HashMap<>();
                // String concatenation turns a null token into the text "null" rather than leaving
                // the key out.
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("productid", "" + uuid);
                map.put("title", "合作信息");
                // detail carries map1 as the single string GsonUtil builds from it; the order of
                // keys in a HashMap is not fixed.
                map.put("detail", GsonUtil.GsonString(map1));
                getPresenter().getAddNewsPaper(map);
                // Shown right after the request is handed off; only onError or onGetSuccess hides
                // it again.
                parentview.setVisibility(View.VISIBLE);
                break;
            case R.id.black:
                finish();
                break;
        }
    }

    @Override
    public void showProgress() {

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onError(Throwable e) {
        parentview.setVisibility(View.GONE);
        // The error's message is passed on to tokenit from BaseActivity after the view is hidden,
        // so the screen stays open for another try.
        tokenit(e.getMessage());
    }


    @Override
    public void onAdviserList(List<HouseDetailBean.MemberBean> s) {

    }

    @Override
    public void onGetSuccess() {
        parentview.setVisibility(View.GONE);
        ShowToast.showToast(context, "提交成功");
        // Closes the screen only after the toast is queued, so the message still shows on the
        // screen the user returns to.
        finish();

    }

}
