/*
 * Connects OilServiceActivity's annotated fields to views found by id and routes clicks to its
 * handler. The constructor looks up each required id in the source view, which defaults to the
 * window's decor view, casts it to the field's type and assigns it on the target. The five
 * clickable views each get a DebouncingOnClickListener that calls onViewClick. References to those
 * five views are kept here only so unbind can detach their listeners. unbind clears everything and
 * may run once; a second call throws IllegalStateException.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class OilServiceActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; the null value is how a repeated unbind is detected.
     */
    private OilServiceActivity target;

    private View rlayoutCarOwnerView;
    private View rlayoutErefuelView;
    private View rlayoutOilCardView;
    private View rlayoutOilCardPreView;
    private View backView;

    @UiThread
    public OilServiceActivity_ViewBinding(OilServiceActivity target) {
        // Searches the whole window, so the activity's layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OilServiceActivity_ViewBinding(final OilServiceActivity target, View source) {
        this.target = target;
        // A required lookup fails when the id is missing or the view has the wrong type; the
        // description string names the field in that failure.
        target.llayoutAddTitle = Utils.findRequiredViewAsType(source, R.id.llayout_add_title, "field 'llayoutAddTitle'", LinearLayout.class);
        View view;
        // A view that is both a field and a click target is found once, then cast for the field
        // and kept for unbind.
        view = Utils.findRequiredView(source, R.id.rlayout_car_owner, "field 'rlayoutCarOwner' and method 'onViewClick'");
        target.rlayoutCarOwner = Utils.castView(view, R.id.rlayout_car_owner, "field 'rlayoutCarOwner'", RelativeLayout.class);
        rlayoutCarOwnerView = view;
        // Every clickable view forwards to the same onViewClick, which tells them apart by view
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlayout_erefuel, "field 'rlayoutErefuel' and method 'onViewClick'");
        target.rlayoutErefuel = Utils.castView(view, R.id.rlayout_erefuel, "field 'rlayoutErefuel'", RelativeLayout.class);
        rlayoutErefuelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llayoutOilCard = Utils.findRequiredViewAsType(source, R.id.llayout_oil_card, "field 'llayoutOilCard'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.rlayout_oil_card, "field 'rlayoutOilCard' and method 'onViewClick'");
        target.rlayoutOilCard = Utils.castView(view, R.id.rlayout_oil_card, "field 'rlayoutOilCard'", RelativeLayout.class);
        rlayoutOilCardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llayoutOil = Utils.findRequiredViewAsType(source, R.id.llayout_oil, "field 'llayoutOil'", LinearLayout.class);
        target.rlayoutEmpty = Utils.findRequiredViewAsType(source, R.id.rlayout_empty, "field 'rlayoutEmpty'", RelativeLayout.class);
        target.tvCarOwner = Utils.findRequiredViewAsType(source, R.id.tv_car_owner, "field 'tvCarOwner'", TextView.class);
        target.tvCarOwnerInfo = Utils.findRequiredViewAsType(source, R.id.tv_car_owner_info, "field 'tvCarOwnerInfo'", TextView.class);
        target.tvErefuel = Utils.findRequiredViewAsType(source, R.id.tv_erefuel, "field 'tvErefuel'", TextView.class);
        target.tvErefuelInfo = Utils.findRequiredViewAsType(source, R.id.tv_erefuel_info, "field 'tvErefuelInfo'", TextView.class);
        target.tvOilCardOpt = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_opt, "field 'tvOilCardOpt'", TextView.class);
        target.tvOilCardStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_status_des, "field 'tvOilCardStatusDes'", TextView.class);
        target.tvOilCardPreStatusDes = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_pre_status_des, "field 'tvOilCardPreStatusDes'", TextView.class);
        target.tvOilCardPreOpt = Utils.findRequiredViewAsType(source, R.id.tv_oil_card_pre_opt, "field 'tvOilCardPreOpt'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rlayout_oil_card_pre, "field 'rlayoutOilCardPre' and method 'onViewClick'");
        target.rlayoutOilCardPre = Utils.castView(view, R.id.rlayout_oil_card_pre, "field 'rlayoutOilCardPre'", RelativeLayout.class);
        rlayoutOilCardPreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The back view has a click handler but no field on the activity, so it is kept only in
        // backView.
        view = Utils.findRequiredView(source, R.id.back, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OilServiceActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference the cleared view
        // references below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work so the guard trips on any later call.
        this.target = null;

        target.llayoutAddTitle = null;
        target.rlayoutCarOwner = null;
        target.rlayoutErefuel = null;
        target.llayoutOilCard = null;
        target.rlayoutOilCard = null;
        target.llayoutOil = null;
        target.rlayoutEmpty = null;
        target.tvCarOwner = null;
        target.tvCarOwnerInfo = null;
        target.tvErefuel = null;
        target.tvErefuelInfo = null;
        target.tvOilCardOpt = null;
        target.tvOilCardStatusDes = null;
        target.tvOilCardPreStatusDes = null;
        target.tvOilCardPreOpt = null;
        target.rlayoutOilCardPre = null;

        // Removing the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        rlayoutCarOwnerView.setOnClickListener(null);
        rlayoutCarOwnerView = null;
        rlayoutErefuelView.setOnClickListener(null);
        rlayoutErefuelView = null;
        rlayoutOilCardView.setOnClickListener(null);
        rlayoutOilCardView = null;
        rlayoutOilCardPreView.setOnClickListener(null);
        rlayoutOilCardPreView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
