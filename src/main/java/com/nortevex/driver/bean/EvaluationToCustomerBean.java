/*
 * Holds one evaluation as a BaseBean subclass whose fastjson mapping renames two JSON keys to
 * clearer field names.
 */
package com.nortevex.driver.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * One evaluation a driver gave a customer: score, comment, time and tags.
 */
public class EvaluationToCustomerBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private int score;
    private String comment;
    /**
     * The JSON key "cts" fills createTime, a long that reads 0 when the key is absent; its unit is
     * not fixed here.
     */
    @JSONField(name = "cts")
    private long createTime;
    /**
     * The JSON key "tags" fills evaluationTags, so the accessor names need not match the key.
     */
    @JSONField(name = "tags")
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
