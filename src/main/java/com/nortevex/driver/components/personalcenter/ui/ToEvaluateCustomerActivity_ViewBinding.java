/*
 * Binds the customer-evaluation screen's views to its activity with ButterKnife helpers: the
 * constructor finds five views by id and stores them in the activity, then attaches debounced
 * click listeners for back and submit. Those two clickable views are kept here only so unbind can
 * detach them.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.GridViewInScroll;

public class ToEvaluateCustomerActivity_ViewBinding implements Unbinder {
  private ToEvaluateCustomerActivity target;

  private View view2131820730;

  private View view2131820864;

  @UiThread
  public ToEvaluateCustomerActivity_ViewBinding(ToEvaluateCustomerActivity target) {
    // Searches the window's decor view, so the content layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToEvaluateCustomerActivity_ViewBinding(final ToEvaluateCustomerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the requested class.
    target.customerNameView = Utils.findRequiredViewAsType(source, R.id.tv_customer_name, "field 'customerNameView'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rb_score, "field 'ratingBar'", RatingBar.class);
    target.scoreDisplayView = Utils.findRequiredViewAsType(source, R.id.tv_score_display, "field 'scoreDisplayView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", EditText.class);
    target.labelGridView = Utils.findRequiredViewAsType(source, R.id.gv_labels, "field 'labelGridView'", GridViewInScroll.class);
    // Only the handler method is bound here; the activity has no field for this view.
    view = Utils.findRequiredView(source, R.id.ll_back_container, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'submitToCustomerEvaluation'");
    view2131820864 = view;
    // Repeated rapid taps on submit are dropped by the debouncing listener, so a quick double tap
    // runs the submit handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitToCustomerEvaluation(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ToEvaluateCustomerActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.customerNameView = null;
    target.ratingBar = null;
    target.scoreDisplayView = null;
    target.contentView = null;
    target.labelGridView = null;

    // Removes listeners so the views no longer hold the captured activity, then drops the stored
    // views.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820864.setOnClickListener(null);
    view2131820864 = null;
  }
}
