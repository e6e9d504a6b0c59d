/*
 * Binds NumInputView's three TextViews by id and sends clicks on the minus and plus views to the
 * view's handlers through debouncing click listeners. The two click views are kept so that unbind
 * can remove their listeners. unbind works once: it clears the target's fields and listeners, and
 * a second call throws.
 */
package com.nortevex.driver.components.tegral.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import com.nortevex.driver.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NumInputView_ViewBinding implements Unbinder {
  private NumInputView target;

  private View minusButtonView;
  private View plusButtonView;

  @UiThread
  public NumInputView_ViewBinding(NumInputView target) {
    // Uses the view itself as the root in which the child ids are looked up.
    this(target, target);
  }

  @UiThread
  public NumInputView_ViewBinding(final NumInputView target, View source) {
    this.target = target;

    View view;
    // Throws with the given description if the id is not found under source.
    view = Utils.findRequiredView(source, R.id.minus_button, "field 'minusButton' and method 'minusButton'");
    target.minusButton = Utils.castView(view, R.id.minus_button, "field 'minusButton'", TextView.class);
    minusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.minusButton();
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.text_view, "field 'textView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.plus_button, "field 'plusButton' and method 'plusButton'");
    target.plusButton = Utils.castView(view, R.id.plus_button, "field 'plusButton'", TextView.class);
    plusButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.plusButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumInputView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target marks the binding as cleared, so a repeated unbind reaches the exception
    // above.
    this.target = null;

    target.minusButton = null;
    target.textView = null;
    target.plusButton = null;

    minusButtonView.setOnClickListener(null);
    minusButtonView = null;

    plusButtonView.setOnClickListener(null);
    plusButtonView = null;
  }
}
