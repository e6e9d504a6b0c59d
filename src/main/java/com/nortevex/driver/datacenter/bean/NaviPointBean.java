/*
 * Represents one navigation track point with coordinates, an address, a positioning-source code
 * and a map-provider code, bound by fastjson. The static helper maps a numeric location type to
 * one of the SOURCE_* constants.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 导航轨迹点bean
 */
public class NaviPointBean extends BaseBean {

    /** GPS定位 */
    public static final int SOURCE_GPS = 400;
    /** wifi */
    public static final int SOURCE_WIFI = 401;
    /** 基站 */
    public static final int SOURCE_CELL = 402;
    /** 其他 */
    public static final int SOURCE_OTHER = 403;
    /** 无信号 */
    public static final int SOURCE_NONE = 404;

    private static final long serialVersionUID = 5822889095168370164L;

    private int did;
    private String ts;
    /**
     * Coordinates are stored as strings, so no range check or numeric parsing happens here;
     * getLot/setLot and getLat/setLat are their accessors.
     */
    private String longitude;
    private String latitude;
    private String address;
    /** 定位方式 */
    @JSONField(name = "source")
    private int source = SOURCE_NONE;
    @JSONField(name = "map_provider")
    private int mapProvider = 1;

    public NaviPointBean(int did, String ts, String longitude, String latitude, String address) {
        this.did = did;
        this.ts = ts;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }

    /**
     * Parameter order here is latitude then longitude, the reverse of the five-argument
     * constructor; swapping arguments silently stores each coordinate in the other field. This
     * constructor leaves did at 0 and address null.
     */
    public NaviPointBean(String latitude, String longitude, String ts) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.ts = ts;
    }

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLot() {
        return longitude;
    }

    public void setLot(String longitude) {
        this.longitude = longitude;
    }

    public String getLat() {
        return latitude;
    }

    public void setLat(String latitude) {
        this.latitude = latitude;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public int getMapProvider() {
        return mapProvider;
    }

    public void setMapProvider(int mapProvider) {
        this.mapProvider = mapProvider;
    }

    /**
     * @param locType The location result to be converted
     * @return source （400： GPS定位. 401： wifi. 402： 基站, 404： 其余/未知）
     */
    public static int convertLocTypeToSource(int locType) {

        int source;
        // For example, 1600 returns SOURCE_WIFI (401), while any value other than 2000, 1600 and
        // 500, including 0, falls to default and returns SOURCE_NONE (404), so SOURCE_OTHER is
        // never produced here.
        switch (locType) {
            case 2000:
                // gps
                source = NaviPointBean.SOURCE_GPS;
                break;
            case 1600:
                // wifi
                source = NaviPointBean.SOURCE_WIFI;
                break;
            case 500:
                // 基站
                source = NaviPointBean.SOURCE_CELL;
                break;
            default:
                source = NaviPointBean.SOURCE_NONE;
                break;
        }
        return source;
    }
}
