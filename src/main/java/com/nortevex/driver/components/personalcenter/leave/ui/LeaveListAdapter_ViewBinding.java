/*
 * Loads the adapter's four format and label strings from resources into its fields. The View
 * constructor uses the view's context and delegates to the Context constructor, so both resolve
 * the same values. unbind has nothing to release because only strings are held.
 */
package com.nortevex.driver.components.personalcenter.leave.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.nortevex.driver.R;

public class LeaveListAdapter_ViewBinding implements Unbinder {
  @Deprecated
  @UiThread
  public LeaveListAdapter_ViewBinding(LeaveListAdapter target, View source) {
    this(target, source.getContext());
  }

  @UiThread
  public LeaveListAdapter_ViewBinding(LeaveListAdapter target, Context context) {
    // The resources come from the given context, so the strings follow that context's locale and
    // configuration.
    Resources res = context.getResources();
    target.mStartTimeFormat = res.getString(R.string.text_start_time);
    target.mEndTimeFormat = res.getString(R.string.text_end_time);
    target.mDaysFormat = res.getString(R.string.text_days);
    target.mYesterdayTxt = res.getString(R.string.text_yesterday);
  }

  @Override
  @CallSuper
  public void unbind() {
  }
}
