/*
 * Wires ModifyBankInfoActivity to its layout: the constructor finds each required view by resource
 * id under a root view, casts it to its field type and assigns it into the activity. Clickable
 * views also get a debouncing listener that forwards the click to an activity method, and are kept
 * in private fields. unbind reverses this once: it clears the activity's view fields and detaches
 * every listener, and a second call throws.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.LinearLayoutView;
import com.nortevex.driver.common.widget.TouchEffectButton;

public class ModifyBankInfoActivity_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind runs; the null value is what marks the bindings as cleared.
     */
    private ModifyBankInfoActivity target;

    /**
     * The five view references exist only so unbind can detach the click listeners installed on
     * them.
     */
    private View view2131821498;

    private View view2131821504;

    private View view2131820870;

    private View view2131820730;

    private View view2131821494;

    @UiThread
    public ModifyBankInfoActivity_ViewBinding(ModifyBankInfoActivity target) {
        // Uses the window's decor view as the search root, so ids are looked up across the whole
        // activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyBankInfoActivity_ViewBinding(final ModifyBankInfoActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view is not of the given class; the
        // quoted text names the field in that error.
        target.cardHolderNameEdit = Utils.findRequiredViewAsType(source, R.id.et_card_holder_name, "field 'cardHolderNameEdit'", TextView.class);
        target.cardNumberEdit = Utils.findRequiredViewAsType(source, R.id.et_card_number, "field 'cardNumberEdit'", EditText.class);
        // et_bank_name is both a field and a click target, so it is fetched once as a plain View,
        // then cast for the field and stored for later unbinding.
        view = Utils.findRequiredView(source, R.id.et_bank_name, "field 'bankNameEdit' and method 'selectBankName'");
        target.bankNameEdit = Utils.castView(view, R.id.et_bank_name, "field 'bankNameEdit'", TextView.class);
        view2131821498 = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap reaches
        // selectBankName only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBankName(v);
            }
        });
        target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
        target.llRecommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'llRecommend'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.et_bank_city, "field 'bankCityView' and method 'selectBankCity'");
        target.bankCityView = Utils.castView(view, R.id.et_bank_city, "field 'bankCityView'", TextView.class);
        view2131821504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.selectBankCity(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_modify_save, "field 'btnSave' and method 'save'");
        target.btnSave = Utils.castView(view, R.id.btn_modify_save, "field 'btnSave'", TouchEffectButton.class);
        view2131820870 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.save(v);
            }
        });
        target.llBankInfo = Utils.findRequiredViewAsType(source, R.id.ll_modify_bank_info, "field 'llBankInfo'", LinearLayoutView.class);
        // iv_back has a click handler but no activity field, so only the listener's view is kept.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'closeActivity'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.closeActivity(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_typical_ask_modify, "method 'showTips'");
        view2131821494 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showTips(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyBankInfoActivity target = this.target;
        // Makes unbind single-use: with target already null, a repeated call fails instead of
        // silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from referencing these views after unbind.
        target.cardHolderNameEdit = null;
        target.cardNumberEdit = null;
        target.bankNameEdit = null;
        target.tvRecommend = null;
        target.llRecommend = null;
        target.bankCityView = null;
        target.btnSave = null;
        target.llBankInfo = null;

        // Each anonymous listener captures target, so detaching it stops the view from keeping the
        // activity reachable through the listener.
        view2131821498.setOnClickListener(null);
        view2131821498 = null;
        view2131821504.setOnClickListener(null);
        view2131821504 = null;
        view2131820870.setOnClickListener(null);
        view2131820870 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131821494.setOnClickListener(null);
        view2131821494 = null;
    }
}
