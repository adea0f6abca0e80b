/*
 * Shows the comments for the product whose id arrives in the "id" extra, in a paged,
 * pull-to-refresh list, together with the average score as text and as a rating. List loads go
 * through CommentPresenter using the shared map of request parameters, and results come back
 * through onGetComment, onSuccess or onError. The adapter calls back into comment, like and dyimg
 * to reply, like or open images. parentview serves as a busy overlay: it is shown when a request
 * starts and hidden in each of those callbacks. Posting and liking run only when
 * SPStorage.getIsFirstUse() is true.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.house.NewHouseCommnetAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.presenter.good.CommentPresenter;
import com.torrara.kdzf.mvp.view.good.ICommentView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentActivity extends BaseActivity<ICommentView, CommentPresenter> implements ICommentView, NewHouseCommnetAdapter.CheckInterface {

    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.house_sorce)
    TextView houseSorce;
    @BindView(R.id.ratingbar)
    RatingBar ratingbar;
    @BindView(R.id.comment_edit)
    EditText commentEdit;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    @BindView(R.id.line)
    LinearLayout line;
    @BindView(R.id.tv_right)
    TextView tvRight;
    /**
     * Read from the "id" extra in initUI, defaulting to 0, and sent as "productid".
     */
    private int productId = 0;
    /**
     * Next page to request. It is reset to 1 on resume, on refresh and after a posted comment, and
     * advanced only after a full page arrives.
     */
    private int page = 1;

    /**
     * Shared by every list load, so its keys persist: the "productid" set in onResume is still
     * present for later refreshes and load-more requests.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * True only while the last response held exactly 15 items.
     */
    private boolean isMore;
    private View loadMore;
    NewHouseCommnetAdapter newHouseCommnetAdapter;
    /**
     * Sent as "parentid" with a new comment; it stays 0 until comment() sets it, then keeps the
     * last id given.
     */
    private int commentId = 0;
    /**
     * Records which request onSuccess is answering: 1 after comment() and 2 after like(). Only 1
     * makes onSuccess reload the list.
     */
    private int type = 0;

    @Override
    public int getRootViewId() {
        return R.layout.comment_activity;
    }

    @Override
    public void initUI() {
        productId = getIntent().getIntExtra("id", 0);
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));

        newHouseCommnetAdapter = new NewHouseCommnetAdapter(context, 0);
        newHouseCommnetAdapter.setCheckInterface(this);
        goodsRv.setAdapter(newHouseCommnetAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        // onMoreShow runs when the footer comes into view. If more pages are expected, it requests
        // the page held in page; otherwise it hides the footer.
        newHouseCommnetAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (null != loadMore)
                        loadMore.setVisibility(View.VISIBLE);
                    map.put("currentPage", "" + page);
                    getPresenter().getComment(map, false);
                } else {
                    if (null != loadMore)
                        loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });

        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onGetComment clear the old items before adding the new
                // ones.
                page = 1;
                map.put("currentPage", "" + page);
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", "" + SPStorage.getCurrentToken());
                }
                getPresenter().getComment(map, false);
            }
        });
    }

    @Override
    public void initData() {
        title.setText("楼盘评论");
        tvRight.setText("");
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dynamicstate_button_issue, 0);

    }

    /**
     * Reloads the first page each time the activity returns to the foreground, for example after
     * HouseCommentActivity closes. It also sets "productid", which the other loads rely on.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 1;
        map.put("currentPage", "" + page);
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        map.put("productid", "" + productId);
        getPresenter().getComment(map, false);
        parentview.setVisibility(View.VISIBLE);
    }

    @NonNull
    @Override
    public CommentPresenter createPresenter() {
        return new CommentPresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    /**
     * Stops the refresh spinner, hides the overlay and hands the error message to tokenit.
     */
    @Override
    public void onError(Throwable e) {
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());
    }

    /**
     * Example: a page-1 response clears the adapter and adds 15 items, so isMore becomes true and
     * page becomes 2. The next footer show then requests page 2; if that returns 7 items, isMore
     * turns false and later footer shows only hide it.
     */
    @Override
    public void onGetComment(CommentBean bean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        houseSorce.setText(bean.getAverageScore() + "分");
        ratingbar.setRating(bean.getAverageScore());
        if (page == 1) {
            newHouseCommnetAdapter.clear();
        }
        newHouseCommnetAdapter.addAll(bean.getData());
        // a full page of 15 means further pages may follow
        if (bean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    /**
     * Shared by the add-comment and add-like requests. After a like (type 2) it only hides the
     * overlay; after a comment it reloads page 1 with the shared map.
     */
    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        if (type == 1) {
            toast("添加评论成功");
            page = 1;
            map.put("currentPage", "" + page);
            getPresenter().getComment(map, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.black)
    public void onViewClicked() {
        finish();
    }

    @OnClick({R.id.tv_right, R.id.comment_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_right:
                Bundle bundle = new Bundle();
                bundle.putInt("id", productId);
                Forward.forward(this, bundle, HouseCommentActivity.class);
                break;
            case R.id.comment_btn:
                // When SPStorage.getIsFirstUse() is false, the user is sent to LoginActivity
                // instead.
                if (SPStorage.getIsFirstUse()) {
                    if (StringUtils.isNotEmpty(commentEdit.getText())) {
                        // A local map, so the shared list-query map is left untouched. The input
                        // is cleared and hidden as soon as the request is sent, without waiting
                        // for the response.
                        Map<String, String> map = new HashMap<>();
                        map.put("token", "" + SPStorage.getCurrentToken());
                        map.put("parentid", "" + commentId);
                        map.put("comments", "" + commentEdit.getText().toString());
                        getPresenter().getAddComment(map);
                        parentview.setVisibility(View.VISIBLE);
                        commentEdit.setText("");
                        hideInputMethod(commentEdit);
                        line.setVisibility(View.GONE);
                    } else {
                        toast("请输入评论内容");
                    }
                } else {
                    Forward.forward(this, LoginActivity.class);
                }
                break;
        }
    }

    /**
     * Makes the view focusable and requests focus before asking for the keyboard, so the keyboard
     * attaches to this field.
     */
    private void showSoftInput(final View v) {
        v.setFocusable(true);
        v.setFocusableInTouchMode(true);
        v.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(v, 0);
    }

    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }

    /**
     * Called by the adapter when a comment is chosen for reply. It stores that comment's id as the
     * parent, shows the username as the hint, reveals the input row and opens the keyboard.
     */
    @Override
    public void comment(int id, String username) {
        type = 1;
        commentId = id;
        commentEdit.setHint(username);
        line.setVisibility(View.VISIBLE);
        showSoftInput(commentEdit);
    }

    /**
     * Does nothing when SPStorage.getIsFirstUse() is false; otherwise it sends a like with type
     * "0" for the given comment id.
     */
    @Override
    public void like(int id) {
        if (SPStorage.getIsFirstUse()) {
            type = 2;
            Map<String, String> map = new HashMap<>();
            map.put("token", "" + SPStorage.getCurrentToken());
            map.put("type", "0");
            map.put("commentsid", "" + id);
            getPresenter().getAddLike(map);
            parentview.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Opens ShowPictureActivity on the given image list, starting at position.
     */
    @Override
    public void dyimg(List<String> images, int position) {
        Intent intent = new Intent(this, ShowPictureActivity.class);
        intent.putExtra("imagelist", (Serializable) images);
        intent.putExtra("position", position);
        startActivity(intent);
    }
}
