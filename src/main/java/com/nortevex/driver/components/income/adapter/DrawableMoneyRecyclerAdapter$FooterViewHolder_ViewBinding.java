/*
 * Binds the four deposit-summary views of the adapter's footer holder by id and clears them again
 * on unbind. The constructor fills tvDepositMoney, depositLayout, tvShouldDeposit and
 * tvActualDeposit from the source view. unbind nulls the same fields and throws if they were
 * already cleared.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrawableMoneyRecyclerAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private DrawableMoneyRecyclerAdapter.FooterViewHolder target;

  @UiThread
  public DrawableMoneyRecyclerAdapter$FooterViewHolder_ViewBinding(DrawableMoneyRecyclerAdapter.FooterViewHolder target,
      View source) {
    this.target = target;

    // Required lookups: a footer layout missing any of these ids, or holding another view class
    // there, fails at construction with the quoted field name.
    target.tvDepositMoney = Utils.findRequiredViewAsType(source, R.id.tv_deposit_money, "field 'tvDepositMoney'", TextView.class);
    target.depositLayout = Utils.findRequiredViewAsType(source, R.id.ll_deposit, "field 'depositLayout'", LinearLayout.class);
    target.tvShouldDeposit = Utils.findRequiredViewAsType(source, R.id.tv_should_deposit_money, "field 'tvShouldDeposit'", TextView.class);
    target.tvActualDeposit = Utils.findRequiredViewAsType(source, R.id.tv_actual_deposit, "field 'tvActualDeposit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawableMoneyRecyclerAdapter.FooterViewHolder target = this.target;
    // Guards against a double unbind. The first call nulls target, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDepositMoney = null;
    target.depositLayout = null;
    target.tvShouldDeposit = null;
    target.tvActualDeposit = null;
  }
}
