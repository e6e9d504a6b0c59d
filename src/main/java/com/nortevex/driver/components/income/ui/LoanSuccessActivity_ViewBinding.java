/*
 * Binds the three display fields and two back controls of LoanSuccessActivity, and releases them
 * on unbind. The constructor assigns tvStatus, tvInfo and llayoutTip by id with a type check, then
 * sets debouncing click listeners that call onBackClick. unbind clears the target, the fields and
 * the listeners, and throws if it is called twice.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class LoanSuccessActivity_ViewBinding implements Unbinder {
    private LoanSuccessActivity target;

    private View view2131820730;
    private View view2131821443;

    @UiThread
    public LoanSuccessActivity_ViewBinding(LoanSuccessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoanSuccessActivity_ViewBinding(final LoanSuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType also checks the view's class, so a tv_status that is not a
        // TextView fails here rather than at first use.
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
        target.llayoutTip = Utils.findRequiredViewAsType(source, R.id.llayout_tip, "field 'llayoutTip'", LinearLayout.class);
        // Views that only carry a listener are kept in fields so that unbind can detach them.
        view = Utils.findRequiredView(source, R.id.llayout_back, "method 'onBackClick'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onBackClick'");
        view2131821443 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A local copy is needed because this.target is cleared before the activity's fields are
        // nulled through it.
        LoanSuccessActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the activity's fields stops it from holding views after unbinding. Any later use
        // of these fields throws a NullPointerException.
        target.tvStatus = null;
        target.tvInfo = null;
        target.llayoutTip = null;

        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821443.setOnClickListener(null);
        view2131821443 = null;
    }
}
