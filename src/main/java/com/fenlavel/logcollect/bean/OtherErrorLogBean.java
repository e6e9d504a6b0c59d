/*
 * Holds one miscellaneous error log as an ORMLite row in table othererrorlogbean and renders it as
 * a JSON string for output. The ORM stores the scalar fields as plain columns and stores the
 * additions array and the common bean as serialized values. toString flattens the record into one
 * JSON object with nested "common" and "addition" objects. It needs common to be set first; if
 * common is null, the call returns null.
 */
package com.fenlavel.logcollect.bean;

import com.fenlavel.common.utils.LogUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * Beeper定义的其他异常日志
 */
@DatabaseTable(tableName = "othererrorlogbean")
public class OtherErrorLogBean {
    /**
     * The collection timestamp is also the row id, so two records with the same collect_time
     * cannot both be stored.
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
     * Stored as a single serialized value rather than in its own table, so the array contents must
     * be Java-serializable for an insert to succeed.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;
    /**
     * 所属模块名
     */
    @DatabaseField
    private String client;
    /**
     * Also stored serialized; toString reads eight fields from it and fails if it is null.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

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

    @Override
    public String toString() {
        // Any exception lands in the catch and makes the method return null instead of a string,
        // including the NullPointerException from a missing common.
        try {
            JSONObject localLogObj = new JSONObject();
            localLogObj.put("collect_time", getCollectTime());
            localLogObj.put("client", getClient());
            localLogObj.put("type", getType());
            localLogObj.put("level", getLevel());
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
            JSONObject additionsObj = new JSONObject();
            // A null or empty array still produces an empty "addition" object, and null entries
            // are skipped. If two entries share a key, the later one wins because put overwrites.
            if (getAdditions()!=null && getAdditions().length >0) {
                for (AdditionBean addition : getAdditions()) {
                    if (addition != null) {
                        LogUtil.d("additionBean = " + addition.getKey());
                        additionsObj.put(addition.getKey(), addition.getValue());
                    }
                }
            }
            localLogObj.put("addition", additionsObj);
            return localLogObj.toString();
        }catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
