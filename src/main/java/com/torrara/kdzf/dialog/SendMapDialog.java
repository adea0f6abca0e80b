/*
 * Shows a bottom sheet two thirds of the screen tall that posts a search and lists the results
 * fifteen to a page. The search is described by a SearchProductVo from the arguments, with its
 * name replaced by the "name" argument. The fields page and isMore carry paging state between the
 * request method and the refresh and load-more callbacks: a request sends the current page, and a
 * full response advances page and allows another load. parentview stays visible until the first
 * response. Tapping a result reports its id and type and closes the sheet, and the close view just
 * dismisses.
 */
package com.torrara.kdzf.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.base.LoadCallBack;
import com.lorbenex.shop.common.base.OkHttpManager;
import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.ShowToast;
import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.home.HomeHouseAdapter;
import com.torrara.kdzf.mvp.bean.MapSendHouseBean;
import com.torrara.kdzf.mvp.bean.SearchProductVo;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class SendMapDialog extends DialogFragment {

    /**
     * Next page to ask for; starts at 1, goes up by one after each full page and returns to 1 on
     * refresh.
     */
    private int page = 1;
    /**
     * True only after the last successful response held a full page of 15 items.
     */
    private boolean isMore;
    private View loadMore;
    EasyRecyclerView recyclerView;
    HomeHouseAdapter homeHouseAdapter;
    RelativeLayout parentview;
    TextView user_name, comment_tv;

    Map<String, String> map = new HashMap<>();

    SearchProductVo searchProductVo;
    private String name;

    private onClickListener onClickListener;


    public void setOnClickListener(SendMapDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.videocomment_dialog, container);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setLayout();

        // A copy: the Bundle holds the map screen's own query object.
        searchProductVo = GsonUtil.GsonToBean(GsonUtil.GsonString(getArguments().getSerializable("LiveGoodsBean")), SearchProductVo.class);
        name = getArguments().getString("name");
        // Overwrites any name the passed object held; both arguments must be present under these
        // keys.
        searchProductVo.setName(name);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.goods_rv);
        recyclerView.setRefreshingColor(getActivity().getResources().getColor(R.color.theme_color));
        user_name = (TextView) view.findViewById(R.id.user_name);
        parentview =(RelativeLayout) view.findViewById(R.id.parentview);
        comment_tv = (TextView) view.findViewById(R.id.comment_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeHouseAdapter = new HomeHouseAdapter(getActivity());
        recyclerView.setAdapter(homeHouseAdapter);
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 makes the next successful response clear the list instead of
                // appending to it.
                page = 1;
                searchProductVo.setCurrentPage(page + "");
                GetComment(GsonUtil.GsonString(searchProductVo));
            }
        });

        loadMore = LayoutInflater.from(getActivity()).inflate(R.layout.load_more, null);
        homeHouseAdapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // page was already advanced by the last full response, so this asks for the
                // following page; when isMore is false the footer is hidden and nothing is sent.
                if (isMore) {
                    if (loadMore != null) {
                        loadMore.setVisibility(View.VISIBLE);
                    }
                    searchProductVo.setCurrentPage(page + "");
                    GetComment(GsonUtil.GsonString(searchProductVo));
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

        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onClickListener.onDetail(homeHouseAdapter.getItem(position).getId(), homeHouseAdapter.getItem(position).getTypeid());
                dismiss();

            }
        });
        comment_tv.setVisibility(View.GONE);
        user_name.setVisibility(View.GONE);
        // No currentPage is set before this first request, so it sends whatever page the passed
        // object already holds; page is still 1 here, so its results replace the list.
        GetComment(GsonUtil.GsonString(searchProductVo));
        // Stays visible until GetComment's first callback hides it.
        parentview.setVisibility(View.VISIBLE);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * The height divides MyApplication.heigh by 3 before doubling, e.g. 1600 gives 533 * 2 = 1066.
     */
    private void setLayout() {
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(0));
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.AnimBottom);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为充满全屏
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //设置窗口高度为屏幕高度的三分之二
        lp.height = MyApplication.heigh / 3 * 2;
        //设置窗口背景遮盖
        lp.dimAmount = 0f;
        //将属性设置给窗口
        window.setAttributes(lp);
    }

    /**
     * Sends the JSON as the body of a POST, and every outcome hides parentview and the load-more
     * footer. Worked example: page 1 returns 15 items, so isMore becomes true and page becomes 2.
     * The footer then requests page 2, which returns 6 items, so isMore becomes false and page
     * stays 2.
     */
    private void GetComment(String gsonString) {
        OkHttpManager.getInstance().postRequest("http://house-api.example/api/product/kdFindAll", new LoadCallBack<String>() {

            @Override
            protected void onSuccess(Call call, Response response, String body) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                loadMore.setVisibility(View.GONE);
                MapSendHouseBean httpResult = GsonUtil.GsonToBean(body, MapSendHouseBean.class);
                if (httpResult != null && httpResult.isSuccess()) {
                    // Tests page as it stands when the response arrives, which is 1 only for a
                    // first or refreshed load.
                    if (page == 1) {
                        homeHouseAdapter.clear();
                    }
                    homeHouseAdapter.addAll(httpResult.getData().getData());
                    // a full page of 15 means more pages may follow
                    if (httpResult.getData().getData().size() == 15) {
                        isMore = true;
                        page++;
                    } else {
                        isMore = false;
                    }
                } else if (httpResult != null) {
                    ShowToast.showToast(getActivity(), httpResult.getMessage());
                }
            }

            // page and isMore are left unchanged, so a later footer show asks for the same page
            // again.
            @Override
            protected void onEror(Call call, int statusCode, Exception e) {
                super.onNetwork();
                parentview.setVisibility(View.GONE);
                loadMore.setVisibility(View.GONE);
                recyclerView.setRefreshing(false);
                if (e != null) {
                    ShowToast.showToast(getActivity(), e.getMessage());
                }
            }

            @Override
            protected void onNetwork() {
                super.onNetwork();
            }
        }, gsonString);
    }


    public interface onClickListener {
        void onDetail(int id, String type);
    }
}
