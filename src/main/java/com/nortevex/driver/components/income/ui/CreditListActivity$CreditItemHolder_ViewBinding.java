/*
 * Looks up the four text views of a credit list row inside the row's view and stores them in the
 * holder, then clears them again on unbind. Each lookup throws if its id is absent or the view is
 * not a TextView, so the row layout must contain all four.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class CreditListActivity$CreditItemHolder_ViewBinding implements Unbinder {
    private CreditListActivity.CreditItemHolder target;

    @UiThread
    public CreditListActivity$CreditItemHolder_ViewBinding(CreditListActivity.CreditItemHolder target, View source) {
        this.target = target;

        target.timeView = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeView'", TextView.class);
        target.priceView = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceView'", TextView.class);
        target.tipsView = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tipsView'", TextView.class);
        target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditListActivity.CreditItemHolder target = this.target;
        // A second unbind call fails here, because the first one has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.timeView = null;
        target.priceView = null;
        target.tipsView = null;
        target.confirmBtn = null;
    }
}
