/*
 * Connects AgentFundResultActivity to its layout. The constructor finds each view the activity
 * declares and stores it in the matching field. It hooks the confirm text and the close view to
 * onConfirmClicked and closeActivity through debounced listeners. Those two clickable views are
 * kept in fields so unbind can remove their listeners, and unbind nulls every field. unbind may
 * run only once; a second call throws IllegalStateException.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;

public class AgentFundResultActivity_ViewBinding implements Unbinder {
  private AgentFundResultActivity target;

  private View view2131820898;

  private View view2131820730;

  @UiThread
  public AgentFundResultActivity_ViewBinding(AgentFundResultActivity target) {
    // The decor view as the root lets lookups reach every view in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundResultActivity_ViewBinding(final AgentFundResultActivity target, View source) {
    this.target = target;

    View view;
    target.recNameTv = Utils.findRequiredViewAsType(source, R.id.tv_receiver, "field 'recNameTv'", TextView.class);
    target.orderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'orderIdTv'", TextView.class);
    target.thirdOrderIdTv = Utils.findRequiredViewAsType(source, R.id.tv_third_order, "field 'thirdOrderIdTv'", TextView.class);
    target.actualRecMoneyTv = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'actualRecMoneyTv'", TextView.class);
    target.otherInfoTv = Utils.findRequiredViewAsType(source, R.id.tv_other_info, "field 'otherInfoTv'", TextView.class);
    target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
    target.photosLl = Utils.findRequiredViewAsType(source, R.id.layout_photos, "field 'photosLl'", LinearLayout.class);
    target.signedIv = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'signedIv'", SimpleDraweeView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'timeTv'", TextView.class);
    target.signedLl = Utils.findRequiredViewAsType(source, R.id.layout_sign, "field 'signedLl'", LinearLayout.class);
    target.timeLl = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'timeLl'", LinearLayout.class);
    target.detailLl = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'detailLl'", LinearLayout.class);
    // Found as a plain View first, so the same instance can be cast for the comfirmTv field and
    // also kept for unbind; castView fails if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_comfirm, "field 'comfirmTv' and method 'onConfirmClicked'");
    target.comfirmTv = Utils.castView(view, R.id.tv_comfirm, "field 'comfirmTv'", TextView.class);
    view2131820898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirmClicked();
      }
    });
    target.reduceResonLl = Utils.findRequiredViewAsType(source, R.id.layout_reduce_reson, "field 'reduceResonLl'", LinearLayout.class);
    target.receiveSucIv = Utils.findRequiredViewAsType(source, R.id.iv_receive_suc, "field 'receiveSucIv'", ImageView.class);
    // This is the container uploadImage captures; the activity's delayed onResume task tests it
    // for null to skip work after unbind.
    target.detailFl = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'detailFl'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a repeated call stops at the guard above.
    this.target = null;

    target.recNameTv = null;
    target.orderIdTv = null;
    target.thirdOrderIdTv = null;
    target.actualRecMoneyTv = null;
    target.otherInfoTv = null;
    target.remarkTv = null;
    target.photosLl = null;
    target.signedIv = null;
    target.timeTv = null;
    target.signedLl = null;
    target.timeLl = null;
    target.detailLl = null;
    target.comfirmTv = null;
    target.reduceResonLl = null;
    target.receiveSucIv = null;
    // After this, delayed work in the activity sees detailFl as null and does nothing.
    target.detailFl = null;

    // Detaching the listeners stops clicks from reaching a finished activity.
    view2131820898.setOnClickListener(null);
    view2131820898 = null;
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
