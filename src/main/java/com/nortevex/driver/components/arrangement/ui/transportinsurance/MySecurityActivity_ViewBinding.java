/*
 * Wires the views of the MySecurityActivity layout into the activity's fields and routes clicks on
 * three of them to its methods, then undoes all of that in unbind. The constructor looks up each
 * required view by id and casts it to the field's type. The three clickable views are also kept in
 * this object's own fields so that unbind can detach their listeners. unbind may run only once
 * after construction, because a second call throws.
 */
package com.nortevex.driver.components.arrangement.ui.transportinsurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;

public class MySecurityActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is what marks the bindings as
   * cleared.
   */
  private MySecurityActivity target;

  /**
   * These three views are held only so unbind can remove their click listeners; the activity
   * itself gets no field for the back view.
   */
  private View insuranceGuideView;
  private View cancelBtnView;
  private View backView;

  @UiThread
  public MySecurityActivity_ViewBinding(MySecurityActivity target) {
    // Searches the whole window from its decor view, so the layout must already be set on the
    // activity or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySecurityActivity_ViewBinding(final MySecurityActivity target, View source) {
    this.target = target;

    View view;
    target.mTaskIdTv = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'mTaskIdTv'", TextView.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameTv'", TextView.class);
    target.mClaimsTv = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mClaimsTv'", TextView.class);
    target.mProfileTv = Utils.findRequiredViewAsType(source, R.id.tv_profile, "field 'mProfileTv'", TextView.class);
    target.mStartTimeLayout = Utils.findRequiredViewAsType(source, R.id.layout_start_time, "field 'mStartTimeLayout'", SecurityInfoView.class);
    target.mServiceChargeLayout = Utils.findRequiredViewAsType(source, R.id.layout_service_charge, "field 'mServiceChargeLayout'", SecurityInfoView.class);
    target.mHotlineLayout = Utils.findRequiredViewAsType(source, R.id.layout_hotline, "field 'mHotlineLayout'", SecurityInfoView.class);
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'mContentLayout'", SecurityInfoView.class);
    // This view is both a field and a click target, so it is looked up once, then cast for the
    // field and given the listener.
    view = Utils.findRequiredView(source, R.id.layout_insurance, "field 'insuranceGuideLayout' and method 'insuranceGuide'");
    target.insuranceGuideLayout = Utils.castView(view, R.id.layout_insurance, "field 'insuranceGuideLayout'", SecurityInfoView.class);
    insuranceGuideView = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // double tap calls insuranceGuide once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insuranceGuide(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onClickCancelBtn'");
    target.mCancelBtn = Utils.castView(view, R.id.btn_cancel, "field 'mCancelBtn'", Button.class);
    cancelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelBtn(p0);
      }
    });
    target.securityTermTv = Utils.findRequiredViewAsType(source, R.id.tv_security_term, "field 'securityTermTv'", TextView.class);
    // Only a click method is bound here, so the view is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySecurityActivity target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method clear the
    // activity's fields after the cleared state is already recorded.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTaskIdTv = null;
    target.mNameTv = null;
    target.mClaimsTv = null;
    target.mProfileTv = null;
    target.mStartTimeLayout = null;
    target.mServiceChargeLayout = null;
    target.mHotlineLayout = null;
    target.mContentLayout = null;
    target.insuranceGuideLayout = null;
    target.mCancelBtn = null;
    target.securityTermTv = null;

    // Removing the listeners drops the anonymous listeners' hold on the activity along with the
    // references to the views.
    insuranceGuideView.setOnClickListener(null);
    insuranceGuideView = null;
    cancelBtnView.setOnClickListener(null);
    cancelBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
