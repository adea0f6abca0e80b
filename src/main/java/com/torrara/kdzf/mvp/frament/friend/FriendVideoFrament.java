/*
 * Shows a paged, pull-to-refresh list of one member's video feed entries, loaded through the
 * presenter using one shared query map. lazyLoad builds the first query from page 1. Refresh and
 * the load-more footer reuse that map and overwrite only currentPage (refresh may also set the
 * token). onGetFriend replaces or appends items and decides whether more pages exist. close() ends
 * every loading state after a response or an error, and a successful delete reloads the feed
 * through lazyLoad.
 */
package com.torrara.kdzf.mvp.frament.friend;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lorbenex.shop.common.dialog.CustomAlertDDialog;
import com.lorbenex.shop.common.util.Forward;
import com.lorbenex.shop.common.util.NetworkUtil;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.video.VideoPageActivity;
import com.torrara.kdzf.mvp.adapter.friend.FriendVideoAdapter;
import com.torrara.kdzf.mvp.base.BaseFragment;
import com.torrara.kdzf.mvp.bean.CommentBean;
import com.torrara.kdzf.mvp.bean.FriendBean;
import com.torrara.kdzf.mvp.bean.HomeBean;
import com.torrara.kdzf.mvp.presenter.friend.FriendPresenter;
import com.torrara.kdzf.mvp.view.friend.IFriendView;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class FriendVideoFrament extends BaseFragment<IFriendView, FriendPresenter> implements
        IFriendView {
    /**
     * Set in onCreateView and released in onDestroyView, so it is only valid between those two
     * calls.
     */
    Unbinder unbinder;
    @BindView(R.id.easy_dynamic)
    EasyRecyclerView easy_dynamic;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    /**
     * Keys put here persist across requests: memberid and type, set once in lazyLoad, ride along
     * on every refresh and load-more call.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * The next page to request. It is reset to 1 by refresh and lazyLoad and advanced only after a
     * full page arrives.
     */
    private int page = 1;
    /**
     * The owner of the feed. A value of 0 keeps memberid out of the query, and it is compared with
     * the current user's ID to allow deleting.
     */
    private int MemberId = 0;
    /**
     * Records whether the last response was a full page, so the footer should fetch again.
     */
    private boolean isMore;

    private FriendVideoAdapter friendAdapter;
    private View loadMore;

    /**
     * The ID is also stored in the arguments, because onCreate reads it back from there when the
     * system recreates the fragment without calling this factory.
     */
    public static FriendVideoFrament newInstance(int memberId) {
        Bundle args = new Bundle();
        FriendVideoFrament fragment = new FriendVideoFrament();
        fragment.MemberId = memberId;
        args.putInt("memberId", memberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Falls back to the field's current value if the key is absent.
            MemberId = getArguments().getInt("memberId", MemberId);
        }
    }


    @Override
    public int getRootViewId() {
        return R.layout.fragment_shop_cart;
    }

    @Override
    public void initUI() {

        easy_dynamic.setLayoutManager(new LinearLayoutManager(context));
        easy_dynamic.setRefreshingColor(context.getResources().getColor(R.color.theme_color));
        friendAdapter = new FriendVideoAdapter(context);
        easy_dynamic.setAdapter(friendAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        friendAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // With isMore false, no request is sent and the footer is hidden, so paging stops
                // after a short page.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }

                    // page already points past the last loaded page, because onGetFriend
                    // incremented it.
                    map.put("currentPage", page + "");
                    getPresenter().getFriend(map);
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
        friendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                // Hands over the clicked position, the paging state and the whole loaded list, so
                // the video screen can start from the same data.
                bundle.putInt("potion", position);
                bundle.putInt("page", page);
                bundle.putBoolean("ismore", isMore);
                // The cast throws ClassCastException if the list's runtime class is not
                // Serializable.
                bundle.putSerializable("list", (Serializable) friendAdapter.getAllData());
                Forward.forward(getActivity(), bundle, VideoPageActivity.class);
            }
        });
        easy_dynamic.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Page 1 makes onGetFriend clear the adapter, so the refresh replaces the list
                // instead of appending to it.
                page = 1;
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", "" + SPStorage.getCurrentToken());
                }
                map.put("currentPage", page + "");
                getPresenter().getFriend(map);
            }
        });
        friendAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(final int position) {
                // only the owner of this feed may delete its entries
                if (MemberId == SPStorage.getCurrentID()) {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "确认要删除动态吗？", new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            // This is a separate local map, so the delete's ids and token never
                            // leak into the shared feed query.
                            Map<String, String> map = new HashMap<>();
                            map.put("ids", "" + friendAdapter.getItem(position).getId());
                            map.put("token", SPStorage.getCurrentToken() + "");
                            getPresenter().getDeleteDyn(map);
                            // parentview stays visible until close() hides it, which happens after
                            // the follow-up reload or after an error.
                            parentview.setVisibility(View.VISIBLE);
                        }
                    });
                    customAlertDDialog.show();
                    return true;
                }
                // Returning false leaves the long press unconsumed for feeds the current user does
                // not own.
                return false;
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();

        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");

        }
        // memberid is only added for a positive ID. Once it has been put, it is never removed from
        // the map.
        if (MemberId > 0) {
            map.put("memberid", MemberId + "");
        }
        page = 1;
        map.put("currentPage", page + "");
        // Type "2" is fixed for this feed and stays in the map for every later request.
        map.put("type", "2");
        getPresenter().getFriend(map);
        parentview.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void onError(Throwable e) {
        // After passing the error message to tokenit, close() stops any spinner or footer still
        // shown.
        tokenit(e.getMessage());
        close();
    }

    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter(getApp());
    }

    /**
     * Hides the footer, stops the refresh spinner and hides parentview. If the list is empty, it
     * shows the empty view when the network is available and the error view otherwise.
     */
    private void close() {
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }

        easy_dynamic.setRefreshing(false);
        parentview.setVisibility(View.GONE);
        // A failed load-more on a non-empty list keeps the existing items visible instead of
        // showing the empty or error view.
        if (friendAdapter.getCount() == 0) {
            if (NetworkUtil.isNetWorkAvailable(context)) {
                easy_dynamic.showEmpty();
            } else {
                easy_dynamic.showError();
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onGetFriend(FriendBean friendBean) {
        // Page 1 means a fresh load or a refresh, so the old items are dropped first.
        if (page == 1) {
            friendAdapter.clear();
        }
        friendAdapter.addAll(friendBean.getData());
        // a full page of 15 means there may be more to load
        if (friendBean.getData().size() == 15) {
            // Example: 15 items on page 1 set page to 2 and isMore to true. A following reply of 7
            // items leaves page at 2 and sets isMore to false.
            page++;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onFriendDetail(HomeBean.DynamicVideosBean dynamicVideosBean) {

    }

    @Override
    public void onSuccess() {
        toast("删除成功");
        // Reloads from page 1, so the deleted entry disappears and paging restarts.
        lazyLoad();
    }

    @Override
    public void onSuccessLike() {

    }

    @Override
    public void onGetComment(CommentBean commentBeans) {

    }
}
