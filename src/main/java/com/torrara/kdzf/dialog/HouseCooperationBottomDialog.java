package com.torrara.kdzf.dialog;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;
import android.view.View;

import com.torrara.kdzf.R;

/**
 * The cooperation terms, shown from the bottom when a cooperation request opens; its button closes them.
 */
public class HouseCooperationBottomDialog extends BottomSheetDialog {

    public HouseCooperationBottomDialog(Context context) {
        super(context);
        setContentView(R.layout.house_cooperation_bottom_dialog);
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
