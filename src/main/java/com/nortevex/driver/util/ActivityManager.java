/*
 * Keeps one process-wide list of activities in the order they were added, treats the newest as
 * current, and can finish all of them. Callers keep the list in step by calling addActivity and
 * removeActivity themselves.
 */
package com.nortevex.driver.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责Activity堆栈管理
 * 
 */
public class ActivityManager {
	private static ActivityManager mInstance = null;

	private List<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Created lazily on the first call, with no locking.
	 */
	public static ActivityManager getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityManager();
		}
		return mInstance;
	}

	public List<Activity> getActivityList() {
		return activityList;
	}

	public void removeActivity(Activity act) {
		activityList.remove(act);
	}
	
	/**
	 * Returns the most recently added activity, or null when the list is empty.
	 */
	public Activity getCurrentActivity() {
		Activity act = null;
		if (activityList != null && activityList.size() > 0) {
			act = activityList.get(activityList.size()-1);
		}
		return act;
	}

	public void addActivity(Activity act) {
		activityList.add(act);
	}

	/**
	 * 关闭所有Activity
	 */
	public void finishAllActivity() {
		int size = activityList.size();
		// Walks from newest to oldest. finish() does not remove entries, so they stay in the list
		// until removeActivity is called.
		for (int i = size; i > 0; i--) {
			Activity activity = activityList.get(i - 1);
			if (activity != null) {
				activity.finish();
			}
		}
	}

}
