/*
 * Binds a FreeTimeListActivity's refresh list, publish button, edit menu, bottom edit bar,
 * select-all toggle and several action views from a source view. Taps on five of them go to the
 * single onViewClicked method through debouncing listeners. Because every click lands in that one
 * method with the tapped view as its argument, that view is the only thing telling the handler
 * which control was pressed. unbind clears the fields, then detaches and drops each stored click
 * view; it works once and throws if called again.
 */
package com.nortevex.driver.components.freetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;

public class FreeTimeListActivity_ViewBinding implements Unbinder {

    private FreeTimeListActivity target;

    /**
     * These five fields hold the clickable views only so unbind can remove their listeners; three
     * of them have no matching field on the activity.
     */
    private View view2131821327;
    private View view2131821322;
    private View view2131820730;
    private View view2131821324;
    private View view2131821326;

    @UiThread
    public FreeTimeListActivity_ViewBinding(FreeTimeListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FreeTimeListActivity_ViewBinding(final FreeTimeListActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerLayout = Utils.findRequiredViewAsType(source, R.id.recycler_layout, "field 'recyclerLayout'", YnRefreshLinearLayout.class);
        // The publish and edit-menu views are both fields and click targets, so each is found once
        // and that same instance is cast, stored and wired.
        view = Utils.findRequiredView(source, R.id.publish_btn, "field 'publishBtnView' and method 'onViewClicked'");
        target.publishBtnView = Utils.castView(view, R.id.publish_btn, "field 'publishBtnView'", TextView.class);
        view2131821327 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.edit_free_car, "field 'editMenuView' and method 'onViewClicked'");
        target.editMenuView = Utils.castView(view, R.id.edit_free_car, "field 'editMenuView'", TouchEffectTextView.class);
        view2131821322 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The bottom edit bar and the select-all toggle are bound as fields only; nothing here
        // reacts to their taps.
        target.editOprBottom = Utils.findRequiredView(source, R.id.opr_bottom, "field 'editOprBottom'");
        target.multiOprBtn = Utils.findRequiredViewAsType(source, R.id.selector_all_btn, "field 'multiOprBtn'", CheckedTextView.class);
        // Back, delete and the locate view get click wiring without an activity field, so the
        // local copy is the only reference to each.
        view = Utils.findRequiredView(source, R.id.back_iv, "method 'onViewClicked'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_btn_tv, "method 'onViewClicked'");
        view2131821324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.stable_locate_activity, "method 'onViewClicked'");
        view2131821326 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FreeTimeListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerLayout = null;
        target.publishBtnView = null;
        target.editMenuView = null;
        target.editOprBottom = null;
        target.multiOprBtn = null;

        // Listeners are removed before the references are dropped, because once the references are
        // gone this binding can no longer reach the views.
        view2131821327.setOnClickListener(null);
        view2131821327 = null;
        view2131821322.setOnClickListener(null);
        view2131821322 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821324.setOnClickListener(null);
        view2131821324 = null;
        view2131821326.setOnClickListener(null);
        view2131821326 = null;
    }
}
