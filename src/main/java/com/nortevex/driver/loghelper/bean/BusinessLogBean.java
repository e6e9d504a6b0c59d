/*
 * Maps one business log record onto an ORMLite table and renders it as a JSON string. Plain fields
 * become ordinary columns, and collectTime is the primary key. The message, the common header and
 * the addition list are each stored as one Java-serialized blob. toString reads these fields back
 * and builds nested msg, common and addition objects around the top-level values, returning null
 * when an exception interrupts any step.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.BusinessMsgBean;
import com.fenlavel.logcollect.bean.CommonLogBean;

@DatabaseTable
public class BusinessLogBean {

    /**
     * Serves as the row id, so two records carrying the same collectTime map to one primary key
     * and cannot exist as separate rows.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private String version;

    /**
     * SERIALIZABLE keeps the whole object as serialized bytes in one column, so BusinessMsgBean
     * must implement Serializable and stay compatible with bytes already stored.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private BusinessMsgBean msg;

    @DatabaseField
    private String indexes;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public BusinessMsgBean getMsg() {
        return msg;
    }

    public void setMsg(BusinessMsgBean msg) {
        this.msg = msg;
    }

    public String getIndexes() {
        return indexes;
    }

    public void setIndexes(String indexes) {
        this.indexes = indexes;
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

    public AdditionBean[] getAdditions() {
        return additions;
    }

    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
    }

    @Override
    public String toString() {
        // Assigned only after every put and the final toString succeed, so a failure yields null
        // rather than partial JSON.
        String str = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("collect_time", getCollectTime());
            // org.json removes a key whose value is null, so a null client or indexes leaves that
            // key out of the output.
            obj.put("client", getClient());
            obj.put("type", getType());
            obj.put("indexes", getIndexes());

            JSONObject msgFormat = new JSONObject();
            // getMsg() is dereferenced without a check, and getCommon() below is handled the same
            // way. If either is unset, the NullPointerException is caught below and the result is
            // null.
            msgFormat.put("page", getMsg().getPage());
            msgFormat.put("recomm_key", getMsg().getRecommKey());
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

            // The addition key is written even when additions is null or empty, as an empty array.
            // Two entries give two {key, value} objects in array order.
            JSONArray additionArr = new JSONArray();
            if (additions != null && additions.length > 0) {
                // A null element throws on getKey(), and through the catch the whole result
                // becomes null.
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
