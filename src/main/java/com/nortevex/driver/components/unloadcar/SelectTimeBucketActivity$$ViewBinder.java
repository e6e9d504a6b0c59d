/*
 * Wires a SelectTimeBucketActivity to its layout through ButterKnife. bind fills the label, list
 * and select-all checkbox fields, and attaches click handlers to three views that call selectAll,
 * confirm and onBack on the target. unbind clears the three view fields.
 */
package com.nortevex.driver.components.unloadcar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class SelectTimeBucketActivity$$ViewBinder<T extends SelectTimeBucketActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with its quoted description if the id is missing, and castView
        // converts the view to the field's declared type.
        target.tvSelectAll = finder.castView((View) finder.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll'"), R.id.tv_select_all, "field 'tvSelectAll'");
        target.lvTimeBucket = finder.castView((View) finder.findRequiredView(source, R.id.lv_time_bucket, "field 'lvTimeBucket'"), R.id.lv_time_bucket, "field 'lvTimeBucket'");
        target.checkBoxSelectAll = finder.castView((View) finder.findRequiredView(source, R.id.checkBox_select_all, "field 'checkBoxSelectAll'"), R.id.checkBox_select_all, "field 'checkBoxSelectAll'");

        View view = finder.findRequiredView(source, R.id.ll_select_all, "method 'selectAll'");
        // The debouncing listener collapses rapid repeated taps into a single call of the target
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectAll();
            }
        });
        view = finder.findRequiredView(source, R.id.btn_confirm, "method 'confirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.confirm();
            }
        });

        view = finder.findRequiredView(source, R.id.iv_back, "method 'onBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    /**
     * Only the view fields are nulled; the click listeners remain on their views.
     */
    @Override
    public void unbind(T target) {
        target.tvSelectAll = null;
        target.lvTimeBucket = null;
        target.checkBoxSelectAll = null;
    }
}
