/*
 * Fills the activity's map field with the MapView whose id is map, searching the window's decor
 * view by default; unbind clears that field.
 */
package com.nortevex.driver.components.debug.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class TMSLocationShowMapGDActivity_ViewBinding implements Unbinder {
    private TMSLocationShowMapGDActivity target;

    @UiThread
    public TMSLocationShowMapGDActivity_ViewBinding(TMSLocationShowMapGDActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TMSLocationShowMapGDActivity_ViewBinding(TMSLocationShowMapGDActivity target, View source) {
        this.target = target;

        // Throws if no view with this id exists or it is not a MapView; the string names the field
        // in that error.
        target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TMSLocationShowMapGDActivity target = this.target;
        // Unbinding is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.map = null;
    }
}
