/*
 * Connects BidPriceListActivity's fields and close button to the views of its window. Binding runs
 * in the constructor, and unbind releases all of it exactly once.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class BidPriceListActivity_ViewBinding implements Unbinder {
    private BidPriceListActivity target;

    /**
     * Keeps the close view so unbind can remove its click listener.
     */
    private View view2131820730;

    @UiThread
    public BidPriceListActivity_ViewBinding(BidPriceListActivity target) {
        // Binds against the activity's decor view, so all ids are looked up across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidPriceListActivity_ViewBinding(final BidPriceListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup is required and throws if the id is missing or the view has the wrong type.
        // The string describes the field in that error.
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.container_refresh_linear, "field 'refreshLayout'", YnRefreshLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'closeActivity'");
        view2131820730 = view;
        // Debounced listener, so rapid repeated taps on close are collapsed before closeActivity
        // runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        BidPriceListActivity target = this.target;
        // A second unbind throws, because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleTv = null;
        target.refreshLayout = null;

        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
