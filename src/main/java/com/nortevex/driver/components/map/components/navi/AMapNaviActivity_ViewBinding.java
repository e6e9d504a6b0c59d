/*
 * Binds and clears the navi_map view field of AMapNaviActivity, looking it up under the window's
 * decor view unless another root view is given.
 */
package com.nortevex.driver.components.map.components.navi;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AMapNaviActivity_ViewBinding implements Unbinder {
  private AMapNaviActivity target;

  @UiThread
  public AMapNaviActivity_ViewBinding(AMapNaviActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AMapNaviActivity_ViewBinding(AMapNaviActivity target, View source) {
    this.target = target;

    target.naviMapView = Utils.findRequiredViewAsType(source, R.id.navi_map, "field 'naviMapView'", NaviMapView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AMapNaviActivity target = this.target;
    // A second unbind call throws, because the target is nulled after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.naviMapView = null;
  }
}
