/*
 * Binds the repayment screen's three text views, mask view and pay button from a source view into
 * a RepaymentActivity, and routes pay-button taps to its pay method through a debouncing click
 * listener. The parent title-activity binding runs first in the constructor and last in unbind, so
 * its base fields exist before these are set and are cleared only after them.
 */
package com.nortevex.driver.components.finance.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.base.BaseTitleActivity_ViewBinding;

public class RepaymentActivity_ViewBinding extends BaseTitleActivity_ViewBinding {

    private RepaymentActivity target;

    /**
     * Kept only so unbind can detach the pay button's listener after the target's own field has
     * already been cleared.
     */
    private View view2131821798;

    @UiThread
    public RepaymentActivity_ViewBinding(RepaymentActivity target) {
        // Without an explicit source, every lookup starts from the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RepaymentActivity_ViewBinding(final RepaymentActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mRepayInfoTv = Utils.findRequiredViewAsType(source, R.id.repay_info_tv, "field 'mRepayInfoTv'", TextView.class);
        target.mRepayMoneyTv = Utils.findRequiredViewAsType(source, R.id.repay_money_tv, "field 'mRepayMoneyTv'", TextView.class);
        target.mWechatInfoTv = Utils.findRequiredViewAsType(source, R.id.wechat_info_tv, "field 'mWechatInfoTv'", TextView.class);
        target.mMaskView = Utils.findRequiredView(source, R.id.stable_mask_view, "field 'mMaskView'");
        // Found once as a plain View, then cast into the field, stored and given the listener, so
        // all three use the same instance.
        view = Utils.findRequiredView(source, R.id.pay_btn, "field 'mPayBtn' and method 'pay'");
        target.mPayBtn = Utils.castView(view, R.id.pay_btn, "field 'mPayBtn'", Button.class);
        view2131821798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pay(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RepaymentActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the target first makes a second unbind throw instead of clearing everything
        // twice.
        this.target = null;

        target.mRepayInfoTv = null;
        target.mRepayMoneyTv = null;
        target.mWechatInfoTv = null;
        target.mMaskView = null;
        target.mPayBtn = null;

        view2131821798.setOnClickListener(null);
        view2131821798 = null;

        super.unbind();
    }
}
