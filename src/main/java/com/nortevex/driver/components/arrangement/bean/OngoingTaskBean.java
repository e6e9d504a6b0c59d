/*
 * Models an ongoing task as parsed from JSON by fastjson: integer codes for type, scene, match
 * type and sub status, display strings for times, the customer and a nested warehouse, plus two
 * parallel insurance groups. Each @JSONField maps a snake_case key to a camelCase field, and
 * fields without one use their own name as the key. Every member is a plain getter or setter, so
 * no field depends on another, and nothing here checks values or converts time text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.common.bean.CustomerBean;

/**
 * A task the driver is working on: customer, line, warehouse, insurance and leave state.
 */
public class OngoingTaskBean extends BaseBean {

    /**
     * Mapped from task_id; as an int it stays 0 when the key is absent.
     */
    @JSONField(name = "task_id")
    private int taskId;

    private int type;

    private int scene;

    @JSONField(name = "match_type")
    private int matchType;

    @JSONField(name = "sub_status")
    private int subStatus;

    /**
     * Kept as the server's text; no time parsing happens in this class, unlike setCheckInTime in
     * SimpleArrangeInfoBean.
     */
    @JSONField(name = "work_begin_time")
    private String workBeginTime;

    @JSONField(name = "line_name")
    private String lineName;

    /**
     * Nested objects: customer uses the shared CustomerBean, while warehouse uses the
     * WarehouseBean declared below, which holds only a name.
     */
    private CustomerBean customer;

    private WarehouseBean warehouse;

    /**
     * The insurance_* fields and the vainly_insurance_* fields form two parallel groups, each with
     * a type code, an open-time display text and a can-cancel flag held as an int rather than a
     * boolean.
     */
    @JSONField(name = "insurance_type")
    private int insuranceType;

    @JSONField(name = "insurance_open_time_display")
    private String insuranceOpenTimeDisplay;

    /**
     * The only long field of the task; held as a whole number, with no unit or formatting applied
     * in this class.
     */
    @JSONField(name = "driver_insurance_money")
    private long driverInsuranceMoney;

    @JSONField(name = "can_cancel_insure")
    private int canCancelInsure;

    @JSONField(name = "vainly_insurance_type")
    private int vainlyInsuranceType;

    @JSONField(name = "vainly_insurance_open_time_display")
    private String vainlyInsuranceOpenTimeDisplay;

    @JSONField(name = "can_cancel_vainly_insurance")
    private int canCancelVainlyInsurance;

    /**
     * Probation bounds and the end date arrive as strings and are returned unchanged; any
     * comparison between them is left to the caller.
     */
    @JSONField(name = "probation_start")
    private String probationStart;

    @JSONField(name = "probation_end")
    private String probationEnd;

    @JSONField(name = "end_date")
    private String endDate;

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getScene() {
        return scene;
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    public int getMatchType() {
        return matchType;
    }

    public void setMatchType(int matchType) {
        this.matchType = matchType;
    }

    public int getSubStatus() {
        return subStatus;
    }

    public void setSubStatus(int subStatus) {
        this.subStatus = subStatus;
    }

    public String getWorkBeginTime() {
        return workBeginTime;
    }

    public void setWorkBeginTime(String workBeginTime) {
        this.workBeginTime = workBeginTime;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public CustomerBean getCustomer() {
        return customer;
    }

    public void setCustomer(CustomerBean customer) {
        this.customer = customer;
    }

    public WarehouseBean getWarehouse() {
        return warehouse;
    }

    public void setWarehouse(WarehouseBean warehouse) {
        this.warehouse = warehouse;
    }

    public int getInsuranceType() {
        return insuranceType;
    }

    public void setInsuranceType(int insuranceType) {
        this.insuranceType = insuranceType;
    }

    public String getInsuranceOpenTimeDisplay() {
        return insuranceOpenTimeDisplay;
    }

    public void setInsuranceOpenTimeDisplay(String insuranceOpenTimeDisplay) {
        this.insuranceOpenTimeDisplay = insuranceOpenTimeDisplay;
    }

    public long getDriverInsuranceMoney() {
        return driverInsuranceMoney;
    }

    public void setDriverInsuranceMoney(long driverInsuranceMoney) {
        this.driverInsuranceMoney = driverInsuranceMoney;
    }

    public int getCanCancelInsure() {
        return canCancelInsure;
    }

    public void setCanCancelInsure(int canCancelInsure) {
        this.canCancelInsure = canCancelInsure;
    }

    public int getVainlyInsuranceType() {
        return vainlyInsuranceType;
    }

    public void setVainlyInsuranceType(int vainlyInsuranceType) {
        this.vainlyInsuranceType = vainlyInsuranceType;
    }

    public String getVainlyInsuranceOpenTimeDisplay() {
        return vainlyInsuranceOpenTimeDisplay;
    }

    public void setVainlyInsuranceOpenTimeDisplay(String vainlyInsuranceOpenTimeDisplay) {
        this.vainlyInsuranceOpenTimeDisplay = vainlyInsuranceOpenTimeDisplay;
    }

    public int getCanCancelVainlyInsurance() {
        return canCancelVainlyInsurance;
    }

    public void setCanCancelVainlyInsurance(int canCancelVainlyInsurance) {
        this.canCancelVainlyInsurance = canCancelVainlyInsurance;
    }

    public String getProbationStart() {
        return probationStart;
    }

    public void setProbationStart(String probationStart) {
        this.probationStart = probationStart;
    }

    public String getProbationEnd() {
        return probationEnd;
    }

    public void setProbationEnd(String probationEnd) {
        this.probationEnd = probationEnd;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * Static, so it can be created without an OngoingTaskBean instance, as a JSON parser needs; it
     * carries just the warehouse name.
     */
    public static class WarehouseBean extends BaseBean {

        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
