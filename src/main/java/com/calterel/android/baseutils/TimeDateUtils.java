package com.calterel.android.baseutils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Current time from the clock given to UtilsInitializer (the device clock without one).
 */
public class TimeDateUtils {

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    public static long getCurrentMillis() {
        if (UtilsInitializer.sMillisGenerator != null) {
            return UtilsInitializer.sMillisGenerator.getCurrentMillis();
        }
        return System.currentTimeMillis();
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String getCurrentTime() {
        return new SimpleDateFormat(DATE_TIME_PATTERN).format(new Date(getCurrentMillis()));
    }

    /**
     * True when the date ("yyyy-MM-dd", optionally followed by a time) is today.
     */
    public static boolean isToday(String date) {
        if (date == null) {
            return false;
        }
        String today = new SimpleDateFormat(DATE_PATTERN).format(new Date(getCurrentMillis()));
        return date.trim().startsWith(today);
    }
}
