/*
 * Wraps the reply of a vehicle licence recognition. The top level holds a single result, and
 * ResultBean carries the values read from the licence. Keys are mapped by fastjson, and only where
 * the JSON name differs from the field is an @JSONField needed. It implements Serializable
 * directly rather than extending BaseBean.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply of the vehicle licence recognition.
 */
public class VehicleLicenceBean implements Serializable {

    /**
     * Both this class and ResultBean pin the stream version at 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply has no result key, so getResult() needs a null check before its fields
     * are read.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    /**
     * What was read from the licence.
     */
    public static class ResultBean implements Serializable {

        private static final long serialVersionUID = 1L;

        @JSONField(name = "plate_no")
        private String plateNo;
        /**
         * owner, model and vin carry no annotation and are matched by field name.
         */
        private String owner;
        private String model;
        private String vin;
        @JSONField(name = "engine_no")
        private String engineNo;
        /**
         * Kept as the raw register_date string; no date parsing or format check happens here.
         */
        @JSONField(name = "register_date")
        private String registerDate;

        public String getPlateNo() {
            return plateNo;
        }

        public void setPlateNo(String plateNo) {
            this.plateNo = plateNo;
        }

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getEngineNo() {
            return engineNo;
        }

        public void setEngineNo(String engineNo) {
            this.engineNo = engineNo;
        }

        public String getRegisterDate() {
            return registerDate;
        }

        public void setRegisterDate(String registerDate) {
            this.registerDate = registerDate;
        }
    }
}
