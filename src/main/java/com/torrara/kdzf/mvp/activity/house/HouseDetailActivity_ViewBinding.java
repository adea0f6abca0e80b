/*
 * Connects HouseDetailActivity's view fields and click handlers to the views under a given root,
 * and undoes that on unbind. The constructor looks up each required view by id, casts it to the
 * field's type and stores it in the activity. For clickable views it also keeps the view in a
 * private field and installs a debouncing listener that forwards to one of the activity's
 * onViewClicked methods. unbind must run once after construction: it nulls the activity's fields,
 * removes each stored listener and drops the stored views, and a second call throws.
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

/**
 * Holds the activity only between construction and unbind; a null target marks bindings as already
 * cleared.
 */
public class HouseDetailActivity_ViewBinding implements Unbinder {
  private HouseDetailActivity target;

  /**
   * Each of these private view fields keeps a clicked view so unbind can remove its listener; five
   * of them belong to views that have no activity field.
   */
  private View view2131755293;

  private View view2131755663;

  private View view2131755673;

  private View view2131755591;

  private View view2131755450;

  private View view2131755577;

  private View view2131755578;

  private View view2131755672;

  private View view2131755665;

  private View view2131755573;

  private View view2131755670;

  private View view2131755671;

  private View view2131755426;

  private View view2131755666;

  private View view2131755217;

  private View view2131755649;

  private View view2131755650;

  private View view2131755651;

  private View view2131755652;

