/*
 * Holds a daily quota of spoken temperature warnings per driver as a "date#remaining" string in
 * SPStoreUtil, plus the polling period TemperatureMachine schedules with. initRemindData and
 * shouldRemind both reset a record dated another day to today#10. Otherwise shouldRemind answers
 * true while remaining is between 1 and 10. updateRemindCount is called after each warning and
 * stores today with one less.
 */
package com.nortevex.driver.components.arrangement.utils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

public class TemperatureRemindUtil {

    private static final int MAX_REMIND_COUNT = 10;

    private static final String SP_REMIND_KEY = "TemperatureRemind_";

    /**
     * Milliseconds: 300000 ms is five minutes between temperature requests.
     */
    public static final int REFRESH_TEMPERATURE_INTERVAL = 300000;

    private static final String SEPARATOR = "#";

    /* 温度监控相关 */

    /**
     * 初始化提醒状态数据
     */
    public static void initRemindData() {
        String originValue = SPStoreUtil.getInstance().getString(key(), null);
        String todayString = TimeUtil.getCurrentTime();
        if (StringUtil.isEmpty(originValue)) {
            SPStoreUtil.getInstance().putString(key(), todayString + SEPARATOR + MAX_REMIND_COUNT);
        } else {
            String[] array = originValue.split(SEPARATOR);
            // A record that does not split into exactly two parts is kept, and shouldRemind then
            // returns false for it.
            if (array.length == 2) {
                String date = array[0];
                if (!TimeUtil.isToday(date)) {
                    SPStoreUtil.getInstance().putString(key(), todayString + SEPARATOR + MAX_REMIND_COUNT);
                }
            }
        }
    }

    /**
     * 需要提醒返回true
     */
    public static boolean shouldRemind() {
        String originValue = SPStoreUtil.getInstance().getString(key(), null);
        if (!StringUtil.isEmpty(originValue)) {
            String[] array = originValue.split(SEPARATOR);
            if (array.length == 2) {
                String date = array[0];
                String count = array[1];
                try {
                    // 一天的需要重新计数
                    if (!TimeUtil.isToday(date)) {
                        initRemindData();
                        return true;
                    } else {
                        // Example: today#10 gives true; after ten updates the record is today#0
                        // and this returns false for the rest of the day.
                        if (Integer.parseInt(count) > 0 && Integer.parseInt(count) <= MAX_REMIND_COUNT) {
                            return true;
                        }
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
        return false;
    }

    /**
     * 播报一次后调用, 剩余次数减一
     */
    public static void updateRemindCount() {
        String todayString = TimeUtil.getCurrentTime();
        String originValue = SPStoreUtil.getInstance().getString(key(), null);
        int count = 0;
        if (!StringUtil.isEmpty(originValue)) {
            String[] array = originValue.split(SEPARATOR);
            if (array.length == 2) {
                // 本月数据
                String month = array[0];
                // Only the month is compared; a missing, older or unparsable record leaves count
                // at 0.
                if (TimeUtil.isCurrentMonth(month)) {
                    try {
                        count = Integer.parseInt(array[1]) - 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        SPStoreUtil.getInstance().putString(key(), todayString + SEPARATOR + count);
    }

    public static void remove() {
        SPStoreUtil.getInstance().remove(key());
    }

    private static String key() {
        return SP_REMIND_KEY + AppUtil.getDriverId();
    }

}
