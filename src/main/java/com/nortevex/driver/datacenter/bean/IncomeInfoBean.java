/*
 * Holds the income-page response as four nested sections, each bound by fastjson from the
 * snake_case JSON key named in the @JSONField on its field. Callers read the sections through
 * plain getters and setters. The class does no validation, so a section missing from the JSON
 * stays null and a missing int flag stays 0.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import com.nortevex.driver.components.income.bean.DriverAccountInfoBean;
import com.nortevex.driver.components.income.bean.DriverBankCardInfo;

public class IncomeInfoBean extends BaseBean {

    private static final long serialVersionUID = -1715586223589701081L;

    /**
     * The JSON key "driver_account_info" fills this field; renaming the Java field keeps binding
     * intact, but changing the annotation name breaks it.
     */
    @JSONField(name = "driver_account_info")
    private DriverAccountInfoBean accountInfo; // 法宝账户信息
    @JSONField(name = "bank_info")
    private DriverBankCardInfo bankInfo; // 银行卡绑定信息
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

    /**
     * Nested section read from "approve_info"; its single int is kept as the raw code the server
     * sends, and is 0 when the key is absent.
     */
    public static class ApproveInfoBean extends BaseBean {

        private static final long serialVersionUID = -1715586223189701081L;

        @JSONField(name = "citizen_group_approve")
        private int citizenGroupApprove; // 个人-小组认证信息

        public int getCitizenGroupApprove() {
            return citizenGroupApprove;
        }

        public void setCitizenGroupApprove(int citizenGroupApprove) {
            this.citizenGroupApprove = citizenGroupApprove;
        }

    }

    /**
     * Section read from "payment_info"; the two "is_show_..." values are ints rather than
     * booleans, so callers compare the numbers themselves, and log_id is 0 when not sent.
     */
    public static class PayFeeInfo implements Serializable {

        @JSONField(name = "is_show_payment_btn")
        private int showPayFeeOnline;
        @JSONField(name = "is_show_refund_btn")
        private int showRefund;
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
