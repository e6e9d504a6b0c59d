/*
 * Models received-payment records decoded from JSON by fastjson. @JSONField maps snake_case keys
 * such as received_money_all onto camelCase fields, while unannotated fields such as date and list
 * keep their own names. The outer bean carries a date, a running total and the records. Each
 * nested PodInfoBean holds one payment and builds its display time on demand from the raw
 * timestamp.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;

public class PodListBean extends BaseBean {
    private static final long serialVersionUID = 1709648147547097780L;

    private long date;
    @JSONField(name = "received_money_all")
    private long receivedMoneyAll;

    /**
     * Null when the JSON has no list key, so callers must check before iterating.
     */
    private ArrayList<PodInfoBean> list;

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public long getReceivedMoneyAll() {
        return receivedMoneyAll;
    }

    public void setReceivedMoneyAll(long receivedMoneyAll) {
        this.receivedMoneyAll = receivedMoneyAll;
    }

    public ArrayList<PodInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<PodInfoBean> list) {
        this.list = list;
    }

    /**
     * One payment record; receivedMoney is an int while the outer total is a long.
     */
    public static class PodInfoBean extends BaseBean {
        private static final long serialVersionUID = -7100475945863173744L;
        private long id;
        @JSONField(name = "received_money_time")
        private long receivedMoneyTime;
        @JSONField(name = "received_money")
        protected int receivedMoney;
        @JSONField(name = "payee_value")
        private String payeeValue;

        /**
         * Has no JSON annotation and no setter; getPaidAt fills it on first use and then keeps
         * that string.
         */
        private String paidAt;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public long getReceivedMoneyTime() {
            return receivedMoneyTime;
        }

        public void setReceivedMoneyTime(long receivedMoneyTime) {
            this.receivedMoneyTime = receivedMoneyTime;
        }

        public int getReceivedMoney() {
            return receivedMoney;
        }

        public void setReceivedMoney(int receivedMoney) {
            this.receivedMoney = receivedMoney;
        }

        public String getPayeeValue() {
            return payeeValue;
        }

        public void setPayeeValue(String payeeValue) {
            this.payeeValue = payeeValue;
        }

        public String getPaidAt() {
            // Formats only when paidAt is blank and a timestamp exists. With receivedMoneyTime at
            // 0 it returns paidAt unchanged, which may be null.
            if (StringUtil.isEmptyOrWhite(paidAt) && receivedMoneyTime != 0) {
                // Multiplies the stored value by 1000 before formatting, so 1500000000 is passed
                // on as 1500000000000. The result is cached, so a later setReceivedMoneyTime does
                // not change a paidAt that is already filled.
                paidAt = TimeUtil.getYearMonthDayHourMinute(receivedMoneyTime * 1000);
            }
            return paidAt;
        }
    }
}
