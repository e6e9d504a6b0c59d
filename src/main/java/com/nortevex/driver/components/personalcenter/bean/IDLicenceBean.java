/*
 * Wraps the result of reading a driving licence. The reply's single "result" object is decoded
 * into ResultBean: the holder's name, a type, an integer version, the licence number and two
 * validity strings. The keys "license_number", "valid_from" and "valid_for" are bound through
 * @JSONField; name, type and version use their own names.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * Reply of the driving licence recognition.
 */
public class IDLicenceBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the reply has no "result" key, so callers check it before calling any getter on
     * it.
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

        private String name;
        private String type;
        /**
         * Stays 0 when the key is absent, the same value a missing version would give.
         */
        private int version;
        @JSONField(name = "license_number")
        private String licenseNumber;
        /**
         * validFrom and validFor are both unparsed strings; no date parsing or range check happens
         * here.
         */
        @JSONField(name = "valid_from")
        private String validFrom;
        @JSONField(name = "valid_for")
        private String validFor;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getLicenseNumber() {
            return licenseNumber;
        }

        public void setLicenseNumber(String licenseNumber) {
            this.licenseNumber = licenseNumber;
        }

        public String getValidFrom() {
            return validFrom;
        }

        public void setValidFrom(String validFrom) {
            this.validFrom = validFrom;
        }

        public String getValidFor() {
            return validFor;
        }

        public void setValidFor(String validFor) {
            this.validFor = validFor;
        }
    }
}
