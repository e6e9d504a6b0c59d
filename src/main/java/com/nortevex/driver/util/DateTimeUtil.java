/*
 * Date helpers built on TimeDateUtils for strings in the yyyy-MM-dd HH:mm:ss form. They parse such
 * strings to epoch milliseconds, cut out parts by fixed character positions, list the current and
 * two previous months as yyyy-MM, and check a date string against the current month. The substring
 * helpers only act on trimmed strings of exactly 19 characters and otherwise return an empty
 * string.
 */
package com.nortevex.driver.util;

import android.text.TextUtils;

import com.calterel.android.baseutils.TimeDateUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * 日期相关工具类
 */
public class DateTimeUtil extends TimeDateUtils {

    public static final String DATE_PATTERN_YYYY_MM = "yyyy-MM";

    /**
     * 判断当前手机设置的时区. 如果是"Asia/Shanghai", 返回true, 反之则返回false
     *
     * @return
     */
    public static boolean isCorrectTimeZone() {
        // Compares the zone ID exactly, so another ID with the same offset still returns false.
        if (TimeZone.getDefault().getID().equals("Asia/Shanghai")) {
            return true;
        }

        return false;
    }

    public static long getTimeMilliSecond(String str) {
        long chakeTime = 0;
        // Parsed in the device default time zone; any exception, including text that does not
        // match the pattern, gives 0.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date checkDate = dateformat.parse(str);
            chakeTime = checkDate.getTime();
        } catch (Exception e) {
            chakeTime = 0;
        }
        return chakeTime;
    }

    /**
     * 返回日期的月、日、时、分例如："2015-07-18 13:36:00" 的 "07-18 13:36"
     *
     * @param str
     * @return
     */
    public static String getMonthDayHourMinute(String str) {
        String dateStr = "";
        if (str != null) {
            str = str.trim();
            if (str.length() == 19) {
                // Index 5 skips "yyyy-", and dropping the last 3 characters removes ":ss", leaving
                // "MM-dd HH:mm".
                dateStr = str.substring(5, str.length() - 3);
            }
        }
        return dateStr;
    }

    /**
     * 返回日期+星期+时间例如："2015-07-18 13:36:00" 的 "2015-07-18 星期x 13:36:00"
     *
     * @param str
     * @return
     */
    public static String getDateWeekAndTime(String str) {
        String dateStr = "";
        if (!TextUtils.isEmpty(str)) {
            str = str.trim();
            if (str.length() == 19) {
                // monthDay keeps the trailing space at index 10, and substring(10) starts with
                // that same space, so the weekday helper's result is placed between the date and
                // the time.
                String monthDay = str.substring(0, 11);
                dateStr += monthDay + TimeUtil.getWeekByStringDate(monthDay) + str.substring(10);
            }
        }

        return dateStr;
    }

    /**
     * 获取最近三个月月份。例如：当前月份为八月，那么将返回一个包含"2015-08","2015-07","2015-06"的字符串数组
     *
     * @return ArrayList<String> dateList
     */
    public static ArrayList<String> getRecentThreeDateMonth() {
        ArrayList<String> dateList = new ArrayList<String>();
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar months are zero-based, hence the +1.
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        int secondMonth = 0;
        int thirdMonth = 0;
        int secondYear = currentYear;
        int thirdYear = currentYear;
        LogUtil.i("currentYear=" + currentYear + ";currentMonth=" + currentMonth);
        String month1 = currentYear + "-";
        month1 += currentMonth < 10 ? "0" + currentMonth : currentMonth;

        if (currentMonth >= 3) {
            secondMonth = currentMonth - 1;
            thirdMonth = secondMonth - 1;
        } else {

            // Before March the month number wraps and a year is subtracted whenever the earlier
            // month number is not smaller than the later one. In January of year Y the list is
            // Y-01, (Y-1)-12, (Y-1)-11; in February it is Y-02, Y-01, (Y-1)-12.
            secondMonth = currentMonth - 1 > 0 ? currentMonth - 1 : 12;
            if (secondMonth >= currentMonth) {
                secondYear -= 1;
            }
            thirdMonth = secondMonth - 1 > 0 ? secondMonth - 1 : 12;
            thirdYear = secondYear;
            if (thirdMonth >= secondMonth) {
                thirdYear -= 1;
            }

        }

        String month2 = secondYear + "-";
        month2 += secondMonth < 10 ? "0" + secondMonth : secondMonth;

        String month3 = thirdYear + "-";
        month3 += thirdMonth < 10 ? "0" + thirdMonth : thirdMonth;

        dateList.add(month1);
        dateList.add(month2);
        dateList.add(month3);

        return dateList;
    }

    /**
     * 判断初始日期date是否是当月
     *
     * @return boolean
     */
    public static boolean isCurrentMonth(String date) {
       if (!StringUtil.isEmpty(date)) {
           // The current month comes from getCurrentMillis formatted as yyyy-MM, so a match is a
           // prefix test on the trimmed input.
           Date d = new Date(getCurrentMillis());
           SimpleDateFormat format = new SimpleDateFormat(DATE_PATTERN_YYYY_MM);
           String currentMonth = format.format(d);

           date = date.trim();
           return date.startsWith(currentMonth);
       }

       return false;
    }
}
