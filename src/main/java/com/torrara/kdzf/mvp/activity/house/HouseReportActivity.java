/*
 * Screen in a listing's report flow: it reads a listing id from the launching intent, shows the
 * back control and a fixed title, and routes three buttons through one click handler. The handler
 * reveals port_tv and scrolls down, closes the screen, or passes the id onward depending on a
 * stored flag.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.presenter.mine.MyShopPresenter;

public class HouseReportActivity extends BaseActivity {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.port_tv)
    TextView portTv;
    /**
     * Listing id from the intent extra "id"; stays 0 when the extra is absent and is forwarded
     * unchanged.
     */
    private int id = 0;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    @Override
    public int getRootViewId() {
        return R.layout.housereport_activity;
    }

    @Override
    public void initUI() {
        this.id = getIntent().getIntExtra("id", 0);
        black.setVisibility(View.VISIBLE);
        title.setText("真房源");
    }

    @Override
    public void initData() {
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new MyShopPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields stay null until this bind call, which comes after super.onCreate.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.port_btn, R.id.black, R.id.btnSubmit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.port_btn:
                portTv.setVisibility(View.VISIBLE);
                // fullScroll(FOCUS_DOWN) moves the ScrollView to its end right after the text
                // becomes visible.
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                break;
            case R.id.black:
                finish();
                break;
            case R.id.btnSubmit:
                // When SPStorage.getIsFirstUse() is true the id goes to AddHouseReportActivity
                // through forwardAndFinished; otherwise LoginActivity opens without the id.
                if (SPStorage.getIsFirstUse()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("id", this.id);
                    Forward.forwardAndFinished(HouseReportActivity.this, bundle, AddHouseReportActivity.class);
                } else {
                    Forward.forward(HouseReportActivity.this, LoginActivity.class);
                }
                break;
        }
    }

}
