/*
 * A single location fix, serialized with fastjson under short field names, built either from a
 * provider's LocationData or as an "empty" sentinel point. Coordinates are stored as strings and
 * parsed on demand, with any parse failure falling back to 0 or null. It keeps two clocks: a
 * server-adjusted collection time that is sent out, and a monotonic elapsed-seconds stamp used
 * only for local freshness checks. Changing the angle or lowering the priority notifies
 * LocationHelper's observer, if one is set. Equality and hashing use only the collection time and
 * the two coordinate strings.
 */
package com.nortevex.driver.location;

import android.os.SystemClock;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.TimeUtil;
import com.fenlavel.location.base.LatLng;

public class DriverLocation extends BaseBean {

    private static final long serialVersionUID = -8744703122816570974L;

    /**
     * Baseline in seconds; getCollectTime replaces any stored value at or below it with the
     * current device time.
     */
    public static final int MIN_TIME_IN_SECOND = 1400000000; //收集时间比较基线（秒）
    //定位点有效时间（GPS   or   宽带/wifi）
    public static final int VALID_TIME = 30;
    //判断卫星数有效的时间（秒为单位）
    private static final int SATELLITE_NUMBER_VALID_TIME = 15;

    /**
     * Default text for the string fields; parsing it as a coordinate fails, so the numeric getters
     * return 0 and toLatLng returns null.
     */
    public static final String NULL = "null";

    /**
     * -1 is one of the three markers that isEmpty checks, together with priority and locType.
     */
    protected float speed = -1;
    protected int gpsState;
    protected String latitude = NULL;
    protected String longitude = NULL;
    protected String networkLocationType = NULL;
    /**
     * Seconds, taken from server-adjusted time; this is what is serialized as collect_time.
     */
    protected long collectTime;//收集时间
    /**
     * Monotonic seconds since boot when this object was built; isRecent and isSatelliteNumberValid
     * compare against it, so device clock changes do not affect them.
     */
    protected long elapseTimeInSecs;
    protected int satelliteNumber;
    protected int locType;

    /**
     * Serialized as "pt". LatestLocations treats values above 499 as high priority, and
     * degradePriority lowers it.
     */
    @JSONField(name = "pt")
    protected int priority;

    /**
     * 与前两个点构成的夹角
     */
    protected float angle = 777;
    protected String direction = NULL;
    protected String addr = "";

    protected int coordSys;

    /**
     * Only the two time stamps are set here; every other field keeps its default, which leaves the
     * point non-empty until createEmptyPoint marks it.
     */
    public DriverLocation() {

        elapseTimeInSecs = SystemClock.elapsedRealtime() / 1000;
        collectTime = TimeUtil.getServerTimeByDiff() / 1000;
    }

    public DriverLocation(int gpsState, long collectTime, int priority, LocationData data) {

        this.speed = data.getSpeed();
        // Clamps negative or overflowing provider speeds to 0, e.g. -1 becomes 0. As a result, a
        // point built here never has the -1 speed that marks an empty point.
        if (speed < 0 || speed >= Float.MAX_VALUE) {
            speed = 0;
        }
        this.gpsState = gpsState;
        // The doubles are stored as their text form, e.g. 39.9 becomes "39.9"; equals later
        // compares these strings.
        this.latitude = String.valueOf(data.getLatitude());
        this.longitude = String.valueOf(data.getLongitude());
        this.networkLocationType = data.getNetworkLocationType();
        this.satelliteNumber = data.getSatelliteNumber();
        this.locType = data.getLocType();
        this.collectTime = collectTime;
        this.priority = priority;
        this.direction = String.valueOf(data.getDirection());
        this.elapseTimeInSecs = SystemClock.elapsedRealtime() / 1000;
        this.coordSys = data.getCoordSys();
    }

    /**
     * 创建一个空坐标(0, 0)
     */
    public static DriverLocation createEmptyPoint() {

        // Goes through the default constructor so the time stamps are still set, then sets the
        // three markers that isEmpty tests and gives coordinates of 0.0.
        DriverLocation location = new DriverLocation();
        location.speed = -1;
        location.latitude = String.valueOf(0.0);
        location.longitude = String.valueOf(0.0);
        location.locType = -1;
        location.priority = -1;

        return location;
    }

    @JSONField(serialize = false)
    public boolean isEmpty() {

        // All three markers must be -1 at once, so clearing just one of them is enough to make the
        // point count as non-empty.
        return this.priority == -1 && this.locType == -1 && this.speed == -1;
    }

    /**
     * 经纬度绝对值小于1时视为不合理的坐标
     */
    @JSONField(serialize = false)
    public boolean isReasonable() {

        // An unparsable coordinate reads as 0 and so fails the check; for example lat 0.5, lng 120
        // gives false.
        double lng = Math.abs(this.getLongitudeDouble());
        double lat = Math.abs(this.getLatitudeDouble());

        return lng >= 1 && lat >= 1;
    }

    public float getSpeed() {

        return speed;
    }

    public void setSpeed(float speed) {

        this.speed = speed;
    }

    @JSONField(name = "gps_state")
    public int getGpsState() {

        return gpsState;
    }

    @JSONField(name = "gps_state")
    public void setGpsState(int gpsState) {

        this.gpsState = gpsState;
    }

