/*
 * Connects two views of a MultiSelectDistrictActivity layout to the activity. Tapping ttv_back
 * calls closeActivity and tapping tv_save_text calls doneSelect, each through a debouncing
 * listener. The constructor finds both views and keeps them in fields so that unbind can later
 * detach the listeners and drop every reference. unbind works only once.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class MultiSelectDistrictActivity_ViewBinding implements Unbinder {
  private MultiSelectDistrictActivity target;

  private View view2131820730;

  private View view2131821850;

  @UiThread
  public MultiSelectDistrictActivity_ViewBinding(MultiSelectDistrictActivity target) {
    // Uses the window's decor view as the search root, so both views must already be in the
    // content the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiSelectDistrictActivity_ViewBinding(final MultiSelectDistrictActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source, and the quoted text names the bound
    // method in that error.
    view = Utils.findRequiredView(source, R.id.ttv_back, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save_text, "method 'doneSelect'");
    view2131821850 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doneSelect(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821850.setOnClickListener(null);
    view2131821850 = null;
  }
}
