/*
 * Shows a bottom sheet two thirds of the screen tall that lists the houses of a MapHouseBean from
 * the arguments, and hands the tapped item to the listener before closing. The list is filled once
 * from that bean and never reloaded, and pull-to-refresh only stops its own spinner. It reuses a
 * layout that also holds a name and a comment text, both hidden here, and its close view simply
 * dismisses. setArguments and setOnClickListener must be called before showing, since neither is
 * null-checked.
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
import android.widget.TextView;

import com.torrara.kdzf.MyApplication;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.home.SearchMapAdapter;
import com.torrara.kdzf.mvp.bean.MapHouseBean;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class SearchMapDialog extends DialogFragment {

    EasyRecyclerView recyclerView;
    SearchMapAdapter homeHouseAdapter;
    TextView user_name, comment_tv;

    MapHouseBean mapHouseBean;

    private onClickListener onClickListener;


    public void setOnClickListener(SearchMapDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Replaced by the ADJUST_NOTHING call on the dialog window two lines below, so that is the
        // mode that stays in effect.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.videocomment_dialog, container);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setLayout();
        mapHouseBean =(MapHouseBean) getArguments().getSerializable("LiveGoodsBean");
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.goods_rv);
        recyclerView.setRefreshingColor(getActivity().getResources().getColor(R.color.theme_color));
        user_name = (TextView) view.findViewById(R.id.user_name);
        comment_tv = (TextView) view.findViewById(R.id.comment_tv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        homeHouseAdapter = new SearchMapAdapter(getActivity());
        recyclerView.setAdapter(homeHouseAdapter);
        homeHouseAdapter.clear();
        // Clearing before addAll keeps the list equal to the bean's data in the same order, so
        // adapter positions match list indexes.
        homeHouseAdapter.addAll(mapHouseBean.getData());
        recyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Nothing is fetched; the refresh gesture only ends its own indicator.
                recyclerView.setRefreshing(false);
            }
        });

        homeHouseAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the adapter's item itself rather than an index, so the listener needs no
                // copy of the list.
                onClickListener.onDetail(homeHouseAdapter.getItem(position));
                dismiss();

            }
        });
        comment_tv.setVisibility(View.GONE);
        user_name.setVisibility(View.GONE);
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    /**
     * Full width, bottom gravity and no dim; the height divides MyApplication.heigh by 3 before
     * doubling, so integer math turns 1000 into 333 * 2 = 666 rather than 667.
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
     * Single callback that receives the tapped MapHouseBean.DataBean.
     */
    public interface onClickListener {
        void onDetail(MapHouseBean.DataBean dataBean);
    }
}
