package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the ItemViewHolder fields by view id. ButterKnife.bind in the holder's constructor
 * creates this class.
 */
public class PremiumDetailAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  private PremiumDetailAdapter.ItemViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is of another type.
   */
  @UiThread
  public PremiumDetailAdapter$ItemViewHolder_ViewBinding(PremiumDetailAdapter.ItemViewHolder target, View source) {
    this.target = target;

    target.tvPremiumMoney = Utils.findRequiredViewAsType(source, R.id.tv_premium_money, "field 'tvPremiumMoney'", TextView.class);
    target.tvPremiumStatus = Utils.findRequiredViewAsType(source, R.id.tv_premium_status, "field 'tvPremiumStatus'", TextView.class);
    target.llayout = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumDetailAdapter.ItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPremiumMoney = null;
    target.tvPremiumStatus = null;
    target.llayout = null;
  }
}
