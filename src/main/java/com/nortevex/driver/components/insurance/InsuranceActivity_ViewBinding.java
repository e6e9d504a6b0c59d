/*
 * Wires InsuranceActivity to its layout. The constructor looks up each required view under a root
 * view, stores it in the activity's fields, and attaches debounced click listeners that forward to
 * onViewClicked or confirmClick. The clickable views are also kept here so that unbind can detach
 * their listeners. unbind clears every activity field and listener; a second call throws.
 */
package com.nortevex.driver.components.insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.YnSampleAndUploadPhotoLayout;

public class InsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a repeated unbind is detected.
   */
  private InsuranceActivity target;

  /**
   * Held so that unbind can remove the listeners; the last three have no field on the activity.
   */
  private View tvVehicleLocaleView;
  private View firstClickView;
  private View secondClickView;
  private View confirmView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public InsuranceActivity_ViewBinding(InsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InsuranceActivity_ViewBinding(final InsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has the wrong type, and the quoted text
    // names the failing field or method in the error message.
    target.contactMobileTv = Utils.findRequiredViewAsType(source, R.id.tv_contact_mobile, "field 'contactMobileTv'", TextView.class);
    target.nameEdit = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'nameEdit'", EditText.class);
    target.mobileEdit = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'mobileEdit'", EditText.class);
    target.idEdit = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'idEdit'", EditText.class);
    target.idApproveLayout = Utils.findRequiredViewAsType(source, R.id.ll_id_approve, "field 'idApproveLayout'", YnSampleAndUploadPhotoLayout.class);
    target.carLicenceLayout = Utils.findRequiredViewAsType(source, R.id.ll_car_licence, "field 'carLicenceLayout'", YnSampleAndUploadPhotoLayout.class);
    target.leftFrontCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_front_car, "field 'leftFrontCarLayout'", YnSampleAndUploadPhotoLayout.class);
    target.rigthFrontCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_front_car, "field 'rigthFrontCarLayout'", YnSampleAndUploadPhotoLayout.class);
    target.leftBackCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_left_back_car, "field 'leftBackCarLayout'", YnSampleAndUploadPhotoLayout.class);
    target.rightBackCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_right_back_car, "field 'rightBackCarLayout'", YnSampleAndUploadPhotoLayout.class);
    target.namePlateCarLayout = Utils.findRequiredViewAsType(source, R.id.ll_nameplate_car, "field 'namePlateCarLayout'", YnSampleAndUploadPhotoLayout.class);
    target.typeslayout = Utils.findRequiredViewAsType(source, R.id.ll_type_layout, "field 'typeslayout'", LinearLayout.class);
    target.wave = Utils.findRequiredView(source, R.id.wave, "field 'wave'");
    // This view is both a field and a click source, so it is found untyped first, cast for the
    // field, and kept for the listener.
    view = Utils.findRequiredView(source, R.id.tv_vehicle_locale, "field 'tvVehicleLocale' and method 'onViewClicked'");
    target.tvVehicleLocale = Utils.castView(view, R.id.tv_vehicle_locale, "field 'tvVehicleLocale'", TextView.class);
    tvVehicleLocaleView = view;
    // The debouncing listener drops further clicks until the pending one is handled. All three
    // views here share onViewClicked, which receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_details, "method 'onViewClicked'");
    firstClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_insurance_tip, "method 'onViewClicked'");
    secondClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'confirmClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InsuranceActivity target = this.target;
    // Clearing target before the fields makes a second unbind fail fast instead of running against
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactMobileTv = null;
    target.nameEdit = null;
    target.mobileEdit = null;
    target.idEdit = null;
    target.idApproveLayout = null;
    target.carLicenceLayout = null;
    target.leftFrontCarLayout = null;
    target.rigthFrontCarLayout = null;
    target.leftBackCarLayout = null;
    target.rightBackCarLayout = null;
    target.namePlateCarLayout = null;
    target.typeslayout = null;
    target.wave = null;
    target.tvVehicleLocale = null;

    // Removing the listeners drops the anonymous classes' captured references to the activity,
    // which could otherwise outlive it.
    tvVehicleLocaleView.setOnClickListener(null);
    tvVehicleLocaleView = null;
    firstClickView.setOnClickListener(null);
    firstClickView = null;
    secondClickView.setOnClickListener(null);
    secondClickView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
