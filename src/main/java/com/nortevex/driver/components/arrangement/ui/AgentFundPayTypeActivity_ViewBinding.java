/*
 * Binds AgentFundPayTypeActivity's amount text, list container and confirm button, and sends
 * confirm and back clicks to onNextClicked and closeActivity. unbind clears the fields and removes
 * both listeners, and it may be called only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AgentFundPayTypeActivity_ViewBinding implements Unbinder {
  private AgentFundPayTypeActivity target;

  private View view2131820840;

  private View view2131820730;

  @UiThread
  public AgentFundPayTypeActivity_ViewBinding(AgentFundPayTypeActivity target) {
    // The decor view is the search root, so this works only after the activity has set its content
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundPayTypeActivity_ViewBinding(final AgentFundPayTypeActivity target, View source) {
    this.target = target;

    View view;
    target.acturalRecMoneyTv = Utils.findRequiredViewAsType(source, R.id.id_actual_rec_money_tv, "field 'acturalRecMoneyTv'", TextView.class);
    target.payTypeLl = Utils.findRequiredViewAsType(source, R.id.id_paytype_list_ll, "field 'payTypeLl'", LinearLayout.class);
    // The confirm button is both a field and a click source, so it is looked up once, cast for the
    // field, and kept for listener removal.
    view = Utils.findRequiredView(source, R.id.id_confirm_pay_tv, "field 'aftComfirmPay' and method 'onNextClicked'");
    target.aftComfirmPay = Utils.castView(view, R.id.id_confirm_pay_tv, "field 'aftComfirmPay'", TextView.class);
    view2131820840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target methods take no arguments, so the clicked view is not passed on.
        target.onNextClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_fl, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundPayTypeActivity target = this.target;
    // A second unbind throws, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.acturalRecMoneyTv = null;
    target.payTypeLl = null;
    target.aftComfirmPay = null;

    // The listeners reference the activity, so they are removed so that the views no longer hold
    // it.
    view2131820840.setOnClickListener(null);
    view2131820840 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
