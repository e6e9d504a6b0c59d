/*
 * Carries one task item decoded from JSON by fastjson. Each field is mapped from a snake_case key
 * through @JSONField and exposed through plain accessors with no logic of their own.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 主要用于 漓江任务列表item待抢页数据
 *
 */
public class RecommendTaskBean extends BaseBean {


    private static final long serialVersionUID = 7588598204691819466L;

    @JSONField(name = "trans_task_id")
    private int transTaskId;

    @JSONField(name = "project_id")
    private int projectId;

    /** 只要是用于 保价抢单 2: 保价抢单  其余 3:志愿者 */
    @JSONField(name = "trans_task_type")
    private int transTaskType;

    /** 1: 自动抢单状态    2: 普通抢单状态 */
    @JSONField(name = "trans_task_match_type")
    private int transTaskMatchType;

    /** 签约的时候的抢单单价 */
    @JSONField(name = "task_join_price")
    private int taskJoinPrice;

    /** 1: 成功抢单, 2: 抢单失败, 3: 未抢单 */
    @JSONField(name = "join_status")
    private String joinStatus;

    /** 要求显示价格 */
    @JSONField(name = "dprice_total_display")
    private String dpriceTotalDisplay;


    public int getTransTaskId() {
        return transTaskId;
    }

    public void setTransTaskId(int transTaskId) {
        this.transTaskId = transTaskId;
    }

    public int getProjectId() {
        return projectId;
    }

    public void setProjectId(int projectId) {
        this.projectId = projectId;
    }

    public int getTransTaskType() {
        return transTaskType;
    }

    public void setTransTaskType(int transTaskType) {
        this.transTaskType = transTaskType;
    }

    public int getTransTaskMatchType() {
        return transTaskMatchType;
    }

    public void setTransTaskMatchType(int transTaskMatchType) {
        this.transTaskMatchType = transTaskMatchType;
    }

    public int getTaskJoinPrice() {
        return taskJoinPrice;
    }

    public void setTaskJoinPrice(int taskJoinPrice) {
        this.taskJoinPrice = taskJoinPrice;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public String getDpriceTotalDisplay() {
        return dpriceTotalDisplay;
    }

    public void setDpriceTotalDisplay(String dpriceTotalDisplay) {
        this.dpriceTotalDisplay = dpriceTotalDisplay;
    }
}
