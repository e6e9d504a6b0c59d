package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for tv_to_weex_index. The debouncing base class filters repeat clicks before it
 * calls toWeexIndex.
 */
class SettingActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final SettingActivity_ViewBinding this$0;
  
  final SettingActivity val$target;
  
  SettingActivity_ViewBinding$1(SettingActivity_ViewBinding this$0, SettingActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }
  
  public void doClick(View view) {
    this.val$target.toWeexIndex(view);
  }
}
