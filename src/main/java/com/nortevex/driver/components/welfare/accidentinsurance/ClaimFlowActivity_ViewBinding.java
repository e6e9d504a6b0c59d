/*
 * Binds ClaimFlowActivity's views as a ButterKnife Unbinder. The constructor looks up the required
 * detail layout and back view in the source view, and fails if either is missing. It routes
 * debounced back clicks to onBackClicked, and unbind clears those references and the listener.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ClaimFlowActivity_ViewBinding implements Unbinder {
  private ClaimFlowActivity target;

  private View view2131820730;

  @UiThread
  public ClaimFlowActivity_ViewBinding(ClaimFlowActivity target) {
    // Uses the window's decor view as the root, so the lookup covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClaimFlowActivity_ViewBinding(final ClaimFlowActivity target, View source) {
    this.target = target;

    View view;
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.detailLayout, "field 'detailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClaimFlowActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
