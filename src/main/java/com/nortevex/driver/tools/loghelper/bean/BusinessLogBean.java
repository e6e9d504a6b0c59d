/*
 * Holds one business log record in two forms: an ORMLite table row and the JSON text that toString
 * builds for transmission. The scalar fields map to their own columns, while msg, common and
 * additions are each written to a single column as a serialized Java object, so those classes must
 * stay compatible for stored rows to load. Callers fill the record through the setters, and
 * toString reads it back through the getters into nested msg, common and addition objects.
 * toString returns null instead of throwing when any step fails.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.BusinessMsgBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.nortevex.driver.util.LogUtil;

import org.json.JSONObject;

/**
 * Rows are keyed by collect_time alone, so two records given the same timestamp share one primary
 * key.
 */
@DatabaseTable
public class BusinessLogBean {

    /*
     * 时间戳
     */
    @DatabaseField(columnName = "collect_time", id = true, unique = true)
    private long collectTime;

    /*
     * 日志类型
     */
    @DatabaseField
    private int type;

    /*
     * 日志结构版本号
     */
    @DatabaseField
    private String version;

    /*
     * 日志主体内容，需要根据业务进行扩展
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private BusinessMsgBean msg;
    /*
     * 日志索引，用于快速检索日志
     */
    @DatabaseField
    private String indexes;

    /*
     * 客户端 type
     */
    @DatabaseField
    private String client;

    /*
     * 公共字段
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /*
     * 扩展字段
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * The value set here is both the row's primary key and the top-level collect_time in the JSON.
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

    /**
     * 格式成传输用的json
     */
    @Override
    public String toString() {
        // Stays null unless every step below finishes, so when msg or common is unset the first
        // getMsg() or getCommon() dereference throws, the catch runs, and the caller gets null.
        String rs = null;
        try {
            JSONObject json = new JSONObject();
            // Only collect_time, client, type and indexes go to the top level; version is stored
            // in the table but not written here. A null client or indexes leaves that key out,
            // because org.json drops keys whose value is null.
            json.put("collect_time", getCollectTime());
            json.put("client", getClient());
            json.put("type", getType());
            json.put("indexes", getIndexes());
            JSONObject msg = new JSONObject();
            msg.put("page", getMsg().getPage());
            msg.put("recomm_key", getMsg().getRecommKey());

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
            // A null or empty additions array still yields an empty "addition" object, and null
            // elements are skipped, so the key is present whenever this point is reached.
            if (getAdditions() != null && getAdditions().length > 0) {
                for (AdditionBean additionBean : getAdditions()) {
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        // Additions flatten into one object keyed by each bean's key, so a
                        // repeated key keeps the last value: keys a, b, a give two entries, with a
                        // holding the third bean's value. A null key makes put throw, and the
                        // whole method returns null.
                        addition.put(additionBean.getKey(), additionBean.getValue());
                    }
                }
            }
            json.put("addition", addition);

            rs = json.toString();
        } catch (Exception e) {
            // The failure is only printed, so callers must be ready for a null result.
            e.printStackTrace();
        }
        return rs;
    }
}
