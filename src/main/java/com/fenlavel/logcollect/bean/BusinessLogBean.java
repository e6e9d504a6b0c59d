/*
 * Holds one business log record as an ORMLite row keyed by its collect time, and renders the
 * record as a JSON string in toString. The message, common info and additions are stored as
 * serialized columns. The scalar fields become top-level JSON keys, while msg, common and
 * additions become the nested objects msg, common and addition. toString reads msg and common
 * without a null check, so both must be set before it is called; otherwise the exception is caught
 * and the result is null.
 */
package com.fenlavel.logcollect.bean;

import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * Each instance maps to one row of the businesslogbean table; the version field is persisted but
 * toString never writes it.
 */
@DatabaseTable(tableName = "businesslogbean")
public class BusinessLogBean {
    //采集时间
    @DatabaseField(columnName = "collect_time", unique = true, id = true)
    private long collectTime;

    //日志类型
    @DatabaseField()
    private int type;


    //版本号
    @DatabaseField()
    private String version;

    //消息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private BusinessMsgBean msg;

    //索引
    @DatabaseField()
    private String indexes;

    //日志来源（客户端）
    @DatabaseField()
    private String client;

    //通用信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;
    //追加信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    /**
     * Primary key of the row, so two records with an equal collect time cannot both be stored as
     * separate rows.
     */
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

    /**
     * Must be set to a non-null bean before toString, which calls getMsg() once for every message
     * field it checks.
     */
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

    /**
     * Must be non-null before toString, which reads every common value through this reference.
     */
    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public AdditionBean[] getAdditions() {
        return additions;
    }

    /**
     * The array may be null, empty or hold null entries; toString skips all of these.
     */
    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
    }

    @Override
    public String toString() {
        // Any exception in this block is caught and printed, and toString returns null instead of
        // throwing. This covers a NullPointerException from an unset msg or common, or a
        // JSONException from a null addition key.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("collect_time", getCollectTime());
            // JSONObject.put with a null value removes the key, so an unset client or indexes is
            // left out of the output rather than written as null.
            jsonObject.put("client", getClient());
            jsonObject.put("type", getType());
            jsonObject.put("indexes", getIndexes());
            JSONObject msgObj = new JSONObject();
            // Each message field is added only when TextUtils.isEmpty is false, so null and empty
            // strings both leave the key out. For example, a page of "" produces no page key,
            // whereas the other log beans write empty message strings as-is.
            if (!TextUtils.isEmpty(getMsg().getPage())) {
                msgObj.put("page", getMsg().getPage());
            }
            if (!TextUtils.isEmpty(getMsg().getRecommKey())) {
                msgObj.put("recomm_key", getMsg().getRecommKey());
            }
            if (!TextUtils.isEmpty(getMsg().getTaskId())) {
                msgObj.put("task_id", getMsg().getTaskId());
            }
            if (!TextUtils.isEmpty(getMsg().getDriverName())) {
                msgObj.put("driver_name", getMsg().getDriverName());
            }
            if (!TextUtils.isEmpty(getMsg().getDriverMobile())) {
                msgObj.put("driver_mobile", getMsg().getDriverMobile());
            }
            if (!TextUtils.isEmpty(getMsg().getDriverCity())) {
                msgObj.put("driver_city", getMsg().getDriverCity());
            }
            if (!TextUtils.isEmpty(getMsg().getCarType())) {
                msgObj.put("car_type", getMsg().getCarType());
            }
            jsonObject.put("msg", msgObj);
            JSONObject commonObj = new JSONObject();
            // Common values go in unchecked, so a null one drops its key, as for client above.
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
            // Additions are flattened into one object by key; a later entry with the same key
            // replaces the earlier one, so values 1 then 2 under key a yield a single a of 2.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        additionObj.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            // Written even when no addition was added, giving an empty object for a null or empty
            // array.
            jsonObject.put("addition", additionObj);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
