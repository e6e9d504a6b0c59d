/*
 * Binds the bid-quote screen's views to BidActivity: each required id is looked up under the
 * source view and assigned to an activity field. Nine of these views get debounced click listeners
 * that call activity methods such as checkInputContent, closeActivity and showBonusDialog. Click
 * views are also remembered in this class's own fields, including five that the activity never
 * stores, so unbind can remove every listener. The constructor must run once after the layout
 * exists, and unbind exactly once afterward; unbind nulls each field the constructor set.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.ScrollViewWithEvent;
import com.nortevex.driver.common.widget.SwitchView;
import com.nortevex.driver.common.widget.TouchEffectButton;
import com.nortevex.driver.common.widget.TouchEffectImageView;
import com.nortevex.driver.components.task.view.TotalIncomeView;

/**
 * 抢单报价
 */

public class BidActivity_ViewBinding implements Unbinder {
    /**
     * Held only between binding and unbind and null afterward, which is how a repeated unbind is
     * detected.
     */
    private BidActivity target;

    /**
     * These fields hold each view that received a click listener, so unbind can reach it even when
     * the activity keeps no reference to it.
     */
    private View view2131821003;
    private View view2131820730;
    private View view2131820985;
    private View view2131820987;
    private View view2131822978;
    private View view2131820996;
    private View view2131821001;
    private View view2131821330;
    private View view2131822996;

