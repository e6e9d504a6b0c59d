package com.nortevex.driver.common.widget;

/**
 * month is the value DatePicker passes to onDateChanged, which is zero-based.
 */
public interface MyDatePickerDialog$ICheckDate {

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
