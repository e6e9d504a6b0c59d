/*
 * Binds PremiumDetailActivity's RecyclerView field and its back-button click, and undoes both in
 * unbind. The decor-view constructor hands off to the two-argument one. The back view is stored
 * only in this binder so that unbind can remove its debounced listener, and a second unbind
 * throws.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class PremiumDetailActivity_ViewBinding implements Unbinder {
  private PremiumDetailActivity target;

  private View view2131820730;

  @UiThread
  public PremiumDetailActivity_ViewBinding(PremiumDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PremiumDetailActivity_ViewBinding(final PremiumDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if rv_list is missing or is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced taps go to onViewClick, which finishes the activity for iv_back.
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PremiumDetailActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
