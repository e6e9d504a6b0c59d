/*
 * Binds ChooseNumberActivity's title, back button, add button and plate list, and routes both
 * buttons to its single onClick. The constructor fills each field and attaches listeners. unbind
 * nulls the fields and listeners again. unbind can run only once, and a repeat call throws.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.common.widget.TouchEffectTextView;

public class ChooseNumberActivity_ViewBinding implements Unbinder {
    private ChooseNumberActivity target;

    private View view2131820730;
    private View view2131820618;

    @UiThread
    public ChooseNumberActivity_ViewBinding(ChooseNumberActivity target) {
        // Without an explicit root, the whole window's decor view is searched for the bound ids.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseNumberActivity_ViewBinding(final ChooseNumberActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing or the view has
        // another type.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // One lookup serves both the field and the click method. castView then checks the type
        // before the field is assigned.
        view = Utils.findRequiredView(source, R.id.ttv_back, "field 'ttvBack' and method 'onClick'");
        target.ttvBack = Utils.castView(view, R.id.ttv_back, "field 'ttvBack'", TouchEffectImageView.class);
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both buttons forward the clicked view, and onClick tells them apart by id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ttv_add, "field 'ttvAdd' and method 'onClick'");
        target.ttvAdd = Utils.castView(view, R.id.ttv_add, "field 'ttvAdd'", TouchEffectTextView.class);
        view2131820618 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The recycler has no listener, so unbind only clears its field.
        target.recyclerNumber = Utils.findRequiredViewAsType(source, R.id.recycler_number, "field 'recyclerNumber'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reads the target into a local first so that this.target can be nulled before the fields
        // are cleared through the local copy.
        ChooseNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from keeping references to views after unbinding.
        target.title = null;
        target.ttvBack = null;
        target.ttvAdd = null;
        target.recyclerNumber = null;

        // Detaches the debouncing listeners so the views no longer point back to the target.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820618.setOnClickListener(null);
        view2131820618 = null;

    }
}
