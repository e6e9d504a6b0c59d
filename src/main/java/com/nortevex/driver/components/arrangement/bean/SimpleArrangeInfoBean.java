package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

/**
 * An arrangement as the geofence service needs it: its warehouse and where the driver checked in.
 */
public class SimpleArrangeInfoBean extends BaseBean {

    @JSONField(name = "trans_event_id")
    private int transEventId;

    @JSONField(name = "work_time_display")
    private String workTimeDisplay;

    @JSONField(name = "warehouse")
    private WareHouseBean wareHouseBean;

    @JSONField(name = "check_in_crd_info")
    private CheckInCrdInfo checkInCrdInfo;

    @JSONField(name = "check_in_time")
    private String checkInTime;

    private long checkInTimeMS;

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

    public WareHouseBean getWareHouseBean() {
        return wareHouseBean;
    }

    public void setWareHouseBean(WareHouseBean wareHouseBean) {
        this.wareHouseBean = wareHouseBean;
    }

    public CheckInCrdInfo getCheckInCrdInfo() {
        return checkInCrdInfo;
    }

    public void setCheckInCrdInfo(CheckInCrdInfo checkInCrdInfo) {
        this.checkInCrdInfo = checkInCrdInfo;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public long getCheckInTimeMS() {
        return checkInTimeMS;
    }

/**
 * Also sets the millisecond value; an empty time leaves it as it was.
 */
public void setCheckInTime(String checkInTime) {
    this.checkInTime = checkInTime;
    if (!android.text.TextUtils.isEmpty(checkInTime)) {
        checkInTimeMS = com.nortevex.driver.util.TimeUtil.dateTimeToTimeStamp(checkInTime);
    }
}

    public static class CheckInCrdInfo extends BaseBean {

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
