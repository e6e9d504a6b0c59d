/*
 * Holds the result of reading an ID card: the side read, the text fields in InfoBean and per-field
 * validity flags in ValidityBean. The two nested classes share the names name, sex, number and
 * timelimit. Each text field therefore has a flag of the same name in ValidityBean, which a caller
 * checks before trusting the text. No field carries @JSONField, so the keys must match these
 * names.
 */
package com.nortevex.driver.components.personalcenter.bean;

import java.io.Serializable;

/**
 * Reply of the ID card recognition: the side read, its fields and which of them are valid.
 */
public class IDCardBean implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A raw string; no allowed values are defined here.
     */
    private String side;
    /**
     * info and validity are separate objects, and either is null if its key is absent, so both are
     * checked before pairing a value with its flag.
     */
    private InfoBean info;
    private ValidityBean validity;

    public String getSide() {
        return side;
    }

    public void setSide(String side) {
        this.side = side;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public ValidityBean getValidity() {
        return validity;
    }

    public void setValidity(ValidityBean validity) {
        this.validity = validity;
    }

    /**
     * What was read from the card.
     */
    public static class InfoBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String name;
        private String sex;
        private String number;
        /**
         * Kept as a string and not parsed into dates here.
         */
        private String timelimit;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getTimelimit() {
            return timelimit;
        }

        public void setTimelimit(String timelimit) {
            this.timelimit = timelimit;
        }
    }

    /**
     * Which of the read fields are valid.
     */
    public static class ValidityBean implements Serializable {

        private static final long serialVersionUID = 1L;

        /**
         * Booleans default to false, so a flag missing from the reply reads as not valid rather
         * than valid.
         */
        private boolean name;
        private boolean sex;
        private boolean number;
        private boolean timelimit;

        public boolean isName() {
            return name;
        }

        public void setName(boolean name) {
            this.name = name;
        }

        public boolean isSex() {
            return sex;
        }

        public void setSex(boolean sex) {
            this.sex = sex;
        }

        public boolean isNumber() {
            return number;
        }

        public void setNumber(boolean number) {
            this.number = number;
        }

        public boolean isTimelimit() {
            return timelimit;
        }

        public void setTimelimit(boolean timelimit) {
            this.timelimit = timelimit;
        }
    }
}
