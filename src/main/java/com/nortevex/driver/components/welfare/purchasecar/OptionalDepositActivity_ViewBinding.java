/*
 * Attaches the title, action button and list view of the deposit picker to OptionalDepositActivity
 * and routes taps on the back view to its back(). unbind clears those fields and the back
 * listener, and may run only once.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;

/**
 * 可选押金选择Binding
 * <p>
 */

public class OptionalDepositActivity_ViewBinding implements Unbinder {
    private OptionalDepositActivity target;

    private View view2131820730;

    @UiThread
    public OptionalDepositActivity_ViewBinding(OptionalDepositActivity target) {
        // The decor view is searched, so the activity's content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionalDepositActivity_ViewBinding(final OptionalDepositActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.action_tv, "field 'mAction'", TouchEffectTextView.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        // Only the back view gets a listener here; row taps are wired by the activity itself in
        // initView.
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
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
        OptionalDepositActivity optionalDepositActivity = target;
        // A null target means unbind already ran, and a second call throws.
        if (optionalDepositActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            optionalDepositActivity.mTitleTv = null;
            optionalDepositActivity.mAction = null;
            optionalDepositActivity.mListView = null;
            // Removing the listener drops its hold on the activity captured as target.
            view2131820730.setOnClickListener(null);
            view2131820730 = null;
        }
    }
}
