/*
 * Connects DeliveryAppealActivity's image grid and reason field to views in its layout and routes
 * taps on the back and submit views to its onViewClick. unbind undoes both, clearing the fields
 * and listeners and releasing the activity.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DeliveryAppealActivity_ViewBinding implements Unbinder {
  private DeliveryAppealActivity target;

  private View view2131820730;

  private View view2131820916;

  @UiThread
  public DeliveryAppealActivity_ViewBinding(DeliveryAppealActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set; a
    // missing required view makes the lookup throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAppealActivity_ViewBinding(final DeliveryAppealActivity target, View source) {
    this.target = target;

    View view;
    target.imgList = Utils.findRequiredViewAsType(source, R.id.grid_imgs, "field 'imgList'", GridView.class);
    target.edtReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'edtReason'", EditText.class);
    // The view is kept in a field so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.left_back_text2, "method 'onViewClick'");
    view2131820730 = view;
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // rapid repeat taps do not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    view2131820916 = view;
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
    DeliveryAppealActivity target = this.target;
    // A second unbind throws; the target is cleared before its fields so the activity is no longer
    // referenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgList = null;
    target.edtReason = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
  }
}
