/*
 * Binds the views of a MyIncomeFragment layout to the fragment's fields and sends taps on thirteen
 * of them to the fragment's single onClick method. The constructor looks up each required view
 * under the source view and casts the typed ones into ten target fields. For each clickable view
 * it keeps a private reference and installs a DebouncingOnClickListener. unbind reverses all of
 * this: it clears the fragment's fields, detaches every stored listener and drops the references.
 * Because unbind sets target to null, each binding can be unbound only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MyIncomeFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields are filled in; unbind sets it to null, which is how a second
     * unbind is detected.
     */
    private MyIncomeFragment target;
    /**
     * Each of these thirteen fields holds one clickable view so unbind can remove its listener
     * later; the fragment never reads them.
     */
    private View view2131820770;
    private View view2131821224;
    private View view2131821601;
    private View view2131821628;
    private View view2131821787;
    private View view2131822287;
    private View view2131822289;
    private View view2131822293;
    private View view2131822296;
    private View view2131822298;
    private View view2131822299;
    private View view2131822300;
    private View view2131822301;

    @UiThread
    public MyIncomeFragment_ViewBinding(final MyIncomeFragment target, View source) {
        this.target = target;
        // These three text views are found and cast in one call and get no listener, so they are
        // display only.
        target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
        target.tvTotalIncomeMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_income_money, "field 'tvTotalIncomeMoney'", TextView.class);
        target.tvDrawableMoney = Utils.findRequiredViewAsType(source, R.id.tv_drawable_money, "field 'tvDrawableMoney'", TextView.class);
        // A view that is both a field and a click target is looked up once. castView then checks
        // its type for the field, and the same reference gets the listener.
        View view = Utils.findRequiredView(source, R.id.pay_fee_online_tv, "field 'payFeeOnlineTv' and method 'onClick'");
        target.payFeeOnlineTv = Utils.castView(view, R.id.pay_fee_online_tv, "field 'payFeeOnlineTv'", TextView.class);
        this.view2131820770 = view;
        // The debouncing listener ignores rapid repeat taps, so one double tap does not run
        // onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                // Every listener in this constructor forwards to the same target.onClick, so the
                // fragment must tell the source apart by clickedView's id.
                target.onClick(clickedView);
            }
        });
        View drawPledgeView = Utils.findRequiredView(source, R.id.draw_pledge_tv, "field 'drawPledgeTv' and method 'onClick'");
        target.drawPledgeTv = Utils.castView(drawPledgeView, R.id.draw_pledge_tv, "field 'drawPledgeTv'", TextView.class);
        this.view2131822299 = drawPledgeView;
        drawPledgeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View consumptionRecordView = Utils.findRequiredView(source, R.id.tv_consumption_record, "field 'tvConsumptionRecord' and method 'onClick'");
        target.tvConsumptionRecord = Utils.castView(consumptionRecordView, R.id.tv_consumption_record, "field 'tvConsumptionRecord'", TextView.class);
        this.view2131822301 = consumptionRecordView;
        consumptionRecordView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View oilCardView = Utils.findRequiredView(source, R.id.rlayout_oilCard, "field 'rlayoutOilCard' and method 'onClick'");
        // castView checks that this view is a RelativeLayout before it is stored, so a layout that
        // changes this view to another type fails here at bind time.
        target.rlayoutOilCard = Utils.castView(oilCardView, R.id.rlayout_oilCard, "field 'rlayoutOilCard'", RelativeLayout.class);
        this.view2131821628 = oilCardView;
        oilCardView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        View insuranceView = Utils.findRequiredView(source, R.id.rlayout_insurance, "field 'rlayoutInsurance' and method 'onClick'");
        target.rlayoutInsurance = Utils.castView(insuranceView, R.id.rlayout_insurance, "field 'rlayoutInsurance'", RelativeLayout.class);
        this.view2131822293 = insuranceView;
        insuranceView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        // tegralValueTv is display only, and rl_tegral is bound separately as a click target
        // further down. Each lookup is independent, so their order does not matter.
        target.tegralValueTv = Utils.findRequiredViewAsType(source, R.id.tv_tegral_value, "field 'tegralValueTv'", TextView.class);
        View loanView = Utils.findRequiredView(source, R.id.rlayout_loan, "field 'rlayoutLoan' and method 'onClick'");
        target.rlayoutLoan = Utils.castView(loanView, R.id.rlayout_loan, "field 'rlayoutLoan'", RelativeLayout.class);
        this.view2131821601 = loanView;
        loanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131822289 = Utils.findRequiredView(source, R.id.tv_bank_card, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            // From here on, the seven click targets have no matching field on the fragment. The
            // reference is assigned inline only so that unbind can later clear the listener.
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131821224 = Utils.findRequiredView(source, R.id.llayout_acount, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131822298 = Utils.findRequiredView(source, R.id.tv_amount_detail, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131821787 = Utils.findRequiredView(source, R.id.rl_tegral, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131822287 = Utils.findRequiredView(source, R.id.tv_common_problems, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131822296 = Utils.findRequiredView(source, R.id.tv_business, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        (this.view2131822300 = Utils.findRequiredView(source, R.id.rlayout_repayment, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override // butterknife.internal.DebouncingOnClickListener
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        // target is copied to a local before the field is nulled, so the remaining lines can still
        // clear the fragment's fields.
        MyIncomeFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeat call throw at the check above instead of failing on
        // the already nulled view references below.
        this.target = null;
        // Clearing the fragment's fields drops its hold on views from the layout being unbound.
        target.tvTotalAccount = null;
        target.tvTotalIncomeMoney = null;
        target.tvDrawableMoney = null;
        target.payFeeOnlineTv = null;
        target.drawPledgeTv = null;
        target.tvConsumptionRecord = null;
        target.rlayoutOilCard = null;
        target.rlayoutInsurance = null;
        target.tegralValueTv = null;
        target.rlayoutLoan = null;
        // Each anonymous listener captures target, so setting it to null removes the view's path
        // back to the fragment. The field is then nulled so this binding no longer holds the view.
        this.view2131820770.setOnClickListener(null);
        this.view2131820770 = null;
        this.view2131822299.setOnClickListener(null);
        this.view2131822299 = null;
        this.view2131822301.setOnClickListener(null);
        this.view2131822301 = null;
        this.view2131821628.setOnClickListener(null);
        this.view2131821628 = null;
        this.view2131822293.setOnClickListener(null);
        this.view2131822293 = null;
        this.view2131821601.setOnClickListener(null);
        this.view2131821601 = null;
        this.view2131822289.setOnClickListener(null);
        this.view2131822289 = null;
        this.view2131821224.setOnClickListener(null);
        this.view2131821224 = null;
        this.view2131822298.setOnClickListener(null);
        this.view2131822298 = null;
        this.view2131821787.setOnClickListener(null);
        this.view2131821787 = null;
        this.view2131822287.setOnClickListener(null);
        this.view2131822287 = null;
        this.view2131822296.setOnClickListener(null);
        this.view2131822296 = null;
        this.view2131822300.setOnClickListener(null);
        this.view2131822300 = null;
    }
}
