/*
 * Binds AbnormityListActivity's refresh layout and routes clicks on the rule entry and the back
 * button to its onClick, which tells them apart by id. unbind can run once; it nulls the field and
 * detaches both listeners.
 */
package com.nortevex.driver.components.abnormity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

/**
 * 异常列表 View绑定
 */
public class AbnormityListActivity_ViewBinding implements Unbinder {
    private AbnormityListActivity target;

    /**
     * Kept only so unbind can remove their click listeners.
     */
    private View view2131820755;
    private View view2131820730;

    @UiThread
    public AbnormityListActivity_ViewBinding(AbnormityListActivity target) {
        // The decor view is the lookup root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbnormityListActivity_ViewBinding(final AbnormityListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_abnormity_rule, "method 'onClick'");
        view2131820755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners pass the clicked view, which onClick needs in order to switch on
                // its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_complete_back, "method 'onClick'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormityListActivity target = this.target;
        // A second unbind throws, since the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerLayout = null;

        view2131820755.setOnClickListener(null);
        view2131820755 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
