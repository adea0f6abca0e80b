/*
 * Runs a countdown on a TextView, keeping it disabled and showing whole seconds left until the
 * timer finishes.
 */
package com.torrara.kdzf.util;

import android.os.CountDownTimer;
import android.widget.TextView;

public class TCUtils {

    /**
     * 获取验证码倒计时：按钮不可点，显示剩余秒数，结束后显示 endText
     */
    public static void startTimer(final TextView textView, final String endText, int seconds, int step) {
        textView.setEnabled(false);
        new CountDownTimer(seconds * 1000L, step * 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are truncated, so 2500 ms left shows "2s".
                textView.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                // Re-enables the view only when the full time has run.
                textView.setEnabled(true);
                textView.setText(endText);
            }
        }.start();
    }
}
