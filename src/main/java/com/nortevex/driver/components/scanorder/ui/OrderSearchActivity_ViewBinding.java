/*
 * Connects OrderSearchActivity's annotated fields and click handlers to the views of its layout.
 * The constructor looks up the refresh layout and the search field and assigns them to the
 * activity. It also attaches debounced click listeners to the close and search views, which call
 * closeActivity and search(View). unbind undoes all of this once: it clears the target, nulls the
 * fields and removes both listeners, and any second call throws.
 */
package com.nortevex.driver.components.scanorder.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.calterel.refresh.YnRefreshLinearLayout;
import com.nortevex.driver.R;

public class OrderSearchActivity_ViewBinding implements Unbinder {
  private OrderSearchActivity target;

  private View view2131820730;

  private View view2131821645;

  @UiThread
  public OrderSearchActivity_ViewBinding(OrderSearchActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSearchActivity_ViewBinding(final OrderSearchActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is missing from the layout or the view has another type.
    target.refreshLinearLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLinearLayout'", YnRefreshLinearLayout.class);
    target.searchContentView = Utils.findRequiredViewAsType(source, R.id.search_content_view, "field 'searchContentView'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'closeActivity'");
    // The view is kept so that unbind can detach its listener.
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_view, "method 'search'");
    view2131821645 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a repeated unbind hits the exception above.
    this.target = null;

    target.refreshLinearLayout = null;
    target.searchContentView = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821645.setOnClickListener(null);
    view2131821645 = null;
  }
}
