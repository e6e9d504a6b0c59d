/*
 * Passes a click on the bound submit view to the activity's btnSubmitClick, through ButterKnife's
 * debouncing base class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditInfoActivity_SubmitClickListener extends DebouncingOnClickListener {
  final CreditInfoActivity_ViewBinding binding;

  final CreditInfoActivity target;

  CreditInfoActivity_SubmitClickListener(CreditInfoActivity_ViewBinding binding, CreditInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Runs only when the base class lets the click through, so a quick double tap cannot submit
   * twice.
   */
  @Override
  public void doClick(View view) {
    target.btnSubmitClick(view);
  }
}
