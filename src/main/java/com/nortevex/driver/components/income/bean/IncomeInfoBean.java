/*
 * Groups the four sub-objects of one income response, each bound from a nested JSON object by
 * @JSONField. They are the account balances, the bank card, an approval flag and two
 * payment-button flags. A sub-object is null when its key is missing, so callers must check before
 * reading it. The two nested classes are small holders for the approval and payment data.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * Income tab data: account balances, bank card, approval status and the fee buttons.
 */
public class IncomeInfoBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    @JSONField(name = "driver_account_info")
    private DriverAccountInfoBean accountInfo;
    @JSONField(name = "bank_info")
    private DriverBankCardInfo bankInfo;
    @JSONField(name = "approve_info")
    private ApproveInfoBean approveInfo;
    @JSONField(name = "payment_info")
    private PayFeeInfo payFeeInfo;

    public DriverAccountInfoBean getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(DriverAccountInfoBean accountInfo) {
        this.accountInfo = accountInfo;
    }

    public DriverBankCardInfo getBankInfo() {
        return bankInfo;
    }

    public void setBankInfo(DriverBankCardInfo bankInfo) {
        this.bankInfo = bankInfo;
    }

    public ApproveInfoBean getApproveInfo() {
        return approveInfo;
    }

    public void setApproveInfo(ApproveInfoBean approveInfo) {
        this.approveInfo = approveInfo;
    }

    public PayFeeInfo getPayFeeInfo() {
        return payFeeInfo;
    }

    public void setPayFeeInfo(PayFeeInfo payFeeInfo) {
        this.payFeeInfo = payFeeInfo;
    }

    public static class ApproveInfoBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * An int rather than a boolean; the values it accepts are not defined in this class, and a
         * missing key reads as 0.
         */
        @JSONField(name = "citizen_group_approve")
        private int citizenGroupApprove;

        public int getCitizenGroupApprove() {
            return citizenGroupApprove;
        }

        public void setCitizenGroupApprove(int citizenGroupApprove) {
            this.citizenGroupApprove = citizenGroupApprove;
        }
    }

    public static class PayFeeInfo extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * The Java names differ from the JSON keys, is_show_payment_btn and is_show_refund_btn.
         * Both are int flags, so a missing key reads as 0.
         */
        @JSONField(name = "is_show_payment_btn")
        private int showPayFeeOnline;
        @JSONField(name = "is_show_refund_btn")
        private int showRefund;
        /**
         * Stored as an int, so it can hold values up to 2147483647.
         */
        @JSONField(name = "log_id")
        private int logId;

        public int getShowPayFeeOnline() {
            return showPayFeeOnline;
        }

        public void setShowPayFeeOnline(int showPayFeeOnline) {
            this.showPayFeeOnline = showPayFeeOnline;
        }

        public int getShowRefund() {
            return showRefund;
        }

        public void setShowRefund(int showRefund) {
            this.showRefund = showRefund;
        }

        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }
    }
}
