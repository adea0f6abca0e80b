/*
 * Declares one static method taking a TextView and a Context; its body is empty.
 */
package com.lorbenex.shop.common.util;

import android.content.Context;
import android.widget.TextView;

public class CityUtil {

    public static void CityAdress(final TextView address, Context context){
    }

}
