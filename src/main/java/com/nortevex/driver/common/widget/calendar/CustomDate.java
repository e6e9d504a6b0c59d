/*
 * Holds a calendar day with a 1-based month, made from today or from given numbers, and compares
 * and hashes by all three fields.
 */
package com.nortevex.driver.common.widget.calendar;

import java.util.Calendar;

/**
 * A day of the calendar; a new one is today.
 */
public class CustomDate {

    public final int year;

    /** 1 to 12. */
    public final int month;

    public final int day;

    public CustomDate() {
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    public CustomDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    /**
     * "yyyy-MM-dd".
     */
    @Override
    public String toString() {
        // Locale.US keeps the digits ASCII; zero padding gives e.g. "2024-05-09".
        return String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CustomDate)) {
            return false;
        }
        CustomDate other = (CustomDate) o;
        return year == other.year && month == other.month && day == other.day;
    }

    @Override
    public int hashCode() {
        // For months 1–12 and days 1–31 each date gets its own code, e.g. 2024-05-09 gives (26312
        // + 5) * 32 + 9 = 842153.
        return (year * 13 + month) * 32 + day;
    }
}
