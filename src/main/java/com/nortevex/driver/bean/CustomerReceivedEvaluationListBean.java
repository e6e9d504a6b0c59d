/*
 * Models the evaluations a customer has received, as fastjson parses them: an aggregate summary
 * under evaluation_msg, the tag list under evtags, the evaluation entries under list, and a count
 * under total_count.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.task.bean.CustomerReceivedEvaluationBean;
import com.nortevex.driver.components.task.bean.EvaTagBean;

public class CustomerReceivedEvaluationListBean extends BaseBean {
    private static final long serialVersionUID = -1166072336508021896L;

    @JSONField(name = "evaluation_msg")
    private EvaluationMsgBean evaluationMsgBean;

    @JSONField(name = "evtags")
    private List<EvaTagBean> evaluationTags;

    /**
     * Unannotated, so it maps from the JSON key list; null when absent.
     */
    private List<CustomerReceivedEvaluationBean> list;

    /**
     * total_count is read separately from list, so it need not equal list.size().
     */
    @JSONField(name = "total_count")
    private int totalCount;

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
     * Static nested type, so fastjson can create it without an outer instance; it holds the
     * average score and the evaluation count.
     */
    public static class EvaluationMsgBean extends BaseBean {

        private static final long serialVersionUID = 1689030453233969609L;

        /**
         * Kept as a double, whereas CustomerBean formats its own average as a string.
         */
        @JSONField(name = "average_score")
        private double averageScore;

        /**
         * The short JSON key evc maps to evaluationCount here.
         */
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
