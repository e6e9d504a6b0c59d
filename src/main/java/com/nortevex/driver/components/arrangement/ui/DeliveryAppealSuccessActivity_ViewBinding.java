/*
 * Routes taps on the success screen's back view and return view to
 * DeliveryAppealSuccessActivity.onViewClick, dropping the clicked view because that method takes
 * none. unbind removes both listeners and releases the activity.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DeliveryAppealSuccessActivity_ViewBinding implements Unbinder {
  private DeliveryAppealSuccessActivity target;

  private View view2131820730;

  private View view2131821204;

  @UiThread
  public DeliveryAppealSuccessActivity_ViewBinding(DeliveryAppealSuccessActivity target) {
    // Looks views up under the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DeliveryAppealSuccessActivity_ViewBinding(final DeliveryAppealSuccessActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.left_back_text2, "method 'onViewClick'");
    view2131820730 = view;
    // Repeat taps arriving before the first is handled are ignored, so finish is not requested
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_toback, "method 'onViewClick'");
    view2131821204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DeliveryAppealSuccessActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821204.setOnClickListener(null);
    view2131821204 = null;
  }
}
