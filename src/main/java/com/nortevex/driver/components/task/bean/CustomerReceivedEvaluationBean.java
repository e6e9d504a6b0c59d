/*
 * One evaluation a customer received: score, comment, time and tags mapped from JSON.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 客户收到的一条司机评价; create_time 毫秒, 也是下一页的 before.
 */
public class CustomerReceivedEvaluationBean extends BaseBean {

    private static final long serialVersionUID = 4460239164016839263L;

    private int score;
    private String comment;
    @JSONField(name = "create_time")
    private long createTime;
    /**
     * Filled from the evtags key; null when the JSON has no tags.
     */
    @JSONField(name = "evtags")
    private List<String> evaluationTags;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public List<String> getEvaluationTags() {
        return evaluationTags;
    }

    public void setEvaluationTags(List<String> evaluationTags) {
        this.evaluationTags = evaluationTags;
    }
}
