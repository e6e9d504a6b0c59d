/*
 * Models one customer evaluation by the driver, either pending or already written. It holds ids,
 * the customer, warehouse and line names, a range, a work count, a type, score, content, and
 * evaluation, reply and creation times. Most fields take a name other than their JSON key, e.g.
 * "evid" fills evaluateId and "cuid" fills customerID. Searching for a Java name therefore does
 * not find its key. The nested list bean wraps a total and a list of these.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 司机对客户的一条评价（待评价或已评价）
 */
public class MyCustomerEvaluationBean implements Serializable {

    private static final long serialVersionUID = 7408702220107010323L;

    @JSONField(name = "evid")
    private int evaluateId;
    @JSONField(name = "cuid")
    private int customerID;
    @JSONField(name = "customer_name")
    private String customerName;
    @JSONField(name = "warehouse_name")
    private String wareHouseName;
    @JSONField(name = "line_name")
    private String lineName;
    private String range;
    @JSONField(name = "work_times")
    private int workTimes;
    private String type;
    /**
     * An int here, while DriverReceivedEvaluationBean keeps its score as a float, so a value such
     * as 4.5 keeps its half point only in that other bean.
     */
    @JSONField(name = "score")
    private int evaluationScore;
    @JSONField(name = "content")
    private String evaluationContent;
    /**
     * evaluationTime and createTime are longs but replyTime is a String, so comparing or
     * formatting these times takes two different code paths.
     */
    @JSONField(name = "evaluated_at")
    private long evaluationTime;
    /**
     * replyContent and replyTime are null when their keys are absent; nothing else in this class
     * records whether a reply exists.
     */
    @JSONField(name = "reply")
    private String replyContent;
    @JSONField(name = "reply_time")
    private String replyTime;
    @JSONField(name = "create_time")
    private long createTime;

    public int getEvaluateId() {
        return evaluateId;
    }

    public void setEvaluateId(int evaluateId) {
        this.evaluateId = evaluateId;
    }

    public int getCustomerID() {
        return customerID;
    }

    public void setCustomerID(int customerID) {
        this.customerID = customerID;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getWareHouseName() {
        return wareHouseName;
    }

    public void setWareHouseName(String wareHouseName) {
        this.wareHouseName = wareHouseName;
    }

    public String getLineName() {
        return lineName;
    }

    public void setLineName(String lineName) {
        this.lineName = lineName;
    }

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public int getWorkTimes() {
        return workTimes;
    }

    public void setWorkTimes(int workTimes) {
        this.workTimes = workTimes;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getEvaluationScore() {
        return evaluationScore;
    }

    public void setEvaluationScore(int evaluationScore) {
        this.evaluationScore = evaluationScore;
    }

    public String getEvaluationContent() {
        return evaluationContent;
    }

    public void setEvaluationContent(String evaluationContent) {
        this.evaluationContent = evaluationContent;
    }

    public long getEvaluationTime() {
        return evaluationTime;
    }

    public void setEvaluationTime(long evaluationTime) {
        this.evaluationTime = evaluationTime;
    }

    public String getReplyContent() {
        return replyContent;
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public String getReplyTime() {
        return replyTime;
    }

    public void setReplyTime(String replyTime) {
        this.replyTime = replyTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public static class MyCustomerEvaluationListBean extends BaseBean {

        private static final long serialVersionUID = 1965431799760861494L;

        /**
         * Taken as sent from "total_count" rather than counted from the list, so it can differ
         * from list.size().
         */
        @JSONField(name = "total_count")
        private int totalCount;
        private List<MyCustomerEvaluationBean> list;

        public int getTotalCount() {
            return totalCount;
        }

        public void setTotalCount(int totalCount) {
            this.totalCount = totalCount;
        }

        public List<MyCustomerEvaluationBean> getList() {
            return list;
        }

        public void setList(List<MyCustomerEvaluationBean> list) {
            this.list = list;
        }
    }
}
