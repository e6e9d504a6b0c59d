/*
 * Connects an ExpListActivity to its layout. The constructor looks up the empty-state layout and
 * the list by resource id and stores them in the activity's fields. It then attaches debounced
 * click listeners that send the add button, the empty-state label and the back image to the
 * activity's addExp, clickNoExp and back methods. Those three views are also kept here so that
 * unbind can detach their listeners and drop every reference, after which the binding cannot be
 * used again.
 */
package com.nortevex.driver.components.personalcenter.information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ExpListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private ExpListActivity target;

  private View view2131820618;

  private View view2131820800;

  private View view2131820730;

  @UiThread
  public ExpListActivity_ViewBinding(ExpListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set or
    // the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExpListActivity_ViewBinding(final ExpListActivity target, View source) {
    this.target = target;

    View view;
    target.noExpLayout = Utils.findRequiredViewAsType(source, R.id.layout_noexp, "field 'noExpLayout'", RelativeLayout.class);
    target.expListView = Utils.findRequiredViewAsType(source, R.id.list_exp, "field 'expListView'", ListView.class);
    // Only the listener is needed for this view, so it is kept in a private field rather than
    // assigned to the activity.
    view = Utils.findRequiredView(source, R.id.btn_addexp, "method 'addExp'");
    view2131820618 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.addExp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.label_noexp, "method 'clickNoExp'");
    view2131820800 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.clickNoExp(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'back'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.back(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExpListActivity target = this.target;
    // A second unbind fails here, before it could dereference the view fields that the first call
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noExpLayout = null;
    target.expListView = null;

    view2131820618.setOnClickListener(null);
    view2131820618 = null;
    view2131820800.setOnClickListener(null);
    view2131820800 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
