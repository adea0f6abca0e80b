/*
 * Wires the views of the rent-detail layout into HouseRentDetailActivity's fields and later clears
 * them again. The two-argument constructor looks up each id under a root view, casts the result to
 * the declared widget type and stores it on the activity. Thirteen of these views also get a
 * debounced click listener that forwards to the activity's single onViewClicked(View) handler,
 * which must tell them apart by view id. The same thirteen views are kept in private fields only
 * so unbind() can detach their listeners. unbind() may run once, after which every bound field on
 * the activity is null.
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

public class HouseRentDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; set by the constructor and nulled by unbind(), which
   * uses that null to reject a second call.
   */
  private HouseRentDetailActivity target;

  /**
   * Each View field below holds one clickable view found during binding; they are read only by
   * unbind() to remove listeners, so the plain View type is enough.
   */
  private View houseImgView;

  private View houseNewsView;

  private View blackView;

  private View houseShareView;

  private View houseCangView;

  private View photoView;

  private View usernameView;

  private View phoneTvView;

  private View wechatTvView;

  private View hezuoTvView;

  private View topImgView;

  private View zhenView;

  private View latlonImgView;

  @UiThread
  public HouseRentDetailActivity_ViewBinding(HouseRentDetailActivity target) {
    // Searching from the window's decor view means every id must already be in the activity's
    // content, so this must run after setContentView or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HouseRentDetailActivity_ViewBinding(final HouseRentDetailActivity target, View source) {
    this.target = target;

    // Scratch reference reused for every clickable view: found once, cast into the activity field,
    // kept in a holder field, then given its listener.
    View view;
    // The Required lookups throw IllegalStateException if the id is missing under source or the
    // view is not of the stated class, so a layout that drops or retypes any of these ids fails
    // here rather than later as a null field.
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    // findRequiredView followed by castView is used instead of findRequiredViewAsType because the
    // untyped reference is also needed for the listener; the description names both field and
    // method so a failure says which binding broke.
    view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
    target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
    houseImgView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the previous
    // click has been handled on the main thread, so a quick double tap calls onViewClicked once;
    // p0 is the tapped view, which the shared handler switches on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseNumber = Utils.findRequiredViewAsType(source, R.id.house_number, "field 'houseNumber'", TextView.class);
    target.houseTitle = Utils.findRequiredViewAsType(source, R.id.house_title, "field 'houseTitle'", TextView.class);
    target.housePrice = Utils.findRequiredViewAsType(source, R.id.house_price, "field 'housePrice'", TextView.class);
    target.houseType = Utils.findRequiredViewAsType(source, R.id.house_type, "field 'houseType'", TextView.class);
    target.houseSize = Utils.findRequiredViewAsType(source, R.id.house_size, "field 'houseSize'", TextView.class);
    target.houseDescription = Utils.findRequiredViewAsType(source, R.id.house_description, "field 'houseDescription'", TextView.class);
    target.houseSurround = Utils.findRequiredViewAsType(source, R.id.house_surround, "field 'houseSurround'", TextView.class);
    target.houseLine = Utils.findRequiredViewAsType(source, R.id.house_line, "field 'houseLine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.house_news, "field 'houseNews' and method 'onViewClicked'");
    target.houseNews = Utils.castView(view, R.id.house_news, "field 'houseNews'", ImageView.class);
    houseNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.housePay = Utils.findRequiredViewAsType(source, R.id.house_pay, "field 'housePay'", TextView.class);
    target.houseFloor = Utils.findRequiredViewAsType(source, R.id.house_floor, "field 'houseFloor'", TextView.class);
    target.houseDecoration = Utils.findRequiredViewAsType(source, R.id.house_decoration, "field 'houseDecoration'", TextView.class);
    target.houseHeating = Utils.findRequiredViewAsType(source, R.id.house_heating, "field 'houseHeating'", TextView.class);
    target.houseOriented = Utils.findRequiredViewAsType(source, R.id.house_oriented, "field 'houseOriented'", TextView.class);
    target.houseElevator = Utils.findRequiredViewAsType(source, R.id.house_elevator, "field 'houseElevator'", TextView.class);
    target.houseName = Utils.findRequiredViewAsType(source, R.id.house_name, "field 'houseName'", TextView.class);
    target.soll = Utils.findRequiredViewAsType(source, R.id.soll, "field 'soll'", NestedScrollView.class);
    // The back image only forwards to onViewClicked like the other clickable views, so what it
    // does is decided there by R.id.black.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", ImageView.class);
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_share, "field 'houseShare' and method 'onViewClicked'");
    target.houseShare = Utils.castView(view, R.id.house_share, "field 'houseShare'", ImageView.class);
    houseShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_cang, "field 'houseCang' and method 'onViewClicked'");
    target.houseCang = Utils.castView(view, R.id.house_cang, "field 'houseCang'", ImageView.class);
    houseCangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.headRela = Utils.findRequiredViewAsType(source, R.id.head_rela, "field 'headRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // username is a TextView yet clickable, and photo and username both reach the same handler, so
    // the handler must branch on their two ids.
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    usernameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseScore = Utils.findRequiredViewAsType(source, R.id.house_score, "field 'houseScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    // phone_tv, wechat_tv and hezuo_tv are cast to ImageView, so the layout must declare them as
    // ImageView or a subclass or castView throws.
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", ImageView.class);
    phoneTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", ImageView.class);
    wechatTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hezuo_tv, "field 'hezuoTv' and method 'onViewClicked'");
    target.hezuoTv = Utils.castView(view, R.id.hezuo_tv, "field 'hezuoTv'", ImageView.class);
    hezuoTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.top_img, "field 'topImg' and method 'onViewClicked'");
    target.topImg = Utils.castView(view, R.id.top_img, "field 'topImg'", ImageView.class);
    topImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // recommend_recy accepts any RecyclerView, while recy_view must be a MyRecycleView instance; a
    // plain RecyclerView under recy_view would fail the cast.
    target.recommend_recy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommend_recy'", RecyclerView.class);
    target.recy_view = Utils.findRequiredViewAsType(source, R.id.recy_view, "field 'recy_view'", MyRecycleView.class);
    view = Utils.findRequiredView(source, R.id.zhen, "field 'zhen' and method 'onViewClicked'");
    target.zhen = Utils.castView(view, R.id.zhen, "field 'zhen'", TextView.class);
    zhenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReleaseTime = Utils.findRequiredViewAsType(source, R.id.tv_release_time, "field 'tvReleaseTime'", TextView.class);
    // The description string says latlon_img while the holder is named latlonImgView; the string
    // only feeds error messages.
    view = Utils.findRequiredView(source, R.id.latlon_img, "field 'latlon_img' and method 'onViewClicked'");
    target.latlon_img = Utils.castView(view, R.id.latlon_img, "field 'latlon_img'", ImageView.class);
    latlonImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_switch_dir must be a SwipeRefreshLayout in the layout for this cast to pass.
    target.btn_switch_dir = Utils.findRequiredViewAsType(source, R.id.btn_switch_dir, "field 'btn_switch_dir'", SwipeRefreshLayout.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.houseYear = Utils.findRequiredViewAsType(source, R.id.house_year, "field 'houseYear'", TextView.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'sourceTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.proportionTv = Utils.findRequiredViewAsType(source, R.id.proportion_tv, "field 'proportionTv'", TextView.class);
    target.lineCommission = Utils.findRequiredViewAsType(source, R.id.line_commission, "field 'lineCommission'", LinearLayout.class);
    target.dynamic_company = Utils.findRequiredViewAsType(source, R.id.dynamic_company, "field 'dynamic_company'", TextView.class);
    // The last lookups are plain fields with no listener, so unbind() only nulls them.
    target.ll_house_year = Utils.findRequiredViewAsType(source, R.id.ll_house_year, "field 'll_house_year'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HouseRentDetailActivity target = this.target;
    // Reading target into a local and clearing the field first means any repeat call is rejected,
    // even if a later step here threw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity no longer reaches the view tree through its fields;
    // activity code touching them now gets a NullPointerException.
    target.parentview = null;
    target.houseImg = null;
    target.houseNumber = null;
    target.houseTitle = null;
    target.housePrice = null;
    target.houseType = null;
    target.houseSize = null;
    target.houseDescription = null;
    target.houseSurround = null;
    target.houseLine = null;
    target.houseNews = null;
    target.name = null;
    target.housePay = null;
    target.houseFloor = null;
    target.houseDecoration = null;
    target.houseHeating = null;
    target.houseOriented = null;
    target.houseElevator = null;
    target.houseName = null;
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
    target.recy_view = null;
    target.zhen = null;
    target.tvReleaseTime = null;
    target.latlon_img = null;
    target.btn_switch_dir = null;
    target.houseArea = null;
    target.houseYear = null;
    target.sourceTv = null;
    target.commissionTv = null;
    target.proportionTv = null;
    target.lineCommission = null;
    target.dynamic_company = null;
    target.ll_house_year = null;

    // Listeners are removed because each anonymous listener captures the activity; left on its
    // view it would keep the activity reachable as long as the view is. Every holder nulled here
    // was assigned in the constructor, so none is null at this point on a first call.
    houseImgView.setOnClickListener(null);
    houseImgView = null;
    houseNewsView.setOnClickListener(null);
    houseNewsView = null;
    blackView.setOnClickListener(null);
    blackView = null;
    houseShareView.setOnClickListener(null);
    houseShareView = null;
    houseCangView.setOnClickListener(null);
    houseCangView = null;
    photoView.setOnClickListener(null);
    photoView = null;
    usernameView.setOnClickListener(null);
    usernameView = null;
    phoneTvView.setOnClickListener(null);
    phoneTvView = null;
    wechatTvView.setOnClickListener(null);
    wechatTvView = null;
    hezuoTvView.setOnClickListener(null);
    hezuoTvView = null;
    topImgView.setOnClickListener(null);
    topImgView = null;
    zhenView.setOnClickListener(null);
    zhenView = null;
    latlonImgView.setOnClickListener(null);
    latlonImgView = null;
  }
}
