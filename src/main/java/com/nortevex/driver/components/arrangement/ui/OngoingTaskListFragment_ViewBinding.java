/*
 * Binds the fragment's recyclerLayout to the lv_task_list view, failing if that view is missing or
 * has the wrong type. unbind clears both the target and the field, and a second call throws
 * because the target is already null.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class OngoingTaskListFragment_ViewBinding implements Unbinder {
    private OngoingTaskListFragment target;

    @UiThread
    public OngoingTaskListFragment_ViewBinding(
            OngoingTaskListFragment target, View source) {
        this.target = target;
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.lv_task_list, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OngoingTaskListFragment _target = target;
        if (_target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        _target.recyclerLayout = null;
    }
}
