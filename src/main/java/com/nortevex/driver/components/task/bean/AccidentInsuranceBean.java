/*
 * Adds one integer value, read from the JSON key is_free, to whatever DriverSecurityBean already
 * carries.
 */
package com.nortevex.driver.components.task.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class AccidentInsuranceBean extends DriverSecurityBean {

    private static final long serialVersionUID = 6658126821752795556L;

    /**
     * 是否免费
     */

    @JSONField(name = "is_free")
    private int isFree;

    public int getIsFree() {
        return isFree;

    }

    /**
     * Any int is stored as given, and no range is enforced.
     */
    public void setIsFree(int isFree) {
        this.isFree = isFree;

    }

}
