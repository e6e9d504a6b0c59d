/*
 * Holds one row of a business bill list: a view type, one BusinessListBean.BusinessBean and a
 * month. Each is set and read through plain accessors with no checks, so a null bean or any month
 * number passes through unchanged.
 */
package com.nortevex.driver.components.income.bean;

import java.io.Serializable;

public class BusinessBillBean implements Serializable {

    private static final long serialVersionUID = 6056024729895200310L;

    private int viewType;

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int mViewType) {
        this.viewType = mViewType;
    }

    public BusinessListBean.BusinessBean getBean() {
        return bean;
    }

    public void setBean(BusinessListBean.BusinessBean mBean) {
        this.bean = mBean;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int mMonth) {
        this.month = mMonth;
    }

    private BusinessListBean.BusinessBean bean;

    private int month;
}
