/*
 * Formats numbers with the "0.00" pattern, so output has at least one integer digit and exactly
 * two decimals, e.g. 0.5 becomes "0.50".
 */
package com.calterel.android.baseutils;

import java.text.DecimalFormat;

public class MathUtils {


    /**
     *
     *保留小数点后两位
     */
    public static String get2Decimal(int numberator,int denominator) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Division is done in float, so 1 and 3 give "0.33"; a zero denominator yields Infinity or
        // NaN rather than an exception.
        String decimal2Digit = df.format((float) numberator /(float) denominator);
        return decimal2Digit;

    }

    public static String get2Decimal( Float value) {
        DecimalFormat df = new DecimalFormat("0.00");
        String decimal2Digit = df.format(value);
        return decimal2Digit;

    }
}
