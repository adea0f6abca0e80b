/*
 * Shows the advisers for one item id in a list, loads them through the presenter, and lets the
 * user open an adviser's details, dial their phone or view a WeChat QR dialog. The caller's intent
 * supplies "id" and "type". initUI reads both before initData sends the request, so that order is
 * needed. onAdviserList or onError hides the loading overlay and, when the list is empty, picks an
 * empty or error view. With type 1, tapping a row returns that adviser to the caller as the
 * activity result.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.dialog.CustomCodeDialog;
import com.torrara.kdzf.mvp.activity.mine.AdviserDetailActivity;
import com.torrara.kdzf.mvp.adapter.house.AdviserAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseDetailBean;
import com.torrara.kdzf.mvp.presenter.good.AddNewspaperPresenter;
import com.torrara.kdzf.mvp.view.good.IAddNewspaperView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdviserActivity extends BaseActivity<IAddNewspaperView, AddNewspaperPresenter> implements IAddNewspaperView {
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    AdviserAdapter adviserAdapter;
    /**
     * Defaults to 0 when the intent has no "id"; the request then sends "0".
     */
    private int productId = 0;
    /**
     * Only the value 1 changes behavior: it turns row taps into a selection that ends the
     * activity.
     */
    private int type = 0;
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        productId = getIntent().getIntExtra("id", 0);
        type = getIntent().getIntExtra("type", 0);


        black.setVisibility(View.VISIBLE);

        // The adapter must be attached before initData's request returns, since onAdviserList
        // fills adviserAdapter directly.
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        adviserAdapter = new AdviserAdapter(context);
        goodsRv.setAdapter(adviserAdapter);
        adviserAdapter.setCheckInterface(new AdviserAdapter.CheckInterface() {
            @Override
            public void photo(HouseDetailBean.MemberBean member) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", member);
                Forward.forward(AdviserActivity.this, bundle, AdviserDetailActivity.class);
            }

            @Override
            public void phone(String phone) {
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
            }

            @Override
            public void wwchat(String wechat) {
                // With a non-empty value, the dialog is built from the WeChat value; otherwise a
                // toast says the user has not bound a WeChat QR code.
                if (StringUtils.isNotEmpty(wechat)) {
                    new CustomCodeDialog(context, new CustomCodeDialog.OnDialogButtonClickListener() {
                        // The dialog's button callback is empty, so a tap there has no effect in
                        // this screen.
                        @Override
                        public void onDialogButtonClick(String condition) {
                        }
                    }, wechat).show();
                } else {
                    toast("该用户暂未绑定微信二维码");
                }
            }
        });
        adviserAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // in selection mode, return the picked adviser to the caller
                if (type == 1) {
                    Intent intent = new Intent();
                    intent.putExtra("bean", adviserAdapter.getItem(position));
                    // Result code 1 is used rather than RESULT_OK, so the caller must test for 1.
                    // For example, with type 1, tapping the row at position 2 returns
                    // adviserAdapter.getItem(2) under "bean".
                    setResult(1, intent);
                    finish();
                }

            }
        });
    }

    @Override
    public void initData() {
        title.setText("置业顾问");
        Map<String, String> map = new HashMap<>();
        // The id goes out as a string, so productId 15 is sent as "15".
        map.put("id", productId + "");
        getPresenter().getAdviser(map);
        // parentview serves as a loading overlay while the request is pending; both the success
        // and the error callbacks hide it.
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public AddNewspaperPresenter createPresenter() {
        return new AddNewspaperPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // The error message goes to tokenit, then the overlay is hidden and the empty state is
        // chosen as on success.
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);
        close();
    }

    /**
     * Acts only on an empty list. With no items and a working network it shows the empty view;
     * with no network it shows the error view. A non-empty list is left as is.
     */
    private void close() {
        if (adviserAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context))
                goodsRv.showEmpty();
            else
                goodsRv.showError();
        }
    }

    @Override
    public void onGetSuccess() {

    }

    @Override
    public void onAdviserList(List<HouseDetailBean.MemberBean> s) {
        parentview.setVisibility(View.GONE);
        // Clearing first makes each result replace the list instead of appending to it, so a
        // repeated response does not duplicate rows.
        adviserAdapter.clear();
        adviserAdapter.addAll(s);
        close();
    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }
}
