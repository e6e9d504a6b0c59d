package com.nortevex.driver.common.widget.datepicker.util;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The columns of the date and time pickers: "2024年", "1月", "1日", "08".
 */
public class YnDatePickerDialogUtil {

    /** How many years the year columns span. */
    private static final int YEARS = 30;

    /**
     * This year and the years after it.
     */
    public static ArrayList<String> getYearListFromNow() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < YEARS; i++) {
            list.add((year + i) + "年");
        }
        return list;
    }

    /**
     * This year and the years before it, newest first.
     */
    public static ArrayList<String> getYearListBeforeCur() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < YEARS; i++) {
            list.add((year - i) + "年");
        }
        return list;
    }

    public static List<String> getBirthMonthList() {
        return numbered(12, "月");
    }

    public static List<String> getBirthDay28List() {
        return numbered(28, "日");
    }

    public static List<String> getBirthDay29List() {
        return numbered(29, "日");
    }

    public static List<String> getBirthDay30List() {
        return numbered(30, "日");
    }

    public static List<String> getBirthDay31List() {
        return numbered(31, "日");
    }

    private static List<String> numbered(int count, String suffix) {
        List<String> list = new ArrayList<String>();
        for (int i = 1; i <= count; i++) {
            list.add(i + suffix);
        }
        return list;
    }

    /**
     * The hours from start up to (not including) end, as "08".
     */
    public static List<String> initHourList(int start, int end) {
        List<String> list = new ArrayList<String>();
        for (int i = start; i < end; i++) {
            list.add(i < 10 ? "0" + i : String.valueOf(i));
        }
        return list;
    }

    /**
     * Whether the year (e.g. "2024") is a leap year.
     */
    public static boolean isRunYear(String year) {
        int y = Integer.parseInt(year.trim());
        return (y % 4 == 0 && y % 100 != 0) || y % 400 == 0;
    }
}
