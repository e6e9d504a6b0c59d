/*
 * Binds the text-order list activity's wave view and refresh list, and routes its back and next
 * clicks to one handler; unbind reverses this. Lookups fail with the quoted description if a view
 * is missing. unbind may run once only.
 */
package com.nortevex.driver.components.arrangement.ui.imgorder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class TextOrderListActivity_ViewBinding implements Unbinder {
  private TextOrderListActivity target;

  private View backView;

  private View nextView;

  @UiThread
  public TextOrderListActivity_ViewBinding(TextOrderListActivity target) {
    // Searches the decor view, so the content view must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextOrderListActivity_ViewBinding(final TextOrderListActivity target, View source) {
    this.target = target;

    View view;
    target.wave = Utils.findRequiredView(source, R.id.wave, "field 'wave'");
    target.recycler = Utils.findRequiredViewAsType(source, R.id.rv, "field 'recycler'", YnRefreshLinearLayout.class);
    // Back and next have no fields and are bound only for clicks, both going to onViewClick, which
    // switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onViewClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TextOrderListActivity target = this.target;
    // The nulled target marks the binding as spent, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wave = null;
    target.recycler = null;

    // Detaching the listeners drops their hold on the activity.
    backView.setOnClickListener(null);
    backView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
