/*
 * Wraps the list of loan records found under a list key. Each ListBean pairs an int status code
 * with its display text: loan_status goes with loan_status_display, and repay_status goes with
 * repay_status_display. The screen can branch on the int and show the string. Amounts and dates
 * stay as the strings the server sent, and nothing in these classes parses or computes them.
 */
package com.nortevex.driver.components.income.bean.FinanceLoan;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import java.util.List;

public class LoanListBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * Null when the JSON has no list key; an empty array gives an empty list, so callers must
     * handle both cases.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean extends BaseBean {

        private static final long serialVersionUID = 1L;

        /**
         * Kept as a String, so ids compare as text rather than as numbers.
         */
        private String id;
        @JSONField(name = "created_at")
        private String createdAt;
        @JSONField(name = "loan_money_display")
        private String loanMoneyDisplay;
        /**
         * A missing loan_days key leaves 0, which cannot be told apart here from a real zero-day
         * loan.
         */
        @JSONField(name = "loan_days")
        private int loanDays;
        /**
         * The meanings of the int status codes are not defined in this class. The _display fields
         * carry the text to show for them.
         */
        @JSONField(name = "loan_status")
        private int loanStatus;
        @JSONField(name = "loan_status_display")
        private String loanStatusDisplay;
        @JSONField(name = "repay_status")
        private int repayStatus;
        @JSONField(name = "repay_status_display")
        private String repayStatusDisplay;
        @JSONField(name = "repay_money_display")
        private String repayMoneyDisplay;
        /**
         * A plain string that is never parsed here, so an unexpected format only changes what is
         * displayed.
         */
        @JSONField(name = "repay_date")
        private String repayDate;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public void setCreatedAt(String createdAt) {
            this.createdAt = createdAt;
        }

        public String getLoanMoneyDisplay() {
            return loanMoneyDisplay;
        }

        public void setLoanMoneyDisplay(String loanMoneyDisplay) {
            this.loanMoneyDisplay = loanMoneyDisplay;
        }

        public int getLoanDays() {
            return loanDays;
        }

        public void setLoanDays(int loanDays) {
            this.loanDays = loanDays;
        }

        public int getLoanStatus() {
            return loanStatus;
        }

        public void setLoanStatus(int loanStatus) {
            this.loanStatus = loanStatus;
        }

        public String getLoanStatusDisplay() {
            return loanStatusDisplay;
        }

        public void setLoanStatusDisplay(String loanStatusDisplay) {
            this.loanStatusDisplay = loanStatusDisplay;
        }

        public int getRepayStatus() {
            return repayStatus;
        }

        public void setRepayStatus(int repayStatus) {
            this.repayStatus = repayStatus;
        }

        public String getRepayStatusDisplay() {
            return repayStatusDisplay;
        }

        public void setRepayStatusDisplay(String repayStatusDisplay) {
            this.repayStatusDisplay = repayStatusDisplay;
        }

        public String getRepayMoneyDisplay() {
            return repayMoneyDisplay;
        }

        public void setRepayMoneyDisplay(String repayMoneyDisplay) {
            this.repayMoneyDisplay = repayMoneyDisplay;
        }

        public String getRepayDate() {
            return repayDate;
        }

        public void setRepayDate(String repayDate) {
            this.repayDate = repayDate;
        }
    }
}
