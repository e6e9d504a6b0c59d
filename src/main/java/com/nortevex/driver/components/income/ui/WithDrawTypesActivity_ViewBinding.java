/*
 * Connects WithDrawTypesActivity to its layout. It looks up four balance TextViews into the
 * activity's fields and attaches click listeners to four views. iv_back calls onClick(),
 * tv_to_vip_welfare calls gotoWelfare, and both detail entries call onClick(View) with the tapped
 * view so its id picks the branch. The listeners are DebouncingOnClickListener, so rapid repeat
 * taps are dropped, and unbind undoes everything once.
 */
package com.nortevex.driver.components.income.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

/**
 * 提现类型选择界面ViewBinding
 */
public class WithDrawTypesActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind is detected.
     */
    private WithDrawTypesActivity target;

    /**
     * The clickable views are kept so unbind can detach their listeners.
     */
    private View view2131820730;
    private View view2131822015;
    private View view2131822011;
    private View view2131822014;

    @UiThread
    public WithDrawTypesActivity_ViewBinding(WithDrawTypesActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WithDrawTypesActivity_ViewBinding(final WithDrawTypesActivity target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field, if an id is missing or has another type, so the layout must
        // contain all four text views.
        target.tvTotalAccount = Utils.findRequiredViewAsType(source, R.id.tv_total_account, "field 'tvTotalAccount'", TextView.class);
        target.freightAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_freight, "field 'freightAccount'", TextView.class);
        target.freightTips = Utils.findRequiredViewAsType(source, R.id.tv_fee_tips, "field 'freightTips'", TextView.class);
        target.bonusAccount = Utils.findRequiredViewAsType(source, R.id.tv_account_reward, "field 'bonusAccount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_vip_welfare, "method 'gotoWelfare'");
        view2131822015 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoWelfare();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_freight_detail, "method 'onClick'");
        view2131822011 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the tapped view so onClick(View) can switch on its id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_to_reward_detail, "method 'onClick'");
        view2131822014 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        WithDrawTypesActivity target = this.target;
        // A second call throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Dropping the field and listener references leaves the views and activity no longer
        // pointing at each other.
        target.tvTotalAccount = null;
        target.freightAccount = null;
        target.freightTips = null;
        target.bonusAccount = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131822015.setOnClickListener(null);
        view2131822015 = null;
        view2131822011.setOnClickListener(null);
        view2131822011 = null;
        view2131822014.setOnClickListener(null);
        view2131822014 = null;
    }
}
