package com.nortevex.driver.components.finance.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards tv_cancel taps to cancel; the debouncing base class drops rapid repeats.
 */
class EditNameActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final EditNameActivity_ViewBinding binding;

  final EditNameActivity target;

  EditNameActivity_ViewBinding$1(EditNameActivity_ViewBinding binding, EditNameActivity target) {
    this.binding = binding;

    this.target = target;
  }

  @Override
  public void doClick(View view) {
    target.cancel(view);
  }
}
