/*
 * Forwards debug messages to LogTool.i.
 */
package com.lorbenex.shop.common.util;

public class LogUtil {

    public static void d(String msg) {
        LogTool.i(msg);
    }
}
