/*
 * Holds one location sample that is stored as an ORMLite row keyed by collection time and sent as
 * JSON with short keys such as dir, nlt, pt and stn. initTmsData fills a sample from a
 * DriverLocation reading plus a display string, task id and event id from an arrangement entry.
 * uploadFlag and uploadPackageId track upload progress in the database only and, like did and
 * angle, are hidden from JSON. toJSONString builds the outgoing text by hand, while the coordinate
 * helpers parse the stored strings and fall back to 0 or null on bad input.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.baidu.mapapi.model.LatLng;
import com.j256.ormlite.field.DatabaseField;
import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.io.Serializable;

/**
 * Tms 数据结构
 */
public class TmsLocationBean implements Serializable {

    private static final long serialVersionUID = -475616894380906L;

    /**
     * Text placeholder written into string fields when a value is missing; it is the four letters
     * null rather than a Java null, so it is stored in the column and emitted quoted in JSON.
     */
    public static final String NULL = "null";

    @DatabaseField
    public String date;

    /**
     * id = true makes collectTime, in seconds, the table's primary key, so two samples with the
     * same collect time share one row key.
     */
    @DatabaseField(id = true)
    @JSONField(name = "collect_time")
    private long collectTime; // 采集时间,如未设置,设定为当前时间

    @DatabaseField
    @JSONField(name = "gps_state")
    private int gpsState;

    @DatabaseField
    private String latitude = NULL;

    @DatabaseField
    private String longitude = NULL;

    @JSONField(name = "dir")
    @DatabaseField
    private String direction = NULL;

    @DatabaseField
    @JSONField(name = "nlt")
    private String networkLocationType = NULL; // network location type, like 'gps'

    @DatabaseField
    public long itid; // 司机任务ID

    /**
     * -1 marks a sample whose speed was never set; isEmpty checks for it, and clearToDefault sets
     * 0 instead.
     */
    @JSONField(serialzeFeatures = SerializerFeature.WriteNullNumberAsZero)
    @DatabaseField
    private float speed = -1; // 速度

    @DatabaseField
    @JSONField(name = "stn")
    private int satelliteNumber; // Satellite Number

    @DatabaseField
    @JSONField(name = "loc_type")
    private int locType;

    /**
     * Stored in the database but excluded from JSON in both directions; initTmsData fills it from
     * AppUtil.
     */
    @JSONField(deserialize = false, serialize = false)
    @DatabaseField
    public int did; // driver id

    @DatabaseField
    @JSONField(name = "trans_event_id")
    private int transEventId; // event id

    @JSONField(name = "pt")
    @DatabaseField
    private int priority; // priority

    /**
     * Database-only like did; clearToDefault sets it to 0 and initTmsData copies the reading's
     * angle.
     */
    @DatabaseField
    @JSONField(deserialize = false, serialize = false)
    private float angle = 777;

    @DatabaseField
    @JSONField(deserialize = false, serialize = false)
    public int uploadPackageId; // 上传tms数据的包的Id
    /**
     * Starts as NOT_UPLOADED, the constant declared further down; with uploadPackageId it is local
     * bookkeeping that fastjson never reads or writes.
     */
    @DatabaseField
    @JSONField(deserialize = false, serialize = false)
    public int uploadFlag = NOT_UPLOADED; // tms数据上传标示

    /**
     * 重置为默认值
     */
    public void clearToDefault() {
        // Resets only these seven fields, so collectTime, the ids, priority and locType keep their
        // values. The strings become Java null rather than NULL, which the parse helpers, equals,
        // hashCode and toJSONString all handle, the last printing null in quotes. Speed becomes 0,
        // so isEmpty is false afterwards.
        uploadFlag = 0;
        angle = 0;
        speed = 0;
        direction = null;
        latitude = null;
        longitude = null;
        networkLocationType = null;
    }

    // 标识TmsLocation的上传状态
    public final static int NOT_UPLOADED = 0x10;
    public final static int UPLOADING = 0x11;

    /**
     * 初始化tms数据
     */
    public void initTmsData(DriverLocation dl, ArrangeListBean.ArrangeInfo arrangeInfo) {
        // Both arguments are dereferenced without checks, so neither may be null. Wherever
        // StringUtil.isEmpty flags a string from the reading or the arrangement, the NULL
        // placeholder is stored instead.
        did = AppUtil.getDriverId();
        uploadFlag = NOT_UPLOADED;
        gpsState = dl.getGpsState();
        latitude = StringUtil.isEmpty(dl.getLatitude()) ? NULL : dl
                .getLatitude();
        longitude = StringUtil.isEmpty(dl.getLongitude()) ? NULL : dl
                .getLongitude();
        String networkLocationType_ = dl.getNetworkLocationType();
        // A flagged network location type defaults to "gps" rather than to the placeholder used
        // for the other strings.
        networkLocationType = StringUtil.isEmpty(networkLocationType_) ? "gps"
                : networkLocationType_;
        satelliteNumber = dl.getSatelliteNumber();
        locType = dl.getLocType();
        collectTime = dl.getCollectTime();
        String workTimeDisplay_ = arrangeInfo.getWorkTimeDisplay();
        date = StringUtil.isEmpty(workTimeDisplay_) ? NULL : workTimeDisplay_;
        itid = arrangeInfo.getTmsId();
        transEventId = arrangeInfo.getTransEventId();
        speed = dl.getSpeed();
        String direction_ = dl.getDirection();
        direction = StringUtil.isEmpty(direction_) ? NULL : direction_;
        priority = dl.getPriority();
        angle = dl.getAngle();
    }

