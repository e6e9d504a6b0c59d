/*
 * Binds the policy detail screen's views to fields of a PolicyDetailActivity and routes four
 * clicks to its methods. The constructor looks up each view by id under the given root and stores
 * it on the target. For each clickable view it attaches a listener and keeps its own reference, so
 * unbind can detach that listener later. unbind undoes all of this and may run only once after
 * construction; a second call throws.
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

import com.nortevex.driver.R;

public class PolicyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private PolicyDetailActivity target;

  /**
   * Held only so unbind can remove the listener from the protocol text; the three view fields
   * below do the same for the back, cancel and pay-now views.
   */
  private View view2131821174;

  private View view2131820730;

  private View view2131821710;

  private View view2131821711;

  @UiThread
  public PolicyDetailActivity_ViewBinding(PolicyDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PolicyDetailActivity_ViewBinding(final PolicyDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description when the id is absent or the view is not of
    // the given class. A layout missing any of these ids therefore fails when the screen binds,
    // not later.
    target.tvPolicyInfo = Utils.findRequiredViewAsType(source, R.id.tv_policy_info, "field 'tvPolicyInfo'", TextView.class);
    target.tvPolicyStatus = Utils.findRequiredViewAsType(source, R.id.tv_policy_status, "field 'tvPolicyStatus'", TextView.class);
    target.tvPolicyId = Utils.findRequiredViewAsType(source, R.id.tv_policy_id, "field 'tvPolicyId'", TextView.class);
    target.llayoutCustomerEvaluation = Utils.findRequiredViewAsType(source, R.id.llayout_customer_evaluation, "field 'llayoutCustomerEvaluation'", LinearLayout.class);
    target.tvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'tvInsuranceCompany'", TextView.class);
    target.tvInsuranceRecognizee = Utils.findRequiredViewAsType(source, R.id.tv_insurance_recognizee, "field 'tvInsuranceRecognizee'", TextView.class);
    target.tvInjuryCompensationAmount = Utils.findRequiredViewAsType(source, R.id.tv_injury_compensation_amount, "field 'tvInjuryCompensationAmount'", TextView.class);
    target.tvInsurancePaymentAmount = Utils.findRequiredViewAsType(source, R.id.tv_insurance_payment_amount, "field 'tvInsurancePaymentAmount'", TextView.class);
    target.tvInsuranceExpiry = Utils.findRequiredViewAsType(source, R.id.tv_insurance_expiry, "field 'tvInsuranceExpiry'", TextView.class);
    target.llInsuranceExpiry = Utils.findRequiredViewAsType(source, R.id.llayout_insurance_expiry, "field 'llInsuranceExpiry'", LinearLayout.class);
    // One lookup serves both the field and the click handler, and castView then checks the type
    // before the field is assigned.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'viewProtocol'");
    target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
    view2131821174 = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not call
    // viewProtocol twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewProtocol();
      }
    });
    target.tvClaimsFlow = Utils.findRequiredViewAsType(source, R.id.tv_claims_flow, "field 'tvClaimsFlow'", TextView.class);
    // The back, cancel and pay-now views are looked up only for their listeners; no field on the
    // target holds them.
    view = Utils.findRequiredView(source, R.id.iv_top_left, "method 'onBackClicked'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'cancel'");
    view2131821710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pay_now, "method 'payRightNow'");
    view2131821711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.payRightNow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field, so the null check and the field
    // clearing below use the same reference.
    PolicyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first makes any later call to unbind reach the exception above.
    this.target = null;

    target.tvPolicyInfo = null;
    target.tvPolicyStatus = null;
    target.tvPolicyId = null;
    target.llayoutCustomerEvaluation = null;
    target.tvInsuranceCompany = null;
    target.tvInsuranceRecognizee = null;
    target.tvInjuryCompensationAmount = null;
    target.tvInsurancePaymentAmount = null;
    target.tvInsuranceExpiry = null;
    target.llInsuranceExpiry = null;
    target.tvProtocol = null;
    target.tvClaimsFlow = null;

    // Removing each listener drops the anonymous class that captured the target, so these views
    // stop keeping the activity reachable.
    view2131821174.setOnClickListener(null);
    view2131821174 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821710.setOnClickListener(null);
    view2131821710 = null;
    view2131821711.setOnClickListener(null);
    view2131821711 = null;
  }
}
