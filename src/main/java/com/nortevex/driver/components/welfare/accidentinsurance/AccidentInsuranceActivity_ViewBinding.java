/*
 * Binds AccidentInsuranceActivity to its layout with ButterKnife. The constructor looks up each
 * annotated view by id and stores it on the activity, then gives each button a debouncing click
 * listener that calls the matching handler. It also keeps each clickable view in a field of its
 * own so that unbind can remove the listeners later. unbind clears the activity's view fields and
 * these references, and calling it a second time throws because target is already null.
 */
package com.nortevex.driver.components.welfare.accidentinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class AccidentInsuranceActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null means the bindings have already been
     * released.
     */
    private AccidentInsuranceActivity target;

    /**
     * One field per clickable view, in the order the constructor binds them: back, clause, insure,
     * detail, insured person, consult and claims flow.
     */
    private View view2131820730;
    private View view2131820761;
    private View view2131820778;
    private View view2131820766;
    private View view2131820769;
    private View view2131820774;
    private View view2131820772;

    /**
     * Uses the window's decor view as the search root, so the activity's layout must already be
     * set when this runs.
     */
    @UiThread
    public AccidentInsuranceActivity_ViewBinding(AccidentInsuranceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Any root view works as long as it contains every id looked up below.
     */
    @UiThread
    public AccidentInsuranceActivity_ViewBinding(final AccidentInsuranceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and
        // the quoted field name is put into that error message.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvInsuranceType = Utils.findRequiredViewAsType(source, R.id.tv_insurance_type, "field 'tvInsuranceType'", TextView.class);
        target.imgInstructions = Utils.findRequiredViewAsType(source, R.id.img_instructions, "field 'imgInstructions'", SimpleDraweeView.class);
        target.tvRecognizee = Utils.findRequiredViewAsType(source, R.id.tv_recognizee, "field 'tvRecognizee'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.tvEeffectDay = Utils.findRequiredViewAsType(source, R.id.tv_eeffect_day, "field 'tvEeffectDay'", TextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.llInsuranceDesc = Utils.findRequiredViewAsType(source, R.id.ll_insurance_desc, "field 'llInsuranceDesc'", LinearLayout.class);
        target.compensationMoneyDescLayout = Utils.findRequiredViewAsType(source, R.id.ll_compensation_money_desc, "field 'compensationMoneyDescLayout'", LinearLayout.class);
        // The quoted method name serves the same purpose for views that only carry a click
        // handler.
        view = Utils.findRequiredView(source, R.id.img_title_left, "method 'onBackClicked'");
        view2131820730 = view;
        // DebouncingOnClickListener drops clicks that arrive before the main thread has finished
        // the previous one, so a double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clause, "method 'clause'");
        view2131820761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clause();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_insure, "method 'insure'");
        view2131820778 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.insure();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_view_datail, "method 'viewDetail'");
        view2131820766 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.viewDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_recognizee, "method 'selectRecognizee'");
        view2131820769 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectRecognizee();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_consult, "method 'consult'");
        view2131820774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.consult();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_claims_flow, "method 'goClaimsFlowActivity'");
        view2131820772 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goClaimsFlowActivity();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Read into a local variable so the null check and the clearing below both use the same
        // reference.
        AccidentInsuranceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are reset, so any later unbind call hits the exception above.
        this.target = null;

        target.tvTitle = null;
        target.tvInsuranceType = null;
        target.imgInstructions = null;
        target.tvRecognizee = null;
        target.tvEndTime = null;
        target.tvEeffectDay = null;
        target.tvMoney = null;
        target.llInsuranceDesc = null;
        target.compensationMoneyDescLayout = null;

        // Each listener is removed before its reference is dropped, so the views no longer reach
        // the activity through their click handlers.
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820761.setOnClickListener(null);
        view2131820761 = null;
        view2131820778.setOnClickListener(null);
        view2131820778 = null;
        view2131820766.setOnClickListener(null);
        view2131820766 = null;
        view2131820769.setOnClickListener(null);
        view2131820769 = null;
        view2131820774.setOnClickListener(null);
        view2131820774 = null;
        view2131820772.setOnClickListener(null);
        view2131820772 = null;
    }
}
