/*
 * Centred, full-width dialog showing the details of a booked viewing. Consultant name and phone
 * come from the bean's consultant member. Customer fields are parsed from the bean's detail string
 * into a map keyed by Chinese labels. A field left empty keeps its layout text, except the backup
 * phone and remarks, which show "无".
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorbenex.shop.common.util.GsonUtil;
import com.lorbenex.shop.common.util.StringUtils;
import com.lorbenex.shop.common.util.TextUtils;
import com.torrara.kdzf.R;
import com.torrara.kdzf.mvp.bean.EwapaperDetailBean;

import java.util.Map;

/**
 * 功能: 预约带看详情对话框
 */
public class EaspaperDetailDialog extends Dialog {
    private OnDialogButtonClickListener listener;
    private LinearLayout linearLayout;
    private TextView gu_name, gu_phone, time, username, phone, telphone, remarks;
    private EwapaperDetailBean.DataBean dataBean;
    private Context context;

    /**
     * dataBean must not be null, because onCreate dereferences it.
     */
    public EaspaperDetailDialog(Context context, EwapaperDetailBean.DataBean dataBean) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.dataBean = dataBean;
    }

    @Nullable
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.easpaper_dailog);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        gu_name = (TextView) findViewById(R.id.gu_name);
        gu_phone = (TextView) findViewById(R.id.gu_phone);
        time = (TextView) findViewById(R.id.time);
        username = (TextView) findViewById(R.id.username);
        phone = (TextView) findViewById(R.id.phone);
        telphone = (TextView) findViewById(R.id.telphone);
        remarks = (TextView) findViewById(R.id.remarks);

        Window window = getWindow();
        WindowManager wm = (WindowManager) getContext().getSystemService(
                Context.WINDOW_SERVICE);
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        linearLayout.measure(w, h);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = wm.getDefaultDisplay().getWidth();
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
        setCancelable(true);

        // Without a consultant member, both consultant views keep their layout text.
        if (dataBean.getConsultantMember() != null) {
            gu_name.setText(dataBean.getConsultantMember().getName());
            gu_phone.setText(dataBean.getConsultantMember().getPhonenum());
        }

        // The map keys below must match the labels in the detail string exactly; a null map skips
        // every customer field.
        Map<String, String> map = GsonUtil.GsonToMaps(dataBean.getDetail());

        if (map != null) {
            if (StringUtils.isNotEmpty(map.get("预约带看时间"))) {
                TextUtils.SetText(time, map.get("预约带看时间"));
            }
            if (StringUtils.isNotEmpty(map.get("客户姓名"))) {
                TextUtils.SetText(username, map.get("客户姓名"));
            }
            if (StringUtils.isNotEmpty(map.get("客户电话"))) {
                TextUtils.SetText(phone, map.get("客户电话"));
            }
            // For example, a missing or empty backup phone shows "无" instead of leaving the layout
            // text.
            if (StringUtils.isNotEmpty(map.get("客户备用电话"))) {
                TextUtils.SetText(telphone, map.get("客户备用电话"));
            } else {
                TextUtils.SetText(telphone, "无");
            }
            if (StringUtils.isNotEmpty(map.get("备注"))) {
                TextUtils.SetText(remarks, map.get("备注"));
            } else {
                TextUtils.SetText(remarks, "无");
            }

        }
    }


    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int condition);
    }
}
