/*
 * Shows the current member's posts in one category as a paged, pull-to-refresh list. Items can be
 * liked, deleted, opened in detail, or opened as PDFs and images, and a button adds a new post.
 * The category comes from the intent's type extra: 55 sets one title and enables the detail
 * screen, and any other value sets the other title. All list requests share the map field, which
 * onResume fills with page 1, the category, the member id and, when SPStorage.getIsFirstUse is
 * true, the token. onGetBrokeList replaces the list on page 1, appends on later pages, and moves
 * to the next page after a full page of 15. parentview is shown while a request runs and hidden on
 * the reply or on error.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.friend.AddBorkeActivity;
import com.torrara.kdzf.mvp.activity.friend.BrokeDetailActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.friend.BrokeAdapter;
import com.torrara.kdzf.mvp.base.BaseActivity;
import com.torrara.kdzf.mvp.bean.BrokeListBean;
import com.torrara.kdzf.mvp.presenter.friend.BrokePresenter;
import com.torrara.kdzf.mvp.view.friend.IBrokeView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyBrokeActivity extends BaseActivity<IBrokeView, BrokePresenter> implements IBrokeView {
    @BindView(R.id.black)
    TextView black;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;

    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    BrokeAdapter brokeAdapter;
    /**
     * Footer view, shown while the next page is fetched and hidden once isMore is false.
     */
    private View loadMore;
    /**
     * Set in onGetBrokeList, and true only when the last page came back full; while true, showing
     * the footer triggers another request.
     */
    private boolean isMore;
    /**
     * Number of the next page to request. onResume and refresh reset it to 1, and each full page
     * received adds one.
     */
    private int page = 1;
    /**
     * Query parameters shared by every list request, so keys set in onResume persist into refresh
     * and load-more calls.
     */
    Map<String,String> map = new HashMap<>();
    /**
     * Category from the intent's type extra, or 0 when the extra is absent. 55 switches the title
     * and enables opening item detail.
     */
    private int categoryid = 0;

    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        categoryid = getIntent().getIntExtra("type",0);
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        brokeAdapter = new BrokeAdapter(context);
        goodsRv.setAdapter(brokeAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more,
                null);
        brokeAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: after a first page of 15 items, page is 2 and isMore is true, so this
                // requests currentPage 2. If that reply holds 7 items, isMore turns false and the
                // footer is hidden the next time it shows.
                if (isMore) {
                    if (loadMore != null) loadMore.setVisibility(View.VISIBLE);
                    map.put("currentPage", page + "");
                    getPresenter().getBroke(map);
                } else {
                    if (loadMore != null)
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
                // Refresh restarts at page 1, so onGetBrokeList clears the adapter before adding.
                // The category and member id are still in the map from onResume.
                page = 1;
                map.put("currentPage", page + "");
                if (SPStorage.getIsFirstUse()){
                    map.put("token",""+SPStorage.getCurrentToken());
                }
                getPresenter().getBroke(map);
            }
        });
        brokeAdapter.setCheckInterface(new BrokeAdapter.CheckInterface() {
            @Override
            public void checkPhoto(int id) {
                Bundle bundle = new Bundle();
                bundle.putInt("id",id);
                Forward.forward(MyBrokeActivity.this,bundle,MyShopActivity.class);
            }

            @Override
            public void checkLike(int id) {
                // A separate map, so the like parameters do not leak into the shared list query.
                Map<String, String> map = new HashMap<>();
                map.put("token", "" + SPStorage.getCurrentToken());
                map.put("type", "0");
                map.put("contentid", "" + id);

                getPresenter().getAddLike(map);
                // Shows the overlay; it stays until a reply or an error hides it.
                parentview.setVisibility(View.VISIBLE);



            }

            @Override
            public void pdf(String url) {
                Bundle bundle = new Bundle();
                bundle.putString("url",url);
                Forward.forward(MyBrokeActivity.this,bundle,PdfActivity.class);
            }

            @Override
            public void img(List<String> stringList, int potion) {
                Intent intent = new Intent(MyBrokeActivity.this, ShowPictureActivity.class);
                // The list is cast to Serializable for the extra, so the list passed in must be a
                // serializable implementation, or the cast throws.
                intent.putExtra("imagelist", (Serializable) stringList);
                intent.putExtra("position", potion);

                startActivity(intent);
            }


        });
        brokeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only category 55 opens the detail screen; taps in any other category do nothing.
                if (categoryid == 55){
                Bundle bundle = new Bundle();
                bundle.putInt("id",brokeAdapter.getItem(position).getId());
                Forward.forward(MyBrokeActivity.this,bundle,BrokeDetailActivity.class);}
            }
        });
        brokeAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                // Deletion asks for confirmation first, and the callback sends the tapped item's
                // id under the ids key.
                CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "确认要删除这篇文章吗？", new CustomAlertDDialog.OnDialogButtonClickListener() {
                    @Override
                    public void onDialogButtonClick(Boolean text) {
                        Map<String,String> map = new HashMap<>();
                        map.put("token",""+SPStorage.getCurrentToken());
                        map.put("ids",""+brokeAdapter.getItem(position).getId());
                        getPresenter().getDeleteBroke(map);
                        parentview.setVisibility(View.VISIBLE);

                    }
                });
                customAlertDDialog.show();

                // Returns true to report the long press as handled.
                return true;
            }
        });

    }


    @Override
    public void initData() {
        if (categoryid == 55){
            title.setText("同城爆料");}else {
            title.setText("业内招聘");
        }
        // The text is cleared, so the right slot shows only the publish icon set next.
        tvRight.setText("");
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0,
                0,R.mipmap.dynamicstate_button_issue, 0);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from adding a post, so the
        // list always reloads from page 1.
        page = 1;
        map.put("currentPage",page+"");
        // The token is added only when getIsFirstUse is true. The same check in onViewClicked
        // decides whether adding a post opens the editor or the login screen.
        if (SPStorage.getIsFirstUse()){
            map.put("token",""+SPStorage.getCurrentToken());
        }
        map.put("categoryid",""+categoryid);
        map.put("memberid",""+SPStorage.getCurrentID());
        getPresenter().getBroke(map);
        parentview.setVisibility(View.VISIBLE);
    }


    @NonNull
    @Override
    public BrokePresenter createPresenter() {
        return new BrokePresenter(getApp());
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable error) {
        // Stops the refresh spinner and hides the overlay so a failed request does not leave the
        // screen blocked, then passes the message to tokenit.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(error.getMessage());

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

    @OnClick(R.id.tv_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_right:
                if (SPStorage.getIsFirstUse()){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type",categoryid);
                    Forward.forward(this,bundle,AddBorkeActivity.class);}else {
                    Forward.forward(this,LoginActivity.class);
                }
                break;

        }
    }

    @Override
    public void onGetBrokeList(BrokeListBean s) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Page 1 replaces the list contents, while later pages are appended to it.
        if (page == 1) {
            brokeAdapter.clear();
        }
        brokeAdapter.addAll(s.getData());
        // a full page of 15 items means there may be more to load
        if (s.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
        // Calls onResume directly to reload from page 1, so super.onResume runs again as well.
        onResume();
    }
}
