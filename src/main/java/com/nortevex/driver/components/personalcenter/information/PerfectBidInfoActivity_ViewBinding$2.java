package com.nortevex.driver.components.personalcenter.information;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for back_iv. It is debounced, so rapid repeat taps are dropped, and it forwards
 * the view to target.onClick.
 */
class PerfectBidInfoActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final PerfectBidInfoActivity_ViewBinding binding;

  final PerfectBidInfoActivity target;

  PerfectBidInfoActivity_ViewBinding$2(PerfectBidInfoActivity_ViewBinding binding,
      PerfectBidInfoActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onClick(v);
  }
}