    public String getLatitude() {

        return latitude;
    }

    public void setLatitude(String latitude) {

        this.latitude = latitude;
    }

    @JSONField(deserialize = false, serialize = false)
    public double getLatitudeDouble() {

        double value = 0;
        // Any failure, including the "null" default or a null string, is swallowed and 0 is
        // returned.
        try {
            value = Double.parseDouble(latitude);
        } catch (Exception e) {

        }

        return value;
    }

    public String getLongitude() {

        return longitude;
    }

    public void setLongitude(String longitude) {

        this.longitude = longitude;
    }

    @JSONField(deserialize = false, serialize = false)
    public double getLongitudeDouble() {

        double value = 0;
        // Same fallback as the latitude getter: 0 on any parse failure.
        try {
            value = Double.parseDouble(longitude);
        } catch (Exception e) {
        }

        return value;
    }

    @JSONField(name = "nlt")
    public String getNetworkLocationType() {

        return networkLocationType;
    }

    @JSONField(name = "nlt")
    public void setNetworkLocationType(String networkLocationType) {

        this.networkLocationType = networkLocationType;
    }

    @JSONField(name = "stn")
    public int getSatelliteNumber() {

        return satelliteNumber;
    }

    @JSONField(name = "stn")
    public void setSatelliteNumber(int satelliteNumber) {

        this.satelliteNumber = satelliteNumber;
    }

    @JSONField(name = "loc_type")
    public int getLocType() {

        return locType;
    }

    @JSONField(name = "loc_type")
    public void setLocType(int locType) {

        this.locType = locType;
    }

    @JSONField(name = "collect_time")
    public long getCollectTime() {

        // A stored time at or below the baseline, e.g. 0 from an unset field, is replaced by the
        // current device time in seconds, not the server-adjusted time.
        return collectTime > MIN_TIME_IN_SECOND ? collectTime : System.currentTimeMillis() / 1000;
    }

    @JSONField(name = "collect_time")
    public void setCollectTime(long collectTime) {

        this.collectTime = collectTime;
    }

    public int getPriority() {

        return priority;
    }

    @JSONField(deserialize = false, serialize = false)
    public float getAngle() {

        return angle;
    }

    @JSONField(deserialize = false, serialize = false)
    public void setAngle(float angle) {

        this.angle = angle;
        // The angle is stored first, so the observer already sees the new value when it is called.
        LocationHelper.LocationInfoObserver observer = LocationHelper.getInstance().observer;
        if (observer != null) {
            observer.onLocationInfoChange(this);
        }
    }

    @JSONField(name = "dir")
    public String getDirection() {

        return direction;
    }

    @JSONField(name = "dir")
    public void setDirection(String direction) {

        this.direction = direction;
    }

    @JSONField(serialize = false)
    public boolean isRecent() {

        // True for up to 30 seconds after construction: a point built at 100 s is recent at 130 s
        // but not at 131 s.
        return SystemClock.elapsedRealtime() / 1000 - elapseTimeInSecs <= VALID_TIME;
    }

    @JSONField(serialize = false)
    public boolean isSatelliteNumberValid() {

        // The same test with a shorter 15-second window, used before trusting the satellite count.
        return SystemClock.elapsedRealtime() / 1000 - elapseTimeInSecs <= SATELLITE_NUMBER_VALID_TIME;
    }

    @JSONField(serialize = false)
    public boolean isGpsPoint() {

        return this.locType == LocationData.Constant.TypeGpsLocation;
    }

    @JSONField(serialize = false)
    public long getElapseTimeInSecs() {

        return elapseTimeInSecs;
    }

    @JSONField(serialize = false)
    public LatLng toLatLng() {

        // Returns null if either coordinate string fails to parse, such as the "null" default;
        // callers must handle that null.
        LatLng latLng = null;

        try {
            latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
        } catch (Exception e) {

        }

        return latLng;
    }

    public void degradePriority() {

        // Truncates toward zero: 600 becomes 450, and a priority of 1 becomes 0. The observer is
        // notified afterwards, just as in setAngle.
        priority = (int)(priority * 0.75f);
        LocationHelper.LocationInfoObserver observer = LocationHelper.getInstance().observer;
        if (observer != null) {
            observer.onLocationInfoChange(this);
        }
    }

    @JSONField(deserialize = false, serialize = false)
    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getCoordSys() {
        return coordSys;
    }

    @Override
    public boolean equals(Object o) {
        boolean valueEqual = false;
        if (this == o) {
            valueEqual = true;
        } else if (o != null && getClass() == o.getClass()) {
            DriverLocation that = (DriverLocation) o;
            // Compares the raw collectTime field, not the getter, and compares coordinates as
            // text, so "39.90" and "39.9" count as different.
            if (this.collectTime == that.collectTime
                    && this.latitude.equals(that.latitude)
                    && this.longitude.equals(that.longitude)) {
                valueEqual = true;
            }
        }
        return valueEqual;
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, which keeps the hashCode contract
        // intact.
        int result = latitude.hashCode();
        result = 31 * result + longitude.hashCode();
        result = 31 * result + (int) (collectTime ^ (collectTime >>> 32));
        return result;
    }
}
