/*
 * Wires the anonymous-report screen's views to its activity. It looks up the report text field and
 * the type selector, stores them on the activity, and routes clicks on the selector, back icon and
 * submit button to the activity's methods. Each click view is also kept here so unbind can detach
 * its listener. Unbind then clears the activity's fields so the views are not held after teardown.
 */
package com.nortevex.driver.components.task.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.nortevex.driver.R;

/**
 * 匿名举报 AnonymityReportActivity_ViewBinding 界面
 *
 */

public class AnonymityReportActivity_ViewBinding implements Unbinder {
    private AnonymityReportActivity target;

    private View view2131820867;
    private View view2131820730;
    private View view2131820864;

    @UiThread
    public AnonymityReportActivity_ViewBinding(AnonymityReportActivity target) {
        // Binding from the decor view means the activity's content view must already be set;
        // otherwise the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AnonymityReportActivity_ViewBinding(final AnonymityReportActivity target, View source) {
        this.target = target;

        View view;
        // 举报内容
        target.reportContentView = Utils.findRequiredViewAsType(source,
                R.id.anonymity_report_et, "field 'reportContentView'", EditText.class);

        // 举报类型
        view = Utils.findRequiredView(source, R.id.anonymity_report_type_select,
                "field 'typeView' and method 'selectReportType'");
        // The view is fetched untyped once and then cast, so the same instance serves both as the
        // typeView field and as the click target.
        target.typeView = Utils.castView(view, R.id.anonymity_report_type_select, "field 'typeView'",
                TextView.class);
        view2131820867 = view;
        // Debouncing keeps a quick double tap from calling selectReportType twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectReportType();
            }
        });

        // 关闭
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'closeActivity'");
        view2131820730 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.closeActivity();
            }
        });

        // 提交
        view = Utils.findRequiredView(source, R.id.tv_title_right_submit, "method 'submit'");
        view2131820864 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AnonymityReportActivity target = this.target;
        // A second unbind fails fast here instead of calling setOnClickListener on views already
        // nulled.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.reportContentView = null;
        target.typeView = null;

        view2131820867.setOnClickListener(null);
        view2131820867 = null;
        view2131820730.setOnClickListener(null);
        view2131820730 = null;
        view2131820864.setOnClickListener(null);
        view2131820864 = null;
    }
}
