/*
 * Shows a bottom-anchored, full-width, undimmed sheet with a horizontal Gallery of the houses in a
 * MapHouseBean from the arguments, opening at the "potion" index. Moving the gallery highlights
 * the item and reports its coordinate strings and index through onLalong. Tapping an item reports
 * its id and type through onDetail and closes the sheet, and every close ends in onDismiss. The
 * listener is not null-checked, so setOnClickListener and setArguments must both be called before
 * the dialog is shown.
 */
package com.torrara.kdzf.dialog;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Gallery;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.adapter.house.MapGrallyAdapter;
import com.torrara.kdzf.mvp.bean.MapHouseBean;

public class MapNewHouseDialog extends DialogFragment {

    MapHouseBean mapHouseBean;
    private onClickListener onClickListener;
    /**
     * Replaced by the "potion" argument in onCreateView; Bundle.getInt yields 0 when that key is
     * absent, so the gallery would open on the first item rather than at this default.
     */
    private int potion=1;
    Gallery homeGallery2;
    MapGrallyAdapter mapGrallyAdapter;
    private Context context;
    public MapNewHouseDialog(){
    }

    public MapNewHouseDialog(Context context){
        this.context = context;
    }

    public void setOnClickListener(MapNewHouseDialog.onClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("WrongConstant")
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (onClickListener == null && getActivity() instanceof MapNewHouseDialog.onClickListener) {
            onClickListener = (MapNewHouseDialog.onClickListener) getActivity();
        }
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // The later ADJUST_NOTHING call on the dialog window replaces this combined value, so that
        // is the mode that stays in effect.
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        View view = inflater.inflate(R.layout.newhousemapbottom_dialog, container);
        // Applies to the host activity's window as well, not only to the dialog.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setLayout();
        // The bean's getData list backs the adapter, so gallery positions index straight into it.
        mapHouseBean =(MapHouseBean) getArguments().getSerializable("LiveGoodsBean");
        potion =getArguments().getInt("potion");
        homeGallery2 =(Gallery) view.findViewById(R.id.home_gallery2);
        mapGrallyAdapter =new MapGrallyAdapter(getActivity());
        homeGallery2.setAdapter(mapGrallyAdapter);
        mapGrallyAdapter.setUrlList(mapHouseBean.getData());
        // Zero-based, e.g. a potion of 2 opens on the third house.
        homeGallery2.setSelection(potion);
        homeGallery2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClickListener.onDetail(mapHouseBean.getData().get(position).getId(),mapHouseBean.getData().get(position).getTypeid());
                // dismiss leads to onDismiss below, so onDetail is always followed by the
                // listener's onDismiss.
                dismiss();
            }
        });
        homeGallery2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                mapGrallyAdapter.setSelectItem(position);
                // Skips any position at or past the list size, e.g. position 5 when only 5 items
                // exist.
                if (mapHouseBean.getData().size()>position){
                    onClickListener.onLalong(StringUtils.StringLat(mapHouseBean.getData().get(position).getLatitudeLongitude()),StringUtils.StringLong(mapHouseBean.getData().get(position).getLatitudeLongitude()),position);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        return view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        onClickListener.onDismiss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
    /**
     * A transparent background and zero decor padding let the layout reach the screen edges; this
     * needs the dialog's window, which already exists once onCreateView runs.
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
        //设置窗口高度为包裹内容
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //设置窗口背景遮盖
        lp.dimAmount = 0f;
        //将属性设置给窗口
        window.setAttributes(lp);
    }
    /**
     * onLalong receives what StringUtils.StringLat and StringUtils.StringLong return for the
     * selected item's getLatitudeLongitude value, plus its gallery position.
     */
    public interface onClickListener {
       void onDetail( int id,String typeId);
       void onDismiss();
       void onLalong(String s ,String s1,int k);
    }
}
