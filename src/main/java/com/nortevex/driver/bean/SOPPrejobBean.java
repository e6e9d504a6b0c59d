/*
 * Holds pre-job dates and an accompanying message as two strings with plain accessors.
 */
package com.nortevex.driver.bean;

import com.nortevex.driver.common.base.bean.BaseBean;

public class SOPPrejobBean extends BaseBean {

    private static final long serialVersionUID = 2729327361337411277L;
    /**
     * Both start as empty strings. The dates stay a single string, so any list inside it is not
     * split here.
     */
    private String sop_prejob_dates = "";
    private String sop_prejob_dates_msg = "";

    public void setSop_prejob_dates(String sop_prejob_dates) {
        this.sop_prejob_dates = sop_prejob_dates;
    }

    public void setSop_prejob_dates_msg(String sop_prejob_dates_msg) {
        this.sop_prejob_dates_msg = sop_prejob_dates_msg;
    }

    public String getSop_prejob_dates() {
        return sop_prejob_dates;
    }

    public String getSop_prejob_dates_msg() {
        return sop_prejob_dates_msg;
    }

}
