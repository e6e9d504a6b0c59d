/*
 * Connects clicks on the ll_back view to the activity's back method through a debouncing listener,
 * and removes that listener again on unbind.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DispatchTaskHallActivity_ViewBinding implements Unbinder {
    private DispatchTaskHallActivity target;

    /**
     * Keeps a reference to the ll_back view so unbind can detach its listener.
     */
    private View view2131820730;

    @UiThread
    public DispatchTaskHallActivity_ViewBinding(DispatchTaskHallActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DispatchTaskHallActivity_ViewBinding(final DispatchTaskHallActivity target, View source) {
        this.target = target;

        View view;
        // Throws if ll_back is missing from the layout; the string names the back method in that
        // error.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'back'");
        view2131820730 = view;
        // The debouncing listener ignores a second click that arrives before its posted reset
        // runs, so a double tap calls back only once.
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
        // Unbinding is allowed only once; a second call throws before any listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
