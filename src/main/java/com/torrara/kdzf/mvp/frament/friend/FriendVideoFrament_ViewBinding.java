/*
 * Connects FriendVideoFrament's two view fields to views in its inflated layout, and clears them
 * again. The constructor looks up each required view by ID and casts it, so a missing or wrongly
 * typed view fails at bind time. unbind nulls both fields and the stored target, so a second call
 * throws.
 */
package com.torrara.kdzf.mvp.frament.friend;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class FriendVideoFrament_ViewBinding implements Unbinder {
  private FriendVideoFrament target;

  @UiThread
  public FriendVideoFrament_ViewBinding(FriendVideoFrament target, View source) {
    this.target = target;

    target.easy_dynamic = Utils.findRequiredViewAsType(source, R.id.easy_dynamic, "field 'easy_dynamic'", EasyRecyclerView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendVideoFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easy_dynamic = null;
    target.parentview = null;
  }
}