  @UiThread
  public HouseDetailActivity_ViewBinding(HouseDetailActivity target) {
    // Delegates with the window's decor view as the search root, so the activity's content must
    // already be in place or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseDetailActivity_ViewBinding(final HouseDetailActivity target, View source) {
    // Stored so unbind can reach the activity later.
    this.target = target;

    // Reused for each clickable element: looked up, cast into the field, saved and given a
    // listener.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type, putting the quoted description in the message.
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", TextView.class);
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.house_number, "field 'houseNumber'", TextView.class);
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", TextView.class);
    target.houseDetailaddress = Utils.findRequiredViewAsType(source, R.id.house_detailaddress, "field 'houseDetailaddress'", TextView.class);
    target.houseTime = Utils.findRequiredViewAsType(source, R.id.house_time, "field 'houseTime'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", RecyclerView.class);
    // Clickable views are first found untyped, so the same reference can receive the listener and
    // then be cast for the field.
    view = Utils.findRequiredView(source, R.id.house_img, "field 'house_img' and method 'onViewClicked'");
    target.house_img = Utils.castView(view, R.id.house_img, "field 'house_img'", ImageView.class);
    // Kept only for unbind, which clears its listener through this reference.
    view2131755293 = view;
    // DebouncingOnClickListener ignores a click that arrives while another such click is still
    // pending, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because every clickable element shares this one handler,
        // and the view is the only way to tell them apart.
        target.onViewClicked(p0);
      }
    });
    target.recommend_recy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommend_recy'", RecyclerView.class);
    target.dynamic_recy = Utils.findRequiredViewAsType(source, R.id.dynamic_recy, "field 'dynamic_recy'", MyRecycleView.class);
    target.house_comment = Utils.findRequiredViewAsType(source, R.id.house_comment, "field 'house_comment'", MyRecycleView.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.soll = Utils.findRequiredViewAsType(source, R.id.soll, "field 'soll'", NestedScrollView.class);
    target.head_rela = Utils.findRequiredViewAsType(source, R.id.head_rela, "field 'head_rela'", RelativeLayout.class);
    // add_comment follows the same find, cast, save and listen steps.
    view = Utils.findRequiredView(source, R.id.add_comment, "field 'addComment' and method 'onViewClicked'");
    target.addComment = Utils.castView(view, R.id.add_comment, "field 'addComment'", TextView.class);
    view2131755663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.initiate_tv, "field 'initiateTv' and method 'onViewClicked'");
    target.initiateTv = Utils.castView(view, R.id.initiate_tv, "field 'initiateTv'", TextView.class);
    view2131755673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.top_img, "field 'top_img' and method 'onViewClicked'");
    target.top_img = Utils.castView(view, R.id.top_img, "field 'top_img'", ImageView.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line_head = Utils.findRequiredViewAsType(source, R.id.line_head, "field 'line_head'", LinearLayout.class);
    // Here black is an ImageView; the cast fails if the layout holds another type under this id.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    view2131755450 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_share, "field 'houseShare' and method 'onViewClicked'");
    target.houseShare = Utils.castView(view, R.id.house_share, "field 'houseShare'", ImageView.class);
    view2131755577 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_news, "field 'houseNews' and method 'onViewClicked'");
    target.houseNews = Utils.castView(view, R.id.house_news, "field 'houseNews'", ImageView.class);
    view2131755578 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.property_dycim = Utils.findRequiredViewAsType(source, R.id.property_dycim, "field 'property_dycim'", TextView.class);
    target.property_comment = Utils.findRequiredViewAsType(source, R.id.property_comment, "field 'property_comment'", TextView.class);
    target.main_force = Utils.findRequiredViewAsType(source, R.id.main_force, "field 'main_force'", TextView.class);
    // collection is a TextView that also takes clicks, bound with the same steps as the image
    // views.
    view = Utils.findRequiredView(source, R.id.collection, "field 'collection' and method 'onViewClicked'");
    target.collection = Utils.castView(view, R.id.collection, "field 'collection'", TextView.class);
    view2131755672 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_switch_dir is typed SwipeRefreshLayout, so the view under this id must be one.
    target.btn_switch_dir = Utils.findRequiredViewAsType(source, R.id.btn_switch_dir, "field 'btn_switch_dir'", SwipeRefreshLayout.class);
    target.adviserRecy = Utils.findRequiredViewAsType(source, R.id.adviser_recy, "field 'adviserRecy'", RecyclerView.class);
    // adviser_tv is bound like the others, but its listener below calls a different handler.
    view = Utils.findRequiredView(source, R.id.adviser_tv, "field 'adviserTv' and method 'onViewClicked'");
    target.adviserTv = Utils.castView(view, R.id.adviser_tv, "field 'adviserTv'", TextView.class);
    view2131755665 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This listener calls the no-argument onViewClicked, so adviser_tv clicks never reach
        // onViewClicked(View).
        target.onViewClicked();
      }
    });
    target.line_id = Utils.findRequiredViewAsType(source, R.id.line_id, "field 'line_id'", LinearLayout.class);
    target.house_commission = Utils.findRequiredViewAsType(source, R.id.house_commission, "field 'house_commission'", TextView.class);
    target.house_look = Utils.findRequiredViewAsType(source, R.id.house_look, "field 'house_look'", TextView.class);
    target.house_selling = Utils.findRequiredViewAsType(source, R.id.house_selling, "field 'house_selling'", TextView.class);
    target.house_yong = Utils.findRequiredViewAsType(source, R.id.house_yong, "field 'house_yong'", TextView.class);
    // detail_tv, dycim_tv, type_tv and comment_tv are bound in turn here, and the matching icons
    // near the end route to the same handler.
    view = Utils.findRequiredView(source, R.id.detail_tv, "field 'detailTv' and method 'onViewClicked'");
    target.detailTv = Utils.castView(view, R.id.detail_tv, "field 'detailTv'", TextView.class);
    view2131755573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dycim_tv, "field 'dycimTv' and method 'onViewClicked'");
    target.dycimTv = Utils.castView(view, R.id.dycim_tv, "field 'dycimTv'", TextView.class);
    view2131755670 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_tv, "field 'typeTv' and method 'onViewClicked'");
    target.typeTv = Utils.castView(view, R.id.type_tv, "field 'typeTv'", TextView.class);
    view2131755671 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_tv, "field 'commentTv' and method 'onViewClicked'");
    target.commentTv = Utils.castView(view, R.id.comment_tv, "field 'commentTv'", TextView.class);
    view2131755426 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // latlon_img is cast to ImageView; its listener is the last one tied to an activity field.
    view = Utils.findRequiredView(source, R.id.latlon_img, "field 'latlonImg' and method 'onViewClicked'");
    target.latlonImg = Utils.castView(view, R.id.latlon_img, "field 'latlonImg'", ImageView.class);
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // phone_text and the four icons after it have no activity field; the saved view is the only
    // reference kept, used solely to clear the listener.
    view = Utils.findRequiredView(source, R.id.phone_text, "method 'onViewClicked'");
    view2131755217 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_icon, "method 'onViewClicked'");
    view2131755649 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.dycim_icon, "method 'onViewClicked'");
    view2131755650 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_icon, "method 'onViewClicked'");
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_icon, "method 'onViewClicked'");
    view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * CallSuper means a subclass may add its own cleanup but must still call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HouseDetailActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest means any later call hits the check above.
    this.target = null;

    // Nulls every field set in the constructor, so the activity stops pointing at views of a
    // torn-down layout.
    target.houseTitle = null;
    target.houseAddress = null;
    target.houseNumber = null;
    target.housePrice = null;
    target.houseDetailaddress = null;
    target.houseTime = null;
    target.houseType = null;
    target.house_img = null;
    target.recommend_recy = null;
    target.dynamic_recy = null;
    target.house_comment = null;
    target.parentview = null;
    target.soll = null;
    target.head_rela = null;
    target.addComment = null;
    target.initiateTv = null;
    target.name = null;
    target.top_img = null;
    target.line_head = null;
    target.black = null;
    target.houseShare = null;
    target.houseNews = null;
    target.property_dycim = null;
    target.property_comment = null;
    target.main_force = null;
    target.collection = null;
    target.btn_switch_dir = null;
    target.adviserRecy = null;
    target.adviserTv = null;
    target.line_id = null;
    target.house_commission = null;
    target.house_look = null;
    target.house_selling = null;
    target.house_yong = null;
    target.detailTv = null;
    target.dycimTv = null;
    target.typeTv = null;
    target.commentTv = null;
    target.latlonImg = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity and would keep it reachable through the view.
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755663.setOnClickListener(null);
    view2131755663 = null;
    view2131755673.setOnClickListener(null);
    view2131755673 = null;
    view2131755591.setOnClickListener(null);
    view2131755591 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755577.setOnClickListener(null);
    view2131755577 = null;
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
    view2131755672.setOnClickListener(null);
    view2131755672 = null;
    view2131755665.setOnClickListener(null);
    view2131755665 = null;
    view2131755573.setOnClickListener(null);
    view2131755573 = null;
    view2131755670.setOnClickListener(null);
    view2131755670 = null;
    view2131755671.setOnClickListener(null);
    view2131755671 = null;
    view2131755426.setOnClickListener(null);
    view2131755426 = null;
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view2131755217.setOnClickListener(null);
    view2131755217 = null;
    view2131755649.setOnClickListener(null);
    view2131755649 = null;
    view2131755650.setOnClickListener(null);
    view2131755650 = null;
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    // The last icon's listener is cleared the same way; after this the binding holds neither views
    // nor the activity.
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
  }
}
