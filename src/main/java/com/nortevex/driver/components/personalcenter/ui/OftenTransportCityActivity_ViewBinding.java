/*
 * Connects OftenTransportCityActivity's three view fields and its back button to views found under
 * a root view, and undoes all of it in unbind. The one-argument constructor uses the window's
 * decor view as that root. Each lookup is required, so an ID missing from the layout fails the
 * bind. The back button's clicks go through a debouncing listener to target.back(). The button is
 * kept in view2131820730 so that unbind can detach the listener.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class OftenTransportCityActivity_ViewBinding implements Unbinder {

    private OftenTransportCityActivity target;

    private View view2131820730;

    @UiThread
    public OftenTransportCityActivity_ViewBinding(OftenTransportCityActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OftenTransportCityActivity_ViewBinding(final OftenTransportCityActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTitleTv'", TextView.class);
        target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'",
            YnRefreshLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131820730 = view;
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
        OftenTransportCityActivity target = this.target;
        // Unbinding twice throws, because the first call clears target before it releases the
        // fields.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTitleTv = null;
        target.tvAction = null;
        target.recyclerLayout = null;

        // Detaches the back-button listener so the cleared binding no longer calls into the
        // activity.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
