/*
 * Limits how often the security prompt is shown to each driver. It stores one preference string of
 * the form "time#count" under a key that ends with the driver id. canShowPromote blocks the prompt
 * if the stored time is today, or if two showings have already been counted this month.
 * increasePromoteCount writes the current time with the month's running count, and starts again at
 * 1 when the stored time is from an earlier month.
 */
package com.nortevex.driver.util;

public class SecurityPromoteUtil {

    private static final String KEY_SECURITY_PROMOTE = "security_promote_";
    private static final String SEPARATOR = "#";

    private static final int MAX_COUNT_PER_MONTH = 2;


    /**
     * 当前是否能展示安全提升
     */
    public static boolean canShowPromote() {
        int driverId = AppUtil.getDriverId();
        String dataString = SPStoreUtil.getInstance().getString(KEY_SECURITY_PROMOTE + driverId, null);
        if (StringUtil.isEmpty(dataString)) {
            return true;
        }
        String[] data = dataString.split(SEPARATOR);
        // A record that does not split into exactly two parts counts as no history, so the prompt
        // is allowed.
        if (data.length != 2) {
            return true;
        }
        String date = data[0];
        String count = data[1];
        try {
            if (TimeUtil.isToday(date)) {
                return false;
            }
            // For example, a record dated earlier this month with count 2 returns false, while the
            // same record from last month falls through and returns true.
            if (Integer.parseInt(count) >= MAX_COUNT_PER_MONTH && TimeUtil.isCurrentMonth(date)) {
                return false;
            }

        } catch (Exception e) {
            // If the date or the count cannot be parsed, the error is logged and the prompt is
            // allowed.
            LogUtil.e(e);
        }


        return true;
    }

    /**
     * 增加展示计数
     */
    public static void increasePromoteCount() {
        int count = 1;
        String currentTime = TimeUtil.getCurrentTime();
        int driverId = AppUtil.getDriverId();
        String dataString = SPStoreUtil.getInstance().getString(KEY_SECURITY_PROMOTE + driverId, null);
        if (!StringUtil.isEmpty(dataString)) {
            String[] data = dataString.split(SEPARATOR);
            if (data.length == 2) {
                String date = data[0];
                String oldCount = data[1];
                // 是本月
                if (TimeUtil.isCurrentMonth(date)) {
                    // Unlike in canShowPromote, this parse is not caught, so a stored count that
                    // is not a number throws out of this method.
                    count = Integer.parseInt(oldCount) + 1;
                }
            }
        }

        SPStoreUtil.getInstance().putString(KEY_SECURITY_PROMOTE + driverId, currentTime + SEPARATOR + count);
    }
}
