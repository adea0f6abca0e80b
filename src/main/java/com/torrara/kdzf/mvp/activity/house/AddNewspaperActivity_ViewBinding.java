/*
 * Binds AddNewspaperActivity's annotated fields to views found under a root view and sends taps on
 * four views to the activity's onViewClicked: the back view, the time field, the contact field and
 * btnLogin. Those four views are also kept here, so unbind can strip their listeners before
 * dropping them. unbind also nulls each bound field on the activity and may run only once per
 * binding.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;
import com.torrara.kdzf.view.VerificationCodeInput;

public class AddNewspaperActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; a null value marks a cleared binding.
     */
    private AddNewspaperActivity target;

    private View blackView;
    private View paperTimeView;
    private View paperUserView;
    private View btnLoginView;

    @UiThread
    public AddNewspaperActivity_ViewBinding(AddNewspaperActivity target) {
        // Searches from the window's decor view, which contains the layout installed with
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddNewspaperActivity_ViewBinding(final AddNewspaperActivity target, View source) {
        this.target = target;

        View view;
        // A missing view throws at bind time, and the description names the field and handler that
        // required it.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
        blackView = view;
        // Each anonymous listener captures the final target parameter rather than the field, so
        // clearing this.target does not stop it; only setOnClickListener(null) in unbind does.
        // Debouncing drops a second tap that arrives before the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
        target.paperTitle = Utils.findRequiredViewAsType(source, R.id.paper_title, "field 'paperTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.paper_time, "field 'paperTime' and method 'onViewClicked'");
        target.paperTime = Utils.castView(view, R.id.paper_time, "field 'paperTime'", TextView.class);
        paperTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.paper_user, "field 'paperUser' and method 'onViewClicked'");
        target.paperUser = Utils.castView(view, R.id.paper_user, "field 'paperUser'", TextView.class);
        paperUserView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.paperName = Utils.findRequiredViewAsType(source, R.id.paper_name, "field 'paperName'", EditText.class);
        // paperPhone and paperTephone are bound as plain fields with no listeners.
        target.paperPhone = Utils.findRequiredViewAsType(source, R.id.paper_phone, "field 'paperPhone'", EditText.class);
        target.paperTephone = Utils.findRequiredViewAsType(source, R.id.paper_tephone, "field 'paperTephone'", EditText.class);
        target.paperRemarks = Utils.findRequiredViewAsType(source, R.id.paper_remarks, "field 'paperRemarks'", EditText.class);
        // The view at this id must be a VerificationCodeInput, or binding fails here with the
        // field named in the error.
        target.verificationCodeInput = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput, "field 'verificationCodeInput'", VerificationCodeInput.class);
        target.verificationCodeInput1 = Utils.findRequiredViewAsType(source, R.id.verificationCodeInput1, "field 'verificationCodeInput1'", VerificationCodeInput.class);
        // btnLogin has no field on the activity, so btnLoginView is the only reference to it held
        // by this binding.
        view = Utils.findRequiredView(source, R.id.btnLogin, "method 'onViewClicked'");
        btnLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddNewspaperActivity target = this.target;
        // Calling unbind twice throws here rather than at the already-null listener fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to its views so the hierarchy can be collected; any
        // later read of these fields sees null.
        target.black = null;
        target.title = null;
        target.parentview = null;
        target.paperTitle = null;
        target.paperTime = null;
        target.paperUser = null;
        target.paperName = null;
        target.paperPhone = null;
        target.paperTephone = null;
        target.paperRemarks = null;
        target.verificationCodeInput = null;
        target.verificationCodeInput1 = null;

        // Listeners are removed because each one holds the activity; the view references are
        // cleared right after.
        blackView.setOnClickListener(null);
        blackView = null;
        paperTimeView.setOnClickListener(null);
        paperTimeView = null;
        paperUserView.setOnClickListener(null);
        paperUserView = null;
        btnLoginView.setOnClickListener(null);
        btnLoginView = null;
    }
}
