/*
 * Binds Page2Activity's rvPage2 field to the RecyclerView with id rv_page2, and clears the field
 * on unbind.
 */
package com.torrara.kdzf.mvp.activity.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;

public class Page2Activity_ViewBinding implements Unbinder {
  private Page2Activity target;

  @UiThread
  public Page2Activity_ViewBinding(Page2Activity target) {
    // With no source view given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Page2Activity_ViewBinding(Page2Activity target, View source) {
    this.target = target;

    target.rvPage2 = Utils.findRequiredViewAsType(source, R.id.rv_page2, "field 'rvPage2'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Page2Activity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPage2 = null;
  }
}
