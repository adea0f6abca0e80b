/*
 * Logs info and error messages under one tag only while DEBUG is true; with DEBUG set to false,
 * both methods do nothing.
 */
package com.lorbenex.shop.common.util;

import android.util.Log;

public class LogTool {

    private static final Boolean DEBUG = false;

    private static final String TAG = "logistics";

    public static void i(String msg){
        if (DEBUG){
            Log.i(TAG,msg);
        }
    }

    public static void e(String msg){
        if (DEBUG){
            Log.e(TAG,msg);
        }
    }
}
