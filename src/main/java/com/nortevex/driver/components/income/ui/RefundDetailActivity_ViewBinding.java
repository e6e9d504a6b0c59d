/*
 * Connects a RefundDetailActivity to its view tree. Three text views and the withdraw button are
 * looked up and stored in the activity's fields. The withdraw button and the back button both call
 * onViewClick, which picks the action by view id. unbind clears the fields and detaches both
 * listeners, and may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RefundDetailActivity_ViewBinding implements Unbinder {
  private RefundDetailActivity target;

  /**
   * Kept so unbind can detach the withdraw button's listener.
   */
  private View view2131821790;

  /**
   * Kept for the back button, which has no field on the activity.
   */
  private View view2131820730;

  @UiThread
  public RefundDetailActivity_ViewBinding(RefundDetailActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailActivity_ViewBinding(final RefundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info__activity_deposit_refund_detail, "field 'tvBankInfo'", TextView.class);
    target.tvWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_money_activity_deposit_refund_detail, "field 'tvWithdrawMoney'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money_activity_deposit_refund_detail, "field 'tvActualMoney'", TextView.class);
    // The withdraw button is found once, used for both the field and the click.
    view = Utils.findRequiredView(source, R.id.btn_withdraw_activity_deposit_refund_detail, "field 'btnWithdraw' and method 'onViewClick'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw_activity_deposit_refund_detail, "field 'btnWithdraw'", Button.class);
    view2131821790 = view;
    // The debouncing listener limits repeated taps that could otherwise send more than one refund
    // request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button shares onViewClick with withdraw.
    view = Utils.findRequiredView(source, R.id.common_nav_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundDetailActivity target = this.target;
    // A second unbind throws instead of failing on the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBankInfo = null;
    target.tvWithdrawMoney = null;
    target.tvActualMoney = null;
    target.btnWithdraw = null;

    // Listeners capture the activity, so they are removed to release it.
    view2131821790.setOnClickListener(null);
    view2131821790 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
