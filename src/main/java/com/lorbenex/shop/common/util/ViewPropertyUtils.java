/*
 * Sets text, text color or background color on views. setText is static and takes the view
 * directly; the color methods are instance methods that look the view up by id in an Activity.
 */
package com.lorbenex.shop.common.util;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class ViewPropertyUtils {

    public static void setText(View v, String txt){
        // A null view or a non-text view is ignored.
        if (v!=null &&  v instanceof TextView) {
            ((TextView)v).setText(txt);
        }else if(v!=null &&  v instanceof Button){
            ((Button)v).setText(txt);
        }else if(v!=null &&  v instanceof EditText){
            ((EditText)v).setText(txt);
        }
    }
    /**
     * 动态改变字体颜色
     * @param resId
     * @param normalColor
     */
    public  void setTextColor(Activity context,int resId, String normalColor){
        // Returns early on a null color string or a non-positive id. Color.parseColor accepts
        // forms such as "#RRGGBB" and throws IllegalArgumentException on unknown text.
        if(null==normalColor||resId<=0){
            return;
        }
        // findViewById returns null for an id not in the layout, and setTxtColor then does
        // nothing.
        View v = context.findViewById(resId);
        setTxtColor(v, Color.parseColor(normalColor));
    }
    private  void setTxtColor(View v, int normalColor){
        if(v==null){
            return;
        }
        if (v instanceof TextView) {
            ((TextView)v).setTextColor(normalColor);
        }else if(v instanceof Button){
            ((Button)v).setTextColor(normalColor);
        }else if(v instanceof EditText){
            ((EditText)v).setTextColor(normalColor);
        }
    }

    /**
     * 动态改变View背景色
     * @param resId
     * @param normalColor
     */
    public  void setViewBgColor(Activity context,int resId, int normalColor){
        // Zero is fully transparent (Color.TRANSPARENT), and it is skipped, so this method cannot
        // clear a background to transparent.
        if(normalColor==0){
            return;
        }
        View v = context.findViewById(resId);
        if (v!=null){
            v.setBackgroundColor(normalColor);
        }
    }
}
