package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a save-text click to doneSelect; the debouncing base drops rapid repeated clicks, so
 * one tap saves once.
 */
class MultiSelectDistrictActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final MultiSelectDistrictActivity_ViewBinding binding;

  final MultiSelectDistrictActivity target;

  MultiSelectDistrictActivity_ViewBinding$2(MultiSelectDistrictActivity_ViewBinding binding, MultiSelectDistrictActivity target) {
    this.binding = binding;
    this.target = target;
  }

  @Override
  public void doClick(View view) {
    this.target.doneSelect(view);
  }
}
