/*
 * Shows a form screen titled for adding a cooperation and sends the request through
 * NewCooperPresenter when the submit button is pressed. The presenter's result comes back through
 * the INewCooperView callbacks. Success shows a toast and closes the screen, and a failure passes
 * its message to the inherited tokenit.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.presenter.good.NewCooperPresenter;
import com.torrara.kdzf.mvp.view.good.INewCooperView;

import java.util.HashMap;
import java.util.Map;

public class NewAddCooperationActivity extends BaseActivity<INewCooperView, NewCooperPresenter> implements INewCooperView {


    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.paper_remarks)
    EditText paperRemarks;
    @BindView(R.id.paper_title)
    TextView paperTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public NewCooperPresenter createPresenter() {
        return new NewCooperPresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.addcooperation_activity;
    }

    @Override
    public void initUI() {
        // The back control is made visible here, and its click closes the screen in onViewClicked.
        black.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        title.setText("添加合作");
    }


    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Only the message text is forwarded, so the exception type and stack are not passed on
        // from here.
        tokenit(e.getMessage());
    }


    @Override
    public void onSuccess() {
        // The activity closes right after the toast is shown, so a success always ends this
        // screen.
        ShowToast.showToast(context, "添加合作成功");
        finish();
    }

    @OnClick({R.id.black, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.btnLogin:
                // A new parameter map is built on every press, so repeated presses each send their
                // own request.
                Map<String, String> map = new HashMap<>();
                ((NewCooperPresenter) getPresenter()).getNewGood(map);
                break;
        }
    }
}