    @UiThread
    public BidActivity_ViewBinding(BidActivity target) {
        // Uses the window's decor view as the search root, so setContentView has to come first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BidActivity_ViewBinding(final BidActivity target, View source) {
        // The target is stored before any lookup so that unbind can later clear the same activity.
        this.target = target;

        View view;
        // Utils.findRequiredViewAsType throws if the id is absent or the view is not of the given
        // class; the quoted text names the field in that error.
        target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", RelativeLayout.class);
        target.limitSwitchView = Utils.findRequiredViewAsType(source, R.id.limit_switch_view, "field 'limitSwitchView'", SwitchView.class);
        target.warningView = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'warningView'", TextView.class);
        target.workDateView = Utils.findRequiredViewAsType(source, R.id.limit_tv, "field 'workDateView'", TextView.class);
        
        // 报价金额
        target.bidPrice = Utils.findRequiredViewAsType(source, R.id.bid_price, "field 'bidPrice'", EditText.class);
        target.subsidyLayout = Utils.findRequiredViewAsType(source, R.id.subsidy_layout, "field 'subsidyLayout'", LinearLayout.class);
        target.totalIncomeView = Utils.findRequiredViewAsType(source, R.id.total_income, "field 'totalIncomeView'", TotalIncomeView.class);
        target.competeSloganView = Utils.findRequiredViewAsType(source, R.id.compete_slogan, "field 'competeSloganView'", TextView.class);
        target.serviceCheckBoxView = Utils.findRequiredViewAsType(source, R.id.service_check_box, "field 'serviceCheckBoxView'", CheckBox.class);
        
        // 提交按钮
        view = Utils.findRequiredView(source, R.id.bid_task_button, "field 'bidTaskButton' and method 'checkInputContent'");
        // Bound in two steps so that one lookup yields both the typed bidTaskButton field and the
        // submit click target.
        target.bidTaskButton = Utils.castView(view, R.id.bid_task_button, "field 'bidTaskButton'", TouchEffectButton.class);
        view2131821003 = view;
        // A quick double tap on submit reaches checkInputContent only once, since the debouncing
        // listener ignores clicks until it re-enables itself.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.checkInputContent();
            }
        });
        target.tvActualMoney = Utils.findRequiredViewAsType(source, R.id.tv_actual_money, "field 'tvActualMoney'", TextView.class);
        target.svScroll = Utils.findRequiredViewAsType(source, R.id.order_scrollview, "field 'svScroll'", ScrollViewWithEvent.class);

        // 标题
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'titleLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back icon is both stored as ivBack and wired to closeActivity, unlike the
        // anonymous-report binding, where it is click-only.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'closeActivity'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TouchEffectImageView.class);
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });
        
        // These views are fetched without a type check, so the matching activity fields accept a
        // plain View.
        target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
        target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
        target.bidInfoLayout = Utils.findRequiredView(source, R.id.ll_bid_info, "field 'bidInfoLayout'");
        target.vSecurityView = Utils.findRequiredView(source, R.id.v_security, "field 'vSecurityView'");
        
        target.tvSecurityName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvSecurityName'", TextView.class);
        target.tvSecurityMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvSecurityMoney'", TextView.class);
        target.imgSecurityGive = Utils.findRequiredViewAsType(source, R.id.img_give, "field 'imgSecurityGive'", ImageView.class);
        
        // layout_ksx is stored untyped as ksxViewLayout, and a tap on it calls confirmKsx.
        view = Utils.findRequiredView(source, R.id.layout_ksx, "field 'ksxViewLayout' and method 'confirmKsx'");
        target.ksxViewLayout = view;
        view2131820985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirmKsx();
            }
        });
        target.ksxName = Utils.findRequiredViewAsType(source, R.id.ksx_name, "field 'ksxName'", TextView.class);
        target.ksxMoney = Utils.findRequiredViewAsType(source, R.id.ksx_money, "field 'ksxMoney'", TextView.class);
        
        // layout_ywx, unlike layout_ksx, gets no listener here; its detail link ywx_detail is
        // wired further down.
        target.ywxViewLayout = Utils.findRequiredView(source, R.id.layout_ywx, "field 'ywxViewLayout'");
        target.ywxName = Utils.findRequiredViewAsType(source, R.id.ywx_name, "field 'ywxName'", TextView.class);
        target.ywxMoney = Utils.findRequiredViewAsType(source, R.id.ywx_money, "field 'ywxMoney'", TextView.class);
        target.imgYwxGive = Utils.findRequiredViewAsType(source, R.id.ywx_img_give, "field 'imgYwxGive'", ImageView.class);
        
        target.rightArrow = Utils.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'");
        
        // The bonus text doubles as the button that opens showBonusDialog.
        view = Utils.findRequiredView(source, R.id.bonus, "field 'tvBonus' and method 'showBonusDialog'");
        target.tvBonus = Utils.castView(view, R.id.bonus, "field 'tvBonus'", TextView.class);
        view2131820987 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBonusDialog();
            }
        });

        // 几个动作
        view = Utils.findRequiredView(source, R.id.tv_intro, "method 'showSecurityIntro'");
        view2131822978 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showSecurityIntro();
            }
        });
        view = Utils.findRequiredView(source, R.id.time_text_view, "method 'rewriteSlogan'");
        view2131820996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rewriteSlogan();
            }
        });
        view = Utils.findRequiredView(source, R.id.argee_text_tip, "method 'goToAgreement'");
        view2131821001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goToAgreement();
            }
        });
        // The pay-type view routes to the generically named onViewClicked, which must therefore
        // exist on BidActivity with no parameters.
        view = Utils.findRequiredView(source, R.id.pay_type_view, "method 'onViewClicked'");
        view2131821330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // ywx_detail opens toAccidentInsuranceTip and is the only click path attached to the ywx
        // block.
        view = Utils.findRequiredView(source, R.id.ywx_detail, "method 'toAccidentInsuranceTip'");
        view2131822996 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toAccidentInsuranceTip();
            }
        });

    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied to a local first so the field can be cleared while its views are
        // still reachable.
        BidActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before touching the views means a failure partway through still leaves
        // the binding marked as cleared.
        this.target = null;

        // Each activity field set in the constructor is reset to null so the activity stops
        // referencing views of a destroyed layout.
        target.switchLayout = null;
        target.limitSwitchView = null;
        target.warningView = null;
        target.workDateView = null;
        target.bidPrice = null;
        target.subsidyLayout = null;
        target.totalIncomeView = null;
        target.competeSloganView = null;
        target.serviceCheckBoxView = null;
        target.bidTaskButton = null;
        target.tvActualMoney = null;
        target.svScroll = null;
        target.titleLayout = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.line2 = null;
        target.line3 = null;
        target.bidInfoLayout = null;
        target.vSecurityView = null;
        target.tvSecurityName = null;
        target.tvSecurityMoney = null;
        target.imgSecurityGive = null;
        target.ksxViewLayout = null;
        target.ksxName = null;
        target.ksxMoney = null;
        target.ywxViewLayout = null;
        target.ywxName = null;
        target.ywxMoney = null;
        target.imgYwxGive = null;
        target.rightArrow = null;
        target.tvBonus = null;

        // Listeners are removed before the references are dropped, releasing the anonymous
        // listeners that capture target.
        view2131821003.setOnClickListener(null);
        view2131821003 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820985.setOnClickListener(null);
        view2131820985 = null;
        view2131820987.setOnClickListener(null);
        view2131820987 = null;
        view2131822978.setOnClickListener(null);
        view2131822978 = null;
        view2131820996.setOnClickListener(null);
        view2131820996 = null;
        view2131821001.setOnClickListener(null);
        view2131821001 = null;
        view2131821330.setOnClickListener(null);
        view2131821330 = null;
        view2131822996.setOnClickListener(null);
        view2131822996 = null;
    }
}
