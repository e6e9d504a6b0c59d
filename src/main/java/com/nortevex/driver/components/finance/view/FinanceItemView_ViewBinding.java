/*
 * Binds the label and content text views of a FinanceItemView into its fields, with required
 * lookups that throw if either id is absent, and clears both on unbind.
 */
package com.nortevex.driver.components.finance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class FinanceItemView_ViewBinding implements Unbinder {

    private FinanceItemView target;

    @UiThread
    public FinanceItemView_ViewBinding(FinanceItemView target) {
        // The view itself is the lookup root.
        this(target, target);
    }

    @UiThread
    public FinanceItemView_ViewBinding(FinanceItemView target, View source) {
        this.target = target;

        target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'mLabelTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceItemView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind throw.
        this.target = null;

        target.mLabelTv = null;
        target.mContentTv = null;
    }
}
