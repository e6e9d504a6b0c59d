/*
 * Holds one operations log record, a row of device resource figures stored through ORMLite, and
 * builds its JSON for transmission. Unlike the other log beans it has no msg, indexes or
 * additions; the figures sit directly on the bean as int and float columns, and only common is
 * stored as a serialized object. toString writes client, type, version, date, the four figures and
 * a nested common object. It returns null if any step throws. collect_time and is_upload are kept
 * only in the table and are not part of the JSON.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.fenlavel.logcollect.bean.CommonLogBean;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;

/**
 * Rows are keyed by collect_time alone, so each timestamp maps to at most one stored row.
 */
@DatabaseTable
public class OpsLogBean {

    /*
     * 时间戳
     */
    @DatabaseField(columnName = "collect_time", id = true, unique = true)
    private long collectTime;

    /*
     * 是否已经上传
     */
    @DatabaseField(columnName = "is_upload")
    private int isUpload;

    /*
     * 日志类型
     */
    @DatabaseField
    private int type;

    /*
     * 日志版本号
     */
    @DatabaseField
    private String version;

    /*
     * 硬件开启定位比例
     */
    @DatabaseField(columnName = "open_location")
    private int openLocation;

    /*
     * 流量用量
     */
    @DatabaseField(columnName = "network_traffic")
    private float networkTraffic;

    /*
     * 可用内存
     */
    @DatabaseField(columnName = "memory_surplus")
    private float memorySurplus;

    /*
     * 存储余量
     */
    @DatabaseField(columnName = "storage_surplus")
    private float storageSurplus;

    /*
     * 日志日期
     */
    @DatabaseField
    private String date;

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

    public long getCollectTime() {
        return collectTime;
    }

    /**
     * Sets the row key; unlike the other log beans, this value does not appear in the JSON.
     */
    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

    /**
     * is_upload is an int column with a plain setter; nothing in this class reads it, and it is
     * not written to the JSON.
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

    /**
     * open_location is stored and sent as a plain int with no range check.
     */
    public void setOpenLocation(int openLocation) {
        this.openLocation = openLocation;
    }

    public float getNetworkTraffic() {
        return networkTraffic;
    }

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

    public void setCommon(CommonLogBean common) {
        this.common = common;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * 格式成传输用的json
     */
    @Override
    public String toString() {
        // Left null when an exception is caught, for example when common is unset and
        // getCommon().getUid() throws.
        String rs = null;
        try {
            JSONObject json = new JSONObject();
            // The top level carries its own "version", separate from the "version" inside common,
            // so both can appear with different values.
            json.put("client", getClient());
            json.put("type", getType());
            json.put("version", getVersion());
            json.put("date", getDate());
            json.put("open_location", getOpenLocation());
            // Each float is widened to double when put, so 0.1f is written as 0.10000000149011612.
            // A NaN or infinite value makes org.json throw, and the method then returns null.
            json.put("network_traffic", getNetworkTraffic());
            json.put("memory_surplus", getMemorySurplus());
            json.put("storage_surplus", getStorageSurplus());

            JSONObject common = new JSONObject();
            // common is the only nested object here; its eight keys match those in the other log
            // beans, and null values are left out.
            common.put("uid", getCommon().getUid());
            common.put("did", getCommon().getDid());
            common.put("mobile", getCommon().getMobile());
            common.put("time", getCommon().getTime());
            common.put("osv", getCommon().getOsv());
            common.put("platform", getCommon().getPlatform());
            common.put("version", getCommon().getVersion());
            common.put("device", getCommon().getDevice());
            json.put("common", common);

            rs = json.toString();
        } catch (Exception e) {
            // The trace is printed and the exception swallowed, so callers must handle a null
            // return.
            e.printStackTrace();
        }
        return rs;
    }
}
