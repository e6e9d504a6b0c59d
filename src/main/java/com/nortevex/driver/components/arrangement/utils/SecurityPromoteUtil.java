/*
 * Limits a promotion dialog per driver to one showing a day and two a month, using a "date#count"
 * string in SPStoreUtil where the date is that of the last showing. canShowPromote reads the
 * record. increasePromoteCount is called after a showing and writes today with the count raised by
 * one, or with 1 when the stored date is from an earlier month.
 */
package com.nortevex.driver.components.arrangement.utils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

public class SecurityPromoteUtil {

    // 每月最多弹框2次
    private static final int MAX_COUNT_PER_MONTH = 2;

    private static final String KEY_SECURITY_PROMOTE = "security_promote_";

    private static final String SEPARATOR = "#";

    public static boolean canShowPromote() {
        int driverId = AppUtil.getDriverId();
        String originValue = SPStoreUtil.getInstance().getString(KEY_SECURITY_PROMOTE + driverId, null);
        if (!StringUtil.isEmpty(originValue)) {
            String[] array = originValue.split(SEPARATOR);
            // No record, a malformed record or an unparsable count all end up returning true.
            if (array.length == 2) {
                String date = array[0];
                try {
                    // 同一天不重复弹出
                    if (TimeUtil.isToday(date)) {
                        return false;
                    } else {
                        // 防止dirty data
                        int count = Integer.parseInt(array[1]);
                        // Example: showings on the 3rd and the 10th give count 2, so this returns
                        // false for the rest of that month; next month the date test fails and
                        // showing is allowed again.
                        if (count >= MAX_COUNT_PER_MONTH && TimeUtil.isCurrentMonth(date)) {
                            return false;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
        return true;
    }

    public static void increasePromoteCount() {
        String todayString = TimeUtil.getCurrentTime();
        int driverId = AppUtil.getDriverId();
        String originValue = SPStoreUtil.getInstance().getString(KEY_SECURITY_PROMOTE + driverId, null);
        int count = 1;
        if (!StringUtil.isEmpty(originValue)) {
            String[] array = originValue.split(SEPARATOR);
            if (array.length == 2) {
                // 本月数据
                String month = array[0];
                if (TimeUtil.isCurrentMonth(month)) {
                    // This parse is not in a try block, so a non-numeric count throws out of the
                    // method.
                    count = Integer.parseInt(array[1]) + 1;
                }
            }
        }
        SPStoreUtil.getInstance().putString(KEY_SECURITY_PROMOTE + driverId,
                todayString + SEPARATOR + count);
    }
}
