/*
 * Connects an OilCardActivity to the views found in the source: bind looks up each view through
 * the Finder, stores three of them in the activity's fields and sends clicks from four others to
 * the activity's onClick, while unbind clears the three stored fields.
 */
package com.nortevex.driver.components.welfare;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.common.widget.linktextview.LinkTextView;

// Generated code from Butter Knife. Do not modify!
public class OilCardActivity$$ViewBinder<T extends com.nortevex.driver.components.welfare.OilCardActivity> implements ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a view missing from the source fails the whole binding,
   * and the quoted text names the field or method in that failure.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755812, "field 'ltvPhone'");
    target.ltvPhone = finder.castView(view, 2131755812, "field 'ltvPhone'");
    view = finder.findRequiredView(source, 2131755289, "field 'tvApplyStatus'");
    target.tvApplyStatus = finder.castView(view, 2131755289, "field 'tvApplyStatus'");
    view = finder.findRequiredView(source, 2131755813, "field 'viewWave'");
    // viewWave is declared as a plain View, so it needs no castView step, unlike the two typed
    // fields above.
    target.viewWave = view;
    view = finder.findRequiredView(source, 2131755153, "method 'onClick'");
    // All four click targets share the activity's single onClick, which tells them apart by view
    // id, and the debouncing listener filters out repeated clicks in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755811, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755814, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, 2131755817, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the three fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.ltvPhone = null;
    target.tvApplyStatus = null;
    target.viewWave = null;
  }
}
