/*
 * Passes a click on the experience row to the activity's onExperienceInfoClicked, through
 * ButterKnife's debouncing base class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DriverInfoActivity_ExperienceClickListener extends DebouncingOnClickListener {
  final DriverInfoActivity_ViewBinding binding;

  final DriverInfoActivity target;

  DriverInfoActivity_ExperienceClickListener(DriverInfoActivity_ViewBinding binding, DriverInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Runs only when the base class lets the click through, so a double tap opens at most one
   * screen.
   */
  @Override
  public void doClick(View view) {
    target.onExperienceInfoClicked();
  }
}
