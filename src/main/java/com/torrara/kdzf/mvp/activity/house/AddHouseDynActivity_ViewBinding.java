/*
 * Binds AddHouseDynActivity's view fields to views found by id under a source view. Clicks on
 * black and btn_confirm are routed to the activity's onViewClicked, and unbind reverses both. The
 * constructor must run before the activity uses those fields, and unbind may run only once.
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
import com.zhy.view.flowlayout.TagFlowLayout;

public class AddHouseDynActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; null marks the binding as released.
   */
  private AddHouseDynActivity target;

  /**
   * Click-bearing views are kept only so that unbind can remove their listeners.
   */
  private View blackView;

  private View btnConfirmView;

  @UiThread
  public AddHouseDynActivity_ViewBinding(AddHouseDynActivity target) {
    // Looks up every id under the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHouseDynActivity_ViewBinding(final AddHouseDynActivity target, View source) {
    this.target = target;

    View view;
    // If the view is missing, findRequiredView throws with this description, naming the field and
    // method that needed it.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // The debouncing listener ignores a second tap that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.dynTitle = Utils.findRequiredViewAsType(source, R.id.dyn_title, "field 'dynTitle'", EditText.class);
    target.dynContent = Utils.findRequiredViewAsType(source, R.id.dyn_content, "field 'dynContent'", EditText.class);
    // btn_confirm has no field; only its click handler is wired.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onViewClicked'");
    btnConfirmView = view;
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
    AddHouseDynActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.title = null;
    target.parentview = null;
    target.idFlowlayout = null;
    target.dynTitle = null;
    target.dynContent = null;

    blackView.setOnClickListener(null);
    blackView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
