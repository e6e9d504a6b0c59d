/*
 * Binds the views and click handlers of ModifyBankInfoActivity for ButterKnife, on top of the
 * bindings the BaseTitleActivity binding already sets up. The constructor finds each required view
 * by id, stores it in the activity's fields and attaches listeners that forward clicks to the
 * activity's methods. unbind clears those fields and listeners and must run exactly once, after
 * the constructor.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class ModifyBankInfoActivity_ViewBinding extends BaseTitleActivity_ViewBinding {
  /**
   * Held until unbind so the activity's fields can be cleared; null afterwards marks the binding
   * as released.
   */
  private ModifyBankInfoActivity target;

  /**
   * Views that carry click listeners are kept so unbind can detach their listeners.
   */
  private View bankNameView;
  private View saveView;
  private View tipsView;

  @UiThread
  public ModifyBankInfoActivity_ViewBinding(ModifyBankInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyBankInfoActivity_ViewBinding(final ModifyBankInfoActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType fails immediately if the id is absent or the view has a different
    // type, so a layout change that renames or retypes one of these views breaks here rather than
    // later.
    target.mBankInfoLayout = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_layout, "field 'mBankInfoLayout'", LinearLayoutView.class);
    target.mRecommendLayout = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_recommend_layout, "field 'mRecommendLayout'", LinearLayout.class);
    target.mRecommendTv = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_recommend_tv, "field 'mRecommendTv'", TextView.class);
    target.mCardHolderTv = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_card_holder_tv, "field 'mCardHolderTv'", TextView.class);
    target.mCardNumberEdit = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_card_number_edit, "field 'mCardNumberEdit'", EditText.class);
    // The bank name view is both a field and a click target, so it is looked up once and then
    // cast, with the description naming both uses.
    view = Utils.findRequiredView(source, R.id.ui_modify_bank_info_bank_name_tv, "field 'mBankNameTv' and method 'onClickBankName'");
    target.mBankNameTv = Utils.castView(view, R.id.ui_modify_bank_info_bank_name_tv, "field 'mBankNameTv'", TextView.class);
    bankNameView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so onClickBankName runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickBankName(p0);
      }
    });
    target.mReservePhoneEdit = Utils.findRequiredViewAsType(source, R.id.ui_modify_bank_info_reserve_phone_edit, "field 'mReservePhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save, "field 'mSaveBtn' and method 'save'");
    target.mSaveBtn = Utils.castView(view, R.id.save, "field 'mSaveBtn'", TouchEffectButton.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save(p0);
      }
    });
    // The tips icon has only a click handler and no activity field, so only the listener and the
    // saved view refer to it.
    view = Utils.findRequiredView(source, R.id.ui_modify_bank_info_tips_iv, "method 'showTips'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTips(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ModifyBankInfoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankInfoLayout = null;
    target.mRecommendLayout = null;
    target.mRecommendTv = null;
    target.mCardHolderTv = null;
    target.mCardNumberEdit = null;
    target.mBankNameTv = null;
    target.mReservePhoneEdit = null;
    target.mSaveBtn = null;

    // Listeners are removed so the detached views no longer hold the anonymous listeners, which
    // reference the activity.
    bankNameView.setOnClickListener(null);
    bankNameView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;

    // The base binding is released last, after this class's own bindings.
    super.unbind();
  }
}
