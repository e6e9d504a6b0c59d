package com.nortevex.driver.components.personalcenter.leave.ui;

import android.text.TextUtils;

import com.nortevex.driver.util.TimeUtil;

import java.util.Date;

/**
 * Handles a picked end date. It stores the date in TimeUtil's format for the request and shows it
 * with SDF_SHOW.
 */
class LeaveApplyActivity$2 implements LeaveApplyActivity$DateSelectedListener {
  final LeaveApplyActivity activity;

  LeaveApplyActivity$2(LeaveApplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    Date date = activity.getDate(year, month, dayOfMonth);
    activity.mEndTime = TimeUtil.yearMonthDayFormat.format(date);
    activity.mEndTimeTv.setText(LeaveApplyActivity.SDF_SHOW.format(date));

    // If the end falls before the start, the start is cleared instead. The date just picked always
    // wins.
    if (!TextUtils.isEmpty(activity.mStartTime) && TimeUtil.isAfterDate(activity.mStartTime, activity.mEndTime)) {
      activity.mStartTime = null;
      activity.mStartTimeTv.setText(null);
    }
    activity.updateDays();
  }
}
