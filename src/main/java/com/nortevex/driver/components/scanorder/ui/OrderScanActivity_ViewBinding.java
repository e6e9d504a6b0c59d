/*
 * Connects OrderScanActivity's annotated fields to views found by id under a root view, and makes
 * each clickable view forward to the matching activity method through a debounced listener. unbind
 * undoes all of this. The clickable views are kept in fields so unbind can detach their listeners.
 * The target is nulled first, so a second unbind throws.
 */
package com.nortevex.driver.components.scanorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class OrderScanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses it as the already-cleared marker.
   */
  private OrderScanActivity target;

  /**
   * These hold the views that were given click listeners, one per handler, so unbind can remove
   * those listeners later.
   */
  private View view2131821819;

  private View view2131821820;

  private View view2131821822;

  private View view2131821821;

  private View view2131821817;

  private View view2131820730;

  @UiThread
  public OrderScanActivity_ViewBinding(OrderScanActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderScanActivity_ViewBinding(final OrderScanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_load_goods, "field 'tvLoadGoods' and method 'loadGoods'");
    // The same view serves as both the typed field and the click source.
    target.tvLoadGoods = Utils.castView(view, R.id.tv_load_goods, "field 'tvLoadGoods'", TextView.class);
    view2131821819 = view;
    // The debouncing listener drops clicks that come too soon after a previous one, so rapid taps
    // reach loadGoods only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadGoods(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unload_goods, "field 'tvUnloadGoods' and method 'unloadGoods'");
    target.tvUnloadGoods = Utils.castView(view, R.id.tv_unload_goods, "field 'tvUnloadGoods'", TextView.class);
    view2131821820 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.unloadGoods(clicked);
      }
    });
    // The scanner and the two lists are bound only as fields; they get no click handler and so are
    // not kept for unbind.
    target.barcodeView = Utils.findRequiredViewAsType(source, R.id.barcode_scanner, "field 'barcodeView'", DecoratedBarcodeView.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_flashlight, "field 'btnSwitchFlashlight' and method 'switchFlashlight'");
    target.btnSwitchFlashlight = Utils.castView(view, R.id.btn_switch_flashlight, "field 'btnSwitchFlashlight'", Button.class);
    view2131821822 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.switchFlashlight(clicked);
      }
    });
    target.loadOrderList = Utils.findRequiredViewAsType(source, R.id.ll_load_order_list, "field 'loadOrderList'", YnRefreshLinearLayout.class);
    target.unloadOrderList = Utils.findRequiredViewAsType(source, R.id.ll_unload_order_list, "field 'unloadOrderList'", YnRefreshLinearLayout.class);
    // Manual input, the all-order link and close are bound only for clicks and have no target
    // field.
    view = Utils.findRequiredView(source, R.id.btn_manually_input, "method 'inputCode'");
    view2131821821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.inputCode(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'allOrder'");
    view2131821817 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.allOrder(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderScanActivity target = this.target;
    // Clearing target before anything else makes a second call fail here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the activity's view fields so it keeps no references to these views.
    target.tvLoadGoods = null;
    target.tvUnloadGoods = null;
    target.barcodeView = null;
    target.btnSwitchFlashlight = null;
    target.loadOrderList = null;
    target.unloadOrderList = null;

    // Each listener is detached before its reference is dropped, so the views no longer call back
    // into the activity.
    view2131821819.setOnClickListener(null);
    view2131821819 = null;
    view2131821820.setOnClickListener(null);
    view2131821820 = null;
    view2131821822.setOnClickListener(null);
    view2131821822 = null;
    view2131821821.setOnClickListener(null);
    view2131821821 = null;
    view2131821817.setOnClickListener(null);
    view2131821817 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
