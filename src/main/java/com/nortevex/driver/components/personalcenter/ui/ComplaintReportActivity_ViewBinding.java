/*
 * Connects the four clickable rows of ComplaintReportActivity to its handlers. The SMS, WeChat,
 * email and back views each get a debouncing listener that passes the tapped view to the matching
 * method. unbind removes all four listeners and nulls the references. The activity exposes no
 * bound fields, so only the listeners are tracked. A second unbind throws.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

public class ComplaintReportActivity_ViewBinding implements Unbinder {
    private ComplaintReportActivity target;

    private View view2131821145;
    private View view2131821146;
    private View view2131821147;
    private View view2131820730;

    @UiThread
    public ComplaintReportActivity_ViewBinding(ComplaintReportActivity target) {
        // Uses the window's decor view as the root, so every id is looked up in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ComplaintReportActivity_ViewBinding(final ComplaintReportActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws, naming the method, if the layout lacks the id. This keeps a missing
        // row from failing silently.
        view = Utils.findRequiredView(source, R.id.ll_report_to_sms, "method 'reportBySms'");
        view2131821145 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through even though the handlers do not read it.
                target.reportBySms(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report_to_wechat, "method 'reportByWechat'");
        view2131821146 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportByWechat(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_report_to_email, "method 'reportByEmail'");
        view2131821147 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.reportByEmail(p0);
            }
        });
        // The back row calls back(), which delegates to onBackPressed instead of calling finish
        // directly.
        view = Utils.findRequiredView(source, R.id.ttv_back, "method 'back'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first makes any later unbind call fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;


        // Each stored view gets its listener removed before the reference is dropped, in the same
        // order they were bound.
        view2131821145.setOnClickListener(null);
        view2131821145 = null;
        view2131821146.setOnClickListener(null);
        view2131821146 = null;
        view2131821147.setOnClickListener(null);
        view2131821147 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;

    }
}
