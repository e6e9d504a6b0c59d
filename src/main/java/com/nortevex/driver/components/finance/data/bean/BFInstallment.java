/*
 * One repayment term of a loan, as listed by BFProcessInfo.getInstallments: its id, index, status,
 * amounts due and repaid in fen, and dates kept as text.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * One repayment term of a loan.
 */
public class BFInstallment extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * The id that getWechatParams puts in its path to fetch this term's payment parameters.
     */
    private String id;
    private int idx;
    // 1, 3: to repay; 2, 4: repaid
    private int status;
    // fen
    private long shouldRepay;
    // fen
    private long repaidAmount;
    /**
     * Dates stay as the host's text; nothing here parses them.
     */
    private String dueDate;
    private String repaymentTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIdx() {
        return idx;
    }

    public void setIdx(int idx) {
        this.idx = idx;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getShouldRepay() {
        return shouldRepay;
    }

    /**
     * Stored as a long number of fen, so 12345 means 123.45 yuan.
     */
    public void setShouldRepay(long shouldRepay) {
        this.shouldRepay = shouldRepay;
    }

    public long getRepaidAmount() {
        return repaidAmount;
    }

    public void setRepaidAmount(long repaidAmount) {
        this.repaidAmount = repaidAmount;
    }

    public String getDueDate() {
        return dueDate;
    }

    public void setDueDate(String dueDate) {
        this.dueDate = dueDate;
    }

    public String getRepaymentTime() {
        return repaymentTime;
    }

    public void setRepaymentTime(String repaymentTime) {
        this.repaymentTime = repaymentTime;
    }
}
