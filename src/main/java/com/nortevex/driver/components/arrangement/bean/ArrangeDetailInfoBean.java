/*
 * Carries the detail of one arrangement as received in JSON: its customer and warehouse, a status
 * code, a display string for the bonus total, and counts of distribution points and waybills.
 * Through @JSONField, fastjson maps the snake_case keys tms_id, distribution_point_count,
 * bonus_money_display and waybill_total_count onto the camelCase fields, while customer, warehouse
 * and status bind under their own names. Every method is a plain getter or setter, so a key
 * missing from the input leaves its number at 0 and its object at null.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.CustomerBean;
import com.nortevex.driver.components.common.bean.WareHouseBean;

public class ArrangeDetailInfoBean extends BaseBean {

    private static final long serialVersionUID = -4497867749729183968L;

    private CustomerBean customer;
    private WareHouseBean warehouse;

    private int status;

    @JSONField(name = "tms_id")
    private long tmsId;

    @JSONField(name = "distribution_point_count")
    private int distributionPointCount;

    /*
     * 司机calc接口新加 展示红包总数
     */
    @JSONField(name = "bonus_money_display")
    private String bonusMoneyDisplay;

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
     * Kept as a ready-made string rather than a number, so it is shown as given and never parsed
     * or formatted here.
     */
    public String getBonusMoneyDisplay() {
        return bonusMoneyDisplay;
    }

    public void setBonusMoneyDisplay(String bonusMoneyDisplay) {
        this.bonusMoneyDisplay = bonusMoneyDisplay;
    }

    public int getWaybillTotalCount() {
        return waybillTotalCount;
    }

    public void setWaybillTotalCount(int waybillTotalCount) {
        this.waybillTotalCount = waybillTotalCount;
    }

}
