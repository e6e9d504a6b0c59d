/*
 * Binds a FinanceInfoView's icon, label, content, arrow and divider children into its fields and
 * clears them again on unbind. Every lookup is required, so a layout lacking any of these ids
 * makes construction throw; unbind works once and throws on a second call.
 */
package com.nortevex.driver.components.finance.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class FinanceInfoView_ViewBinding implements Unbinder {

    private FinanceInfoView target;

    @UiThread
    public FinanceInfoView_ViewBinding(FinanceInfoView target) {
        // The view serves as its own lookup root, which works because the row inflates its layout
        // into itself before binding.
        this(target, target);
    }

    @UiThread
    public FinanceInfoView_ViewBinding(FinanceInfoView target, View source) {
        this.target = target;

        target.mIconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'mIconIv'", ImageView.class);
        target.mLabelTv = Utils.findRequiredViewAsType(source, R.id.label_tv, "field 'mLabelTv'", TextView.class);
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mArrowIv = Utils.findRequiredViewAsType(source, R.id.arrow_iv, "field 'mArrowIv'", ImageView.class);
        // The divider is only shown or hidden, so it is kept as a plain View with no type cast.
        target.mDivider = Utils.findRequiredView(source, R.id.divider, "field 'mDivider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        FinanceInfoView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIconIv = null;
        target.mLabelTv = null;
        target.mContentTv = null;
        target.mArrowIv = null;
        target.mDivider = null;
    }
}
