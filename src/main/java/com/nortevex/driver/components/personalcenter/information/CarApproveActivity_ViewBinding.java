/*
 * Wires CarApproveActivity's status, photo, text-entry and date views into its fields, attaches
 * debounced click listeners, and undoes all of it in unbind. Most clickable views route to
 * target.onClick, so the activity tells them apart by view id. Only the return view routes to
 * target.back. Each clickable view is also held in a private field, because unbind needs it to
 * remove the listener after the activity's own field has been nulled. The constructor and unbind
 * run on the UI thread, and unbind may run only once.
 */
package com.nortevex.driver.components.personalcenter.information;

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
import com.nortevex.driver.components.personalcenter.view.ImgWithDefaultTextView;

public class CarApproveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as already cleared.
   */
  private CarApproveActivity target;

  private View view2131821058;

  private View view2131821059;

  private View view2131821060;

  private View view2131821055;

  private View view2131821056;

  private View view2131822902;

  private View view2131822903;

  private View view2131820916;

  private View view2131821034;

  @UiThread
  public CarApproveActivity_ViewBinding(CarApproveActivity target) {
    // The search root is the activity's decor view, so each required id must already be in the
    // window's hierarchy or the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarApproveActivity_ViewBinding(final CarApproveActivity target, View source) {
    this.target = target;

    View view;
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.carLicenseView = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'carLicenseView'", LinearLayout.class);
    // Views that are both fields and click targets are found once untyped and then cast to the
    // field type. castView fails if the layout element has another class, for example if
    // img_car_side were a plain TextView rather than an ImgWithDefaultTextView.
    view = Utils.findRequiredView(source, R.id.img_car_side, "field 'imgCarSide' and method 'onClick'");
    target.imgCarSide = Utils.castView(view, R.id.img_car_side, "field 'imgCarSide'", ImgWithDefaultTextView.class);
    view2131821058 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has processed
    // the previous one, so a fast double tap on a photo calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This repeats the find, cast, store and listen sequence for the interior photo, and the store
    // keeps the view for unbind.
    view = Utils.findRequiredView(source, R.id.img_car_inside, "field 'imgCarInside' and method 'onClick'");
    target.imgCarInside = Utils.castView(view, R.id.img_car_inside, "field 'imgCarInside'", ImgWithDefaultTextView.class);
    view2131821059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_road_transport_licence, "field 'imgRoadTransportLicence' and method 'onClick'");
    target.imgRoadTransportLicence = Utils.castView(view, R.id.img_road_transport_licence, "field 'imgRoadTransportLicence'", ImgWithDefaultTextView.class);
    view2131821060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_license, "field 'imgCarLicense' and method 'onClick'");
    target.imgCarLicense = Utils.castView(view, R.id.img_car_license, "field 'imgCarLicense'", ImgWithDefaultTextView.class);
    view2131821055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_car_left_front, "field 'imgCarLeftFront' and method 'onClick'");
    target.imgCarLeftFront = Utils.castView(view, R.id.img_car_left_front, "field 'imgCarLeftFront'", ImgWithDefaultTextView.class);
    view2131821056 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The five entry fields only need typed references, so they get no listener and no backing
    // view field.
    target.editCarNum = Utils.findRequiredViewAsType(source, R.id.edit_car_num, "field 'editCarNum'", EditText.class);
    target.editOwner = Utils.findRequiredViewAsType(source, R.id.edit_owner, "field 'editOwner'", EditText.class);
    target.editCarBrandType = Utils.findRequiredViewAsType(source, R.id.edit_car_brand_type, "field 'editCarBrandType'", EditText.class);
    target.editCarRecognitionCode = Utils.findRequiredViewAsType(source, R.id.edit_car_recognition_code, "field 'editCarRecognitionCode'", EditText.class);
    target.editCarEngineNo = Utils.findRequiredViewAsType(source, R.id.edit_car_engine_no, "field 'editCarEngineNo'", EditText.class);
    // Unlike the EditTexts above, the two date TextViews are also bound for clicks and share
    // onClick with the photos.
    view = Utils.findRequiredView(source, R.id.tv_car_reg_date, "field 'tvCarRegDate' and method 'onClick'");
    target.tvCarRegDate = Utils.castView(view, R.id.tv_car_reg_date, "field 'tvCarRegDate'", TextView.class);
    view2131822902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_valid_period_vehicle_license, "field 'tvValidPeriodVehicleLicense' and method 'onClick'");
    target.tvValidPeriodVehicleLicense = Utils.castView(view, R.id.tv_valid_period_vehicle_license, "field 'tvValidPeriodVehicleLicense'", TextView.class);
    view2131822903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Submit is bound only for its click, and the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_return, "method 'back'");
    view2131821034 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Only this listener calls back instead of onClick, and it passes the clicked view.
        target.back(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CarApproveActivity target = this.target;
    // Throws on a second call, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, so the activity no longer references those views
    // once unbound.
    target.tvStatus = null;
    target.tvReason = null;
    target.statusLayout = null;
    target.carLicenseView = null;
    target.imgCarSide = null;
    target.imgCarInside = null;
    target.imgRoadTransportLicence = null;
    target.imgCarLicense = null;
    target.imgCarLeftFront = null;
    target.editCarNum = null;
    target.editOwner = null;
    target.editCarBrandType = null;
    target.editCarRecognitionCode = null;
    target.editCarEngineNo = null;
    target.tvCarRegDate = null;
    target.tvValidPeriodVehicleLicense = null;

    // Listeners are removed through the saved views, not the activity fields, because those fields
    // were just nulled and submit and return never had one.
    view2131821058.setOnClickListener(null);
    view2131821058 = null;
    view2131821059.setOnClickListener(null);
    view2131821059 = null;
    view2131821060.setOnClickListener(null);
    view2131821060 = null;
    view2131821055.setOnClickListener(null);
    view2131821055 = null;
    view2131821056.setOnClickListener(null);
    view2131821056 = null;
    view2131822902.setOnClickListener(null);
    view2131822902 = null;
    view2131822903.setOnClickListener(null);
    view2131822903 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
  }
}
