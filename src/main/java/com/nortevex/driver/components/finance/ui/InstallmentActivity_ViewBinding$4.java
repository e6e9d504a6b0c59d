package com.nortevex.driver.components.finance.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards btn_repay taps to onClick, which starts repayment; the base class drops rapid repeat
 * taps.
 */
class InstallmentActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final InstallmentActivity_ViewBinding binding;

  final InstallmentActivity target;

  InstallmentActivity_ViewBinding$4(InstallmentActivity_ViewBinding binding,
      InstallmentActivity target) {
    this.binding = binding;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.onClick(view);
  }
}
