/*
 * Fills the activity's three view fields and connects three click handlers to views looked up by
 * id, then undoes this on unbind. Each click passes through DebouncingOnClickListener before
 * calling selectAll, confirm or onBack. The clicked views are kept in fields so unbind can remove
 * their listeners. Unbind may run only once; a second call throws IllegalStateException.
 */
package com.nortevex.driver.components.freetime;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class SelectTimeBucketActivity_ViewBinding implements Unbinder {
  private SelectTimeBucketActivity target;

  private View view2131821846;

  private View view2131821472;

  private View view2131820730;

  @UiThread
  public SelectTimeBucketActivity_ViewBinding(SelectTimeBucketActivity target) {
    // Searches the activity's decor view, so the content layout must already be set when binding
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeBucketActivity_ViewBinding(final SelectTimeBucketActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails, naming the quoted field, when the id is absent or the view has
    // another type.
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.lvTimeBucket = Utils.findRequiredViewAsType(source, R.id.lv_time_bucket, "field 'lvTimeBucket'", ListView.class);
    target.checkBoxSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'checkBoxSelectAll'", CheckedTextView.class);
    view = Utils.findRequiredView(source, R.id.rl_select_all, "method 'selectAll'");
    // Kept so unbind can remove this view's listener.
    view2131821846 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectAll();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
    view2131821472 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_nav_back, "method 'onBack'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeBucketActivity target = this.target;
    // A null target marks bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSelectAll = null;
    target.lvTimeBucket = null;
    target.checkBoxSelectAll = null;

    // Removing the listeners drops the inner classes' references to the activity.
    view2131821846.setOnClickListener(null);
    view2131821846 = null;
    view2131821472.setOnClickListener(null);
    view2131821472 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
