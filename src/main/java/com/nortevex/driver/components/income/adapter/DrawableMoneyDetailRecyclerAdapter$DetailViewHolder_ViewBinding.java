/*
 * Finds four TextViews in the row view by id and assigns them to the holder's fields, keeping the
 * holder in target so that unbind can clear them. The fields are usable only between this
 * constructor and unbind, and unbind throws IllegalStateException if called a second time.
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
public class DrawableMoneyDetailRecyclerAdapter$DetailViewHolder_ViewBinding implements Unbinder {
  /**
   * Null only after unbind, which is how a repeated unbind is detected.
   */
  private DrawableMoneyDetailRecyclerAdapter.DetailViewHolder target;

  /**
   * Each lookup throws if the id is absent or the view is of another type.
   */
  @UiThread
  public DrawableMoneyDetailRecyclerAdapter$DetailViewHolder_ViewBinding(DrawableMoneyDetailRecyclerAdapter.DetailViewHolder target, View source) {
    this.target = target;

    // These four ids are also looked up by the BottomViewHolder binding, so renaming one in a
    // layout breaks both holders.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.tv_unlock_date, "field 'dateTv'", TextView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_unlock_time, "field 'timeTv'", TextView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.tv_unlock_money, "field 'moneyTv'", TextView.class);
    target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_unlock_act_tip, "field 'tipTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawableMoneyDetailRecyclerAdapter.DetailViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so the null check above fails on any later call.
    this.target = null;

    target.dateTv = null;
    target.timeTv = null;
    target.moneyTv = null;
    target.tipTv = null;
  }
}
