/*
 * Converts between epoch milliseconds, Date objects and fixed-pattern strings, and turns durations
 * into readable Chinese text. Most "now" values come from getServerTimeByDiff, which adds an
 * offset stored under "diff_time" by saveDiffTime to the device clock, so those results follow
 * server time only after the offset has been saved. isStringDateToday, getCurrentTimeUnderLine,
 * getRecentThreeDateMonth and multiSendTimeToStr read the device clock directly, and yesterday,
 * tomorrow and isCurrentMonth use getCurrentMillis. The static formatters are shared across
 * methods, and parsing errors are mostly caught and turned into 0, "", -1 or null.
 */
package com.nortevex.driver.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.baseutils.TimeDateUtils;
import com.nortevex.driver.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

/**
 * getCurrentMillis, used by several methods, is not declared in this class, so it resolves to the
 * superclass.
 */
public class TimeUtil extends TimeDateUtils {

    /**
     * MINUTE, HOUR and DAY are in milliseconds; each product fits in an int (DAY is 86,400,000)
     * before it is widened to long.
     */
    public static final long MINUTE = 1000 * 60;
    public static final long HOUR = 1000 * 60 * 60;
    public static final long DAY = 1000 * 60 * 60 * 24;

    /**
     * Shared by getNormalTime, dateTimeToTimeStamp, getReceiptTimeDisplay and the check-in window
     * methods; it formats and parses in the default time zone and locale.
     */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public static final SimpleDateFormat yearMonthDayTimeChineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
    /**
     * A final static field with no initializer must be assigned exactly once, which the static
     * block does.
     */
    public static final SimpleDateFormat yearMonthDayTimeFormat;
    public static final SimpleDateFormat underlineDateTimeFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");

    public static final SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");
    public static final SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");
    public static final SimpleDateFormat monthDayChineseFormat = new SimpleDateFormat("MM月dd日");
    public static final SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The pattern contains a literal newline, so the output puts the date and the time on two
     * lines.
     */
    public static final SimpleDateFormat monthDayTimeTwoLineFormat = new SimpleDateFormat("MM-dd\nHH:mm");
    //年月 yyyy-MM
    public static final String DATE_PATTERN_YYYY_MM = "yyyy-MM";
    public static final SimpleDateFormat yearMonthDayFormatVariant = new SimpleDateFormat("yyyy_MM_dd");

    static {
        yearMonthDayTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    }

