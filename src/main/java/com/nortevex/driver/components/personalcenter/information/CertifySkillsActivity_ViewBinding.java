package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.AutoNextLineLinearLayout;

/**
 * Binds the skills screen's eight display views onto a CertifySkillsActivity and wires its two
 * buttons, then clears them in unbind(). Only the two clickable views are kept here, so unbind()
 * can remove their listeners after the activity's fields are nulled. The back button's single
 * listener invokes two activity methods in a fixed order.
 */
public class CertifySkillsActivity_ViewBinding implements Unbinder {
  private CertifySkillsActivity target;

  private View mBackButtonView;

  private View mCallButtonView;

  @UiThread
  public CertifySkillsActivity_ViewBinding(CertifySkillsActivity target) {
    // The decor view is the search root, so the content view must already be set before this is
    // constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertifySkillsActivity_ViewBinding(final CertifySkillsActivity target, View source) {
    this.target = target;

    View view;
    target.contactName = Utils.findRequiredViewAsType(source, R.id.yungor_contact_name, "field 'contactName'", TextView.class);
    target.contactMobile = Utils.findRequiredViewAsType(source, R.id.yungor_contact_mobile, "field 'contactMobile'", TextView.class);
    target.tradeNameTv = Utils.findRequiredViewAsType(source, R.id.yungor_trade_name_tv, "field 'tradeNameTv'", TextView.class);
    target.tradeContentLayout = Utils.findRequiredViewAsType(source, R.id.yungor_trade_content_layout, "field 'tradeContentLayout'", AutoNextLineLinearLayout.class);
    target.receiveNameTv = Utils.findRequiredViewAsType(source, R.id.yungor_receive_name_tv, "field 'receiveNameTv'", TextView.class);
    target.receiveContentLayout = Utils.findRequiredViewAsType(source, R.id.yungor_receive_content_layout, "field 'receiveContentLayout'", AutoNextLineLinearLayout.class);
    target.rulesName = Utils.findRequiredViewAsType(source, R.id.yungor_certify_rules_title, "field 'rulesName'", TextView.class);
    target.rulesContent = Utils.findRequiredViewAsType(source, R.id.yungor_certify_rules_content, "field 'rulesContent'", TextView.class);
    // Both close and onBack are attached to ibtn_back, and the description names both so a missing
    // button reports them together.
    view = Utils.findRequiredView(source, R.id.ibtn_back, "method 'close' and method 'onBack'");
    mBackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // One listener calls both handlers in turn, close(v) first and then onBack(), with no
        // check in between.
        target.close(v);
        target.onBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_call_dd, "method 'onClick'");
    mCallButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onClick takes no arguments, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CertifySkillsActivity target = this.target;
    // A second unbind() throws instead of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactName = null;
    target.contactMobile = null;
    target.tradeNameTv = null;
    target.tradeContentLayout = null;
    target.receiveNameTv = null;
    target.receiveContentLayout = null;
    target.rulesName = null;
    target.rulesContent = null;

    // Detaches the listeners that captured target so the buttons no longer call into the activity.
    mBackButtonView.setOnClickListener(null);
    mBackButtonView = null;
    mCallButtonView.setOnClickListener(null);
    mCallButtonView = null;
  }
}