    @JSONField(serialize = false)
    public boolean isEmpty() {
        // True only when all three fields hold -1. A fresh bean has speed -1 but priority and
        // locType 0, so it does not count as empty unless all three are set to -1.
        return priority == -1 && locType == -1 && speed == -1;
    }

    @JSONField(serialize = false)
    public boolean isReasonable() {
        // Rejects a point when either coordinate is within 1 of zero, which includes anything
        // unparseable, since that parses to 0; a latitude of "0.5" or "null" therefore fails.
        return Math.abs(getLongitudeDouble()) >= 1
                && Math.abs(getLatitudeDouble()) >= 1;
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
        // Any parse failure, including a Java null and the NULL placeholder, is swallowed and
        // yields 0, which isReasonable then rejects.
        double ret = 0;
        try {
            ret = Double.parseDouble(latitude);
        } catch (Exception e) {
        }
        return ret;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    @JSONField(deserialize = false, serialize = false)
    public double getLongitudeDouble() {
        double ret = 0;
        try {
            ret = Double.parseDouble(longitude);
        } catch (Exception e) {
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

    /**
     * 
     * @return 秒
     */
    public long getCollectTime() {
        // Values at or below MIN_TIME_IN_SECOND, such as the default 0, are replaced by the
        // current epoch second on every call, so an unset sample can report a different time each
        // time it is read. equals and hashCode use the raw field instead.
        if (collectTime > MIN_TIME_IN_SECOND)
            return collectTime;
        else
            return System.currentTimeMillis() / 1000;
    }

    /**
     * 
     * @param collectTime
     *            秒
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    @JSONField(serialize = false)
    public boolean isGpsPoint() {
        // 61: GPS 定位结果
        return locType == 61;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing classes rather than using instanceof means an instance of a subclass never
        // equals a TmsLocationBean.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        TmsLocationBean tmsLocationBean = (TmsLocationBean) obj;

        // Only the raw collectTime, latitude and longitude take part, so two samples that differ
        // in speed, type or upload state still compare equal. hashCode uses the same three fields,
        // which keeps the two methods consistent.
        if (collectTime != tmsLocationBean.collectTime) {
            return false;
        }
        if (latitude != null ? !latitude.equals(tmsLocationBean.latitude)
                : tmsLocationBean.latitude != null) {
            return false;
        }
        if (longitude != null ? !longitude.equals(tmsLocationBean.longitude)
                : tmsLocationBean.longitude != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = latitude != null ? latitude.hashCode() : 0;
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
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

    public LatLng toLatLng() {
        // Returns null, not a default point, when either string fails to parse, for example the
        // NULL placeholder or a Java null left by clearToDefault.
        LatLng ret = null;
        try {
            ret = new LatLng(Double.parseDouble(latitude),
                    Double.parseDouble(longitude));
        } catch (Exception e) {
        }
        return ret;
    }

    public static final int MIN_TIME_IN_SECOND = 1400000000;

    @Override
    public String toString() {
        // Includes the database-only fields uploadFlag, uploadPackageId, angle and did, which
        // toJSONString and fastjson leave out. Strings are concatenated without escaping.
        return "{\"collect_time\":" + getCollectTime() + ",\"dir\":\""
                + getDirection() + "\",\"gps_state\":" + getGpsState()
                + ",\"itid\":" + getItid() + ",\"latitude\":\""
                + getLatitude() + "\",\"loc_type\":" + getLocType()
                + ",\"longitude\":\"" + getLongitude() + "\",\"nlt\":\""
                + getNetworkLocationType() + "\",\"pt\":" + getPriority()
                + ",\"speed\":" + getSpeed() + ",\"stn\":"
                + getSatelliteNumber() + ",\"trans_event_id\":"
                + getTransEventId() + ",\"uploadFlag\":" + uploadFlag
                + ",\"uploadPackageId\":" + uploadPackageId + ",\"angle\":"
                + angle + ",\"did\":" + did + "}";
    }

    public String toJSONString() {
        // Builds the upload text by hand, using the keys declared in the @JSONField annotations
        // plus the plain name itid. String values are wrapped in quotes without escaping and
        // numbers are written bare. date and the database-only fields are left out, and
        // collect_time goes through getCollectTime, so an unset time becomes the current second.
        StringBuilder ret = new StringBuilder();
        ret.append("{");
        ret.append("\"collect_time\":").append(getCollectTime());
        ret.append(",\"dir\":\"").append(getDirection()).append("\"");
        ret.append(",\"gps_state\":").append(getGpsState());
        ret.append(",\"itid\":").append(getItid());
        ret.append(",\"latitude\":\"").append(getLatitude()).append("\"");
        ret.append(",\"loc_type\":").append(getLocType());
        ret.append(",\"longitude\":\"").append(getLongitude()).append("\"");
        ret.append(",\"nlt\":\"").append(getNetworkLocationType()).append("\"");
        ret.append(",\"pt\":").append(getPriority());
        ret.append(",\"speed\":").append(getSpeed());
        ret.append(",\"stn\":").append(getSatelliteNumber());
        ret.append(",\"trans_event_id\":").append(getTransEventId());
        ret.append("}");

        return ret.toString();
    }
}
