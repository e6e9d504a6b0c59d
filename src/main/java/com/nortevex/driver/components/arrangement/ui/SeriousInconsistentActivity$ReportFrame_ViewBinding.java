/*
 * Wires a ReportFrame to its views. It fills the address field, the submit button and the type
 * button, and routes clicks on three views to the frame's submit, selectType and showRepayRule.
 * Each clicked view is kept in its own field so that unbind can detach its listener after clearing
 * the frame's fields. Like the display binding, unbind throws if it is called twice.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SeriousInconsistentActivity$ReportFrame_ViewBinding implements Unbinder {
    private SeriousInconsistentActivity.ReportFrame target;

    private View view2131820864;
    private View view2131822861;
    private View view2131822860;

    @UiThread
    public SeriousInconsistentActivity$ReportFrame_ViewBinding(final SeriousInconsistentActivity.ReportFrame target, View source) {
        this.target = target;

        View view;
        target.etAddr = Utils.findRequiredViewAsType(source, R.id.et_addr, "field 'etAddr'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'submit'");
        target.btnSubmit = view;
        view2131820864 = view;
        // The debouncing listener ignores clicks that follow too quickly on one already handled,
        // so a fast double tap reaches submit once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
        view = Utils.findRequiredView(source, R.id.bind_type_btn, "field 'securityTypeButton' and method 'selectType'");
        // The view is found once and then cast, so one lookup serves both the field and the click
        // listener.
        target.securityTypeButton = Utils.castView(view, R.id.bind_type_btn, "field 'securityTypeButton'", TextView.class);
        view2131822861 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectType();
            }
        });
        // The rule link gets only a click handler; no field on the frame holds it.
        view = Utils.findRequiredView(source, R.id.get_rule, "method 'showRepayRule'");
        view2131822860 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRepayRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SeriousInconsistentActivity.ReportFrame target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etAddr = null;
        target.btnSubmit = null;
        target.securityTypeButton = null;

        // Listeners are removed after the target is released, so the views no longer reach the
        // frame through the anonymous listeners.
        view2131820864.setOnClickListener(null);
        view2131820864 = null;
        view2131822861.setOnClickListener(null);
        view2131822861 = null;
        view2131822860.setOnClickListener(null);
        view2131822860 = null;
    }
}
