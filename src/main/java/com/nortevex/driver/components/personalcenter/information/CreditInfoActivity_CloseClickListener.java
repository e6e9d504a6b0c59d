/*
 * Passes a click on the bound close view to the activity's btnCloseClick, through ButterKnife's
 * debouncing base class.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CreditInfoActivity_CloseClickListener extends DebouncingOnClickListener {
  final CreditInfoActivity_ViewBinding binding;

  final CreditInfoActivity target;

  CreditInfoActivity_CloseClickListener(CreditInfoActivity_ViewBinding binding, CreditInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  /**
   * Runs only when the base class lets the click through, so a quick double tap reaches
   * btnCloseClick just once.
   */
  @Override
  public void doClick(View view) {
    target.btnCloseClick(view);
  }
}
