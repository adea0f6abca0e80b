/*
 * Shows a paged, pull-to-refresh list of posts for the category passed in the "type" extra,
 * fetched through BrokePresenter and drawn by BrokeAdapter. Every list request reuses the map
 * field, so keys such as categoryid and token, once stored in onResume, ride along on later
 * refresh and load-more calls, which change only currentPage. onGetBrokeList replaces the list for
 * page 1 and appends for later pages, and advances page only after a full batch. Adapter callbacks
 * open the shop, PDF, picture viewer or detail screens, or send a like, while parentview is shown
 * during a request and hidden on any reply or error.
 */
package com.torrara.kdzf.mvp.activity.friend;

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

import com.lorbenex.shop.common.util.Forward;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.PdfActivity;
import com.torrara.kdzf.mvp.activity.mine.MyShopActivity;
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

public class BrokeActivity extends BaseActivity<IBrokeView, BrokePresenter> implements
        IBrokeView {
    /**
     * Next page number to request; it only moves forward in onGetBrokeList after a full batch, and
     * is reset to 1 by refresh and onResume.
     */
    private int page = 1;
    /**
     * Shared list-query parameters; entries are never removed, so every later list request resends
     * them.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * Filled from the "type" extra with default 0; the value 55 picks the title in initData and is
     * the only category whose rows open BrokeDetailActivity.
     */
    private int categoryid=0;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @Override
    public int getRootViewId() {
        return R.layout.fragment_news;
    }

    @Override
    public void initUI() {
        // Must be read here, before initData and onResume use categoryid.
        categoryid=getIntent().getIntExtra("type",0);
        black.setVisibility(View.VISIBLE);
        goodsRv.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        goodsRv.setLayoutManager(new LinearLayoutManager(context));
        brokeAdapter = new BrokeAdapter(context);
        goodsRv.setAdapter(brokeAdapter);
        loadMore = LayoutInflater.from(context).inflate(
                R.layout.load_more, null);
        // onMoreShow fires when the footer scrolls into view; it requests only while the last
        // batch was full, otherwise it hides the footer.
        brokeAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    // page was already advanced by onGetBrokeList, so this asks for the page after
                    // the one last shown.
                    map.put("currentPage", page + "");
                    getPresenter().getBroke(map);

                } else {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
        goodsRv.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Going back to page 1 makes onGetBrokeList clear the adapter before adding.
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
          public void checkPhoto(int position) {
              Bundle bundle=new Bundle();
              bundle.putInt("id",position);
              Forward.forward(BrokeActivity.this,bundle, MyShopActivity.class);
          }

          @Override
          public void checkLike(int position) {
              // A local map shadows the field, so like parameters never leak into the list query.
              Map<String, String> map = new HashMap<>();
              map.put("token", "" + SPStorage.getCurrentToken());
              map.put("type", "0");
              map.put("contentid", position + "");
              getPresenter().getAddLike(map);
              parentview.setVisibility(View.VISIBLE);

          }

          @Override
          public void pdf(String url) {
              Bundle bundle=new Bundle();
              bundle.putString("url",url);
              Forward.forward(BrokeActivity.this,bundle,PdfActivity.class);
          }

          @Override
          public void img(List<String> stringList, int position) {
              Intent intent=new Intent(BrokeActivity.this, ShowPictureActivity.class);
              intent.putExtra("imagelist",(Serializable) stringList);
              intent.putExtra("position",position);
              startActivity(intent);
          }
      });
        brokeAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Only category 55 rows navigate, passing the tapped item's own id as the "id"
                // extra that BrokeDetailActivity reads.
                if (categoryid==55){
                    Bundle bundle=new Bundle();
                    bundle.putInt("id",brokeAdapter.getItem(position).getId());
                    Forward.forward(BrokeActivity.this,bundle,BrokeDetailActivity.class);
                }

            }
        });
    }

    @Override
    public void initData() {
        if (categoryid==55){
            title.setText("同城爆料");
        }else{
            title.setText("业内招聘");
        }
        tvRight.setText("");
        // The right-hand view is icon-only; tapping it opens the post composer or the login
        // screen.
        tvRight.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.dynamicstate_button_issue, 0);

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading page 1 on every resume lets the list reflect a post just added in
        // AddBorkeActivity.
        page = 1;
        map.put("currentPage", page + "");
        if (SPStorage.getIsFirstUse()) {
            map.put("token", "" + SPStorage.getCurrentToken());
        }
        map.put("categoryid", "" + categoryid);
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
    public void onError(Throwable e) {
        // Stop the spinner and overlay so the screen stays usable, then hand the message to
        // tokenit.
        goodsRv.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        tokenit(e.getMessage());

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

    @OnClick({ R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.tv_right:
            // When SPStorage.getIsFirstUse() is true the composer opens for the current category;
            // otherwise the login screen opens.
            if (SPStorage.getIsFirstUse()) {
                Bundle bundle=new Bundle();
                bundle.putInt("type",categoryid);
                Forward.forward(BrokeActivity.this,bundle,AddBorkeActivity.class);
            } else {
                Forward.forward(BrokeActivity.this, LoginActivity.class);
            }
            break;
        }
    }

    @BindView(R.id.black)
    TextView black;
    BrokeAdapter brokeAdapter;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    private View loadMore;
    private boolean isMore;

    @Override
    public void onGetBrokeList(BrokeListBean brokeListBean) {
        parentview.setVisibility(View.GONE);
        goodsRv.setRefreshing(false);
        // Example: a refresh sets page 1, so the list is cleared; 15 items arrive, isMore becomes
        // true and page 2. If page 2 returns 7 items they are appended, isMore becomes false and
        // the footer hides on its next showing.
        if (page == 1) {
            brokeAdapter.clear();
        }

        brokeAdapter.addAll(brokeListBean.getData());
        // A batch of exactly 15 is treated as a full page, meaning more may follow.
        if (brokeListBean.getData().size() == 15) {
            isMore = true;
            page++;
        } else {
            isMore = false;
        }
    }

    @Override
    public void onSuccess() {
        parentview.setVisibility(View.GONE);
    }


    @BindView(R.id.parentview)
    RelativeLayout parentview;
}
