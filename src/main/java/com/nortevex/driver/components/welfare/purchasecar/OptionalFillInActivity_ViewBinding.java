/*
 * Attaches the equipment picker's title, action button and list view to OptionalFillInActivity,
 * sending action-button taps to action() and back-view taps to back(). unbind removes the two
 * listeners and clears the fields, and throws if called twice.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;

/**
 * 可选填装备Binding
 * <p>
 */

public class OptionalFillInActivity_ViewBinding implements Unbinder {
    private OptionalFillInActivity target;

    private View view2131822341;
    private View view2131820730;

    @UiThread
    public OptionalFillInActivity_ViewBinding(OptionalFillInActivity target) {
        // The decor view is searched, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OptionalFillInActivity_ViewBinding(final OptionalFillInActivity target, View source) {
        this.target = target;

        View view;
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        // The action view is both a field and a click target: it is looked up once as a View, then
        // cast for the field, so both refer to one object.
        view = Utils.findRequiredView(source, R.id.action_tv, "field 'mAction' and method 'action'");
        target.mAction = Utils.castView(view, R.id.action_tv, "field 'mAction'", TouchEffectTextView.class);
        // Held here so unbind can still remove its listener once the activity's field is null.
        view2131822341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The debouncing listener drops taps that follow an accepted one in quick
                // succession, so a fast double tap runs action() once.
                target.action();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OptionalFillInActivity optionalFillInActivity = target;
        // A null target means bindings were already cleared; the check makes a second unbind fail
        // loudly.
        if (optionalFillInActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            optionalFillInActivity.mTitleTv = null;
            optionalFillInActivity.mAction = null;
            optionalFillInActivity.mListView = null;
            // Both listeners capture target, so clearing them keeps the views from holding the
            // activity.
            view2131822341.setOnClickListener(null);
            view2131822341 = null;
            view2131820730.setOnClickListener(null);
            view2131820730 = null;
        }
    }
}
