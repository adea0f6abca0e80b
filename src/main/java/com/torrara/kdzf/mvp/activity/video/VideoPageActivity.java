/*
 * Shows a vertical feed with one video per screen. It opens at a position passed in the Intent and
 * plays only the item snapped into view. The starting list, position, page and more-flag all come
 * from the Intent. The same list object is handed to ListVideoAdapter, so pages fetched by GetData
 * are appended to it and announced with range inserts. lastHolder tracks the single playing
 * holder: the scroll listener swaps it on each settled snap, setFirstVideo fills it for the
 * opening item, and the lifecycle callbacks resume, pause or destroy it.
 */
package com.torrara.kdzf.mvp.activity.video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorbenex.shop.common.base.LoadCallBack;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.http.HttpResult;
import com.torrara.kdzf.mvp.adapter.video.ListVideoAdapter;
import com.torrara.kdzf.mvp.adapter.video.VideoViewHolder;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class VideoPageActivity extends AppCompatActivity {
    private Context context;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    PagerSnapHelper snapHelper;
    LinearLayoutManager layoutManager;
    private List<HomeBean.DynamicVideosBean> dynamicVideosBeen;
    RecyclerView.ViewHolder lastHolder;
    private List<String> urlList;
    /**
     * Adapter index to open at; setFirstVideo also waits for this position before auto-playing.
     */
    private int potion = 0;
    /**
     * True when the server may have another page; onLoadMore checks it before requesting.
     */
    private Boolean isMore = false;
    /**
     * The currentPage value to send on the next load-more request.
     */
    private int page;

    @BindView(R.id.srl_page)
    SmartRefreshLayout srlPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_page);
        context = this;
        initState();
        // Binding must follow setContentView so the @BindView fields find their views, and must
        // precede initView and addListener, which use recycler and srlPage.
        ButterKnife.bind(this);
        initView();
        addListener();
    }

    private void addListener() {
        srlPage.setEnableAutoLoadMore(false);
        // Load-more is switched off here, so the onLoadMore handler below runs only if it is
        // enabled again.
        srlPage.setEnableLoadMore(false);
        srlPage.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                if (isMore) {
                    // Reuses the shared request map built in initView and only updates the page;
                    // for example, page 3 sends currentPage=3.
                    map.put("currentPage", page + "");
                    GetData(map);
                } else {
                    // The footer must be finished even when nothing is requested, or the load-more
                    // spinner stays on screen. The toast says there is no more data.
                    srlPage.finishLoadMore();
                    ShowToast.showToast(context, "没有更多数据了");
                }
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the Umeng share SDK so share screens started from this activity can
        // deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initState() {
        // FLAG_TRANSLUCENT_STATUS is applied only from API 19 up; older devices keep the normal
        // status bar.
        if (Build.VERSION.SDK_INT >= 19) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /**
     * Posts the map and appends the returned page to the shown list. finishLoadMore runs on both
     * the success and error paths, so the footer always stops.
     */
    private void GetData(Map<String, String> map) {
        OkHttpManager.getInstance().postRequest("http://api.example/api/weibo/kdfindAll", new LoadCallBack() {
            @Override
            protected void onSuccess(Call call, Response response, Object o) {
                HttpResult ht = GsonUtil.GsonToBean(o.toString(), HttpResult.class);
                if (ht.isSuccess()) {
                    FriendBean bean = (FriendBean) ht.getData();
                    // The size taken before addAll is the first new index. With 20 items and 15
                    // returned, the inserted range starts at 20 with a count of 15.
                    int start = dynamicVideosBeen.size();
                    dynamicVideosBeen.addAll(bean.getData());
                    recycler.getAdapter().notifyItemRangeInserted(start, bean.getData().size());
                    // A full page of 15 is taken to mean more may exist, so page advances for the
                    // next request. Any shorter page, including an empty one, clears isMore.
                    if (bean.getData().size() == 15) {
                        isMore = true;
                        page = page + 1;
                    } else {
                        isMore = false;
                    }
                } else {
                    ShowToast.showToast(context, ht.getMessage());
                }
                srlPage.finishLoadMore();
            }

            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                srlPage.finishLoadMore();
                if (e != null) {
                    ShowToast.showToast(context, e.getMessage());
                }

            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, map);
    }


    private void initView() {
        // Intent extras give the start index, whether more pages exist, and the page number passed
        // in by the caller.
        potion = getIntent().getIntExtra("potion", 0);
        isMore = getIntent().getBooleanExtra("ismore", false);
        page = getIntent().getIntExtra("page", 0);
        if (isMore) {
            // When more exist, the next request asks for the page after the one passed in; for
            // example, 2 becomes 3.
            page = page + 1;
        }
        // This must run before the adapter is created, since the adapter receives the list it
        // builds.
        makeData();
        snapHelper = new PagerSnapHelper();
        // The snap helper makes each fling settle on exactly one item, which findSnapView later
        // returns.
        snapHelper.attachToRecyclerView(recycler);
        ListVideoAdapter videoAdapter = new ListVideoAdapter(this, dynamicVideosBeen);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recycler.setLayoutManager(layoutManager);
        recycler.setAdapter(videoAdapter);
        recycler.scrollToPosition(potion);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                //SCROLL_STATE_IDLE = 0;SCROLL_STATE_DRAGGING = 1;SCROLL_STATE_SETTLING = 2
                switch (newState) {
                    // Idle means the snap has settled, and only then is the playing item switched.
                    case 0:
                        View view = snapHelper.findSnapView(layoutManager);
                        RecyclerView.ViewHolder viewHolder = recyclerView.getChildViewHolder(view);
                        if (lastHolder != null) {
                            // If a small drag settles on the same item, the method returns so its
                            // playback continues instead of restarting.
                            if (lastHolder == viewHolder) return;
                            ((VideoViewHolder) lastHolder).destroy();
                        }
                        // lastHolder is updated before the type check, so it always names the
                        // snapped holder.
                        lastHolder = viewHolder;
                        if (viewHolder instanceof VideoViewHolder && viewHolder != null)
                            ((VideoViewHolder) viewHolder).startPlay();
                        break;
                    case 1:
                        break;
                    case 2:
                        break;
                }
            }
        });
        // The token is added only when SPStorage.getIsFirstUse() returns true; type is always 2.
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
        map.put("type", 2 + "");
    }

    /**
     * Starts the opening item, since no scroll event fires for it. It acts only while nothing is
     * playing and only for the holder at potion, so holders bound at other positions are ignored.
     */
    public void setFirstVideo(RecyclerView.ViewHolder viewHolder, int pos) {
        if (lastHolder == null && pos == potion) {
            lastHolder = viewHolder;
            ((VideoViewHolder) viewHolder).startPlay();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the current video on return to the screen; onStop pauses it and onDestroy
        // releases it.
        if (lastHolder != null)
            ((VideoViewHolder) lastHolder).resume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (lastHolder != null)
            ((VideoViewHolder) lastHolder).pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (lastHolder != null)
            ((VideoViewHolder) lastHolder).destroy();
    }


    /**
     * Request parameters shared by initView and onLoadMore. As a field initializer, the map exists
     * before onCreate runs.
     */
    Map<String, String> map = new HashMap<>();

    private void SetData() {

    }

    private void makeData() {
        dynamicVideosBeen = new ArrayList<>();
        // The adapter keeps this same list, so the "list" extra must be present for the feed to
        // show, and GetData's appends reach the adapter.
        dynamicVideosBeen = (List<HomeBean.DynamicVideosBean>) getIntent().getSerializableExtra("list");
        urlList = new ArrayList<>();
    }
}
