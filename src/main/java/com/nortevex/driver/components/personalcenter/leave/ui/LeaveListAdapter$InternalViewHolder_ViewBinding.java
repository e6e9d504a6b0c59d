/*
 * Fills the view fields of one leave row holder by finding its seven child views in the row's root
 * view. The constructor requires every id to exist with the right type. unbind nulls the fields
 * and throws if called again after the target has been cleared.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class LeaveListAdapter$InternalViewHolder_ViewBinding implements Unbinder {
  private LeaveListAdapter.InternalViewHolder target;

  @UiThread
  public LeaveListAdapter$InternalViewHolder_ViewBinding(LeaveListAdapter.InternalViewHolder target,
      View source) {
    this.target = target;

    // Each lookup searches only the row view passed as source, so each holder gets the widgets of
    // its own row.
    target.applyTimeTv = Utils.findRequiredViewAsType(source, R.id.apply_time, "field 'applyTimeTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.time_start, "field 'startTimeTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.time_end, "field 'endTimeTv'", TextView.class);
    target.daysTv = Utils.findRequiredViewAsType(source, R.id.days, "field 'daysTv'", TextView.class);
    target.reasonTv = Utils.findRequiredViewAsType(source, R.id.reason, "field 'reasonTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.status, "field 'statusTv'", TextView.class);
    target.recallBtn = Utils.findRequiredViewAsType(source, R.id.recall, "field 'recallBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveListAdapter.InternalViewHolder target = this.target;
    // Guards against a double unbind; target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyTimeTv = null;
    target.startTimeTv = null;
    target.endTimeTv = null;
    target.daysTv = null;
    target.reasonTv = null;
    target.statusTv = null;
    target.recallBtn = null;
  }
}
