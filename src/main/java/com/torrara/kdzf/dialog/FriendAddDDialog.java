/*
 * Shows a full-width, centred, cancelable dialog with a three-column grid of six fixed entries,
 * each a title and an icon, and reports the tapped entry to the caller. The constructor only
 * stores the context and listener. The views, the window size and the grid contents are all built
 * in onCreate when the dialog is first created. A tap passes the entry's zero-based grid position
 * to the listener and then closes the dialog.
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.home.HouseAddAdapter;
import com.torrara.kdzf.mvp.bean.HomeDialogBean;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：首页添加弹框
 */
public class FriendAddDDialog extends Dialog {
    /**
     * 变量声明
     */
    View line;
    /**
     * Grid view looked up in onCreate; it stays null until the dialog has been created.
     */
    MyRecycleView my_recy;
    private Context context;
    private String title;
    private boolean single;
    /**
     * Receives the tapped position. It is called with no null check, so a listener must be passed
     * to the constructor.
     */
    private OnDialogButtonClickListener listener;
    private static int default_width = 600;//默认宽度
    private static int default_height = 400;//默认高度
    private boolean isCenter = false;
    private HouseAddAdapter houseAddAdapter;
    private LinearLayout linearLayout;

    /**
     * 添加构造函数
     *
     * @param context
     * @param listener
     */
    public FriendAddDDialog(Context context, OnDialogButtonClickListener listener) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.listener = listener;

    }

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before the findViewById calls below, or they return null.
        setContentView(R.layout.friend_dailog);
        my_recy = (MyRecycleView) findViewById(R.id.my_customer);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        Window window = getWindow();
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        // A zero size with UNSPECIFIED mode puts no limit on the layout, so measure() lets it work
        // out the size its content wants.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        WindowManager.LayoutParams params = window.getAttributes();
        // The window takes the full width of the default display and is centred; its height is
        // left as the window attributes already had it.
        params.width = wm.getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(true);
        // Three columns, so the six entries fill two rows of three.
        my_recy.setLayoutManager(new GridLayoutManager(context, 3));
        houseAddAdapter = new HouseAddAdapter(context);
        my_recy.setAdapter(houseAddAdapter);
        // Entries are added in a fixed order, and that order is what the listener's position
        // refers to: 0 to 2 are the first three titles below and 3 to 5 the last three.
        List<HomeDialogBean> stringList = new ArrayList<>();

        HomeDialogBean homeDialogBean = new HomeDialogBean();
        homeDialogBean.setTitle("新住宅");
        homeDialogBean.setIcon(R.mipmap.sellhouse_icon_xinzhuzhai);
        stringList.add(homeDialogBean);
        HomeDialogBean homeDialogBean1 = new HomeDialogBean();
        homeDialogBean1.setTitle("新写字楼");
        homeDialogBean1.setIcon(R.mipmap.sellhouse_icon_xinxiezilou);
        stringList.add(homeDialogBean1);
        HomeDialogBean homeDialogBean2 = new HomeDialogBean();
        homeDialogBean2.setTitle("新商铺");
        homeDialogBean2.setIcon(R.mipmap.sellhouse_icon_xinshangpu);
        stringList.add(homeDialogBean2);

        HomeDialogBean homeDialogBean3 = new HomeDialogBean();
        homeDialogBean3.setTitle("二手住宅");
        homeDialogBean3.setIcon(R.mipmap.sellhouse_icon_ershouzhuzhai);
        stringList.add(homeDialogBean3);
        HomeDialogBean homeDialogBean4 = new HomeDialogBean();
        homeDialogBean4.setTitle("二手写字楼");
        homeDialogBean4.setIcon(R.mipmap.sellhouse_icon_ershouxiezzilou);
        stringList.add(homeDialogBean4);
        HomeDialogBean homeDialogBean5 = new HomeDialogBean();
        homeDialogBean5.setTitle("二手商铺");
        homeDialogBean5.setIcon(R.mipmap.sellhouse_icon_ershoushangpu);
        stringList.add(homeDialogBean5);
        // Clearing first keeps the adapter at exactly these six entries.
        houseAddAdapter.clear();
        houseAddAdapter.addAll(stringList);
        houseAddAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener runs before dismiss(), while the dialog is still showing. For
                // example, the first cell of the second row reports position 3.
                listener.onDialogButtonClick(position);
                dismiss();
            }
        });

    }

    /**
     * 按钮点击监听
     */
    public interface OnDialogButtonClickListener {
        /**
         * position is the zero-based index into the entry list the dialog built.
         */
        void onDialogButtonClick(int position);
    }
}
