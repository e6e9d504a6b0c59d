/*
 * Passes a click on the base-info row to the activity's onBaseInfoClicked, through ButterKnife's
 * debouncing base class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverInfoActivity_BaseInfoClickListener extends DebouncingOnClickListener {
  final DriverInfoActivity_ViewBinding binding;

  final DriverInfoActivity target;

  DriverInfoActivity_BaseInfoClickListener(DriverInfoActivity_ViewBinding binding, DriverInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Runs only when the base class lets the click through, so a double tap does not start the
   * screen twice.
   */
  @Override
  public void doClick(View view) {
    target.onBaseInfoClicked();
  }
}
