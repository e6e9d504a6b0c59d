/*
 * Connects AntiDisturbActivity's annotated fields and click handlers to views in its layout, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the lookup
 * root. The two-argument constructor looks up five widgets by id with a required type and wires
 * four click targets to closeActivity, saveSetting, setDefault and setCustom. Each click listener
 * is a DebouncingOnClickListener, and each clicked view is kept in a field so unbind can detach
 * it.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AntiDisturbActivity_ViewBinding implements Unbinder {
  private AntiDisturbActivity target;

  /**
   * Kept only so unbind can clear their listeners.
   */
  private View closeView;
  private View saveView;
  private View defaultView;
  private View customView;

  @UiThread
  public AntiDisturbActivity_ViewBinding(AntiDisturbActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AntiDisturbActivity_ViewBinding(final AntiDisturbActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups: a missing id or a view of the wrong type fails here with an exception
    // naming the quoted field.
    target.defaultCheckView = Utils.findRequiredViewAsType(source, R.id.iv_default_select, "field 'defaultCheckView'", ImageView.class);
    target.customCheckView = Utils.findRequiredViewAsType(source, R.id.iv_custom_select, "field 'customCheckView'", ImageView.class);
    target.timeLayout = Utils.findRequiredViewAsType(source, R.id.rl_anti_disturb_time, "field 'timeLayout'", RelativeLayout.class);
    target.startTimePicker = Utils.findRequiredViewAsType(source, R.id.tp_start_time, "field 'startTimePicker'", TimePicker.class);
    target.endTimePicker = Utils.findRequiredViewAsType(source, R.id.tp_end_time, "field 'endTimePicker'", TimePicker.class);
    view = Utils.findRequiredView(source, R.id.fl_close_button, "method 'closeActivity'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ok_button, "method 'saveSetting'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveSetting(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_default_anti_disturb, "method 'setDefault'");
    defaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setDefault(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cl_custom_anti_disturb, "method 'setCustom'");
    customView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setCustom(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiDisturbActivity target = this.target;
    // A second unbind throws, since target is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields and detaches every listener so the views no longer call
    // into the activity.
    target.defaultCheckView = null;
    target.customCheckView = null;
    target.timeLayout = null;
    target.startTimePicker = null;
    target.endTimePicker = null;

    closeView.setOnClickListener(null);
    closeView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    defaultView.setOnClickListener(null);
    defaultView = null;
    customView.setOnClickListener(null);
    customView = null;
  }
}
