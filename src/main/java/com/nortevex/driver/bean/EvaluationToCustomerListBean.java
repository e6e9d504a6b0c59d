/*
 * Wraps a set of customer evaluations: a total count, a summary with an average score and an
 * evaluation count, a list of tags and the list of evaluation entries. fastjson's JSONField
 * annotations tie the snake_case keys total_count, evaluation_msg and evtags to the camelCase
 * fields.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.components.task.bean.EvaTagBean;

public class EvaluationToCustomerListBean extends BaseBean {

    private static final long serialVersionUID = -1166072336508021896L;

    @JSONField(name = "total_count")
    private int totalCount;
    @JSONField(name = "evaluation_msg")
    private EvaluationMsgBean evaluationMsgBean;

    @JSONField(name = "evtags")
    private List<EvaTagBean> evaluationTags;
    /**
     * list has no JSONField annotation, so it is matched under its own name. Both lists start as
     * null until set.
     */
    private List<EvaluationToCustomerBean> list;

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public EvaluationMsgBean getEvaluationMsgBean() {
        return evaluationMsgBean;
    }

    public void setEvaluationMsgBean(
            EvaluationMsgBean evaluationMsgBean) {
        this.evaluationMsgBean = evaluationMsgBean;
    }

    public List<EvaTagBean> getEvaluationTags() {
        return evaluationTags;
    }

    public void setEvaluationTags(List<EvaTagBean> evaluationTags) {
        this.evaluationTags = evaluationTags;
    }

    public List<EvaluationToCustomerBean> getList() {
        return list;
    }

    public void setList(List<EvaluationToCustomerBean> list) {
        this.list = list;
    }

    /**
     * This nested summary is bound to the evaluation_msg key. Its average is a double, so
     * fractional scores such as 4.5 are kept, while evc maps to the whole-number evaluationCount.
     */
    public static class EvaluationMsgBean extends BaseBean {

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

}
