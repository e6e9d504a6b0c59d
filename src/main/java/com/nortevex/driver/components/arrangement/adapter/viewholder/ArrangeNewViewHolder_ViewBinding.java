/*
 * Finds each view that ArrangeNewViewHolder declares by its id, casts it to the field's type, and
 * assigns it to the holder's field. Every lookup is required, so a missing id or wrong view type
 * in the item layout fails in the constructor, and the message names the field. unbind clears
 * those fields and may run only once per binding.
 */
package com.nortevex.driver.components.arrangement.adapter.viewholder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ArrangeNewViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the holder until unbind; a null value marks the bindings as already cleared.
     */
    private ArrangeNewViewHolder target;

    /**
     * The source view is searched for every id, so it must be the inflated row layout and not a
     * child of it.
     */
    @UiThread
    public ArrangeNewViewHolder_ViewBinding(ArrangeNewViewHolder target, View source) {
        this.target = target;

        target.tvPractise = Utils
                .findRequiredViewAsType(source, R.id.tv_practise, "field 'tvPractise'", TextView.class);
        target.checkView = Utils
                .findRequiredViewAsType(source, R.id.check_view, "field 'checkView'", TextView.class);
        target.tvCustomerName = Utils
                .findRequiredViewAsType(source, R.id.tv_customer_name, "field 'tvCustomerName'", TextView.class);
        target.tvWhName = Utils
                .findRequiredViewAsType(source, R.id.tv_wh_name, "field 'tvWhName'", TextView.class);
        target.tvHelp = Utils
                .findRequiredViewAsType(source, R.id.tv_help, "field 'tvHelp'", TextView.class);
        target.abnormalityLayout = Utils.findRequiredViewAsType(source, R.id.abnormality_layout,
                "field 'abnormalityLayout'", LinearLayout.class);
        target.abnormality = Utils
                .findRequiredViewAsType(source, R.id.abnormality, "field 'abnormality'", TextView.class);
        // Uses the untyped lookup because the field is a plain View and needs no cast.
        target.viewInSecurity = Utils
                .findRequiredView(source, R.id.view_in_security, "field 'viewInSecurity'");
        target.layout = Utils
                .findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
        target.tvNavigation = Utils
                .findRequiredViewAsType(source, R.id.tv_navigation, "field 'tvNavigation'", TextView.class);
        target.tvTel = Utils
                .findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
        target.tvMore = Utils
                .findRequiredViewAsType(source, R.id.tv_more, "field 'tvMore'", TextView.class);
        target.llayoutMore = Utils
                .findRequiredViewAsType(source, R.id.lLayout_more, "field 'llayoutMore'", LinearLayout.class);
        target.imgBack = Utils
                .findRequiredViewAsType(source, R.id.img_back, "field 'imgBack'", ImageView.class);
        target.recyclerView = Utils
                .findRequiredViewAsType(source, R.id.rv_segment_address, "field 'recyclerView'", RecyclerView.class);
        target.rlayoutOpen = Utils
                .findRequiredViewAsType(source, R.id.rlayout_open, "field 'rlayoutOpen'", RelativeLayout.class);
        target.tvInsurance = Utils
                .findRequiredViewAsType(source, R.id.tv_insurance, "field 'tvInsurance'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before the field is nulled, so the fields below can
        // still be cleared after the guard.
        ArrangeNewViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the field before clearing the views makes any second call hit the
        // IllegalStateException check.
        this.target = null;

        // The holder then no longer references any bound view; a bindData call after this would
        // fail on the first view access.
        target.tvPractise = null;
        target.checkView = null;
        target.tvCustomerName = null;
        target.tvWhName = null;
        target.tvHelp = null;
        target.abnormalityLayout = null;
        target.abnormality = null;
        target.viewInSecurity = null;
        target.layout = null;
        target.tvNavigation = null;
        target.tvTel = null;
        target.tvMore = null;
        target.llayoutMore = null;
        target.imgBack = null;
        target.recyclerView = null;
        target.rlayoutOpen = null;
        target.tvInsurance = null;
    }
}
