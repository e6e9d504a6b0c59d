package com.nortevex.driver.common.widget.calendar;

import com.nortevex.driver.util.TimeUtil;

import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the calendar.
 */
public class DateUtil {

    /**
     * The weekday of the date, e.g. "周一".
     */
    public static String getDateWeekDefStr(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return TimeUtil.getWeekDayStr(calendar.get(Calendar.DAY_OF_WEEK));
    }
}
