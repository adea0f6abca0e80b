/*
 * Binds the widgets of an Android activity's house-listing form to the fields of an
 * AddSendHouseDetailActivity and routes clicks on the interactive widgets to that activity. The
 * constructor looks up each widget by resource id under a root view and casts it to the field's
 * type. Clickable widgets also get a debouncing listener that calls the activity's single
 * onViewClicked method. The untyped View references kept in this class exist so that unbind can
 * detach those listeners later. unbind clears the activity's fields and listeners, and it may be
 * called only once per binding.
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

public class AddSendHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; it is set to null by unbind, and a null value is how a
   * second unbind call is detected.
   */
  private AddSendHouseDetailActivity target;

  /**
   * Untyped handle kept only so unbind can remove the click listener. Each of the View fields
   * below plays the same role for one clickable widget.
   */
  private View blackView;

  private View houseNameView;

  private View houseHuView;

  private View houseDirectionView;

  private View houseDecorateView;

  private View houseAteaView;

  private View houseYearView;

  private View houseLiftView;

  private View houseSupplyView;

  private View houseMenView;

  private View houseWomenView;

  private View houseImgView;

  private View houseBtnView;

  private View houseClassView;

  private View houseCommissionView;

  private View distributionImgView;

  private View comSourceView;

  private View customerSourceView;

  private View housebookImgView;

  /**
   * Unlike most clickable widgets here, this one and privateProtocolView have no matching field on
   * the activity, so this reference is the only handle to it.
   */
  private View serviceProtocolView;

  private View privateProtocolView;

  /**
   * Uses the window's decor view as the search root, so every id is looked up across the whole
   * window; setContentView must already have run, or required lookups fail and throw.
   */
  @UiThread
  public AddSendHouseDetailActivity_ViewBinding(AddSendHouseDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws IllegalStateException if the id is absent under source or the view has the
   * wrong class, so a layout change that drops or retypes any listed widget fails here, not later
   * at first use.
   */
  @UiThread
  public AddSendHouseDetailActivity_ViewBinding(final AddSendHouseDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable widget: it first receives the untyped lookup result, then is
    // stored in that widget's handle field and given its listener.
    View view;
    // The description string appears only in the exception message if the view is missing; it
    // names both the field and the click method that depend on the view.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    // The same View object is cast for the activity's typed field and kept untyped below, so both
    // references point to one widget.
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
    // re-enables it, so two quick taps trigger one doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter, captured by the listener; clicks keep
        // reaching the activity even after this.target is cleared, which is why unbind detaches
        // each listener.
        target.onViewClicked(p0);
      }
    });
    // Widgets with no click handler use the combined lookup-and-cast, and no View handle is kept
    // for them because there is no listener to remove.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", EditText.class);
    // Same find, cast, keep and listen sequence as for black; every clickable widget below repeats
    // it with its own id and handle field.
    view = Utils.findRequiredView(source, R.id.house_name, "field 'houseName' and method 'onViewClicked'");
    target.houseName = Utils.castView(view, R.id.house_name, "field 'houseName'", TextView.class);
    houseNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseHao = Utils.findRequiredViewAsType(source, R.id.house_hao, "field 'houseHao'", EditText.class);
    // Clicks from every widget go to the same onViewClicked, which receives the clicked view and
    // can tell the widgets apart by its id.
    view = Utils.findRequiredView(source, R.id.house_hu, "field 'houseHu' and method 'onViewClicked'");
    target.houseHu = Utils.castView(view, R.id.house_hu, "field 'houseHu'", TextView.class);
    houseHuView = view;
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
    houseDirectionView = view;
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
    view = Utils.findRequiredView(source, R.id.house_year, "field 'houseYear' and method 'onViewClicked'");
    target.houseYear = Utils.castView(view, R.id.house_year, "field 'houseYear'", TextView.class);
    houseYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_lift, "field 'houseLift' and method 'onViewClicked'");
    target.houseLift = Utils.castView(view, R.id.house_lift, "field 'houseLift'", TextView.class);
    houseLiftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_supply, "field 'houseSupply' and method 'onViewClicked'");
    target.houseSupply = Utils.castView(view, R.id.house_supply, "field 'houseSupply'", TextView.class);
    houseSupplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseTime = Utils.findRequiredViewAsType(source, R.id.house_time, "field 'houseTime'", EditText.class);
    target.houseDescribe = Utils.findRequiredViewAsType(source, R.id.house_describe, "field 'houseDescribe'", EditText.class);
    target.houseAmbitus = Utils.findRequiredViewAsType(source, R.id.house_ambitus, "field 'houseAmbitus'", EditText.class);
    target.houseUnob = Utils.findRequiredViewAsType(source, R.id.house_unob, "field 'houseUnob'", EditText.class);
    target.houseUsername = Utils.findRequiredViewAsType(source, R.id.house_username, "field 'houseUsername'", EditText.class);
    // The men and women widgets are bound one after the other, each with its own listener, and
    // both call the same handler.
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
    // An ImageView here, not a TextView, so the cast target differs while the listener wiring
    // stays the same.
    view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
    target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
    houseImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_btn, "field 'houseBtn' and method 'onViewClicked'");
    target.houseBtn = Utils.castView(view, R.id.house_btn, "field 'houseBtn'", TextView.class);
    houseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The cast requires the layout to declare a TagFlowLayout from the flowlayout library; any
    // other class at this id makes castView throw.
    target.id_flowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'id_flowlayout'", TagFlowLayout.class);
    target.house_imgsize = Utils.findRequiredViewAsType(source, R.id.house_imgsize, "field 'house_imgsize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_class, "field 'houseClass' and method 'onViewClicked'");
    target.houseClass = Utils.castView(view, R.id.house_class, "field 'houseClass'", TextView.class);
    houseClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Layout containers such as this RelativeLayout are only stored for the activity's own use and
    // get no listener.
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.house_commission, "field 'houseCommission' and method 'onViewClicked'");
    target.houseCommission = Utils.castView(view, R.id.house_commission, "field 'houseCommission'", TextView.class);
    houseCommissionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_class = Utils.findRequiredViewAsType(source, R.id.line_class, "field 'line_class'", LinearLayout.class);
    // Needs the layout to use the app's MyRecycleView class at this id, not a plain RecyclerView,
    // or the cast fails.
    target.myrecy_img = Utils.findRequiredViewAsType(source, R.id.myrecy_img, "field 'myrecy_img'", MyRecycleView.class);
    // Another clickable ImageView; its handle field lets unbind detach the listener like the
    // others.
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
    // comSource is clickable while the comProportion container bound next is not, so only
    // comSource gets a handle field.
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
    // The last lookup that also fills an activity field; the two that follow only wire clicks.
    view = Utils.findRequiredView(source, R.id.housebook_img, "field 'housebookImg' and method 'onViewClicked'");
    target.housebookImg = Utils.castView(view, R.id.housebook_img, "field 'housebookImg'", ImageView.class);
    housebookImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is needed here, so the message names just the method and no cast or field
    // assignment happens.
    view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
    serviceProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound exactly like service_protocol; both end in the shared onViewClicked.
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
    // Copied into a local so this.target can be cleared before the fields are nulled; the local
    // still reaches the activity.
    AddSendHouseDetailActivity target = this.target;
    // A second call finds null and throws. For example, unbind() followed by unbind() fails on the
    // second call with "Bindings already cleared."
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so if a later step throws, a retry still reports the binding
    // as cleared.
    this.target = null;

    // Nulling each bound field drops the activity's references to the views, and any activity code
    // that reads these fields after unbind gets null.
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
    target.houseDecorate = null;
    target.houseAtea = null;
    target.houseYear = null;
    target.houseLift = null;
    target.houseSupply = null;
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
    target.line_class = null;
    target.myrecy_img = null;
    target.distributionImg = null;
    target.relaDistribution = null;
    target.marketing_line = null;
    target.commission_tv = null;
    target.comSource = null;
    target.comProportion = null;
    target.customerSource = null;
    target.takeLook = null;
    target.housebookLine = null;
    // Only fields assigned in the constructor are nulled; the two protocol widgets never had
    // activity fields, so nothing is cleared for them here.
    target.housebookImg = null;

    // Removing the listener breaks the link from the view to the listener, which holds the
    // captured activity; nulling the handle then drops this binding's own reference.
    blackView.setOnClickListener(null);
    blackView = null;
    houseNameView.setOnClickListener(null);
    houseNameView = null;
    houseHuView.setOnClickListener(null);
    houseHuView = null;
    houseDirectionView.setOnClickListener(null);
    houseDirectionView = null;
    houseDecorateView.setOnClickListener(null);
    houseDecorateView = null;
    houseAteaView.setOnClickListener(null);
    houseAteaView = null;
    houseYearView.setOnClickListener(null);
    houseYearView = null;
    houseLiftView.setOnClickListener(null);
    houseLiftView = null;
    houseSupplyView.setOnClickListener(null);
    houseSupplyView = null;
    houseMenView.setOnClickListener(null);
    houseMenView = null;
    houseWomenView.setOnClickListener(null);
    houseWomenView = null;
    houseImgView.setOnClickListener(null);
    houseImgView = null;
    houseBtnView.setOnClickListener(null);
    houseBtnView = null;
    houseClassView.setOnClickListener(null);
    houseClassView = null;
    houseCommissionView.setOnClickListener(null);
    houseCommissionView = null;
    distributionImgView.setOnClickListener(null);
    distributionImgView = null;
    comSourceView.setOnClickListener(null);
    comSourceView = null;
    customerSourceView.setOnClickListener(null);
    customerSourceView = null;
    housebookImgView.setOnClickListener(null);
    housebookImgView = null;
    // The protocol views are detached the same way even though the activity never held them,
    // because their listeners still capture the activity.
    serviceProtocolView.setOnClickListener(null);
    serviceProtocolView = null;
    privateProtocolView.setOnClickListener(null);
    privateProtocolView = null;
  }
}
