/*
 * Connects InsuranceDetailActivity's annotated members to views. The constructor finds the detail
 * container and the back icon inside the given root, stores the container on the activity, and
 * routes debounced clicks on the icon to onBackClicked. unbind reverses this and may run only
 * once; a second call throws because target is already null.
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

public class InsuranceDetailActivity_ViewBinding implements Unbinder {
  private InsuranceDetailActivity target;

  private View view2131820730;

  @UiThread
  public InsuranceDetailActivity_ViewBinding(InsuranceDetailActivity target) {
    // The single-argument form searches from the window's decor view, so any view in the
    // activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceDetailActivity_ViewBinding(final InsuranceDetailActivity target, View source) {
    this.target = target;

    View view;
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail, "field 'detailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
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
    InsuranceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailLayout = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
