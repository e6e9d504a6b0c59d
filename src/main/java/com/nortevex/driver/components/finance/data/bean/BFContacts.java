/*
 * One emergency or frequent contact in BFBasicInfo, with a name, a mobile number and a
 * relationship code.
 */
package com.nortevex.driver.components.finance.data.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class BFContacts extends BaseBean {

    private static final long serialVersionUID = 1L;

    private String id;
    private String chineseName;
    private String mobile;
    /**
     * A primitive, so it reads 0 when never set instead of null.
     */
    private int relationship;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChineseName() {
        return chineseName;
    }

    public void setChineseName(String chineseName) {
        this.chineseName = chineseName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getRelationship() {
        return relationship;
    }

    public void setRelationship(int relationship) {
        this.relationship = relationship;
    }
}
