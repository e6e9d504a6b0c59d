/*
 * Binds the views and click handlers of PublishUnloadCarActivity. bind looks up each view by its
 * numeric id in the given source and stores five of them into the target's text fields. It then
 * attaches debounced click listeners that call onBack, selectTime, save and modifyAddress. unbind
 * clears those five fields again.
 */
package com.nortevex.driver.components.unloadcar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

public class PublishUnloadCarActivity$$ViewBinder<T extends PublishUnloadCarActivity> implements ViewBinder<T> {
    /**
     * findRequiredView throws when a view is absent, and the message includes the field or method
     * description string. A layout lacking any of these ids therefore stops binding at that call.
     */
    @Override public void bind(Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131755879, "field 'tvDeliveryType'");
        target.tvDeliveryType = finder.castView(view, 2131755879, "field 'tvDeliveryType'");
        view = finder.findRequiredView(source, 2131755881, "field 'tvUnloadTimes'");
        target.tvUnloadTimes = finder.castView(view, 2131755881, "field 'tvUnloadTimes'");
        view = finder.findRequiredView(source, 2131755882, "field 'tvWorkCity'");
        target.tvWorkCity = finder.castView(view, 2131755882, "field 'tvWorkCity'");
        view = finder.findRequiredView(source, 2131755883, "field 'tvAddressNow'");
        target.tvAddressNow = finder.castView(view, 2131755883, "field 'tvAddressNow'");
        view = finder.findRequiredView(source, 2131755887, "field 'tvTips'");
        target.tvTips = finder.castView(view, 2131755887, "field 'tvTips'");
        view = finder.findRequiredView(source, 2131755153, "method 'onBack'");
        // DebouncingOnClickListener ignores further clicks until it re-enables itself, so a quick
        // double tap reaches the target method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.onBack();
            }
        });
        view = finder.findRequiredView(source, 2131755880, "method 'selectTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.selectTime();
            }
        });
        view = finder.findRequiredView(source, 2131755886, "method 'save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.save();
            }
        });
        view = finder.findRequiredView(source, 2131755884, "method 'modifyAddress'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.modifyAddress();
            }
        });
    }

    /**
     * Only the five view fields are nulled here; the click listeners set in bind stay attached to
     * their views.
     */
    @Override public void unbind(T target) {
        target.tvDeliveryType = null;
        target.tvUnloadTimes = null;
        target.tvWorkCity = null;
        target.tvAddressNow = null;
        target.tvTips = null;
    }
}
