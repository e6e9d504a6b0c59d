/*
 * Connects RepaymentActivity's annotated fields and its click handler to views found under a root
 * view, and undoes that in unbind. The constructor looks up each required view by id and assigns
 * it to the target. The back and next buttons both go through debouncing listeners to onViewClick,
 * which tells them apart by id. The two button views are kept in fields so unbind can detach their
 * listeners, and a second unbind throws IllegalStateException.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class RepaymentActivity_ViewBinding implements Unbinder {
    private RepaymentActivity target;

    /**
     * Back button, kept only so unbind can remove its listener.
     */
    private View view2131820730;

    /**
     * Next button, kept for the same reason.
     */
    private View view2131820916;

    @UiThread
    public RepaymentActivity_ViewBinding(RepaymentActivity target) {
        // Uses the window's decor view as the root, so the layout must already be set when this is
        // constructed.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with the quoted field description if the id is missing or the view has
        // another type.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.imgYnPay = Utils.findRequiredViewAsType(source, R.id.img_calterel_pay, "field 'imgYnPay'", ImageView
                .class);
        target.tvYnPay = Utils.findRequiredViewAsType(source, R.id.tv_calterel_pay_type, "field 'tvYnPay'", TextView
                .class);
        target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFee'", TextView.class);
        target.cbYnPay = Utils.findRequiredViewAsType(source, R.id.cb_calterel_pay, "field 'cbYnPay'", CheckBox.class);
        target.rlayoutWx = Utils.findRequiredViewAsType(source, R.id.rlayout_wx, "field 'rlayoutWx'",
                RelativeLayout.class);
        target.cbWxPay = Utils.findRequiredViewAsType(source, R.id.cb_wx_pay, "field 'cbWxPay'", CheckBox.class);
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClick'");
        view2131820730 = view;
        // A debouncing listener drops a second tap that arrives before the first one is handled,
        // so a quick double tap on next does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClick'");
        view2131820916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RepaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a repeated unbind hits the check above.
        this.target = null;

        target.tvMoney = null;
        target.imgYnPay = null;
        target.tvYnPay = null;
        target.tvFee = null;
        target.cbYnPay = null;
        target.rlayoutWx = null;
        target.cbWxPay = null;

        // Listeners are removed so the buttons can no longer call into the activity.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820916.setOnClickListener(null);
        view2131820916 = null;
    }
}
