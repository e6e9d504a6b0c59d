/*
 * Date-set listener wrapper that forwards onDateSet to the wrapped listener until setOnStopped has
 * been called.
 */
package com.nortevex.driver.common.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class MyDatePickerDialogDateSetWarp implements DatePickerDialog.OnDateSetListener {

    private DatePickerDialog.OnDateSetListener callBack;
    /**
     * Once true, it never resets.
     */
    private boolean onStopped = false;

    public MyDatePickerDialogDateSetWarp(DatePickerDialog.OnDateSetListener callBack) {
        super();
        this.callBack = callBack;
    }

    /**
     * 
     *      设置当前 被停止了，这里设置了后 调用回调将不再调用真正回调
     
     */
    public void setOnStopped() {
        this.onStopped = true;
    }

    /* (non-Javadoc)
     *
     * @see android.app.DatePickerDialog.OnDateSetListener#onDateSet(android.widget.DatePicker, int, int, int)
     */

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // A null wrapped listener is skipped.
        if (callBack != null && !onStopped) {
            callBack.onDateSet(view, year, monthOfYear, dayOfMonth);
        }

    }

}
