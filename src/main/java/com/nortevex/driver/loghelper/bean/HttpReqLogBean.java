/*
 * Models one HTTP request log record as an ORMLite row and serializes it to a JSON string.
 * collectTime keys the row, and type, level, indexes and client are plain columns. The request
 * message, the common header and the additions are each stored as a single Java-serialized blob.
 * toString copies thirteen message properties into a msg object, the common header into common and
 * the additions into an array, and returns null when any step throws.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.HttpReqMsgBean;

@DatabaseTable
public class HttpReqLogBean {

    /**
     * Primary key, so equal collectTime values refer to the same row.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    /**
     * Saved as serialized bytes in one column, so HttpReqMsgBean has to implement Serializable and
     * stay compatible with stored bytes.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private HttpReqMsgBean msg;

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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public HttpReqMsgBean getMsg() {
        return msg;
    }

    public void setMsg(HttpReqMsgBean msg) {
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
        // Set only once the whole object is built and serialized, so null signals a failure.
        String str = null;
        try {
            JSONObject obj = new JSONObject();
            obj.put("collect_time", getCollectTime());
            // A null client or indexes is dropped by org.json's put rather than written as a JSON
            // null.
            obj.put("client", getClient());
            obj.put("type", getType());
            obj.put("level", getLevel());
            obj.put("indexes", getIndexes());

            JSONObject msgFormat = new JSONObject();
            // Each getMsg() call reads the same field. If msg is null, the first call throws
            // NullPointerException, the catch swallows it and the method returns null. A null
            // common fails the same way.
            msgFormat.put("url", getMsg().getUrl());
            // Message values keep whatever type their getters return, and null-valued properties
            // vanish from msg just as top-level ones do.
            msgFormat.put("parameter", getMsg().getParameter());
            msgFormat.put("ip_addr", getMsg().getIpAddr());
            msgFormat.put("net_mask", getMsg().getNetMask());
            msgFormat.put("gateway", getMsg().getGateway());
            msgFormat.put("dns1", getMsg().getDns1());
            msgFormat.put("dns2", getMsg().getDns2());
            msgFormat.put("baidu_conn", getMsg().getBaiduConn());
            msgFormat.put("overtime", getMsg().getOvertime());
            msgFormat.put("public_net_ip", getMsg().getPublicNetIp());
            msgFormat.put("net_type", getMsg().getNetType());
            msgFormat.put("error_info", getMsg().getErrorInfo());
            msgFormat.put("isp", getMsg().getIsp());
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

            // Even with null or no additions, an empty addition array is written. Otherwise each
            // element becomes one {key, value} object.
            JSONArray additionArr = new JSONArray();
            if (additions != null && additions.length > 0) {
                // There is no null check per element, so a null entry aborts serialization with a
                // null result.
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
