/*
 * Holds one dispatch record from JSON: its id, the reward and commission amounts as doubles, a
 * project id, a source type, a driver price display text, and a price total kept both as a long
 * and as display text. Several fields use JSON keys unlike their names, such as id for dispatchId.
 * Values are stored as received, and no getter derives one field from another.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class DispatchBean extends BaseBean {

    private static final long serialVersionUID = -7748148712577164015L;

    /**
     * 调度id.
     */
    @JSONField(name = "id")
    private int dispatchId;

    /**
     * 奖惩.
     */
    @JSONField(name = "rewards_money")
    private double rewardsMoney;

    /**
     * 服务费.
     */
    @JSONField(name = "commission_money")
    private double commissionMoney;

    /**
     * 项目Id.
     */
    @JSONField(name = "project_id")
    private int projectId;

    /**
     * 调度类型.
     */
    @JSONField(name = "source_type")
    private int sourceType;

    /**
     * 司机运费展示文案.
     */
    @JSONField(name = "driver_price_display")
    private String driverPriceDisplay;

    /**
     * Set independently of dpriceTotal, and no code here formats one from the other.
     */
    @JSONField(name = "dprice_total_display")
    private String dpriceTotalDisplay;

    /**
     * A long, unlike the double money fields above, so it holds whole numbers only.
     */
    @JSONField(name = "dprice_total")
    private long dpriceTotal;

    public String getDriverPriceDisplay() {
        return driverPriceDisplay;
    }

    public void setDriverPriceDisplay(String driverPriceDisplay) {
        this.driverPriceDisplay = driverPriceDisplay;
    }

    public String getDpriceTotalDisplay() {
        return dpriceTotalDisplay;
    }

    public void setDpriceTotalDisplay(String dpriceTotalDisplay) {
        this.dpriceTotalDisplay = dpriceTotalDisplay;
    }

    public int getDispatchId() {
        return dispatchId;
    }

    public void setDispatchId(int dispatchId) {
        this.dispatchId = dispatchId;
    }

    /**
     * Stored as a double, so an amount keeps any fractional part it was sent with.
     */
    public double getRewardsMoney() {
        return rewardsMoney;
    }

    public void setRewardsMoney(double rewardsMoney) {
        this.rewardsMoney = rewardsMoney;
    }

    public double getCommissionMoney() {
        return commissionMoney;
    }

    public void setCommissionMoney(double commissionMoney) {
        this.commissionMoney = commissionMoney;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    /**
     * The numeric source_type value as sent, and no codes for it are defined in this class.
     */
    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getDpriceTotal() {
        return dpriceTotal;
    }

    public void setDpriceTotal(long dpriceTotal) {
        this.dpriceTotal = dpriceTotal;
    }

}
