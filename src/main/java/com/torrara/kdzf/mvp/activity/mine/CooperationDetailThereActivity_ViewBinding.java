/*
 * Looks up each widget of CooperationDetailThereActivity's layout by resource id and stores it in
 * the activity's matching field. It also sends clicks on six of those views (black, guestBussImg,
 * hostBussImg, tvCancel, tvConfirm and pdf_cotent) to the activity's single onViewClicked method.
 * The constructor does every lookup at once and fails on the first id that is missing or has the
 * wrong widget type. unbind undoes the work and may run only once: afterwards the activity's view
 * fields are null and the six clickable views no longer hold listeners.
 */
package com.torrara.kdzf.mvp.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torrara.kdzf.R;

public class CooperationDetailThereActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private CooperationDetailThereActivity target;

  /**
   * These six fields keep the clickable views only so unbind can detach their listeners; the
   * activity never sees them.
   */
  private View blackView;
  private View guestBussImgView;
  private View hostBussImgView;
  private View tvCancelView;
  private View tvConfirmView;
  private View pdfCotentView;

  @UiThread
  public CooperationDetailThereActivity_ViewBinding(CooperationDetailThereActivity target) {
    // Searches the whole window starting from the decor view, so the activity's content view must
    // already be set, otherwise the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CooperationDetailThereActivity_ViewBinding(CooperationDetailThereActivity target,
      View source) {
    // Lookups run top to bottom; a missing or mistyped id throws IllegalStateException built from
    // the description string, and any activity fields assigned before that point stay assigned.
    this.target = target;

    View view;
    // A view that is both a field and a click target is found once and then cast, so one lookup
    // serves the field, the listener and the unbind reference.
    view = Utils.findRequiredView(source, R.id.black, "field 'black' and method 'onViewClicked'");
    target.black = Utils.castView(view, R.id.black, "field 'black'", TextView.class);
    blackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one's frame has passed,
    // and that gate is shared by every bound view, so fast taps on two of these buttons produce a
    // single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views forward to the same onViewClicked and pass the clicked view, so
        // that view is the only thing the handler can use to tell them apart.
        target.onViewClicked(p0);
      }
    });
    // Fields with no click handling use the combined find-and-cast helper and keep no extra
    // reference here.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.cooperationStatus = Utils.findRequiredViewAsType(source, R.id.cooperation_status, "field 'cooperationStatus'", TextView.class);
    target.cooperationExtime = Utils.findRequiredViewAsType(source, R.id.cooperation_extime, "field 'cooperationExtime'", TextView.class);
    target.guestName = Utils.findRequiredViewAsType(source, R.id.guest_name, "field 'guestName'", TextView.class);
    target.guestCard = Utils.findRequiredViewAsType(source, R.id.guest_card, "field 'guestCard'", TextView.class);
    target.guestCompany = Utils.findRequiredViewAsType(source, R.id.guest_company, "field 'guestCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.guest_buss_img, "field 'guestBussImg' and method 'onViewClicked'");
    target.guestBussImg = Utils.castView(view, R.id.guest_buss_img, "field 'guestBussImg'", ImageView.class);
    guestBussImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guestCompanyLine = Utils.findRequiredViewAsType(source, R.id.guest_company_line, "field 'guestCompanyLine'", LinearLayout.class);
    target.hostName = Utils.findRequiredViewAsType(source, R.id.host_name, "field 'hostName'", TextView.class);
    target.hostCard = Utils.findRequiredViewAsType(source, R.id.host_card, "field 'hostCard'", TextView.class);
    target.hostCompany = Utils.findRequiredViewAsType(source, R.id.host_company, "field 'hostCompany'", TextView.class);
    view = Utils.findRequiredView(source, R.id.host_buss_img, "field 'hostBussImg' and method 'onViewClicked'");
    target.hostBussImg = Utils.castView(view, R.id.host_buss_img, "field 'hostBussImg'", ImageView.class);
    hostBussImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.hostCompanyLine = Utils.findRequiredViewAsType(source, R.id.host_company_line, "field 'hostCompanyLine'", LinearLayout.class);
    target.customerName = Utils.findRequiredViewAsType(source, R.id.customer_name, "field 'customerName'", TextView.class);
    target.customerPhone = Utils.findRequiredViewAsType(source, R.id.customer_phone, "field 'customerPhone'", TextView.class);
    target.customerPhone1 = Utils.findRequiredViewAsType(source, R.id.customer_phone1, "field 'customerPhone1'", TextView.class);
    target.cooperationTime = Utils.findRequiredViewAsType(source, R.id.cooperation_time, "field 'cooperationTime'", TextView.class);
    // tvCancel and tvConfirm are bound exactly like black: the same handler and the same
    // debouncing gate.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.paperLine = Utils.findRequiredViewAsType(source, R.id.paper_line, "field 'paperLine'", LinearLayout.class);
    target.parentview = Utils.findRequiredViewAsType(source, R.id.parentview, "field 'parentview'", RelativeLayout.class);
    target.customerLine = Utils.findRequiredViewAsType(source, R.id.customer_line, "field 'customerLine'", LinearLayout.class);
    // houseAddress must be an EditText in the layout, unlike the surrounding house TextViews; a
    // plain TextView at this id fails the cast.
    target.houseAddress = Utils.findRequiredViewAsType(source, R.id.house_address, "field 'houseAddress'", EditText.class);
    target.houseCommission = Utils.findRequiredViewAsType(source, R.id.house_commission, "field 'houseCommission'", TextView.class);
    target.houseSource = Utils.findRequiredViewAsType(source, R.id.house_source, "field 'houseSource'", TextView.class);
    target.houseProportion = Utils.findRequiredViewAsType(source, R.id.house_proportion, "field 'houseProportion'", TextView.class);
    target.houseMode = Utils.findRequiredViewAsType(source, R.id.house_mode, "field 'houseMode'", TextView.class);
    target.recevables = Utils.findRequiredViewAsType(source, R.id.recevables, "field 'recevables'", LinearLayout.class);
    target.houseLine = Utils.findRequiredViewAsType(source, R.id.house_line, "field 'houseLine'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.houseAddressTv = Utils.findRequiredViewAsType(source, R.id.house_address_tv, "field 'houseAddressTv'", TextView.class);
    target.houseCommissionTv = Utils.findRequiredViewAsType(source, R.id.house_commission_tv, "field 'houseCommissionTv'", TextView.class);
    target.houseSourceTv = Utils.findRequiredViewAsType(source, R.id.house_source_tv, "field 'houseSourceTv'", TextView.class);
    target.houseProportionTv = Utils.findRequiredViewAsType(source, R.id.house_proportion_tv, "field 'houseProportionTv'", TextView.class);
    target.houseModeTv = Utils.findRequiredViewAsType(source, R.id.house_mode_tv, "field 'houseModeTv'", TextView.class);
    target.housetextLine = Utils.findRequiredViewAsType(source, R.id.housetext_line, "field 'housetextLine'", LinearLayout.class);
    target.text_line = Utils.findRequiredViewAsType(source, R.id.text_line, "field 'text_line'", LinearLayout.class);
    // pdf_cotent is the last lookup, so its listener is attached only after every other required
    // view has been found.
    view = Utils.findRequiredView(source, R.id.pdf_cotent, "field 'pdf_cotent' and method 'onViewClicked'");
    target.pdf_cotent = Utils.castView(view, R.id.pdf_cotent, "field 'pdf_cotent'", TextView.class);
    pdfCotentView = view;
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
    CooperationDetailThereActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds on to the view tree after
    // unbinding.
    target.black = null;
    target.title = null;
    target.cooperationStatus = null;
    target.cooperationExtime = null;
    target.guestName = null;
    target.guestCard = null;
    target.guestCompany = null;
    target.guestBussImg = null;
    target.guestCompanyLine = null;
    target.hostName = null;
    target.hostCard = null;
    target.hostCompany = null;
    target.hostBussImg = null;
    target.hostCompanyLine = null;
    target.customerName = null;
    target.customerPhone = null;
    target.customerPhone1 = null;
    target.cooperationTime = null;
    target.tvCancel = null;
    target.tvConfirm = null;
    target.paperLine = null;
    target.parentview = null;
    target.customerLine = null;
    target.houseAddress = null;
    target.houseCommission = null;
    target.houseSource = null;
    target.houseProportion = null;
    target.houseMode = null;
    target.recevables = null;
    target.houseLine = null;
    target.name = null;
    target.houseAddressTv = null;
    target.houseCommissionTv = null;
    target.houseSourceTv = null;
    target.houseProportionTv = null;
    target.houseModeTv = null;
    target.housetextLine = null;
    target.text_line = null;
    target.pdf_cotent = null;

    // Each listener captured the activity through the constructor's target parameter, so removing
    // it cuts the link from view to activity that clearing this.target alone leaves in place.
    blackView.setOnClickListener(null);
    blackView = null;
    guestBussImgView.setOnClickListener(null);
    guestBussImgView = null;
    hostBussImgView.setOnClickListener(null);
    hostBussImgView = null;
    tvCancelView.setOnClickListener(null);
    tvCancelView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    // pdfCotentView is released last, mirroring the order in which the constructor bound it; the
    // order has no other effect.
    pdfCotentView.setOnClickListener(null);
    pdfCotentView = null;
  }
}
