/*
 * Binds a MapViewGD2Activity to its layout: start and end position texts, a RecyclerView and a
 * container for delivery points, and four clickable views that forward to back, searchPoi and
 * onAddPointClick. Lookups and casts throw when an id is missing or the view has the wrong type,
 * so construction stops at the first bad view and leaves the earlier fields set. unbind nulls the
 * five activity fields and detaches the four listeners.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MapViewGD2Activity_ViewBinding implements Unbinder {
  private MapViewGD2Activity target;

  private View view2131821480;

  private View view2131820730;

  private View view2131821475;

  private View view2131821483;

  @UiThread
  public MapViewGD2Activity_ViewBinding(MapViewGD2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapViewGD2Activity_ViewBinding(final MapViewGD2Activity target, View source) {
    this.target = target;

    View view;
    target.tvStartPosition = Utils.findRequiredViewAsType(source, R.id.tv_start_position, "field 'tvStartPosition'", TextView.class);
    target.tvEndPosition = Utils.findRequiredViewAsType(source, R.id.tv_end_position, "field 'tvEndPosition'", TextView.class);
    target.recyclerViewDeliveryPoints = Utils.findRequiredViewAsType(source, R.id.rv_delivery_address, "field 'recyclerViewDeliveryPoints'", RecyclerView.class);
    target.llDeliveryPoints = Utils.findRequiredViewAsType(source, R.id.ll_delivery_list, "field 'llDeliveryPoints'", LinearLayout.class);
    // ll_add_delivery and tv_add_delivery both call onAddPointClick, each passing its own view, so
    // the handler can compare the argument to tell the two sources apart.
    view = Utils.findRequiredView(source, R.id.ll_add_delivery, "field 'llAddDelivery' and method 'onAddPointClick'");
    target.llAddDelivery = Utils.castView(view, R.id.ll_add_delivery, "field 'llAddDelivery'", LinearLayout.class);
    view2131821480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPointClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlyt_back, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike ItineraryActivity's back handler, this activity's back takes no view, so the
        // click argument is dropped.
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'searchPoi'");
    view2131821475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchPoi();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_delivery, "method 'onAddPointClick'");
    view2131821483 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddPointClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapViewGD2Activity target = this.target;
    // Calling unbind twice throws, because the first call clears target before the fields are
    // reset.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvStartPosition = null;
    target.tvEndPosition = null;
    target.recyclerViewDeliveryPoints = null;
    target.llDeliveryPoints = null;
    // Only references are cleared here; nothing in this method resets the RecyclerView's adapter
    // or any view's state.
    target.llAddDelivery = null;

    view2131821480.setOnClickListener(null);
    view2131821480 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821475.setOnClickListener(null);
    view2131821475 = null;
    view2131821483.setOnClickListener(null);
    view2131821483 = null;
  }
}
