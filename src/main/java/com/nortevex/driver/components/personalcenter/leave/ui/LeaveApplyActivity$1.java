package com.nortevex.driver.components.personalcenter.leave.ui;

import android.text.TextUtils;

import com.nortevex.driver.util.TimeUtil;

import java.util.Date;

/**
 * Handles a picked start date. It stores the date in TimeUtil's format for the request and shows
 * it with SDF_SHOW.
 */
class LeaveApplyActivity$1 implements LeaveApplyActivity$DateSelectedListener {
  final LeaveApplyActivity activity;

  LeaveApplyActivity$1(LeaveApplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDateSelected(int year, int month, int dayOfMonth) {
    Date date = activity.getDate(year, month, dayOfMonth);
    activity.mStartTime = TimeUtil.yearMonthDayFormat.format(date);
    activity.mStartTimeTv.setText(LeaveApplyActivity.SDF_SHOW.format(date));

    // If the new start falls after the end, the end is cleared so the range never inverts.
    // updateDays then empties the days label.
    if (!TextUtils.isEmpty(activity.mEndTime) && TimeUtil.isAfterDate(activity.mStartTime, activity.mEndTime)) {
      activity.mEndTime = null;
      activity.mEndTimeTv.setText(null);
    }
    activity.updateDays();
  }
}
