/*
 * Binds AbnormityRouteMapActivity's views: it looks up the required MapView into the mapview field
 * and makes the zoom-in, zoom-out and back views forward their clicks to the activity's onClick
 * through debouncing listeners. The three clicked views are kept in fields so unbind can detach
 * their listeners and drop the references.
 */
package com.nortevex.driver.components.abnormity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class AbnormityRouteMapActivity_ViewBinding implements Unbinder {
    private AbnormityRouteMapActivity target;

    private View view2131820758;
    private View view2131820759;
    private View view2131820730;

    @UiThread
    public AbnormityRouteMapActivity_ViewBinding(AbnormityRouteMapActivity target) {
        // Uses the activity window's decor view as the root for all view lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbnormityRouteMapActivity_ViewBinding(final AbnormityRouteMapActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView and findRequiredViewAsType throw, naming the field or method, when the
        // id is not found under source.
        target.mapview = Utils.findRequiredViewAsType(source, R.id.login_map, "field 'mapview'", MapView.class);
        view = Utils.findRequiredView(source, R.id.zoom_in, "method 'onClick'");
        view2131820758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.zoom_out, "method 'onClick'");
        view2131820759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormityRouteMapActivity target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapview = null;

        // Removing the listeners stops further clicks from reaching the activity after unbinding.
        view2131820758.setOnClickListener(null);
        view2131820758 = null;
        view2131820759.setOnClickListener(null);
        view2131820759 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
