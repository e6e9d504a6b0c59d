/*
 * Binds a MapCheckGDActivity to its layout: a MapView, a confirm text with a prompt area, and a
 * cancel view, with clicks forwarded to the activity's confirm and cancel methods. unbind clears
 * the four activity fields and both listeners, and may run only once.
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

public class MapCheckGDActivity_ViewBinding implements Unbinder {
  private MapCheckGDActivity target;

  private View view2131821472;

  private View view2131821471;

  @UiThread
  public MapCheckGDActivity_ViewBinding(MapCheckGDActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapCheckGDActivity_ViewBinding(final MapCheckGDActivity target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'confirmView' and method 'confirm'");
    // The single lookup is reused here: castView checks that the view is a TextView for the field,
    // while the uncast view is kept for unbinding.
    target.confirmView = Utils.castView(view, R.id.tv_confirm, "field 'confirmView'", TextView.class);
    view2131821472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm(p0);
      }
    });
    target.layoutPrompt = Utils.findRequiredView(source, R.id.lyt_prompt, "field 'layoutPrompt'");
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    // Cancel has no activity field, so this view is held here only for its listener.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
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
    MapCheckGDActivity target = this.target;
    // A repeated call throws, because target is set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.confirmView = null;
    target.layoutPrompt = null;
    target.tvPrompt = null;

    view2131821472.setOnClickListener(null);
    view2131821472 = null;
    view2131821471.setOnClickListener(null);
    view2131821471 = null;
  }
}
