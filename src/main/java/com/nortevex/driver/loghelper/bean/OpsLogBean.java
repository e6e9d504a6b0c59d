/*
 * Stores an operations snapshot through ORMLite and renders it as JSON. It has no message or
 * addition blob, and only the common header is serialized. open_location, network_traffic,
 * memory_surplus and storage_surplus sit in their own columns beside an is_upload flag. toString
 * copies the scalar values and the common header into one object, and returns null when an
 * exception is thrown.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import org.json.JSONObject;
import com.fenlavel.logcollect.bean.CommonLogBean;

/**
 * 
 * @ClassName: OpsLogBean
 * @Description: 用于log写入数据库
 *
 */
@DatabaseTable
public class OpsLogBean {

    /**
     * Primary key of the table, so equal collectTime values address the same row.
     */
    @DatabaseField(id = true, unique = true, columnName = "collect_time")
    private long collectTime;

    @DatabaseField
    private int type;

    @DatabaseField
    private String client;

    /**
     * The only serialized column here, so CommonLogBean must implement Serializable.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private CommonLogBean common;

    @DatabaseField
    private String version;

    @DatabaseField
    private String date;

    @DatabaseField(columnName = "open_location")
    private int openLocation;

    /**
     * Float column that is widened to double when put into JSON, so 1.1f appears as
     * 1.100000023841858.
     */
    @DatabaseField(columnName = "network_traffic")
    private float networkTraffic;

    @DatabaseField(columnName = "memory_surplus")
    private float memorySurplus;

    @DatabaseField(columnName = "storage_surplus")
    private float storageSurplus;

    /**
     * Kept only as a column and not written by toString.
     */
    @DatabaseField(columnName = "is_upload")
    private int isUpload;

    public long getCollectTime() {
        return collectTime;
    }

    public void setCollectTime(long collectTime) {
        this.collectTime = collectTime;
    }

    public int getIsUpload() {
        return isUpload;
    }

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

    @Override
    public String toString() {
        // Left null if any step throws, since it is assigned only after the object is complete.
        String str = null;

        try {
            JSONObject object = new JSONObject();
            // A null client, version or date is dropped as a key by org.json rather than emitted
            // as null.
            object.put("client", getClient());
            object.put("type", getType());
            object.put("version", getVersion());
            object.put("date", getDate());
            object.put("open_location", getOpenLocation());
            // put(String, double) rejects NaN and infinities with JSONException. A NaN traffic,
            // memory or storage value therefore makes the whole result null.
            object.put("network_traffic", getNetworkTraffic());
            object.put("memory_surplus", getMemorySurplus());
            object.put("storage_surplus", getStorageSurplus());

            JSONObject commonObject = new JSONObject();
            // common is read without a null check. An unset common throws NullPointerException,
            // which is caught below, and null is returned.
            commonObject.put("uid", getCommon().getUid());
            commonObject.put("did", getCommon().getDid());
            commonObject.put("mobile", getCommon().getMobile());
            commonObject.put("time", getCommon().getTime());
            commonObject.put("osv", getCommon().getOsv());
            commonObject.put("platform", getCommon().getPlatform());
            commonObject.put("version", getCommon().getVersion());
            commonObject.put("device", getCommon().getDevice());
            object.put("common", commonObject);

            str = object.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return str;
    }
}
