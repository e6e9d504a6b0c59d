/*
 * Binds the activity's views and click handlers for Butter Knife. The constructor finds the title,
 * tips and wait-time text views and the phone button in the source view, then stores them in the
 * activity's fields. It attaches debounced click listeners to the phone and back buttons, and both
 * call onViewClick. The one-argument form binds against the window's decor view. unbind clears
 * those fields and listeners, and it works only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DeleteModifyOrderApplyActivity_ViewBinding implements Unbinder {
  private DeleteModifyOrderApplyActivity target;

  /**
   * Holds the phone button so unbind can detach its listener.
   */
  private View view2131821201;

  /**
   * Holds the back button so unbind can detach its listener.
   */
  private View view2131820730;

  @UiThread
  public DeleteModifyOrderApplyActivity_ViewBinding(DeleteModifyOrderApplyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeleteModifyOrderApplyActivity_ViewBinding(final DeleteModifyOrderApplyActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvWaitTime = Utils.findRequiredViewAsType(source, R.id.tv_wait_time, "field 'tvWaitTime'", TextView.class);
    // The description string names the field and method for the error raised when the view is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'onViewClick'");
    target.btnPhone = Utils.castView(view, R.id.btn_phone, "field 'btnPhone'", Button.class);
    view2131821201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The back button is bound only for its click handler and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.ib_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeleteModifyOrderApplyActivity target = this.target;
    // A second unbind call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTips = null;
    target.tvWaitTime = null;
    target.btnPhone = null;

    view2131821201.setOnClickListener(null);
    view2131821201 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
