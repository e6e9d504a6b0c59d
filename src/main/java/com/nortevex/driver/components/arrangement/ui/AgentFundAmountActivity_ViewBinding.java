/*
 * Connects an AgentFundAmountActivity to its layout. The constructor looks up three views into the
 * activity's fields and attaches debounced click handlers to three other views. It keeps those
 * three clickable views in its own fields so that unbind can detach them later. Binding needs the
 * activity's content view to be set already, because every lookup is required and fails when an id
 * is absent, and unbind may run only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AgentFundAmountActivity_ViewBinding implements Unbinder {
  private AgentFundAmountActivity target;

  private View view2131820730;

  private View view2131820823;

  private View view2131820824;

  @UiThread
  public AgentFundAmountActivity_ViewBinding(AgentFundAmountActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundAmountActivity_ViewBinding(final AgentFundAmountActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is not found under source or the view has a different
    // type; the quoted text names the field in that error.
    target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'companyNameTv'", TextView.class);
    target.moneyRecTv = Utils.findRequiredViewAsType(source, R.id.tv_money_rec, "field 'moneyRecTv'", TextView.class);
    target.moneyRecEt = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'moneyRecEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'onBack'");
    view2131820730 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so a double tap calls onBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_diff, "method 'onDiffClick'");
    view2131820823 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDiffClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_no_diff, "method 'onNoDiffClick'");
    view2131820824 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoDiffClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundAmountActivity target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.companyNameTv = null;
    target.moneyRecTv = null;
    target.moneyRecEt = null;

    // Removing the listeners drops the anonymous handlers' references to the old target.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820823.setOnClickListener(null);
    view2131820823 = null;
    view2131820824.setOnClickListener(null);
    view2131820824 = null;
  }
}