    /**
     * Starts from server-adjusted now and clears the hour, minute, second and millisecond fields
     * in the device time zone, so 14:35:20.500 becomes 00:00:00.000 of the same local day.
     */
    public static long getTodayZeroTS() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(TimeUtil.getServerTimeByDiff());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long ts_zero = calendar.getTimeInMillis();
        return ts_zero;
    }

    /**
     * Truncating to midnight does not change the calendar day, so this gives the same yyyy-MM-dd
     * string as getTodayDateString.
     */
    public static String getTodayDate() {
        Date date = new Date(getTodayZeroTS());
        return getStringDate(date);
    }

    public static String getStringDate(Date date) {
        return yearMonthDayFormat.format(date);
    }

    public static String getTodayDateString() {
        Date date = new Date(getServerTimeByDiff());
        return getStringDate(date);
    }

    /**
     * Parses to local midnight, subtracts 24 hours and reformats; an unparseable input throws
     * ParseException to the caller instead of being caught.
     */
    public static String getBeforeOneDayDate(String filterString) throws ParseException {
        Date date = yearMonthDayFormat.parse(filterString);
        long l = date.getTime() - DAY;
        date.setTime(l);
        return getStringDate(date);
    }

    /**
     * Mirror of getBeforeOneDayDate, adding 24 hours before reformatting.
     */
    public static String getAfterOneDayDate(String filterString) throws ParseException {
        Date date = yearMonthDayFormat.parse(filterString);
        long l = date.getTime() + DAY;
        date.setTime(l);
        return getStringDate(date);
    }

    /**
     * time is a duration in milliseconds. For 5,400,000 the hour part is 1 and the minute
     * remainder is 30, giving "1" plus the hour string plus "30" plus the minute string. When the
     * minute remainder is 0 the else branch still appends "1" and the minute string, so 3,600,000
     * gives one hour and one minute and anything under a minute gives one minute.
     */
    public static String toHourMinute(Context context, long time) {
        StringBuilder sb = new StringBuilder();
        long hour = time / HOUR;
        long minute = (time % HOUR) / MINUTE;
        if (hour > 0) {
            sb.append(hour).append(context.getResources().getString(R.string.last_time_hour));
        }
        if (minute > 0) {
            sb.append(minute).append(context.getResources().getString(R.string.minute));
        } else {
            sb.append(1).append(context.getResources().getString(R.string.minute));
        }
        return sb.toString();
    }

    /**
     * 日期转时间戳
     *
     * @param date yyyy-MM-dd
     * @return
     */
    public static long dateToTimeStamp(String date) {
        // 0 is both the initial value and the result on any parse failure.
        long timeStamp = 0;
        try {
            Date dateTmp = yearMonthDayFormat.parse(date);
            timeStamp = dateTmp.getTime();
        } catch (Exception e) {
            LogUtil.e("Convert String Date to TimeStamp Exception");
        }
        return timeStamp;
    }

    /**
     * 日期转时间戳
     *
     * @param date yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long dateTimeToTimeStamp(String date) {
        // Only ParseException is caught here; the result stays 0 when it is thrown.
        long timestamp = 0;
        try {
            timestamp = dateFormat.parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    /**
     * 根据输入日期  获取当天是星期几
     *
     * @param stringDate yyyy-MM-dd格式
     * @return
     */
    public static String getWeekByStringDate(final String stringDate) {
        // Passing 0 selects the short weekday form.
        return getWeekByStringDate(stringDate, 0);
    }

    /**
     * 根据输入日期  获取当天是星期几
     *
     * @param stringDate yyyy-MM-dd
     * @param day        为0时返回简写，否则返回全称
     * @return
     */
    public static String getWeekByStringDate(final String stringDate, final int day) {
        String weekString = "";
        String text = stringDate.trim();
        // New formatters on each call; the weekday text follows the default locale.
        SimpleDateFormat inputDate = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat weekFmt;
        if (day == 0) {
            weekFmt = new SimpleDateFormat("E");  // eg. Tues
        } else {
            weekFmt = new SimpleDateFormat("EEEE");// eg. Tuesday
        }
        try {
            Date outDate = inputDate.parse(text);
            weekString = weekFmt.format(outDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return weekString;
    }


    /**
     * Uses the device clock, not server time. It returns the localized "today" string only on an
     * exact match with the device date, and "" when res is null or the dates differ.
     */
    public static String isStringDateToday(Resources res, String filterString) {
        String todayStr = "";
        if (res != null) {
            Date currentDate = new Date();
            String date = new SimpleDateFormat("yyyy-MM-dd").format(currentDate);
            if (date.equals(filterString)) {
                todayStr = res.getString(R.string.today);
            }
        }
        return todayStr;
    }


    public static String getNormalTime(long timeStamp) {
        return dateFormat.format(new Date(timeStamp));
    }

    /**
     * Returns null if formatting throws.
     */
    public static String getYearMonthDayHourMinute(long timeStamp) {
        String time = null;
        try {
            time = yearMonthDayTimeFormat.format(new Date(timeStamp));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return time;
    }

    /**
     * Server-adjusted current time as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCurTime() {
        return getNormalTime(getServerTimeByDiff());
    }

    /**
     * Device clock, not the server offset.
     */
    public static String getCurrentTimeUnderLine() {
        return underlineDateTimeFormat.format(new Date(System.currentTimeMillis()));
    }

    public static String getNormalTimeNoSecond2(long timeStamp) {
        return yearMonthDayTimeChineseFormat.format(new Date(timeStamp));
    }

    /**
     * The argument is a millisecond timestamp, not a month number.
     */
    public static String getYearMonthDay(long month) {
        return yearMonthDayFormat.format(new Date(month));
    }

    public static String getHourMinute(long timestamp) {
        return hourMinuteFormat.format(new Date(timestamp));
    }

    /**
     * An exact ID comparison: a zone with the same offset but another ID, such as "GMT+08:00",
     * returns false.
     */
    public static boolean isCorrectTimeZone() {
        String timeZone = TimeZone.getDefault().getID();
        return timeZone.equals("Asia/Shanghai");
    }


    /**
     * 日期转毫秒
     *
     * @param timeStr yyyy-MM-dd HH:mm
     * @return
     */
    public static long getTimeMilliMinute(String timeStr) {
        long millisecond = 0;
        // DateFormat.parse(String) may stop before the end of the text, so a string with trailing
        // seconds also parses and the seconds are ignored. Failures return 0.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date date = format.parse(timeStr);
            millisecond = date.getTime();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return millisecond;
    }


    /**
     * 日期转毫秒
     *
     * @param timeStr yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static long getTimeMilliSecond(String timeStr) {
        long millisecond = 0;
        // Same as getTimeMilliMinute but the pattern requires seconds; 0 is returned on failure.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date date = format.parse(timeStr);
            millisecond = date.getTime();
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return millisecond;
    }

    /**
     * 2016-08-05 13:42:45    ---》》08-05 13:42
     *
     * @param str
     * @return
     */
    public static String getMonthDayHourMinute(String str) {
        if (str == null) {
            return "";
        }
        String result = "";
        str = str.trim();
        // Length 19 is the only check; any 19-character string is sliced by position, and every
        // other length gives "".
        if (str.length() == 19) {
            result = str.substring(5, 16);
        }

        return result;
    }

    /**
     * 2016-08-05 13:42:45    ---》》13:42
     *
     * @param str
     * @return
     */
    public static String getHourMinute(String str) {
        if (str == null) {
            return "";
        }
        String result = "";
        str = str.trim();
        // Indices 11 to 15 hold HH:mm in the 19-character layout.
        if (str.length() == 19) {
            result = str.substring(11, 16);
        }

        return result;
    }


    /**
     * 2016-08-05 13:42:45    ---》》2016-08-05
     *
     * @param str
     * @return
     */
    public static String getYearMonthDay(String str) {
        if (str == null) {
            return "";
        }
        String result = "";
        str = str.trim();
        // The first 10 characters are the yyyy-MM-dd part.
        if (str.length() == 19) {
            result = str.substring(0, 10);
        }
        return result;
    }

    /**
     * 2017-01-17 21:07:15 转化成—— 2017-01-17 周二 21:07:15
     *
     * @param strDate  yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getDateWeekAndTime(String strDate) {

        StringBuilder buf = new StringBuilder();
        if (TextUtils.isEmpty(strDate)) {
            return "";
        }

        strDate = strDate.trim();

        if (strDate.length() == 19) {
            // Index 10 is the space after the date, so ymd ends with it; getWeekByStringDate trims
            // before parsing. substring(10) starts at that same space, so "2017-01-17 21:07:15"
            // becomes "2017-01-17 " + short weekday + " 21:07:15". Input that is not exactly 19
            // characters after trimming yields "".
            String ymd = strDate.substring(0, 11); // yyyy-MM-dd
            buf.append(ymd);
            buf.append(getWeekByStringDate(ymd));
            buf.append(strDate.substring(10)); // HH:mm:ss
        }

        return buf.toString();
    }

    /**
     * 获取包含当月在内的最近三个月 (yyyy-MM)
     *
     * @return
     */
    public static ArrayList<String> getRecentThreeDateMonth() {
        ArrayList<String> futureMonths = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, hence the +1; this reads the device clock.
        int currentMonth = calendar.get(Calendar.MONTH) + 1;
        LogUtil.i("currentYear=" + currentYear + ";currentMonth=" + currentMonth);
        // currentYearMonth is built before the else branch decrements currentYear, so it keeps the
        // unmodified year.
        String currentYearMonth = currentYear + "-" + (currentMonth >= 10 ? String.valueOf(currentMonth) : ("0" + currentMonth));
        int beforeOneMonth;
        int beforeTwoMonth;
        int beforeOneYear;
        int beforeTwoYear;
        if (currentMonth >= 3) {
            beforeOneYear = currentYear;
            beforeTwoYear = currentYear;
            beforeOneMonth = currentMonth - 1;
            beforeTwoMonth = beforeOneMonth - 1;
        } else {

            beforeOneMonth = currentMonth - 1;
            beforeOneMonth = beforeOneMonth <= 0 ? 12 : beforeOneMonth;
            beforeOneYear = beforeOneMonth >= currentMonth ? (--currentYear) : currentYear;
            beforeTwoMonth = beforeOneMonth - 1;
            beforeTwoMonth = beforeTwoMonth <= 0 ? 12 : beforeTwoMonth;
            beforeTwoYear = beforeTwoMonth < beforeOneMonth ? beforeOneYear : (--currentYear);

        }
        String beforeOneYearMonthStr = "";
        String beforeTwoYearMonthStr = "";
        beforeOneYearMonthStr = beforeOneYear + "-" + (beforeOneMonth >= 10 ? String.valueOf(beforeOneMonth) : ("0" + beforeOneMonth));
        beforeTwoYearMonthStr = beforeTwoYear + "-" + (beforeTwoMonth >= 10 ? String.valueOf(beforeTwoMonth) : ("0" + beforeTwoMonth));

        // The list order is current month, then one month back, then two months back.
        futureMonths.add(currentYearMonth);
        futureMonths.add(beforeOneYearMonthStr);
        futureMonths.add(beforeTwoYearMonthStr);

        return futureMonths;

    }


    public static boolean isCurrentMonth(String param) {
        boolean result = false;
        // Matches by prefix, so any string starting with the current yyyy-MM returns true, whether
        // it holds a full date or only year and month.
        if (!StringUtil.isEmpty(param)) {
            Date nowDate = new Date(TimeUtil.getCurrentMillis());
            String dateStr = new SimpleDateFormat(DATE_PATTERN_YYYY_MM).format(nowDate);
            result = param.trim().startsWith(dateStr);
        }
        return result;
    }

    /**
     * Any value below 10, including negatives, gets a leading "0".
     */
    public static String getTwoBitHourOrMinte(int value) {
        return (value < 10) ? "0" + value : String.valueOf(value);
    }

    public static String millisecondToHour(long millisecond) {
        // Milliseconds are truncated to whole seconds first. 90,000 ms gives 1 minute and 30
        // seconds, and the leftover seconds round the result up to "2分钟". 3,660,000 ms gives
        // "1小时1分钟", because the hour branch ignores seconds. Anything under a minute gives "1分钟".
        int second = (int) (millisecond / 1000);
        int seconds = second % 60;
        int minutes = (second / 60) % 60;
        int hours = second / 3600;
        String result;

        if (hours > 0) {
            if (minutes > 0) {
                result = String.format("%1$d小时%2$d分钟", hours, minutes);
            } else {
                result = String.format("%1$d小时", hours);
            }
        } else if (minutes > 0) {
            if (seconds > 0) {
                result = String.format("%1$d分钟", minutes + 1);
            } else {
                result = String.format("%1$d分钟", minutes);
            }
        } else {
            result = "1分钟";
        }
        LogUtil.d("millisecondToHour = " + result);
        return result;
    }

    /**
     * Same layout as millisecondToHour, but the input is in seconds and leftover seconds are never
     * rounded up, so 90 gives "1分钟".
     */
    public static String secondToHourMap(int second) {
        int seconds = second % 60;
        int minutes = (second / 60) % 60;
        int hours = second / 3600;
        String result;
        if (hours > 0) {
            if (minutes > 0) {
                result = String.format("%1$d小时%2$d分钟", hours, minutes);
            } else {
                result = String.format("%1$d小时", hours);
            }
        } else if (minutes > 0) {
            result = String.format("%1$d分钟", minutes);
        } else {
            result = "1分钟";
        }
        LogUtil.d("secondToHour = " + result);
        return result;
    }

    /**
     * The arithmetic divides by 60 and 3600, so the argument is treated as seconds: 3725 gives
     * "1小时2分5秒". %s on the int values prints plain numbers without zero padding.
     */
    public static String secondToHMS(long millisecond) {
        int ms = (int) (millisecond % 60);
        int minutes = (int) ((millisecond / 60) % 60);
        int hours = (int) ((millisecond / 3600) );
        String result;
        result = String.format("%1$s小时%2$s分%3$s秒", hours,minutes,ms);

        LogUtil.d("secondToHour = " + result);
        return result;
    }


    /**
     * Device time plus the stored server-minus-local offset.
     */
    public static long getServerTimeByDiff() {
        return System.currentTimeMillis() + TimeUtil.getDiffTime();
    }

    public static long getYesterdayTimestamp() {
        // Exactly 24 hours before server-adjusted now.
        return getServerTimeByDiff() - (1000 * 60 * 60 * 24);
    }

    /**
     * 获取服务器时间和本地时间的差值
     *
     * @return
     */
    public static long getDiffTime() {
        // 0 when no offset has been stored, so server time then equals device time.
        return SPStoreUtil.getInstance().getLong("diff_time", 0L);
    }

    public static boolean saveDiffTime(long diffTime) {
        return SPStoreUtil.getInstance().putLong("diff_time", diffTime);
    }


    /**
     * Returns "" when the input is blank or cannot be parsed, and the input itself if formatting
     * throws. The quoted spaces in the pattern put a space after the day and after the weekday.
     * The today string is appended only when the raw input equals getTodayDate exactly, so input
     * with surrounding spaces parses but never gets the suffix.
     */
    public static String parseDateForUI(Context context, String date) {
        Date dateForm = getDateByymd(date);
        if (dateForm == null)
            return "";
        try {
            String datePattern = "MM月dd日' 'E' '";
            SimpleDateFormat formatter = new SimpleDateFormat(
                    datePattern);
            StringBuilder buff = new StringBuilder(
                    formatter.format(dateForm));
            if (TextUtils.equals(getTodayDate(), date)) {
                LogUtil.d("today");
                buff.append(context.getString(R.string.today));
            }
            return buff.toString();
        } catch (Exception e) {
            LogUtil.e(e);
            return date;
        }
    }

    /**
     * Returns null for input that StringUtil.isEmptyOrWhite rejects and when parsing the trimmed
     * text fails.
     */
    @Nullable
    private static Date getDateByymd(String stringDate) {
        Date date = null;
        if (StringUtil.isEmptyOrWhite(stringDate)) {
            return date;
        }
        try {
            date = yearMonthDayFormat.parse(stringDate.trim());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * @param strDate 时间格式 yyyy-MM-dd HH:mm:ss
     * @return
     */
    public static String getReceiptTimeDisplay(String strDate) {
        // On a parse failure the original string is returned unchanged.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        String strtime = strDate;
        try {
            Date entitle_time = dateFormat.parse(strDate);
            strtime = sdf.format(entitle_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strtime;

    }


    /**
     * End of a window 3 hours after server-adjusted now, as yyyy-MM-dd HH:mm:ss.
     */
    public static String getCheckInValidEndTime() {
        return dateFormat.format(new Date(
                getServerTimeByDiff() + TimeUnit.HOURS.toMillis(3)));
    }

    /**
     * Start of the same window, 26 hours before server-adjusted now.
     */
    public static String getCheckInValidStartTime() {
        return dateFormat.format(new Date(
                getServerTimeByDiff() - TimeUnit.HOURS.toMillis(26)));
    }

    /**
     * 0 gives "". A 10-digit value is taken as seconds and multiplied by 1000. current starts at
     * device-local midnight today: a time after it shows as 12-hour "h:mm" with a morning or
     * afternoon prefix. Otherwise current moves back one day for "昨天", then five more days for a
     * weekday name. Anything older is shown as yyyy/M/d. before() is strict, so a time exactly at
     * midnight falls into the "昨天" case.
     */
    public static String multiSendTimeToStr(long time) {
        if (time == 0) {
            return "";
        }
        Calendar canoeTime = Calendar.getInstance();
        long milisecond = time;
        if (("" + milisecond).length() == 10) {
            milisecond *= 1000;
        }
        canoeTime.setTimeInMillis(milisecond);
        Date date = canoeTime.getTime();
        Calendar current = Calendar.getInstance();
        current.set(Calendar.HOUR_OF_DAY, 0);
        current.set(Calendar.MINUTE, 0);
        current.set(Calendar.SECOND, 0);
        current.set(Calendar.MILLISECOND, 0);
        if (current.before(canoeTime) && current.before(canoeTime)) {
            String format = "h:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            String result = sdf.format(date);
            return timeFormatStr(canoeTime, result);
        }
        current.add(Calendar.DATE, -1);
        if (current.before(canoeTime)) {
            return "昨天";
        }
        current.add(Calendar.DATE, -5);
        if (current.before(canoeTime)) {
            return getWeekDayStr(canoeTime.get(Calendar.DAY_OF_WEEK));
        }
        current.set(Calendar.DAY_OF_MONTH, 1);
        current.set(Calendar.MONTH, 0);
        String format = "yyyy/M/d";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        String result = sdf.format(date);
        return result;
    }


    /**
     * Uses the 24-hour field: 0 to 11 gives the morning prefix, 12 to 23 the afternoon prefix.
     */
    public static String timeFormatStr(Calendar calendar, String str) {
        String result = "";
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        if (hour > 11) {
            result = "下午 " + str;
        } else {
            result = "上午 " + str;
        }
        return result;
    }

    public static String yesterday() {
        // Adds the day on a Calendar in the default zone, so month and year boundaries roll over
        // correctly.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentMillis());
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    public static String tomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(getCurrentMillis());
        calendar.add(Calendar.DATE, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * yyyy-MM-dd
     *
     * @param date
     * @return
     */
    public static boolean isAfterToday(String date) {
        // Compares against the server-adjusted date.
        return isAfterDate(date, getTodayDateString());
    }


    public static boolean isAfterDate(String date, String anotherDate) {
        try {
            // Zero-padded yyyy-MM-dd strings sort the same way as the dates, so compareTo can be
            // used only when both have exactly 10 characters. A null argument throws inside the
            // try and returns false.
            int length = "yyyy-MM-dd".length();
            return date.length() == length && anotherDate.length() == length
                    && date.compareTo(anotherDate) > 0;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    public static int diffDays(String fromDate, String endDate) {
        // yyyy-MM-dd
        try {
            // Either date failing to parse returns -1.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd",
                    Locale.CHINA);
            return diffDays(sdf.parse(fromDate), sdf.parse(endDate));
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    public static int diffDays(Date fromDate, Date endDate) {
        if (fromDate == null || endDate == null) {
            return -1;
        }
        // Integer division truncates toward zero, so a 36-hour gap gives 1 and a 36-hour gap in
        // reverse gives -1.
        long day = endDate.getTime() - fromDate.getTime();
        return (int) (day / (24 * 60 * 60 * 1000));

    }


    /**
     * Takes Calendar.DAY_OF_WEEK values, where 1 is Sunday and 7 is Saturday; any other value
     * returns "".
     */
    public static String getWeekDayStr(int week) {
        String weekStr = "";
        switch (week) {
            case 1:
                weekStr = "周日";
                break;
            case 2:
                weekStr = "周一";
                break;
            case 3:
                weekStr = "周二";
                break;
            case 4:
                weekStr = "周三";
                break;
            case 5:
                weekStr = "周四";
                break;
            case 6:
                weekStr = "周五";
                break;
            case 7:
                weekStr = "周六";
                break;
            default:
                break;
        }
        return weekStr;
    }


}
