/*
 * Binds the views of a SecurityDetailActivity to its fields and wires its back and buy taps, then
 * undoes all of it on unbind. The constructor looks up each view by id under one root view and
 * assigns it to the matching field on the activity. It also keeps the two clicked views in fields
 * so unbind can detach their listeners later. Unbind clears the fields and listeners, and it may
 * run only once per binding.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;

public class SecurityDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value here is how a second unbind is
   * detected.
   */
  private SecurityDetailActivity target;

  /**
   * Kept only so unbind can remove the back button's click listener.
   */
  private View view2131821034;

  /**
   * Kept only so unbind can remove the buy button's click listener.
   */
  private View view2131821842;

  @UiThread
  public SecurityDetailActivity_ViewBinding(SecurityDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found; the window must already hold the inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityDetailActivity_ViewBinding(final SecurityDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under the root or the view is of another type, so
    // the layout must contain every bound view.
    target.mTaskIdTv = Utils.findRequiredViewAsType(source, R.id.tv_task_id, "field 'mTaskIdTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_security_name, "field 'mNameTv'", TextView.class);
    target.mClaimsTv = Utils.findRequiredViewAsType(source, R.id.tv_claims_sentence, "field 'mClaimsTv'", TextView.class);
    target.mProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mProfileTv'", TextView.class);
    target.securityTerm = Utils.findRequiredViewAsType(source, R.id.item_security_term, "field 'securityTerm'", SecurityInfoView.class);
    // The view under layout_hotline must be a SecurityInfoView, not a plain layout, or the lookup
    // fails.
    target.mHotlineLayout = Utils.findRequiredViewAsType(source, R.id.layout_hotline, "field 'mHotlineLayout'", SecurityInfoView.class);
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_rule, "field 'mAgreeCheckBox'", CheckBox.class);
    target.mAgreementTv = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mAgreementTv'", LinkTextView.class);
    target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.layout_comment, "field 'mCommentLayout'", LinearLayout.class);
    target.mPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_need_price, "field 'mPriceTv'", TextView.class);
    target.detailLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'detailLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view2131821034 = view;
    // A debouncing listener ignores quick repeat taps, so one burst of taps runs back() once
    // rather than several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickBuy'");
    view2131821842 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBuy();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecurityDetailActivity target = this.target;
    // Copying to a local before nulling the field lets the rest of the method clear the activity
    // even though the field is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskIdTv = null;
    target.mNameTv = null;
    target.mClaimsTv = null;
    target.mProfileTv = null;
    target.securityTerm = null;
    target.mHotlineLayout = null;
    target.mAgreeCheckBox = null;
    target.mAgreementTv = null;
    target.mCommentLayout = null;
    target.mPriceTv = null;
    target.detailLayout = null;

    // Removing the listeners drops the anonymous objects that refer to the activity, so the views
    // no longer keep it reachable.
    view2131821034.setOnClickListener(null);
    view2131821034 = null;
    view2131821842.setOnClickListener(null);
    view2131821842 = null;
  }
}
