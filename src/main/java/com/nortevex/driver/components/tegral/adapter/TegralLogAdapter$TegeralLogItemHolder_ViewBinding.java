/*
 * Finds the name, date and earned-points text views of a point-log row by id and puts them on the
 * holder. unbind nulls them again and throws if it is called twice.
 */
package com.nortevex.driver.components.tegral.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class TegralLogAdapter$TegeralLogItemHolder_ViewBinding implements Unbinder {
  private TegralLogAdapter.TegeralLogItemHolder target;

  @UiThread
  public TegralLogAdapter$TegeralLogItemHolder_ViewBinding(TegralLogAdapter.TegeralLogItemHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.nameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'nameView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.tv_ex_date, "field 'dateView'", TextView.class);
    target.earnTegralTv = Utils.findRequiredViewAsType(source, R.id.tv_earn_tegral_desc, "field 'earnTegralTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TegralLogAdapter.TegeralLogItemHolder target = this.target;
    // target is null after the first unbind, so a repeat call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nameView = null;
    target.dateView = null;
    target.earnTegralTv = null;
  }
}
