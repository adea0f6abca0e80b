/*
 * Builds a centered dialog, as wide as the display, that offers four fixed rental categories in a
 * two-column grid. It reports the tapped index to the listener given at construction, then closes.
 * All setup happens in onCreate, so the views and adapter exist only once the dialog is first
 * shown.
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

public class RentHouseAddDDialog extends Dialog {
    private static int default_width = 600;
    private static int default_height = 400;
    private Context context;
    private OnDialogButtonClickListener listener;
    MyRecycleView my_recy;
    private HouseAddAdapter houseAddAdapter;
    private LinearLayout linearLayout;
    private String title;
    private boolean single;
    View line;
    private boolean isCenter = false;

    public RentHouseAddDDialog(Context context,
                               OnDialogButtonClickListener listener) {
        // The listener is stored as given and called without a null check, so callers must pass a
        // non-null one.
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.listener = listener;
    }


    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置布局
        setContentView(R.layout.house_dailog);
        my_recy = (MyRecycleView)findViewById(R.id.my_customer);
        linearLayout =(LinearLayout)findViewById(R.id.linearLayout);
        Window window = getWindow();
        WindowManager wm = (WindowManager) getContext()
                .getSystemService(Context.WINDOW_SERVICE);

        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // Measures the layout at its natural size with unspecified specs, before the window
        // attributes below are changed.
        linearLayout.measure(width, height);

        WindowManager.LayoutParams params = window.getAttributes();
        // Display width in pixels, so the dialog spans the full screen width whatever the style
        // sets.
        params.width = wm.getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(true);

        // Two columns place the four entries in two rows: positions 0 and 1 on top, 2 and 3 below.
        my_recy.setLayoutManager(new GridLayoutManager(context,2));
        houseAddAdapter =new HouseAddAdapter(context);
        my_recy.setAdapter(houseAddAdapter);

        // List order fixes the index the listener receives, from 0 for the first entry built here
        // to 3 for the last; reordering these blocks changes what each index means to callers.
        List<HomeDialogBean> stringList =new ArrayList<>();
        HomeDialogBean homeDialogBean =new HomeDialogBean();
        homeDialogBean.setTitle("整租");
        homeDialogBean.setIcon(R.mipmap.renting_icon_zhengzu);
        stringList.add(homeDialogBean);

        HomeDialogBean homeDialogBean1 =new HomeDialogBean();
        homeDialogBean1.setTitle("合租");
        homeDialogBean1.setIcon(R.mipmap.renting_icon_hezu);
        stringList.add(homeDialogBean1);

        HomeDialogBean homeDialogBean2 =new HomeDialogBean();
        homeDialogBean2.setTitle("写字楼");
        homeDialogBean2.setIcon(R.mipmap.renting_icon_xiezilou);
        stringList.add(homeDialogBean2);

        HomeDialogBean homeDialogBean3 =new HomeDialogBean();
        homeDialogBean3.setTitle("商铺");
        homeDialogBean3.setIcon(R.mipmap.renting_icon_shangpu);
        stringList.add(homeDialogBean3);

        // Clearing first keeps the adapter at exactly these four entries if onCreate runs again.
        houseAddAdapter.clear();
        houseAddAdapter.addAll(stringList);
        houseAddAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The listener runs before dismiss, so it is called while the dialog is still
                // open.
                listener.onDialogButtonClick(position);
                dismiss();
            }
        });
    }

    /**
     * Receives the zero-based index of the tapped entry, from 0 to 3.
     */
    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int position);
    }


}
