/*
 * Represents one location sample: longitude, latitude and timestamp as strings, plus a source
 * code, map provider, did value and address. A static helper turns a location type code into one
 * of the source constants, and any code it does not recognise falls back to SOURCE_NONE, which is
 * also the field's starting value.
 */
package com.nortevex.driver.components.common.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

public class NaviPointBean extends BaseBean {
    private static final long serialVersionUID = 5822889095168370164L;

    public static final int SOURCE_GPS = 400;
    
    public static final int SOURCE_WIFI = 401;
    
    public static final int SOURCE_CELL = 402;
    
    public static final int SOURCE_OTHER = 403;
    
    public static final int SOURCE_NONE = 404;
    
	private String longitude;
	
	private String latitude;
	
	private String ts;
	
	/**
	 * Starts as SOURCE_NONE, so a point built by either constructor reports no source until
	 * setSource is called.
	 */
	@JSONField(name = "source")
    private int source = SOURCE_NONE;
	
	/**
	 * Both constructors leave this at 1.
	 */
	@JSONField(name = "map_provider")
	private int mapProvider = 1;
	
	private int did;
	
	private String address;
	
	public NaviPointBean(int did, String ts, String longitude, String latitude, String address) {
        this.did = did;
        this.ts = ts;
        this.longitude = longitude;
        this.latitude = latitude;
        this.address = address;
    }
	
	/**
	 * This constructor takes latitude before longitude, the reverse of the other one, and leaves
	 * did at 0 and address null.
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

    /**
     * The Lot and Lat accessors read and write the longitude and latitude fields.
     */
    public String getLot() {
        return longitude;
    }

    public void setLot(String lot) {
        this.longitude = lot;
    }

    public String getLat() {
        return latitude;
    }

    public void setLat(String lat) {
        this.latitude = lat;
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

    // 将定位类型码映射为上报的来源值
    public static int convertLocTypeToSource(int locType) {
        // For example, 2000 gives SOURCE_GPS, 1600 gives SOURCE_WIFI and 500 gives SOURCE_CELL;
        // SOURCE_OTHER is never returned here.
        switch (locType) {
            case 2000:
                return SOURCE_GPS;
            case 500:
                return SOURCE_CELL;
            case 1600:
                return SOURCE_WIFI;
        }
        return SOURCE_NONE;
    }
}
