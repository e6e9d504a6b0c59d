/*
 * Wires OilCardActivity's views and taps. The constructor looks up three views into the activity's
 * fields. It attaches a debouncing listener to four views, and each listener forwards to the
 * activity's single onClick, which switches on the view id. The four clickable views are kept in
 * fields so unbind can detach their listeners and clear the activity's references. unbind may run
 * only once per binding.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class OilCardActivity_ViewBinding implements Unbinder {
  private OilCardActivity target;

  private View viewBack;

  private View viewQa;

  private View viewApply;

  private View viewRecord;

  @UiThread
  public OilCardActivity_ViewBinding(OilCardActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OilCardActivity_ViewBinding(final OilCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout. The text argument names the
    // field or method in that error.
    target.ltvPhone = Utils.findRequiredViewAsType(source, R.id.ltv_phone, "field 'ltvPhone'", LinkTextView.class);
    target.tvApplyStatus = Utils.findRequiredViewAsType(source, R.id.tv_apply_status, "field 'tvApplyStatus'", TextView.class);
    target.viewWave = Utils.findRequiredView(source, R.id.view_wave, "field 'viewWave'");
    view = Utils.findRequiredView(source, R.id.ib_host_title_bar_left, "method 'onClick'");
    viewBack = view;
    // The debouncing listener ignores a second click that comes before the first is handled, so a
    // double tap does not start a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_card_qa, "method 'onClick'");
    viewQa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_card_apply, "method 'onClick'");
    viewApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_card_record, "method 'onClick'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardActivity target = this.target;
    // Calling unbind a second time throws instead of failing on the already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ltvPhone = null;
    target.tvApplyStatus = null;
    target.viewWave = null;

    // Removing the listeners drops their references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewQa.setOnClickListener(null);
    viewQa = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
