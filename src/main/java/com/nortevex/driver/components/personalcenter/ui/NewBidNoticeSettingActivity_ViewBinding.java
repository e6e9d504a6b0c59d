/*
 * Connects three clickable views of NewBidNoticeSettingActivity to its back, setupCarType and
 * setupZone methods. Only listeners are bound and no activity fields are set, so each found view
 * is kept in a private field of this class, and unbind detaches all three listeners and clears
 * them. unbind may run only once per binding.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class NewBidNoticeSettingActivity_ViewBinding implements Unbinder {

    private NewBidNoticeSettingActivity target;

    @UiThread
    public NewBidNoticeSettingActivity_ViewBinding(NewBidNoticeSettingActivity target) {
        // Roots the lookups at the window's decor view, so the activity's layout must be set first
        // or the required views are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewBidNoticeSettingActivity_ViewBinding(final NewBidNoticeSettingActivity target,
                                                   View source) {
        this.target = target;

        View view;
        // The description appears in the error thrown when the id is missing, naming the method
        // that needed this view.
        view = Utils.findRequiredView(source, R.id.ttv_back, "method 'back'");
        backView = view;
        // Each listener calls exactly one activity method, unlike a binding that funnels every
        // view into a shared handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_car_type, "method 'setupCarType'");
        setupCarTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setupCarType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_zone, "method 'setupZone'");
        setupZoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setupZone(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call throws here rather than reaching the nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener releases the captured final activity reference held by the
        // anonymous class.
        backView.setOnClickListener(null);
        backView = null;
        setupCarTypeView.setOnClickListener(null);
        setupCarTypeView = null;
        setupZoneView.setOnClickListener(null);
        setupZoneView = null;
    }

    private View backView;
    private View setupCarTypeView;
    private View setupZoneView;
}
