/*
 * Models one push message: an id, the action, title and text, a type and sub-type, a city, a
 * status number, a list of integer car values and a nested ActionParam. Every field has a plain
 * getter and setter, and JSON is read and written through them.
 */
package com.nortevex.driver.tools.push.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

import java.util.List;

/**
 * 推送消息, parsed by PushHelper from the push JSON and carried in the notification intent under
 * "extra_push_data". The getters keep the push keys (sub_type, action_param), so the bean written
 * back to JSON reads like the push it came from.
 */
public class PushMsgBean extends BaseBean {

    private static final long serialVersionUID = 2693513203517465472L;

    private int pmid;
    private String action;
    private String title;
    private String text;
    /**
     * Int fields such as type and sub_type read 0 when their key is missing.
     */
    private int type;
    private String city;
    private int tixi_status;
    private int sub_type;
    /**
     * Holds the integers of the car array. It is null when the push has no car key, so check it
     * before iterating.
     */
    private List<Integer> car;
    /**
     * The nested object is parsed into an ActionParam with its own key mapping. It is null when
     * absent.
     */
    private ActionParam action_param;

    public int getPmid() {
        return pmid;
    }

    public void setPmid(int pmid) {
        this.pmid = pmid;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getTixi_status() {
        return tixi_status;
    }

    public void setTixi_status(int tixi_status) {
        this.tixi_status = tixi_status;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public List<Integer> getCar() {
        return car;
    }

    public void setCar(List<Integer> car) {
        this.car = car;
    }

    public ActionParam getAction_param() {
        return action_param;
    }

    public void setAction_param(ActionParam action_param) {
        this.action_param = action_param;
    }

    @Override
    public String toString() {
        // Prints only type, sub_type, action and title. The text, city, car list and action_param
        // are left out.
        return "PushMsgBean{type=" + type + ", sub_type=" + sub_type + ", action=" + action + ", title=" + title + "}";
    }
}
