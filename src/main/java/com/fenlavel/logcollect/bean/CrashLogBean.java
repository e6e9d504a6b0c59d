/*
 * Holds one crash log as an ORMLite row keyed by collect time, persisting the crash message,
 * common info and additions as serialized columns, and turns the record into a JSON string in
 * toString. Besides the fields shared with the other log records it carries a level, written as a
 * top-level key. The crash message values are written without an emptiness check, so null ones
 * drop out while empty strings are kept.
 */
package com.fenlavel.logcollect.bean;

import com.fenlavel.common.utils.LogUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

//崩溃的日志
@DatabaseTable(tableName = "crashlogbean")
public class CrashLogBean {
    //采集时间
    @DatabaseField(columnName = "collect_time", unique = true, id = true)
    private long collectTime;
    //日志类型
    @DatabaseField()
    private int type;
    /**
     * Written under the client key by toString; a null value leaves the key out.
     */
    @DatabaseField()
    private String client;
    // 级别
    @DatabaseField()
    private int level;

    //通用信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    //崩溃消息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CrashMsgBean msg;
    //索引
    @DatabaseField()
    private String indexes;

    //追加信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Sets the primary key; records with equal collect times map to the same row id.
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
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

    /**
     * Must be non-null before toString, which reads every common value through it.
     */
    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public CrashMsgBean getMsg() {
        return msg;
    }

    /**
     * The bean is stored in serialized form, so CrashMsgBean must stay deserializable for rows
     * already written. It must also be non-null before toString.
     */
    public void setMsg(CrashMsgBean msg) {
        this.msg = msg;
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

    @Override
    public String toString() {
        // A null msg or common, or an addition with a null key, throws inside this block; the
        // exception is caught and printed, and toString returns null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("collect_time", getCollectTime());
            jsonObject.put("client", getClient());
            jsonObject.put("type", getType());
            jsonObject.put("level", getLevel());
            jsonObject.put("indexes", getIndexes());
            JSONObject msgObj = new JSONObject();
            // Both crash values are put directly: a null drops its key, while an empty string is
            // written as an empty string.
            msgObj.put("crash_info", getMsg().getCrashInfo());
            msgObj.put("crash_stack", getMsg().getCrashStack());
            jsonObject.put("msg", msgObj);
            JSONObject commonObj = new JSONObject();
            commonObj.put("uid", getCommon().getUid());
            commonObj.put("did", getCommon().getDid());
            commonObj.put("mobile", getCommon().getMobile());
            commonObj.put("time", getCommon().getTime());
            commonObj.put("osv", getCommon().getOsv());
            commonObj.put("platform", getCommon().getPlatform());
            commonObj.put("version", getCommon().getVersion());
            commonObj.put("device", getCommon().getDevice());
            jsonObject.put("common", commonObj);
            JSONObject additionObj = new JSONObject();
            // Null arrays and null entries are skipped, and a repeated key keeps the last value
            // written.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        additionObj.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            // Present in every successful result, as an empty object when there are no additions.
            jsonObject.put("addition", additionObj);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
