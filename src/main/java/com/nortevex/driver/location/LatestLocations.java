/*
 * Holds process-wide static state: the last two accepted points and the last high-priority point.
 * New fixes enter through put, which runs locationCheck. That check may drop a point, lower its
 * priority, or overwrite its speed, and it may also lower the priority of the previous point.
 * Whenever a point is rejected, or when the first real point arrives, put triggers an immediate
 * location request.
 */
package com.nortevex.driver.location;

/**
 * 缓存最近的定位点
 */
public class LatestLocations {

    /**
     * Turn angle, in degrees, below which the middle point of three is downgraded.
     */
    private static final float MIN_ANGLE = 45;
    /**
     * Computed speed, in metres per second, above which a new point is downgraded.
     */
    private static final float MAX_SPEED_PER_SECOND = 75;
    /**
     * Points with priority strictly greater than this count as high priority.
     */
    private static final int HIGH_PRIORITY_STANDARD = 499;

    private static DriverLocation latest;
    private static DriverLocation latestHighPriorityPoint = null;
    private static DriverLocation second;

    static {
        // Both slots start as empty sentinels, so they are never null, and locationCheck skips its
        // checks until two real points have arrived.
        latest = DriverLocation.createEmptyPoint();
        second = DriverLocation.createEmptyPoint();
    }

    static boolean put(DriverLocation driverLocation) {

        boolean success = false;
        // A null or empty point is ignored, and put returns false.
        if (driverLocation != null && !driverLocation.isEmpty()) {

            if (locationCheck(driverLocation)) {

                second = latest;
                latest = driverLocation;
                // After the shift, an empty second slot means this is the first real point
                // accepted, so another fix is requested right away.
                if (second.isEmpty()) {
                    instantReq();
                }

                if (driverLocation.getPriority() > HIGH_PRIORITY_STANDARD) {
                    latestHighPriorityPoint = driverLocation;
                }

                success = true;
            } else {
                // A rejected point leaves both slots unchanged and asks for a fresh fix.
                instantReq();
            }
        }

        return success;
    }

    private static void instantReq() {

        LocationHelper.getInstance().requestLocation();
    }

    static DriverLocation get() {

        return latest;
    }

    static DriverLocation getLatestHighPriorityPoint() {

        // Falls back to latest when no high-priority point exists or the one held is older than 30
        // seconds.
        if (latestHighPriorityPoint != null && latestHighPriorityPoint.isRecent()) {
            return latestHighPriorityPoint;
        } else {
            return latest;
        }
    }

    static int getRecentSatelliteNumber() {

        // Returns 0 when no high-priority point exists or it is older than 15 seconds.
        if (latestHighPriorityPoint != null && latestHighPriorityPoint.isSatelliteNumberValid()) {
            return latestHighPriorityPoint.getSatelliteNumber();
        }

        return 0;
    }

    /**
     *
     * 1.近期卫星数大于5时，低优先级的点直接丢弃
     * 2.否则检查速度，超过75米/秒时降低当前点的优先级
     * 3.再检查角度，小于45度时降低上一个点的优先级
     *
     * @param location
     * @return 点是否可用
     */
    static boolean locationCheck(DriverLocation location) {

        boolean isLocationOK = true;
        // Every point is accepted until two real points are held.
        if (!latest.isEmpty() && !second.isEmpty()) {
            // When a recent high-priority point reported more than 5 satellites, any point with
            // priority 499 or lower is dropped.
            if (location.getPriority() <= HIGH_PRIORITY_STANDARD && getRecentSatelliteNumber() > 5) {
                isLocationOK = false;
            } else {
                // Both results are ignored; these calls only change speed and priority, so the
                // point is still accepted.
                isOverSpeed(location);
                triangleCheck(location);
            }
        }

        return isLocationOK;
    }

    private static boolean isOverSpeed(DriverLocation location) {

        boolean isOverSpeed;

        // The speed is derived from the distance to latest and replaces the speed the provider
        // reported; for example 80 m/s exceeds 75 and costs the point a quarter of its priority.
        float speed = LocationUtil.getSpeed(location, latest);
        location.setSpeed(speed);
        isOverSpeed = speed > MAX_SPEED_PER_SECOND;

        if (isOverSpeed) {
            // 速度异常，降低优先级
            location.degradePriority();
        }

        return isOverSpeed;
    }

    private static boolean triangleCheck(DriverLocation location) {

        boolean result = true;

        if (!latest.isEmpty() && !second.isEmpty()) {
            // If the calculation throws, 180 is used instead, so no downgrade happens.
            float angle = 180;

            try {
                angle = LocationUtil.calcAbsAngle(latest.toLatLng(), second.toLatLng(), location.toLatLng());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The angle is recorded on latest, the middle of the three points, and that is the
            // point degraded below, not the new one.
            latest.setAngle(angle);

            if (angle < MIN_ANGLE) {
                result = false;
                latest.degradePriority();
            }
        }

        return result;
    }
}
