/*
 * Lets the user type a keyword, queries matching listings as the text changes, and returns a
 * choice to the calling screen through setResult with code 1. Tapping a result returns its name
 * and its id as a string, while the keyboard search action or the confirm button returns only the
 * typed text. The shared map holds the token, added in initData, plus the latest productname.
 * Results arrive in onGetHouseSearch, which replaces the list.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.NetworkUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.mine.SearchHouseAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchBean;
import com.torrara.kdzf.mvp.presenter.home.SearchPresenter;
import com.torrara.kdzf.mvp.view.home.ISearchView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索楼盘的界面
 */

public class HouseSearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {


    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.con_edit)
    EditText conEdit;
    @BindView(R.id.search)
    TextView search;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private SearchHouseAdapter searchAdapter;
    private String name = "";
    /**
     * Shared by every query; productname is overwritten on each text change, and the token stays
     * from initData.
     */
    Map<String, String> map = new HashMap<>();

    @Override
    public int getRootViewId() {
        return R.layout.search_activity;
    }

    @Override
    public void initUI() {
        // Focus is forced and the keyboard shown so typing can start without a tap.
        conEdit.setEnabled(true);
        conEdit.setFocusable(true);
        conEdit.setFocusableInTouchMode(true);
        conEdit.requestFocus();
        showSoftInput(conEdit);
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        searchAdapter = new SearchHouseAdapter(context);
        goodsRv.setAdapter(searchAdapter);
        conEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action with non-empty text submits; returning false for anything
                // else leaves the editor's default handling in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && conEdit.getText().length() != 0) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });
        conEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each non-empty change sends a query with the full current text; emptying the
                // field clears the list without a request.
                if (StringUtils.isNotEmpty(s.toString())) {
                    map.put("productname", s.toString());
                    getPresenter().getHouseListSearch(map);
                } else {
                    searchAdapter.clear();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The caller receives the tapped item's name and its id converted to a string.
                Intent intent = new Intent();
                intent.putExtra("name", searchAdapter.getItem(position).getName());
                intent.putExtra("id", "" + searchAdapter.getItem(position).getId());
                setResult(1, intent);
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The token is added only when SPStorage.getIsFirstUse returns true; otherwise requests go
        // out without it.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        search.setText("确定");
    }

    @OnClick({R.id.black, R.id.search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.search:
                clickSearch();
                break;
        }
    }

    private void clickSearch() {
        // Returns the typed text alone, with no id, and only after the keyword check passes; a
        // blank field shows a toast and keeps the screen open.
        if (checkInputKey(conEdit)) {
            hideInputMethod(conEdit);
            Intent intent = new Intent();
            intent.putExtra("name", conEdit.getText().toString());
            setResult(1, intent);
            finish();
        }
    }

    /**
     * 隐藏输入法
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }


    /**
     * 检验关键字
     *
     * @param etKey 输入框
     * @return 检验通过返回true，检验失败返回false
     */
    private boolean checkInputKey(final EditText etKey) {
        boolean result = true;
        // Text made only of whitespace also fails, so the result code is never set for a blank
        // keyword.
        if (com.king.base.util.StringUtils.isBlank(etKey.getText())) {
            result = false;
            ToastUtils.showToast(context.getApplicationContext(),
                    "请输入关键字");
            return result;
        }
        return result;
    }

    /**
     * 显示输入法
     */
    private void showSoftInput(final View v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED asks the system to open the keyboard even though the field was only focused
        // programmatically.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void onGetSearch(List<SearchBean> list) {

    }

    @NonNull
    @Override
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // The message goes to tokenit first, then close hides the overlay and shows the empty or
        // error view if there are no results.
        tokenit(e.getMessage());
        close();
    }

    private void close() {
        parentview.setVisibility(View.GONE);
        // The empty or error view appears only when no results are listed, chosen by whether the
        // network is available.
        if (searchAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                goodsRv.showEmpty();
            } else {
                goodsRv.showError();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onGetHouseSearch(List<HouseListBean.DataBean> list) {
        // Each response replaces the list, so only the rows from the latest finished query are
        // shown.
        searchAdapter.clear();
        searchAdapter.addAll(list);
    }
}
