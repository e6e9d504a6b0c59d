/*
 * Connects RescueTaskDetailActivity's four view fields and its back button to views found under a
 * root view, and reverses this in unbind. The one-argument constructor uses the window's decor
 * view as the root. Every lookup is required, so an ID missing from the layout fails the bind. The
 * back button is wrapped in a debouncing listener and kept in view2131820730 so that unbind can
 * remove the listener.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class RescueTaskDetailActivity_ViewBinding implements Unbinder {

    private RescueTaskDetailActivity target;

    private View view2131820730;

    @UiThread
    public RescueTaskDetailActivity_ViewBinding(RescueTaskDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RescueTaskDetailActivity_ViewBinding(final RescueTaskDetailActivity target, View source) {
        this.target = target;

        View view;
        target.taskStateTv = Utils.findRequiredViewAsType(source, R.id.tv_task_state, "field 'taskStateTv'", TextView.class);
        target.contentLl = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'contentLl'", LinearLayout.class);
        target.contactTv = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'contactTv'", LinkTextView.class);
        target.applyTv = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'applyTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view to back(View), which finishes the activity.
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RescueTaskDetailActivity target = this.target;
        // A second unbind throws, because target is cleared before the fields are released.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.taskStateTv = null;
        target.contentLl = null;
        target.contactTv = null;
        target.applyTv = null;

        // Removes the back-button listener so it no longer reaches the released activity.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
