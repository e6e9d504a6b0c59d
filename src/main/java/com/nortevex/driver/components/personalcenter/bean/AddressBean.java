/*
 * Holds a driver's address as city, district, street text, a coordSys string and
 * longitude/latitude. All values are set once through the constructor and then only read through
 * getters, since the class has no setters.
 */
package com.nortevex.driver.components.personalcenter.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * 司机的地址信息
 */
public class AddressBean extends BaseBean {

    private static final long serialVersionUID = -4453437377697654562L;
    private String mCity;
    private String mDistrict;
    private String mAddr;
    private String mCoordSys;
    private double mLongitude;
    private double mLatitude;


    /**
     * Arguments follow field order with longitude before latitude, so swapping them at a call site
     * compiles but stores the wrong coordinates.
     */
    public AddressBean(String city, String district, String addr, String coordSys, double longitude, double latitude) {
        mCity = city;
        mDistrict = district;
        mAddr = addr;
        mCoordSys = coordSys;
        mLongitude = longitude;
        mLatitude = latitude;
    }

    public String getCity() {
        return mCity;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public String getAddr() {
        return mAddr;
    }

    public String getCoordSys() {
        return mCoordSys;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }
}
