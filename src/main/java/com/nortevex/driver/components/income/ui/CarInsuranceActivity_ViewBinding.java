/*
 * Connects a CarInsuranceActivity to its layout. It looks up the red-dot image, the phone link
 * text and the wave view into the activity's fields. It then attaches debouncing listeners to four
 * rows, each of which calls the activity's single onViewClick, and that method switches on the
 * view id. Each clickable view is also held here so unbind can clear its listener; unbind nulls
 * the activity's fields and may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class CarInsuranceActivity_ViewBinding implements Unbinder {
  private CarInsuranceActivity target;

  private View view2131820730;

  private View view2131821377;

  private View view2131821378;

  private View view2131821376;

  @UiThread
  public CarInsuranceActivity_ViewBinding(CarInsuranceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarInsuranceActivity_ViewBinding(final CarInsuranceActivity target, View source) {
    this.target = target;

    View view;
    target.imgNeedPay = Utils.findRequiredViewAsType(source, R.id.img_need_pay, "field 'imgNeedPay'", ImageView.class);
    target.ltvPhone = Utils.findRequiredViewAsType(source, R.id.ltv_phone, "field 'ltvPhone'", LinkTextView.class);
    // viewWave is bound as a plain View, so no type check is made for it.
    target.viewWave = Utils.findRequiredView(source, R.id.view_wave, "field 'viewWave'");
    // The description names only the method, because the activity keeps no field for this row.
    view = Utils.findRequiredView(source, R.id.rlyt_common_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_insurance, "method 'onViewClick'");
    view2131821377 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_my_insurance, "method 'onViewClick'");
    view2131821378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_installment, "method 'onViewClick'");
    view2131821376 = view;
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
    CarInsuranceActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgNeedPay = null;
    target.ltvPhone = null;
    target.viewWave = null;

    // Removing the listeners drops each view's link, through its listener, to the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821377.setOnClickListener(null);
    view2131821377 = null;
    view2131821378.setOnClickListener(null);
    view2131821378 = null;
    view2131821376.setOnClickListener(null);
    view2131821376 = null;
  }
}
