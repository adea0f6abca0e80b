/*
 * Opens a CommissionDialog and, once its button is clicked, writes the entered percentage into
 * text views, either as one commission label or as a split between two sides.
 */
package com.torrara.kdzf.util;

import android.content.Context;
import android.widget.TextView;

import com.torrara.kdzf.dialog.CommissionDialog;

public class TextUtil {
    public static void ComProportion(int type, TextView textView, Context context) {
        CommissionDialog commissionDialog = new CommissionDialog(context, new CommissionDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String string) {

                // Type 1 labels the share against the total sale price; any other type labels it
                // against the monthly rent.
                if (type == 1) {
                    textView.setText("房屋成交总价的" + string + "%");
                } else {
                    textView.setText("月租金的" + string + "%");
                }
            }
        });
        commissionDialog.show();
    }

    public static void Cum_Lit(int type, TextView textView, TextView textView1, Context context) {
        CommissionDialog commissionDialog = new CommissionDialog(context, new CommissionDialog.OnDialogButtonClickListener() {
            @Override
            public void onDialogButtonClick(String string) {


                if (type == 1) {
                    textView.setText("房源方" + string + "%");
                    // The other side gets the remainder as a double, so entering "30" shows 70.0%;
                    // input that is not a number throws NumberFormatException here.
                    textView1.setText("客源方" + (100.0 - Double.parseDouble(string)) + "%");
                } else {
                    textView.setText("客源方" + string + "%");
                    textView1.setText("房源方" + (100.0 - Double.parseDouble(string)) + "%");

                }

            }
        });
        commissionDialog.show();
    }


}
