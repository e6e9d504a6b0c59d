/*
 * Connects an AgentFundDetailActivity to its layout. The constructor fills eleven view fields and
 * attaches debounced click handlers that call signature, closeActivity, reReceiveMoney and
 * comfirm. tv_signature is both a field and a click target, so it is looked up once and then cast.
 * The four clickable views are kept in this object's fields so unbind can remove their listeners;
 * unbind also clears the activity's fields and may run only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class AgentFundDetailActivity_ViewBinding implements Unbinder {
  private AgentFundDetailActivity target;

  private View view2131820730;

  private View view2131820898;

  private View view2131821091;

  private View view2131821092;

  @UiThread
  public AgentFundDetailActivity_ViewBinding(AgentFundDetailActivity target) {
    // Binding against the decor view searches the whole window, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundDetailActivity_ViewBinding(final AgentFundDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recNameTv = Utils.findRequiredViewAsType(source, R.id.tv_rec_name, "field 'recNameTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order_id_label, "field 'orderIdTv'", TextView.class);
    target.thirdOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_third_order_id, "field 'thirdOrderIdTv'", TextView.class);
    target.actualRecMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_actual_rec_money, "field 'actualRecMoneyTv'", TextView.class);
    target.otherInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'otherInfoTv'", TextView.class);
    target.layoutOperateLl = Utils.findRequiredViewAsType(source, R.id.ll_operate, "field 'layoutOperateLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_signature, "field 'signatureTv' and method 'signature'");
    // castView throws if the view found for tv_signature is not a TextView.
    target.signatureTv = Utils.castView(view, R.id.tv_signature, "field 'signatureTv'", TextView.class);
    view2131821092 = view;
    // Debouncing means a double tap starts only one signature activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signature(p0);
      }
    });
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark_info, "field 'remarkTv'", TextView.class);
    target.photosLl = Utils.findRequiredViewAsType(source, R.id.ll_photos, "field 'photosLl'", LinearLayout.class);
    target.reduceResonLl = Utils.findRequiredViewAsType(source, R.id.ll_reduce_reson, "field 'reduceResonLl'", LinearLayout.class);
    // line1 is bound as a plain View, so no cast is needed.
    target.line1 = Utils.findRequiredView(source, R.id.view_line1, "field 'line1'");
    view = Utils.findRequiredView(source, R.id.ll_back, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_re_receive_money, "method 'reReceiveMoney'");
    view2131821091 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reReceiveMoney(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ntv_pop_confirm, "method 'comfirm'");
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.comfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundDetailActivity target = this.target;
    // A second unbind fails here because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recNameTv = null;
    target.orderIdTv = null;
    target.thirdOrderIdTv = null;
    target.actualRecMoneyTv = null;
    target.otherInfoTv = null;
    target.layoutOperateLl = null;
    target.signatureTv = null;
    target.remarkTv = null;
    target.photosLl = null;
    target.reduceResonLl = null;
    target.line1 = null;

    // Detaching the listeners releases the anonymous handlers, which hold the old target.
    view2131821092.setOnClickListener(null);
    view2131821092 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131821091.setOnClickListener(null);
    view2131821091 = null;
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
  }
}
