/*
 * Connects a ModifyStandbyPhoneActivity to its layout: the constructor fills the activity's
 * content EditText and wires the close and save views to the activity's closeActivity and submit
 * methods. unbind reverses this once, clearing the field and detaching both click listeners so the
 * views no longer reference the activity.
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

public class ModifyStandbyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyStandbyPhoneActivity target;

  /**
   * Kept only so unbind can remove the listeners it set; the activity itself holds no reference to
   * these two views.
   */
  private View closeActivityView;
  private View submitView;

  @UiThread
  public ModifyStandbyPhoneActivity_ViewBinding(ModifyStandbyPhoneActivity target) {
    // The decor view is the window's root, so the required views are searched for across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyStandbyPhoneActivity_ViewBinding(final ModifyStandbyPhoneActivity target,
      View source) {
    this.target = target;

    View view;
    // The String argument names the field in the error ButterKnife raises when the id is absent or
    // is not an EditText, so binding fails at construction rather than later.
    target.content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'content'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'closeActivity'");
    closeActivityView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // dispatched, so a quick double tap does not close or submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'submit'");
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
    ModifyStandbyPhoneActivity target = this.target;
    // target is cleared below, so a second unbind lands here and throws instead of touching null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    // Listeners are removed before the references are dropped; without this the anonymous
    // listeners would keep the activity reachable through the views.
    closeActivityView.setOnClickListener(null);
    closeActivityView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
