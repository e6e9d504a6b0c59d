/*
 * Holds one check-in arrangement as parsed from JSON: event id, work time text, check-in time,
 * warehouse and check-in coordinates. setCheckInTime is the one setter with logic: it also turns
 * the text into milliseconds through TimeUtil, so getCheckInTimeMS reflects the last non-empty
 * time set. The coordinate holder starts as an empty CheckInCrdInfo, so readers get an object even
 * before any coordinates arrive.
 */
package com.nortevex.driver.components.arrangement.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.TimeUtil;

/**
 * 签到状态的排班简版: an arrangement of the check-in list that the geofence watches for the
 * automatic departure.
 */
public class SimpleArrangeInfoBean extends BaseBean {

    /**
     * Fixed serial version id, so adding or removing fields here does not by itself change the id
     * written with serialized data.
     */
    private static final long serialVersionUID = -6311290715246431787L;

    @JSONField(name = "trans_event_id")
    private int transEventId;

    @JSONField(name = "work_time_display")
    private String workTimeDisplay;

    /** 入场(签到)时间 */
    @JSONField(name = "check_in_time")
    private String checkInTime;

    /** check_in_time in ms, 0 while there is none */
    private long checkInTimeMS;

    @JSONField(name = "warehouse")
    private SimpleWareHouseBean wareHouseBean;

    /** 签到坐标, 0 when the arrangement has none */
    @JSONField(name = "check_in_crd_info")
    private CheckInCrdInfo checkInCrdInfo = new CheckInCrdInfo();

    public int getTransEventId() {
        return transEventId;
    }

    public void setTransEventId(int transEventId) {
        this.transEventId = transEventId;
    }

    public String getWorkTimeDisplay() {
        return workTimeDisplay;
    }

    public void setWorkTimeDisplay(String workTimeDisplay) {
        this.workTimeDisplay = workTimeDisplay;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
        // Only non-empty text is converted; null or an empty string is stored as the text but
        // leaves checkInTimeMS at its earlier value, which is 0 if no time was ever set.
        if (!TextUtils.isEmpty(checkInTime)) {
            checkInTimeMS = TimeUtil.dateTimeToTimeStamp(checkInTime);
        }
    }

    /**
     * Has no setter, so this value changes only through setCheckInTime.
     */
    public long getCheckInTimeMS() {
        return checkInTimeMS;
    }

    public SimpleWareHouseBean getWareHouseBean() {
        return wareHouseBean;
    }

    public void setWareHouseBean(SimpleWareHouseBean wareHouseBean) {
        this.wareHouseBean = wareHouseBean;
    }

    public CheckInCrdInfo getCheckInCrdInfo() {
        return checkInCrdInfo;
    }

    public void setCheckInCrdInfo(CheckInCrdInfo checkInCrdInfo) {
        this.checkInCrdInfo = checkInCrdInfo;
    }

    /**
     * Both doubles default to 0.0, which is what readers see in the default instance created for
     * checkInCrdInfo until setCheckInCrdInfo replaces it.
     */
    public static class CheckInCrdInfo extends BaseBean {

        private static final long serialVersionUID = 2040918832365617405L;

        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
