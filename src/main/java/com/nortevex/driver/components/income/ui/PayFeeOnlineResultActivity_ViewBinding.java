/*
 * Binds the views and click handlers of a PayFeeOnlineResultActivity and releases them again. The
 * one-argument constructor uses the activity's decor view as the root, then the two-argument
 * constructor finds each required view by id, writes five of them into the activity's fields and
 * attaches four debounced click listeners that call the activity's methods. Each clickable view is
 * also kept in a field of this binder so that unbind can detach its listener later. unbind is
 * meant to run once after construction; a second call throws because the target has already been
 * cleared.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class PayFeeOnlineResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound, set by the constructor and nulled by unbind, which treats null as
   * "already unbound".
   */
  private PayFeeOnlineResultActivity target;

  /**
   * Confirm view kept here only for unbind; the three fields below do the same for back, pay
   * history and the perfect-info button.
   */
  private View view2131821219;

  private View view2131820730;

  private View view2131821656;

  private View view2131821686;

  @UiThread
  public PayFeeOnlineResultActivity_ViewBinding(PayFeeOnlineResultActivity target) {
    // Binding against the decor view lets lookups reach any view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayFeeOnlineResultActivity_ViewBinding(final PayFeeOnlineResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so layout
    // mismatches fail at bind time rather than as a later null.
    target.payIcon = Utils.findRequiredViewAsType(source, R.id.pay_fee_result_icon, "field 'payIcon'", ImageView.class);
    target.retText = Utils.findRequiredViewAsType(source, R.id.pay_fee_result_txt, "field 'retText'", TextView.class);
    target.retTipText = Utils.findRequiredViewAsType(source, R.id.pay_fee_result_tip_txt, "field 'retTipText'", TextView.class);
    // tv_confirm is both a field and a click target, so it is found once as a plain View, cast for
    // the field, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onConfirmClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    view2131821219 = view;
    // DebouncingOnClickListener drops clicks that arrive right after an accepted one, so a quick
    // double tap calls onConfirmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked(p0);
      }
    });
    target.llPerfectInfo = Utils.findRequiredViewAsType(source, R.id.pay_result_perfect_info, "field 'llPerfectInfo'", LinearLayout.class);
    // The back view has no activity field; this binder is its only holder.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'cancel'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_history, "method 'goPayHistory'");
    view2131821656 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPayHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pay_result_high_concurrency_btn, "method 'goPerfectInfo'");
    view2131821686 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goPerfectInfo(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayFeeOnlineResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind hit the exception above.
    this.target = null;

    target.payIcon = null;
    target.retText = null;
    target.retTipText = null;
    target.tvConfirm = null;
    target.llPerfectInfo = null;

    // Removing the listeners drops the anonymous classes that hold the activity as their final
    // target.
    view2131821219.setOnClickListener(null);
    view2131821219 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821656.setOnClickListener(null);
    view2131821656 = null;
    view2131821686.setOnClickListener(null);
    view2131821686 = null;
  }
}
