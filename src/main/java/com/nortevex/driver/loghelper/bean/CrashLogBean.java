/*
 * Persists a crash log record through ORMLite and renders it as JSON. Scalar values sit in
 * ordinary columns keyed by collectTime. The crash message, the common header and the additions
 * are each Java-serialized into a single column. toString assembles the top-level fields including
 * level, a msg object with crash_info and crash_stack, the common header and an addition array,
 * and gives null if an exception is thrown.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;

@DatabaseTable
public class CrashLogBean {
    /**
     * Primary key column, so a second record with an equal collectTime addresses the same row.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /**
     * Stored as serialized bytes, which is why CrashMsgBean implements Serializable and pins its
     * serialVersionUID.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CrashMsgBean msg;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    @DatabaseField
    private String indexes;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    public long getCollectTime() {
        return collectTime;
    }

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

    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public CrashMsgBean getMsg() {
        return msg;
    }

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
        // Returned as null when the try block fails part way, since it is assigned only after the
        // full object is built.
        String str = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("collect_time", getCollectTime());
            // Passing a null value to put drops the key in org.json, so an unset client or indexes
            // is omitted rather than written as null.
            obj.put("client", getClient());
            obj.put("type", getType());
            obj.put("level", getLevel());
            obj.put("indexes", getIndexes());

            JSONObject msgFormat = new JSONObject();
            // If msg was never set, this line throws NullPointerException and the catch turns it
            // into a null result. An unset common fails the same way further down.
            msgFormat.put("crash_info", getMsg().getCrashInfo());
            msgFormat.put("crash_stack", getMsg().getCrashStack());
            obj.put("msg", msgFormat);

            JSONObject commonFormat = new JSONObject();
            commonFormat.put("uid", getCommon().getUid());
            commonFormat.put("did", getCommon().getDid());
            commonFormat.put("mobile", getCommon().getMobile());
            commonFormat.put("time", getCommon().getTime());
            commonFormat.put("osv", getCommon().getOsv());
            commonFormat.put("platform", getCommon().getPlatform());
            commonFormat.put("version", getCommon().getVersion());
            commonFormat.put("device", getCommon().getDevice());
            obj.put("common", commonFormat);

            // An absent or zero-length additions array still yields an empty addition array.
            // Otherwise each element becomes one {key, value} object.
            JSONArray additionArr = new JSONArray();
            if (additions != null && additions.length > 0) {
                // Elements are not null-checked, so one null entry ends serialization and the
                // method returns null.
                for (AdditionBean addition : additions) {
                    JSONObject additionFormat = new JSONObject();
                    additionFormat.put("key", addition.getKey());
                    additionFormat.put("value", addition.getValue());
                    additionArr.put(additionFormat);
                }
            }
            obj.put("addition", additionArr);

            str = obj.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
