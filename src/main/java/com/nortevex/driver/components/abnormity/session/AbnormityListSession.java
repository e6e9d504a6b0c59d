/*
 * Holds a parsed exception-list response: a list of items plus a count, filled from JSON by
 * fastjson's JSONField annotations. Each item's fields are named differently from the JSON keys
 * that fill them, so the annotation, not the field name, decides the mapping. For example,
 * customer_name fills abnormal_content. Each item's status arrives as a nested StatusDisplay
 * object.
 */
package com.nortevex.driver.components.abnormity.session;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * AbnormityListSession  异常返回列表内容解析
 */
public class AbnormityListSession extends BaseBean {
    private static final long serialVersionUID = -1099275312050916538L;
    /**
     * Filled from the "list" array; the field stays null when the key is absent from the response.
     */
    @JSONField(name = "list")
    private List<AbnormityBean> list;

    /**
     * As an int, count is left at 0 when the key is missing.
     */
    @JSONField(name = "count")
    private int count;

    public List<AbnormityBean> getList() {
        return list;
    }

    public void setList(List<AbnormityBean> list) {
        this.list = list;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

//司机异常列表内容

    public static class AbnormityBean extends BaseBean {

        private static final long serialVersionUID = -2816588013254863459L;
        /**
         * The JSON display-time string cts_display lands here, already formatted by the server.
         */
        @JSONField(name = "cts_display")
        private String abnormal_time;


        /**
         * The exid value is the id that DriverExceptionControl.getDriverExceptionDetail takes to
         * fetch this record.
         */
        @JSONField(name = "exid")
        private String abnormal_id;

        /**
         * The customer_name key fills this field, so getAbnormal_content returns the customer name
         * text.
         */
        @JSONField(name = "customer_name")
        private String abnormal_content;
        /**
         * The type_display text becomes the item's name.
         */
        @JSONField(name = "type_display")
        private String abnormal_name;

        /**
         * The st_display object is parsed into a StatusDisplay, whose getColorRes picks the colour
         * for the result text.
         */
        @JSONField(name = "st_display")
        private StatusDisplay abnormal_result;

        public String getAbnormal_id() {
            return abnormal_id;
        }

        public void setAbnormal_id(String abnormal_id) {
            this.abnormal_id = abnormal_id;
        }

        public String getAbnormal_name() {
            return abnormal_name;
        }

        public void setAbnormal_name(String abnormal_name) {
            this.abnormal_name = abnormal_name;
        }

        public StatusDisplay getAbnormal_result() {
            return abnormal_result;
        }

        public void setAbnormal_result(StatusDisplay abnormal_result) {
            this.abnormal_result = abnormal_result;
        }

        public String getAbnormal_content() {
            return abnormal_content;
        }

        public void setAbnormal_content(String abnormal_content) {
            this.abnormal_content = abnormal_content;
        }

        public String getAbnormal_time() {
            return abnormal_time;
        }

        public void setAbnormal_time(String abnormal_time) {
            this.abnormal_time = abnormal_time;
        }
    }

}
