/*
 * Connects RepaymentListActivity's view pager and tab strip fields to views found under a root
 * view, and sends back button taps through a debouncing listener to onBackClicked. unbind clears
 * both fields and detaches the listener. It throws IllegalStateException if called a second time.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.multitab.MultiTabsLayout;
import com.nortevex.driver.common.widget.multitab.YNViewPager;

public class RepaymentListActivity_ViewBinding implements Unbinder {
    private RepaymentListActivity target;

    /**
     * Back button, kept only so unbind can remove its listener.
     */
    private View view2131820730;

    @UiThread
    public RepaymentListActivity_ViewBinding(RepaymentListActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentListActivity_ViewBinding(final RepaymentListActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", YNViewPager
                .class);
        target.titleTabsLayout = Utils.findRequiredViewAsType(source, R.id.title_tabs_layout, "field " +
                "'titleTabsLayout'", MultiTabsLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackClicked'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared first so a repeated unbind throws at the check above.
        this.target = null;

        target.viewPager = null;
        target.titleTabsLayout = null;

        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
