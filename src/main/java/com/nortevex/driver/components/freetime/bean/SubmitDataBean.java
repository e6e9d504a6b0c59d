/*
 * One day's entry in the JSON array that getCommitDataString builds. fastjson writes each field
 * under its JSONField name, and date, which has no annotation, is written as "date". Unlike the
 * other beans, this class does not extend BaseBean. The constructor fills every field except the
 * range list, which is set afterwards. fastjson by default leaves out a null list, while the int
 * fields are always written.
 */
package com.nortevex.driver.components.freetime.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SubmitDataBean {
    private String date;

    @JSONField(name = "driver_id")
    private int driverId;

    @JSONField(name = "trans_type")
    private int transType;

    @JSONField(name = "city_id_start")
    private int cityIdStart;


    @JSONField(name = "city_id_end")
    private int cityIdEnd;


    @JSONField(name = "city_address_start")
    private String cityAddressStart;

    @JSONField(name = "city_address_end")
    private String cityAddressEnd;

    @JSONField(name = "wait_time_range")
    private List<WaitTimeRangeEntity> waitTimeRangeList;

    /**
     * There is no no-argument constructor. Start and end are separate parameters, but
     * getCommitDataString passes the same city id and the same address for both.
     */
    public SubmitDataBean(String date, int driverId, int transType, int cityIdStart, int cityIdEnd, String cityAddressStart, String cityAddressEnd) {
        this.date = date;
        this.driverId = driverId;
        this.transType = transType;
        this.cityIdStart = cityIdStart;
        this.cityIdEnd = cityIdEnd;
        this.cityAddressStart = cityAddressStart;
        this.cityAddressEnd = cityAddressEnd;
    }


    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDriverId() {
        return driverId;
    }

    public void setDriverId(int driverId) {
        this.driverId = driverId;
    }

    public int getTransType() {
        return transType;
    }

    public void setTransType(int transType) {
        this.transType = transType;
    }

    public int getCityIdStart() {
        return cityIdStart;
    }

    public void setCityIdStart(int cityIdStart) {
        this.cityIdStart = cityIdStart;
    }

    public int getCityIdEnd() {
        return cityIdEnd;
    }

    public void setCityIdEnd(int cityIdEnd) {
        this.cityIdEnd = cityIdEnd;
    }

    public String getCityAddressStart() {
        return cityAddressStart;
    }

    public void setCityAddressStart(String cityAddressStart) {
        this.cityAddressStart = cityAddressStart;
    }

    public String getCityAddressEnd() {
        return cityAddressEnd;
    }

    public void setCityAddressEnd(String cityAddressEnd) {
        this.cityAddressEnd = cityAddressEnd;
    }

    /**
     * One wait slot. The untagged id is written as "id", and because getCommitDataString never
     * sets it, its int default of 0 is sent.
     */
    public static class WaitTimeRangeEntity {
        private int id;

        /**
         * getCommitDataString fills this and the end value with the date, a space and the slot's
         * time, not with a bare time.
         */
        @JSONField(name = "wait_time_start")
        private String waitTimeStart;

        @JSONField(name = "wait_time_end")
        private String waitTimeEnd;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getWaitTimeStart() {
            return waitTimeStart;
        }

        public void setWaitTimeStart(String waitTimeStart) {
            this.waitTimeStart = waitTimeStart;
        }

        public String getWaitTimeEnd() {
            return waitTimeEnd;
        }

        public void setWaitTimeEnd(String waitTimeEnd) {
            this.waitTimeEnd = waitTimeEnd;
        }
    }

    public List<WaitTimeRangeEntity> getWaitTimeRangeList() {
        return waitTimeRangeList;
    }

    /**
     * getCommitDataString always calls this, sometimes with an empty list, so each entry it builds
     * has a non-null wait_time_range.
     */
    public void setWaitTimeRangeList(List<WaitTimeRangeEntity> waitTimeRangeList) {
        this.waitTimeRangeList = waitTimeRangeList;
    }
}
