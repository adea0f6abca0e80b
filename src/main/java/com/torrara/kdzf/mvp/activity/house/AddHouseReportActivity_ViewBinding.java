/*
 * Connects AddHouseReportActivity's view fields to views in its layout, sends taps on five views
 * to the activity's single onViewClicked handler, and undoes both on unbind. The one-argument
 * constructor searches from the window's decor view, so the activity's content must already be set
 * when it runs. Views that carry a click listener are also kept in private fields, so unbind can
 * detach those listeners. Fields without a listener are only assigned. A binding can be unbound
 * once.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddHouseReportActivity_ViewBinding implements Unbinder {
    /**
     * Cleared to null by unbind, which is how a second unbind call is detected.
     */
    private AddHouseReportActivity target;

    /**
     * Kept only so unbind can remove the click listener; the same view object is also stored in
     * target.black.
     */
    private View blackView;
    private View reportTimeView;
    private View itemImgView;
    private View codeTvView;
    private View btnSubmitView;

    @UiThread
    public AddHouseReportActivity_ViewBinding(AddHouseReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddHouseReportActivity_ViewBinding(final AddHouseReportActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if R.id.black is absent from source, and the description string
        // is what appears in that error, naming the field and method that needed the view.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
        blackView = view;
        // The listener captures the final target parameter and forwards every tap to
        // onViewClicked, which must tell the views apart by the passed view's id.
        // DebouncingOnClickListener drops further taps until the main thread has processed the
        // re-enable it posts after a click.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // findRequiredViewAsType finds and casts in one step, so a view of the wrong class fails
        // here with an error naming the field rather than with a later ClassCastException.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
        target.infoFlowlayout = Utils.findRequiredViewAsType(source, R.id.info_flowlayout, "field 'infoFlowlayout'", TagFlowLayout.class);
        view = Utils.findRequiredView(source, R.id.report_time, "field 'reportTime' and method 'onViewClicked'");
        target.reportTime = Utils.castView(view, R.id.report_time, "field 'reportTime'", TextView.class);
        reportTimeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.reportName = Utils.findRequiredViewAsType(source, R.id.report_name, "field 'reportName'", EditText.class);
        target.houseUnitprice = Utils.findRequiredViewAsType(source, R.id.house_unitprice, "field 'houseUnitprice'", EditText.class);
        target.reportYz = Utils.findRequiredViewAsType(source, R.id.report_yz, "field 'reportYz'", EditText.class);
        target.reportCard = Utils.findRequiredViewAsType(source, R.id.report_card, "field 'reportCard'", EditText.class);
        target.reportPrice = Utils.findRequiredViewAsType(source, R.id.report_price, "field 'reportPrice'", EditText.class);
        target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.item_img, "field 'itemImg' and method 'onViewClicked'");
        target.itemImg = Utils.castView(view, R.id.item_img, "field 'itemImg'", ImageView.class);
        itemImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgSize = Utils.findRequiredViewAsType(source, R.id.img_size, "field 'imgSize'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
        view = Utils.findRequiredView(source, R.id.code_tv, "field 'code_tv' and method 'onViewClicked'");
        target.code_tv = Utils.castView(view, R.id.code_tv, "field 'code_tv'", TextView.class);
        codeTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // btnSubmit gets a listener but no activity field, so btnSubmitView is the only reference
        // unbind can use to detach it.
        view = Utils.findRequiredView(source, R.id.btnSubmit, "method 'onViewClicked'");
        btnSubmitView = view;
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
        AddHouseReportActivity target = this.target;
        // A second unbind finds target already null and fails fast instead of touching listener
        // fields that were already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the binding's own reference first means it no longer keeps the activity alive
        // once unbinding finishes.
        this.target = null;

        // Releasing each view reference lets the view hierarchy be garbage-collected even while
        // the activity object itself is still reachable.
        target.black = null;
        target.title = null;
        target.idFlowlayout = null;
        target.infoFlowlayout = null;
        target.reportTime = null;
        target.reportName = null;
        target.houseUnitprice = null;
        target.reportYz = null;
        target.reportCard = null;
        target.reportPrice = null;
        target.parentview = null;
        target.itemImg = null;
        target.imgSize = null;
        target.content = null;
        target.code_tv = null;

        // Each listener holds target, so it is removed from its view before the view reference is
        // dropped. All five fields are non-null here because the constructor set each of them.
        blackView.setOnClickListener(null);
        blackView = null;
        reportTimeView.setOnClickListener(null);
        reportTimeView = null;
        itemImgView.setOnClickListener(null);
        itemImgView = null;
        codeTvView.setOnClickListener(null);
        codeTvView = null;
        btnSubmitView.setOnClickListener(null);
        btnSubmitView = null;
    }
}
