/*
 * Connects an AgentFundQRCodeActivity to its views. The constructor finds five required views by
 * id and stores them in the activity's fields. It then attaches debounced click listeners to the
 * close view and the detail layout, which call closeActivity and onDetailClicked. Those two
 * clickable views are kept in fields so unbind can detach their listeners later. Construction must
 * follow setting the activity's layout, because a required lookup throws when its id is absent,
 * and unbind may run only once.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class AgentFundQRCodeActivity_ViewBinding implements Unbinder {
  private AgentFundQRCodeActivity target;

  private View view2131820730;

  private View view2131820843;

  @UiThread
  public AgentFundQRCodeActivity_ViewBinding(AgentFundQRCodeActivity target) {
    // Uses the window's decor view as the root, so every lookup searches the activity's whole view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgentFundQRCodeActivity_ViewBinding(final AgentFundQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.money, "field 'moneyView'", TextView.class);
    target.qrcodeView = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrcodeView'", SimpleDraweeView.class);
    target.payQuestCall = Utils.findRequiredViewAsType(source, R.id.tv_pay_quest_call, "field 'payQuestCall'", LinkTextView.class);
    target.comNameTv = Utils.findRequiredViewAsType(source, R.id.tv_com_name, "field 'comNameTv'", TextView.class);
    target.payIconIv = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'payIconIv'", SimpleDraweeView.class);
    // Kept in view2131820730 only so unbind can clear this listener; the debouncing listener drops
    // rapid repeat clicks.
    view = Utils.findRequiredView(source, R.id.close, "method 'closeActivity'");
    view2131820730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_detail, "method 'onDetailClicked'");
    view2131820843 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through to the activity, unlike closeActivity, which takes no
        // argument.
        target.onDetailClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgentFundQRCodeActivity target = this.target;
    // A second unbind fails here, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyView = null;
    target.qrcodeView = null;
    target.payQuestCall = null;
    target.comNameTv = null;
    target.payIconIv = null;

    // Removing the listeners drops the anonymous listeners' references to the activity through
    // these views.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820843.setOnClickListener(null);
    view2131820843 = null;
  }
}
