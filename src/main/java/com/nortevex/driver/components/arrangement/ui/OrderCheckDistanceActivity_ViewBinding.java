/*
 * Binds an order-distance activity's map view and confirm text view from its layout, and sends
 * taps on the confirm and cancel views to the activity. It does this through debounced click
 * listeners. The single-argument constructor binds against the window's decor view. unbind()
 * clears the fields and detaches both listeners, and a second call throws.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class OrderCheckDistanceActivity_ViewBinding implements Unbinder {
  private OrderCheckDistanceActivity target;

  private View view2131821472;

  private View view2131821471;

  @UiThread
  public OrderCheckDistanceActivity_ViewBinding(OrderCheckDistanceActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set;
    // a missing required id makes the lookup fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckDistanceActivity_ViewBinding(final OrderCheckDistanceActivity target,
      View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.distance_amap, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClick'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    // Keeps the same view object that was cast into tvConfirm, so unbind() can later remove its
    // listener.
    view2131821472 = view;
    // The debouncing listener drops clicks that arrive too quickly after an accepted one, so a
    // double tap runs onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    // The cancel view only gets a click handler and is stored in no activity field; cancel
    // receives the tapped view.
    view = Utils.findRequiredView(source, R.id.btnCancel, "method 'cancel'");
    view2131821471 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckDistanceActivity target = this.target;
    // Clearing target before anything else makes a repeated unbind() throw instead of touching
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.tvConfirm = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer hold the activity.
    view2131821472.setOnClickListener(null);
    view2131821472 = null;
    view2131821471.setOnClickListener(null);
    view2131821471 = null;
  }
}
