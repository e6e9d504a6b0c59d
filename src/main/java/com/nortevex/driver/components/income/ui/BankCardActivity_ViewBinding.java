/*
 * Binds a BankCardActivity's view fields and click handlers to views found under a source view,
 * and removes that binding in unbind. The constructor looks up six required views by id and
 * assigns them to the target's fields. It then attaches click listeners to three more views that
 * forward to closeActivity, addCardActivity and toModify. Those three views are kept in fields so
 * unbind can detach their listeners. unbind nulls the target reference first, so a second call
 * throws instead of running twice.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class BankCardActivity_ViewBinding implements Unbinder {
  private BankCardActivity target;

  private View view2131820730;

  private View view2131820958;

  private View view2131820951;

  @UiThread
  public BankCardActivity_ViewBinding(BankCardActivity target) {
    // Searches from the window's decor view, so the activity's content must already be set or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankCardActivity_ViewBinding(final BankCardActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not of the given class; the
    // quoted text names the field in that error.
    target.myBankCityView = Utils.findRequiredViewAsType(source, R.id.myBankCity, "field 'myBankCityView'", TextView.class);
    target.myCardNumber = Utils.findRequiredViewAsType(source, R.id.myCardNumber, "field 'myCardNumber'", TextView.class);
    target.myAccountLine = Utils.findRequiredViewAsType(source, R.id.myAccountLine, "field 'myAccountLine'", TextView.class);
    target.myHolderName = Utils.findRequiredViewAsType(source, R.id.myHolderName, "field 'myHolderName'", TextView.class);
    target.cardInfoWrap = Utils.findRequiredViewAsType(source, R.id.cardInfoWrap, "field 'cardInfoWrap'", LinearLayout.class);
    target.noCardRl = Utils.findRequiredViewAsType(source, R.id.rl_no_card, "field 'noCardRl'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'closeActivity'");
    view2131820730 = view;
    // The debouncing listener drops a repeat tap that arrives before the previous one has been
    // handled, so a double tap does not close the screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCardBtn, "method 'addCardActivity'");
    view2131820958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addCardActivity(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_card_info, "method 'toModify'");
    view2131820951 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toModify(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardActivity target = this.target;
    // Guards against a second unbind, because the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myBankCityView = null;
    target.myCardNumber = null;
    target.myAccountLine = null;
    target.myHolderName = null;
    target.cardInfoWrap = null;
    target.noCardRl = null;

    // Listeners are detached before the references are dropped, so a view that outlives the
    // binding no longer calls into the activity.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
    view2131820958.setOnClickListener(null);
    view2131820958 = null;
    view2131820951.setOnClickListener(null);
    view2131820951 = null;
  }
}
