/*
 * Connects SelectedPushCityActivity's title and list fields and its back button to views found in
 * a root view, and undoes this on unbind. The constructor looks up each required view by id and
 * type and assigns it to the activity's package-visible fields. It also routes back-button clicks
 * to closeActivity. unbind may run only once per binding.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SelectedPushCityActivity_ViewBinding implements Unbinder {
  private SelectedPushCityActivity target;

  /**
   * The back button is kept so unbind can detach its click listener.
   */
  private View view2131820730;

  @UiThread
  public SelectedPushCityActivity_ViewBinding(SelectedPushCityActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectedPushCityActivity_ViewBinding(final SelectedPushCityActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.common_title, "field 'title'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.left_btn, "method 'closeActivity'");
    view2131820730 = view;
    // Repeated clicks in quick succession are dropped, so closeActivity runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeActivity(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectedPushCityActivity target = this.target;
    // A second unbind throws instead of silently doing nothing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.listView = null;

    // Detaching the listener stops the button from keeping the activity reachable after unbind.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
