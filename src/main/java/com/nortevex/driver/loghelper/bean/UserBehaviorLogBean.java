/*
 * Holds one user-behavior log record as an ORMLite table row and turns it into a JSON string.
 * Scalar fields map to their own columns, while the additions array, the common block and the msg
 * block are each stored as a single serialized value. toString reads msg and common through their
 * getters, so both must be set before it is called or it returns null instead of JSON.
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

@DatabaseTable
public class UserBehaviorLogBean {
    /**
     * 收集时间
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private int level;

    @DatabaseField
    private String indexes;

    /**
     * 添加的属性
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private AdditionBean[] additions;

    @DatabaseField
    private String client;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /**
     * Serialized like common, which is why UserBehaviorMsgBean implements Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private UserBehaviorMsgBean msg;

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

    public void setIndexes(String index) {
        this.indexes = index;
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

    public UserBehaviorMsgBean getMsg() {
        return msg;
    }

    public void setMsg(UserBehaviorMsgBean msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        // Kept null until built so that any exception below, including a NullPointerException when
        // msg or common is unset, ends in a null return rather than a half-filled JSON string.
        JSONObject log = null;
        try {
            log = new JSONObject();
            log.put("collect_time", getCollectTime());
            // org.json's put removes the key when given null, so a null client or indexes leaves
            // that key out of the output instead of writing null.
            log.put("client", getClient());
            log.put("type", getType());
            log.put("indexes", getIndexes());
            log.put("level", getLevel());

            JSONObject msg = new JSONObject();
            msg.put("event", getMsg().getEvent());
            msg.put("operateResult", getMsg().getOperateResult());
            log.put("msg", msg);

            JSONObject common = new JSONObject();
            common.put("uid", getCommon().getUid());
            common.put("did", getCommon().getDid());
            common.put("mobile", getCommon().getMobile());
            common.put("time", getCommon().getTime());
            common.put("osv", getCommon().getOsv());
            common.put("platform", getCommon().getPlatform());
            common.put("version", getCommon().getVersion());
            common.put("device", getCommon().getDevice());
            log.put("common", common);

            // The "addition" key is always written: a null or empty additions array gives an empty
            // JSON array, and null elements are skipped, so [a, null, b] yields two objects.
            JSONArray addition = new JSONArray();
            if (additions != null && additions.length > 0) {
                for (AdditionBean additionBean : additions) {
                    JSONObject object = new JSONObject();
                    if (additionBean != null) {
                        LogUtil.d("additionBean = " + additionBean.getKey());
                        object.put("key", additionBean.getKey());
                        object.put("value", additionBean.getValue());
                        addition.put(object);
                    }
                }
            }
            log.put("addition", addition);
        } catch (Exception e) {
            e.printStackTrace();
            log = null;
        }
        return log == null ? null : log.toString();
    }
}
