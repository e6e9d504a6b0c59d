/*
 * Models one page of business records as fastjson reads it: @JSONField maps the server's
 * snake_case keys onto fields. The outer bean carries a total count, a freeze description and the
 * record list, and each BusinessBean is one record of a money change. getMonth is the only derived
 * value: it is cut by position out of the record's display time and falls back to 0 instead of
 * throwing.
 */
package com.nortevex.driver.components.income.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

/**
 * 业务记录列表 bean
 * 
 */
public class BusinessListBean extends BaseBean {
    
    private static final long serialVersionUID = 4831827440912598083L;
    
    // 总共的子项目数目
    @JSONField(name = "total_count")
    private int totalCount;
    
    // 子项目列表
    private List<BusinessBean> list;
    
    @JSONField(name = "task_freeze_desc")
    private String taskFreezeDesc;

    /**
     * Stored as sent; nothing here keeps it equal to the size of getList().
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    /**
     * Returns the stored list itself, which is null when the response had no list key, since the
     * field has no initialiser.
     */
    public List<BusinessBean> getList() {
        return list;
    }

    public void setList(List<BusinessBean> list) {
        this.list = list;
    }

    public String getTaskFreezeDesc() {
        return taskFreezeDesc;
    }

    public void setTaskFreezeDesc(String taskFreezeDesc) {
        this.taskFreezeDesc = taskFreezeDesc;
    }

    /**
     * 业务记录 bean
     * 
     */
    public static class BusinessBean extends BaseBean {

        private static final long serialVersionUID = -437487775659348568L;

        /**
         * The string fields below start as "", so a key the response omits reads as "" rather than
         * null, while logId, type and inspectStatus stay 0.
         */
        @JSONField(name = "log_id")
        private int logId;

        // 记录类型
        private int type;

        // type对应的文字描述
        @JSONField(name = "type_display")
        private String typeDisplay = "";

        // 变化的金额
        private String money = "";

        // 变化时间
        @JSONField(name = "log_cts_display")
        private String logCtsDisplay = "";

        // 来源id
        @JSONField(name = "source_id")
        private String sourceId = "";

        // 调整金额的原因
        @JSONField(name = "adjust_reason")
        private String adjustReason = "";

        // 当月合计
        @JSONField(name = "total_month_money")
        private String totalMonthMoney = "";
        // 调整备注
        private String memo = "";
        // 审核状态
        @JSONField(name = "inspect_status")
        private int inspectStatus;


        public int getLogId() {
            return logId;
        }

        public void setLogId(int logId) {
            this.logId = logId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getTypeDisplay() {
            return typeDisplay;
        }

        public void setTypeDisplay(String typeDisplay) {
            this.typeDisplay = typeDisplay;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getLogCtsDisplay() {
            return logCtsDisplay;
        }

        public void setLogCtsDisplay(String logCtsDisplay) {
            this.logCtsDisplay = logCtsDisplay;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getAdjustReason() {
            return this.adjustReason;
        }

        public void setAdjustReason(String adjustReason) {
            this.adjustReason = adjustReason;
        }

        public String getTotalMonthMoney() {
            return this.totalMonthMoney;
        }

        public void setTotalMonthMoney(String totalMonthMoney) {
            this.totalMonthMoney = totalMonthMoney;
        }

        public String getMemo() {
            return this.memo;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public int getInspectStatus() {
            return this.inspectStatus;
        }

        public void setInspectStatus(int inspectStatus) {
            this.inspectStatus = inspectStatus;
        }

        /**
         * 从logCtsDisplay中获取月份，无法解析时返回0
         */
        public int getMonth() {
            int month = 0;

            // A null or empty display skips parsing and returns 0.
            if (!StringUtil.isEmpty(logCtsDisplay)) {
                try {
                    // The month is taken by position, not by parsing a date: for text shaped like
                    // yyyy-MM-dd, the characters at index 5 and 6 are the MM pair, so "07" gives
                    // 7. There is no range check, so any two digits pass. Text shorter than 7
                    // characters throws StringIndexOutOfBoundsException, and a non-digit pair
                    // throws NumberFormatException.
                    month = Integer.valueOf(logCtsDisplay.substring(5, 7));
                } catch (Exception e) {
                    // Every failure ends at 0, the same value as an empty display, so a caller
                    // cannot tell a missing time from a malformed one.
                    month = 0;
                }
            }

            return month;
        }
    }
}
