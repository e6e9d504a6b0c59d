/*
 * Binds the ID-number editing screen's title label, input field and two buttons to an
 * EditIdNumberActivity, and sends cancel and confirm clicks to its cancel and submit methods. The
 * constructor looks up each view by id through ButterKnife's Utils, which throws if a required
 * view is absent from the layout. It keeps the two clickable views so that unbind can later detach
 * their listeners and clear every field it filled. A binding can be unbound only once; a second
 * call throws.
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

public class EditIdNumberActivity_ViewBinding implements Unbinder {
  private EditIdNumberActivity target;

  private View view2131821516;

  private View view2131821518;

  @UiThread
  public EditIdNumberActivity_ViewBinding(EditIdNumberActivity target) {
    // Binds against the activity's window decor view, so the activity's content layout must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditIdNumberActivity_ViewBinding(final EditIdNumberActivity target, View source) {
    this.target = target;

    View view;
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
    target.mIdNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_input, "field 'mIdNumberEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'cancel'");
    // Kept so unbind can remove this view's listener later.
    view2131821516 = view;
    // Debounced listener, so repeated rapid taps on cancel are filtered out.
    view.setOnClickListener(new CancelClick(this, target));
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'submit'");
    view2131821518 = view;
    view.setOnClickListener(new SubmitClick(this, target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EditIdNumberActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of failing on the
    // already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mIdNumberEdit = null;

    // Listeners are removed before the references are dropped, so clicks arriving after unbind no
    // longer reach the activity.
    view2131821516.setOnClickListener(null);
    view2131821516 = null;
    view2131821518.setOnClickListener(null);
    view2131821518 = null;
  }

    /**
     * Forwards each accepted click, with its view, to the activity's cancel method.
     */
    static class CancelClick extends DebouncingOnClickListener {
      final EditIdNumberActivity_ViewBinding binding;

      final EditIdNumberActivity target;

      CancelClick(EditIdNumberActivity_ViewBinding binding, EditIdNumberActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.cancel(view);
      }
    }

    /**
     * Forwards each accepted click to the activity's submit method, which does the input check.
     */
    static class SubmitClick extends DebouncingOnClickListener {
      final EditIdNumberActivity_ViewBinding binding;

      final EditIdNumberActivity target;

      SubmitClick(EditIdNumberActivity_ViewBinding binding, EditIdNumberActivity target) {
        this.binding = binding;

        this.target = target;
      }

      @Override
      public void doClick(View view) {
        target.submit(view);
      }
    }
}
