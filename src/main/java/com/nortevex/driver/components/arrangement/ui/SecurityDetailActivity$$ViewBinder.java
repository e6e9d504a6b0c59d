/*
 * Connects a SecurityDetailActivity to its views through ButterKnife's Finder. bind looks up
 * eleven required views by numeric id, casts each one to its field's type and stores it on the
 * target. It then attaches debounced click listeners that pass taps to back and onClickBuy. unbind
 * sets the same eleven fields back to null. bind has to run before the activity reads any of these
 * fields, or they stay null.
 */
package com.nortevex.driver.components.arrangement.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.components.arrangement.view.SecurityInfoView;

public class SecurityDetailActivity$$ViewBinder<T extends SecurityDetailActivity> implements ViewBinder<T> {
  @Override public void bind(Finder finder, final T target, Object source) {
    // findRequiredView fails when the id has no view, and castView fails when the view is not the
    // field's type. In both cases the quoted description names the failing field in the error.
    target.mTaskIdTv = finder.<TextView>castView((View) finder.findRequiredView(source, 2131756653, "field 'mTaskIdTv'"), 2131756653, "field 'mTaskIdTv'");
    target.mNameTv = finder.<TextView>castView((View) finder.findRequiredView(source, 2131756661, "field 'mNameTv'"), 2131756661, "field 'mNameTv'");
    target.mClaimsTv = finder.<TextView>castView((View) finder.findRequiredView(source, 2131756662, "field 'mClaimsTv'"), 2131756662, "field 'mClaimsTv'");
    target.mProfileTv = finder.<TextView>castView((View) finder.findRequiredView(source, 2131755750, "field 'mProfileTv'"), 2131755750, "field 'mProfileTv'");
    target.securityTerm = finder.<SecurityInfoView>castView((View) finder.findRequiredView(source, 2131755954, "field 'securityTerm'"), 2131755954, "field 'securityTerm'");
    target.mHotlineLayout = finder.<SecurityInfoView>castView((View) finder.findRequiredView(source, 2131755753, "field 'mHotlineLayout'"), 2131755753, "field 'mHotlineLayout'");
    target.mAgreeCheckBox = finder.<CheckBox>castView((View) finder.findRequiredView(source, 2131755956, "field 'mAgreeCheckBox'"), 2131755956, "field 'mAgreeCheckBox'");
    target.mAgreementTv = finder.<LinkTextView>castView((View) finder.findRequiredView(source, 2131755957, "field 'mAgreementTv'"), 2131755957, "field 'mAgreementTv'");
    target.mCommentLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, 2131755958, "field 'mCommentLayout'"), 2131755958, "field 'mCommentLayout'");
    target.mPriceTv = finder.<TextView>castView((View) finder.findRequiredView(source, 2131755959, "field 'mPriceTv'"), 2131755959, "field 'mPriceTv'");
    target.detailLayout = finder.<LinearLayout>castView((View) finder.findRequiredView(source, 2131755955, "field 'detailLayout'"), 2131755955, "field 'detailLayout'");
    // One local variable serves both click targets, because neither view is stored on the target.
    View view;
    view = finder.findRequiredView(source, 2131755444, "method 'back'");
    // DebouncingOnClickListener ignores a repeat click that arrives before it re-enables on the
    // next main-thread pass. A fast double tap on back or buy therefore reaches the activity only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.back();
      }
    });
    view = finder.findRequiredView(source, 2131755960, "method 'onClickBuy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuy();
      }
    });
  }

  /**
   * Only the view fields are cleared here. The two click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mTaskIdTv = null;
    target.mNameTv = null;
    target.mClaimsTv = null;
    target.mProfileTv = null;
    target.securityTerm = null;
    target.mHotlineLayout = null;
    target.mAgreeCheckBox = null;
    target.mAgreementTv = null;
    target.mCommentLayout = null;
    target.mPriceTv = null;
    target.detailLayout = null;
  }
}
