package com.nortevex.driver.components.finance.ui;

import android.widget.CompoundButton;

/**
 * Forwards every check change of rb_repaid, programmatic ones included, to onCheckedChanged
 * without debouncing.
 */
class InstallmentActivity_ViewBinding$3 implements CompoundButton.OnCheckedChangeListener {
  final InstallmentActivity_ViewBinding binding;

  final InstallmentActivity target;

  InstallmentActivity_ViewBinding$3(InstallmentActivity_ViewBinding binding,
      InstallmentActivity target) {
    this.binding = binding;

    this.target = target;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    target.onCheckedChanged(buttonView, isChecked);
  }
}
