/*
 * Holds one leave request parsed by fastjson. Its fields are bound to snake_case keys such as
 * leave_start_date through @JSONField. Dates and times stay raw strings. The day count and check
 * status are ints, and the status also comes as display text.
 */
package com.nortevex.driver.components.personalcenter.leave.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 一条请假申请
 */
public class LeaveItem implements Serializable {

    /**
     * Implements Serializable itself, which serializing a LeaveList holding these items requires.
     */
    private static final long serialVersionUID = 8941852387477224680L;

    /**
     * id is a String here and binds by field name.
     */
    private String id;
    @JSONField(name = "leave_start_date")
    private String leaveStartDate;
    @JSONField(name = "leave_end_date")
    private String leaveEndDate;
    /**
     * Taken from the server, not computed from the start and end dates, so nothing here keeps it
     * in line with them.
     */
    @JSONField(name = "leave_days_count")
    private int leaveDaysCount;
    @JSONField(name = "leave_reason")
    private String leaveReason;
    /**
     * check_status and check_status_display are separate keys, and nothing here links them.
     */
    @JSONField(name = "check_status")
    private int checkStatus;
    @JSONField(name = "check_status_display")
    private String checkStatusDisplay;
    /**
     * Apply date and time come as two keys; nothing here joins or parses them.
     */
    @JSONField(name = "leave_apply_date")
    private String leaveApplyDate;
    @JSONField(name = "leave_apply_time")
    private String leaveApplyTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLeaveStartDate() {
        return leaveStartDate;
    }

    public void setLeaveStartDate(String leaveStartDate) {
        this.leaveStartDate = leaveStartDate;
    }

    public String getLeaveEndDate() {
        return leaveEndDate;
    }

    public void setLeaveEndDate(String leaveEndDate) {
        this.leaveEndDate = leaveEndDate;
    }

    public int getLeaveDaysCount() {
        return leaveDaysCount;
    }

    public void setLeaveDaysCount(int leaveDaysCount) {
        this.leaveDaysCount = leaveDaysCount;
    }

    public String getLeaveReason() {
        return leaveReason;
    }

    public void setLeaveReason(String leaveReason) {
        this.leaveReason = leaveReason;
    }

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCheckStatusDisplay() {
        return checkStatusDisplay;
    }

    public void setCheckStatusDisplay(String checkStatusDisplay) {
        this.checkStatusDisplay = checkStatusDisplay;
    }

    public String getLeaveApplyDate() {
        return leaveApplyDate;
    }

    public void setLeaveApplyDate(String leaveApplyDate) {
        this.leaveApplyDate = leaveApplyDate;
    }

    public String getLeaveApplyTime() {
        return leaveApplyTime;
    }

    public void setLeaveApplyTime(String leaveApplyTime) {
        this.leaveApplyTime = leaveApplyTime;
    }
}
