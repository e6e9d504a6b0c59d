/*
 * Carries the identifiers and two text values that one action hands to another, as a mutable bean
 * with a plain getter and setter per field and no checks, so unset int fields read as 0 and unset
 * strings as null.
 */
package com.nortevex.driver.bean;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 传递参数
 */
public class ActionParam extends BaseBean {
    /**
     * Fixed serialization version id; changing it makes instances serialized under the old value
     * fail to deserialize.
     */
    private static final long serialVersionUID = -7517052227189101504L;

    private int cid;

    // fcc conf
    private long nid;
    /**
     * nid just above is a long while this and the other ids are int, so only its setter takes
     * values past the int range.
     */
    private int vid;

    private int taskId;
    private int bidId;

    private int transEventId;

    /**
     * The accessors keep the underscores, so bean-property mapping sees the name
     * task_change_log_id rather than a camelCase one.
     */
    private int task_change_log_id;// 车辆变更的taskid

    private String trainingType;

    private String image;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public int getBidId() {
        return bidId;
    }

    public void setBidId(int bidId) {
        this.bidId = bidId;
    }

	/**
	 * @return the transEventId
	 */
	public int getTransEventId() {
		return transEventId;
	}

	/**
	 * @param transEventId the transEventId to set
	 */
	public void setTransEventId(int transEventId) {
		this.transEventId = transEventId;
	}

    public int getTask_change_log_id() {
        return task_change_log_id;
    }

    public void setTask_change_log_id(int task_change_log_id) {
        this.task_change_log_id = task_change_log_id;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
