/*
 * Fills DriverLevelDetailActivity's five view fields from a source view and routes back-button
 * clicks to onBackClicked; unbind clears the fields and the listener.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.components.personalcenter.view.DriverLevelInfoView;

public class DriverLevelDetailActivity_ViewBinding implements Unbinder {
  private DriverLevelDetailActivity target;

  private View view2131820730;

  @UiThread
  public DriverLevelDetailActivity_ViewBinding(DriverLevelDetailActivity target) {
    // The activity window's decor view is the lookup root when no source is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DriverLevelDetailActivity_ViewBinding(final DriverLevelDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is not found or, for typed lookups, if the view has another
    // type; the quoted field name goes into the message.
    target.animView = Utils.findRequiredViewAsType(source, R.id.animView, "field 'animView'", DriverLevelInfoView.class);
    target.nextGradeTime = Utils.findRequiredViewAsType(source, R.id.next_grade_time, "field 'nextGradeTime'", TextView.class);
    target.levelIcon = Utils.findRequiredViewAsType(source, R.id.level_icon, "field 'levelIcon'", ImageView.class);
    target.ruleLink = Utils.findRequiredViewAsType(source, R.id.rule_link, "field 'ruleLink'", TextView.class);
    // rootView is declared as a plain View, so it needs no type check.
    target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.ivback, "method 'onBackClicked'");
    view2131820730 = view;
    // The debouncing listener stops a quick second tap from calling onBackClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DriverLevelDetailActivity target = this.target;
    // A second unbind is rejected. Nulling target first stops this binding from holding the
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.animView = null;
    target.nextGradeTime = null;
    target.levelIcon = null;
    target.ruleLink = null;
    target.rootView = null;

    // The stored back view is the only handle for removing its listener.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
