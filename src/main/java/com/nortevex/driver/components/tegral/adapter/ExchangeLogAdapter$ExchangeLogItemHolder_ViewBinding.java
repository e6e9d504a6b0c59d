/*
 * Finds the name, cost, date and status text views and the row root in an exchange-log row by id,
 * and stores them on the holder's fields. unbind clears the same fields so the holder no longer
 * points at the views.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ExchangeLogAdapter$ExchangeLogItemHolder_ViewBinding implements Unbinder {
  private ExchangeLogAdapter.ExchangeLogItemHolder target;

  @UiThread
  public ExchangeLogAdapter$ExchangeLogItemHolder_ViewBinding(ExchangeLogAdapter.ExchangeLogItemHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, so the row
    // layout must contain each of these ids.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.costView = Utils.findRequiredViewAsType(source, R.id.tv_cost, "field 'costView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_ex_date, "field 'dateView'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.tv_status_use_des, "field 'statusView'", TextView.class);
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeLogAdapter.ExchangeLogItemHolder target = this.target;
    // unbind works once: the first call sets target to null, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.costView = null;
    target.dateView = null;
    target.statusView = null;
    target.rootView = null;
  }
}
