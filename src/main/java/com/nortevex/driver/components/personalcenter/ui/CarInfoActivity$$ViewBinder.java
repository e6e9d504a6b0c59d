/*
 * Connects CarInfoActivity's view fields and click handlers to the views in a layout source, and
 * clears those fields again on unbind. bind looks up each view by resource id and casts it into
 * the target's field. For the six clickable rows it also attaches a listener that forwards the
 * click to the matching target method. The title view gets a field but no listener, and the back
 * button gets a listener but no field. unbind nulls the same seven fields that bind set.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;

public class CarInfoActivity$$ViewBinder<T extends CarInfoActivity> implements
        ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each listener is attached to the view found just
        // before it.
        View view;
        view = finder.findRequiredView(source, 2131755111, "field 'mTitleTv'");
        target.mTitleTv = finder.castView(view, 2131755111, "field 'mTitleTv'");
        view = finder.findRequiredView(source, 2131755446, "field 'mCarTypeLayout' and method 'onClickCarTypeLayout'");
        target.mCarTypeLayout = finder.castView(view, 2131755446, "field 'mCarTypeLayout'");
        // DebouncingOnClickListener ignores a click that arrives right after another one, so a
        // quick double tap calls onClickCarTypeLayout once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarTypeLayout(p0);
            }
        });
        view = finder.findRequiredView(source, 2131755447, "field 'mCarNumberLayout' and method 'onClickCarNumberLayout'");
        target.mCarNumberLayout = finder.castView(view, 2131755447, "field 'mCarNumberLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarNumberLayout(p0);
            }
        });
        view = finder.findRequiredView(source, 2131755448, "field 'mCarRegLayout' and method 'onClickCarRegLayout'");
        target.mCarRegLayout = finder.castView(view, 2131755448, "field 'mCarRegLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCarRegLayout(p0);
            }
        });
        view = finder.findRequiredView(source, 2131755450, "field 'mCommercialInsuranceLayout' and method 'onClickCommercialInsuranceLayout'");
        target.mCommercialInsuranceLayout = finder.castView(view, 2131755450, "field 'mCommercialInsuranceLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCommercialInsuranceLayout(p0);
            }
        });
        view = finder.findRequiredView(source, 2131755451, "field 'mRoadTransportCertificateLayout' and method 'onClickRoadTransportCertificateLayout'");
        target.mRoadTransportCertificateLayout = finder.castView(view, 2131755451, "field 'mRoadTransportCertificateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRoadTransportCertificateLayout(p0);
            }
        });
        view = finder.findRequiredView(source, 2131755452, "field 'mPassCertificateLayout' and method 'onClickPassCertificateLayout'");
        target.mPassCertificateLayout = finder.castView(view, 2131755452, "field 'mPassCertificateLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickPassCertificateLayout(p0);
            }
        });
        // The back button is bound by method only, because the activity keeps no field for it.
        view = finder.findRequiredView(source, 2131755153, "method 'onClickBackBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBackBtn(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTitleTv = null;
        target.mCarTypeLayout = null;
        target.mCarNumberLayout = null;
        target.mCarRegLayout = null;
        target.mCommercialInsuranceLayout = null;
        target.mRoadTransportCertificateLayout = null;
        target.mPassCertificateLayout = null;
    }
}
