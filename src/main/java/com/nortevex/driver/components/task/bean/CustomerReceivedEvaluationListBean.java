/*
 * Groups customer evaluations from one JSON response: a total count, a summary object, a list of
 * tags and a list of evaluation entries. The summary, EvaluationMsgBean, holds an average score
 * and an evaluation count as sent under average_score and evc. None of these values is computed
 * from the others.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 客户的评论.
 *
 */
public class CustomerReceivedEvaluationListBean extends BaseBean {

    private static final long serialVersionUID = -1166072336508021896L;

    /**
     * Stored separately, so it need not match list.size().
     */
    @JSONField(name = "total_count")
    private int totalCount;

    /**
     * Read from the JSON object under evaluation_msg, and null if that key is absent.
     */
    @JSONField(name = "evaluation_msg")
    private EvaluationMsgBean evaluationMsgBean;

    @JSONField(name = "evtags")
    private List<EvaTagBean> evaluationTags;

    /**
     * With no annotation, the JSON key is the field name, list.
     */
    private List<CustomerReceivedEvaluationBean> list;

    public int getTotalCount() {

        return totalCount;
    }

    public void setTotalCount(int totalCount) {

        this.totalCount = totalCount;
    }

    public EvaluationMsgBean getEvaluationMsgBean() {

        return evaluationMsgBean;
    }

    public void setEvaluationMsgBean(EvaluationMsgBean evaluationMsgBean) {

        this.evaluationMsgBean = evaluationMsgBean;
    }

    public List<EvaTagBean> getEvaluationTags() {

        return evaluationTags;
    }

    public void setEvaluationTags(List<EvaTagBean> evaluationTags) {

        this.evaluationTags = evaluationTags;
    }

    public List<CustomerReceivedEvaluationBean> getList() {

        return list;
    }

    public void setList(List<CustomerReceivedEvaluationBean> list) {

        this.list = list;
    }

    /**
     * Static nested, so it needs no outer CustomerReceivedEvaluationListBean instance.
     */
    public static class EvaluationMsgBean extends BaseBean {

        private static final long serialVersionUID = 1689030453233969609L;

        /**
         * A double taken as sent, and nothing here rounds it or checks it against evaluationCount.
         */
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
