/*
 * Carries a page of received-payment records with a date and an overall received total. Each
 * record holds an id, a receipt time, an amount, a payee value and a formatted payment time. The
 * formatted time is filled lazily: getPaidAt builds it from receivedMoneyTime when no text is
 * present and stores it in paidAt for later calls.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.util.StringUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;

public class PodListBean extends BaseBean {


    private static final long serialVersionUID = 1709648147547097780L;

    private long date;//时间戳

    @JSONField(name = "received_money_all")
    private long receivedMoneyAll;

    public long getReceivedMoneyAll() {
        return receivedMoneyAll;
    }

    public void setReceivedMoneyAll(long receivedMoneyAll) {
        this.receivedMoneyAll = receivedMoneyAll;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    /**
     * Declared as ArrayList rather than List, so whatever sets or parses it must supply that
     * concrete type.
     */
    private ArrayList<PodInfoBean> list;

    public ArrayList<PodInfoBean> getList() {
        return list;
    }

    public void setList(ArrayList<PodInfoBean> list) {
        this.list = list;
    }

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
         * This class has no setter for it; getPaidAt is the only code shown that writes it.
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
            // Text is derived only when paidAt is blank and a receipt time exists; a zero time
            // leaves paidAt as it was, possibly null. The time is treated as seconds and scaled to
            // milliseconds, so 60 becomes 60000 before formatting.
            if (StringUtil.isEmptyOrWhite(paidAt) && receivedMoneyTime != 0) {
                // The result is stored, so later calls return this string even if
                // receivedMoneyTime changes afterwards.
                this.paidAt = TimeUtil.getYearMonthDayHourMinute(receivedMoneyTime * 1000);
            }
            return paidAt;
        }
    }

}
