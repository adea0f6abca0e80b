/*
 * Builds eleven one-digit number boxes in a row. Typing a digit moves focus to the next box, and
 * once every box holds a digit the joined digits go to the listener. Clearing a box does not move
 * focus back.
 */
package com.torrara.kdzf.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 功能描述：一排单个数字的输入框（手机号 11 位），填满后回调完整内容
 */
public class VerificationCodeInput extends LinearLayout {

    private static final int BOX_COUNT = 11;
    private Listener listener;

    public VerificationCodeInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < BOX_COUNT; i++) {
            final EditText box = new EditText(context);
            box.setGravity(Gravity.CENTER);
            box.setInputType(InputType.TYPE_CLASS_NUMBER);
            // The length filter keeps each box to one character, so joining the boxes gives
            // exactly one digit per box.
            box.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
            box.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // An edit that empties the box returns here, so focus moves and completion
                    // checks happen only after a digit is entered.
                    if (s.length() == 0) {
                        return;
                    }
                    // The box's place is looked up among the current children when the edit
                    // happens, not taken from the loop index.
                    int next = indexOfChild(box) + 1;
                    if (next < getChildCount()) {
                        getChildAt(next).requestFocus();
                    }
                    // Checked after every entry, not just in the last box, so filling an earlier
                    // gap after the rest also completes the input.
                    checkComplete();
                }
            });
            // Zero width with weight 1 splits the row's width evenly across the eleven boxes.
            addView(box, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /**
     * Returns at the first empty box; otherwise the listener receives all eleven digits in order,
     * such as "12345678901".
     */
    private void checkComplete() {
        StringBuilder content = new StringBuilder();
        for (int i = 0; i < getChildCount(); i++) {
            Editable text = ((EditText) getChildAt(i)).getText();
            if (text.length() == 0) {
                return;
            }
            content.append(text);
        }
        if (listener != null) {
            listener.onComplete(content.toString());
        }
    }

    public void setOnCompleteListener(Listener listener) {
        this.listener = listener;
    }

    public interface Listener {
        void onComplete(String content);
    }
}
