/*
 * Binds MyInsuranceActivity's recyclerLayout field and sends taps on the rlayoutLeft view to
 * onViewClick. unbind clears the field and the listener and sets target to null, so it can run
 * only once per binding.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class MyInsuranceActivity_ViewBinding implements Unbinder {
    private MyInsuranceActivity target;
    private View view2131820730;

    @UiThread
    public MyInsuranceActivity_ViewBinding(MyInsuranceActivity target) {
        // Uses the window's decor view as the root, so this constructor needs the content view to
        // be set first or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInsuranceActivity_ViewBinding(final MyInsuranceActivity target, View source) {
        this.target = target;
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
        View view = Utils.findRequiredView(source, R.id.rlayoutLeft, "method 'onViewClick'");
        // Kept only so that unbind can remove this view's listener.
        this.view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onViewClick(clickedView);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        MyInsuranceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target before the cleanup makes a second unbind throw instead of running again.
        this.target = null;
        target.recyclerLayout = null;
        // The listener captures the activity, so clearing it removes the view's reference back to
        // the activity.
        this.view2131820730.setOnClickListener(null);
        this.view2131820730 = null;
    }
}
