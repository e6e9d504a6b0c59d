/*
 * Wires GrabTaskActivity to its layout. The refresh layout is looked up into
 * target.recyclerLayout, and clicks on the left container and on both right containers (remind and
 * history) are routed to target.onClick through debouncing listeners. Construct it on the UI
 * thread once the content view exists. unbind then undoes all of this exactly once.
 */
package com.nortevex.driver.components.dispatchtaskhall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class GrabTaskActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs. A null value is how a second unbind is detected.
     */
    private GrabTaskActivity target;

    /**
     * The clickable views are kept in fields so unbind can detach their listeners later.
     */
    private View view2131820730;

    private View view2131821349;

    private View view2131821350;

    @UiThread
    public GrabTaskActivity_ViewBinding(GrabTaskActivity target) {
        // Uses the window's decor view as the lookup root, so any id anywhere in the activity's
        // window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GrabTaskActivity_ViewBinding(final GrabTaskActivity target,
            View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type makes the lookup throw with the quoted field
        // description, rather than leaving the field null.
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_left_container, "method 'onClick'");
        view2131820730 = view;
        // The debouncing base class ignores repeated clicks that arrive in quick succession, so
        // target.onClick runs once per tap burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_right_container_show_remind, "method 'onClick'");
        view2131821349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
        view = Utils.findRequiredView(source, R.id.ll_right_container_show_history, "method 'onClick'");
        view2131821350 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
@Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    }

    @Override
    @CallSuper
    public void unbind() {
        GrabTaskActivity target = this.target;
        // Calling unbind twice throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerLayout = null;

        // Removing each listener drops the anonymous classes' references to the activity.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821349.setOnClickListener(null);
        view2131821349 = null;
        view2131821350.setOnClickListener(null);
        view2131821350 = null;
    }
}
