/*
 * Wires a title screen's views. The constructor finds the back button, the title and the operation
 * text in the given view tree, stores two of them in the activity's fields and routes clicks to
 * the activity's handlers; unbind undoes all of it.
 */
package com.nortevex.driver.common.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class BaseTitleActivity_ViewBinding implements Unbinder {
  private BaseTitleActivity target;

  private View viewBack;

  private View viewOperate;

  @UiThread
  public BaseTitleActivity_ViewBinding(BaseTitleActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTitleActivity_ViewBinding(final BaseTitleActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
    viewBack = view;
    // A debouncing listener, so a burst of quick taps calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBack(p0);
      }
    });
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    // One view is both the mOperateTv field and the operate click target, so it is looked up once
    // and then cast.
    view = Utils.findRequiredView(source, R.id.tv_operate, "field 'mOperateTv' and method 'onClickOperate'");
    target.mOperateTv = Utils.castView(view, R.id.tv_operate, "field 'mOperateTv'", TextView.class);
    viewOperate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOperate(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTitleActivity target = this.target;
    // A second unbind throws, which is why owners null their reference after unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mOperateTv = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
    viewOperate.setOnClickListener(null);
    viewOperate = null;
  }
}
