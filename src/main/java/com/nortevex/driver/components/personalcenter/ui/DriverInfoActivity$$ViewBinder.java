/*
 * Wires DriverInfoActivity's views and click handlers from its layout. bind looks up six views by
 * id into the activity's package-visible fields and attaches debounced click listeners to four
 * more views, each calling the matching activity method. unbind clears the field references again.
 * Every lookup is required, so bind can only run once the layout is in place.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

public class DriverInfoActivity$$ViewBinder<T extends DriverInfoActivity> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error naming the quoted field or method when the id is
        // absent, so a removed or renamed id breaks binding at once instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        // castView converts the found view to the field's declared type, and the same description
        // is reported if the view has a different class.
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.tip_tv, "field 'baseInfoTipTv'");
        target.baseInfoTipTv = finder.castView(view, R.id.tip_tv, "field 'baseInfoTipTv'");
        view = finder.findRequiredView(source, R.id.experience_info_tip_tv, "field 'experienceInfoTipTv'");
        target.experienceInfoTipTv = finder.castView(view, R.id.experience_info_tip_tv, "field 'experienceInfoTipTv'");
        view = finder.findRequiredView(source, R.id.other_info_tip_tv, "field 'otherInfoTipTv'");
        target.otherInfoTipTv = finder.castView(view, R.id.other_info_tip_tv, "field 'otherInfoTipTv'");
        view = finder.findRequiredView(source, R.id.right_arrow_iv1, "field 'baseInfoTipIv'");
        target.baseInfoTipIv = finder.castView(view, R.id.right_arrow_iv1, "field 'baseInfoTipIv'");
        view = finder.findRequiredView(source, R.id.right_arrow_iv2, "field 'experienceInfoTipIv'");
        target.experienceInfoTipIv = finder.castView(view, R.id.right_arrow_iv2, "field 'experienceInfoTipIv'");
        // The back, base, experience and other rows are looked up only to receive clicks and no
        // field keeps them, so unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.back_bt, "method 'onBackClicked'");
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not, for
        // example, start the same screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onBackClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.base_info_rl, "method 'onBaseInfoClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onBaseInfoClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.experience_info_rl, "method 'onExperienceInfoClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onExperienceInfoClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.other_info_rl, "method 'onOtherInfoClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View finder) {
                target.onOtherInfoClicked();
            }
        });
    }

    /**
     * Only the six field references are nulled; the click listeners stay on their views and still
     * capture the activity as target.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.baseInfoTipTv = null;
        target.experienceInfoTipTv = null;
        target.otherInfoTipTv = null;
        target.baseInfoTipIv = null;
        target.experienceInfoTipIv = null;
    }
}
