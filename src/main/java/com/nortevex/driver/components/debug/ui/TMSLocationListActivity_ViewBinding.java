/*
 * Connects TMSLocationListActivity to its layout. It stores the count TextView and the ListView in
 * the activity's fields and attaches debouncing click listeners that forward to showCurrent,
 * onBack and onShowInMap. unbind nulls the fields, detaches all three listeners and throws
 * IllegalStateException if called again.
 */
package com.nortevex.driver.components.debug.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class TMSLocationListActivity_ViewBinding implements Unbinder {

  private TMSLocationListActivity target;

  private View view2131821947;

  private View view2131820730;

  private View view2131821946;

  @UiThread
  public TMSLocationListActivity_ViewBinding(TMSLocationListActivity target) {
    // The decor view is the lookup root, so this only works once the activity's content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TMSLocationListActivity_ViewBinding(final TMSLocationListActivity target, View source) {
    this.target = target;

    View view;
    // The count view is both a bound field and a click target. It is found once as a plain View,
    // cast to TextView for the field, and kept in view2131821947 for its listener.
    view = Utils.findRequiredView(source, R.id.tv_tms_location_count, "field 'tvTmsLocationCount' and method 'showCurrent'");
    target.tvTmsLocationCount = Utils.castView(view, R.id.tv_tms_location_count, "field 'tvTmsLocationCount'", TextView.class);
    view2131821947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showCurrent(p0);
      }
    });
    target.ptrlvTmsLocation = Utils.findRequiredViewAsType(source, R.id.ptrlv_tms_location, "field 'ptrlvTmsLocation'", ListView.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_show_in_map, "method 'onShowInMap'");
    view2131821946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShowInMap(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TMSLocationListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call fails at the check above instead of
    // reaching the listener removal again.
    this.target = null;

    target.tvTmsLocationCount = null;
    target.ptrlvTmsLocation = null;

    view2131821947.setOnClickListener(null);
    view2131821947 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821946.setOnClickListener(null);
    view2131821946 = null;
  }
}
