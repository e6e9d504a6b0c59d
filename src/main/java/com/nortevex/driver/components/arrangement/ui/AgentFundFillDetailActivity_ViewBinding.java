/*
 * Binds the views of an AgentFundFillDetailActivity layout to that activity's fields and sends two
 * clicks to its onNextClick and onBack methods. The constructor looks up every view by id under
 * one root, and unbind later clears all of them. The bound fields and the two click views stay set
 * only between construction and unbind, which can run once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AgentFundFillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; null means the bindings were already
   * cleared.
   */
  private AgentFundFillDetailActivity target;

  /**
   * Kept only so unbind can detach the next-button listener.
   */
  private View view2131820825;

  /**
   * Kept only so unbind can detach the back-button listener.
   */
  private View view2131820730;

  @UiThread
  public AgentFundFillDetailActivity_ViewBinding(AgentFundFillDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundFillDetailActivity_ViewBinding(final AgentFundFillDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.compayNameTv = Utils.findRequiredViewAsType(source, R.id.id_company_name, "field 'compayNameTv'", TextView.class);
    target.moneyActualTv = Utils.findRequiredViewAsType(source, R.id.id_money_actual_tv, "field 'moneyActualTv'", TextView.class);
    target.moneyShouldTv = Utils.findRequiredViewAsType(source, R.id.id_money_should_tv, "field 'moneyShouldTv'", TextView.class);
    target.reduceResonRl = Utils.findRequiredViewAsType(source, R.id.id_reduce_reason_rl, "field 'reduceResonRl'", RelativeLayout.class);
    target.reduceResonTypeTv = Utils.findRequiredViewAsType(source, R.id.id_reduce_reason_tv, "field 'reduceResonTypeTv'", TextView.class);
    target.reduceMoneyEt = Utils.findRequiredViewAsType(source, R.id.id_reduce_money_et, "field 'reduceMoneyEt'", EditText.class);
    target.reduceResonDetailEt = Utils.findRequiredViewAsType(source, R.id.id_reduce_reason_et, "field 'reduceResonDetailEt'", EditText.class);
    target.photosLl = Utils.findRequiredViewAsType(source, R.id.id_upload_photo_ll, "field 'photosLl'", LinearLayout.class);
    target.reduceResonLl = Utils.findRequiredViewAsType(source, R.id.id_reduce_type_rl, "field 'reduceResonLl'", RelativeLayout.class);
    target.triangleImg = Utils.findRequiredViewAsType(source, R.id.triangle_icon, "field 'triangleImg'", ImageView.class);
    target.charCountTv = Utils.findRequiredViewAsType(source, R.id.id_word_count_tv, "field 'charCountTv'", TextView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.id_amount_detail_ll, "field 'detailLl'", LinearLayout.class);
    // No cast is needed because only a listener is attached, and the handler receives the clicked
    // view.
    view = Utils.findRequiredView(source, R.id.id_next_tv, "method 'onNextClick'");
    view2131820825 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run
    // onNextClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNextClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_back_fl, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundFillDetailActivity target = this.target;
    // A second call to unbind fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer refers to views after unbind.
    target.compayNameTv = null;
    target.moneyActualTv = null;
    target.moneyShouldTv = null;
    target.reduceResonRl = null;
    target.reduceResonTypeTv = null;
    target.reduceMoneyEt = null;
    target.reduceResonDetailEt = null;
    target.photosLl = null;
    target.reduceResonLl = null;
    target.triangleImg = null;
    target.charCountTv = null;
    target.detailLl = null;

    // The listeners capture target, so removing them stops the views from holding the activity
    // after unbind.
    view2131820825.setOnClickListener(null);
    view2131820825 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
