/*
 * Attaches DrawPledgeActivity's five view fields and three click handlers to its layout, and
 * removes them again on unbind. The constructor finds each view by id and fails at once if one is
 * missing or of another type. It wraps the back, result and history buttons in debouncing
 * listeners that call the matching activity method. unbind clears the fields and the listeners and
 * refuses to run twice.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class DrawPledgeActivity_ViewBinding implements Unbinder {
    private DrawPledgeActivity target;

    /**
     * Held so that unbind can clear the listeners set on these views.
     */
    private View view2131820730;
    private View view2131822813;
    private View view2131821194;

    @UiThread
    public DrawPledgeActivity_ViewBinding(DrawPledgeActivity target) {
        // Searches from the window's decor view, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DrawPledgeActivity_ViewBinding(final DrawPledgeActivity target, View source) {
        this.target = target;

        View view;
        target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
        target.confirmTv = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirmTv'", TextView.class);
        // ll_draw_deposit_hint must be a TextView in the layout, because the type check throws
        // otherwise.
        target.drawPledgeTip = Utils.findRequiredViewAsType(source, R.id.ll_draw_deposit_hint, "field 'drawPledgeTip'", TextView.class);
        target.drawDepositLayout = Utils.findRequiredViewAsType(source, R.id.ll_draw_deposit, "field 'drawDepositLayout'", LinearLayout.class);
        target.drawDepositResultLayout = Utils.findRequiredViewAsType(source, R.id.layout_draw_deposit_result, "field 'drawDepositResultLayout'", LinearLayout.class);
        // Each handler view is looked up, remembered for unbind, then given a debouncing listener
        // that ignores rapid repeat clicks.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked(p0);
            }
        });
        // Routes to onConfirmClicked, which finishes the activity.
        view = Utils.findRequiredView(source, R.id.tv_confirm_result, "method 'onConfirmClicked'");
        view2131822813 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_draw_deposit_history, "method 'toDrawDepositHistory'");
        view2131821194 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toDrawDepositHistory(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DrawPledgeActivity target = this.target;
        // target is nulled right after this check, so any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.moneyTv = null;
        target.confirmTv = null;
        target.drawPledgeTip = null;
        target.drawDepositLayout = null;
        target.drawDepositResultLayout = null;

        // Removing the listeners stops clicks from reaching the activity after unbind.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131822813.setOnClickListener(null);
        view2131822813 = null;
        view2131821194.setOnClickListener(null);
        view2131821194 = null;
    }
}
