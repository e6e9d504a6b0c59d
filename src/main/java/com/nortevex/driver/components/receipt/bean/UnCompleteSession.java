/*
 * Holds the server's list of receipts not yet handed back. fastjson maps each item's snake_case
 * keys to its camelCase fields through the JSONField names.
 */
package com.nortevex.driver.components.receipt.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * Receipts the driver has still to hand back.
 */
public class UnCompleteSession extends BaseBean {

    /**
     * Null when the response has no list key, so callers check before iterating.
     */
    private List<UnCompleteItem> list;

    public List<UnCompleteItem> getList() {
        return list;
    }

    public void setList(List<UnCompleteItem> list) {
        this.list = list;
    }

    /**
     * One outstanding receipt. All three values are kept as the strings the server sends, and
     * workTime is not parsed into a date here.
     */
    public static class UnCompleteItem extends BaseBean {

        @JSONField(name = "receipt_id")
        private String receiptId;

        @JSONField(name = "customer_name")
        private String customerName;

        @JSONField(name = "work_time")
        private String workTime;

        public String getReceiptId() {
            return receiptId;
        }

        public void setReceiptId(String receiptId) {
            this.receiptId = receiptId;
        }

        public String getCustomerName() {
            return customerName;
        }

        public void setCustomerName(String customerName) {
            this.customerName = customerName;
        }

        public String getWorkTime() {
            return workTime;
        }

        public void setWorkTime(String workTime) {
            this.workTime = workTime;
        }
    }
}
