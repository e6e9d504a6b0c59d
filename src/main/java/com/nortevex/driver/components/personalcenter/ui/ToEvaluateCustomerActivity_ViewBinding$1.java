package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the back container. The debouncing base class filters repeat clicks before it
 * passes the view to back.
 */
class ToEvaluateCustomerActivity_ViewBinding$1 extends DebouncingOnClickListener {
  final ToEvaluateCustomerActivity_ViewBinding this$0;
  
  final ToEvaluateCustomerActivity val$target;
  
  ToEvaluateCustomerActivity_ViewBinding$1(ToEvaluateCustomerActivity_ViewBinding this$0, ToEvaluateCustomerActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }
  
  public void doClick(View view) {
    this.val$target.back(view);
  }
}
