/*
 * Describes a debug log entry for ORMLite storage and for JSON rendering. collectTime is the key
 * column and the scalar fields are plain columns. The additions, the common header and the message
 * object are each saved as one serialized blob. toString builds a top-level object with a msg
 * section holding action and detail, a common section copied field by field and an addition array,
 * and yields null when an exception interrupts it.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.DebugMsgBean;

@DatabaseTable
public class DebugLogBean {

    /**
     * Key column, so records sharing one collectTime resolve to the same row.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    @DatabaseField
    private String indexes; // 索引

    /**
     * The entire array is serialized into one value, so its non-null AdditionBean elements must be
     * Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /**
     * Held as serialized bytes, so DebugMsgBean must implement Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private DebugMsgBean msg;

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

    public DebugMsgBean getMsg() {
        return msg;
    }

    public void setMsg(DebugMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Assigned only after the whole object serializes, so any failure leaves it null.
        String str = null;
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("collect_time", getCollectTime());
            // org.json treats a null value as a removal, so a null client or indexes produces no
            // key at all.
            jsonObject.put("client", getClient());
            jsonObject.put("type", getType());
            jsonObject.put("indexes", getIndexes());

            JSONObject msgJson = new JSONObject();
            // msg is used without a null check. An unset msg raises NullPointerException, which
            // the catch absorbs, and null is returned. An unset common behaves the same way.
            msgJson.put("action", getMsg().getAction());
            msgJson.put("detail", getMsg().getDetail());
            jsonObject.put("msg", msgJson);

            JSONObject commonJson = new JSONObject();
            commonJson.put("uid", getCommon().getUid());
            commonJson.put("did", getCommon().getDid());
            commonJson.put("mobile", getCommon().getMobile());
            commonJson.put("time", getCommon().getTime());
            commonJson.put("osv", getCommon().getOsv());
            commonJson.put("platform", getCommon().getPlatform());
            commonJson.put("version", getCommon().getVersion());
            commonJson.put("device", getCommon().getDevice());
            jsonObject.put("common", commonJson);

            // Null or empty additions still emit an empty addition array. Otherwise entries appear
            // in array order, one {key, value} object each.
            JSONArray additionArr = new JSONArray();
            if (additions != null && additions.length > 0) {
                // A null array element fails on getKey() and turns the whole result into null.
                for (AdditionBean addition : additions) {
                    JSONObject additionJson = new JSONObject();
                    additionJson.put("key", addition.getKey());
                    additionJson.put("value", addition.getValue());
                    additionArr.put(additionJson);
                }
            }
            jsonObject.put("addition", additionArr);

            str = jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }

}
