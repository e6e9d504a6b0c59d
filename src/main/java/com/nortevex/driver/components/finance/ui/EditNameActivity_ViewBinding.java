/*
 * Connects EditNameActivity's title label and name input to the views with those ids, and routes
 * taps on the cancel and confirm views to the activity's cancel and submit. The two-argument
 * constructor does all the lookups, and any missing required view makes Utils throw. unbind
 * reverses the work: it removes both click listeners, drops the stored views and nulls the
 * activity's fields. It may run once per binding instance.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import butterknife.internal.DebouncingOnClickListener;

public class EditNameActivity_ViewBinding implements Unbinder {
  private EditNameActivity target;

  private View view2131821516;

  private View view2131821518;

  @UiThread
  public EditNameActivity_ViewBinding(EditNameActivity target) {
    // Uses the decor view as the lookup root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditNameActivity_ViewBinding(final EditNameActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mNameEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // Stored only so unbind can clear this view's click listener.
    view2131821516 = view;
    view.setOnClickListener(new CancelClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'submit'");
    view2131821518 = view;
    view.setOnClickListener(new SubmitClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditNameActivity target = this.target;
    // A repeated unbind is rejected here, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mNameEdit = null;

    // Detaching first means the released activity gets no more click callbacks from these views.
    view2131821516.setOnClickListener(null);
    view2131821516 = null;
    view2131821518.setOnClickListener(null);
    view2131821518 = null;
  }

    /**
     * Debounced forwarder from the cancel view to EditNameActivity.cancel.
     */
    static class CancelClick extends DebouncingOnClickListener {
      final EditNameActivity_ViewBinding binding;

      final EditNameActivity target;

      CancelClick(EditNameActivity_ViewBinding binding, EditNameActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.cancel(view);
      }
    }

    /**
     * Debounced forwarder from the confirm view to EditNameActivity.submit, where validation
     * happens.
     */
    static class SubmitClick extends DebouncingOnClickListener {
      final EditNameActivity_ViewBinding binding;

      final EditNameActivity target;

      SubmitClick(EditNameActivity_ViewBinding binding, EditNameActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    }
}
