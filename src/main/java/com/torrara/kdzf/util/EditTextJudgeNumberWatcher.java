/*
 * Normalizes the numeric text of one EditText after each edit, and writes it back only when the
 * normalized string differs from what was typed.
 */
package com.torrara.kdzf.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * 数字输入限制：最多两位小数，"."开头补0，不允许"0"后直接跟数字
 */
public class EditTextJudgeNumberWatcher implements TextWatcher {

    private final EditText editText;

    public EditTextJudgeNumberWatcher(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String fixed = text;
        if (fixed.startsWith(".")) {
            fixed = "0" + fixed;
        }
        // Drops one leading zero when a digit follows it, so "05" becomes "5" while "0.5" and "0"
        // stay as they are.
        if (fixed.length() > 1 && fixed.startsWith("0") && fixed.charAt(1) != '.') {
            fixed = fixed.substring(1);
        }
        int dot = fixed.indexOf('.');
        // Keeps at most two digits after the dot: "3.14159" has its dot at 1 and five decimals, so
        // it is cut to substring(0, 4) = "3.14".
        if (dot >= 0 && fixed.length() - dot - 1 > 2) {
            fixed = fixed.substring(0, dot + 3);
        }
        // setText runs this watcher again on the rewritten text; the equality check ends that
        // second pass without another write.
        if (!fixed.equals(text)) {
            editText.setText(fixed);
            // Puts the cursor at the end, since setText would otherwise leave it at the start.
            editText.setSelection(fixed.length());
        }
    }
}
