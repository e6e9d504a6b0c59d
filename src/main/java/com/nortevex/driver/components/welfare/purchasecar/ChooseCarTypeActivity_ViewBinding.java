/*
 * Binds ChooseCarTypeActivity's title and edit-action views and routes debounced clicks on mIvBack
 * to back(); unbind clears both fields and the listener and throws if called a second time.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;

public class ChooseCarTypeActivity_ViewBinding implements Unbinder {
  private ChooseCarTypeActivity target;

  /**
   * Holds the mIvBack view, which has no field on the activity, so unbind can detach its listener.
   */
  private View view2131820730;

  @UiThread
  public ChooseCarTypeActivity_ViewBinding(ChooseCarTypeActivity target) {
    // Views are searched under the window's decor view; a required lookup throws if an id is
    // missing, so the layout must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCarTypeActivity_ViewBinding(final ChooseCarTypeActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.mTvTitle, "field 'mTitleTv'", TextView.class);
    target.mAction = Utils.findRequiredViewAsType(source, R.id.mTvEdit, "field 'mAction'", TouchEffectTextView.class);
    // mIvBack is required too, and its lookup fails the same way if the layout lacks it.
    view = Utils.findRequiredView(source, R.id.mIvBack, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCarTypeActivity target = this.target;
    // Throwing here keeps a second unbind from touching the already cleared listener view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mAction = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
