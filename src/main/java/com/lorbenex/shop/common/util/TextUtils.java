/*
 * Text setters for TextView and EditText that check the string first, plus a findViewById
 * shortcut.
 */
package com.lorbenex.shop.common.util;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

public class TextUtils {

    public static void SetText(TextView textView,String txt){
        // A string rejected by StringUtils.isNotEmpty clears the view rather than keeping its old
        // text.
        if (StringUtils.isNotEmpty(txt)){
            textView.setText(txt);
        }else{
            textView.setText("");
        }
    }

    public static View view(View v, int id) {
        return v.findViewById(id);
    }

    public static void SetEditText(EditText textView,String txt){
        if (StringUtils.isNotEmpty(txt)){
            textView.setText(txt);
            // Puts the cursor after the new text. An empty txt leaves the field untouched, unlike
            // SetText.
            textView.setSelection(textView.getText().length());
        }
    }

}
