package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Click handler for the submit view. The debouncing base class drops repeat clicks before it calls
 * submitToCustomerEvaluation.
 */
class ToEvaluateCustomerActivity_ViewBinding$2 extends DebouncingOnClickListener {
  final ToEvaluateCustomerActivity_ViewBinding this$0;
  
  final ToEvaluateCustomerActivity val$target;
  
  ToEvaluateCustomerActivity_ViewBinding$2(ToEvaluateCustomerActivity_ViewBinding this$0, ToEvaluateCustomerActivity val$target) {
    this.this$0 = this$0;
    this.val$target = val$target;
  }
  
  public void doClick(View view) {
    this.val$target.submitToCustomerEvaluation(view);
  }
}
