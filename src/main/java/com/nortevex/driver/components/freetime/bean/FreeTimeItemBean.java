/*
 * Holds the display data for one day's free-time row: a check flag, whether the day is today, a
 * ready-made date label, an address and the id of its free-time record. It is a plain holder with
 * getters and setters only, with no logic, validation or link to the wait-slot beans.
 */
package com.nortevex.driver.components.freetime.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 空闲时间单独一天的数据
 */
public class FreeTimeItemBean extends BaseBean {
    private static final long serialVersionUID = -6021047524078112171L;

    /** 是否选中 */
    private boolean isCheck;

    /** 是否是今天 */
    private boolean isToday;

    /** 显示的日期 */
    private String dateDisplay;

    /** 地址 */
    private String address;

    /** 空闲时间的id */
    private int freeTimeId;

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean isCheck) {
        this.isCheck = isCheck;
    }

    public boolean isToday() {
        return isToday;
    }

    public void setToday(boolean today) {
        isToday = today;
    }

    public String getDateDisplay() {
        return dateDisplay;
    }

    public void setDateDisplay(String dateDisplay) {
        this.dateDisplay = dateDisplay;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getFreeTimeId() {
        return freeTimeId;
    }

    public void setFreeTimeId(int freeTimeId) {
        this.freeTimeId = freeTimeId;
    }

}
