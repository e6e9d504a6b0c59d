/*
 * Connects the views of the withdraw screen's layout to the fields of a WithdrawActivity, and
 * routes taps on nine of those views to its handler methods, using ButterKnife. The constructor
 * looks up each view by id under the given root and stores it in the activity field. For each
 * clickable view, it also keeps the view in a private click field and installs a debouncing
 * listener that calls the matching activity method. unbind reverses this: it nulls the activity's
 * view fields, detaches every listener and drops the stored views, and it can succeed only once
 * per binding.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private WithdrawActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can detach them; five of them
   * (rl_bank_account, tv_withdraw_all, drawableDetail, drawableHistory, container) are bound for
   * their click handler alone and have no field on the activity.
   */
  private View backClickView;
  private View withdrawClickView;
  private View withdrawInfoClickView;
  private View moreClickView;
  private View modifyCardNumberClickView;
  private View withdrawAllClickView;
  private View drawableDetailClickView;
  private View drawableHistoryClickView;
  private View clickContainerClickView;

  /**
   * Searches the activity's window decor view, so every id is looked up across the whole window;
   * the content view must already be set, otherwise the required lookups throw.
   */
  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    // Reused holder for each view that needs a listener, whether or not it also fills an activity
    // field.
    View view;
    // Each findRequired call throws if the id is absent under source, so binding fails at once
    // instead of leaving a null field; the quoted string only names the member in that error
    // message.
    target.titleTvView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTvView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'close'");
    target.back = view;
    backClickView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier debounced tap is still
    // pending, so a quick double tap does not call close twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
    target.withwrawDetailTv = Utils.findRequiredViewAsType(source, R.id.withwrawDetailTv, "field 'withwrawDetailTv'", TextView.class);
    target.tvBankInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_info, "field 'tvBankInfo'", TextView.class);
    target.etWithdrawMoney = Utils.findRequiredViewAsType(source, R.id.et_withdraw, "field 'etWithdrawMoney'", EditText.class);
    target.paymentProtocolLayout = Utils.findRequiredView(source, R.id.payment_protocol_layout, "field 'paymentProtocolLayout'");
    target.cbPaymentProtocol = Utils.findRequiredViewAsType(source, R.id.cb_payment_protocol, "field 'cbPaymentProtocol'", CheckBox.class);
    target.tvPaymentProtocol = Utils.findRequiredViewAsType(source, R.id.tv_payment_protocol, "field 'tvPaymentProtocol'", LinkTextView.class);
    // btn_withdraw is found as a plain View for the listener and cast separately for the field;
    // castView throws if the view is not a TouchEffectButton.
    view = Utils.findRequiredView(source, R.id.btn_withdraw, "field 'btnWithdraw' and method 'withdraw'");
    target.btnWithdraw = Utils.castView(view, R.id.btn_withdraw, "field 'btnWithdraw'", TouchEffectButton.class);
    withdrawClickView = view;
    // Debouncing here keeps a quick double tap on the withdraw button from calling withdraw twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdraw(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.withdrawInfoLayout, "field 'withdrawInfoLayout' and method 'clickInfoContainerLayout'");
    target.withdrawInfoLayout = view;
    withdrawInfoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickInfoContainerLayout(p0);
      }
    });
    target.tvAmountOfWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_amount_of_withdraw, "field 'tvAmountOfWithdraw'", TextView.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'tvFee'", TextView.class);
    target.tvWithdrawAble = Utils.findRequiredViewAsType(source, R.id.tv_withdrawable, "field 'tvWithdrawAble'", TextView.class);
    target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
    target.tvLogMsg = Utils.findRequiredViewAsType(source, R.id.tv_log_msg, "field 'tvLogMsg'", TextView.class);
    target.llLogMsg = Utils.findRequiredViewAsType(source, R.id.ll_log_msg, "field 'llLogMsg'", LinearLayout.class);
    target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
    target.tvWithdrawTipMsg = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_tip_msg, "field 'tvWithdrawTipMsg'", TextView.class);
    target.feeRulesView = Utils.findRequiredView(source, R.id.layout_fee_rules, "field 'feeRulesView'");
    target.tvRulesContent = Utils.findRequiredViewAsType(source, R.id.tv_rules_content, "field 'tvRulesContent'", LinkTextView.class);
    view = Utils.findRequiredView(source, R.id.img_more, "field 'imgMore' and method 'more'");
    target.imgMore = Utils.castView(view, R.id.img_more, "field 'imgMore'", ImageView.class);
    moreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.more(p0);
      }
    });
    target.llMoreMenu = Utils.findRequiredViewAsType(source, R.id.ll_more_menu, "field 'llMoreMenu'", LinearLayout.class);
    target.lineAboveRules = Utils.findRequiredView(source, R.id.line_above_rules, "field 'lineAboveRules'");
    // From here on the views are bound for their click handlers only, so the click fields hold the
    // sole reference that unbind can use.
    view = Utils.findRequiredView(source, R.id.rl_bank_account, "method 'toModifyCardNumber'");
    modifyCardNumberClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModifyCardNumber(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'withdrawAll'");
    withdrawAllClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawAll(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawableDetail, "method 'drawableDetail'");
    drawableDetailClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawableDetail(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.drawableHistory, "method 'drawableHistory'");
    drawableHistoryClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.drawableHistory(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.container, "method 'clickContainer'");
    clickContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickContainer(p0);
      }
    });
  }

  /**
   * Reads and nulls target before anything else, so a repeated call throws instead of touching
   * views that were already released.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.titleTvView = null;
    target.back = null;
    target.withwrawDetailTv = null;
    target.tvBankInfo = null;
    target.etWithdrawMoney = null;
    target.paymentProtocolLayout = null;
    target.cbPaymentProtocol = null;
    target.tvPaymentProtocol = null;
    target.btnWithdraw = null;
    target.withdrawInfoLayout = null;
    target.tvAmountOfWithdraw = null;
    target.tvFee = null;
    target.tvWithdrawAble = null;
    target.tvActualMoney = null;
    target.tvLogMsg = null;
    target.llLogMsg = null;
    target.tvTotalAccount = null;
    target.tvWithdrawTipMsg = null;
    target.feeRulesView = null;
    target.tvRulesContent = null;
    target.imgMore = null;
    target.llMoreMenu = null;
    target.lineAboveRules = null;

    // Each anonymous listener captures the final target, so the listener must be removed before
    // the view reference is dropped; otherwise the view would keep the activity reachable.
    backClickView.setOnClickListener(null);
    backClickView = null;
    withdrawClickView.setOnClickListener(null);
    withdrawClickView = null;
    withdrawInfoClickView.setOnClickListener(null);
    withdrawInfoClickView = null;
    moreClickView.setOnClickListener(null);
    moreClickView = null;
    modifyCardNumberClickView.setOnClickListener(null);
    modifyCardNumberClickView = null;
    withdrawAllClickView.setOnClickListener(null);
    withdrawAllClickView = null;
    drawableDetailClickView.setOnClickListener(null);
    drawableDetailClickView = null;
    drawableHistoryClickView.setOnClickListener(null);
    drawableHistoryClickView = null;
    clickContainerClickView.setOnClickListener(null);
    clickContainerClickView = null;
  }
}
