/*
 * Holds one location sample as strings and numbers, timed by both wall-clock seconds and device
 * elapsed-realtime seconds. Points come from a LocationData, from createEmptyPoint as a sentinel,
 * or from ContentValues via parseFrom, and parseTo writes the same ten keys back. The elapsed time
 * set at construction drives the freshness checks, while owning code later changes priority and
 * angle through degradePriority and setAngle. Equality and hashing use only latitude, longitude
 * and collectTime.
 */
package com.fenlavel.location;

import android.content.ContentValues;
import android.os.SystemClock;

import com.fenlavel.location.base.LatLng;
import com.fenlavel.location.inter.LocationData;

import java.io.Serializable;

public class DriverLocation implements Serializable  {

	public static final int VALID_TIME = 30;
	private static final int SATELLITE_NUMBER_VALID_TIME = 15;
	private static final long serialVersionUID = -8744703122816570974L;
	public static final int MIN_TIME_IN_SECOND = 1400000000;
	public static final String NULL = "null";

	protected float speed = -1f;
	protected long collectTime;
	protected String latitude = NULL;
	protected String longitude = NULL;
	protected String networkLocationType = NULL;
	protected int satelliteNumber;
	protected int locType;
	protected int priority;
	protected int gpsState;
	protected float angle = 777;
	protected String direction = NULL;
	protected long elapseTimeInSecs;
	protected String addr = "";
	protected int coordSys;

	public DriverLocation(int driverGpsStatus, long collectTime, int priority, LocationData locData) {
		// Negative speeds and values at or above Float.MAX_VALUE become 0, so a point built here
		// never has speed -1 and never counts as empty.
		speed = locData.getSpeed();
		/* 给一个earth max 地球最大速度 */
		if (speed < 0f || speed >= Float.MAX_VALUE) {
			speed = 0f;
		}
		this.gpsState = driverGpsStatus;
		this.latitude = String.valueOf(locData.getLatitude());
		this.longitude = String.valueOf(locData.getLongitude());
		this.networkLocationType = locData.getNetworkLocationType();
		this.satelliteNumber = locData.getSatelliteNumber();
		this.locType = locData.getLocType();
		this.collectTime = collectTime;
		this.priority = priority;
		this.direction = String.valueOf(locData.getDirection());
		// Elapsed realtime does not move when the wall clock is changed, so isRecent and
		// isSatelliteNumberValid measure the real age of the point.
		this.elapseTimeInSecs = SystemClock.elapsedRealtime() / 1000;
		this.coordSys = locData.getCoordSys();
		this.addr = locData.getAddress();
	}
	
	/**
	 * Sets both clocks to now; every other field keeps its default, such as the "null" coordinates
	 * and speed -1.
	 */
	public DriverLocation() {
		elapseTimeInSecs = SystemClock.elapsedRealtime() / 1000;
		collectTime = System.currentTimeMillis() / 1000;
	}
	
	/**
	 * Sentinel point: speed, locType and priority all at -1 is exactly what isEmpty tests, with
	 * coordinates "0.0".
	 */
	public static DriverLocation createEmptyPoint() {
		DriverLocation point = new DriverLocation();
		point.speed = -1f;
		point.latitude = String.valueOf((double) 0);
		point.longitude = String.valueOf((double) 0);
		point.locType = -1;
		point.priority = -1;
		return point;
	}

	public boolean isEmpty() {
		return priority == -1 && locType == -1 && speed == -1;
	}

