/*
 * Models a list of detail rows parsed by fastjson, where each row carries display-ready strings
 * for creation time, pay type, pay way, amount, status and source type, plus numeric source and
 * business ids. Each row also has an itemDisplayType that marks it as a header or a regular entry,
 * letting one list hold both kinds of row. Row getters return fields as stored, so any string may
 * be null except logCtsDisplay, which starts as an empty string.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

public class UndrawableDetailBean extends BaseBean {

    /**
     * Left null when the list key is absent, so callers test for null before reading its size.
     */
    private List<UndrawableDetailItemBean> list;

    public List<UndrawableDetailItemBean> getList() {
        return list;
    }

    public void setList(List<UndrawableDetailItemBean> list) {
        this.list = list;
    }

    public static class UndrawableDetailItemBean {

        /**
         * Defaults to 2 so each row parsed from JSON counts as a regular item unless the JSON
         * overrides it; header rows are marked by setting 1 in code.
         */
        private int itemDisplayType = 2; // 1:header 2:itemType
        @JSONField(name = "created_at")
        private String createAt;
        @JSONField(name = "pay_type_display")
        private String payTypeDisplay;
        @JSONField(name = "pay_way_display")
        private String payWayDisplay;
        @JSONField(name = "third_oid")
        private String thirdOid;
        /**
         * The numeric source id and type sit beside sourceTypeDisplay, which carries the text to
         * show for the type.
         */
        @JSONField(name = "source_id")
        private int sourceId;
        @JSONField(name = "source_type")
        private int sourceType;
        /**
         * Initialised to "" so getLogCtsDisplay yields an empty string when the key is missing.
         */
        @JSONField(name = "log_cts_display")
        private String logCtsDisplay = "";
        @JSONField(name = "money_display")
        private String moneyDisplay;

        @JSONField(name = "status_display")
        private String statusDisplay;

        /**
         * The annotation ties the adjust_reason key to this field, so the field and accessor names
         * can differ from the key.
         */
        @JSONField(name = "adjust_reason")
        private String adjustReson;

        @JSONField(name = "source_type_display")
        private String sourceTypeDisplay;

        @JSONField(name = "business_id")
        private int businessId;

        public String getCreateAt() {
            return createAt;
        }

        public void setCreateAt(String createAt) {
            this.createAt = createAt;
        }

        public String getPayTypeDisplay() {
            return payTypeDisplay;
        }

        public void setPayTypeDisplay(String payTypeDisplay) {
            this.payTypeDisplay = payTypeDisplay;
        }

        public String getPayWayDisplay() {
            return payWayDisplay;
        }

        public void setPayWayDisplay(String payWayDisplay) {
            this.payWayDisplay = payWayDisplay;
        }

        public String getThirdOid() {
            return thirdOid;
        }

        public void setThirdOid(String thirdOid) {
            this.thirdOid = thirdOid;
        }

        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public int getSourceType() {
            return sourceType;
        }

        public void setSourceType(int sourceType) {
            this.sourceType = sourceType;
        }

        public String getAdjustReson() {
            return adjustReson;
        }

        public void setAdjustReson(String adjustReson) {
            this.adjustReson = adjustReson;
        }

        public String getLogCtsDisplay() {
            return logCtsDisplay;
        }

        public void setLogCtsDisplay(String logCtsDisplay) {
            this.logCtsDisplay = logCtsDisplay;
        }

        public String getMoneyDisplay() {
            return moneyDisplay;
        }

        public void setMoneyDisplay(String moneyDisplay) {
            this.moneyDisplay = moneyDisplay;
        }

        public String getStatusDisplay() {
            return statusDisplay;
        }

        public void setStatusDisplay(String statusDisplay) {
            this.statusDisplay = statusDisplay;
        }

        public int getItemDisplayType() {
            return itemDisplayType;
        }

        public void setItemDisplayType(int itemDisplayType) {
            this.itemDisplayType = itemDisplayType;
        }

        public String getSourceTypeDisplay() {
            return sourceTypeDisplay;
        }

        public void setSourceTypeDisplay(String sourceTypeDisplay) {
            this.sourceTypeDisplay = sourceTypeDisplay;
        }

        public int getBusinessId() {
            return businessId;
        }

        public void setBusinessId(int businessId) {
            this.businessId = businessId;
        }

    }

}
