/*
 * A confirm dialog built from common_alert_dialog. onCreate fills in the message and sends both
 * buttons to onClick. onClick dismisses the dialog in every case, then calls the listener only
 * when confirm was pressed.
 */
package com.lorbenex.shop.common.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbenex.shop.R;

/**
 * Asks to confirm the message; the listener hears only the confirm button, with true.
 */
public class CustomAlertDDialog extends Dialog implements View.OnClickListener {

    private final String message;

    private final OnDialogButtonClickListener listener;

    public CustomAlertDDialog(Context context, String message, OnDialogButtonClickListener listener) {
        super(context, R.style.CommonAlertDialog);
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_alert_dialog);
        ((TextView) findViewById(R.id.alert_message)).setText(message);
        findViewById(R.id.alert_cancel).setOnClickListener(this);
        findViewById(R.id.alert_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both buttons close the dialog. Cancel reaches no listener, so callers learn nothing when
        // the user backs out.
        dismiss();
        if (v.getId() == R.id.alert_confirm) {
            // listener must not be null, or pressing confirm throws.
            listener.onDialogButtonClick(true);
        }
    }

    public interface OnDialogButtonClickListener {
        /**
         * The only value passed here is true, because cancel is not reported.
         */
        void onDialogButtonClick(Boolean confirmed);
    }
}
