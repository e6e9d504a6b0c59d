/*
 * Wires NaveSettingActivity's views to its fields and sends taps on nine of them to its one
 * onClick handler. The constructor finds each view by id under the source view, casts it to the
 * widget type of its field, stores it on the activity, keeps the raw view in a private field and
 * attaches a debouncing click listener. Two text views are bound as fields only, with no listener.
 * unbind reverses this, nulling all eleven activity fields and detaching the nine listeners, and
 * may run only once per binding.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.SwitchView;
import com.nortevex.driver.common.widget.TouchEffectImageView;

public class NaveSettingActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null here means the bindings are cleared, so a second unbind
   * throws.
   */
  private NaveSettingActivity target;

  @UiThread
  public NaveSettingActivity_ViewBinding(NaveSettingActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set or
    // the required-view lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NaveSettingActivity_ViewBinding(final NaveSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the description string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.ttv_back, "field 'ttvBack' and method 'onClick'");
    // castView checks the found view against the field's declared type, so a layout widget of
    // another class fails here at bind time.
    target.ttvBack = Utils.castView(view, R.id.ttv_back, "field 'ttvBack'", TouchEffectImageView.class);
    // The raw view is kept apart from the activity field so unbind can still detach the listener
    // after the field has been nulled.
    ttvBackView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks before delegating to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every clickable view calls the same onClick, which receives the clicked view so it can
        // tell the sources apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_congestion, "field 'imgCongestion' and method 'onClick'");
    target.imgCongestion = Utils.castView(view, R.id.img_congestion, "field 'imgCongestion'", ImageView.class);
    imgCongestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avoid_cost, "field 'imgAvoidCost' and method 'onClick'");
    target.imgAvoidCost = Utils.castView(view, R.id.img_avoid_cost, "field 'imgAvoidCost'", ImageView.class);
    imgAvoidCostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_avoid_high_speed, "field 'imgAvoidHighSpeed' and method 'onClick'");
    target.imgAvoidHighSpeed = Utils.castView(view, R.id.img_avoid_high_speed, "field 'imgAvoidHighSpeed'", ImageView.class);
    imgAvoidHighSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_high_speed, "field 'imgHighSpeed' and method 'onClick'");
    target.imgHighSpeed = Utils.castView(view, R.id.img_high_speed, "field 'imgHighSpeed'", ImageView.class);
    imgHighSpeedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The switch and its surrounding row (bound next) each get their own listener, so a tap on
    // either reaches onClick.
    view = Utils.findRequiredView(source, R.id.car_switch, "field 'carSwitch' and method 'onClick'");
    target.carSwitch = Utils.castView(view, R.id.car_switch, "field 'carSwitch'", SwitchView.class);
    carSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_car, "field 'rlayoutCar' and method 'onClick'");
    target.rlayoutCar = Utils.castView(view, R.id.rlayout_car, "field 'rlayoutCar'", RelativeLayout.class);
    rlayoutCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound with type checking but no listener, so it needs no private View field and unbind only
    // nulls it on the activity.
    target.tvCarNum = Utils.findRequiredViewAsType(source, R.id.tv_car_num, "field 'tvCarNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.truck_switch, "field 'truckSwitch' and method 'onClick'");
    target.truckSwitch = Utils.castView(view, R.id.truck_switch, "field 'truckSwitch'", SwitchView.class);
    truckSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlayout_truck, "field 'rlayoutTruck' and method 'onClick'");
    target.rlayoutTruck = Utils.castView(view, R.id.rlayout_truck, "field 'rlayoutTruck'", RelativeLayout.class);
    rlayoutTruckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTruckNum = Utils.findRequiredViewAsType(source, R.id.tv_truck_num, "field 'tvTruckNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NaveSettingActivity target = this.target;
    // Guards against a second unbind, which would otherwise hit the already-nulled private View
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected once the activity no longer uses
    // them.
    target.ttvBack = null;
    target.imgCongestion = null;
    target.imgAvoidCost = null;
    target.imgAvoidHighSpeed = null;
    target.imgHighSpeed = null;
    target.carSwitch = null;
    target.rlayoutCar = null;
    target.tvCarNum = null;
    target.truckSwitch = null;
    target.rlayoutTruck = null;
    target.tvTruckNum = null;

    // The anonymous listeners capture the final target, so detaching them stops each view from
    // still referencing the activity.
    ttvBackView.setOnClickListener(null);
    ttvBackView = null;
    imgCongestionView.setOnClickListener(null);
    imgCongestionView = null;
    imgAvoidCostView.setOnClickListener(null);
    imgAvoidCostView = null;
    imgAvoidHighSpeedView.setOnClickListener(null);
    imgAvoidHighSpeedView = null;
    imgHighSpeedView.setOnClickListener(null);
    imgHighSpeedView = null;
    carSwitchView.setOnClickListener(null);
    carSwitchView = null;
    rlayoutCarView.setOnClickListener(null);
    rlayoutCarView = null;
    truckSwitchView.setOnClickListener(null);
    truckSwitchView = null;
    rlayoutTruckView.setOnClickListener(null);
    rlayoutTruckView = null;
  }

  /**
   * These fields exist only for unbind; Java lets them be declared after the constructor that
   * assigns them.
   */
  private View ttvBackView;
  private View imgCongestionView;
  private View imgAvoidCostView;
  private View imgAvoidHighSpeedView;
  private View imgHighSpeedView;
  private View carSwitchView;
  private View rlayoutCarView;
  private View truckSwitchView;
  private View rlayoutTruckView;
}
