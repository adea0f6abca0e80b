/*
 * Binds the views of the house-inspection layout to fields of HouseInspectionActivity and sends
 * clicks on six of them to its onViewClicked. The constructor looks up each view by id under a
 * root view, casts it to the field's type and assigns it on the target. It also keeps its own
 * reference to every clickable view, so that unbind can remove the listeners after the activity
 * fields are nulled. unbind clears the fields, detaches the listeners and drops all references,
 * and a second call throws.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;

public class HouseInspectionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared and is the guard unbind checks.
   */
  private HouseInspectionActivity target;

  /**
   * Clickable views are kept here as well as on the activity. unbind nulls the activity fields
   * before it removes listeners, and business_btn has no activity field at all.
   */
  private View blackView;
  private View businessImgView;
  private View callTvView;
  private View callBtnView;
  private View btnSubmitView;
  private View businessBtnView;

  @UiThread
  public HouseInspectionActivity_ViewBinding(HouseInspectionActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    // Otherwise the first required lookup (black) fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseInspectionActivity_ViewBinding(final HouseInspectionActivity target, View source) {
    this.target = target;

    View view;
    // Uses findRequiredView rather than findRequiredViewAsType because the uncast view is also
    // needed for the listener. The description string only appears in the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // The debouncing listener suppresses rapid repeat clicks before forwarding the clicked view,
    // so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.houseImage = Utils.findRequiredViewAsType(source, R.id.house_image, "field 'houseImage'", ImageView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.houseUsername = Utils.findRequiredViewAsType(source, R.id.house_username, "field 'houseUsername'", TextView.class);
    target.houseScore = Utils.findRequiredViewAsType(source, R.id.house_score, "field 'houseScore'", TextView.class);
    target.userCard = Utils.findRequiredViewAsType(source, R.id.user_card, "field 'userCard'", TextView.class);
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone, "field 'userPhone'", TextView.class);
    target.userCompany = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.business_img, "field 'businessImg' and method 'onViewClicked'");
    target.businessImg = Utils.castView(view, R.id.business_img, "field 'businessImg'", ImageView.class);
    businessImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_tv, "field 'callTv' and method 'onViewClicked'");
    target.callTv = Utils.castView(view, R.id.call_tv, "field 'callTv'", TextView.class);
    callTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.call_btn, "field 'callBtn' and method 'onViewClicked'");
    target.callBtn = Utils.castView(view, R.id.call_btn, "field 'callBtn'", ImageView.class);
    callBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
    target.companyLine = Utils.findRequiredViewAsType(source, R.id.company_line, "field 'companyLine'", LinearLayout.class);
    target.businessLine = Utils.findRequiredViewAsType(source, R.id.business_line, "field 'businessLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btnSubmit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btnSubmit, "field 'btnSubmit'", TextView.class);
    btnSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // business_btn gets a click handler but no activity field, so unbind has no field to null for
    // it.
    view = Utils.findRequiredView(source, R.id.business_btn, "method 'onViewClicked'");
    businessBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseInspectionActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.title = null;
    target.parentview = null;
    target.houseImage = null;
    target.houseTitle = null;
    target.houseUsername = null;
    target.houseScore = null;
    target.userCard = null;
    target.userPhone = null;
    target.userCompany = null;
    target.businessImg = null;
    target.callTv = null;
    target.callBtn = null;
    target.houseArea = null;
    target.houseAddress = null;
    target.companyLine = null;
    target.businessLine = null;
    target.btnSubmit = null;

    // The anonymous listeners capture the activity. Removing them stops the views from keeping the
    // activity reachable after unbind.
    blackView.setOnClickListener(null);
    blackView = null;
    businessImgView.setOnClickListener(null);
    businessImgView = null;
    callTvView.setOnClickListener(null);
    callTvView = null;
    callBtnView.setOnClickListener(null);
    callBtnView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
    businessBtnView.setOnClickListener(null);
    businessBtnView = null;
  }
}
