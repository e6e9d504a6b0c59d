/*
 * Binds IndividualCenterFragment's driver-level row and help entry to the fragment's click(View)
 * handler, using views found under the given root. Both views go through a
 * DebouncingOnClickListener and share the same handler, so click must tell them apart by the view
 * it receives. Only rlayoutDriverLevel is stored on the fragment, but both views are kept here so
 * unbind can detach their listeners.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class IndividualCenterFragment_ViewBinding implements Unbinder {
  private IndividualCenterFragment target;

  private View view2131822238;

  private View view2131822271;

  @UiThread
  public IndividualCenterFragment_ViewBinding(final IndividualCenterFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rlayout_driver_level, "field 'rlayoutDriverLevel' and method 'click'");
    target.rlayoutDriverLevel = Utils.castView(view, R.id.rlayout_driver_level, "field 'rlayoutDriverLevel'", RelativeLayout.class);
    view2131822238 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback_help_info, "method 'click'");
    view2131822271 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IndividualCenterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before anything else is cleared, so the fragment field and both listeners
    // are released exactly once, and a repeated call throws above.
    this.target = null;

    target.rlayoutDriverLevel = null;

    view2131822238.setOnClickListener(null);
    view2131822238 = null;
    view2131822271.setOnClickListener(null);
    view2131822271 = null;
  }
}
