package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a back-view click to closeActivity; the debouncing base drops rapid repeated clicks, so
 * one tap closes once.
 */
class MultiSelectDistrictActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final MultiSelectDistrictActivity_ViewBinding binding;

  final MultiSelectDistrictActivity target;

  MultiSelectDistrictActivity_ViewBinding$1(MultiSelectDistrictActivity_ViewBinding binding, MultiSelectDistrictActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.closeActivity(view);
  }
}
