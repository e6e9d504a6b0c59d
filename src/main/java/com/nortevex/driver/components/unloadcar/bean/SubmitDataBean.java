/*
 * Holds the payload for a wait-time submission: a date, the driver, a transport type, start and
 * end city ids and addresses, plus a nested list of wait time ranges. The fastjson JSONField
 * annotations map the camel-case fields to snake_case keys such as driver_id and wait_time_range.
 * Renaming a Java field therefore keeps its wire key, but editing an annotation changes what the
 * server receives. The constructor sets every scalar field, while the range list stays null until
 * setWaitTimeRangeList is called.
 */
package com.nortevex.driver.components.unloadcar.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class SubmitDataBean {

    /**
     * Without an annotation, this field is written under its own name, date.
     */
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

    /**
     * The constructor does not touch this list, so it stays null unless setWaitTimeRangeList
     * assigns it.
     */
    @JSONField(name = "wait_time_range")
    private List<WaitTimeRangeEntity> waitTimeRangeList;

    /**
     * Takes the seven scalar values in field order, with the two city ids before the two
     * addresses; swapping same-typed arguments would compile and silently send wrong values.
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

    public List<WaitTimeRangeEntity> getWaitTimeRangeList() {
        return waitTimeRangeList;
    }

    public void setWaitTimeRangeList(List<WaitTimeRangeEntity> waitTimeRangeList) {
        this.waitTimeRangeList = waitTimeRangeList;
    }

    /**
     * One wait time range; start and end are plain strings, and nothing here checks their format
     * or that start comes before end.
     */
    public static class WaitTimeRangeEntity {

        /**
         * Also unannotated, so it is serialized under the key id.
         */
        private int id;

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
}
