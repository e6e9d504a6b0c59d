/*
 * Carries the key details of one arrange: its customer, its warehouse, a status code, a server id,
 * the number of distribution points, a bonus text and a total waybill count. fastjson reads and
 * writes the last four fields under snake_case keys such as tms_id and waybill_total_count, and
 * the rest under their own names.
 */
package com.nortevex.driver.datacenter.bean;

import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;
import com.alibaba.fastjson.annotation.JSONField;

/**
 * @desc     保存运单重要信息的结构类
 *
 */
public class ArrangeDetailInfoBean extends BaseBean {

    private static final long serialVersionUID = -4497867749729183968L;

    /** 客户信息 */
    private CustomerBean customer;
    /** 该运单对应的仓点信息 */
    private WareHouseBean warehouse;
    /** 该运单的状态 */
    private int status;
    /** 该运单的服务器ID */
    @JSONField(name = "tms_id")
    private long tmsId;
    /** 此运单中配送点的个数 **/
    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;
    /** 本次运单奖励信息 **/
    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

    /** 该运单的运单总数 **/
    @JSONField(name = "waybill_total_count")
    private int waybillTotalCount;

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public WareHouseBean getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(WareHouseBean warehouse) {
        this.warehouse = warehouse;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Matches the JSON key tms_id, not tmsId, so renaming the field alone keeps the mapping.
     */
    public long getTmsId() {
        return tmsId;
    }

    public void setTmsId(long tmsId) {
        this.tmsId = tmsId;
    }

    public int getDistributionPointCount() {
        return distributionPointCount;
    }

    public void setDistributionPointCount(int distributionPointCount) {
        this.distributionPointCount = distributionPointCount;
    }

    /**
     * A ready-made display string rather than a number, so it is shown without any formatting
     * here.
     */
    public String getBonusMoneyDisplay() {
        return bonusMoneyDisplay;
    }

    public void setBonusMoneyDisplay(String bonusMoneyDisplay) {
        this.bonusMoneyDisplay = bonusMoneyDisplay;
    }

    /**
     * This count is stored as received and is not derived from distributionPointCount or any other
     * field.
     */
    public int getWaybillTotalCount() {
        return waybillTotalCount;
    }

    public void setWaybillTotalCount(int waybillTotalCount) {
        this.waybillTotalCount = waybillTotalCount;
    }

}
