/*
 * Holds one local log as an ORMLite row keyed by collect time, storing its error, memo, subtype
 * and name message plus common info and additions as serialized columns. toString builds a JSON
 * string with level and the other scalars at the top level, then the nested common, msg and
 * addition objects. Because msg and common are dereferenced without checks, both must be set first
 * or toString yields null.
 */
package com.fenlavel.logcollect.bean;

import com.fenlavel.common.utils.LogUtil;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

//本地日志
@DatabaseTable(tableName = "locallogbean")
public class LocalLogBean {
    //采集时间
    @DatabaseField(columnName = "collect_time", unique = true, id = true)
    private long collectTime;

    //日志类型
    @DatabaseField()
    private int type;

    // 级别
    @DatabaseField()
    private int level;

    //通用信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;


    //消息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LocalMsgBean msg;


    //索引
    @DatabaseField()
    private String indexes;

    //客户端
    @DatabaseField()
    private String client;

    //追加信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Sets the primary key; records sharing a collect time share one row id.
     */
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

    public AdditionBean[] getAdditions() {
        return additions;
    }

    /**
     * May be null or hold null entries; toString skips both.
     */
    public void setAdditions(AdditionBean[] additions) {
        this.additions = additions;
    }

    public LocalMsgBean getMsg() {
        return msg;
    }

    /**
     * Must be non-null before toString; it is stored through Java serialization, so LocalMsgBean
     * must be serializable.
     */
    public void setMsg(LocalMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Exceptions from an unset common or msg, or from a null addition key, are caught and
        // printed, and toString returns null.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("collect_time", getCollectTime());
            // A null client or indexes leaves its key out, since JSONObject.put with null removes
            // the mapping.
            jsonObject.put("client", getClient());
            jsonObject.put("type", getType());
            jsonObject.put("indexes", getIndexes());
            jsonObject.put("level", getLevel());
            // Common is built before msg here; the resulting JSONObject keys are looked up by
            // name, so this order needs no matching elsewhere.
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
            JSONObject msgObj = new JSONObject();
            // The four message values are put unchecked: null drops a key and an empty string
            // stays.
            msgObj.put("error_info", getMsg().getErrorInfo());
            msgObj.put("memo", getMsg().getMemo());
            msgObj.put("subtype", getMsg().getSubtype());
            msgObj.put("name", getMsg().getName());
            jsonObject.put("msg", msgObj);
            JSONObject additionObj = new JSONObject();
            // Additions merge by key, with a repeated key keeping the later value.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        additionObj.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            // Always written on success, as an empty object when no additions exist.
            jsonObject.put("addition", additionObj);
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
