/*
 * Binds an activity's map view, title text view and close button from a view tree, and undoes that
 * binding in unbind. The one-argument constructor searches the window's decor view; the
 * two-argument one looks up each view by id, throwing if it is absent or of the wrong type. Clicks
 * on the close view reach target.close through a debouncing listener. unbind clears the target's
 * fields and the listener, and can run only once per binding.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class WareHouseMapViewGDActivity_ViewBinding implements Unbinder {
    private WareHouseMapViewGDActivity target;

    /**
     * Kept so unbind can detach the click listener that was set on this view.
     */
    private View closeView;

    @UiThread
    public WareHouseMapViewGDActivity_ViewBinding(WareHouseMapViewGDActivity target) {
        // The decor view is the root of the whole window, so ids anywhere in the activity's
        // content are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WareHouseMapViewGDActivity_ViewBinding(final WareHouseMapViewGDActivity target, View source) {
        this.target = target;

        View view;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.wh_map, "field 'mapView'", MapView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);

        view = Utils.findRequiredView(source, R.id.wh_location_return, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.close(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WareHouseMapViewGDActivity target = this.target;
        // A null target means unbind already ran, so a second call fails here.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mapView = null;
        target.titleTv = null;

        // Removing the listener stops clicks from reaching the activity after its fields are
        // cleared.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
