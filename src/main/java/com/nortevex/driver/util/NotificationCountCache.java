/*
 * Keeps a notification count in memory in one lazily created shared instance. Callers can read it,
 * overwrite it, or step it up or down by one. Nothing here saves the count or stops it from going
 * below zero.
 */
package com.nortevex.driver.util;

public class NotificationCountCache {

    private static NotificationCountCache cache;

    private int notificationCount;

    public static NotificationCountCache getInstance() {
        if (cache == null) {
            cache = new NotificationCountCache();
        }

        return cache;
    }

    private NotificationCountCache() {

    }

    public int getNotificationCount() {
        return notificationCount;
    }

    public void setNotificationCount(final int notificationCount) {
        this.notificationCount = notificationCount;
    }

    public void addOne() {
        notificationCount++;
    }

    public void minusOne() {
        notificationCount--;
    }

}
