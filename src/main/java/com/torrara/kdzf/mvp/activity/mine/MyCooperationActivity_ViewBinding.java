/*
 * Wires MyCooperationActivity's @BindView fields and its @OnClick handler to views in the layout,
 * in the form of ButterKnife's generated binding. The constructor looks up each view by id and
 * fails, quoting the field description, if a view is missing or of the wrong type. Clicks on the
 * back view and both tab rows go to onViewClicked through debouncing listeners. unbind() undoes
 * all of this and may run only once.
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

public class MyCooperationActivity_ViewBinding implements Unbinder {
  private MyCooperationActivity target;

  /**
   * The clicked views are kept in these fields so that unbind() can detach their listeners.
   */
  private View view2131755450;

  private View view2131755798;

  private View view2131755801;

  @UiThread
  public MyCooperationActivity_ViewBinding(MyCooperationActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCooperationActivity_ViewBinding(final MyCooperationActivity target, View source) {
    this.target = target;

    View view;
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", EasyRecyclerView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    view2131755450 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.viewLaunch = Utils.findRequiredView(source, R.id.view_launch, "field 'viewLaunch'");
    target.viewReceived = Utils.findRequiredView(source, R.id.view_received, "field 'viewReceived'");
    target.tvLaunch = Utils.findRequiredViewAsType(source, R.id.tv_launch, "field 'tvLaunch'", TextView.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tv_received, "field 'tvReceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.line_launch, "method 'onViewClicked'");
    view2131755798 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.line_received, "method 'onViewClicked'");
    view2131755801 = view;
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
    MyCooperationActivity target = this.target;
    // A second unbind() call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.goodsRv = null;
    target.parentview = null;
    target.black = null;
    target.title = null;
    target.viewLaunch = null;
    target.viewReceived = null;
    target.tvLaunch = null;
    target.tvReceived = null;

    // Removing the listeners means the views no longer reach the activity through these anonymous
    // classes.
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755798.setOnClickListener(null);
    view2131755798 = null;
    view2131755801.setOnClickListener(null);
    view2131755801 = null;
  }
}
