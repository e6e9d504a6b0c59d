/*
 * Maps a general error log record to an ORMLite table and formats it as JSON. It carries no
 * message object and no indexes. collectTime keys the row, client, type and level are plain
 * columns, and the common header and additions are serialized blobs. toString emits those values
 * with a common section and an addition array, and returns null on any exception.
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
public class OtherErrorLogBean {
    /**
     * Row id, so records with the same collectTime map to the same primary key.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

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
        // Set only after serialization completes, so any exception leaves null as the result.
        String str = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("collect_time", getCollectTime());
            // A null client is removed by org.json's put, so the key is simply absent.
            obj.put("client", getClient());
            obj.put("type", getType());
            obj.put("level", getLevel());

            JSONObject commonFormat = new JSONObject();
            // An unset common throws NullPointerException here, which the catch converts into a
            // null return.
            commonFormat.put("uid", getCommon().getUid());
            commonFormat.put("did", getCommon().getDid());
            commonFormat.put("mobile", getCommon().getMobile());
            commonFormat.put("time", getCommon().getTime());
            commonFormat.put("osv", getCommon().getOsv());
            commonFormat.put("platform", getCommon().getPlatform());
            commonFormat.put("version", getCommon().getVersion());
            commonFormat.put("device", getCommon().getDevice());
            obj.put("common", commonFormat);

            // Null or empty additions give an empty addition array. A null element inside the
            // array throws on getKey() and makes the result null.
            JSONArray additionArr = new JSONArray();
            if (additions != null && additions.length > 0) {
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
