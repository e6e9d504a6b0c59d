/*
 * Holds customer details bound from JSON and keeps a display average score that is recomputed from
 * the total score and evaluation count whenever either of them is set.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 客户相关信息 绑定实体
 */
public class CustomerBean extends BaseBean {

    private static final long serialVersionUID = -1719242190576029766L;

    @JSONField(name = "customer_name")
    private String customerName = "";

    @JSONField(name = "customer_id")
    private int customerId;

    @JSONField(name = "succeed_ratio")
    private String succeedRatio;

    @JSONField(name = "total_score")
    private int totalScore;

    /** 平均分,默认"0.0" */
    private String average = "0.0";

    /** 评价总次数 */
    private int evc;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public String getSucceedRatio() {
        return succeedRatio;
    }

    public void setSucceedRatio(String succeedRatio) {
        this.succeedRatio = succeedRatio;
    }

    public int getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
        computeAverage();
    }

    /**
     * A value set here stays until a later setTotalScore or setEvc call finds both counts
     * positive.
     */
    public void setAverage(String average) {
        this.average = average;
    }

    public int getEvc() {
        return evc;
    }

    public void setEvc(int evc) {
        this.evc = evc;
        computeAverage();
    }

    /**
     * 计算平均值
     */
    private void computeAverage() {
        // Both setters call this, so the order of setTotalScore and setEvc does not matter; for
        // example, 47 and 10 give "4.7". If either count is zero or negative, the previous average
        // stays, whether that is the "0.0" default or a value from setAverage.
        if (totalScore > 0 && evc > 0) { // 总分和评价次数均大于0才去计算
            average = String.format("%.1f", totalScore / (double) evc);
        }
    }

    public String getAverage() {
        return average;
    }

    @Override
    public String toString() {
        // String conversion shows only the name, which starts as an empty string, not null.
        return getCustomerName();
    }
}
