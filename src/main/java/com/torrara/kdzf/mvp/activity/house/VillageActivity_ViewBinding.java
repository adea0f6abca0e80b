/*
 * Connects VillageActivity's fields to views found in a source view and routes taps on R.id.black
 * to onViewClicked through a debouncing listener. The one-argument constructor uses the window's
 * decor view as the source. unbind() clears the fields and the listener, and it may run only once.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class VillageActivity_ViewBinding implements Unbinder {
  private VillageActivity target;

  private View blackView;

  @UiThread
  public VillageActivity_ViewBinding(VillageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VillageActivity_ViewBinding(final VillageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.conEdit = Utils.findRequiredViewAsType(source, R.id.con_edit, "field 'conEdit'", EditText.class);
    target.goodsRv = Utils.findRequiredViewAsType(source, R.id.goods_rv, "field 'goodsRv'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VillageActivity target = this.target;
    // A second unbind() throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.black = null;
    target.conEdit = null;
    target.goodsRv = null;

    // The listener is removed through the kept blackView reference, since target.black has already
    // been set to null above.
    blackView.setOnClickListener(null);
    blackView = null;
  }
}
