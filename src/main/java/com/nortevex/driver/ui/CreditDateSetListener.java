/*
 * Handles a picked validity end date. If the credential's optional date check allows the date, it
 * is formatted, shown and stored in the request map, and today's date is filled in once as the
 * start value. updateUI then re-evaluates the submit button.
 */
package com.nortevex.driver.ui;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.HashMap;

class CreditDateSetListener implements DatePickerDialog.OnDateSetListener {

    final CreditInfoActivity activity;

    CreditDateSetListener(CreditInfoActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A null checker accepts every date; otherwise checkDate decides, and a rejected pick
        // changes nothing.
        if (activity.creditInfoData.getCheckDatePicker() == null || activity.creditInfoData.getCheckDatePicker().checkDate(year, monthOfYear, dayOfMonth)) {
            HashMap<String, Object> params = activity.getRequestMap();
            Calendar calendar = Calendar.getInstance();

            // 有效期开始时间默认为系统当天
            String startDateKey = activity.creditInfoData.getCreditValidPeriodStartKey();
            // The start date is only filled when absent, so picking a date again keeps the first
            // start value.
            if (startDateKey != null && !params.containsKey(startDateKey)) {
                String startDate = activity.simpleDateFormat.format(calendar.getTime());
                params.put(startDateKey, startDate);
            }

            // DatePicker months are zero-based like Calendar's, so monthOfYear passes through
            // unchanged.
            calendar.set(year, monthOfYear, dayOfMonth);
            String endDate = activity.simpleDateFormat.format(calendar.getTime());
            activity.tvValidDate.setText(endDate);
            params.put(activity.creditInfoData.getCreditValidPeriodEndKey(), endDate);
            activity.updateUI();
        }
    }

}
