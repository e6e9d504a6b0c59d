/*
 * Connects MyIncomeActivity's iv_back view to its back method through a debouncing click listener,
 * and removes that listener on unbind. The constructor must run before unbind, and unbind may run
 * only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MyIncomeActivity_ViewBinding implements Unbinder {
    private MyIncomeActivity target;

    /**
     * Kept only so unbind can detach the listener set on iv_back.
     */
    private View view2131820730;

    @UiThread
    public MyIncomeActivity_ViewBinding(MyIncomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyIncomeActivity_ViewBinding(final MyIncomeActivity target, View source) {
        this.target = target;

        View view;
        // Throws if no view with id iv_back exists under the source root.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyIncomeActivity target = this.target;
        // A second unbind finds target null and throws rather than clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
