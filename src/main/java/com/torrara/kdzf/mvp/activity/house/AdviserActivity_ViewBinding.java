/*
 * Binds AdviserActivity's views, found under a root view (the window's decor view by default), to
 * the activity's fields, and routes clicks on the black view through a debouncing listener to
 * onViewClicked. unbind nulls those fields and detaches the listener; a second call finds target
 * already null and throws IllegalStateException.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class AdviserActivity_ViewBinding implements Unbinder {
  private AdviserActivity target;

  /**
   * Kept separately so unbind can still reach the view and detach its click listener after the
   * activity's fields are nulled.
   */
  private View blackView;

  @UiThread
  public AdviserActivity_ViewBinding(AdviserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdviserActivity_ViewBinding(final AdviserActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.black is absent, and the description string is used in
    // that error message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", EasyRecyclerView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AdviserActivity target = this.target;
    // Clearing target first makes unbind one-shot: any later call fails here instead of touching
    // nulled state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.title = null;
    target.goodsRv = null;
    target.parentview = null;

    blackView.setOnClickListener(null);
    blackView = null;
  }
}
