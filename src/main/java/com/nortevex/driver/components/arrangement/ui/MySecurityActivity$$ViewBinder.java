/*
 * ButterKnife view binder for MySecurityActivity. bind looks up each view by resource id in source
 * and casts it into the matching package-visible field of the target. It also attaches debounced
 * click listeners that forward to the target's back, cancel and claims handlers. unbind sets the
 * same fields back to null so the activity stops holding its views; the listeners remain set on
 * the views themselves.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class MySecurityActivity$$ViewBinder<T extends MySecurityActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, because each field is assigned right after its own
        // find call.
        View view;
        // findRequiredView fails when the id is not in the layout; the description string names
        // the field, so ButterKnife's error points at the field that could not be bound.
        view = finder.findRequiredView(source, R.id.tv_task_id, "field 'mTaskIdTv'");
        target.mTaskIdTv = finder.castView(view, R.id.tv_task_id, "field 'mTaskIdTv'");
        view = finder.findRequiredView(source, R.id.tv_insurance_name, "field 'mNameTv'");
        target.mNameTv = finder.castView(view, R.id.tv_insurance_name, "field 'mNameTv'");
        view = finder.findRequiredView(source, R.id.tv_insurance_claims, "field 'mClaimsTv'");
        target.mClaimsTv = finder.castView(view, R.id.tv_insurance_claims, "field 'mClaimsTv'");
        view = finder.findRequiredView(source, R.id.tv_insurance_profile, "field 'mProfileTv'");
        target.mProfileTv = finder.castView(view, R.id.tv_insurance_profile, "field 'mProfileTv'");
        view = finder.findRequiredView(source, R.id.layout_effective_time, "field 'mStartTimeLayout'");
        target.mStartTimeLayout = finder.castView(view, R.id.layout_effective_time, "field 'mStartTimeLayout'");
        view = finder.findRequiredView(source, R.id.layout_service_charge, "field 'mServiceChargeLayout'");
        target.mServiceChargeLayout = finder.castView(view, R.id.layout_service_charge, "field 'mServiceChargeLayout'");
        view = finder.findRequiredView(source, R.id.layout_hotline, "field 'mHotlineLayout'");
        target.mHotlineLayout = finder.castView(view, R.id.layout_hotline, "field 'mHotlineLayout'");
        view = finder.findRequiredView(source, R.id.layout_content, "field 'mContentLayout'");
        target.mContentLayout = finder.castView(view, R.id.layout_content, "field 'mContentLayout'");
        // btn_cancel is both stored in a field and wired to a handler, so its description names
        // both, and the listener is set on the same view that was just cast.
        view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onClickCancelBtn'");
        target.mCancelBtn = finder.castView(view, R.id.btn_cancel, "field 'mCancelBtn'");
        // The debouncing listener ignores rapid repeat taps, so one burst of clicks runs the
        // handler once rather than, say, sending the cancel dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickCancelBtn(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_security_term, "field 'securityTermTv'");
        target.securityTermTv = finder.castView(view, R.id.tv_security_term, "field 'securityTermTv'");
        // btn_back and btn_request_service are bound only to handlers with no field, which is why
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.btn_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_request_service, "method 'onClickClaimsBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickClaimsBtn(clicked);
            }
        });
    }

    /**
     * unbind clears exactly the ten fields assigned in bind.
     */
    @Override
    public void unbind(T target) {
        target.mTaskIdTv = null;
        target.mNameTv = null;
        target.mClaimsTv = null;
        target.mProfileTv = null;
        target.mStartTimeLayout = null;
        target.mServiceChargeLayout = null;
        target.mHotlineLayout = null;
        target.mContentLayout = null;
        target.mCancelBtn = null;
        target.securityTermTv = null;
    }
}
