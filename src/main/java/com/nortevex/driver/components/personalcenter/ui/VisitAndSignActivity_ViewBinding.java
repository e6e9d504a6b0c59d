/*
 * Connects VisitAndSignActivity to its layout. From the given root view, which is the window's
 * decor view by default, the constructor finds five views and assigns them to the activity's
 * fields. It also sends debounced clicks on the close button to close. Each lookup is required, so
 * a missing view fails when binding runs. unbind clears the fields and the click listener, and
 * throws if called after an earlier unbind.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class VisitAndSignActivity_ViewBinding implements Unbinder {
  private VisitAndSignActivity target;

  /**
   * Held only so that unbind can remove the close button's listener.
   */
  private View view2131820730;

  @UiThread
  public VisitAndSignActivity_ViewBinding(VisitAndSignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisitAndSignActivity_ViewBinding(final VisitAndSignActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
    target.statusTv = Utils.findRequiredViewAsType(source, R.id.sign_status_tv, "field 'statusTv'", TextView.class);
    target.visitInfoView = Utils.findRequiredViewAsType(source, R.id.visit_info_view, "field 'visitInfoView'", RecyclerView.class);
    target.complusoryTv = Utils.findRequiredViewAsType(source, R.id.compulsory_rule_tv, "field 'complusoryTv'", LinkTextView.class);
    target.signInTv = Utils.findRequiredViewAsType(source, R.id.sign_in_tv, "field 'signInTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'close'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitAndSignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call throw at the check above.
    this.target = null;

    target.titleTv = null;
    target.statusTv = null;
    target.visitInfoView = null;
    target.complusoryTv = null;
    target.signInTv = null;

    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
