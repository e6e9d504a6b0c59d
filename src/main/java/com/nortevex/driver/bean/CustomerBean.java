/*
 * Carries one customer's name, id, success ratio and rating totals, and keeps a one-decimal
 * average score string in step with the total score and the rating count.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class CustomerBean extends BaseBean {

    private static final long serialVersionUID = -1719242190576029766L;

    @JSONField(name = "customer_name")
    private String customerName = "";
    @JSONField(name = "customer_id")
    private int customerId;
    @JSONField(name = "succeed_ratio")
    private String succeedRatio;
    /** 总评价分数 */
    @JSONField(name = "total_score")
    private int totalScore;
    /** 评价次数 */
    private int evc;
    /** 平均评分 */
    private String average = "0.0";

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

    /**
     * 获取总评价分数
     */
    public int getTotalScore() {
        return totalScore;
    }

    /**
     * 设置总评价分数
     */
    public void setTotalScore(int totalScore) {
        this.totalScore = totalScore;
        // Recomputing here and in setEvc keeps the average correct whichever of the two setters
        // runs last.
        computeAverage();
    }

    /**
     * 设置平均评分
     */
    public void setAverage(String average) {
        // A value set here is overwritten by the next setTotalScore or setEvc call that sees both
        // values positive.
        this.average = average;
    }

    /**
     * 获取评价次数
     */
    public int getEvc() {
        return evc;
    }

    /**
     * 设置评价次数
     */
    public void setEvc(int evc) {
        this.evc = evc;
        computeAverage();
    }

    /**
     * 计算平均分
     */
    private void computeAverage() {
        // Runs only when both values are positive, so a zero count never divides; otherwise the
        // previous average, initially "0.0", stays. Example: totalScore 14 and evc 3 give 4.666…,
        // which formats as "4.7".
        if (totalScore > 0 && evc > 0) {
            // String.format uses the default locale, so the decimal separator may be a comma.
            average = String.format("%.1f", (double)totalScore / evc);
        }
    }

    /**
     * 获取平均评分
     */
    public String getAverage() {
        return average;
    }

    @Override
    public String toString() {
        return getCustomerName();
    }

}
