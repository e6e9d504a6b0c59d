/*
 * Represents one driver recharge record and exposes it through the IDriverRepay interface. The
 * interface methods map onto the bean's own fields: the numeric id becomes a string, and the
 * description, status text and creation time are returned as stored.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.components.arrangement.interfaces.IDriverRepay;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 类描述： 司机充值
 */
public class DriverRepayBean extends BaseBean implements IDriverRepay {

    private static final long serialVersionUID = 8708857764704647476L;

    /**
     * 充值id
     */
    @JSONField(name = "driver_repay_id")
    private int driverRepayId;

    /**
     * 充值状态
     */
    @JSONField(name = "status_display")
    private String statusDisplay;

    /**
     * 充值描述
     */
    @JSONField(name = "driver_repay_description")
    private String driverRepayDescription;

    /**
     * 创建时间
     */
    @JSONField(name = "created_at")
    private String createdAt;
    

    public int getDriverRepayId() {
        return driverRepayId;
    }

    public void setDriverRepayId(int driverRepayId) {
        this.driverRepayId = driverRepayId;
    }

    public String getStatusDisplay() {
        return statusDisplay;
    }

    public void setStatusDisplay(String statusDisplay) {
        this.statusDisplay = statusDisplay;
    }

    public String getDriverRepayDescription() {
        return driverRepayDescription;
    }

    public void setDriverRepayDescription(String driverRepayDescription) {
        this.driverRepayDescription = driverRepayDescription;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    /**
     * Converts the int id with String.valueOf, so an unset id reads as "0" rather than null or
     * empty.
     */
    @Override
    public String getNumberId() {
        return String.valueOf(driverRepayId);
    }

    @Override
    public String getContentDescription() {
        return driverRepayDescription;
    }

    /**
     * Returns the display text from "status_display", not a status code.
     */
    @Override
    public String getRepayStatus() {
        return statusDisplay;     
    }

    /**
     * Returns createdAt as received. No date parsing happens here, so the format is whatever the
     * "created_at" key carried.
     */
    @Override
    public String getRepayCreatedTime() {
        return createdAt;
    }

}
