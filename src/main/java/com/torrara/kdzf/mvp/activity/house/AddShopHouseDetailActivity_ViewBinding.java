/*
 * Binds an AddShopHouseDetailActivity's widget fields to views in its layout and sends clicks on
 * 22 of those views to the activity's single onViewClicked(View) handler. The constructor looks up
 * each id under a root view, checks it against the declared widget type and stores it in the
 * activity. For clickable views it also attaches a DebouncingOnClickListener and keeps the view in
 * a private field here. unbind() reverses all of this and may run only once after construction: it
 * nulls the activity's fields, removes every stored listener and drops the stored views. A layout
 * that lacks any of these ids, or holds one as the wrong widget type, makes construction throw, so
 * it never ends half-bound.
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

public class AddShopHouseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity receiving the bindings; set first in the constructor and set back to null by unbind,
   * which treats a null here as proof that unbinding already happened.
   */
  private AddShopHouseDetailActivity target;

  /**
   * Each of the 22 view fields below holds one view that got a click listener in the constructor,
   * so unbind can detach exactly those listeners; views bound without a click handler are not kept
   * here.
   */
  private View view2131755450;

  private View view2131755275;

  private View view2131755345;

  private View view2131755278;

  private View view2131755280;

  private View view2131755273;

  private View view2131755353;

  private View view2131755319;

  private View view2131755323;

  private View view2131755362;

  private View view2131755288;

  private View view2131755334;

  private View view2131755335;

  private View view2131755293;

  private View view2131755298;

  private View view2131755364;

  private View view2131755286;

  private View view2131755328;

  private View view2131755330;

  private View view2131755337;

  private View view2131755296;

  private View view2131755297;

  /**
   * Must run on the main thread like any view access; the activity's content must already be set,
   * or the required lookups below find nothing and throw.
   */
  @UiThread
  public AddShopHouseDetailActivity_ViewBinding(AddShopHouseDetailActivity target) {
    // The window's decor view is the top of the activity's hierarchy, so every id inside the
    // content layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes any root view to search under, so the same binding logic works for a hierarchy other
   * than the window's decor view.
   */
  @UiThread
  public AddShopHouseDetailActivity_ViewBinding(final AddShopHouseDetailActivity target,
                                                View source) {
    // Assigned before any lookup, so unbind always has a reference to clear, given the constructor
    // completed.
    this.target = target;

    // Scratch variable reused for every view that needs both a field and a click listener; after
    // each use its value is copied into the matching private field.
    View view;
    // findRequiredView throws IllegalStateException with this description when the id is absent,
    // and castView then throws if the found view is not a TextView. A wrong layout therefore fails
    // here at startup rather than with a null later.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    // Kept so unbind can remove this listener; the activity's own field is nulled separately and
    // cannot be relied on for that.
    view2131755450 = view;
    // A DebouncingOnClickListener drops clicks on all debounced views until the main thread runs
    // its re-enable task. A fast double tap on the same view, or on two of these views, therefore
    // reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls this one method with itself as p0, so the activity must
        // branch on p0's id to know which view was clicked.
        target.onViewClicked(p0);
      }
    });
    // Views with no click handling are found and type-checked in one call and are not remembered
    // here; unbind only nulls their activity field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_name, "field 'houseName' and method 'onViewClicked'");
    target.houseName = Utils.castView(view, R.id.house_name, "field 'houseName'", TextView.class);
    view2131755275 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_status, "field 'house_status' and method 'onViewClicked'");
    target.house_status = Utils.castView(view, R.id.house_status, "field 'house_status'", TextView.class);
    view2131755345 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_class, "field 'houseClass' and method 'onViewClicked'");
    target.houseClass = Utils.castView(view, R.id.house_class, "field 'houseClass'", TextView.class);
    view2131755278 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The input fields in this run get no listener here; the activity reads their text directly.
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", EditText.class);
    target.houseStorey = Utils.findRequiredViewAsType(source, R.id.house_storey, "field 'houseStorey'", EditText.class);
    target.houseAllstorey = Utils.findRequiredViewAsType(source, R.id.house_allstorey, "field 'houseAllstorey'", EditText.class);
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", EditText.class);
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
    target.house_Property = Utils.findRequiredViewAsType(source, R.id.house_property, "field 'house_Property'", EditText.class);
    // Image views such as this one take clicks just like the text views; the cast target is
    // ImageView, so a layout using another type for this id throws.
    view = Utils.findRequiredView(source, R.id.transfer_img, "field 'transfer_Img' and method 'onViewClicked'");
    target.transfer_Img = Utils.castView(view, R.id.transfer_img, "field 'transfer_Img'", ImageView.class);
    view2131755353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.house_From = Utils.findRequiredViewAsType(source, R.id.house_from, "field 'house_From'", EditText.class);
    target.house_End = Utils.findRequiredViewAsType(source, R.id.house_end, "field 'house_End'", EditText.class);
    target.house_Transfer = Utils.findRequiredViewAsType(source, R.id.house_transfer, "field 'house_Transfer'", EditText.class);
    view = Utils.findRequiredView(source, R.id.property_img, "field 'property_Img' and method 'onViewClicked'");
    target.property_Img = Utils.castView(view, R.id.property_img, "field 'property_Img'", ImageView.class);
    view2131755319 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.house_Propertycost = Utils.findRequiredViewAsType(source, R.id.house_propertycost, "field 'house_Propertycost'", EditText.class);
    view = Utils.findRequiredView(source, R.id.house_pay, "field 'house_Pay' and method 'onViewClicked'");
    target.house_Pay = Utils.castView(view, R.id.house_pay, "field 'house_Pay'", TextView.class);
    view2131755323 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_segmentation, "field 'house_Segmentation' and method 'onViewClicked'");
    target.house_Segmentation = Utils.castView(view, R.id.house_segmentation, "field 'house_Segmentation'", ImageView.class);
    view2131755362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_commission, "field 'houseCommission' and method 'onViewClicked'");
    target.houseCommission = Utils.castView(view, R.id.house_commission, "field 'houseCommission'", TextView.class);
    view2131755288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseUsername = Utils.findRequiredViewAsType(source, R.id.house_username, "field 'houseUsername'", EditText.class);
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
    target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
    view2131755293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.house_imgsize = Utils.findRequiredViewAsType(source, R.id.house_imgsize, "field 'house_imgsize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_btn, "field 'houseBtn' and method 'onViewClicked'");
    target.houseBtn = Utils.castView(view, R.id.house_btn, "field 'houseBtn'", TextView.class);
    view2131755298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three TagFlowLayout fields are bound for the activity to fill and read; any tag
    // selection handling lives outside this binding.
    target.service_tag = Utils.findRequiredViewAsType(source, R.id.service_tag, "field 'service_tag'", TagFlowLayout.class);
    target.house_Operating = Utils.findRequiredViewAsType(source, R.id.house_operating, "field 'house_Operating'", TagFlowLayout.class);
    target.features_tag = Utils.findRequiredViewAsType(source, R.id.features_tag, "field 'features_tag'", TagFlowLayout.class);
    target.houseDescribe = Utils.findRequiredViewAsType(source, R.id.house_describe, "field 'houseDescribe'", EditText.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", EditText.class);
    // Layout containers are bound only as fields, so the activity can show or hide whole sections
    // of the form.
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.line_from = Utils.findRequiredViewAsType(source, R.id.line_from, "field 'line_from'", RelativeLayout.class);
    target.rela_transfer = Utils.findRequiredViewAsType(source, R.id.rela_transfer, "field 'rela_transfer'", RelativeLayout.class);
    target.rela_property = Utils.findRequiredViewAsType(source, R.id.rela_property, "field 'rela_property'", RelativeLayout.class);
    target.end = Utils.findRequiredViewAsType(source, R.id.end, "field 'end'", TextView.class);
    target.houseWidth = Utils.findRequiredViewAsType(source, R.id.house_width, "field 'houseWidth'", EditText.class);
    target.houseDeep = Utils.findRequiredViewAsType(source, R.id.house_deep, "field 'houseDeep'", EditText.class);
    target.houseHight = Utils.findRequiredViewAsType(source, R.id.house_hight, "field 'houseHight'", EditText.class);
    target.line_one = Utils.findRequiredViewAsType(source, R.id.line_one, "field 'line_one'", LinearLayout.class);
    target.line_send = Utils.findRequiredViewAsType(source, R.id.line_send, "field 'line_send'", LinearLayout.class);
    target.line_rent = Utils.findRequiredViewAsType(source, R.id.line_rent, "field 'line_rent'", LinearLayout.class);
    target.house_sendpropertycost = Utils.findRequiredViewAsType(source, R.id.house_sendpropertycost, "field 'house_sendpropertycost'", EditText.class);
    // Bound both as a field and as a click source, the same way as house_segmentation above; the
    // two ids are separate views that share the one handler.
    view = Utils.findRequiredView(source, R.id.house_sendsegmentation, "field 'house_sendsegmentation' and method 'onViewClicked'");
    target.house_sendsegmentation = Utils.castView(view, R.id.house_sendsegmentation, "field 'house_sendsegmentation'", ImageView.class);
    view2131755364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.shou = Utils.findRequiredViewAsType(source, R.id.shou, "field 'shou'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    // distribution_img follows the same field-plus-listener pattern; its field keeps the view for
    // unbind, while the activity's distributionImg field is what the activity uses.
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
    target.housebookLine = Utils.findRequiredViewAsType(source, R.id.housebook_line, "field 'housebookLine'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.housebook_img, "field 'housebookImg' and method 'onViewClicked'");
    target.housebookImg = Utils.castView(view, R.id.housebook_img, "field 'housebookImg'", ImageView.class);
    view2131755337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.comsoure_line = Utils.findRequiredViewAsType(source, R.id.comsoure_line, "field 'comsoure_line'", LinearLayout.class);
    // MyRecycleView is bound by exact type, so the view with this id must be that class or a
    // subclass.
    target.myrecy_img = Utils.findRequiredViewAsType(source, R.id.myrecy_img, "field 'myrecy_img'", MyRecycleView.class);
    // service_protocol and private_protocol have no field in the activity, so the description
    // names only the method; the private field here is their only stored reference, and it is what
    // lets unbind clear their listeners.
    view = Utils.findRequiredView(source, R.id.service_protocol, "method 'onViewClicked'");
    view2131755296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    AddShopHouseDetailActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field reset, so the binding no longer refers to the activity whatever
    // happens afterwards.
    this.target = null;

    // Nulling every bound field lets the activity drop its view references once bindings end; code
    // that uses these fields after unbind gets a NullPointerException.
    target.black = null;
    target.title = null;
    target.houseName = null;
    target.house_status = null;
    target.houseClass = null;
    target.houseArea = null;
    target.houseStorey = null;
    target.houseAllstorey = null;
    target.housePrice = null;
    target.houseDecorate = null;
    target.houseAtea = null;
    target.house_Property = null;
    target.transfer_Img = null;
    target.house_From = null;
    target.house_End = null;
    target.house_Transfer = null;
    target.property_Img = null;
    target.house_Propertycost = null;
    target.house_Pay = null;
    target.house_Segmentation = null;
    target.houseCommission = null;
    target.houseUsername = null;
    target.houseMen = null;
    target.houseWomen = null;
    target.housePhone = null;
    target.houseImg = null;
    target.house_imgsize = null;
    target.houseBtn = null;
    target.service_tag = null;
    target.house_Operating = null;
    target.features_tag = null;
    target.houseDescribe = null;
    target.houseTitle = null;
    target.parentview = null;
    target.line_from = null;
    target.rela_transfer = null;
    target.rela_property = null;
    target.end = null;
    target.houseWidth = null;
    target.houseDeep = null;
    target.houseHight = null;
    target.line_one = null;
    target.line_send = null;
    target.line_rent = null;
    target.house_sendpropertycost = null;
    target.house_sendsegmentation = null;
    target.shou = null;
    target.price = null;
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

    // Each listener is removed before the view is released, because the anonymous listeners hold
    // the activity through target, and a view that outlives the activity would otherwise keep it
    // reachable.
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755275.setOnClickListener(null);
    view2131755275 = null;
    view2131755345.setOnClickListener(null);
    view2131755345 = null;
    view2131755278.setOnClickListener(null);
    view2131755278 = null;
    view2131755280.setOnClickListener(null);
    view2131755280 = null;
    view2131755273.setOnClickListener(null);
    view2131755273 = null;
    view2131755353.setOnClickListener(null);
    view2131755353 = null;
    view2131755319.setOnClickListener(null);
    view2131755319 = null;
    view2131755323.setOnClickListener(null);
    view2131755323 = null;
    view2131755362.setOnClickListener(null);
    view2131755362 = null;
    view2131755288.setOnClickListener(null);
    view2131755288 = null;
    view2131755334.setOnClickListener(null);
    view2131755334 = null;
    view2131755335.setOnClickListener(null);
    view2131755335 = null;
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755364.setOnClickListener(null);
    view2131755364 = null;
    view2131755286.setOnClickListener(null);
    view2131755286 = null;
    view2131755328.setOnClickListener(null);
    view2131755328 = null;
    view2131755330.setOnClickListener(null);
    view2131755330 = null;
    view2131755337.setOnClickListener(null);
    view2131755337 = null;
    // The two protocol views are cleared here like the rest even though the activity never held
    // fields for them.
    view2131755296.setOnClickListener(null);
    view2131755296 = null;
    view2131755297.setOnClickListener(null);
    view2131755297 = null;
  }
}
