/*
 * Represents one collected position that is stored as a row through ORMLite, serialized with
 * fastjson, and also written out as hand-built JSON strings. initTmsData fills it from a
 * DriverLocation, replacing empty strings with the "null" placeholder and stamping the driver id
 * and the NOT_UPLOADED state. uploadFlag and uploadPackageId follow a row through the upload cycle
 * and are kept out of fastjson output. Coordinates are held as strings and parsed on demand, with
 * parse failures turned into 0.0 or a null LatLng.
 */
package com.fenlavel.tms.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.fenlavel.location.DriverLocation;
import com.fenlavel.location.base.LatLng;
import com.fenlavel.tms.CommonUtils;
import com.fenlavel.tms.TmsHelper;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "tmslocationbean")
public class TmsLocationBean implements Serializable {

	private static final long serialVersionUID = -475616894380906L;

	/**
	 * Threshold used by getCollectTime: stored collect times at or below this value are treated as
	 * unset and replaced by the current time in seconds.
	 */
	public static final int MIN_TIME_IN_SECOND = 1400000000;

	/**
	 * New beans start as NOT_UPLOADED and initTmsData sets that again; clearToDefault sets it to
	 * 0, which matches neither upload constant.
	 */
	@JSONField(serialize = false, deserialize = false)
	@DatabaseField
	public int uploadFlag = NOT_UPLOADED;

	@DatabaseField
	@JSONField(name = "gps_state")
	private int gpsState;

	@DatabaseField
	@JSONField(name = "coord_sys")
	private int coordSys;

	/**
	 * Defaults to -1, one of the three -1 values that isEmpty tests for.
	 */
	@DatabaseField
	@JSONField(serialzeFeatures = SerializerFeature.WriteNullNumberAsZero)
	private float speed = -1.0f;

	@DatabaseField
	@JSONField(name = "dir")
	private String direction = "null";

	@DatabaseField
	@JSONField(name = "pt")
	private int priority;

	@DatabaseField
	private String latitude = "null";

	@DatabaseField
	private String longitude = "null";

	@DatabaseField
	@JSONField(name = "nlt")
	private String networkLocationType = "null";

	@DatabaseField
	@JSONField(name = "stn")
	private int satelliteNumber;

	@DatabaseField
	@JSONField(name = "loc_type")
	private int locType;

	/**
	 * Excluded from fastjson output, but toJSONString and toJSONObjString still write it by hand.
	 */
	@JSONField(serialize = false, deserialize = false)
	@DatabaseField
	public int did;

	/**
	 * collectTime is the table's id column, so two points with the same collect time share one row
	 * key; equals and hashCode use this raw field, not the getter's substitute.
	 */
	@JSONField(name = "collect_time")
	@DatabaseField(id = true)
	private long collectTime;

	@DatabaseField
	public String date;

	@JSONField(deserialize = false, serialize = false)
	@DatabaseField
	public String uploadPackageId;

	@DatabaseField
	@JSONField(deserialize = false, serialize = false)
	private float angle = 777.0f;

	@DatabaseField
	@JSONField(name = "trans_event_id")
	private int transEventId;

	@DatabaseField
	public long itid;

