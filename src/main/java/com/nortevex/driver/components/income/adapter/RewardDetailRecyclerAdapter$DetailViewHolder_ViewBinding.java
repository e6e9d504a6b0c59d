/*
 * Binds four TextViews and a plain row View into the holder and keeps the holder in target so that
 * unbind can clear them. The fields are valid only between construction and unbind, and a second
 * unbind throws IllegalStateException.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Sets the DetailViewHolder fields by view id. ButterKnife.bind in the holder's constructor
 * creates this class.
 */
public class RewardDetailRecyclerAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  private RewardDetailRecyclerAdapter.DetailViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is of another type.
   */
  @UiThread
  public RewardDetailRecyclerAdapter$DetailViewHolder_ViewBinding(RewardDetailRecyclerAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // These ids (tv_date, time_tv, tv_money, tv_tip) differ from those used by the
    // DrawableMoneyDetailRecyclerAdapter holder, even though the field names are the same.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'moneyTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
    // findRequiredView does no type cast, so only a missing rl_layout id throws here, and any view
    // type under that id is accepted.
    target.itemLayout = Utils.findRequiredView(source, R.id.rl_layout, "field 'itemLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    RewardDetailRecyclerAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns any further unbind into an IllegalStateException.
    this.target = null;

    target.dateTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.tipTv = null;
    target.itemLayout = null;
  }
}
