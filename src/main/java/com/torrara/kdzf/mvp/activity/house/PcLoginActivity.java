/*
 * Confirms a PC-side login for the current member. The screen reads a "uuid" from its launching
 * intent. When the confirm button is pressed with a non-empty uuid, it sends that uuid with the
 * stored member id through AddFriendPresenter's getPcLogin and shows parentview while waiting.
 * Both result callbacks hide parentview again; success also closes the screen, and an error passes
 * its message to the inherited tokenit.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.presenter.friend.AddFriendPresenter;
import com.torrara.kdzf.mvp.view.friend.IAddFriendView;

import java.util.HashMap;
import java.util.Map;

public class PcLoginActivity extends BaseActivity<IAddFriendView, AddFriendPresenter> implements IAddFriendView {


    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    /**
     * Starts empty so the button check fails until initUI has read the intent extra.
     */
    private String uuid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @NonNull
    @Override
    public AddFriendPresenter createPresenter() {
        return new AddFriendPresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.pclogin_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        // getStringExtra yields null when the launching intent has no "uuid" extra, replacing the
        // empty default.
        uuid = getIntent().getStringExtra("uuid");

    }

    @Override
    public void initData() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // Hiding the layout on both error and success undoes the VISIBLE set when the request was
        // sent.
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    @Override
    public void onGetSuccess() {
        parentview.setVisibility(View.GONE);
        finish();
    }

    @OnClick({R.id.black, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.btnLogin:
                // Without a uuid the press does nothing, and no request is sent.
                if (StringUtils.isNotEmpty(uuid)) {
                    Map<String, String> map = new HashMap<>();
                    // Appending "" turns the stored member id into text, because the parameter map
                    // holds only strings.
                    map.put("memberid", SPStorage.getCurrentID() + "");
                    map.put("uuid", uuid);
                    ((AddFriendPresenter) getPresenter()).getPcLogin(map);
                    // The layout is shown after the request is handed to the presenter, and stays
                    // visible until one of the result callbacks hides it.
                    parentview.setVisibility(View.VISIBLE);


                }
                break;
        }
    }
}
