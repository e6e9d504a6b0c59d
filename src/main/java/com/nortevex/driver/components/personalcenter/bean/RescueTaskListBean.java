/*
 * Holds one page of a rescue task list parsed by fastjson. The reply has a total count and the
 * item rows. Each RescueTaskItem binds its fields to snake_case JSON keys through @JSONField. The
 * nested item class implements Serializable itself, so serializing the outer bean does not fail on
 * its list elements.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 救援任务列表
 */
public class RescueTaskListBean extends BaseBean {

    /**
     * Fixed stream version; changing it makes earlier serialized instances of this bean fail to
     * deserialize.
     */
    private static final long serialVersionUID = 515802382506722243L;

    /**
     * Bound to the key total_count and parsed separately from list, so nothing here makes it equal
     * list.size(). It stays 0 when the key is absent.
     */
    @JSONField(name = "total_count")
    private int totalCount;
    /**
     * No annotation, so fastjson matches the key list by field name. It stays null when the key is
     * missing, so check before iterating.
     */
    private List<RescueTaskItem> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<RescueTaskItem> getList() {
        return list;
    }

    public void setList(List<RescueTaskItem> list) {
        this.list = list;
    }

    public static class RescueTaskItem implements Serializable {

        private static final long serialVersionUID = 1452445882020752038L;

        /**
         * The JSON key is stask_id, and only the annotation links it to taskId.
         */
        @JSONField(name = "stask_id")
        private int taskId;
        /**
         * Parsed as an int, which is 0 when the key is absent.
         */
        @JSONField(name = "express_charges")
        private int expressCharges;
        @JSONField(name = "rescue_position")
        private String rescuePosition;
        @JSONField(name = "warehouse_rta")
        private String warehouseRta;
        @JSONField(name = "orders_num")
        private int ordersNum;
        /**
         * A JSON array of numbers under rescue_jw. It is null when the key is absent, and its
         * length is not checked here, so check it before indexing.
         */
        @JSONField(name = "rescue_jw")
        private double[] rescueJW;
        /**
         * The numeric driver_status and the text driver_status_display are parsed independently,
         * and nothing here keeps them consistent.
         */
        @JSONField(name = "driver_status")
        private int driverStatus;
        @JSONField(name = "driver_status_display")
        private String driverStatusDisplay;
        /**
         * Display text under stask_status_display; this class has no numeric counterpart for it.
         */
        @JSONField(name = "stask_status_display")
        private String staskStatusDisplay;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

        public int getExpressCharges() {
            return expressCharges;
        }

        public void setExpressCharges(int expressCharges) {
            this.expressCharges = expressCharges;
        }

        public String getRescuePosition() {
            return rescuePosition;
        }

        public void setRescuePosition(String rescuePosition) {
            this.rescuePosition = rescuePosition;
        }

        public String getWarehouseRta() {
            return warehouseRta;
        }

        public void setWarehouseRta(String warehouseRta) {
            this.warehouseRta = warehouseRta;
        }

        public int getOrdersNum() {
            return ordersNum;
        }

        public void setOrdersNum(int ordersNum) {
            this.ordersNum = ordersNum;
        }

        public double[] getRescueJW() {
            return rescueJW;
        }

        public void setRescueJW(double[] rescueJW) {
            this.rescueJW = rescueJW;
        }

        public int getDriverStatus() {
            return driverStatus;
        }

        public void setDriverStatus(int driverStatus) {
            this.driverStatus = driverStatus;
        }

        public String getDriverStatusDisplay() {
            return driverStatusDisplay;
        }

        public void setDriverStatusDisplay(String driverStatusDisplay) {
            this.driverStatusDisplay = driverStatusDisplay;
        }

        public String getStaskStatusDisplay() {
            return staskStatusDisplay;
        }

        public void setStaskStatusDisplay(String staskStatusDisplay) {
            this.staskStatusDisplay = staskStatusDisplay;
        }
    }
}
