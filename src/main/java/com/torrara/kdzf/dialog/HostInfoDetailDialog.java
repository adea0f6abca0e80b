/*
 * Shows a full-width, centred, cancelable dialog listing a name and two phone numbers read from a
 * JSON string given to the constructor. onCreate parses the string with GsonUtil.GsonToMaps into a
 * string-to-string map. It copies three keys into the username, phone and telphone views, and the
 * second phone falls back to a fixed text when it is missing.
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

import java.util.Map;

/**
 * 功能描述：房东信息
 */
public class HostInfoDetailDialog extends Dialog {
    /**
     * 变量声明
     */
    private Context context;
    private String info;
    private OnDialogButtonClickListener listener;
    private TextView gu_phone;
    private TextView gu_name;
    private TextView telphone;
    /**
     * phone gets the first phone key's value and telphone the second's.
     */
    private TextView phone;
    private TextView remarks;
    private TextView time;
    private TextView username;
    private LinearLayout linearLayout;

    /**
     * 添加构造函数
     *
     * @param context
     * @param info
     */
    public HostInfoDetailDialog(Context context, String info) {
        super(context, R.style.CustomProgressDialog);
        this.context = context;
        this.info = info;

    }

    @Override
    @Nullable
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hostinfo_dailog);
        linearLayout = (LinearLayout) findViewById(R.id.linearLayout);
        username = (TextView) findViewById(R.id.username);
        phone = (TextView) findViewById(R.id.phone);
        telphone = (TextView) findViewById(R.id.telphone);
        Window window = getWindow();
        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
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
        // Parsing waits until onCreate, so bad JSON only affects what is shown. A null map leaves
        // all three views untouched.
        Map<String, String> map = GsonUtil.GsonToMaps(info);
        if (map != null) {
            // Each key is checked on its own, so a missing name or first phone leaves only that
            // view with the layout's text.
            if (StringUtils.isNotEmpty(map.get("客户姓名或客户公司名称"))) {
                TextUtils.SetText(username, map.get("客户姓名或客户公司名称"));
            }
            if (StringUtils.isNotEmpty(map.get("客户电话1"))) {
                TextUtils.SetText(phone, map.get("客户电话1"));
            }
            // Once the map has parsed, the second phone always gets text: its value when
            // non-empty, otherwise the literal 无.
            if (StringUtils.isNotEmpty(map.get("客户电话2"))) {
                TextUtils.SetText(telphone, map.get("客户电话2"));
            }else{
                TextUtils.SetText(telphone, "无");
            }
        }
    }

    /**
     * 按钮点击监听
     */
    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(int position);
    }
}
