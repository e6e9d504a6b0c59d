/*
 * Binds the seven views of a DrawableMoneyRewardRecyclerAdapter row holder by id and releases them
 * again. The constructor fills the shadow images, money and display texts, content layout, bottom
 * line and outer layout from the source view. unbind nulls the same fields. Construction must come
 * before any field is read, and unbind may run only once.
 */
package com.nortevex.driver.components.income.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class DrawableMoneyRewardRecyclerAdapter$DrawableMoneyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as already cleared.
   */
  private DrawableMoneyRewardRecyclerAdapter.DrawableMoneyViewHolder target;

  @UiThread
  public DrawableMoneyRewardRecyclerAdapter$DrawableMoneyViewHolder_ViewBinding(DrawableMoneyRewardRecyclerAdapter.DrawableMoneyViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required, so a row layout missing one of these ids fails here with the quoted
    // field name.
    target.topShadow = Utils.findRequiredViewAsType(source, R.id.top_shadow_iv, "field 'topShadow'", ImageView.class);
    target.moneyTv = Utils.findRequiredViewAsType(source, R.id.money_tv, "field 'moneyTv'", TextView.class);
    target.displayTv = Utils.findRequiredViewAsType(source, R.id.display_tv, "field 'displayTv'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", RelativeLayout.class);
    // The field is typed as a plain View, so this lookup has no class check, unlike the typed
    // lookups around it.
    target.bottomLine = Utils.findRequiredView(source, R.id.bottom_line_view, "field 'bottomLine'");
    target.bottomShadow = Utils.findRequiredViewAsType(source, R.id.bottom_shadow_iv, "field 'bottomShadow'", ImageView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DrawableMoneyRewardRecyclerAdapter.DrawableMoneyViewHolder target = this.target;
    // Any later call after the first unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topShadow = null;
    target.moneyTv = null;
    target.displayTv = null;
    target.contentLayout = null;
    target.bottomLine = null;
    target.bottomShadow = null;
    target.layout = null;
  }
}
