/*
 * Connects LoanActivity to its layout, on top of the bindings of the base title screen. The
 * constructor looks up seven views and stores them in the activity's fields. It sends clicks on
 * the amount row, the term row, the loan button and the FAQ text to the activity's onClick through
 * debouncing listeners. unbind clears those fields and listeners, then the base bindings, and
 * throws if it is called a second time.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;
import com.nortevex.driver.components.finance.view.FinanceInfoView;

public class LoanActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  private LoanActivity target;

  private View view2131821435;

  private View view2131821437;

  private View view2131821250;

  private View view2131821440;

  @UiThread
  public LoanActivity_ViewBinding(LoanActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanActivity_ViewBinding(final LoanActivity target, View source) {
    // The parent binding is set up first here and cleared last in unbind.
    super(target, source);

    this.target = target;

    View view;
    // The amount row is both a bound field and a click source, so one lookup serves both, and the
    // cast checks its type.
    view = Utils.findRequiredView(source, R.id.fiv_amount, "field 'mAmountFiv' and method 'onClick'");
    target.mAmountFiv = Utils.castView(view, R.id.fiv_amount, "field 'mAmountFiv'", FinanceInfoView.class);
    view2131821435 = view;
    // The debouncing listener keeps a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that only display text are looked up without a listener.
    target.mAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fiv_term, "field 'mTermFiv' and method 'onClick'");
    target.mTermFiv = Utils.castView(view, R.id.fiv_term, "field 'mTermFiv'", FinanceInfoView.class);
    view2131821437 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mRepaymentAmountFiv = Utils.findRequiredViewAsType(source, R.id.fiv_repayment_amount, "field 'mRepaymentAmountFiv'", FinanceInfoView.class);
    view = Utils.findRequiredView(source, R.id.btn_loan, "field 'mLoanBtn' and method 'onClick'");
    target.mLoanBtn = Utils.castView(view, R.id.btn_loan, "field 'mLoanBtn'", Button.class);
    view2131821250 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mReachLimitTv = Utils.findRequiredViewAsType(source, R.id.tv_reach_limit, "field 'mReachLimitTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'mFaqTv' and method 'onClick'");
    target.mFaqTv = Utils.castView(view, R.id.tv_faq, "field 'mFaqTv'", TextView.class);
    view2131821440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoanActivity target = this.target;
    // The first unbind clears target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountFiv = null;
    target.mAmountTv = null;
    target.mTermFiv = null;
    target.mRepaymentAmountFiv = null;
    target.mLoanBtn = null;
    target.mReachLimitTv = null;
    target.mFaqTv = null;

    // Each clickable view drops its listener so it no longer refers back to the activity.
    view2131821435.setOnClickListener(null);
    view2131821435 = null;
    view2131821437.setOnClickListener(null);
    view2131821437 = null;
    view2131821250.setOnClickListener(null);
    view2131821250 = null;
    view2131821440.setOnClickListener(null);
    view2131821440 = null;

    // The parent's bindings are cleared only after this class's own.
    super.unbind();
  }
}
