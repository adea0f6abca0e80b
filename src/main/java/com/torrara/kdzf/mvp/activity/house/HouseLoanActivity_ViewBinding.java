/*
 * Binds HouseLoanActivity's widgets to its fields through ButterKnife and sends every click on the
 * loan-type tabs, option rows, interest inputs, submit button and back control to the activity's
 * single onViewClicked. The constructor looks up each id under a source view and casts it to the
 * field's widget type. It stores the view on the activity, and for clickable ids it also keeps the
 * view in a private field and installs a DebouncingOnClickListener. unbind reverses this: it
 * clears every activity field, removes each stored listener and drops the target. It must run at
 * most once, after the constructor has finished.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;

/**
 * Holds the bound activity and one View reference per click-bound id, and these references live
 * only from the constructor until unbind.
 */
public class HouseLoanActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled at the start of unbind. unbind treats null as its "already
   * cleared" guard.
   */
  private HouseLoanActivity target;

  /**
   * Kept only so unbind can detach the listener set on the fund_loan view. Each view field below
   * plays the same role for the id assigned to it in the constructor.
   */
  private View view2131755677;

  private View view2131755678;

  private View view2131755679;

  private View view2131755681;

  private View view2131755682;

  private View view2131755683;

  private View view2131755684;

  private View view2131755525;

  private View view2131755276;

  private View view2131755689;

  private View view2131755700;

  private View view2131755704;

  private View view2131755708;

  private View view2131755710;

  private View view2131755245;

  private View view2131755450;

  @UiThread
  public HouseLoanActivity_ViewBinding(HouseLoanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseLoanActivity_ViewBinding(final HouseLoanActivity target, View source) {
    this.target = target;

    // Reused for each click-bound id. The view is found, cast into the activity's field, saved in
    // its private field and then given a listener, in that order, so unbind can later reach the
    // same view.
    View view;
    view = Utils.findRequiredView(source, R.id.fund_loan, "field 'fundLoan' and method 'onViewClicked'");
    target.fundLoan = Utils.castView(view, R.id.fund_loan, "field 'fundLoan'", TextView.class);
    view2131755677 = view;
    // DebouncingOnClickListener ignores a click that arrives before an earlier one has been
    // handled and re-enabled on the main thread. That guard is shared by all of these listeners,
    // so a fast double tap on two controls reaches onViewClicked once. The clicked view is passed
    // on so the activity can tell controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_loan, "field 'businessLoan' and method 'onViewClicked'");
    target.businessLoan = Utils.castView(view, R.id.business_loan, "field 'businessLoan'", TextView.class);
    view2131755678 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_loan, "field 'comLoan' and method 'onViewClicked'");
    target.comLoan = Utils.castView(view, R.id.com_loan, "field 'comLoan'", TextView.class);
    view2131755679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_calculationone, "field 'houseCalculationOne' and method 'onViewClicked'");
    target.houseCalculationOne = Utils.castView(view, R.id.house_calculationone, "field 'houseCalculationOne'", TextView.class);
    view2131755681 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_calculationtwo, "field 'houseCalculationTwo' and method 'onViewClicked'");
    target.houseCalculationTwo = Utils.castView(view, R.id.house_calculationtwo, "field 'houseCalculationTwo'", TextView.class);
    view2131755682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_styleone, "field 'houseStyleOne' and method 'onViewClicked'");
    target.houseStyleOne = Utils.castView(view, R.id.house_styleone, "field 'houseStyleOne'", TextView.class);
    view2131755683 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_styletwo, "field 'houseStyleTwo' and method 'onViewClicked'");
    target.houseStyleTwo = Utils.castView(view, R.id.house_styletwo, "field 'houseStyleTwo'", TextView.class);
    view2131755684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For fields with no click handler, lookup and cast happen in one step. No private reference
    // is kept, so unbind has no listener to remove for them.
    target.Price = Utils.findRequiredViewAsType(source, R.id.price, "field 'Price'", TextView.class);
    target.houseUnitprice = Utils.findRequiredViewAsType(source, R.id.house_unitprice, "field 'houseUnitprice'", EditText.class);
    target.proportionLine = Utils.findRequiredViewAsType(source, R.id.proportion_line, "field 'proportionLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.house_proportion, "field 'houseProportion' and method 'onViewClicked'");
    target.houseProportion = Utils.castView(view, R.id.house_proportion, "field 'houseProportion'", TextView.class);
    view2131755525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_year, "field 'houseYear' and method 'onViewClicked'");
    target.houseYear = Utils.castView(view, R.id.house_year, "field 'houseYear'", TextView.class);
    view2131755276 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.interest = Utils.findRequiredViewAsType(source, R.id.interest, "field 'interest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_interest, "field 'houseInterest' and method 'onViewClicked'");
    // houseInterest is an EditText that is also routed to onViewClicked. A tap on it reaches the
    // same handler as the buttons while the field still accepts typed text.
    target.houseInterest = Utils.castView(view, R.id.house_interest, "field 'houseInterest'", EditText.class);
    view2131755689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.fundLine = Utils.findRequiredViewAsType(source, R.id.fund_line, "field 'fundLine'", LinearLayout.class);
    target.comPriceLine = Utils.findRequiredViewAsType(source, R.id.com_price_line, "field 'comPriceLine'", RelativeLayout.class);
    target.comProportionLine = Utils.findRequiredViewAsType(source, R.id.com_proportion_line, "field 'comProportionLine'", LinearLayout.class);
    target.comPriceloanLine = Utils.findRequiredViewAsType(source, R.id.com_priceloan_line, "field 'comPriceloanLine'", RelativeLayout.class);
    target.comPrice = Utils.findRequiredViewAsType(source, R.id.com_price, "field 'comPrice'", TextView.class);
    target.comHouseUnitprice = Utils.findRequiredViewAsType(source, R.id.com_house_unitprice, "field 'comHouseUnitprice'", EditText.class);
    target.comHouseProportion = Utils.findRequiredViewAsType(source, R.id.com_house_proportion, "field 'comHouseProportion'", TextView.class);
    target.comPriceloan = Utils.findRequiredViewAsType(source, R.id.com_priceloan, "field 'comPriceloan'", TextView.class);
    target.comUnitprice = Utils.findRequiredViewAsType(source, R.id.com_unitprice, "field 'comUnitprice'", EditText.class);
    target.fundPriceloan = Utils.findRequiredViewAsType(source, R.id.fund_priceloan, "field 'fundPriceloan'", TextView.class);
    target.fundUnitprice = Utils.findRequiredViewAsType(source, R.id.fund_unitprice, "field 'fundUnitprice'", EditText.class);
    // The combined-loan year and interest controls follow the same pattern as the ones above. Each
    // is bound to its own id, but they all share the one handler.
    view = Utils.findRequiredView(source, R.id.com_house_year, "field 'comHouseYear' and method 'onViewClicked'");
    target.comHouseYear = Utils.castView(view, R.id.com_house_year, "field 'comHouseYear'", TextView.class);
    view2131755700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.com_house_interest, "field 'comHouseInterest' and method 'onViewClicked'");
    target.comHouseInterest = Utils.castView(view, R.id.com_house_interest, "field 'comHouseInterest'", EditText.class);
    view2131755704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.businessPriceloan = Utils.findRequiredViewAsType(source, R.id.business_priceloan, "field 'businessPriceloan'", TextView.class);
    target.businessUnitprice = Utils.findRequiredViewAsType(source, R.id.business_unitprice, "field 'businessUnitprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_house_year, "field 'businessHouseYear' and method 'onViewClicked'");
    target.businessHouseYear = Utils.castView(view, R.id.business_house_year, "field 'businessHouseYear'", TextView.class);
    view2131755708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.business_house_interest, "field 'businessHouseInterest' and method 'onViewClicked'");
    target.businessHouseInterest = Utils.castView(view, R.id.business_house_interest, "field 'businessHouseInterest'", EditText.class);
    view2131755710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comLine = Utils.findRequiredViewAsType(source, R.id.com_line, "field 'comLine'", LinearLayout.class);
    // The submit control goes through the same onViewClicked as the option rows, so the activity
    // must branch on R.id.btnSubmit to start a calculation.
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    view2131755245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    // The black control has a click binding but no field, so only the method is named in the
    // description. The activity gets no reference to it, and unbind only removes its listener.
    view = Utils.findRequiredView(source, R.id.black, "method 'onViewClicked'");
    view2131755450 = view;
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
    HouseLoanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every widget field the constructor set on the activity, both click-bound and plain
    // lookups. After unbind, the activity holds no views through these fields.
    target.fundLoan = null;
    target.businessLoan = null;
    target.comLoan = null;
    target.houseCalculationOne = null;
    target.houseCalculationTwo = null;
    target.houseStyleOne = null;
    target.houseStyleTwo = null;
    target.Price = null;
    target.houseUnitprice = null;
    target.proportionLine = null;
    target.houseProportion = null;
    target.houseYear = null;
    target.interest = null;
    target.houseInterest = null;
    target.fundLine = null;
    target.comPriceLine = null;
    target.comProportionLine = null;
    target.comPriceloanLine = null;
    target.comPrice = null;
    target.comHouseUnitprice = null;
    target.comHouseProportion = null;
    target.comPriceloan = null;
    target.comUnitprice = null;
    target.fundPriceloan = null;
    target.fundUnitprice = null;
    target.comHouseYear = null;
    target.comHouseInterest = null;
    target.businessPriceloan = null;
    target.businessUnitprice = null;
    target.businessHouseYear = null;
    target.businessHouseInterest = null;
    target.comLine = null;
    target.btnSubmit = null;
    target.line = null;
    target.parentview = null;
    target.scrollView = null;

    // Each anonymous listener captures target, so removing it detaches the activity from that
    // view. The reference is nulled only afterwards because the listener can only be removed
    // through it.
    view2131755677.setOnClickListener(null);
    view2131755677 = null;
    view2131755678.setOnClickListener(null);
    view2131755678 = null;
    view2131755679.setOnClickListener(null);
    view2131755679 = null;
    view2131755681.setOnClickListener(null);
    view2131755681 = null;
    view2131755682.setOnClickListener(null);
    view2131755682 = null;
    view2131755683.setOnClickListener(null);
    view2131755683 = null;
    view2131755684.setOnClickListener(null);
    view2131755684 = null;
    view2131755525.setOnClickListener(null);
    view2131755525 = null;
    view2131755276.setOnClickListener(null);
    view2131755276 = null;
    view2131755689.setOnClickListener(null);
    view2131755689 = null;
    view2131755700.setOnClickListener(null);
    view2131755700 = null;
    view2131755704.setOnClickListener(null);
    view2131755704 = null;
    view2131755708.setOnClickListener(null);
    view2131755708 = null;
    view2131755710.setOnClickListener(null);
    view2131755710 = null;
    view2131755245.setOnClickListener(null);
    view2131755245 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
  }
}
