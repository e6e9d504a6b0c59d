/*
 * Holds one earlier distribution site as parsed from JSON, plus two flags for its state in the
 * list. JSONField maps the three dp_ server keys onto differently named fields, and id is matched
 * by its own name.
 */
package com.nortevex.driver.datacenter.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A distribution site the driver used before: receiver, phone and address, and whether it is
 * checked or pinned in the history list.
 */
public class DistriSiteBean extends BaseBean {

    private static final long serialVersionUID = 1L;

    private long id;
    @JSONField(name = "dp_contact_name")
    private String receiver;
    /**
     * Filled from dp_contact_mobile, so it holds the contact phone number.
     */
    @JSONField(name = "dp_contact_mobile")
    private String contract;
    @JSONField(name = "dp_address")
    private String addr;
    /**
     * Kept out of JSON in both directions, so a newly parsed site starts unchecked and unpinned
     * until the list sets these flags.
     */
    @JSONField(serialize = false, deserialize = false)
    private boolean checked;
    @JSONField(serialize = false, deserialize = false)
    private boolean beTop;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getReceiver() {
        return receiver;
    }

    public void setReceiver(String receiver) {
        this.receiver = receiver;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isBeTop() {
        return beTop;
    }

    public void setBeTop(boolean beTop) {
        this.beTop = beTop;
    }
}
