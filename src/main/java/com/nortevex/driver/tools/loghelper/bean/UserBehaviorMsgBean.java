package com.nortevex.driver.tools.loghelper.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 用户行为msg.
 */
public class UserBehaviorMsgBean implements Serializable {


    /**
     * Instances are stored as serialized blobs inside UserBehaviorLogBean rows. Changing this
     * value makes those stored rows fail to deserialize.
     */
    private static final long serialVersionUID = -310268515004415570L;
    @DatabaseField
    private String event;
    @DatabaseField(columnName = "operate_result")
    private String operateResult;

    /**
     * Getter method for property event.
     *
     * @return property value of event
     */
    public String getEvent() {
        return event;
    }

    /**
     * Setter method for property event.
     *
     * @param event value to be assigned to property event
     */
    public void setEvent(String event) {
        this.event = event;
    }

    /**
     * Getter method for property operateResult.
     *
     * @return property value of operateResult
     */
    public String getOperateResult() {
        return operateResult;
    }

    /**
     * Setter method for property operateResult.
     *
     * @param operateResult value to be assigned to property operateResult
     */
    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }


}
