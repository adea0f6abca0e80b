package com.lorbenex.shop.common.dialog;

import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.lorbenex.shop.R;

/**
 * The confirm dialog shown before publishing a listing without the deposit paid: its confirm
 * button leads to paying it.
 */
public class CustomAlertHouseDialog extends CustomAlertDDialog {

    public CustomAlertHouseDialog(Context context, String message, OnDialogButtonClickListener listener) {
        super(context, message, listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.alert_confirm)).setText(R.string.common_alert_pay);
    }
}
