package com.nortevex.driver.components.personalcenter.leave.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Bridges the dialog callback to a DateSelectedListener. month stays 0-based, and a null listener
 * ignores the pick.
 */
class LeaveApplyActivity$3 implements DatePickerDialog.OnDateSetListener {
  final LeaveApplyActivity activity;

  final LeaveApplyActivity$DateSelectedListener listener;

  LeaveApplyActivity$3(LeaveApplyActivity activity, LeaveApplyActivity$DateSelectedListener listener) {
    this.activity = activity;
    this.listener = listener;
  }

  @Override
  public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
    if (listener != null) {
      listener.onDateSelected(year, month, dayOfMonth);
    }
  }
}
