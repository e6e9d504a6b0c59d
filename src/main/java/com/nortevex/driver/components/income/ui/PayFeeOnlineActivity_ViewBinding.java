/*
 * Wires a PayFeeOnlineActivity to its layout. The constructor looks up each required view by
 * resource id, stores it in the activity's fields, and attaches debounced click listeners that
 * send taps to the activity's onViewClick or onTipClicked. Every view that gets a listener is also
 * kept in a field of this object so unbind can detach it later. The one-argument constructor
 * searches the activity window's decor view. unbind may run only once: it clears the activity's
 * view fields and every listener, then drops the target, so a second call throws.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class PayFeeOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Set only by the constructor; null means unbind has already run, and unbind checks this before
   * doing anything.
   */
  private PayFeeOnlineActivity target;

  /**
   * These nine view fields match the nine listeners attached in the constructor, one each, so
   * unbind can reset every listener it set.
   */
  private View view2131821681;

  private View view2131821663;

  private View view2131821674;

  private View view2131821679;

  private View view2131821656;

  private View view2131820730;

  private View view2131821669;

  private View view2131821676;

  private View view2131821658;

  @UiThread
  public PayFeeOnlineActivity_ViewBinding(PayFeeOnlineActivity target) {
    // Binds against the whole window's decor view, so every id looked up below must exist
    // somewhere in the activity's current content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFeeOnlineActivity_ViewBinding(final PayFeeOnlineActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is not under source or the view is not of the
    // requested class; the quoted string names the field or method in that exception's message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // This view is both a field and a click source, so it is fetched once untyped, cast for the
    // field, and the untyped reference is kept for the listener.
    view = Utils.findRequiredView(source, R.id.confirm_tv, "field 'confirmTv' and method 'onViewClick'");
    target.confirmTv = Utils.castView(view, R.id.confirm_tv, "field 'confirmTv'", TextView.class);
    view2131821681 = view;
    // DebouncingOnClickListener drops a click that follows too closely on the previous one, so a
    // quick double tap on confirm reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view except the pay-money tip icon shares onViewClick, so the activity
        // must tell them apart by the id of p0.
        target.onViewClick(p0);
      }
    });
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.fee_tv, "field 'feeTv'", TextView.class);
    target.tvWXTip = Utils.findRequiredViewAsType(source, R.id.tv_wx_tip, "field 'tvWXTip'", TextView.class);
    // Bound as a plain View, so no class check is made for the mask.
    target.maskView = Utils.findRequiredView(source, R.id.mask_view, "field 'maskView'");
    target.llayoutMoney = Utils.findRequiredViewAsType(source, R.id.llayout_money, "field 'llayoutMoney'", LinearLayout.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.tvPayMoney = Utils.findRequiredViewAsType(source, R.id.tv_pay_money, "field 'tvPayMoney'", TextView.class);
    target.tvPayTip = Utils.findRequiredViewAsType(source, R.id.tv_pay_tip, "field 'tvPayTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wxpay_way, "field 'wxPayWay' and method 'onViewClick'");
    target.wxPayWay = Utils.castView(view, R.id.wxpay_way, "field 'wxPayWay'", RelativeLayout.class);
    view2131821663 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.wxPayWayIv = Utils.findRequiredViewAsType(source, R.id.wxpay_way_iv, "field 'wxPayWayIv'", ImageView.class);
    target.rlayoutReconciliation = Utils.findRequiredViewAsType(source, R.id.rlayout_reconciliation, "field 'rlayoutReconciliation'", RelativeLayout.class);
    target.imgReconciliationSelector = Utils.findRequiredViewAsType(source, R.id.img_reconciliation_selector, "field 'imgReconciliationSelector'", ImageView.class);
    target.tvReconciliation = Utils.findRequiredViewAsType(source, R.id.tv_reconciliation, "field 'tvReconciliation'", TextView.class);
    target.tvReconciliationInfo = Utils.findRequiredViewAsType(source, R.id.tv_reconciliation_info, "field 'tvReconciliationInfo'", TextView.class);
    target.rlayoutAmount = Utils.findRequiredViewAsType(source, R.id.rlayout_amount, "field 'rlayoutAmount'", RelativeLayout.class);
    target.imgAmountSelector = Utils.findRequiredViewAsType(source, R.id.img_amount_selector, "field 'imgAmountSelector'", ImageView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tvAmount'", TextView.class);
    // Both unusable masks are stored as plain Views and also take clicks, which go to onViewClick
    // like the other rows.
    view = Utils.findRequiredView(source, R.id.unusable_mask_reconciliation, "field 'unusableMaskReconciliation' and method 'onViewClick'");
    target.unusableMaskReconciliation = view;
    view2131821674 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.unusable_mask_amount, "field 'unusableMaskAmount' and method 'onViewClick'");
    target.unusableMaskAmount = view;
    view2131821679 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llayoutPay = Utils.findRequiredViewAsType(source, R.id.llayout_pay, "field 'llayoutPay'", LinearLayout.class);
    // iv_right, iv_back and the two pay-way rows get listeners but no activity field; only this
    // object keeps a reference to them for unbind.
    view = Utils.findRequiredView(source, R.id.iv_right, "method 'onViewClick'");
    view2131821656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reconciliation_pay_way, "method 'onViewClick'");
    view2131821669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.amount_pay_way, "method 'onViewClick'");
    view2131821676 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The tip icon is the only view routed to onTipClicked instead of onViewClick.
    view = Utils.findRequiredView(source, R.id.iv_pay_money_tip, "method 'onTipClicked'");
    view2131821658 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTipClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local before clearing the field, so the rest of the method can still null
    // the activity's views.
    PayFeeOnlineActivity target = this.target;
    // The first call leaves this.target null, so a repeated unbind fails here instead of nulling
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to every bound view; any later use of these fields in the
    // activity gets null.
    target.recyclerView = null;
    target.confirmTv = null;
    target.feeTv = null;
    target.tvWXTip = null;
    target.maskView = null;
    target.llayoutMoney = null;
    target.tvPayType = null;
    target.tvPayMoney = null;
    target.tvPayTip = null;
    target.wxPayWay = null;
    target.wxPayWayIv = null;
    target.rlayoutReconciliation = null;
    target.imgReconciliationSelector = null;
    target.tvReconciliation = null;
    target.tvReconciliationInfo = null;
    target.rlayoutAmount = null;
    target.imgAmountSelector = null;
    target.tvAmount = null;
    target.unusableMaskReconciliation = null;
    target.unusableMaskAmount = null;
    target.llayoutPay = null;

    // The anonymous listeners capture the activity as target, so they are detached here as well;
    // otherwise the views would still keep the activity reachable.
    view2131821681.setOnClickListener(null);
    view2131821681 = null;
    view2131821663.setOnClickListener(null);
    view2131821663 = null;
    view2131821674.setOnClickListener(null);
    view2131821674 = null;
    view2131821679.setOnClickListener(null);
    view2131821679 = null;
    view2131821656.setOnClickListener(null);
    view2131821656 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821669.setOnClickListener(null);
    view2131821669 = null;
    view2131821676.setOnClickListener(null);
    view2131821676 = null;
    view2131821658.setOnClickListener(null);
    view2131821658 = null;
  }
}
