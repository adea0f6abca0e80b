/*
 * Shows a paged, pull-to-refresh list of friend posts loaded through FriendPresenter, optionally
 * limited to one member. lazyLoad, refresh and load-more all fill the shared parameter map before
 * calling getFriend. Each response returns through onGetFriend, which appends the items, decides
 * whether another page exists and calls close. Adapter callbacks handle likes and image viewing;
 * item clicks open details, and long clicks on the viewer's own posts offer deletion, after which
 * onSuccess reloads from page 1. parentview is shown while a request is pending and hidden by
 * close, onError or onSuccessLike.
 */
package com.torrara.kdzf.mvp.frament.friend;

import android.content.Intent;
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
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.R;
import com.torrara.kdzf.SPStorage;
import com.torrara.kdzf.mvp.activity.LoginActivity;
import com.torrara.kdzf.mvp.activity.friend.FriendDetailActivity;
import com.torrara.kdzf.mvp.activity.video.ShowPictureActivity;
import com.torrara.kdzf.mvp.adapter.friend.FriendAdapter;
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
import java.util.List;
import java.util.Map;

public class FriendSpeakFrament extends BaseFragment<IFriendView, FriendPresenter> implements IFriendView, FriendAdapter.CheckInterface {


    Unbinder unbinder;
    @BindView(R.id.easy_dynamic)
    EasyRecyclerView easy_dynamic;
    @BindView(R.id.parentview)
    RelativeLayout parentview;
    private FriendAdapter friendAdapter;
    private View loadMore;
    /**
     * Set only in onGetFriend; it tells the load-more footer whether to fetch another page.
     */
    private boolean isMore;
    /**
     * The next page to request; it is 1 after any reset and advances only when a full page
     * arrives.
     */
    private int page = 1;
    /**
     * Shared by every list request, and keys are never removed. "type" and "memberid" from
     * lazyLoad therefore also apply to refresh and load-more, and a token stays once added.
     */
    Map<String, String> map = new HashMap<>();
    /**
     * 0 means no member filter; otherwise only that member's posts are requested.
     */
    private int MemberId = 0;

    public static FriendSpeakFrament newInstance(int MemberId) {
        Bundle args = new Bundle();
        FriendSpeakFrament fragment = new FriendSpeakFrament();
        fragment.MemberId = MemberId;
        // Also stored in the arguments so that onCreate can restore it if the fragment is
        // recreated without newInstance.
        args.putInt("memberId", MemberId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The current field value is the fallback when the key is absent.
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

        friendAdapter = new FriendAdapter(context);
        friendAdapter.setCheckInterface(this);
        easy_dynamic.setAdapter(friendAdapter);
        loadMore = LayoutInflater.from(context).inflate(R.layout.load_more, null);
        friendAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // page was already advanced in onGetFriend, so this request fetches the following
                // page.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }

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
        easy_dynamic.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes onGetFriend clear the old items before adding the fresh
                // ones.
                page = 1;
                if (SPStorage.getIsFirstUse()) {
                    map.put("token", SPStorage.getCurrentToken() + "");
                }
                map.put("currentPage", page + "");
                getPresenter().getFriend(map);
            }
        });
        friendAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putInt("id", friendAdapter.getItem(position).getId());
                Forward.forward(getActivity(), bundle, FriendDetailActivity.class);
            }
        });
        friendAdapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // Deletion is offered only when this list's member id equals the current user's
                // id. The method returns the same test, so it reports whether it handled the long
                // click.
                if (MemberId==SPStorage.getCurrentID()) {
                    CustomAlertDDialog customAlertDDialog = new CustomAlertDDialog(context, "确认要删除动态吗？", new CustomAlertDDialog.OnDialogButtonClickListener() {
                        @Override
                        public void onDialogButtonClick(Boolean text) {
                            // A local map keeps the delete parameters out of the shared list-query
                            // map.
                            Map<String, String> map = new HashMap<>();
                            map.put("ids", friendAdapter.getItem(position).getId() + "");
                            map.put("token", SPStorage.getCurrentToken() + "");
                            getPresenter().getDeleteDyn(map);
                            // The overlay stays up until onSuccess reloads the list or onError
                            // hides it.
                            parentview.setVisibility(View.VISIBLE);
                        }
                    });
                    customAlertDDialog.show();
                }
                return MemberId==SPStorage.getCurrentID();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // Restarts from page 1 and refreshes the parameters; memberid is added only for a positive
        // id.
        page = 1;
        map.put("currentPage", page + "");
        if (SPStorage.getIsFirstUse()) {
            map.put("token", SPStorage.getCurrentToken() + "");
        }
        map.put("type", "1");
        if (MemberId>0)
        map.put("memberid", MemberId+"");
        getPresenter().getFriend(map);
        // Shows the loading overlay; close() or onError hides it when the request ends.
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
        tokenit(e.getMessage());
        parentview.setVisibility(View.GONE);
        close();
    }

    @Override
    public FriendPresenter createPresenter() {
        return new FriendPresenter(getApp());
    }

    /**
     * Ends any load state by hiding the footer, the overlay and the refresh spinner. If the
     * adapter holds no items, it shows the empty view when a network is available and the error
     * view otherwise.
     */
    private void close() {
        if (loadMore != null) {
            loadMore.setVisibility(View.GONE);
        }
        parentview.setVisibility(View.GONE);
        easy_dynamic.setRefreshing(false);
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
    public void onGetFriend(FriendBean s) {
        // Only a first-page response replaces the list; later pages append to it.
        if (page == 1) {
            friendAdapter.clear();
        }
        friendAdapter.addAll(s.getData());
        // Exactly 15 items counts as a full page. For example, 15 items on page 1 set page to 2
        // with isMore true, while 7 items set isMore false, so the footer hides on its next show.
        if (s.getData().size() == 15) {
            page = page + 1;
            isMore = true;
        } else {
            isMore = false;
        }
        close();
    }

    @Override
    public void onGetComment(CommentBean commentBean) {

    }

    @Override
    public void onFriendDetail(HomeBean.DynamicVideosBean dynamicVideosBean) {

    }

    /**
     * Runs after a delete and reloads from page 1 so the removed post disappears.
     */
    @Override
    public void onSuccess() {
        ShowToast.showToast(context, "删除成功");
        lazyLoad();
    }

    @Override
    public void onSuccessLike() {
        // The list is not reloaded after a like, so any like count shown stays as it was.
        parentview.setVisibility(View.GONE);
    }

    @Override
    public void checkPhoto(int id) {

    }

    @Override
    public void checkLike(int id) {
        // Signed-in users send a like with "type" 0 and the post id as "weiboid"; everyone else is
        // sent to LoginActivity.
        if (SPStorage.getIsFirstUse()) {
            Map<String, String> map = new HashMap<>();
            map.put("token", SPStorage.getCurrentToken() + "");
            map.put("type", 0 + "");
            map.put("weiboid", id + "");
            getPresenter().getAddLike(map);
            parentview.setVisibility(View.VISIBLE);
        } else {
            Forward.forward(getActivity(), LoginActivity.class);
        }

    }

    @Override
    public void checkImg(int postion, List<String> stringList) {
        // Passes the image list and the tapped index to ShowPictureActivity through the fragment's
        // context.
        Intent intent = new Intent(getContext(), ShowPictureActivity.class);
        intent.putExtra("imagelist", (Serializable) stringList);
        intent.putExtra("position", postion);
        getContext().startActivity(intent);

    }
}
