/*
 * Connects AmountDetailActivity's view fields and click handlers to its inflated layout. The
 * constructor looks up each bound id under the given root and assigns it to the activity's
 * package-visible fields. It also wraps the three clickable views in DebouncingOnClickListener
 * instances that forward to onDrawableClicked, onUndrawableClicked and onBackClicked. unbind
 * reverses this: it clears the fields, removes the listeners and forgets the target, so it can run
 * only once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.income.view.CycleView;

public class AmountDetailActivity_ViewBinding implements Unbinder {
  private AmountDetailActivity target;

  /**
   * These views are kept only so that unbind can remove their click listeners later.
   */
  private View drawableRlView;
  private View undrawableRlView;
  private View layoutBackView;

  @UiThread
  public AmountDetailActivity_ViewBinding(AmountDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; each required
    // lookup fails if its id is missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AmountDetailActivity_ViewBinding(final AmountDetailActivity target, View source) {
    this.target = target;

    View view;
    target.totalTv = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalTv'", TextView.class);
    target.drawableTv = Utils.findRequiredViewAsType(source, R.id.drawable_value, "field 'drawableTv'", TextView.class);
    target.undrawableTv = Utils.findRequiredViewAsType(source, R.id.undrawable_value, "field 'undrawableTv'", TextView.class);
    target.horizLine = Utils.findRequiredView(source, R.id.horiz_line, "field 'horizLine'");
    target.cycleView = Utils.findRequiredViewAsType(source, R.id.cycle_bottom, "field 'cycleView'", CycleView.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.detail_bottom_ll, "field 'detailLl'", LinearLayout.class);
    // One lookup serves both the field and the click handler, so the cast and the listener apply
    // to the same view.
    view = Utils.findRequiredView(source, R.id.drawable_rl, "field 'drawableRl' and method 'onDrawableClicked'");
    target.drawableRl = Utils.castView(view, R.id.drawable_rl, "field 'drawableRl'", RelativeLayout.class);
    drawableRlView = view;
    // The anonymous listener captures target, which is why unbind detaches it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDrawableClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.undrawable_rl, "field 'undrawableRl' and method 'onUndrawableClicked'");
    target.undrawableRl = Utils.castView(view, R.id.undrawable_rl, "field 'undrawableRl'", RelativeLayout.class);
    undrawableRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUndrawableClicked(p0);
      }
    });
    // The back button has a handler but no field, so only a listener is attached.
    view = Utils.findRequiredView(source, R.id.layout_back, "method 'onBackClicked'");
    layoutBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AmountDetailActivity target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.totalTv = null;
    target.drawableTv = null;
    target.undrawableTv = null;
    target.horizLine = null;
    target.cycleView = null;
    target.detailLl = null;
    target.drawableRl = null;
    target.undrawableRl = null;

    // Removing the listeners drops their captured references to the activity; the saved views are
    // then released.
    drawableRlView.setOnClickListener(null);
    drawableRlView = null;
    undrawableRlView.setOnClickListener(null);
    undrawableRlView = null;
    layoutBackView.setOnClickListener(null);
    layoutBackView = null;
  }
}
