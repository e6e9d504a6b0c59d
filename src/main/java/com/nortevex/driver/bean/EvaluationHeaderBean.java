/*
 * Holds values passed in whole through the constructor and exposes them with getters and setters;
 * the average and count are stored, not computed from the tags.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.components.task.bean.EvaTagBean;

import java.io.Serializable;
import java.util.List;

/**
 * Header of an evaluation list: the average score, the number of evaluations and the tags.
 */
public class EvaluationHeaderBean implements Serializable {

    /**
     * An explicit version keeps serialized copies readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private double averageScore;
    private int totalCount;
    private List<EvaTagBean> tagList;

    /**
     * The list is kept by reference, not copied, so later changes to it by the caller show here; a
     * null list stays null.
     */
    public EvaluationHeaderBean(double averageScore, int totalCount, List<EvaTagBean> tagList) {
        this.averageScore = averageScore;
        this.totalCount = totalCount;
        this.tagList = tagList;
    }

    public double getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(double averageScore) {
        this.averageScore = averageScore;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<EvaTagBean> getTagList() {
        return tagList;
    }

    public void setTagList(List<EvaTagBean> tagList) {
        this.tagList = tagList;
    }
}
