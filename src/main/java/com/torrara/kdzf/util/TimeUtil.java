/*
 * Throttles clicks through one static timestamp that every caller in the process shares.
 */
package com.torrara.kdzf.util;

public class TimeUtil {

    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;

    /**
     * 防止连续点击：距上次点击超过1秒时返回true（允许本次点击）
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        // True once at least 1000 ms have passed since the last accepted click. Only accepted
        // clicks move the timestamp, and the first call passes because the timestamp starts at 0.
        if (time - lastClickTime >= MIN_CLICK_DELAY_TIME) {
            lastClickTime = time;
            return true;
        }
        return false;
    }
}
