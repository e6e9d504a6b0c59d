/*
 * Binds CarApproveActivity's annotated view fields and click handlers to the inflated layout. bind
 * looks up each required view by resource id in the source, casts it to the target field's type
 * and stores it. For the four clickable layouts and the back area it attaches a debouncing
 * listener that forwards the clicked view to the matching activity method. unbind later nulls
 * every field that bind set, so the activity must not touch those views afterwards. The back area
 * has no field, so unbind has nothing to clear for it.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

/**
 * The class is generic over the activity type so the fields and handlers can be reached directly;
 * they must be non-private in CarApproveActivity for these assignments to compile.
 */
public class CarApproveActivity$$ViewBinder<T extends com.nortevex.driver
        .components.personalcenter.ui.CarApproveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup. Each findRequiredView call carries a description
        // naming the field and method, which the finder uses in its error when the id is absent,
        // so a layout lacking any of these ids fails here rather than later.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, R.id.tv_title, "field 'mTitleTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'");
        target.mStatusTv = finder.castView(view, R.id.tv_status, "field 'mStatusTv'");
        view = (View) finder.findRequiredView(source, R.id.tv_confirm_reason, "field 'mReasonTv'");
        target.mReasonTv = finder.castView(view, R.id.tv_confirm_reason, "field 'mReasonTv'");
        view = (View) finder.findRequiredView(source, R.id.car_type, "field 'mCarTypeLayout' and method 'onClickCarTypeLayout'");
        target.mCarTypeLayout = finder.castView(view, R.id.car_type, "field 'mCarTypeLayout'");
        // DebouncingOnClickListener routes clicks through doClick and drops rapid repeat taps, so
        // a handler such as the submit dialog is not opened twice by one quick double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarTypeLayout(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.car_num, "field 'mCarNumberLayout' and method 'onClickCarNumberLayout'");
        target.mCarNumberLayout = finder.castView(view, R.id.car_num, "field 'mCarNumberLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarNumberLayout(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.car_reg, "field 'mCarRegLayout' and method 'onClickCarRegLayout'");
        target.mCarRegLayout = finder.castView(view, R.id.car_reg, "field 'mCarRegLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarRegLayout(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClickSubmit'");
        target.mSubmitBtn = finder.castView(view, R.id.btn_submit, "field 'mSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
        target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
        view = (View) finder.findRequiredView(source, R.id.ll_status, "field 'statusLayout'");
        target.statusLayout = finder.castView(view, R.id.ll_status, "field 'statusLayout'");
        view = (View) finder.findRequiredView(source, R.id.car_front_layout, "field 'carFrontLayout'");
        target.carFrontLayout = finder.castView(view, R.id.car_front_layout, "field 'carFrontLayout'");
        view = (View) finder.findRequiredView(source, R.id.car_side_layout, "field 'carSideLayout'");
        target.carSideLayout = finder.castView(view, R.id.car_side_layout, "field 'carSideLayout'");
        view = (View) finder.findRequiredView(source, R.id.car_inside_layout, "field 'carInsideLayout'");
        target.carInsideLayout = finder.castView(view, R.id.car_inside_layout, "field 'carInsideLayout'");
        view = (View) finder.findRequiredView(source, R.id.car_license_layout, "field 'carLicenseLayout'");
        target.carLicenseLayout = finder.castView(view, R.id.car_license_layout, "field 'carLicenseLayout'");
        view = (View) finder.findRequiredView(source, R.id.car_compulsory_layout, "field 'carCompulsoryLayout'");
        target.carCompulsoryLayout = finder.castView(view, R.id.car_compulsory_layout, "field 'carCompulsoryLayout'");
        // The back area is only looked up to attach its listener; no field holds it.
        view = (View) finder.findRequiredView(source, R.id.ll_driver_approve_back, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    /**
     * Clears each field set in bind so the activity no longer holds the views; the activity's
     * delayed setup checks mTitleTv for null for this reason. Listeners attached in bind stay on
     * their views.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mStatusTv = null;
        target.mReasonTv = null;
        target.mCarTypeLayout = null;
        target.mCarNumberLayout = null;
        target.mCarRegLayout = null;
        target.mSubmitBtn = null;
        target.scrollView = null;
        target.statusLayout = null;
        target.carFrontLayout = null;
        target.carSideLayout = null;
        target.carInsideLayout = null;
        target.carLicenseLayout = null;
        target.carCompulsoryLayout = null;
    }
}
