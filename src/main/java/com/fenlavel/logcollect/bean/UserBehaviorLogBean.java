/*
 * Holds one user behaviour log as an ORMLite row in table userbehaviorlogbean and renders it as
 * JSON for output. It follows the same shape as the other error log bean, plus an indexes string
 * and a msg bean carrying the event and its result. The setters fill the fields; the ORM keeps
 * scalars as columns and stores additions, common and msg as serialized values. toString nests
 * msg, common and addition into one JSON object, and both msg and common must be non-null or the
 * result is null.
 */
package com.fenlavel.logcollect.bean;

import com.fenlavel.common.utils.LogUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * 用户行为日志
 */
@DatabaseTable(tableName = "userbehaviorlogbean")
public class UserBehaviorLogBean {
    /**
     * The collection timestamp is the row id, so a second log with the same collect_time cannot be
     * inserted alongside the first. UserBehaviorLogDao.queryOneForEq can look a row up by this
     * column.
     */
    @DatabaseField(columnName = "collect_time", unique = true, id = true)
    private long collectTime;
    /**
     * 日志类型
     */
    @DatabaseField
    private int type;
    /**
     * 日志等级
     */
    @DatabaseField
    private int level;
    /**
     * 日志所属用户行为的分类
     */
    @DatabaseField
    private String  indexes;
    /**
     * Serialized into one column, so every AdditionBean in the array must be Java-serializable for
     * the insert to work.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;
    /**
     * 所属模块名
     */
    @DatabaseField
    private String client;
    /**
     * Serialized into one column; toString reads uid, did, mobile, time, osv, platform, version
     * and device from it.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;
    /**
     * Serialized into one column, which is why UserBehaviorMsgBean implements Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private UserBehaviorMsgBean msg;

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getIndexes() {
        return indexes;
    }

    public void setIndexes(String indexes) {
        this.indexes = indexes;
    }

    public AdditionBean[] getAdditions() {
        return additions;
    }

    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public CommonLogBean getCommon() {
        return common;
    }

    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public UserBehaviorMsgBean getMsg() {
        return msg;
    }

    public void setMsg(UserBehaviorMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Any exception, such as a NullPointerException from an unset msg or common, is printed
        // and turns the result into null.
        try {
            JSONObject localLogObj = new JSONObject();
            localLogObj.put("collect_time", getCollectTime());
            localLogObj.put("client", getClient());
            localLogObj.put("type", getType());
            localLogObj.put("indexes", getIndexes());
            localLogObj.put("level", getLevel());
            // Only event and operateResult are copied into the nested "msg" object; a null msg
            // throws here before common is read.
            JSONObject msgObj = new JSONObject();
            msgObj.put("event", getMsg().getEvent());
            msgObj.put("operateResult", getMsg().getOperateResult());
            localLogObj.put("msg", msgObj);
            JSONObject commonObj = new JSONObject();
            commonObj.put("uid", getCommon().getUid());
            commonObj.put("did", getCommon().getDid());
            commonObj.put("mobile", getCommon().getMobile());
            commonObj.put("time", getCommon().getTime());
            commonObj.put("osv", getCommon().getOsv());
            commonObj.put("platform", getCommon().getPlatform());
            commonObj.put("version", getCommon().getVersion());
            commonObj.put("device", getCommon().getDevice());
            localLogObj.put("common", commonObj);
            JSONObject additionObj = new JSONObject();
            // A null or empty array still yields an empty "addition" object, and null entries are
            // skipped; a repeated key keeps the last value.
            if (getAdditions()!=null && getAdditions().length >0) {
                for (AdditionBean addition : getAdditions()) {
                    if (addition != null) {
                        LogUtil.d("additionBean = " + addition.getKey());
                        additionObj.put(addition.getKey(), addition.getValue());
                    }
                }
            }
            localLogObj.put("addition", additionObj);
            return localLogObj.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
