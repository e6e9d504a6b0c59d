/*
 * Holds a visit list reply: a count and a list of VisitBriefBean rows. Each row is parsed by
 * fastjson, with most fields bound to snake_case keys through @JSONField. Rows keep server values
 * as given. Dates and price stay strings, status comes as both a code and a display text, and
 * is_applied becomes a boolean.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 回访列表
 */
public class VisitListBean extends BaseBean {

    private static final long serialVersionUID = 8299417956668095941L;

    /**
     * Parsed separately from list, so it need not equal list.size(). It is 0 when the key is
     * absent.
     */
    private int count;
    private List<VisitBriefBean> list;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<VisitBriefBean> getList() {
        return list;
    }

    public void setList(List<VisitBriefBean> list) {
        this.list = list;
    }

    /**
     * Implements Serializable on its own, so a single row can be serialized without the outer
     * bean.
     */
    public static class VisitBriefBean implements Serializable {

        private static final long serialVersionUID = 2170850222206478016L;

        /**
         * vid and limit have no annotation and bind by field name.
         */
        private int vid;
        @JSONField(name = "customer_name")
        private String customerName;
        /**
         * apply_count and limit are separate ints; nothing here checks one against the other.
         */
        @JSONField(name = "apply_count")
        private int applyCount;
        private int limit;
        /**
         * status_code and status_display are parsed independently, and nothing ties the text to
         * the code.
         */
        @JSONField(name = "status_code")
        private int statusCode;
        @JSONField(name = "status_display")
        private String statusDisplay;
        @JSONField(name = "cargo_type")
        private String cargoType;
        @JSONField(name = "cars_display")
        private String carsDisplay;
        @JSONField(name = "customer_address")
        private String customerAddress;
        @JSONField(name = "visit_date")
        private String visitDate;
        @JSONField(name = "arrive_date")
        private String arriveDate;
        /**
         * The nick and mobile strings are kept exactly as the JSON sends them, with no format
         * check.
         */
        @JSONField(name = "dd_mgr_nick")
        private String ddMgrNick;
        @JSONField(name = "dd_mgr_mobile")
        private String ddMgrMobile;
        /**
         * Held as a String, so whatever text the server sends is kept as is and no arithmetic is
         * done on it here.
         */
        private String price;
        /**
         * The key is is_applied but the field is applied, with accessors isApplied and setApplied.
         * The annotation is what keeps the key mapped. An absent key leaves it false.
         */
        @JSONField(name = "is_applied")
        private boolean applied;

        public int getVid() {
            return vid;
        }

        public void setVid(int vid) {
            this.vid = vid;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public int getApplyCount() {
            return applyCount;
        }

        public void setApplyCount(int applyCount) {
            this.applyCount = applyCount;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(int statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        public String getCargoType() {
            return cargoType;
        }

        public void setCargoType(String cargoType) {
            this.cargoType = cargoType;
        }

        public String getCarsDisplay() {
            return carsDisplay;
        }

        public void setCarsDisplay(String carsDisplay) {
            this.carsDisplay = carsDisplay;
        }

        public String getCustomerAddress() {
            return customerAddress;
        }

        public void setCustomerAddress(String customerAddress) {
            this.customerAddress = customerAddress;
        }

        public String getVisitDate() {
            return visitDate;
        }

        public void setVisitDate(String visitDate) {
            this.visitDate = visitDate;
        }

        public String getArriveDate() {
            return arriveDate;
        }

        public void setArriveDate(String arriveDate) {
            this.arriveDate = arriveDate;
        }

        public String getDdMgrNick() {
            return ddMgrNick;
        }

        public void setDdMgrNick(String ddMgrNick) {
            this.ddMgrNick = ddMgrNick;
        }

        public String getDdMgrMobile() {
            return ddMgrMobile;
        }

        public void setDdMgrMobile(String ddMgrMobile) {
            this.ddMgrMobile = ddMgrMobile;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public boolean isApplied() {
            return applied;
        }

        public void setApplied(boolean applied) {
            this.applied = applied;
        }
    }
}
