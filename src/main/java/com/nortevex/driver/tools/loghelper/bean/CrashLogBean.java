/*
 * Holds one crash log record as an ORMLite row and turns it into JSON for transmission. The scalar
 * fields, including level, each map to their own column. common, msg and additions are each stored
 * as a serialized object in a single column. toString reads the getters into top-level fields plus
 * nested msg, common and addition objects, and returns null if anything in that chain throws.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * collect_time is the sole primary key, so two crashes recorded with the same timestamp collide on
 * insert or update.
 */
@DatabaseTable
public class CrashLogBean {

    /*
     * 时间戳
     */
    @DatabaseField(columnName = "collect_time", id = true, unique = true)
    private long collectTime;

    /*
     * 客户端类型
     */
    @DatabaseField
    private String client;

    /*
     * 公共字段
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;
    /*
     * 日志主体内容，需要根据业务进行扩展
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CrashMsgBean msg;

    /*
     * 日志类型
     */
    @DatabaseField
    private int type;

    /*
     * 日志级别
     */
    @DatabaseField
    private int level;

    /*
     * 日志索引
     */
    @DatabaseField
    private String indexes;

    /*
     * 客户端添加的附加字段
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * This value keys the row and is also written as collect_time in the JSON.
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

    /**
     * 格式成传输用的json
     */
    @Override
    public String toString() {
        // Returned as null when an exception is caught below, for example when msg or common was
        // never set and its getter returns null.
        String rs = null;
        try {
            JSONObject json = new JSONObject();
            json.put("collect_time", getCollectTime());
            json.put("client", getClient());
            json.put("type", getType());
            // Unlike the debug bean, this writes level into the JSON alongside type and indexes.
            json.put("level", getLevel());
            json.put("indexes", getIndexes());

            JSONObject msg = new JSONObject();
            // Both strings come from the deserialized CrashMsgBean; a null crash_info or
            // crash_stack is left out of msg rather than written as JSON null.
            msg.put("crash_info", getMsg().getCrashInfo());
            msg.put("crash_stack", getMsg().getCrashStack());

            json.put("msg", msg);
            JSONObject common = new JSONObject();
            common.put("uid", getCommon().getUid());
            common.put("did", getCommon().getDid());
            common.put("mobile", getCommon().getMobile());
            common.put("time", getCommon().getTime());
            common.put("osv", getCommon().getOsv());
            common.put("platform", getCommon().getPlatform());
            common.put("version", getCommon().getVersion());
            common.put("device", getCommon().getDevice());
            json.put("common", common);

            JSONObject addition = new JSONObject();
            // With no additions, or only null elements, the output still carries "addition" as an
            // empty object.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        // Each key becomes a property of the addition object; a duplicate key
                        // overwrites the earlier value, and a null key throws and ends the method
                        // with null.
                        addition.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            json.put("addition", addition);

            rs = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rs;
    }
}