	public static final int NOT_UPLOADED = 16;
	public static final int UPLOADING = 17;
	/**
	 * Same text as the placeholder the string fields default to and that initTmsData writes for
	 * empty input; the code uses the literal rather than this constant.
	 */
	public static final String NULL = "null";

/**
 * Zeroes speed, angle and the upload flag and nulls the string fields, rather than restoring the
 * declared defaults such as speed -1 and the "null" placeholder.
 */
public void clearToDefault(){
	this.uploadFlag = 0;
	this.angle = 0;
	this.speed = 0;
	this.direction=null;
	this.latitude = null;
	this.longitude = null;
	this.networkLocationType = null;
}
	/**
	 * 用DriverLocation初始化数据
	 * 
	 * @param location
	 *            DriverLocation
	 */
	public void initTmsData(DriverLocation location) {
		// The driver id comes from TmsHelper, not from the location, and itid and transEventId are
		// reset to 0, so any event id must be set after this call.
		did = TmsHelper.getInstance().getDriverId();
		uploadFlag = NOT_UPLOADED;
		gpsState = location.getGpsState();
		latitude = CommonUtils.isEmpty(location.getLatitude()) ? "null"
				: location.getLatitude();
		longitude = CommonUtils.isEmpty(location.getLongitude()) ? "null"
				: location.getLongitude();
		networkLocationType = location.getNetworkLocationType();
		// An empty network location type falls back to "gps" instead of the "null" placeholder
		// used for the other strings.
		if (CommonUtils.isEmpty(networkLocationType)) {
			networkLocationType = "gps";
		}
		satelliteNumber = location.getSatelliteNumber();
		locType = location.getLocType();
		collectTime = location.getCollectTime();
		itid = 0;
		transEventId = 0;

		speed = location.getSpeed();
		direction = location.getDirection();
		direction = CommonUtils.isEmpty(direction) ? "null" : direction;
		priority = location.getPriority();
		angle = location.getAngle();
		coordSys = location.getCoordSys();
	}

	@JSONField(serialize = false)
	public boolean isEmpty() {
		// Only the -1 sentinel in all three fields counts as empty; a freshly built bean has speed
		// -1 but priority and locType 0, so it is not empty.
		if (this.priority == -1 && this.locType == -1 && this.speed == -1) {
			return true;
		}
		return false;
	}

	/**
	 * Rejects points within one degree of zero on either axis; an unparseable coordinate such as
	 * "null" parses to 0.0 and fails, as does latitude 0.5 with any longitude.
	 */
	@JSONField(serialize = false)
	public boolean isReasonable() {// 数据是否合理
		if (Math.abs(getLongitudeDouble()) < 1.0
				|| Math.abs(getLatitudeDouble()) < 1.0) {
			return false;
		}
		return true;
	}

