package com.nortevex.driver.datacenter.bean;

/**
 * @description 按钮操作的参数
 */
public class ActionParam extends BaseBean {

    /**
     * Fixed so that copies serialized earlier still deserialize; changing it breaks them.
     */
    private static final long serialVersionUID = -7517052227189101504L;

    private int cid; // 产生事件的用户的id
    /**
     * This is the only id held as a long; the other ids are int.
     */
    private long nid;
    private int vid;
    // 赋单的任务id
    private int taskId;
    // 竞价的任务id
    private int bidId;
    // 强制转单的事件id
    private int transEventId;
    // 操作记录id，用来确定是哪一次到达操作
    private int task_change_log_id;
    private String trainingType;
    /** 初训的头像文件名 */
    private String image;
    // 微站填写的强制转单id
    private int stask_id;

    /**
     * @return the cid
     */
    public int getCid() {
        return cid;
    }

    /**
     * @param cid the cid to set
     */
    public void setCid(int cid) {
        this.cid = cid;
    }

    /**
     * @return the nid
     */
    public long getNid() {
        return nid;
    }

    /**
     * @param nid the nid to set
     */
    public void setNid(long nid) {
        this.nid = nid;
    }

    /**
     * @return the vid
     */
    public int getVid() {
        return vid;
    }

    /**
     * @param vid the vid to set
     */
    public void setVid(int vid) {
        this.vid = vid;
    }

    /**
     * @return the taskId
     */
    public int getTaskId() {
        return taskId;
    }

    /**
     * @param taskId the taskId to set
     */
    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    /**
     * @return the bidId
     */
    public int getBidId() {
        return bidId;
    }

    /**
     * @param bidId the bidId to set
     */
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

    /**
     * @return the task_change_log_id
     */
    public int getTask_change_log_id() {
        // The getter keeps the underscore, so getter-based serializers such as fastjson see the
        // key task_change_log_id. Renaming it changes that key.
        return task_change_log_id;
    }

    /**
     * @param task_change_log_id the task_change_log_id to set
     */
    public void setTask_change_log_id(int task_change_log_id) {
        this.task_change_log_id = task_change_log_id;
    }

    public String getTrainingType() {
        return trainingType;
    }

    public void setTrainingType(String trainingType) {
        this.trainingType = trainingType;
    }

    /**
     * 获取初训的头像文件名
     * @return
     */
    public String getImage() {
        return image;
    }

    /**
     * 设置初训的头像文件名
     * @param image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 获取微站填写的强制转单id
     * @return
     */
    public int getStask_id() {
        // The same naming rule applies here: the underscore in the getter name becomes part of the
        // key.
        return stask_id;
    }

    /**
     * 设置微站填写的强制转单id
     * @param stask_id
     */
    public void setStask_id(int stask_id) {
        this.stask_id = stask_id;
    }
}
