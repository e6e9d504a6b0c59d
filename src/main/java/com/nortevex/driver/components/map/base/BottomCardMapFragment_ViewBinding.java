/*
 * Binds the views of a BottomCardMapFragment layout to the fragment's fields and routes clicks on
 * five of them to its onClick. The constructor looks up each view by id in the source view and
 * fails at once if a view is missing or of the wrong type. It keeps the clickable views so unbind
 * can detach their listeners. unbind must run only once: it clears the fragment's view fields and
 * every listener it set, and subclasses must call it through super.
 */
package com.nortevex.driver.components.map.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.nortevex.driver.R;

public class BottomCardMapFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the bindings as cleared.
     */
    private BottomCardMapFragment target;

    /**
     * Each of these holds one clickable view, so unbind can remove its listener even after the
     * fragment's fields are nulled.
     */
    private View view2131822033;
    private View view2131820758;
    private View view2131820759;
    private View view2131821216;
    private View view2131821217;

    @UiThread
    public BottomCardMapFragment_ViewBinding(final BottomCardMapFragment target, View source) {
        this.target = target;

        View view;
        target.mapview = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapview'", MapView.class);
        view = Utils.findRequiredView(source, R.id.card_info, "field 'cardInfoLayout' and method 'onClick'");
        target.cardInfoLayout = Utils.castView(view, R.id.card_info, "field 'cardInfoLayout'", FrameLayout.class);
        view2131822033 = view;
        // The debouncing listener filters rapid repeat clicks before calling the fragment. All
        // five clickable views share this one onClick, which tells them apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.customLayout = Utils.findRequiredViewAsType(source, R.id.card_info_custom, "field 'customLayout'", FrameLayout.class);
        target.ivMapZoom = Utils.findRequiredViewAsType(source, R.id.iv_map_zoom, "field 'ivMapZoom'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_zoom_in, "field 'btnZoomIn' and method 'onClick'");
        target.btnZoomIn = Utils.castView(view, R.id.btn_zoom_in, "field 'btnZoomIn'", Button.class);
        view2131820758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_zoom_out, "field 'btnZoomOut' and method 'onClick'");
        target.btnZoomOut = Utils.castView(view, R.id.btn_zoom_out, "field 'btnZoomOut'", Button.class);
        view2131820759 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_traffic, "field 'traffic' and method 'onClick'");
        target.traffic = Utils.castView(view, R.id.iv_traffic, "field 'traffic'", ImageView.class);
        view2131821216 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_locate, "field 'locate' and method 'onClick'");
        target.locate = Utils.castView(view, R.id.iv_locate, "field 'locate'", ImageView.class);
        view2131821217 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // notice gets only its field here; a subclass binding may attach its click handler.
        target.notice = Utils.findRequiredViewAsType(source, R.id.iv_notice, "field 'notice'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the fragment's fields can still be cleared through it after the
        // field is nulled.
        BottomCardMapFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before anything else is cleared, so a second call throws above instead of
        // clearing twice.
        this.target = null;

        target.mapview = null;
        target.cardInfoLayout = null;
        target.customLayout = null;
        target.ivMapZoom = null;
        target.btnZoomIn = null;
        target.btnZoomOut = null;
        target.traffic = null;
        target.locate = null;
        target.notice = null;

        view2131822033.setOnClickListener(null);
        view2131822033 = null;
        view2131820758.setOnClickListener(null);
        view2131820758 = null;
        view2131820759.setOnClickListener(null);
        view2131820759 = null;
        view2131821216.setOnClickListener(null);
        view2131821216 = null;
        view2131821217.setOnClickListener(null);
        view2131821217 = null;
    }
}
