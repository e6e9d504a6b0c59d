/*
 * DatePickerDialog with the app's full-screen style and an optional date check. newInstance wraps
 * the caller's listener so that onStop can mark it stopped, and from then on no date-set event
 * reaches the caller. Each date change runs the optional ICheckDate before passing the change to
 * the platform dialog.
 */
package com.nortevex.driver.common.widget;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;

/**
 * 日历 控件 
 * 
 *
 *  */
public class MyDatePickerDialog extends DatePickerDialog {

    // 自定义 checkDate
    private ICheckDate checkDate;

    /**
     * Kept so onStop can tell whether the listener is the stop-aware wrapper.
     */
    private OnDateSetListener callBack;

    /**
     * Use this factory rather than the constructor to get the wrapper that silences the callback
     * after stop.
     */
    public static MyDatePickerDialog newInstance(Context context,
            OnDateSetListener onDateSetListener, int year, int month, int day) {

        MyDatePickerDialogDateSetWarp warp = new MyDatePickerDialogDateSetWarp(onDateSetListener);

        return new MyDatePickerDialog(context, warp, year, month, day);
    }

    public MyDatePickerDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        // 使用自定义主题
        super(context, R.style.full_screen_dialog, callBack, year, monthOfYear,
                dayOfMonth);

        this.callBack = callBack;

    }

    @Override
    protected void onStop() {
        // The wrapper is marked stopped before super.onStop, so any onDateSet reaching it from
        // then on is not forwarded.
        if (callBack instanceof MyDatePickerDialogDateSetWarp) {
            MyDatePickerDialogDateSetWarp warp = (MyDatePickerDialogDateSetWarp) callBack;
            warp.setOnStopped();

            // 考虑是否应该在 调用 回调后再 调用父类的 onStop 方法！！！
            super.onStop();
        }

    }

    /*
     * (non-Javadoc)
     *
     * @see
     * android.app.DatePickerDialog#onDateChanged(android.widget.DatePicker,
     * int, int, int)
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int month, int day) {
        LogUtil.d("onDateChanged");
        // The check result is only logged. The date change goes to super either way.
        if (tryCheckDate(year, month, day)) {
            LogUtil.d("check passed");
        } else {
            LogUtil.d("check failed!");
        }
        super.onDateChanged(view, year, month, day);
    }

    public boolean tryCheckDate(int year, int month, int day) {
        if (checkDate != null) {
            return checkDate.checkDate(year, month, day);
        }

        // Without a checker every date passes.
        return true;
    }

    public ICheckDate getCheckDate() {
        return checkDate;
    }

    public void setCheckDate(ICheckDate checkDate) {
        this.checkDate = checkDate;
    }

    public interface ICheckDate {

        /**
         * 
         *      检查日期
         * @param year
         * @param month
         * @param day
         * @return boolean 日期是否通过检查
         */
        public boolean checkDate(int year, int month, int day);

    }
}
