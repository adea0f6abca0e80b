/*
 * Binds the views of AddBuildHouseDetailActivity's layout to that activity's fields and routes
 * clicks on nineteen views to its single onViewClicked(View) method, then undoes all of it in
 * unbind. The constructor looks up every id under a root view and casts each one to the field's
 * declared type. For clickable ids it also attaches a debouncing listener and keeps the view in a
 * private field. unbind clears the activity's fields and detaches those listeners through the kept
 * views, without looking anything up again. The binding must be created after the layout is in
 * place, and unbound at most once, on the UI thread.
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

public class AddBuildHouseDetailActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses null as the sign that the bindings are
     * already cleared.
     */
    private AddBuildHouseDetailActivity target;

    /**
     * Each of these fields holds a view that got a click listener, so unbind can remove exactly
     * those listeners; views bound without a listener are not kept here.
     */
    private View blackView;
    private View houseNameView;
    private View houseClassView;
    private View houseYearView;
    private View houseDecorateView;
    private View houseAteaView;
    private View propertyImgView;
    private View housePayView;
    private View houseCommissionView;
    private View houseMenView;
    private View houseWomenView;
    private View houseImgView;
    private View distributionImgView;
    private View comSourceView;
    private View customerSourceView;
    private View housebookImgView;
    private View houseBtnView;
    private View serviceProtocolView;
    private View privateProtocolView;

    @UiThread
    public AddBuildHouseDetailActivity_ViewBinding(AddBuildHouseDetailActivity target) {
        // Uses the window's decor view as the search root, so every id in the activity's content
        // can be found; the content view must already be set, or the first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddBuildHouseDetailActivity_ViewBinding(final AddBuildHouseDetailActivity target, View source) {
        // Stored before any lookup so the listeners created below and unbind share the same
        // activity reference.
        this.target = target;

        // Reused for each clickable id: it holds the found view long enough to cast it into the
        // activity field, save it in the matching private field and attach the listener.
        View view;
        // findRequiredView throws IllegalStateException when the id is absent under source; the
        // description text goes into that message, naming both the field and the click method that
        // depend on the id.
        view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
        // castView checks the found view against TextView and throws, naming the field, if the
        // layout declares another widget type; the activity field then holds the same instance
        // that is kept in blackView.
        target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
        blackView = view;
        // The anonymous listener captures target, so the view keeps the activity reachable until
        // unbind detaches it. In ButterKnife the debounce flag is shared by all
        // DebouncingOnClickListener instances, so a second tap on any bound view is ignored until
        // the re-enable step it posts has run.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view forwards to the same method with itself as the argument, so
                // onViewClicked must tell the cases apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Lookup and cast in one call, for a view with no click handling; nothing is kept besides
        // the activity field, and unbind only nulls that field.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.house_name, "field 'houseName' and method 'onViewClicked'");
        target.houseName = Utils.castView(view, R.id.house_name, "field 'houseName'", TextView.class);
        houseNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_class, "field 'houseClass' and method 'onViewClicked'");
        target.houseClass = Utils.castView(view, R.id.house_class, "field 'houseClass'", TextView.class);
        houseClassView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These inputs are read straight from the layout as EditText; a different widget type
        // under the id throws here rather than at first use.
        target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", EditText.class);
        target.houseStorey = Utils.findRequiredViewAsType(source, R.id.house_storey, "field 'houseStorey'", EditText.class);
        target.houseAllstorey = Utils.findRequiredViewAsType(source, R.id.house_allstorey, "field 'houseAllstorey'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_year, "field 'houseYear' and method 'onViewClicked'");
        target.houseYear = Utils.castView(view, R.id.house_year, "field 'houseYear'", TextView.class);
        houseYearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_decorate, "field 'houseDecorate' and method 'onViewClicked'");
        target.houseDecorate = Utils.castView(view, R.id.house_decorate, "field 'houseDecorate'", TextView.class);
        houseDecorateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_atea, "field 'houseAtea' and method 'onViewClicked'");
        target.houseAtea = Utils.castView(view, R.id.house_atea, "field 'houseAtea'", TextView.class);
        houseAteaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The quoted names only feed error messages; the real link is the direct field assignment,
        // so renaming a field in the activity means changing the assignment here and in unbind.
        target.house_Property = Utils.findRequiredViewAsType(source, R.id.house_property, "field 'house_Property'", EditText.class);
        view = Utils.findRequiredView(source, R.id.property_img, "field 'property_Img' and method 'onViewClicked'");
        target.property_Img = Utils.castView(view, R.id.property_img, "field 'property_Img'", ImageView.class);
        propertyImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.house_Propertycost = Utils.findRequiredViewAsType(source, R.id.house_propertycost, "field 'house_Propertycost'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_pay, "field 'house_Pay' and method 'onViewClicked'");
        target.house_Pay = Utils.castView(view, R.id.house_pay, "field 'house_Pay'", TextView.class);
        housePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_commission, "field 'houseCommission' and method 'onViewClicked'");
        target.houseCommission = Utils.castView(view, R.id.house_commission, "field 'houseCommission'", TextView.class);
        houseCommissionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.houseUsername = Utils.findRequiredViewAsType(source, R.id.house_username, "field 'houseUsername'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_men, "field 'houseMen' and method 'onViewClicked'");
        target.houseMen = Utils.castView(view, R.id.house_men, "field 'houseMen'", TextView.class);
        houseMenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.house_women, "field 'houseWomen' and method 'onViewClicked'");
        target.houseWomen = Utils.castView(view, R.id.house_women, "field 'houseWomen'", TextView.class);
        houseWomenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.housePhone = Utils.findRequiredViewAsType(source, R.id.house_phone, "field 'housePhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
        target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
        houseImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.house_imgsize = Utils.findRequiredViewAsType(source, R.id.house_imgsize, "field 'house_imgsize'", TextView.class);
        // TagFlowLayout is cast like a framework widget; castView accepts any view that is an
        // instance of the given class, including subclasses.
        target.features_tag = Utils.findRequiredViewAsType(source, R.id.features_tag, "field 'features_tag'", TagFlowLayout.class);
        target.houseDescribe = Utils.findRequiredViewAsType(source, R.id.house_describe, "field 'houseDescribe'", EditText.class);
        target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", EditText.class);
        target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
        target.line_one = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'line_one'", LinearLayout.class);
        target.rela_property = Utils.findRequiredViewAsType(source, R.id.rela_property, "field 'rela_property'", RelativeLayout.class);
        target.rela_sendproperty = Utils.findRequiredViewAsType(source, R.id.rela_sendproperty, "field 'rela_sendproperty'", RelativeLayout.class);
        target.house_sendpropertycost = Utils.findRequiredViewAsType(source, R.id.house_sendpropertycost, "field 'house_sendpropertycost'", EditText.class);
        target.shou = Utils.findRequiredViewAsType(source, R.id.shou, "field 'shou'", TextView.class);
        target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
        target.sendproperty = Utils.findRequiredViewAsType(source, R.id.sendproperty, "field 'sendproperty'", TextView.class);
        // Same pattern as the other clickable images: the activity gets the ImageView, and
        // distributionImgView keeps it for listener removal.
        view = Utils.findRequiredView(source, R.id.distribution_img, "field 'distributionImg' and method 'onViewClicked'");
        target.distributionImg = Utils.castView(view, R.id.distribution_img, "field 'distributionImg'", ImageView.class);
        distributionImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.relaDistribution = Utils.findRequiredViewAsType(source, R.id.rela_distribution, "field 'relaDistribution'", RelativeLayout.class);
        target.marketing_line = Utils.findRequiredViewAsType(source, R.id.marketing_line, "field 'marketing_line'", LinearLayout.class);
        target.commission_tv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commission_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.com_source, "field 'comSource' and method 'onViewClicked'");
        target.comSource = Utils.castView(view, R.id.com_source, "field 'comSource'", TextView.class);
        comSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comProportion = Utils.findRequiredViewAsType(source, R.id.com_proportion, "field 'comProportion'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.customer_source, "field 'customerSource' and method 'onViewClicked'");
        target.customerSource = Utils.castView(view, R.id.customer_source, "field 'customerSource'", TextView.class);
        customerSourceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.takeLook = Utils.findRequiredViewAsType(source, R.id.take_look, "field 'takeLook'", EditText.class);
        target.housebookLine = Utils.findRequiredViewAsType(source, R.id.housebook_line, "field 'housebookLine'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.housebook_img, "field 'housebookImg' and method 'onViewClicked'");
        target.housebookImg = Utils.castView(view, R.id.housebook_img, "field 'housebookImg'", ImageView.class);
        housebookImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.comsoure_line = Utils.findRequiredViewAsType(source, R.id.comsoure_line, "field 'comsoure_line'", LinearLayout.class);
        // Last field-only binding; after it, only views with a click method and no activity field
        // remain.
        target.myrecy_img = Utils.findRequiredViewAsType(source, R.id.myrecy_img, "field 'myrecy_img'", MyRecycleView.class);
        // house_btn has a listener but no activity field, so its description names only the
        // method; houseBtnView is the only reference the binding keeps to it.
        view = Utils.findRequiredView(source, R.id.house_btn, "method 'onViewClicked'");
        houseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Same as house_btn: the listener is the only binding, and serviceProtocolView exists only
        // so unbind can detach it.
        view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
        serviceProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.private_protocol, "method 'onViewClicked'");
        privateProtocolView = view;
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
        // Copied to a local so the rest of the method can still reach the activity after
        // this.target is cleared.
        AddBuildHouseDetailActivity target = this.target;
        // A second call finds target null and throws at once, before any field or listener is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field-by-field work, so if a later step throws, any further unbind
        // call still reports the bindings as cleared.
        this.target = null;

        // Nulling every bound field drops the activity's references to its views; activity code
        // that reads these fields after unbind gets null.
        target.black = null;
        target.title = null;
        target.houseName = null;
        target.houseClass = null;
        target.houseArea = null;
        target.houseStorey = null;
        target.houseAllstorey = null;
        target.houseYear = null;
        target.housePrice = null;
        target.houseDecorate = null;
        target.houseAtea = null;
        target.house_Property = null;
        target.property_Img = null;
        target.house_Propertycost = null;
        target.house_Pay = null;
        target.houseCommission = null;
        target.houseUsername = null;
        target.houseMen = null;
        target.houseWomen = null;
        target.housePhone = null;
        target.houseImg = null;
        target.house_imgsize = null;
        target.features_tag = null;
        target.houseDescribe = null;
        target.houseTitle = null;
        target.parentview = null;
        target.line_one = null;
        target.rela_property = null;
        target.rela_sendproperty = null;
        target.house_sendpropertycost = null;
        target.shou = null;
        target.price = null;
        target.sendproperty = null;
        target.distributionImg = null;
        target.relaDistribution = null;
        target.marketing_line = null;
        target.commission_tv = null;
        target.comSource = null;
        target.comProportion = null;
        target.customerSource = null;
        target.takeLook = null;
        target.housebookLine = null;
        target.housebookImg = null;
        target.comsoure_line = null;
        target.myrecy_img = null;

        // Within each pair, the listener is removed through the kept view before the reference is
        // dropped. This breaks the link from view to activity that each anonymous listener holds
        // through target.
        blackView.setOnClickListener(null);
        blackView = null;
        houseNameView.setOnClickListener(null);
        houseNameView = null;
        houseClassView.setOnClickListener(null);
        houseClassView = null;
        houseYearView.setOnClickListener(null);
        houseYearView = null;
        houseDecorateView.setOnClickListener(null);
        houseDecorateView = null;
        houseAteaView.setOnClickListener(null);
        houseAteaView = null;
        propertyImgView.setOnClickListener(null);
        propertyImgView = null;
        housePayView.setOnClickListener(null);
        housePayView = null;
        houseCommissionView.setOnClickListener(null);
        houseCommissionView = null;
        houseMenView.setOnClickListener(null);
        houseMenView = null;
        houseWomenView.setOnClickListener(null);
        houseWomenView = null;
        houseImgView.setOnClickListener(null);
        houseImgView = null;
        distributionImgView.setOnClickListener(null);
        distributionImgView = null;
        comSourceView.setOnClickListener(null);
        comSourceView = null;
        customerSourceView.setOnClickListener(null);
        customerSourceView = null;
        housebookImgView.setOnClickListener(null);
        housebookImgView = null;
        // The three views with no activity field are handled here too, since the private field is
        // their only handle.
        houseBtnView.setOnClickListener(null);
        houseBtnView = null;
        serviceProtocolView.setOnClickListener(null);
        serviceProtocolView = null;
        privateProtocolView.setOnClickListener(null);
        privateProtocolView = null;
    }
}
