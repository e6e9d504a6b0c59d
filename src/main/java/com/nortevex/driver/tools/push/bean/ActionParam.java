/*
 * Holds the parameters of a push action as parsed from JSON. fastjson derives property names from
 * the getters and setters, so getTask_id reads and writes the key task_id. transEventId is the
 * only field whose getter and setter carry JSONField, which maps it to the key trans_event_id. A
 * key missing from the push leaves its field at 0 or null, so a zero id cannot be told apart from
 * a missing one.
 */
package com.nortevex.driver.tools.push.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The "action_param" object of a push: the ids and values the opened screen needs.
 */
public class ActionParam extends BaseBean {

    private static final long serialVersionUID = -3127431526934016287L;

    private int cid;
    private int task_id;
    private int project_id;
    private int match_type;
    private int bid_id;
    /**
     * nid and itinerary_id are long, unlike the other ids, so values beyond the int range survive
     * parsing.
     */
    private long nid;
    private String image;
    private int task_change_log_id;
    private int vid;
    private int transEventId;
    private String training_type;
    private int stask_id;
    private long itinerary_id;
    private int dispatch_action_type;
    /**
     * Kept as the raw string and not parsed here, so any format check belongs to the caller.
     */
    private String worktime;
    /**
     * exid is a string id, so it is passed on unchanged rather than parsed.
     */
    private String exid;
    private String check_in_time;

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public int getTask_id() {
        return task_id;
    }

    public void setTask_id(int task_id) {
        this.task_id = task_id;
    }

    public int getProject_id() {
        return project_id;
    }

    public void setProject_id(int project_id) {
        this.project_id = project_id;
    }

    public int getMatch_type() {
        return match_type;
    }

    public void setMatch_type(int match_type) {
        this.match_type = match_type;
    }

    public int getBid_id() {
        return bid_id;
    }

    public void setBid_id(int bid_id) {
        this.bid_id = bid_id;
    }

    public long getNid() {
        return nid;
    }

    public void setNid(long nid) {
        this.nid = nid;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getTask_change_log_id() {
        return task_change_log_id;
    }

    public void setTask_change_log_id(int task_change_log_id) {
        this.task_change_log_id = task_change_log_id;
    }

    public int getVid() {
        return vid;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    /**
     * The getter and the setter both carry this name, so the key trans_event_id is used when
     * parsing and again when the bean is written back to JSON. Without it the property would be
     * named transEventId.
     */
    @JSONField(name = "trans_event_id")
    public int getTransEventId() {
        return transEventId;
    }

    @JSONField(name = "trans_event_id")
    public void setTransEventId(int transEventId) {
        this.transEventId = transEventId;
    }

    public String getTraining_type() {
        return training_type;
    }

    public void setTraining_type(String training_type) {
        this.training_type = training_type;
    }

    public int getStask_id() {
        return stask_id;
    }

    public void setStask_id(int stask_id) {
        this.stask_id = stask_id;
    }

    public long getItinerary_id() {
        return itinerary_id;
    }

    public void setItinerary_id(long itinerary_id) {
        this.itinerary_id = itinerary_id;
    }

    public int getDispatch_action_type() {
        return dispatch_action_type;
    }

    public void setDispatch_action_type(int dispatch_action_type) {
        this.dispatch_action_type = dispatch_action_type;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getExid() {
        return exid;
    }

    public void setExid(String exid) {
        this.exid = exid;
    }

    public String getCheck_in_time() {
        return check_in_time;
    }

    public void setCheck_in_time(String check_in_time) {
        this.check_in_time = check_in_time;
    }
}
