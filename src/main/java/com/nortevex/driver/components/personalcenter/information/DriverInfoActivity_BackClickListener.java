/*
 * Passes a click on the bound back view to the activity's onBackClicked, through ButterKnife's
 * debouncing base class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverInfoActivity_BackClickListener extends DebouncingOnClickListener {
  final DriverInfoActivity_ViewBinding binding;

  final DriverInfoActivity target;

  DriverInfoActivity_BackClickListener(DriverInfoActivity_ViewBinding binding, DriverInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Runs only when the base class lets the click through, so a rapid double tap finishes the
   * activity once.
   */
  @Override
  public void doClick(View view) {
    target.onBackClicked();
  }
}
