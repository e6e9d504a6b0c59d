package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * 其它错误日志Bean.
 */
@DatabaseTable
public class OtherErrorLogBean {
    /**
     * collect_time is the primary key, so two logs stamped with the same millisecond clash and the
     * second insert fails.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;
    @DatabaseField
    private int type;
    @DatabaseField
    private int level;

    /**
     * Stored as one serialized blob, so AdditionBean must stay Serializable; changing its class
     * can leave existing rows unreadable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;
    @DatabaseField
    private String client;

    /**
     * Also a serialized blob, so CommonLogBean must stay Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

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
     * Builds the JSON body for this log. Any exception, including one from a null common, is
     * swallowed, and the method then returns null instead of a string.
     */
    @Override
    public String toString() {
        String otherLogStr = null;
        try {
            JSONObject otherLogObj = new JSONObject();

            otherLogObj.put("collect_time", getCollectTime());
            otherLogObj.put("client", getClient());
            otherLogObj.put("type", getType());
            otherLogObj.put("level", getLevel());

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
            otherLogObj.put("common", commonObj);

            // 其它错误信息
            JSONObject additionObj = new JSONObject();
            // Null or empty additions still produce an empty "addition" object, so the key is
            // always present when a string is returned.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    // Null entries are skipped. If two entries share a key, only the later value
                    // is kept.
                    if (null != additionBean) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        additionObj.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            otherLogObj.put("addition", additionObj);

            otherLogStr = otherLogObj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return otherLogStr;
    }

}
