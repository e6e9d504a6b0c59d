/*
 * Binds views from an AppliedCardActivity layout onto the activity's fields and sends clicks on
 * three views to the activity's onClick. The constructor looks up each id in the source view and
 * casts it to the field's type, so a missing or mistyped view fails the bind at once. The three
 * clickable views are also kept in this object's fields, so unbind can detach their listeners
 * later. unbind then clears every bound field on the activity, and it may run only once.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AppliedCardActivity_ViewBinding implements Unbinder {
  private AppliedCardActivity target;

  private View view2131820898;
  private View view2131820889;
  private View view2131820730;

  @UiThread
  public AppliedCardActivity_ViewBinding(AppliedCardActivity target) {
    // With no explicit source, lookups run against the window's decor view, so the activity's
    // content view must already be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppliedCardActivity_ViewBinding(final AppliedCardActivity target, View source) {
    this.target = target;

    View view;
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.tvCardId = Utils.findRequiredViewAsType(source, R.id.tv_applied_card_bin, "field 'tvCardId'", TextView.class);
    target.tvApplyName = Utils.findRequiredViewAsType(source, R.id.tv_apply_name, "field 'tvApplyName'", TextView.class);
    target.tvApplyPhone = Utils.findRequiredViewAsType(source, R.id.tv_apply_phone, "field 'tvApplyPhone'", TextView.class);
    target.tvApplyDate = Utils.findRequiredViewAsType(source, R.id.tv_apply_date, "field 'tvApplyDate'", TextView.class);
    target.tvApplyAddress = Utils.findRequiredViewAsType(source, R.id.tv_apply_address, "field 'tvApplyAddress'", TextView.class);
    target.tvExpressName = Utils.findRequiredViewAsType(source, R.id.tv_express_name, "field 'tvExpressName'", TextView.class);
    target.tvExpressOrder = Utils.findRequiredViewAsType(source, R.id.tv_express_order, "field 'tvExpressOrder'", TextView.class);
    // The view is fetched once and used both for btnConfirm and for view2131820898, so unbind
    // removes the listener from the same instance that got it.
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    view2131820898 = view;
    // Each listener forwards the clicked view to target.onClick, which must tell the three sources
    // apart by id; the debouncing base class drops taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRecharge = Utils.findRequiredViewAsType(source, R.id.tv_applied_card_recharge, "field 'tvRecharge'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_applied_card_type, "field 'tvType'", TextView.class);
    target.llayoutOtherInfo = Utils.findRequiredViewAsType(source, R.id.llayout_other_info, "field 'llayoutOtherInfo'", LinearLayout.class);
    target.tvAppliedCardTip = Utils.findRequiredViewAsType(source, R.id.tv_applied_card_tip, "field 'tvAppliedCardTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_applied_card_change, "field 'tvChange' and method 'onClick'");
    target.tvChange = Utils.castView(view, R.id.tv_applied_card_change, "field 'tvChange'", TextView.class);
    view2131820889 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRechargePreTip = Utils.findRequiredViewAsType(source, R.id.tv_preloading_tip, "field 'tvRechargePreTip'", TextView.class);
    // The back view is bound only for its click, so no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.base_toolbar_back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppliedCardActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of nulling
    // already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvApplyStatus = null;
    target.tvCardId = null;
    target.tvApplyName = null;
    target.tvApplyPhone = null;
    target.tvApplyDate = null;
    target.tvApplyAddress = null;
    target.tvExpressName = null;
    target.tvExpressOrder = null;
    target.btnConfirm = null;
    target.tvRecharge = null;
    target.tvType = null;
    target.llayoutOtherInfo = null;
    target.tvAppliedCardTip = null;
    target.tvChange = null;
    target.tvRechargePreTip = null;

    // Removing the listeners drops the anonymous listeners' references to target, since each one
    // captures it.
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131820889.setOnClickListener(null);
    view2131820889 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
