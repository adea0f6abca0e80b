/*
 * Builds a full-width search bar dialog pinned to the top of the screen and prefilled with the
 * text given to the constructor. When the search button or the keyboard's search action is used,
 * it hands the typed text to the listener and closes. Views are inflated and wired in the
 * constructor through init, so they are usable before show is called.
 */
package com.torrara.kdzf.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorbenex.shop.common.util.StringUtils;
import com.torrara.kdzf.R;

public class SearchInputDialog extends Dialog {
    /**
     * 点击监听事件
     */
    private OnDialogButtonClickListener listener;
    public Context mContext;

    EditText comment_edit;
    TextView comment_btn;
    public View mRootView;
    String username;

    /**
     * listener must be non-null, since both search paths call it without a check.
     */
    public SearchInputDialog(@NonNull Context context,String username, OnDialogButtonClickListener listener) {
        super(context,R.style.custom_dialog2);
        this.username = username;
        this.listener = listener;
        init(context);
    }
    public void init(final Context context){
        mContext=context;
        mRootView= LayoutInflater.from(context).inflate(R.layout.comment_bottom,null);
        setContentView(mRootView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.TOP);
        comment_edit =(EditText)mRootView.findViewById(R.id.comment_edit);
        comment_btn =(TextView)mRootView.findViewById(R.id.comment_btn);
        comment_edit.setHint("请输入小区名称/标题搜索");
        comment_btn.setText("搜索");
        // An empty username leaves the field blank so the hint shows; otherwise the text is filled
        // in.
        if (StringUtils.isNotEmpty(username)){
            comment_edit.setText(username);
        }
        // Puts the cursor at the end, e.g. at index 3 after "abc", or at 0 when nothing was filled
        // in.
        comment_edit.setSelection(comment_edit.getText().length());

        comment_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The text is passed on exactly as typed, including when it is empty.
                    listener.onDialogButtonClick(comment_edit.getText().toString());
                    dismiss();
            }
        });
        comment_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int keyCode, KeyEvent event) {
                boolean handled = false;
                // The parameter holds the editor action id; only the search action is consumed,
                // and returning false for any other action leaves it to default handling.
                if (keyCode == EditorInfo.IME_ACTION_SEARCH ) {
                    listener.onDialogButtonClick(comment_edit.getText().toString());
                    dismiss();
                    handled = true;
                }
                return handled;
            }
        });
    }




    public interface OnDialogButtonClickListener {
        void onDialogButtonClick(String string);
    }
}
