/*
 * Binds a BusinessDetailActivity's thirteen view fields and its close handler to views found under
 * a source view, and removes that binding in unbind. The constructor assigns each required view to
 * the matching target field. It then attaches a click listener on the close view that forwards to
 * goBack, keeping that view in a field so unbind can detach it. unbind nulls the target reference
 * before clearing anything, so a second call throws instead of running twice.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

public class BusinessDetailActivity_ViewBinding implements Unbinder {
  private BusinessDetailActivity target;

  private View view2131820730;

  @UiThread
  public BusinessDetailActivity_ViewBinding(BusinessDetailActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before the
    // binding is made or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusinessDetailActivity_ViewBinding(final BusinessDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong class; the quoted
    // text names the field in that error.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    target.statusView = Utils.findRequiredViewAsType(source, R.id.income_detail_status_tv, "field 'statusView'", TextView.class);
    target.dateView = Utils.findRequiredViewAsType(source, R.id.income_detail_date_tv, "field 'dateView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'contentView'", TextView.class);
    target.moneyView = Utils.findRequiredViewAsType(source, R.id.income_detail_money_tv, "field 'moneyView'", TextView.class);
    target.serialNumberView = Utils.findRequiredViewAsType(source, R.id.serial_number_tv, "field 'serialNumberView'", TextView.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.llayout_content, "field 'contentLayout'", LinearLayout.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.tv_bottom2, "field 'bottomTv'", LinkTextView.class);
    target.llayoutPicture = Utils.findRequiredViewAsType(source, R.id.llayout_picture, "field 'llayoutPicture'", LinearLayout.class);
    target.img1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'img1'", SimpleDraweeView.class);
    target.img2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'img2'", SimpleDraweeView.class);
    target.img3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'img3'", SimpleDraweeView.class);
    target.llayoutIncome = Utils.findRequiredViewAsType(source, R.id.llayout_income, "field 'llayoutIncome'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'goBack'");
    view2131820730 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous one is
    // handled, so goBack is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BusinessDetailActivity target = this.target;
    // Guards against a second unbind, because the fields would already be null and the listener
    // already removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.statusView = null;
    target.dateView = null;
    target.contentView = null;
    target.moneyView = null;
    target.serialNumberView = null;
    target.contentLayout = null;
    target.bottomTv = null;
    target.llayoutPicture = null;
    target.img1 = null;
    target.img2 = null;
    target.img3 = null;
    target.llayoutIncome = null;

    // The listener is detached before the reference is dropped, so the close view no longer holds
    // the activity through its click handler.
    view2131820730.setOnClickListener(null);
    view2131820730 = null;
  }
}
