/*
 * Binds the six TextView fields of a DisplayFrame to views found under a given root, and clears
 * them on unbind so the frame stops holding those views. The constructor fills every field in one
 * pass. unbind may run once only, because a second call finds target null and throws.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SeriousInconsistentActivity$DisplayFrame_ViewBinding implements Unbinder {
    private SeriousInconsistentActivity.DisplayFrame target;

    @UiThread
    public SeriousInconsistentActivity$DisplayFrame_ViewBinding(SeriousInconsistentActivity.DisplayFrame target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing under source or the view is not a TextView, and
        // the message names the field, so the root must hold all six views.
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_driver_repay_number, "field 'tvNumber'", TextView.class);
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_driver_repay_des, "field 'tvDescription'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_driver_repay_status, "field 'tvStatus'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_driver_repay_createtime, "field 'tvCreateTime'", TextView.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.band_type, "field 'tvType'", TextView.class);
        target.typeDescContent = Utils.findRequiredViewAsType(source, R.id.type_desc_content, "field 'typeDescContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriousInconsistentActivity.DisplayFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNumber = null;
        target.tvDescription = null;
        target.tvStatus = null;
        target.tvCreateTime = null;
        target.tvType = null;
        target.typeDescContent = null;
    }
}
