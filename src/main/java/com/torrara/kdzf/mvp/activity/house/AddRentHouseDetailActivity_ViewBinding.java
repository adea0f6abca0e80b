/*
 * Connects an add-rent-house screen's layout to the fields and click handler of its activity, and
 * undoes that connection later. The constructor looks up each required view by id under a root
 * view, casts it to the declared widget type and stores it straight into the activity's fields.
 * Every clickable view gets its own debouncing listener, and each listener forwards to the
 * activity's single onViewClicked method. References to those clickable views are kept here so
 * that unbind can detach their listeners, clear the activity's fields and mark the binding as
 * spent.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddRentHouseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind runs; unbind uses a null value here to detect a
     * second call.
     */
    private AddRentHouseDetailActivity target;

    /**
     * Each of these fields holds one view that received a click listener, twenty in all, so unbind
     * can remove exactly those listeners. Views bound only as fields, such as the EditTexts, are
     * not kept here.
     */
    private View view2131755450;
    private View view2131755275;
    private View view2131755341;
    private View view2131755343;
    private View view2131755323;
    private View view2131755280;
    private View view2131755273;
    private View view2131755279;
    private View view2131755334;
    private View view2131755335;
    private View view2131755293;
    private View view2131755298;
    private View view2131755278;
    private View view2131755288;
    private View view2131755339;
    private View view2131755286;
    private View view2131755328;
    private View view2131755330;
    private View view2131755296;
    private View view2131755297;

    /**
     * Uses the window's decor view as the search root, so ids are found anywhere in the activity's
     * window. The content view must already be set when this runs, or the first required lookup
     * fails.
     */
    @UiThread
    public AddRentHouseDetailActivity_ViewBinding(AddRentHouseDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup below is required. An id absent from the layout, or a view of another class,
     * throws at once. Renaming or removing any of these ids, or changing a widget's type, breaks
     * the screen on open.
     */
    @UiThread
    public AddRentHouseDetailActivity_ViewBinding(final AddRentHouseDetailActivity target, View source) {
        this.target = target;

        // Temporary variable, reused for each view that needs both a field and a listener.
        View view;
        // The description string only feeds the exception message if the id is not found. It names
        // the field and method this view serves.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        // castView checks the found view against the requested class and throws on a mismatch. The
        // activity's field must be a TextView or a supertype.
        target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
        // Kept so unbind can clear this view's listener. The activity's own field is nulled
        // separately.
        view2131755450 = view;
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives while an earlier
        // one is still being handled. A fast double tap therefore reaches doClick once rather than
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All twenty listeners call this same method with the clicked view. The activity
                // must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        // Lookup and cast in one call, for views that only need a field and no click handling.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_name, "field 'houseName' and method 'onViewClicked'");
        target.houseName = Utils.castView(view, R.id.house_name, "field 'houseName'", TextView.class);
        view2131755275 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain input fields such as this one get no listener, so unbind only nulls them.
        target.houseHao = Utils.findRequiredViewAsType(source, R.id.house_hao, "field 'houseHao'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_hu, "field 'houseHu' and method 'onViewClicked'");
        target.houseHu = Utils.castView(view, R.id.house_hu, "field 'houseHu'", TextView.class);
        view2131755341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", EditText.class);
        target.houseStorey = Utils.findRequiredViewAsType(source, R.id.house_storey, "field 'houseStorey'", EditText.class);
        target.houseAllstorey = Utils.findRequiredViewAsType(source, R.id.house_allstorey, "field 'houseAllstorey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_direction, "field 'houseDirection' and method 'onViewClicked'");
        target.houseDirection = Utils.castView(view, R.id.house_direction, "field 'houseDirection'", TextView.class);
        view2131755343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", EditText.class);
        // Like the other selector-style TextViews, this is both stored and made clickable. The tap
        // goes to onViewClicked rather than opening a keyboard.
        view = Utils.findRequiredView(source, R.id.house_pay, "field 'housePay' and method 'onViewClicked'");
        target.housePay = Utils.castView(view, R.id.house_pay, "field 'housePay'", TextView.class);
        view2131755323 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_decorate, "field 'houseDecorate' and method 'onViewClicked'");
        target.houseDecorate = Utils.castView(view, R.id.house_decorate, "field 'houseDecorate'", TextView.class);
        view2131755280 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_atea, "field 'houseAtea' and method 'onViewClicked'");
        target.houseAtea = Utils.castView(view, R.id.house_atea, "field 'houseAtea'", TextView.class);
        view2131755273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_lift, "field 'houseLift' and method 'onViewClicked'");
        target.houseLift = Utils.castView(view, R.id.house_lift, "field 'houseLift'", TextView.class);
        view2131755279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This run of five EditTexts, and housePhone below, are bound as fields only.
        target.houseTime = Utils.findRequiredViewAsType(source, R.id.house_time, "field 'houseTime'", EditText.class);
        target.houseDescribe = Utils.findRequiredViewAsType(source, R.id.house_describe, "field 'houseDescribe'", EditText.class);
        target.houseAmbitus = Utils.findRequiredViewAsType(source, R.id.house_ambitus, "field 'houseAmbitus'", EditText.class);
        target.houseUnob = Utils.findRequiredViewAsType(source, R.id.house_unob, "field 'houseUnob'", EditText.class);
        target.houseUsername = Utils.findRequiredViewAsType(source, R.id.house_username, "field 'houseUsername'", EditText.class);
        // houseMen and houseWomen are separate clickable views. Any choice between them is made in
        // onViewClicked, not here.
        view = Utils.findRequiredView(source, R.id.house_men, "field 'houseMen' and method 'onViewClicked'");
        target.houseMen = Utils.castView(view, R.id.house_men, "field 'houseMen'", TextView.class);
        view2131755334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_women, "field 'houseWomen' and method 'onViewClicked'");
        target.houseWomen = Utils.castView(view, R.id.house_women, "field 'houseWomen'", TextView.class);
        view2131755335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.housePhone = Utils.findRequiredViewAsType(source, R.id.house_phone, "field 'housePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
        // An ImageView in the layout. A layout change to another view class fails the cast here.
        target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
        view2131755293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_btn, "field 'houseBtn' and method 'onViewClicked'");
        target.houseBtn = Utils.castView(view, R.id.house_btn, "field 'houseBtn'", TextView.class);
        view2131755298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // TagFlowLayout comes from the flowlayout library. The layout must declare that class or a
        // subclass under this id.
        target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
        target.house_imgsize = Utils.findRequiredViewAsType(source, R.id.house_imgsize, "field 'house_imgsize'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_class, "field 'houseClass' and method 'onViewClicked'");
        target.houseClass = Utils.castView(view, R.id.house_class, "field 'houseClass'", TextView.class);
        view2131755278 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound as a field only; clicks on this container are not wired here.
        target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.house_commission, "field 'houseCommission' and method 'onViewClicked'");
        target.houseCommission = Utils.castView(view, R.id.house_commission, "field 'houseCommission'", TextView.class);
        view2131755288 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The description uses the field name house_rentclass as it stands, so an error message
        // would show that name.
        view = Utils.findRequiredView(source, R.id.house_rentclass, "field 'house_rentclass' and method 'onViewClicked'");
        target.house_rentclass = Utils.castView(view, R.id.house_rentclass, "field 'house_rentclass'", TextView.class);
        view2131755339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Layout containers bound only so the activity can reach them directly; no listeners are
        // attached.
        target.line_rent = Utils.findRequiredViewAsType(source, R.id.line_rent, "field 'line_rent'", LinearLayout.class);
        target.line_class = Utils.findRequiredViewAsType(source, R.id.line_class, "field 'line_class'", LinearLayout.class);
        target.service_tag = Utils.findRequiredViewAsType(source, R.id.service_tag, "field 'service_tag'", TagFlowLayout.class);
        // A clickable ImageView. Its listener is tracked in its own field like the TextView ones.
        view = Utils.findRequiredView(source, R.id.distribution_img, "field 'distributionImg' and method 'onViewClicked'");
        target.distributionImg = Utils.castView(view, R.id.distribution_img, "field 'distributionImg'", ImageView.class);
        view2131755286 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relaDistribution = Utils.findRequiredViewAsType(source, R.id.rela_distribution, "field 'relaDistribution'", RelativeLayout.class);
        target.marketing_line = Utils.findRequiredViewAsType(source, R.id.marketing_line, "field 'marketing_line'", LinearLayout.class);
        target.commission_tv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commission_tv'", TextView.class);
        // comSource and customerSource below are wired the same way. Both taps land in the shared
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.com_source, "field 'comSource' and method 'onViewClicked'");
        target.comSource = Utils.castView(view, R.id.com_source, "field 'comSource'", TextView.class);
        view2131755328 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comProportion = Utils.findRequiredViewAsType(source, R.id.com_proportion, "field 'comProportion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.customer_source, "field 'customerSource' and method 'onViewClicked'");
        target.customerSource = Utils.castView(view, R.id.customer_source, "field 'customerSource'", TextView.class);
        view2131755330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.takeLook = Utils.findRequiredViewAsType(source, R.id.take_look, "field 'takeLook'", EditText.class);
        target.comsoure_line = Utils.findRequiredViewAsType(source, R.id.comsoure_line, "field 'comsoure_line'", LinearLayout.class);
        // The layout must declare MyRecycleView or a subclass under this id, or the cast throws.
        target.myrecy_img=Utils.findRequiredViewAsType(source,R.id.myrecy_img,"field 'myrecy_img'",MyRecycleView.class);
        // This view gets a listener but no activity field. The description says only "method". Its
        // tracking field here is the only reference to it, so that unbind can reach it.
        view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
        view2131755296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same as the view above: click handling only, with no field on the activity.
        view = Utils.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
        view2131755297 = view;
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
        // Read into a local before clearing, so the field assignments below still have the
        // activity to write to.
        AddRentHouseDetailActivity target = this.target;
        // A second unbind call, or one after a failed clear, throws here instead of writing into a
        // null target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets. From this point any further call fails at the check
        // above.
        this.target = null;

        // After these resets, activity code that touches these fields gets null. It must not use
        // them once unbinding has happened.
        target.black = null;
        target.title = null;
        target.houseTitle = null;
        target.houseName = null;
        target.houseHao = null;
        target.houseHu = null;
        target.houseArea = null;
        target.houseStorey = null;
        target.houseAllstorey = null;
        target.houseDirection = null;
        target.housePrice = null;
        target.housePay = null;
        target.houseDecorate = null;
        target.houseAtea = null;
        target.houseLift = null;
        target.houseTime = null;
        target.houseDescribe = null;
        target.houseAmbitus = null;
        target.houseUnob = null;
        target.houseUsername = null;
        target.houseMen = null;
        target.houseWomen = null;
        target.housePhone = null;
        target.houseImg = null;
        target.houseBtn = null;
        target.id_flowlayout = null;
        target.house_imgsize = null;
        target.houseClass = null;
        target.parentview = null;
        target.houseCommission = null;
        target.house_rentclass = null;
        target.line_rent = null;
        target.line_class = null;
        target.service_tag = null;
        target.distributionImg = null;
        target.relaDistribution = null;
        target.marketing_line = null;
        target.commission_tv = null;
        target.comSource = null;
        target.comProportion = null;
        target.customerSource = null;
        target.takeLook = null;
        target.comsoure_line = null;
        target.myrecy_img=null;

        // Each anonymous listener holds the activity, so detaching them stops these views from
        // keeping the activity reachable. The local field is then cleared.
        view2131755450.setOnClickListener(null);
        view2131755450 = null;
        view2131755275.setOnClickListener(null);
        view2131755275 = null;
        view2131755341.setOnClickListener(null);
        view2131755341 = null;
        view2131755343.setOnClickListener(null);
        view2131755343 = null;
        view2131755323.setOnClickListener(null);
        view2131755323 = null;
        view2131755280.setOnClickListener(null);
        view2131755280 = null;
        view2131755273.setOnClickListener(null);
        view2131755273 = null;
        view2131755279.setOnClickListener(null);
        view2131755279 = null;
        view2131755334.setOnClickListener(null);
        view2131755334 = null;
        view2131755335.setOnClickListener(null);
        view2131755335 = null;
        view2131755293.setOnClickListener(null);
        view2131755293 = null;
        view2131755298.setOnClickListener(null);
        view2131755298 = null;
        view2131755278.setOnClickListener(null);
        view2131755278 = null;
        view2131755288.setOnClickListener(null);
        view2131755288 = null;
        view2131755339.setOnClickListener(null);
        view2131755339 = null;
        view2131755286.setOnClickListener(null);
        view2131755286 = null;
        view2131755328.setOnClickListener(null);
        view2131755328 = null;
        view2131755330.setOnClickListener(null);
        view2131755330 = null;
        // The two views without activity fields are detached last. Removing their listeners is the
        // only cleanup they need.
        view2131755296.setOnClickListener(null);
        view2131755296 = null;
        view2131755297.setOnClickListener(null);
        view2131755297 = null;
    }
}
