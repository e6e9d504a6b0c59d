/*
 * Bean holding two alerts returned together. alert carries an int flag and a message, and the
 * accident insurance alert carries a title, a message and a detail link read from the JSON key
 * detail_url. When a key is absent from the JSON, fastjson leaves that object null, so callers
 * must check each one.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * Answer of the check-in, departure, completion and job-confirm requests: an exam alert and an accident insurance alert.
 */
public class Alert4ExamBean extends BaseBean {

    private Alert alert;

    /**
     * The JSON key is accident_insurance_alert, which the camelCase field name alone would not
     * match.
     */
    @JSONField(name = "accident_insurance_alert")
    private AccidentInsuranceAlert accidentInsuranceAlert;

    public Alert getAlert() {
        return alert;
    }

    public void setAlert(Alert alert) {
        this.alert = alert;
    }

    public AccidentInsuranceAlert getAccidentInsuranceAlert() {
        return accidentInsuranceAlert;
    }

    public void setAccidentInsuranceAlert(AccidentInsuranceAlert accidentInsuranceAlert) {
        this.accidentInsuranceAlert = accidentInsuranceAlert;
    }

    /**
     * flag is a raw int whose values are not defined here; a missing flag reads as 0.
     */
    public static class Alert extends BaseBean {

        private int flag;

        private String msg;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class AccidentInsuranceAlert extends BaseBean {

        private String title;

        private String message;

        @JSONField(name = "detail_url")
        private String detailUrl;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getDetailUrl() {
            return detailUrl;
        }

        public void setDetailUrl(String detailUrl) {
            this.detailUrl = detailUrl;
        }
    }
}
