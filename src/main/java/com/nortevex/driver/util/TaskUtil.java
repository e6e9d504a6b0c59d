package com.nortevex.driver.util;

import android.text.TextUtils;

/**
 * Helpers of the task and arrangement lists.
 */
public class TaskUtil {

    /**
     * Whether a bonus display text names a bonus: not empty and not a zero amount such as "0" or
     * "0.00".
     */
    public static boolean haveBonus(String bonusMoneyDisplay) {
        if (TextUtils.isEmpty(bonusMoneyDisplay)) {
            return false;
        }
        try {
            return Double.parseDouble(bonusMoneyDisplay.trim()) != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /**
     * Runs the task on the app's background executor.
     */
    public static void executeBackground(Runnable task) {
        Executors.executeTask(task);
    }
}
