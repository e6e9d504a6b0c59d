/*
 * Holds one address as the basic-info form sends and receives it: three BFCode levels from the
 * host's province, city and region tree, a typed street line, and an id.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * An address picked from the loan host's tree, with the street typed in.
 */
public class BFAddress extends BaseBean {

    private static final long serialVersionUID = 1L;

    /**
     * BFBasicInfo also keeps an addrId beside its addr, and nothing ties the two together.
     */
    private String id;
    private BFCode province;
    private BFCode city;
    private BFCode region;
    /**
     * Free text after the region, because the tree only goes down to region.
     */
    private String detailed;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BFCode getProvince() {
        return province;
    }

    public void setProvince(BFCode province) {
        this.province = province;
    }

    public BFCode getCity() {
        return city;
    }

    public void setCity(BFCode city) {
        this.city = city;
    }

    public BFCode getRegion() {
        return region;
    }

    public void setRegion(BFCode region) {
        this.region = region;
    }

    public String getDetailed() {
        return detailed;
    }

    public void setDetailed(String detailed) {
        this.detailed = detailed;
    }

    // the region's code, sent beside the address
    private int regionCode;

    public int getRegionCode() {
        return regionCode;
    }

    /**
     * Kept apart from region, so setting one does not change the other; callers keep both in step.
     */
    public void setRegionCode(int regionCode) {
        this.regionCode = regionCode;
    }
}
