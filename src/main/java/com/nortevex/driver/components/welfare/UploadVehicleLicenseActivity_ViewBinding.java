/*
 * Binds UploadVehicleLicenseActivity's photo layout and submit button by id. Clicks on both the
 * submit button and the back view are routed into the single onViewClick handler, which switches
 * on the view id. unbind clears the fields and listeners and throws if it is run twice.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class UploadVehicleLicenseActivity_ViewBinding implements Unbinder {
  private UploadVehicleLicenseActivity target;

  private View view2131820916;

  private View view2131820730;

  @UiThread
  public UploadVehicleLicenseActivity_ViewBinding(UploadVehicleLicenseActivity target) {
    // When only the activity is given, its decor view is the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadVehicleLicenseActivity_ViewBinding(final UploadVehicleLicenseActivity target,
      View source) {
    this.target = target;

    View view;
    target.carLicenseLayout = Utils.findRequiredViewAsType(source, R.id.car_license_layout, "field 'carLicenseLayout'", YnSampleAndUploadPhotoLayout.class);
    // Submit is looked up once and used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", TextView.class);
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Both listeners call the same method, so onViewClick must keep a case for each of these ids.
    view = Utils.findRequiredView(source, R.id.ll_go_back, "method 'onViewClick'");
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
    UploadVehicleLicenseActivity target = this.target;
    // Guards against a second unbind after target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carLicenseLayout = null;
    target.btnSubmit = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
