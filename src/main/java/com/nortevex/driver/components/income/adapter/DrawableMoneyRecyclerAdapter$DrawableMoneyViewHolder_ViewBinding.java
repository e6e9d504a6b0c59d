/*
 * Connects a DrawableMoneyRecyclerAdapter row holder to the views of its inflated row layout and
 * later releases them. The constructor looks up ten views by id inside the source view and writes
 * each into the matching holder field. unbind clears the same fields and drops the holder
 * reference. The constructor fills every field before any of them can be read, and unbind may run
 * at most once per binding.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrawableMoneyRecyclerAdapter$DrawableMoneyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, which is how a second unbind is detected.
   */
  private DrawableMoneyRecyclerAdapter.DrawableMoneyViewHolder target;

  /**
   * The source view must be the row layout inflated by the adapter, since every id below is looked
   * up inside it.
   */
  @UiThread
  public DrawableMoneyRecyclerAdapter$DrawableMoneyViewHolder_ViewBinding(DrawableMoneyRecyclerAdapter.DrawableMoneyViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. A row layout that lacks the id, or holds a view of
    // another class there, fails here with an error that names the quoted field, so the field is
    // never left null.
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money_view, "field 'moneyView'", TextView.class);
    target.typeView = Utils.findRequiredViewAsType(source, R.id.withdraw_type_view, "field 'typeView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.withdraw_date_view, "field 'dateView'", TextView.class);
    target.noFeeDateView = Utils.findRequiredViewAsType(source, R.id.withdraw_no_fee_date_view, "field 'noFeeDateView'", TextView.class);
    target.withdrawNoFeeView = Utils.findRequiredViewAsType(source, R.id.withdraw_no_fee_view, "field 'withdrawNoFeeView'", TextView.class);
    target.feeView = Utils.findRequiredViewAsType(source, R.id.withdraw_fee_view, "field 'feeView'", TextView.class);
    target.negativeView = Utils.findRequiredViewAsType(source, R.id.withdraw_negative_view, "field 'negativeView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    target.topShadowIv = Utils.findRequiredViewAsType(source, R.id.top_shadow_iv, "field 'topShadowIv'", ImageView.class);
    target.bottomShadowIv = Utils.findRequiredViewAsType(source, R.id.bottom_shadow_iv, "field 'bottomShadowIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawableMoneyRecyclerAdapter.DrawableMoneyViewHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its holder reference before clearing the view fields.
    this.target = null;

    target.moneyView = null;
    target.typeView = null;
    target.dateView = null;
    target.noFeeDateView = null;
    target.withdrawNoFeeView = null;
    target.feeView = null;
    target.negativeView = null;
    target.contentLayout = null;
    target.topShadowIv = null;
    target.bottomShadowIv = null;
  }
}
