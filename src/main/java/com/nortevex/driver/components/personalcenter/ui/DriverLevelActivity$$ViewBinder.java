/*
 * Binds DriverLevelActivity's level layout, two text views and list view into its fields, and
 * routes debounced clicks on the back button to back, passing the clicked view. unbind clears the
 * four fields but leaves the click listener attached.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class DriverLevelActivity$$ViewBinder<T extends DriverLevelActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // A missing id or a view of the wrong class makes binding fail with an error naming the
        // quoted field or method.
        view = finder.findRequiredView(source, R.id.level_layout, "field 'levelLayout'");
        target.levelLayout = finder.castView(view, R.id.level_layout, "field 'levelLayout'");
        view = finder.findRequiredView(source, R.id.check_in_time, "field 'checkInTime'");
        target.checkInTime = finder.castView(view, R.id.check_in_time, "field 'checkInTime'");
        view = finder.findRequiredView(source, R.id.check_in_time_more_value, "field 'checkInTimeMore'");
        target.checkInTimeMore = finder.castView(view, R.id.check_in_time_more_value, "field 'checkInTimeMore'");
        view = finder.findRequiredView(source, R.id.driver_level_list, "field 'listView'");
        target.listView = finder.castView(view, R.id.driver_level_list, "field 'listView'");
        view = finder.findRequiredView(source, R.id.back_bt, "method 'back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                // The parameter named finder here is the clicked View, not the Finder, and it is
                // what back receives.
                target.back(finder);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.levelLayout = null;
        target.checkInTime = null;
        target.checkInTimeMore = null;
        target.listView = null;
    }
}
