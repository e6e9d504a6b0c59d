/*
 * Holds one ops report as an ORMLite row keyed by collect time, with serialized common info. Its
 * scalar values are a location switch state, network traffic, free memory and free storage as
 * floats, a version and a date string. toString builds a flat JSON object of these values plus a
 * nested common object, with no msg or addition section. The collect_time and is_upload columns
 * are persisted but not written to the JSON.
 */
package com.fenlavel.logcollect.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

//汇报日志
@DatabaseTable(tableName = "opslogbean")
public class OpsLogBean {
    //采集时间
    @DatabaseField(columnName = "collect_time", unique = true, id = true)
    private long collectTime;
    //是否已经上传
    @DatabaseField(columnName = "is_upload")
    private int isUpload;
    //日志类型
    @DatabaseField()
    private int type;
    //版本号
    @DatabaseField()
    private String version;
    //位置服务开关
    @DatabaseField(columnName = "open_location")
    private int openLocation;
    //网络流量
    @DatabaseField(columnName = "network_traffic")
    private float networkTraffic;
    //内存余量
    @DatabaseField(columnName = "memory_surplus")
    private float memorySurplus;
    //存储余量
    @DatabaseField(columnName = "storage_surplus")
    private float storageSurplus;
    //日志来源（客户端）
    @DatabaseField()
    private String client;

    //通用信息
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    /**
     * Free-form date text, written under the date key; a null value leaves the key out.
     */
    @DatabaseField()
    private String date;

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Sets the primary key; records with equal collect times share one row id.
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    /**
     * Stored as an int in the is_upload column; no method shown here reads it besides the getter.
     */
    public void setIsUpload(int isUpload) {
        this.isUpload = isUpload;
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

    public int getOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(int openLocation) {
        this.openLocation = openLocation;
    }

    public float getNetworkTraffic() {
        return networkTraffic;
    }

    /**
     * JSONObject.put widens the float to double, so 0.1f is written as 0.10000000149011612. A NaN
     * or infinite value makes put throw, and toString then returns null.
     */
    public void setNetworkTraffic(float networkTraffic) {
        this.networkTraffic = networkTraffic;
    }

    public float getMemorySurplus() {
        return memorySurplus;
    }

    public void setMemorySurplus(float memorySurplus) {
        this.memorySurplus = memorySurplus;
    }

    public float getStorageSurplus() {
        return storageSurplus;
    }

    public void setStorageSurplus(float storageSurplus) {
        this.storageSurplus = storageSurplus;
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
     * Must be non-null before toString, which reads every common value through it. It is persisted
     * by Java serialization, so CommonLogBean must be serializable.
     */
    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    @Override
    public String toString() {
        // A null common or a non-finite float throws inside this block; the exception is caught
        // and printed, and toString returns null.
        try {
            JSONObject jsonObject = new JSONObject();
            // Null client, version or date values drop their keys; the int and float values are
            // always present on success.
            jsonObject.put("client", getClient());
            jsonObject.put("type", getType());
            jsonObject.put("version", getVersion());
            jsonObject.put("date", getDate());
            jsonObject.put("open_location", getOpenLocation());
            jsonObject.put("network_traffic", getNetworkTraffic());
            jsonObject.put("memory_surplus", getMemorySurplus());
            jsonObject.put("storage_surplus", getStorageSurplus());
            // Common values use the same eight keys as the other log records, each put unchecked.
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
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
