/*
 * Wires the activity's layout views and click handlers into its fields and methods through
 * ButterKnife's Finder, and clears them again. bind looks up each id with findRequiredView and
 * casts it to the field's type with castView. For six views it also attaches a
 * DebouncingOnClickListener that forwards the tap to the matching activity method; the back text
 * gets a handler but no field. unbind nulls the seventeen fields that bind sets and leaves the
 * listeners on the views.
 */
package com.nortevex.driver.components.personalcenter.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.R;

/**
 * bind for IdentityApproveActivity
 */
public class IdentityApproveActivity$$ViewBinder<T extends IdentityApproveActivity> implements ViewBinder<T> {

    /**
     * Runs once the activity's content view exists, since every lookup is required. An id missing
     * from the layout throws instead of leaving a field null, and the quoted description names the
     * field or method in that error.
     */
    @Override
    public void bind(final Finder finder, final T target, Object source) {
        target.mTitleTv = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitleTv'"),
                R.id.tv_title, "field 'mTitleTv'");
        target.mStatusTv =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mStatusTv'"), R.id.tv_status, "field 'mStatusTv'");
        target.mReasonTv =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'mReasonTv'"), R.id.tv_reason, "field 'mReasonTv'");
        // One local holds each view that needs both a field and a click handler, so the lookup
        // happens once and the same instance gets the listener.
        View view;
        view = (View) finder.findRequiredView(source, R.id.rl_avatar, "field 'mAvatarLayout' and method 'onClickAvatarLayout'");
        target.mAvatarLayout = finder.castView(view, R.id.rl_avatar, "field 'mAvatarLayout'");
        // The debouncing listener drops further taps until it re-enables itself, so a quick double
        // tap calls onClickAvatarLayout once and cannot open two choosers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAvatarLayout(p0);
            }
        });
        target.mAvatar =
                finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mAvatar'"), R.id.iv_avatar, "field 'mAvatar'");
        // avatarRightArrow is declared as a plain View, so the looked-up view is assigned directly
        // without castView.
        target.avatarRightArrow = (View) finder.findRequiredView(source, R.id.v_avatar_arrow, "field 'avatarRightArrow'");
        target.mNameLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.item_name, "field 'mNameLayout'"), R.id.item_name, "field 'mNameLayout'");
        view = (View) finder.findRequiredView(source, R.id.item_id_number, "field 'mIdNumberLayout' and method 'onClickIdLayout'");
        target.mIdNumberLayout = finder.castView(view, R.id.item_id_number, "field 'mIdNumberLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdLayout(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.item_id_period, "field 'mIdPeriodLayout' and method 'onClickIdPeriodLayout'");
        target.mIdPeriodLayout = finder.castView(view, R.id.item_id_period, "field 'mIdPeriodLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickIdPeriodLayout(p0);
            }
        });
        target.avatarTipIv =
                finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar_tip, "field 'avatarTipIv'"), R.id.iv_avatar_tip, "field 'avatarTipIv'");
        target.statusLl =
                finder.castView((View) finder.findRequiredView(source, R.id.ll_status, "field 'statusLl'"), R.id.ll_status, "field 'statusLl'");
        // Taps on the driver licence row call onClickDriverLicensePeriodLayout, which opens a date
        // picker, not a photo chooser.
        view = (View) finder.findRequiredView(source, R.id.item_driver_license, "field 'mDriverLicenseLayout' and method 'onClickDriverLicensePeriodLayout'");
        target.mDriverLicenseLayout = finder.castView(view, R.id.item_driver_license, "field 'mDriverLicenseLayout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickDriverLicensePeriodLayout(p0);
            }
        });
        // Submit taps go to onClickSubmit, which validates everything before any request is sent.
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onClickSubmit'");
        target.mSubmitBtn = finder.castView(view, R.id.btn_submit, "field 'mSubmitBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSubmit(p0);
            }
        });
        target.avatorTipTv =
                finder.castView((View) finder.findRequiredView(source, R.id.tv_avatar_tip, "field 'avatorTipTv'"), R.id.tv_avatar_tip, "field 'avatorTipTv'");
        target.idcardFrontLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.id_front_photo, "field 'idcardFrontLayout'"), R.id.id_front_photo,
                        "field 'idcardFrontLayout'");
        target.idcardBackLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.id_back_photo, "field 'idcardBackLayout'"), R.id.id_back_photo,
                        "field 'idcardBackLayout'");
        target.driverLicenseLayout =
                finder.castView((View) finder.findRequiredView(source, R.id.driver_license_photo, "field 'driverLicenseLayout'"), R.id.driver_license_photo,
                        "field 'driverLicenseLayout'");
        ((View) finder.findRequiredView(source, R.id.tv_back, "method 'back'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back(p0);
            }
        });
    }

    /**
     * Drops the view references so the activity no longer holds them. The click listeners set in
     * bind stay on the views, and the back text has no field to clear.
     */
    @Override
    public void unbind(T target) {
        target.mTitleTv = null;

        target.mStatusTv = null;

        target.mReasonTv = null;

        target.mAvatarLayout = null;

        target.mAvatar = null;

        target.avatarRightArrow = null;

        target.mNameLayout = null;

        target.mIdNumberLayout = null;

        target.mIdPeriodLayout = null;

        target.avatarTipIv = null;

        target.statusLl = null;

        target.mDriverLicenseLayout = null;

        target.mSubmitBtn = null;

        target.avatorTipTv = null;

        target.idcardFrontLayout = null;

        target.idcardBackLayout = null;

        target.driverLicenseLayout = null;
    }

}
