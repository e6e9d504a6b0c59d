/*
 * Finds the loading screen's layout, skip-time text and ad image inside a view tree, stores them
 * in a LoadingActivity's fields, and makes taps on the text call jumpOver. Each binding
 * constructor must run on the UI thread before those fields are read; unbind undoes every
 * assignment and may run only once.
 */
package com.nortevex.driver.components.common.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class LoadingActivity_ViewBinding implements Unbinder {
    private LoadingActivity target;

    /**
     * Kept so unbind can detach the click listener after the activity's field is nulled.
     */
    private View tvJumpTimeView;

    @UiThread
    public LoadingActivity_ViewBinding(LoadingActivity target) {
        // Searches the window's decor view, so every id must exist in the activity's content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoadingActivity_ViewBinding(final LoadingActivity target, View source) {
        this.target = target;

        View view;
        target.loadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout,
                "field 'loadingLayout'", RelativeLayout.class);
        // One lookup serves both the field and the click handler; a missing view throws with this
        // description.
        view = Utils.findRequiredView(source, R.id.tv_jump_time, "field 'tvJumpTime' and method 'jumpOver'");
        target.tvJumpTime = Utils.castView(view, R.id.tv_jump_time, "field 'tvJumpTime'", TextView.class);
        tvJumpTimeView = view;
        // Debouncing drops rapid repeat taps so jumpOver is not triggered twice at once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.jumpOver();
            }
        });
        target.imgAdView = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'imgAdView'", SimpleDraweeView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw.
        this.target = null;

        target.loadingLayout = null;
        target.tvJumpTime = null;
        target.imgAdView = null;

        // Removing the listener drops the view's reference to the activity.
        tvJumpTimeView.setOnClickListener(null);
        tvJumpTimeView = null;
    }
}
