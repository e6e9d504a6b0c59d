package com.nortevex.driver.components.finance.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards tv_cancel taps to cancel; the debouncing base class drops rapid repeat taps.
 */
class EditIdNumberActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final EditIdNumberActivity_ViewBinding binding;

  final EditIdNumberActivity target;

  EditIdNumberActivity_ViewBinding$1(EditIdNumberActivity_ViewBinding binding, EditIdNumberActivity target) {
    this.binding = binding;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.cancel(view);
  }
}
