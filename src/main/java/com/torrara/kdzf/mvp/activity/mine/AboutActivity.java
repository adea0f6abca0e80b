/*
 * Shows the installed app's version name and lets a tap on the title rebuild the screen in a night
 * theme. The tap sets nightMode and calls recreate(). Android then saves state through
 * onSaveInstanceState, which stores the flag under "nightMode". The new instance reads that flag
 * in onCreate and applies NightModeTheme. The flag lives only in the saved-instance Bundle, so a
 * fresh launch starts without it.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.presenter.mine.LoginPresenter;

public class AboutActivity extends BaseActivity {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.v_code)
    TextView vCode;

    /**
     * True once night mode has been asked for. It is written to the saved-instance Bundle and read
     * back from it.
     */
    private boolean nightMode;

    @Override
    public int getRootViewId() {
        return R.layout.activity_about;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        PackageInfo pInfo;
        try {
                // Looks up the app's own package with flags 0, which is enough for versionName. A
                // missing package is caught and only logged, so the version text stays as laid
                // out.
                pInfo = MyApplication.context.getApplicationContext().getPackageManager()
                        .getPackageInfo(MyApplication.context.getPackageName(),0);
                if (pInfo != null) {
                    vCode.setText("当前版本号 v " + pInfo.versionName);
                }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        title.setText("关于我们");

        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nightMode = true;
                AboutActivity.this.recreate();
            }
        });
    }

    @NonNull
    @Override
    public MvpPresenter createPresenter() {
        return new LoginPresenter(getApp());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set ahead of super.onCreate and ButterKnife.bind, so it is in place before
        // the views are bound. A fresh launch has no Bundle and keeps the default theme.
        if (savedInstanceState != null && savedInstanceState.getBoolean("nightMode")) {
            nightMode = true;
            setTheme(R.style.NightModeTheme);
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("nightMode", nightMode);
    }


    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }
}
