package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Summary numbers: averageScore is a double here, not the preformatted String used in
 * CustomerBean. The key evc fills evaluationCount, and both values stay 0 when absent.
 */
public class CustomerReceivedEvaluationListBean$EvaluationMsgBean extends BaseBean {

    private static final long serialVersionUID = 1689030453233969609L;

    @JSONField(name = "average_score")
    private double averageScore;

    @JSONField(name = "evc")
    private int evaluationCount;

    public double getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public int getEvaluationCount() {
        return evaluationCount;
    }

    public void setEvaluationCount(int evaluationCount) {
        this.evaluationCount = evaluationCount;
    }
}
