/*
 * Binds the views of the abnormality detail screen to fields of AbnormityDetailActivity, routes
 * their clicks to its methods, and later undoes both. The constructor looks up each required view
 * in a source view tree and casts it to the field's type. For each clickable view it keeps a
 * reference and attaches a debouncing listener that calls the activity's handler. unbind clears
 * the target, nulls every bound field and detaches each stored listener, and it may succeed only
 * once per binding.
 */
package com.nortevex.driver.components.abnormity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps.TextureMapView;
import com.nortevex.driver.R;

/**
 * 异常详情 View绑定
 */
public class AbnormityDetailActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; unbind sets it to null, and that null is how a second unbind call
     * is detected.
     */
    private AbnormityDetailActivity target;

    /**
     * Each of these six fields holds a view that was given a click listener, so unbind can remove
     * it; views that are bound only as fields are not kept here.
     */
    private View view2131820753;
    private View view2131820748;
    private View view2131820754;
    private View view2131820739;
    private View view2131820732;
    private View view2131820730;

    @UiThread
    public AbnormityDetailActivity_ViewBinding(AbnormityDetailActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AbnormityDetailActivity_ViewBinding(final AbnormityDetailActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: found once, cast into its field if it has one, saved for
        // unbind, then given its listener.
        View view;
        target.processResultTv = Utils.findRequiredViewAsType(source, R.id.iv_process_result, "field 'processResultTv'", TextView.class);
        target.mgrUser = Utils.findRequiredViewAsType(source, R.id.tv_manager_user, "field 'mgrUser'", TextView.class);
        // The description names both the field and the handler and appears in the error raised
        // when this view is missing from the layout.
        view = Utils.findRequiredView(source, R.id.tv_manager_mobile, "field 'mgrMobile' and method 'callMrg'");
        target.mgrMobile = Utils.castView(view, R.id.tv_manager_mobile, "field 'mgrMobile'", TextView.class);
        view2131820753 = view;
        // The debouncing listener ignores further taps until the current click is handled, so a
        // quick double tap calls callMrg once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Only callMrg receives the clicked view; every other handler in this binding
                // takes no argument.
                target.callMrg(p0);
            }
        });
        target.mapview = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_map_view, "field 'mapview'", TextureMapView.class);
        target.actionName = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_action_name, "field 'actionName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.abnormity_detail_oper_name, "field 'oprName' and method 'actionLayoutOer'");
        target.oprName = Utils.castView(view, R.id.abnormity_detail_oper_name, "field 'oprName'", TextView.class);
        view2131820739 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.actionLayoutOer();
            }
        });
        target.oprRt = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_oper_rl, "field 'oprRt'", LinearLayout.class);
        target.actionDescOper = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_action_desc_oper, "field 'actionDescOper'", TextView.class);
        target.actionDateOper = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_action_date_oper, "field 'actionDateOper'", TextView.class);
        target.actionOperContentLayout = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_oper_content_layout, "field 'actionOperContentLayout'", LinearLayout.class);
        target.viewActionContentLayout = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_view_action_content_layout, "field 'viewActionContentLayout'", LinearLayout.class);
        target.whDesc = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_wh_desc, "field 'whDesc'", TextView.class);
        target.whDate = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_wh_date, "field 'whDate'", TextView.class);
        target.errInfoRange = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_err_info_range, "field 'errInfoRange'", LinearLayout.class);
        target.exceptionRule = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_err_exception_rule, "field 'exceptionRule'", TextView.class);
        target.exceptionDisplay = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_err_exception_display, "field 'exceptionDisplay'", TextView.class);
        view = Utils.findRequiredView(source, R.id.abnormity_detail_err_oper_btn, "field 'errOprBtn' and method 'errLayoutOer'");
        target.errOprBtn = Utils.castView(view, R.id.abnormity_detail_err_oper_btn, "field 'errOprBtn'", TextView.class);
        view2131820748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.errLayoutOer();
            }
        });
        target.actionLayout = Utils.findRequiredViewAsType(source, R.id.abnormity_detail_action_layout, "field 'actionLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_abnormity_appeal, "field 'btnAppeal' and method 'appeal'");
        target.btnAppeal = Utils.castView(view, R.id.btn_abnormity_appeal, "field 'btnAppeal'", Button.class);
        view2131820754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.appeal();
            }
        });
        // This view is bound only for its click, so the activity has no field for it and only the
        // stored reference reaches it at unbind.
        view = Utils.findRequiredView(source, R.id.ll_abnormity_map, "method 'showMapDetail'");
        view2131820732 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showMapDetail();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_complete_back, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AbnormityDetailActivity target = this.target;
        // A second call throws because the first call already nulled the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the activity's view fields so it no longer refers to the layout after unbind.
        target.processResultTv = null;
        target.mgrUser = null;
        target.mgrMobile = null;
        target.mapview = null;
        target.actionName = null;
        target.oprName = null;
        target.oprRt = null;
        target.actionDescOper = null;
        target.actionDateOper = null;
        target.actionOperContentLayout = null;
        target.viewActionContentLayout = null;
        target.whDesc = null;
        target.whDate = null;
        target.errInfoRange = null;
        target.exceptionRule = null;
        target.exceptionDisplay = null;
        target.errOprBtn = null;
        target.actionLayout = null;
        target.btnAppeal = null;

        // The listeners capture the activity, so detaching them keeps the views from holding it
        // after unbind.
        view2131820753.setOnClickListener(null);
        view2131820753 = null;
        view2131820748.setOnClickListener(null);
        view2131820748 = null;
        view2131820754.setOnClickListener(null);
        view2131820754 = null;
        view2131820739.setOnClickListener(null);
        view2131820739 = null;
        view2131820732.setOnClickListener(null);
        view2131820732 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
    }
}