	public int getGpsState() {
		return gpsState;
	}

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
		// Any parse failure is swallowed and leaves 0.0, whether from the "null" placeholder or
		// from a null field; getLongitudeDouble works the same way.
		double lat = 0.0;
		try {
			lat = Double.parseDouble(latitude);
		} catch (Exception e) {

		}
		return lat;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	@JSONField(deserialize = false, serialize = false)
	public double getLongitudeDouble() {
		double lng = 0.0;
		try {
			lng = Double.parseDouble(longitude);
		} catch (Exception e) {

		}
		return lng;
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

	public int getDid() {
		return did;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public long getCollectTime() {
		// Values above the threshold are returned unchanged; for a stored 0 the current epoch
		// second is returned, so repeated calls on an unset bean give different times and the
		// string forms carry the time of the call.
		if (collectTime > MIN_TIME_IN_SECOND) {
			return collectTime;
		}
		return System.currentTimeMillis() / 1000;
	}

	public void setCollectTime(long collectTime) {
		this.collectTime = collectTime;
	}

	public String getDirection() {
		return direction;
	}

	public void setDirection(String direction) {
		this.direction = direction;
	}

	public int getCoordSys() {
		return coordSys;
	}

	public void setCoordSys(int coorSys) {
		this.coordSys = coorSys;
	}

	@JSONField(serialize = false)
	public boolean isGpsPoint() {
		if (locType == 61) { // GPS定位结果
			return true;
		}
		return false;
	}

	/**
	 * Equality uses only collect time and the two coordinate strings, so points that differ in
	 * speed, flags or ids but share time and position are equal; hashCode combines the same three
	 * fields.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}

		TmsLocationBean that = (TmsLocationBean) o;

		if (collectTime != that.collectTime) {
			return false;
		}
		if (!latitude.equals(that.latitude)) {
			return false;
		}
		if (!longitude.equals(that.longitude)) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		int result = latitude.hashCode();
		result = 31 * result + longitude.hashCode();
		// Folds the 64-bit time into 32 bits by XOR of its high and low halves.
		result = 31 * result + (int) (collectTime ^ (collectTime >>> 32));
		return result;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getTransEventId() {
		return transEventId;
	}

	public void setTransEventId(int transEventId) {
		this.transEventId = transEventId;
	}

	public long getItid() {
		return itid;
	}

	public void setItid(long itid) {
		this.itid = itid;
	}

	public float getSpeed() {
		return speed;
	}

	public void setSpeed(float speed) {
		this.speed = speed;
	}

	public int getPriority() {
		return priority;
	}

	public void setPriority(int priority) {
		this.priority = priority;
	}

	public float getAngle() {
		return angle;
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	/**
	 * Returns null instead of throwing when either coordinate does not parse, for example the
	 * "null" placeholder.
	 */
	public LatLng toLatLng() {
		try {
			return new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
		} catch (Exception e) {
		}
		return null;
	}

	@Override
	public String toString() {
		// Debug form that also includes internal fields such as uploadFlag, uploadPackageId, angle
		// and did; string values are inserted between quotes exactly as stored.
		return "{" + "\"collect_time\":" + getCollectTime() + "," + "\"dir\":\""
				+ getDirection() + "\"" + "," + "\"gps_state\":" + getGpsState()
				+ "," + "\"itid\":" + getItid() + "," + "\"latitude\":\""
				+ getLatitude() + "\"" + "," + "\"loc_type\":" + getLocType()
				+ "," + "\"longitude\":\"" + getLongitude() + "\"" + ","
				+ "\"nlt\":\"" + getNetworkLocationType() + "\"" + ","
				+ "\"pt\":" + getPriority() + "," + "\"speed\":" + getSpeed()
				+ "," + "\"stn\":" + getSatelliteNumber() + ","
				+ "\"trans_event_id\":" + getTransEventId() + ","
				+ "\"uploadFlag\":" + uploadFlag + ","
				+ "\"uploadPackageId\":\"" + uploadPackageId + "\"" + ","
				+ "\"angle\":" + angle + "," + "\"did\":" + did + ","
				+ "\"coord_sys\":" + getCoordSys() + "}";

	}

	/**
	 * Like toString but without uploadFlag, uploadPackageId and angle; did is written here even
	 * though fastjson skips it.
	 */
	public String toJSONString() {
		return "{" + "\"collect_time\":" + getCollectTime() + "," + "\"dir\":\""
				+ getDirection() + "\"" + "," + "\"gps_state\":" + getGpsState()
				+ "," + "\"itid\":" + getItid() + "," + "\"latitude\":\""
				+ getLatitude() + "\"" + "," + "\"loc_type\":" + getLocType()
				+ "," + "\"longitude\":\"" + getLongitude() + "\"" + ","
				+ "\"nlt\":\"" + getNetworkLocationType() + "\"" + ","
				+ "\"pt\":" + getPriority() + "," + "\"speed\":" + getSpeed()
				+ "," + "\"stn\":" + getSatelliteNumber() + "," + "\"did\":"
				+ getDid() + "," + "\"trans_event_id\":" + getTransEventId()
				+ "," + "\"coord_sys\":" + getCoordSys() + "}";
	}

	/**
	 * Variant that moves coord_sys earlier and leaves out itid and trans_event_id.
	 */
	public String toJSONObjString() {
		return "{" + "\"collect_time\":" + getCollectTime() + "," + "\"dir\":\""
				+ getDirection() + "\"" + "," + "\"gps_state\":" + getGpsState()
				+ "," + "\"coord_sys\":" + getCoordSys() + ","
				+ "\"latitude\":\"" + getLatitude() + "\"" + ","
				+ "\"loc_type\":" + getLocType() + "," + "\"longitude\":\""
				+ getLongitude() + "\"" + "," + "\"nlt\":\""
				+ getNetworkLocationType() + "\"" + "," + "\"pt\":"
				+ getPriority() + "," + "\"speed\":" + getSpeed() + ","
				+ "\"stn\":" + getSatelliteNumber() + ","
				 + "\"did\":" + getDid()
				+ "}";
	}

}
