/*
 * Wraps the history of fee payments and refunds. Each PayFeeHistoryItemBean keeps the server
 * fields as they were sent and adds two pieces of client logic. First, getYear and getMonth cut
 * numbers out of createdAt at fixed character positions and return 0 instead of throwing for text
 * they cannot read. Second, the two shadow flags have no @JSONField, start false, and are set row
 * by row by the list code.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

/**
 * Fee payment and refund records, newest first.
 */
public class PayFeeHistoryListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no list key; an empty array gives an empty list.
     */
    private List<PayFeeHistoryItemBean> list;

    public List<PayFeeHistoryItemBean> getList() {
        return list;
    }

    public void setList(List<PayFeeHistoryItemBean> list) {
        this.list = list;
    }

    public static class PayFeeHistoryItemBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        private int id;
        @JSONField(name = "third_oid")
        private String thirdOid;
        @JSONField(name = "pay_type_display")
        private String payTypeDisplay;
        @JSONField(name = "pay_way_display")
        private String payWayDisplay;
        @JSONField(name = "pay_status_display")
        private String payStatusDisplay;
        /**
         * An int refund code with refundWayDisplay as its text. No codes are defined in this
         * class.
         */
        @JSONField(name = "refund_way")
        private int refundWay;
        @JSONField(name = "refund_way_display")
        private String refundWayDisplay;
        @JSONField(name = "money_display")
        private String moneyDisplay;
        // 可退余额（分）
        private int balance;
        /**
         * The text form of balance above, which holds fen in an int. No check ties the two
         * together.
         */
        @JSONField(name = "balance_display")
        private String balanceDisplay;
        @JSONField(name = "rule_desc")
        private String ruleDesc;
        // yyyy-MM-dd HH:mm:ss
        @JSONField(name = "created_at")
        private String createdAt;
        /**
         * Presentation state with no annotation. Both flags stay false until the list code calls
         * their setters.
         */
        private boolean showTopShadow;
        private boolean showBottomShadow;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getThirdOid() {
            return thirdOid;
        }

        public void setThirdOid(String thirdOid) {
            this.thirdOid = thirdOid;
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

        public String getPayStatusDisplay() {
            return payStatusDisplay;
        }

        public void setPayStatusDisplay(String payStatusDisplay) {
            this.payStatusDisplay = payStatusDisplay;
        }

        public int getRefundWay() {
            return refundWay;
        }

        public void setRefundWay(int refundWay) {
            this.refundWay = refundWay;
        }

        public String getRefundWayDisplay() {
            return refundWayDisplay;
        }

        public void setRefundWayDisplay(String refundWayDisplay) {
            this.refundWayDisplay = refundWayDisplay;
        }

        public String getMoneyDisplay() {
            return moneyDisplay;
        }

        public void setMoneyDisplay(String moneyDisplay) {
            this.moneyDisplay = moneyDisplay;
        }

        public int getBalance() {
            return balance;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public String getBalanceDisplay() {
            return balanceDisplay;
        }

        public void setBalanceDisplay(String balanceDisplay) {
            this.balanceDisplay = balanceDisplay;
        }

        public String getRuleDesc() {
            return ruleDesc;
        }

        public void setRuleDesc(String ruleDesc) {
            this.ruleDesc = ruleDesc;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        /** The year of createdAt, or 0 when it can't be read. */
        public int getYear() {
            // Takes characters 0 to 3 of createdAt, which are the four year digits in the
            // yyyy-MM-dd HH:mm:ss layout.
            return datePart(0, 4);
        }

        /** The month of createdAt (1-12), or 0 when it can't be read. */
        public int getMonth() {
            // Takes characters 5 and 6, the month digits after the first hyphen. A leading zero is
            // fine, so 07 parses to 7.
            return datePart(5, 7);
        }

        /**
         * Returns 0 when StringUtil.isEmpty reports createdAt as empty. A string shorter than to
         * makes substring throw StringIndexOutOfBoundsException, and non-digits make parseInt
         * throw NumberFormatException. Both are RuntimeExceptions, so both also give 0. The fixed
         * positions assume the year starts the string. A result of 0 cannot be told apart from a
         * failure, so callers should treat 0 as unknown.
         */
        private int datePart(int from, int to) {
            try {
                return StringUtil.isEmpty(createdAt) ? 0 : Integer.parseInt(createdAt.substring(from, to));
            } catch (RuntimeException e) {
                return 0;
            }
        }

        public boolean isShowTopShadow() {
            return showTopShadow;
        }

        public void setShowTopShadow(boolean showTopShadow) {
            this.showTopShadow = showTopShadow;
        }

        public boolean isShowBottomShadow() {
            return showBottomShadow;
        }

        public void setShowBottomShadow(boolean showBottomShadow) {
            this.showBottomShadow = showBottomShadow;
        }
    }
}
