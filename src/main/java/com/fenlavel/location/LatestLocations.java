/*
 * Keeps process-wide static state: the newest accepted point, the one before it, and the last
 * accepted point whose priority exceeded 499. put runs locationCheck against latest and second,
 * shifts them on success, and asks LocationHelper for a fresh fix when locationCheck rejects a
 * point or only one real point is held. The checks lower priorities and set speed and angle on the
 * stored objects themselves, which are shared by reference.
 */
package com.fenlavel.location;

import com.fenlavel.location.utils.LocMath;

/**
 * 最近定位点的集合（最新点、次新点以及最近的高权限点）
 */
public class LatestLocations {

    private static final float MAX_SPEED_PER_SECOND = 75f;
    /* 最后一个高权限点的权限级别，大于此级别，被认为是高定位权限 */
    private static final int HIGH_PRIORITY_STANDARD = 499;
    private static final float MIN_ANGLE = 45f;

    /**
     * Both slots start as empty sentinels, so the first two points skip every check.
     */
    private static DriverLocation latest = DriverLocation.createEmptyPoint();
    private static DriverLocation latestHighPriorityPoint = null;
    private static DriverLocation second = DriverLocation.createEmptyPoint();

    /**
     * 校验通过并记录该点时返回 true
     *
     * @param newLocation
     * @return
     */
    static boolean put(DriverLocation newLocation) {
    	if(null == newLocation || newLocation.isEmpty()) {
    		return false;
    	}
        if (locationCheck(newLocation)) {
            second = latest;
            latest = newLocation;
            // second is empty right after the first accepted point, so another fix is requested at
            // once.
            if (second.isEmpty()) { /* 初始化后连续两次position request */
                instantReq();
            }
            // Priority is read after locationCheck may have cut it, e.g. 600 over speed becomes
            // 450 and is not kept as high priority.
            if (newLocation.getPriority() > HIGH_PRIORITY_STANDARD) { /* 存放最后一个高权限的点 */
                latestHighPriorityPoint = newLocation;
            }
            return true;
        } else {
            instantReq();
            return false;
        }
    }

    private static void instantReq() {
        LocationHelper.getInstance().requestLocation();
    }

    static DriverLocation get() {
        return latest;
    }

    static DriverLocation getLatestHighPriorityPoint() {
        // Falls back to latest when there is no high point, when its coordinates are the text
        // "0.0", or when it is older than 30 seconds.
        if (latestHighPriorityPoint == null || latestHighPriorityPoint.getLatitude().equals("0.0")
                || latestHighPriorityPoint.getLongitude().equals("0.0") || !latestHighPriorityPoint.isRecent()) {
            return latest;
        }
        return latestHighPriorityPoint;
    }

    static int getRecentSatelliteNumber() {
        if (latestHighPriorityPoint == null || !latestHighPriorityPoint.isSatelliteNumberValid()) {
            return 0;
        }
        return latestHighPriorityPoint.getSatelliteNumber();
    }

    /**
     * 根据latest和second点校验当前点位置的有效性，包括:
     * 
     * <ul>
     * <li>超速（根据距离差和时间）</li>
     * <li>角度</li>
     * </ul>
     * <p>
     * 若latest或second为空点，则直接返回true；<br>
     * 低权限点且最近高权限点卫星数充足时返回false（无效点）；<br>
     * 其余情况下超速和角度检查只做降权，返回true
     * </p>
     * 
     * @param location
     * @return
     */
    static boolean locationCheck(DriverLocation location) {
        if (latest.isEmpty() || second.isEmpty()) {
            return true;
        }

        // Rejects a point at priority 499 or below while a high-priority point under 15 seconds
        // old reports more than 5 satellites.
        if (location.getPriority() <= HIGH_PRIORITY_STANDARD && getRecentSatelliteNumber() > 5) {
            /* 低权限，且有最近高权限点支撑 */
            return false;
        }

        /* 1，超速测试；2，角度修正测试 */
        isOverSpeed(location);
        // Both checks only adjust points; locationCheck accepts whatever they find.
        triangleCheck(location);
        return true;
    }

    private static boolean isOverSpeed(DriverLocation location) {
        float speed = LocMath.getSpeed(location, latest);
        location.setSpeed(speed);
        boolean isOverSpeed = speed > MAX_SPEED_PER_SECOND;
        if (isOverSpeed) {
            /* 超速降权 */
            location.degradePriority();
        }
        return isOverSpeed;
    }

    private static boolean triangleCheck(DriverLocation location) {
        if (latest.isEmpty() || second.isEmpty()) {
            return true;
        }
        float angle;
        try {
            angle = LocMath.calcAbsAngle(latest.toLatLng(), second.toLatLng(), location.toLatLng());
        } catch (Exception e) {
            e.printStackTrace();
            // A failed angle calculation counts as 180 degrees, which never triggers a downgrade.
            angle = 180;
        }
        // The angle is stored on latest, and below 45 degrees it lowers latest's priority, not the
        // new point's.
        latest.setAngle(angle);
        if (angle < MIN_ANGLE) {
            latest.degradePriority();
            return false;
        }
        return true;
    }
}
