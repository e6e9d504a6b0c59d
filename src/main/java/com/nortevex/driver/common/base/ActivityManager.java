package com.nortevex.driver.common.base;

import android.app.Activity;

import java.util.List;

/**
 * The live stack of activities: the application's lifecycle callbacks add and remove them.
 */
public class ActivityManager extends com.nortevex.driver.util.ActivityManager {

    private static final ActivityManager INSTANCE = new ActivityManager();

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    /**
     * Finishes the newest n activities that are not finishing yet.
     */
    public void pop(int n) {
        List<Activity> activities = getActivityList();
        for (int i = activities.size() - 1; i >= 0 && n > 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
                n--;
            }
        }
    }
}
