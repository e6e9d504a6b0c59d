/*
 * Connects the notice icon of a DispatchListMapFragment to its onNoticeClick handler, on top of
 * the parent class's bindings for the shared map views. unbind removes that one listener and then
 * lets the parent clear its own fields and listeners.
 */
package com.nortevex.driver.components.map;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.map.base.BottomCardMapFragment_ViewBinding;

public class DispatchListMapFragment_ViewBinding extends BottomCardMapFragment_ViewBinding {
    private DispatchListMapFragment target;

    private View view2131822034;

    @UiThread
    public DispatchListMapFragment_ViewBinding(final DispatchListMapFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The parent already bound this view to the notice field, so this only adds the click
        // handler. It throws if the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onNoticeClick'");
        view2131822034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onNoticeClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind fails here, before the parent's bindings are touched.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        view2131822034.setOnClickListener(null);
        view2131822034 = null;

        super.unbind();
    }
}
