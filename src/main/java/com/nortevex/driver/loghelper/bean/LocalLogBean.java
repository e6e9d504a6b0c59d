/*
 * Holds a local log entry for ORMLite persistence and serializes it to JSON. collectTime is the
 * primary key and the scalar values sit in ordinary columns. The common header, the additions and
 * the message are each stored as one Java-serialized blob. toString writes the top-level values,
 * then common, then msg with error_info, memo, subtype and name, then an addition array. It logs
 * each addition key as it goes and returns null if an exception is thrown.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONArray;
import org.json.JSONObject;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.LocalMsgBean;

/**
 * 
 * @ClassName: LocalLogBean
 * @Description: 用于log写入数据库时使用
 *
 */
@DatabaseTable
public class LocalLogBean {

    /**
     * Key column, so two entries with the same collectTime share one row identity.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    @DatabaseField
    private String indexes;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    /**
     * Serialized into one column, so LocalMsgBean must implement Serializable for this mapping to
     * store it.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private LocalMsgBean msg;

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

    public LocalMsgBean getMsg() {
        return msg;
    }

    public void setMsg(LocalMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Remains null when the try block fails, because it is assigned only after the full object
        // is serialized.
        String str = null;
        try {
            JSONObject localObject = new JSONObject();
            localObject.put("collect_time", getCollectTime());
            // In org.json a null value removes the key, so a null client or indexes is left out.
            localObject.put("client", getClient());
            localObject.put("type", getType());
            localObject.put("indexes", getIndexes());
            localObject.put("level", getLevel());

            JSONObject commonObject = new JSONObject();
            // common is read before msg and without a null check. An unset common throws here, msg
            // is never built, and the catch returns null. An unset msg fails the same way a few
            // lines on.
            commonObject.put("uid", getCommon().getUid());
            commonObject.put("did", getCommon().getDid());
            commonObject.put("mobile", getCommon().getMobile());
            commonObject.put("time", getCommon().getTime());
            commonObject.put("osv", getCommon().getOsv());
            commonObject.put("platform", getCommon().getPlatform());
            commonObject.put("version", getCommon().getVersion());
            commonObject.put("device", getCommon().getDevice());
            localObject.put("common", commonObject);

            JSONObject msgObject = new JSONObject();
            msgObject.put("error_info", getMsg().getErrorInfo());
            msgObject.put("memo", getMsg().getMemo());
            msgObject.put("subtype", getMsg().getSubtype());
            msgObject.put("name", getMsg().getName());
            localObject.put("msg", msgObject);

            JSONArray additionArr = new JSONArray();
            // An absent or empty additions array still produces an empty addition array.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean addition : getAdditions()) {
                    JSONObject additionObject = new JSONObject();
                    // Null elements are skipped instead of throwing, so [a, null, b] serializes as
                    // two objects. The empty object created above for the null element is simply
                    // discarded.
                    if (addition != null) {
                        // Logs the key before writing it, once per non-null addition.
                        LogUtil.d("additionBean = " + addition.getKey());
                        additionObject.put("key", addition.getKey());
                        additionObject.put("value", addition.getValue());
                        additionArr.put(additionObject);
                    }
                }
            }
            localObject.put("addition", additionArr);

            str = localObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
