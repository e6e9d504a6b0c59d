/*
 * Wires the four clickable views of DriverLoanServiceActivity to its onViewClick method and
 * removes those listeners again on unbind. The constructor looks up each view by id, stores it in
 * a field and sets a debouncing listener. unbind clears the target, detaches every listener and
 * drops the view references, and it may run only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DriverLoanServiceActivity_ViewBinding implements Unbinder {
    private DriverLoanServiceActivity target;

    /**
     * Each bound view is kept here so that unbind can detach its listener. The numeric suffixes
     * are kept as they stand.
     */
    private View view2131820730;
    private View view2131821601;
    private View view2131821602;
    private View view2131821597;

    @UiThread
    public DriverLoanServiceActivity_ViewBinding(DriverLoanServiceActivity target) {
        // Binds against the activity's whole window, so the views must already be in the content
        // layout when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DriverLoanServiceActivity_ViewBinding(final DriverLoanServiceActivity target,
            View source) {
        this.target = target;

        View view;
        // findRequiredView fails at bind time if the layout has no view with this id. The error
        // message names the method the view was bound for.
        view = Utils.findRequiredView(source, R.id.llayout_back, "method 'onViewClick'");
        view2131820730 = view;
        // DebouncingOnClickListener filters rapid repeated clicks, so a double tap does not open
        // the target screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_loan, "method 'onViewClick'");
        view2131821601 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_repayment, "method 'onViewClick'");
        view2131821602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_anyihua, "method 'onViewClick'");
        view2131821597 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes a second unbind throw instead of touching fields that are
        // already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners releases the activity, because each anonymous listener holds a
        // reference to it.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821601.setOnClickListener(null);
        view2131821601 = null;
        view2131821602.setOnClickListener(null);
        view2131821602 = null;
        view2131821597.setOnClickListener(null);
        view2131821597 = null;
    }
}
