package com.nortevex.driver.components.personalcenter.leave.ui;

/**
 * Receives a picked date. month is 0-based, as in Calendar and DatePicker.
 */
interface LeaveApplyActivity$DateSelectedListener {

    void onDateSelected(int year, int month, int dayOfMonth);

}
