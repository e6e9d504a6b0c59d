package com.nortevex.driver.components.personalcenter.leave.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for tv_apply. It is debounced against rapid repeat taps and forwards to
 * target.onClick.
 */
class LeaveApplyActivity_ViewBinding$4 extends DebouncingOnClickListener {
  final LeaveApplyActivity_ViewBinding binding;

  final LeaveApplyActivity target;

  LeaveApplyActivity_ViewBinding$4(LeaveApplyActivity_ViewBinding binding, LeaveApplyActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View v) {
    target.onClick(v);
  }
}
