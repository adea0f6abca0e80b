/*
 * Connects a HouseSendDetailActivity to the views of its layout. The constructor looks up each
 * required view by resource id, casts it to the declared widget type and stores it in the matching
 * field of the activity. It also hooks thirteen clickable views to the activity's single
 * onViewClicked method, and keeps those views in this object's own fields so unbind can later
 * detach their listeners. The object holds the target from construction until unbind, which clears
 * the activity's view fields and the listeners and may run only once. Binding needs the activity's
 * layout to be present already, since a missing or wrongly typed view makes the lookups throw.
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

import com.torrara.kdzf.R;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Implements ButterKnife's Unbinder, so whoever keeps the returned object calls unbind when the
 * bound views are to be released.
 */
public class HouseSendDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; set to null by unbind, which is how unbind detects a
   * second call.
   */
  private HouseSendDetailActivity target;

  /**
   * One View field per clickable view; unbind uses them to remove the listeners, because each
   * listener captures target and would otherwise keep the activity reachable from the view.
   */
  private View view2131755293;

  private View view2131755450;

  private View view2131755577;

  private View view2131755578;

  private View view2131755477;

  private View view2131755196;

  private View view2131755912;

  private View view2131755913;

  private View view2131755591;

  private View view2131755583;

  private View view2131755898;

  private View view2131755666;

  private View view2131755911;

  /**
   * Binds against the window's decor view, so ids are searched in the whole window; the content
   * view must already be set, or the first required lookup fails.
   */
  @UiThread
  public HouseSendDetailActivity_ViewBinding(HouseSendDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view that contains the layout; ids are looked up in the order written,
   * and the first missing or wrongly typed one stops binding with an exception.
   */
  @UiThread
  public HouseSendDetailActivity_ViewBinding(final HouseSendDetailActivity target, View source) {
    // Stored before any lookup so unbind can later reach the activity; if a lookup throws, the
    // fields already assigned stay assigned.
    this.target = target;

    // Scratch variable reused for each clickable view between lookup, cast and listener setup.
    View view;
    // findRequiredViewAsType combines lookup and cast; the quoted text is only used to name the
    // field in the exception message when the id is absent or the view has another class.
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    // Clickable views are fetched as a plain View first, so the same object can be cast into the
    // activity's field and also kept in view2131755293 for unbind.
    view = Utils.findRequiredView(source, R.id.house_img, "field 'houseImg' and method 'onViewClicked'");
    target.houseImg = Utils.castView(view, R.id.house_img, "field 'houseImg'", ImageView.class);
    view2131755293 = view;
    // Every clickable view forwards to the same onViewClicked, which has to tell the views apart
    // by the View passed in; the debouncing listener drops a tap that arrives while an earlier one
    // is still being dispatched.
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
    target.houseUnitprice = Utils.findRequiredViewAsType(source, R.id.house_unitprice, "field 'houseUnitprice'", TextView.class);
    target.houseFloor = Utils.findRequiredViewAsType(source, R.id.house_floor, "field 'houseFloor'", TextView.class);
    target.houseDecoration = Utils.findRequiredViewAsType(source, R.id.house_decoration, "field 'houseDecoration'", TextView.class);
    target.houseHeating = Utils.findRequiredViewAsType(source, R.id.house_heating, "field 'houseHeating'", TextView.class);
    target.houseArea = Utils.findRequiredViewAsType(source, R.id.house_area, "field 'houseArea'", TextView.class);
    target.houseLooktime = Utils.findRequiredViewAsType(source, R.id.house_looktime, "field 'houseLooktime'", TextView.class);
    target.houseTime = Utils.findRequiredViewAsType(source, R.id.house_time, "field 'houseTime'", TextView.class);
    target.houseCommunity = Utils.findRequiredViewAsType(source, R.id.house_community, "field 'houseCommunity'", TextView.class);
    target.houseOriented = Utils.findRequiredViewAsType(source, R.id.house_oriented, "field 'houseOriented'", TextView.class);
    target.houseElevator = Utils.findRequiredViewAsType(source, R.id.house_elevator, "field 'houseElevator'", TextView.class);
    target.houseYear = Utils.findRequiredViewAsType(source, R.id.house_year, "field 'houseYear'", TextView.class);
    target.houseDescription = Utils.findRequiredViewAsType(source, R.id.house_description, "field 'houseDescription'", TextView.class);
    target.houseSurround = Utils.findRequiredViewAsType(source, R.id.house_surround, "field 'houseSurround'", TextView.class);
    target.houseLine = Utils.findRequiredViewAsType(source, R.id.house_line, "field 'houseLine'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // soll must be a NestedScrollView; any other view class under this id throws during the cast.
    target.soll = Utils.findRequiredViewAsType(source, R.id.soll, "field 'soll'", NestedScrollView.class);
    // Same four steps as above: find, cast into the field, keep in a View field, attach a listener
    // that forwards to onViewClicked.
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
    target.headRela = Utils.findRequiredViewAsType(source, R.id.head_rela, "field 'headRela'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.username, "field 'username' and method 'onViewClicked'");
    target.username = Utils.castView(view, R.id.username, "field 'username'", TextView.class);
    view2131755477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.houseScore = Utils.findRequiredViewAsType(source, R.id.house_score, "field 'houseScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.phone_tv, "field 'phoneTv' and method 'onViewClicked'");
    // phoneTv, like wechatTv and hezuoTv below, is cast to ImageView, so the layout must declare
    // an ImageView or a subclass under these ids.
    target.phoneTv = Utils.castView(view, R.id.phone_tv, "field 'phoneTv'", ImageView.class);
    view2131755196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_tv, "field 'wechatTv' and method 'onViewClicked'");
    target.wechatTv = Utils.castView(view, R.id.wechat_tv, "field 'wechatTv'", ImageView.class);
    view2131755912 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hezuo_tv, "field 'hezuoTv' and method 'onViewClicked'");
    target.hezuoTv = Utils.castView(view, R.id.hezuo_tv, "field 'hezuoTv'", ImageView.class);
    view2131755913 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound without a listener, so there is no matching View field; unbind only clears the
    // activity's field.
    target.recommend_recy = Utils.findRequiredViewAsType(source, R.id.recommend_recy, "field 'recommend_recy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.top_img, "field 'top_img' and method 'onViewClicked'");
    target.top_img = Utils.castView(view, R.id.top_img, "field 'top_img'", ImageView.class);
    view2131755591 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.photo, "field 'photo' and method 'onViewClicked'");
    // photo is cast to CircleImageView, which extends ImageView, so the activity can use it
    // wherever an ImageView is expected.
    target.photo = Utils.castView(view, R.id.photo, "field 'photo'", CircleImageView.class);
    view2131755583 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // btn_switch_dir is bound as a SwipeRefreshLayout with no listener here, so any refresh
    // handling has to be attached by the activity itself.
    target.btn_switch_dir = Utils.findRequiredViewAsType(source, R.id.btn_switch_dir, "field 'btn_switch_dir'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.zhen, "field 'zhen' and method 'onViewClicked'");
    target.zhen = Utils.castView(view, R.id.zhen, "field 'zhen'", TextView.class);
    view2131755898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.latlon_img, "field 'latlon_img' and method 'onViewClicked'");
    target.latlon_img = Utils.castView(view, R.id.latlon_img, "field 'latlon_img'", ImageView.class);
    view2131755666 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.house_cang, "field 'houseCang' and method 'onViewClicked'");
    target.houseCang = Utils.castView(view, R.id.house_cang, "field 'houseCang'", ImageView.class);
    view2131755911 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // idFlowlayout is a TagFlowLayout from the flowlayout library; like the remaining fields below
    // it gets no listener and so has no View field here.
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.sourceTv = Utils.findRequiredViewAsType(source, R.id.source_tv, "field 'sourceTv'", TextView.class);
    target.commissionTv = Utils.findRequiredViewAsType(source, R.id.commission_tv, "field 'commissionTv'", TextView.class);
    target.proportionTv = Utils.findRequiredViewAsType(source, R.id.proportion_tv, "field 'proportionTv'", TextView.class);
    target.lineCommission = Utils.findRequiredViewAsType(source, R.id.line_commission, "field 'lineCommission'", LinearLayout.class);
    target.dynamic_company = Utils.findRequiredViewAsType(source, R.id.dynamic_company, "field 'dynamic_company'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared at once while the activity's fields are still
    // reachable through the local.
    HouseSendDetailActivity target = this.target;
    // A second call finds target null and throws, so each binding object can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field work, so even if a later step fails a repeat call is still rejected
    // rather than run half again.
    this.target = null;

    // Nulling the fields drops the activity's references to the views; code in the activity that
    // touches them after unbind sees null.
    target.parentview = null;
    target.houseImg = null;
    target.houseNumber = null;
    target.houseTitle = null;
    target.housePrice = null;
    target.houseType = null;
    target.houseSize = null;
    target.houseUnitprice = null;
    target.houseFloor = null;
    target.houseDecoration = null;
    target.houseHeating = null;
    target.houseArea = null;
    target.houseLooktime = null;
    target.houseTime = null;
    target.houseCommunity = null;
    target.houseOriented = null;
    target.houseElevator = null;
    target.houseYear = null;
    target.houseDescription = null;
    target.houseSurround = null;
    target.houseLine = null;
    target.name = null;
    target.soll = null;
    target.black = null;
    target.houseShare = null;
    target.houseNews = null;
    target.headRela = null;
    target.username = null;
    target.houseScore = null;
    target.phoneTv = null;
    target.wechatTv = null;
    target.hezuoTv = null;
    target.recommend_recy = null;
    target.top_img = null;
    target.photo = null;
    target.btn_switch_dir = null;
    target.zhen = null;
    target.latlon_img = null;
    target.houseCang = null;
    target.idFlowlayout = null;
    target.sourceTv = null;
    target.commissionTv = null;
    target.proportionTv = null;
    target.lineCommission = null;
    target.dynamic_company = null;

    // Listeners are removed before the references are dropped, since each anonymous listener holds
    // target; afterwards a tap on these views no longer reaches onViewClicked.
    view2131755293.setOnClickListener(null);
    view2131755293 = null;
    view2131755450.setOnClickListener(null);
    view2131755450 = null;
    view2131755577.setOnClickListener(null);
    view2131755577 = null;
    view2131755578.setOnClickListener(null);
    view2131755578 = null;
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
    view2131755583.setOnClickListener(null);
    view2131755583 = null;
    view2131755898.setOnClickListener(null);
    view2131755898 = null;
    view2131755666.setOnClickListener(null);
    view2131755666 = null;
    view2131755911.setOnClickListener(null);
    view2131755911 = null;
  }
}
