/*
 * Attaches the fill-order screen's widgets to FillOrderActivity's fields and wires its click
 * targets, then detaches them again on unbind. The constructor looks up each required id under the
 * source view, casts it to the field's type and assigns it. Views that also take clicks are kept
 * in private fields so their listeners can be removed later. Every click goes through a debouncing
 * listener to either the activity's onClick or back. Binding is one-shot: unbind clears the
 * target, so a second unbind throws.
 */
package com.nortevex.driver.components.welfare.purchasecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;
import com.nortevex.driver.common.widget.TouchEffectTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;

/**
 * 填写订单ViewBinding
 *
 */

public class FillOrderActivity_ViewBinding implements Unbinder {
    private FillOrderActivity target;

    private View view2131821293;
    private View view2131821296;
    private View view2131821297;
    private View view2131821298;
    private View view2131821305;
    private View view2131820774;
    private View view2131820730;

    @UiThread
    public FillOrderActivity_ViewBinding(FillOrderActivity target) {
        // The window's decor view is the search root, so the activity's layout must already be set
        // when this runs, or each required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillOrderActivity_ViewBinding(final FillOrderActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
        // missing or the view has another type, so a layout that drops any of these ids fails here
        // rather than later.
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleTv'", TextView.class);
        target.mAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'mAction'", TouchEffectTextView.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        // For views that are both a field and a click target, the view is fetched once as a plain
        // View and then cast, so the field and the listener refer to the same object.
        view = Utils.findRequiredView(source, R.id.tv_district, "field 'tvDistrict' and method 'onClick'");
        target.tvDistrict = Utils.castView(view, R.id.tv_district, "field 'tvDistrict'", TextView.class);
        // Kept apart from the activity's field so unbind can still reach this view to clear its
        // listener after the fields are nulled.
        view2131821293 = view;
        // The debouncing listener drops clicks that arrive in quick succession after one it has
        // just accepted, so a fast double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The district, optional, deposit, instalment, submit and call-service views all
                // share onClick, which must tell them apart by the clicked view's id.
                target.onClick(p0);
            }
        });
        target.tvCarType = Utils.findRequiredViewAsType(source, R.id.tv_car_type, "field 'tvCarType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_optional_filled, "field 'tvOptionalFillIn' and method 'onClick'");
        target.tvOptionalFillIn = Utils.castView(view, R.id.tv_optional_filled, "field 'tvOptionalFillIn'", TextView.class);
        view2131821296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_optional_deposit, "field 'mOptionalDepositTv' and method 'onClick'");
        target.mOptionalDepositTv = Utils.castView(view, R.id.tv_optional_deposit, "field 'mOptionalDepositTv'", TextView.class);
        view2131821297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_instalments, "field 'tvInstalments' and method 'onClick'");
        target.tvInstalments = Utils.castView(view, R.id.tv_instalments, "field 'tvInstalments'", TextView.class);
        view2131821298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvReferee = Utils.findRequiredViewAsType(source, R.id.tv_referee, "field 'tvReferee'", TextView.class);
        target.etDetailAddress = Utils.findRequiredViewAsType(source, R.id.et_detail_address, "field 'etDetailAddress'", EditText.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
        target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgree'", CheckBox.class);
        target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", LinkTextView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_distribute_money, "field 'tvMoney'", TextView.class);
        target.tvFrontMoney = Utils.findRequiredViewAsType(source, R.id.tv_front_money, "field 'tvFrontMoney'", TextView.class);
        target.refereeLayout = Utils.findRequiredViewAsType(source, R.id.layout_referee, "field 'refereeLayout'", LinearLayout.class);
        // No cast is needed because this field is used as a plain View.
        target.lineBelowReferee = Utils.findRequiredView(source, R.id.line_below_referee, "field 'lineBelowReferee'");
        // The submit button has no field on the activity; only this class holds it, so its
        // listener can be cleared.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        view2131821305 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_call_service, "method 'onClick'");
        view2131820774 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title's back arrow goes to back() rather than to the shared onClick.
        view = Utils.findRequiredView(source, R.id.tv_title_back, "method 'back'");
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
        // The target is read into a local and cleared before the fields, so a repeated call finds
        // null and throws instead of nulling twice.
        FillOrderActivity fillOrderActivity = target;
        if (fillOrderActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target = null;

            // Nulling the fields lets the views be collected even if the activity instance
            // outlives its layout.
            fillOrderActivity.mTitleTv = null;
            fillOrderActivity.mAction = null;
            fillOrderActivity.etName = null;
            fillOrderActivity.etPhone = null;
            fillOrderActivity.tvDistrict = null;
            fillOrderActivity.tvCarType = null;
            fillOrderActivity.tvOptionalFillIn = null;
            fillOrderActivity.mOptionalDepositTv = null;
            fillOrderActivity.tvInstalments = null;
            fillOrderActivity.tvReferee = null;
            fillOrderActivity.etDetailAddress = null;
            fillOrderActivity.etRemark = null;
            fillOrderActivity.cbAgree = null;
            fillOrderActivity.tvAgreement = null;
            fillOrderActivity.tvMoney = null;
            fillOrderActivity.tvFrontMoney = null;
            fillOrderActivity.refereeLayout = null;
            fillOrderActivity.lineBelowReferee = null;
            // Each anonymous listener holds the final target, so clearing them breaks the link
            // from the views back to the activity; all seven click views bound in the constructor
            // get this.
            view2131821293.setOnClickListener(null);
            view2131821293 = null;
            view2131821296.setOnClickListener(null);
            view2131821296 = null;
            view2131821297.setOnClickListener(null);
            view2131821297 = null;
            view2131821298.setOnClickListener(null);
            view2131821298 = null;
            view2131821305.setOnClickListener(null);
            view2131821305 = null;
            view2131820774.setOnClickListener(null);
            view2131820774 = null;
            view2131820730.setOnClickListener(null);
            view2131820730 = null;
        }
    }
}
