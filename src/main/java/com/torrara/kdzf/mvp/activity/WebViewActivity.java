/*
 * Web page screen: the url and title extras set what is loaded and what the title shows. A share
 * button passes url, title, content and an image to ShareDialog.
 */
package com.torrara.kdzf.mvp.activity;

import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.torrara.kdzf.R;
import com.torrara.kdzf.dialog.ShareDialog;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.base.BasePresenter;
import com.torrara.kdzf.mvp.base.BaseView;

import butterknife.BindView;
import butterknife.OnClick;

/**
 * 网页详情：extras url、title，分享用 content、img
 */
public class WebViewActivity extends BaseActivity<BaseView, BasePresenter<BaseView>> implements BaseView {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.webview)
    WebView webview;

    @NonNull
    @Override
    public BasePresenter createPresenter() {
        return new BasePresenter(getApp());
    }

    @Override
    public int getRootViewId() {
        return R.layout.webview_activity;
    }

    @Override
    public void initUI() {
        black.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("分享");
        // If the title extra is missing this passes null, which TextView shows as empty text.
        title.setText(getIntent().getStringExtra("title"));
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick({R.id.black, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.tv_right:
                // All share fields are read again from the launching intent at click time.
                ShareDialog shareDialog = ShareDialog.newInstance(context, this)
                        .setShareUrl(getIntent().getStringExtra("url"))
                        .setTitle(getIntent().getStringExtra("title"))
                        .setContent(getIntent().getStringExtra("content"));
                // The img extra is the share image when it is present; otherwise the launcher icon
                // resource is passed instead.
                if (getIntent().getStringExtra("img") != null) {
                    shareDialog.setImage(getIntent().getStringExtra("img"));
                } else {
                    shareDialog.setImage(R.drawable.ic_launcher);
                }
                shareDialog.showShareDialog();
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        tokenit(e.getMessage());
    }
}
