package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * 用户行为日志.
 */
@DatabaseTable
public class UserBehaviorLogBean {
    /**
     * collect_time is the primary key, so two behaviour logs in the same millisecond clash and the
     * second insert fails.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;
    @DatabaseField
    private int type;
    @DatabaseField
    private String indexes;
    @DatabaseField
    private int level;

    /**
     * Serialized blob, so AdditionBean must stay Serializable for stored rows to load back.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;
    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /**
     * Serialized blob. UserBehaviorMsgBean keeps a fixed serialVersionUID so rows written earlier
     * can still be read.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private UserBehaviorMsgBean msg;

    /**
     * Getter method for property collectTime.
     *
     * @return property value of collectTime
     */
    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Setter method for property collectTime.
     *
     * @param collectTime value to be assigned to property collectTime
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    /**
     * Getter method for property type.
     *
     * @return property value of type
     */
    public int getType() {
        return type;
    }

    /**
     * Setter method for property type.
     *
     * @param type value to be assigned to property type
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * Getter method for property level.
     *
     * @return property value of level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Setter method for property level.
     *
     * @param level value to be assigned to property level
     */
    public void setLevel(int level) {
        this.level = level;
    }

    /**
     * Getter method for property indexes.
     *
     * @return property value of indexes
     */
    public String getIndexes() {
        return indexes;
    }

    /**
     * Setter method for property indexes.
     *
     * @param indexes value to be assigned to property indexes
     */
    public void setIndexes(String indexes) {
        this.indexes = indexes;
    }

    /**
     * Getter method for property additions.
     *
     * @return property value of additions
     */
    public AdditionBean[] getAdditions() {
        return additions;
    }

    /**
     * Setter method for property additions.
     *
     * @param additions value to be assigned to property additions
     */
    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
    }

    /**
     * Getter method for property client.
     *
     * @return property value of client
     */
    public String getClient() {
        return client;
    }

    /**
     * Setter method for property client.
     *
     * @param client value to be assigned to property client
     */
    public void setClient(String client) {
        this.client = client;
    }

    /**
     * Getter method for property common.
     *
     * @return property value of common
     */
    public CommonLogBean getCommon() {
        return common;
    }

    /**
     * Setter method for property common.
     *
     * @param common value to be assigned to property common
     */
    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    /**
     * Getter method for property msg.
     *
     * @return property value of msg
     */
    public UserBehaviorMsgBean getMsg() {
        return msg;
    }

    /**
     * Setter method for property msg.
     *
     * @param msg value to be assigned to property msg
     */
    public void setMsg(UserBehaviorMsgBean msg) {
        this.msg = msg;
    }

    /**
     * Builds the JSON body for this log. It needs both msg and common to be set; if either is
     * null, the exception is caught and the method returns null.
     */
    @Override
    public String toString() {
        String userBehaviorLogStr = null;
        try {
            JSONObject behaviorLogObj = new JSONObject();
            behaviorLogObj.put("collect_time", getCollectTime());
            behaviorLogObj.put("client", getClient());
            behaviorLogObj.put("type", getType());
            behaviorLogObj.put("indexes", getIndexes());
            behaviorLogObj.put("level", getLevel());

            // 用户行为信息
            JSONObject msgObj = new JSONObject();
            // Only event and operateResult go into "msg".
            msgObj.put("event", getMsg().getEvent());
            msgObj.put("operateResult", getMsg().getOperateResult());
            behaviorLogObj.put("msg", msgObj);

            // 基本信息
            JSONObject commonObj = new JSONObject();
            commonObj.put("uid", getCommon().getUid());
            commonObj.put("did", getCommon().getDid());
            commonObj.put("mobile", getCommon().getMobile());
            commonObj.put("time", getCommon().getTime());
            commonObj.put("osv", getCommon().getOsv());
            commonObj.put("platform", getCommon().getPlatform());
            commonObj.put("version", getCommon().getVersion());
            commonObj.put("device", getCommon().getDevice());
            behaviorLogObj.put("common", commonObj);

            // A null or empty additions array still gives an empty "addition" object.
            JSONObject additionObj = new JSONObject();
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    // Null entries are skipped. A repeated key overwrites the earlier value.
                    if (null != additionBean) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        additionObj.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            behaviorLogObj.put("addition", additionObj);

            userBehaviorLogStr = behaviorLogObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return userBehaviorLogStr;
    }

}
