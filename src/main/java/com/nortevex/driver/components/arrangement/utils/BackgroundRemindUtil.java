/*
 * Keeps a per-driver reminder quota in SPStoreUtil as a "date#count" string. initRemindData resets
 * it to today#1 when it is missing or dated another day. shouldRemind answers true only for a
 * record dated today whose count is 1. updateRemindCount stores today with the count lowered by
 * one, so after one reminder the answer is false until the next reset.
 */
package com.nortevex.driver.components.arrangement.utils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

public class BackgroundRemindUtil {

    private static final int MAX_REMIND_COUNT = 1;

    /**
     * The driver id is appended by key(), so each driver gets a separate record.
     */
    private static final String SP_REMIND_KEY = "remind_";

    private static final String SEPARATOR = "#";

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
            // A value that does not split into exactly two parts is left as is, and shouldRemind
            // then returns false for it.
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
                    // Example: today#1 gives true, while today#0 or an earlier date gives false; a
                    // non-numeric count is logged and also gives false.
                    if (TimeUtil.isToday(date) && Integer.parseInt(count) > 0 && Integer.parseInt(count) <= MAX_REMIND_COUNT) {
                        return true;
                    }
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        }
        return false;
    }

    /**
     * 当强制一次弹框后调用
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
                // Only the month is checked, so a record from earlier this month holding 1 becomes
                // today#0; a missing, older or unparsable record leaves count at 0.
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
