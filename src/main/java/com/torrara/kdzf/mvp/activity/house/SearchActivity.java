/*
 * Runs a keyword search, lists the results, and opens a listing screen chosen by the tapped
 * result's type. initUI focuses the input, shows the keyboard and wires the list. The keyboard
 * search action and the search button both go through clickSearch, which validates the text, sends
 * the request through the presenter and shows parentview. The presenter answers with onGetSearch
 * or onError, and both end in close(), which hides parentview and picks an empty or error state
 * when the list holds nothing.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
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

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.adapter.home.SearchAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.HouseListBean;
import com.torrara.kdzf.mvp.bean.SearchBean;
import com.torrara.kdzf.mvp.presenter.home.SearchPresenter;
import com.torrara.kdzf.mvp.view.home.ISearchView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchActivity extends BaseActivity<ISearchView, SearchPresenter> implements ISearchView {
    @BindView(R.id.black)
    ImageView black;
    @BindView(R.id.con_edit)
    EditText conEdit;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private SearchAdapter searchAdapter;
    /**
     * Set in clickSearch just before the request goes out, and read by the item-click handler as
     * the "title" passed to the opened screen.
     */
    private String name = "";

    @Override
    public int getRootViewId() {
        return R.layout.search_activity;
    }

    @Override
    public void initUI() {


        // The field is made editable and focusable in touch mode before requestFocus, since a
        // focus request on a view that cannot take focus has no effect and the keyboard shown next
        // needs a focused target.
        conEdit.setEnabled(true);
        conEdit.setFocusable(true);
        conEdit.setFocusableInTouchMode(true);
        //请求获得焦点
        conEdit.requestFocus();

        showSoftInput(conEdit);

        goodsRv.setLayoutManager(new LinearLayoutManager(context));

        searchAdapter = new SearchAdapter(context);
        goodsRv.setAdapter(searchAdapter);
        conEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //可以做一些类似验证是否为空等操作。
                boolean handled = false;
                // Only the keyboard's search action with non-empty text starts a search; any other
                // action, or empty text, returns false so the event gets its default handling. The
                // check here is only on length, so whitespace-only text passes and is then
                // rejected in checkInputKey.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && conEdit.getText().length() != 0) {
                    //执行搜索
                    clickSearch();
                    handled = true;
                }
                return handled;
            }
        });
        searchAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Each result's typeid picks both the target screen and the "type" extra. For
                // example, typeid 5 opens NewBuildHouseActivity with type 1, while typeid 2 opens
                // the same screen with type 2. Typeids 7 and 8 share HouseRentClassActivity, and a
                // typeid outside 1 to 10 opens nothing.
                Bundle bundle = new Bundle();
                bundle.putString("title",name);
                if (searchAdapter.getItem(position).getTypeid() == 1) {
                    bundle.putInt("type", 0);
                    Forward.forward(SearchActivity.this,bundle,HouseClassActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 2) {
                    bundle.putInt("type", 2);
                    Forward.forward(SearchActivity.this,bundle,NewBuildHouseActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 3) {
                    bundle.putInt("type", 2);
                    Forward.forward(SearchActivity.this,bundle,NewShopHouseActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 4) {
                    bundle.putInt("type", 0);
                    Forward.forward(SearchActivity.this,bundle,HouseSendClassActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 5) {
                    bundle.putInt("type", 1);
                    Forward.forward(SearchActivity.this,bundle,NewBuildHouseActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 6) {
                    bundle.putInt("type", 1);
                    Forward.forward(SearchActivity.this,bundle,NewShopHouseActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 7 || searchAdapter.getItem(position).getTypeid() == 8) {
                    bundle.putInt("type", 0);
                    Forward.forward(SearchActivity.this,bundle,HouseRentClassActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 9) {
                    bundle.putInt("type", 0);
                    Forward.forward(SearchActivity.this,bundle,NewBuildHouseActivity.class);
                } else if (searchAdapter.getItem(position).getTypeid() == 10) {
                    bundle.putInt("type", 0);
                    Forward.forward(SearchActivity.this,bundle,NewShopHouseActivity.class);
                }

            }
        });

    }

    @Override
    public void initData() {

    }

    private void clickSearch() {
        // Text that StringUtils.isBlank rejects only shows a toast; no request is sent and
        // parentview is left as it was.
        if (checkInputKey(conEdit)) {
            hideInputMethod(conEdit);
            // The stored name and the "name" request parameter both come from the same text, read
            // after the keyboard is hidden.
            name = conEdit.getText().toString();
            Map<String, String> map = new HashMap<>();
            map.put("name", conEdit.getText().toString());

            // The token parameter is added only when SPStorage.getIsFirstUse() returns true;
            // concatenating with "" turns the token into a String for the map.
            if (SPStorage.getIsFirstUse()) {
                map.put("token", SPStorage.getCurrentToken() + "");
            }

            getPresenter().getSearch(map);

            // parentview is shown only once a request has been sent; close() hides it again when
            // either presenter callback arrives.
            parentview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hides the keyboard attached to the given field's window, then clears that field's focus.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    private boolean checkInputKey(EditText etKey) {
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(context.getApplicationContext(), "请输入关键字");
            return false;
        } else {
            return true;
        }
    }

    private void showSoftInput(View v) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly, which hideInputMethod
        // does once a search starts.
        imm.showSoftInput(v, InputMethodManager.SHOW_FORCED);
    }

    @Override
    @NonNull
    public SearchPresenter createPresenter() {
        return new SearchPresenter(getApp());
    }

    @Override
    public void showProgress() {


    }

    @Override
    public void onError(Throwable e) {

        // The error message is handed to tokenit, then close() restores the view state the same
        // way a successful reply does.
        tokenit(e.getMessage());
        close();
    }

    private void close() {
        parentview.setVisibility(View.GONE);

        // The empty or error state is used only when no results are held, so a failed search
        // leaves earlier results visible. Example: a reply of zero items with the network up shows
        // the empty view; the same reply with no network shows the error view.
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
        ButterKnife.bind(this);//进行绑定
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

    @Override
    public void onGetSearch(List<SearchBean> list) {

        // The old results are cleared before the new list is added, so each reply replaces rather
        // than appends. close() runs after the adapter is filled, so its empty check sees the new
        // count.
        searchAdapter.clear();
        searchAdapter.addAll(list);

        close();
    }

    @Override
    public void onGetHouseSearch(List<HouseListBean.DataBean> list) {

    }
}
