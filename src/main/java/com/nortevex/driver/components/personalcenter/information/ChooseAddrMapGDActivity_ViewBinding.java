package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ClearEditText;

/**
 * Binds the address-picker map screen's list, map, search field, overlay list and back button onto
 * a ChooseAddrMapGDActivity. The back view becomes both the ivBack field and a held reference with
 * a listener that calls close(). unbind() nulls the fields, detaches that listener, and throws if
 * it is called twice.
 */
public class ChooseAddrMapGDActivity_ViewBinding implements Unbinder {
  private ChooseAddrMapGDActivity target;

  private View mBackButtonView;

  @UiThread
  public ChooseAddrMapGDActivity_ViewBinding(ChooseAddrMapGDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseAddrMapGDActivity_ViewBinding(final ChooseAddrMapGDActivity target, View source) {
    this.target = target;

    View view;
    target.lvAddr = Utils.findRequiredViewAsType(source, R.id.lv_addr, "field 'lvAddr'", ListView.class);
    // The bmap_view id is required to be an AMap MapView; a view of any other type throws during
    // binding.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmap_view, "field 'mapView'", MapView.class);
    target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
    // viewOverlaySearch is bound as a second ListView, separate from lvAddr.
    target.viewOverlaySearch = Utils.findRequiredViewAsType(source, R.id.view_overlay_search, "field 'viewOverlaySearch'", ListView.class);
    // ivBack is declared as a plain View, so the view is assigned with no cast.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "field 'ivBack' and method 'close'");
    target.ivBack = view;
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // close takes no arguments, so the clicked view is dropped.
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseAddrMapGDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvAddr = null;
    target.mapView = null;
    target.searchEdit = null;
    target.viewOverlaySearch = null;
    target.ivBack = null;

    // Uses the held reference because ivBack on the activity was already nulled above.
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
  }
}
