/*
 * Connects CreditListActivity to its layout by finding the refresh layout and wiring the back and
 * history buttons to the activity's click methods, and undoes all of this on unbind. Lookups throw
 * when a required id is missing, so the layout must hold all three views.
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

public class CreditListActivity_ViewBinding implements Unbinder {
    private CreditListActivity target;

    /**
     * Kept so that unbind can detach the listeners from the same views it set them on.
     */
    private View view2131820730;
    private View view2131821194;

    @UiThread
    public CreditListActivity_ViewBinding(CreditListActivity target) {
        // When only the activity is given, views are searched under its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreditListActivity_ViewBinding(final CreditListActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_container, "field 'refreshLayout'", YnRefreshLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        view2131820730 = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // so a double tap calls onBackClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_deposit_history, "method 'toDrawDepositHistory'");
        view2131821194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDrawDepositHistory(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;

        // Listeners are removed so the views no longer call into the released activity.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821194.setOnClickListener(null);
        view2131821194 = null;
    }
}
