/*
 * Binds a HouseShopDetailActivity's views to its fields and attaches click listeners, then
 * releases all of it again on unbind. The constructor looks up each view under a root view and
 * assigns it to the activity field of the same role. Thirteen views also get a listener that calls
 * the activity's single onViewClicked with the clicked view, so the activity tells them apart by
 * id. Those thirteen views are also kept in fields here, so unbind can detach their listeners. The
 * binding holds the activity from construction until unbind clears it, and unbind may run only
 * once.
 */
package com.torrara.kdzf.mvp.activity.house;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorbenex.shop.common.view.MyRecycleView;
import com.torrara.kdzf.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class HouseShopDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null once unbind has run, which is how a second unbind is detected.
   */
  private HouseShopDetailActivity target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can remove that
   * listener later; views bound without a listener are not kept here.
   */
  private View view2131755293;

  private View viewHouseNews;

  private View view2131755450;

  private View view2131755577;

  private View view2131755911;

  private View view2131755583;

  private View view2131755477;

  private View view2131755196;

  private View view2131755912;

  private View view2131755913;

  private View view2131755591;

  private View view2131755898;

  private View view2131755666;

  @UiThread
  public HouseShopDetailActivity_ViewBinding(HouseShopDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be on
    // the window, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseShopDetailActivity_ViewBinding(final HouseShopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent from the root or
    // the view is of another type; the quoted description is used only in that exception's
    // message.
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    // For clickable views the lookup and the cast are split, because the uncast View is needed
    // both for the field and for the listener below.
    view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
    target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
    view2131755293 = view;
    // ButterKnife's debouncing is shared by all of these listeners: once one click is handled,
    // further clicks on any of them are dropped until the main thread re-enables them, so two
    // buttons cannot fire in the same frame.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Every clickable view calls this same method, so the activity's onViewClicked must switch
        // on clickedView's id to know which control was pressed.
        target.onViewClicked(clickedView);
      }
    });
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.house_number, "field 'houseNumber'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.houseSize = Utils.findRequiredViewAsType(source, R.id.house_size, "field 'houseSize'", TextView.class);
    target.houseDescription = Utils.findRequiredViewAsType(source, R.id.house_description, "field 'houseDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_news, "field 'houseNews' and method 'onViewClicked'");
    target.houseNews = Utils.castView(view, R.id.house_news, "field 'houseNews'", ImageView.class);
    viewHouseNews = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.price_tv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'price_tv'", TextView.class);
    target.soll = Utils.findRequiredViewAsType(source, R.id.soll, "field 'soll'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131755450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_share, "field 'houseShare' and method 'onViewClicked'");
    target.houseShare = Utils.castView(view, R.id.house_share, "field 'houseShare'", ImageView.class);
    view2131755577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_cang, "field 'houseCang' and method 'onViewClicked'");
    target.houseCang = Utils.castView(view, R.id.house_cang, "field 'houseCang'", ImageView.class);
    view2131755911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.headRela = Utils.findRequiredViewAsType(source, R.id.head_rela, "field 'headRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.houseScore = Utils.findRequiredViewAsType(source, R.id.house_score, "field 'houseScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", ImageView.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", ImageView.class);
    view2131755912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.hezuo_tv, "field 'hezuoTv' and method 'onViewClicked'");
    target.hezuoTv = Utils.castView(view, R.id.hezuo_tv, "field 'hezuoTv'", ImageView.class);
    view2131755913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img, "field 'topImg' and method 'onViewClicked'");
    target.topImg = Utils.castView(view, R.id.top_img, "field 'topImg'", ImageView.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The two lists are bound without listeners; only the view reference is stored on the
    // activity.
    target.recommend_recy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommend_recy'", RecyclerView.class);
    target.my_collection = Utils.findRequiredViewAsType(source, R.id.my_collection, "field 'my_collection'", MyRecycleView.class);
    target.line_pei = Utils.findRequiredViewAsType(source, R.id.line_pei, "field 'line_pei'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.zhen, "field 'zhen' and method 'onViewClicked'");
    target.zhen = Utils.castView(view, R.id.zhen, "field 'zhen'", TextView.class);
    view2131755898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.latlon_img, "field 'latlon_img' and method 'onViewClicked'");
    target.latlon_img = Utils.castView(view, R.id.latlon_img, "field 'latlon_img'", ImageView.class);
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This id must resolve to a SwipeRefreshLayout in the layout, otherwise the type check throws.
    target.btn_switch_dir = Utils.findRequiredViewAsType(source, R.id.btn_switch_dir, "field 'btn_switch_dir'", SwipeRefreshLayout.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'sourceTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.proportionTv = Utils.findRequiredViewAsType(source, R.id.proportion_tv, "field 'proportionTv'", TextView.class);
    target.lineCommission = Utils.findRequiredViewAsType(source, R.id.line_commission, "field 'lineCommission'", LinearLayout.class);
    // If any lookup above throws, the constructor stops there, leaving the fields and listeners
    // set so far already on the activity.
    target.dynamic_company = Utils.findRequiredViewAsType(source, R.id.dynamic_company, "field 'dynamic_company'", TextView.class);
  }

  /**
   * Subclasses that override unbind must call this implementation, or the fields and listeners
   * below stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is cleared before any other work, so a second
    // call fails fast with the exception below instead of nulling twice.
    HouseShopDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the inflated views, so the views are
    // not kept alive through the activity after unbinding.
    target.parentview = null;
    target.houseImg = null;
    target.houseNumber = null;
    target.houseTitle = null;
    target.housePrice = null;
    target.houseType = null;
    target.houseSize = null;
    target.houseDescription = null;
    target.houseNews = null;
    target.name = null;
    target.line1 = null;
    target.line2 = null;
    target.price_tv = null;
    target.soll = null;
    target.black = null;
    target.houseShare = null;
    target.houseCang = null;
    target.headRela = null;
    target.photo = null;
    target.username = null;
    target.houseScore = null;
    target.phoneTv = null;
    target.wechatTv = null;
    target.hezuoTv = null;
    target.topImg = null;
    target.recommend_recy = null;
    target.my_collection = null;
    target.line_pei = null;
    target.zhen = null;
    target.latlon_img = null;
    target.btn_switch_dir = null;
    target.sourceTv = null;
    target.commissionTv = null;
    target.proportionTv = null;
    target.lineCommission = null;
    target.dynamic_company = null;

    // The listeners are anonymous classes that capture the activity, so each one is removed from
    // its view before the stored view is dropped; otherwise the view would still hold the activity
    // through its listener.
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    viewHouseNews.setOnClickListener(null);
    viewHouseNews = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755577.setOnClickListener(null);
    view2131755577 = null;
    view2131755911.setOnClickListener(null);
    view2131755911 = null;
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755477.setOnClickListener(null);
    view2131755477 = null;
    view2131755196.setOnClickListener(null);
    view2131755196 = null;
    view2131755912.setOnClickListener(null);
    view2131755912 = null;
    view2131755913.setOnClickListener(null);
    view2131755913 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755898.setOnClickListener(null);
    view2131755898 = null;
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
  }
}
