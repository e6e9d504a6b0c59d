/*
 * Connects CertifySkillsActivity to its inflated layout: bind looks up each required view by id,
 * casts it to the field's declared type and stores it on the target, then attaches click listeners
 * for the back image and the call control. unbind clears only the eight view fields and leaves the
 * listeners on the views. bind must run after the layout exists, because a required id that cannot
 * be found makes the lookup fail rather than leave the field null.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.AutoNextLineLinearLayout;

public class CertifySkillsActivity$$ViewBinder<T extends CertifySkillsActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The description string names the field, so a failed lookup or cast reports which binding
    // broke.
    view = finder.findRequiredView(source, R.id.contact_name, "field 'contactName'");
    target.contactName = finder.castView(view, R.id.contact_name, "field 'contactName'");
    view = finder.findRequiredView(source, R.id.contact_mobile, "field 'contactMobile'");
    target.contactMobile = finder.castView(view, R.id.contact_mobile, "field 'contactMobile'");
    view = finder.findRequiredView(source, R.id.trade_name_tv, "field 'tradeNameTv'");
    target.tradeNameTv = finder.castView(view, R.id.trade_name_tv, "field 'tradeNameTv'");
    view = finder.findRequiredView(source, R.id.trade_content_layout, "field 'tradeContentLayout'");
    target.tradeContentLayout = finder.castView(view, R.id.trade_content_layout, "field 'tradeContentLayout'");
    view = finder.findRequiredView(source, R.id.receive_name_tv, "field 'receiveNameTv'");
    target.receiveNameTv = finder.castView(view, R.id.receive_name_tv, "field 'receiveNameTv'");
    view = finder.findRequiredView(source, R.id.receive_content_layout, "field 'receiveContentLayout'");
    target.receiveContentLayout = finder.castView(view, R.id.receive_content_layout, "field 'receiveContentLayout'");
    view = finder.findRequiredView(source, R.id.rules_name, "field 'rulesName'");
    target.rulesName = finder.castView(view, R.id.rules_name, "field 'rulesName'");
    view = finder.findRequiredView(source, R.id.rules_content, "field 'rulesContent'");
    target.rulesContent = finder.castView(view, R.id.rules_content, "field 'rulesContent'");
    view = finder.findRequiredView(source, R.id.back_img, "method 'close' and method 'onBack'");
    // One debounced listener serves both back-image methods: close runs first and finishes the
    // activity, then onBack runs on the same click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close(p0);
        target.onBack();
      }
    });
    // The call control has no field, so only its listener is installed; it dials the number passed
    // to the activity.
    view = finder.findRequiredView(source, R.id.mobile_call, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.contactName = null;
    target.contactMobile = null;
    target.tradeNameTv = null;
    target.tradeContentLayout = null;
    target.receiveNameTv = null;
    target.receiveContentLayout = null;
    target.rulesName = null;
    target.rulesContent = null;
  }
}
