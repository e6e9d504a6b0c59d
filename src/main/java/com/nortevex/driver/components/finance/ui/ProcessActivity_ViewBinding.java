/*
 * Looks up the views of a ProcessActivity layout, stores them in the activity's fields, wires two
 * clickable views to its onClick method, and undoes all of this in unbind. The constructor first
 * lets BaseTitleActivity_ViewBinding bind its own views, then binds this activity's. The two view
 * fields keep the clickable views so that unbind can detach their listeners. unbind must run once,
 * after construction, and throws if it is called again.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;
import com.nortevex.driver.components.finance.view.FinanceItemView;

public class ProcessActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private ProcessActivity target;

  private View view2131821725;

  private View view2131820898;

  @UiThread
  public ProcessActivity_ViewBinding(ProcessActivity target) {
    // With no explicit root, the activity window's decor view is searched, so every required id
    // must already be present in the inflated window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessActivity_ViewBinding(final ProcessActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, so a layout
    // change that drops or retypes one of these views fails here at bind time instead of leaving a
    // null field.
    target.mMsgTv = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'mMsgTv'", TextView.class);
    target.mApplyTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_bind_time, "field 'mApplyTimeTv'", TextView.class);
    target.mStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mStatusIv'", ImageView.class);
    target.mLoanAmountFiv = Utils.findRequiredViewAsType(source, R.id.fiv_loan_amount, "field 'mLoanAmountFiv'", FinanceItemView.class);
    target.mLoanTermFiv = Utils.findRequiredViewAsType(source, R.id.fiv_loan_term, "field 'mLoanTermFiv'", FinanceItemView.class);
    target.mRepaymentAmountFiv = Utils.findRequiredViewAsType(source, R.id.fiv_repayment_amount, "field 'mRepaymentAmountFiv'", FinanceItemView.class);
    view = Utils.findRequiredView(source, R.id.fiv_repayment_account, "field 'mRepaymentAccountFiv' and method 'onClick'");
    target.mRepaymentAccountFiv = Utils.castView(view, R.id.fiv_repayment_account, "field 'mRepaymentAccountFiv'", FinanceItemView.class);
    view2131821725 = view;
    // Both clickable views forward to the same target.onClick, so the activity has to tell them
    // apart by the clicked view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_arrangement, "field 'mAgreementTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mConfirmBtn' and method 'onClick'");
    target.mConfirmBtn = Utils.castView(view, R.id.btn_confirm, "field 'mConfirmBtn'", Button.class);
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProcessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the exception above before anything
    // else is touched.
    this.target = null;

    target.mMsgTv = null;
    target.mApplyTimeTv = null;
    target.mStatusIv = null;
    target.mLoanAmountFiv = null;
    target.mLoanTermFiv = null;
    target.mRepaymentAmountFiv = null;
    target.mRepaymentAccountFiv = null;
    target.mAgreementTv = null;
    target.mConfirmBtn = null;

    view2131821725.setOnClickListener(null);
    view2131821725 = null;
    view2131820898.setOnClickListener(null);
    view2131820898 = null;

    // The superclass unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
