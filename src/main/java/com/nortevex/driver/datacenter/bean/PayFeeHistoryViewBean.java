/*
 * Describes one row of a pay-fee history list, pairing a view-type code with a year, month and
 * history item. The setters accept any values, and nothing here checks that they agree with
 * viewType.
 */
package com.nortevex.driver.datacenter.bean;

import com.nortevex.driver.components.income.bean.PayFeeHistoryListBean;

import java.io.Serializable;

public class PayFeeHistoryViewBean implements Serializable {

    // 列表项的视图类型
    private int viewType;
    private int month;
    private int year;
    /**
     * May be null, since no constructor or setter requires it.
     */
    private PayFeeHistoryListBean.PayFeeHistoryItemBean bean;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public PayFeeHistoryListBean.PayFeeHistoryItemBean getBean() {
        return bean;
    }

    public void setBean(PayFeeHistoryListBean.PayFeeHistoryItemBean bean) {
        this.bean = bean;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }
}
