/*
 * Connects CompensationBasicInfoActivity to its layout. The constructor looks up eight required
 * views by id and stores them in the activity's fields. It then attaches debounced click listeners
 * that route the back and next-step views to the activity's back() and nextStep(). The two
 * clickable views are kept in fields so unbind() can detach their listeners, and unbind() clears
 * everything and may run only once per binding.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class CompensationBasicInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); null afterwards marks the binding as cleared.
   */
  private CompensationBasicInfoActivity target;

  /**
   * Kept only so unbind() can remove the click listener from the back view, and likewise for the
   * next-step view below.
   */
  private View view2131820730;

  private View view2131821140;

  @UiThread
  public CompensationBasicInfoActivity_ViewBinding(CompensationBasicInfoActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompensationBasicInfoActivity_ViewBinding(final CompensationBasicInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTipTitle = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tvTipTitle'", TextView.class);
    target.layoutStatusMsg = Utils.findRequiredViewAsType(source, R.id.layout_status_msg, "field 'layoutStatusMsg'", LinearLayout.class);
    target.btnAction = Utils.findRequiredViewAsType(source, R.id.btn_action, "field 'btnAction'", TouchEffectTextView.class);
    target.idcardFrontLayout = Utils.findRequiredViewAsType(source, R.id.idcard_front_layout, "field 'idcardFrontLayout'", YnSampleAndUploadPhotoLayout.class);
    target.idcardBackLayout = Utils.findRequiredViewAsType(source, R.id.idcard_back_layout, "field 'idcardBackLayout'", YnSampleAndUploadPhotoLayout.class);
    target.drivingLicenceLayout = Utils.findRequiredViewAsType(source, R.id.driving_licence_layout, "field 'drivingLicenceLayout'", YnSampleAndUploadPhotoLayout.class);
    target.vehicleLicenseLayout = Utils.findRequiredViewAsType(source, R.id.vehicle_license_layout, "field 'vehicleLicenseLayout'", YnSampleAndUploadPhotoLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    view2131820730 = view;
    // Debounced listener, so a burst of taps does not call back() once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "method 'nextStep'");
    view2131821140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.nextStep();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompensationBasicInfoActivity target = this.target;
    // A second unbind() call fails here instead of nulling fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTipTitle = null;
    target.layoutStatusMsg = null;
    target.btnAction = null;
    target.idcardFrontLayout = null;
    target.idcardBackLayout = null;
    target.drivingLicenceLayout = null;
    target.vehicleLicenseLayout = null;

    // Detaching the listeners drops the anonymous classes' references to the activity, so these
    // views no longer keep it reachable.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821140.setOnClickListener(null);
    view2131821140 = null;
  }
}
