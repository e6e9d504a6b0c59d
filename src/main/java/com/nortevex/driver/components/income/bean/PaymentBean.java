/*
 * Holds a payment order as parsed by fastjson: an order id and a nested block of request
 * parameters, all kept as strings exactly as received. Nothing here builds, signs or checks these
 * values, so callers read them and pass them on unchanged.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A payment order; para holds the WeChat pay request fields.
 */
public class PaymentBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String id;
    /**
     * Stays null when the response has no para object, so check it before reading its fields.
     */
    private PaymentParam para;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public PaymentParam getPara() {
        return para;
    }

    public void setPara(PaymentParam para) {
        this.para = para;
    }

    public static class PaymentParam extends BaseBean {

        private static final long serialVersionUID = 1L;

        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * The JSON key is package, a reserved word in Java, so the field is named pkg and fastjson
         * maps the key to it both when parsing and when serializing.
         */
        @JSONField(name = "package")
        private String pkg;
        private String noncestr;
        /**
         * Kept as a string, so it goes out with the exact digits received.
         */
        private String timestamp;
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        public String getPkg() {
            return pkg;
        }

        public void setPkg(String pkg) {
            this.pkg = pkg;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }
}
