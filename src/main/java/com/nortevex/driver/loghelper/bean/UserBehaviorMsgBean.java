/*
 * Carries the event name and operation result of one behavior log. It is Serializable because the
 * log bean stores it as one serialized column, and the fixed serialVersionUID keeps already stored
 * values readable while the fields stay compatible.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class UserBehaviorMsgBean implements Serializable{

    private static final long serialVersionUID = -310268515004415570L;

    @DatabaseField
    private String event;

    @DatabaseField(columnName = "operate_result")
    private String operateResult;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getOperateResult() {
        return operateResult;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }


}
