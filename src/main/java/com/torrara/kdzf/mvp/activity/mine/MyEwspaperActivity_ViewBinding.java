/*
 * Connects a MyEwspaperActivity to its inflated layout: the constructor looks up eight views by
 * id, stores them in the activity's fields, and wires clicks on the black, line_launch and
 * line_received views to the activity's onViewClicked(View). unbind() reverses that work and may
 * be called only once, because a second call finds target null and throws.
 */
package com.torrara.kdzf.mvp.activity.mine;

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

public class MyEwspaperActivity_ViewBinding implements Unbinder {
  private MyEwspaperActivity target;

  /**
   * Kept only so unbind() can detach the click listeners; line_launch and line_received have no
   * matching field on the activity.
   */
  private View blackView;
  private View lineLaunchView;
  private View lineReceivedView;

  @UiThread
  public MyEwspaperActivity_ViewBinding(MyEwspaperActivity target) {
    // Uses the window's decor view as the search root, so the activity must already have set its
    // content view or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyEwspaperActivity_ViewBinding(final MyEwspaperActivity target, View source) {
    this.target = target;

    View view;
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", EasyRecyclerView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    // findRequiredView throws if the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a fast double
    // tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewLaunch = Utils.findRequiredView(source, R.id.view_launch, "field 'viewLaunch'");
    target.viewReceived = Utils.findRequiredView(source, R.id.view_received, "field 'viewReceived'");
    target.tvLaunch = Utils.findRequiredViewAsType(source, R.id.tv_launch, "field 'tvLaunch'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_launch, "method 'onViewClicked'");
    lineLaunchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_received, "method 'onViewClicked'");
    lineReceivedView = view;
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
    MyEwspaperActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail fast with the exception above instead of
    // nulling the fields a second time.
    this.target = null;

    target.goodsRv = null;
    target.parentview = null;
    target.black = null;
    target.title = null;
    target.viewLaunch = null;
    target.viewReceived = null;
    target.tvLaunch = null;
    target.tvReceived = null;

    blackView.setOnClickListener(null);
    blackView = null;
    lineLaunchView.setOnClickListener(null);
    lineLaunchView = null;
    lineReceivedView.setOnClickListener(null);
    lineReceivedView = null;
  }
}