	/**
	 * Parse failures count as 0, so "null" or "0.5" coordinates are not reasonable; both absolute
	 * values must reach 1.
	 */
	public boolean isReasonable() {
		return Math.abs(getLongitudeDouble()) >= 1 && Math.abs(getLatitudeDouble()) >= 1;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public int getGpsState() {
		return gpsState;
	}

	public void setGpsState(int driverGpsStatus) {
		this.gpsState = driverGpsStatus;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public double getLatitudeDouble() {
		double ret;
		try {
			ret = Double.parseDouble(latitude);
		} catch (Exception e) {
			ret = 0;
		}
		return ret;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public double getLongitudeDouble() {
		double ret;
		try {
			ret = Double.parseDouble(longitude);
		} catch (Exception e) {
			ret = 0;
		}
		return ret;
	}

	public String getNetworkLocationType() {
		return networkLocationType;
	}

	public void setNetworkLocationType(String networkLocationType) {
		this.networkLocationType = networkLocationType;
	}

	public int getSatelliteNumber() {
		return satelliteNumber;
	}

	public void setSatelliteNumber(int satelliteNumber) {
		this.satelliteNumber = satelliteNumber;
	}

	public int getLocType() {
		return locType;
	}

	public void setLocType(int locType) {
		this.locType = locType;
	}

	public long getCollectTime() {
		// A stored time not above 1400000000 seconds, such as 0, is replaced by the current
		// wall-clock second on each call, so the result can differ between calls.
		if (collectTime > MIN_TIME_IN_SECOND) {
			return collectTime;
		}
		return System.currentTimeMillis() / 1000;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	public int getPriority() {
		return priority;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
		notifyAnglePriorityDataChanged();
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	/**
	 * 是否是最近半分钟内定位
	 * 
	 * @return
	 */
	public boolean isRecent() {
		// e.g. built at 1000 s of elapsed time, the point is recent up to 1030 s and stale from
		// 1031 s.
		long currTime = SystemClock.elapsedRealtime() / 1000;
		return (currTime - elapseTimeInSecs) <= VALID_TIME;
	}

	public boolean isSatelliteNumberValid() {
		long currTime = SystemClock.elapsedRealtime() / 1000;
		// Same age test as isRecent, but with a 15-second window.
		return (currTime - elapseTimeInSecs) <= SATELLITE_NUMBER_VALID_TIME;
	}

	public boolean isGpsPoint() {
		return locType == 61;
	}

	/**
	 * 搜集当前位置的时间戳
	 * 
	 * @return
	 */
	public long getElapseTimeInSecs() {
		return elapseTimeInSecs;
	}

	/**
	 * 降低定位点权限
	 */
	public void degradePriority() {
		/* 降权依据：剩下原Level的75% */
		priority = (int) (priority * 0.75f);
		// The cut above truncates toward zero: 600 becomes 450 and 1 becomes 0, and repeated calls
		// keep shrinking it.
		notifyAnglePriorityDataChanged();
	}

	/**
	 * 获取当前点的位置信息
	 * 
	 * @return 经纬度无法解析时返回null，否则返回定位点
	 */
	public LatLng toLatLng() {
		// Any parse failure, including the default "null" text or a null field, returns null
		// instead of throwing, so callers must check the result.
		try {
			return new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
		} catch (Exception e) {
			return null;
		}
	}

	public String getLocationString() {
		StringBuilder builder = new StringBuilder();
		builder.append("(").append(getLatitude()).append(",");
		builder.append(getLongitude()).append(",");
		// The third value is always 2, not the stored coordSys.
		builder.append(2).append(")");
		String locationString = builder.toString();
		builder.setLength(0);
		return locationString;
	}

	public String getAddr() {
		return addr;
	}
	public int getCoordSys() {
		// Returns 2 whatever coordSys was copied from the LocationData.
		return 2;
	}
	public void setAddr(String addr) {
		this.addr = addr;
	}

	private void notifyAnglePriorityDataChanged() {
		
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (o == null || getClass() != o.getClass())
			return false;

		DriverLocation that = (DriverLocation) o;

		if (collectTime != that.collectTime)
			return false;
		// Coordinates are compared as text, so "30.0" and "30" differ; a null latitude or
		// longitude on this object throws here.
		if (!latitude.equals(that.latitude))
			return false;
		return longitude.equals(that.longitude);

	}

	@Override
	public int hashCode() {
		int result = latitude.hashCode();
		result = 31 * result + longitude.hashCode();
		result = 31 * result + (int) (collectTime ^ (collectTime >>> 32));
		return result;
	}

	public static final String LATITUDE = "latitude";// 纬度
	public static final String LONGITUDE = "longitude";// 经度
	public static final String NETWORK_LOCATION_TYPE = "network_location_type";// 计算类型
	public static final String ELAPSE_TIME_IN_SECS = "elapse_time_in_secs";
	public static final String SATELLITE_NUMBER = "satellite_number";// 卫星数量
	public static final String LOC_TYPE = "loc_type";// 定位成功标识，等于以下值时才是成功 61或161
	public static final String COLLECT_TIME = "collect_time";// 收集时间
	public static final String DIRECTION = "direction";// 手机航向角度
	public static final String PRIORITY = "priority";
	public static final String GPS_STATE = "gps_state";

	public static DriverLocation parseFrom(ContentValues value) {
		DriverLocation driverLocation = new DriverLocation();
		// ContentValues getters return null for a missing key, so unboxing makes any absent
		// numeric key throw NullPointerException; speed, angle, addr and coordSys are not read and
		// keep their defaults.
		driverLocation.collectTime = value.getAsLong(COLLECT_TIME);
		driverLocation.direction = value.getAsString(DIRECTION);
		driverLocation.elapseTimeInSecs = value.getAsLong(ELAPSE_TIME_IN_SECS);
		driverLocation.gpsState = value.getAsInteger(GPS_STATE);
		driverLocation.latitude = value.getAsString(LATITUDE);
		driverLocation.longitude = value.getAsString(LONGITUDE);
		driverLocation.locType = value.getAsInteger(LOC_TYPE);
		driverLocation.networkLocationType = value.getAsString(NETWORK_LOCATION_TYPE);
		driverLocation.priority = value.getAsInteger(PRIORITY);// priority只能在内部设置
		driverLocation.satelliteNumber = value.getAsInteger(SATELLITE_NUMBER);
		return driverLocation;
	}

	public static ContentValues parseTo(DriverLocation driverLocation) {
		ContentValues val = new ContentValues();
		// getCollectTime, not the raw field, is written, so a time below the threshold is saved as
		// the current second.
		val.put(COLLECT_TIME, driverLocation.getCollectTime());
		val.put(DIRECTION, driverLocation.getDirection());
		val.put(ELAPSE_TIME_IN_SECS, driverLocation.getElapseTimeInSecs());
		val.put(GPS_STATE, driverLocation.getGpsState());
		val.put(LATITUDE, driverLocation.getLatitude());
		val.put(LONGITUDE, driverLocation.getLongitude());
		val.put(LOC_TYPE, driverLocation.getLocType());
		val.put(NETWORK_LOCATION_TYPE, driverLocation.getNetworkLocationType());
		val.put(PRIORITY, driverLocation.getPriority());
		val.put(SATELLITE_NUMBER, driverLocation.getSatelliteNumber());
		return val;
	}

}
