/*
 * Wires an ApplyCardActivity to its layout. The constructor looks up each view by id under a root
 * view and stores the eight input and label views in the activity's fields. It gives seven
 * clickable views debouncing listeners that all call the activity's onClick. Those clickable views
 * are also kept in this object's own fields, because unbind needs them to detach the listeners
 * after the activity's fields are cleared. Construction runs on the UI thread, and unbind may run
 * only once.
 */
package com.nortevex.driver.components.welfare;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ApplyCardActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a second unbind is detected.
   */
  private ApplyCardActivity target;

  /**
   * Each of these seven fields keeps one view that received a click listener, so unbind can remove
   * that listener later.
   */
  private View view2131820908;

  private View view2131820902;

  private View view2131820904;

  private View view2131820730;

  private View view2131820916;

  private View view2131820901;

  private View view2131820911;

  @UiThread
  public ApplyCardActivity_ViewBinding(ApplyCardActivity target) {
    // Searches the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyCardActivity_ViewBinding(final ApplyCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not an EditText; the quoted text
    // only names the member in that error message.
    target.edtApplyName = Utils.findRequiredViewAsType(source, R.id.edt_apply_name, "field 'edtApplyName'", EditText.class);
    target.edtApplyPhone = Utils.findRequiredViewAsType(source, R.id.edt_apply_phone, "field 'edtApplyPhone'", EditText.class);
    // One lookup feeds both the field and the listener, so the same view gets the cast and the
    // click handling.
    view = Utils.findRequiredView(source, R.id.tv_city, "field 'tvCity' and method 'onClick'");
    target.tvCity = Utils.castView(view, R.id.tv_city, "field 'tvCity'", TextView.class);
    view2131820908 = view;
    // Taps that arrive before the listener re-enables itself are dropped, so a quick double tap
    // calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the tapped view, so onClick has to tell the seven sources apart by
        // the view it receives.
        target.onClick(p0);
      }
    });
    target.edtDetailInfo = Utils.findRequiredViewAsType(source, R.id.edt_detail_info, "field 'edtDetailInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_recharge, "field 'tvRecharge' and method 'onClick'");
    target.tvRecharge = Utils.castView(view, R.id.tv_recharge, "field 'tvRecharge'", TextView.class);
    view2131820902 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oil_type, "field 'tvOilType' and method 'onClick'");
    target.tvOilType = Utils.castView(view, R.id.tv_oil_type, "field 'tvOilType'", TextView.class);
    view2131820904 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edtRefereePhone = Utils.findRequiredViewAsType(source, R.id.edt_referee_phone, "field 'edtRefereePhone'", EditText.class);
    target.edtRefereeId = Utils.findRequiredViewAsType(source, R.id.edt_referee_id, "field 'edtRefereeId'", EditText.class);
    // The back, submit, agreement and referee-intro views only need a click handler, so no
    // activity field is set for them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    view2131820916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement_welfare, "method 'onClick'");
    view2131820901 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_referee_introduce, "method 'onClick'");
    view2131820911 = view;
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
    ApplyCardActivity target = this.target;
    // A second call throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edtApplyName = null;
    target.edtApplyPhone = null;
    target.tvCity = null;
    target.edtDetailInfo = null;
    target.tvRecharge = null;
    target.tvOilType = null;
    target.edtRefereePhone = null;
    target.edtRefereeId = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    view2131820908.setOnClickListener(null);
    view2131820908 = null;
    view2131820902.setOnClickListener(null);
    view2131820902 = null;
    view2131820904.setOnClickListener(null);
    view2131820904 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820916.setOnClickListener(null);
    view2131820916 = null;
    view2131820901.setOnClickListener(null);
    view2131820901 = null;
    view2131820911.setOnClickListener(null);
    view2131820911 = null;
  }
}
