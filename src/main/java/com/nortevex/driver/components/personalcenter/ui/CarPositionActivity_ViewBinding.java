/*
 * Connects CarPositionActivity's back button to its back() method. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor finds ttv_back in the given
 * root. unbind detaches the listener and drops both references, so it can run only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class CarPositionActivity_ViewBinding implements Unbinder {
    private CarPositionActivity target;

    private View view2131820730;

    @UiThread
    public CarPositionActivity_ViewBinding(CarPositionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CarPositionActivity_ViewBinding(final CarPositionActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no ttv_back, and the quoted text names the
        // binding in that error.
        view = Utils.findRequiredView(source, R.id.ttv_back, "method 'back'");
        view2131820730 = view;
        // DebouncingOnClickListener filters rapid repeat taps before calling back().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        view2131820730.setOnClickListener(null);
        view2131820730 = null;

    }
}
