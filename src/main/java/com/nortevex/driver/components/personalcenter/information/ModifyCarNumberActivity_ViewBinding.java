/*
 * Binds a ModifyCarNumberActivity to its inflated views. The constructor stores the et_content
 * EditText in target.content. It attaches debounced listeners to iv_close and btn_dialog_confirm
 * that forward to closeActivity and submit. unbind reverses each step and may run only once.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

/**
 * Connects the car number field and the close and submit clicks to the activity. unbind undoes this.
 */
public class ModifyCarNumberActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is how a second unbind is detected.
   */
  private ModifyCarNumberActivity target;

  /**
   * The clicked views are kept only so unbind can detach their listeners.
   */
  private View closeActivityView;
  private View submitView;

  @UiThread
  public ModifyCarNumberActivity_ViewBinding(final ModifyCarNumberActivity target, View source) {
    this.target = target;

    View view;
    // Throws if et_content is missing or is not an EditText. The quoted text names the field in
    // that error.
    target.content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
    closeActivityView = view;
    // The debouncing listener ignores a click that arrives right after another, so a quick double
    // tap calls closeActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dialog_confirm, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyCarNumberActivity target = this.target;
    // A second unbind throws instead of quietly running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // The anonymous listeners capture target, so removing them drops the views' hold on the
    // activity.
    closeActivityView.setOnClickListener(null);
    closeActivityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
