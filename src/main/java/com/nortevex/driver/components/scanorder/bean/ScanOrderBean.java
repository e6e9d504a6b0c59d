/*
 * Maps one scanned-order record from the server's JSON. Snake_case keys reach the camelCase fields
 * through JSONField names, and fields without the annotation, such as id, itid and type, match by
 * their own names.
 */
package com.nortevex.driver.components.scanorder.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * A scanned order (load 100, unload 200).
 */
public class ScanOrderBean extends BaseBean {

    private int id;

    @JSONField(name = "customer_id")
    private int customerId;

    /**
     * The list request in AllOrderListActivity filters by the arrangement's trans event id, and
     * each order carries that id back.
     */
    @JSONField(name = "trans_event_id")
    private int transEventId;

    /**
     * A long, unlike the int ids, so it can hold values beyond the int range.
     */
    private long itid;

    /**
     * Holds the same code AllOrderListActivity sends as the type in its list request.
     */
    private int type;

    /**
     * Display text for type, supplied by the server, so no code-to-text mapping is needed here.
     */
    @JSONField(name = "type_display")
    private String typeDisplay;

    @JSONField(name = "thirdparty_order_no")
    private String thirdPartyOrderNo;

    /**
     * Kept as the server's string and not parsed.
     */
    @JSONField(name = "created_at")
    private String createdAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCustomerId() {
        return customerId;
    }

    public void setCustomerId(int customerId) {
        this.customerId = customerId;
    }

    public int getTransEventId() {
        return transEventId;
    }

    public void setTransEventId(int transEventId) {
        this.transEventId = transEventId;
    }

    public long getItid() {
        return itid;
    }

    public void setItid(long itid) {
        this.itid = itid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeDisplay() {
        return typeDisplay;
    }

    public void setTypeDisplay(String typeDisplay) {
        this.typeDisplay = typeDisplay;
    }

    public String getThirdPartyOrderNo() {
        return thirdPartyOrderNo;
    }

    public void setThirdPartyOrderNo(String thirdPartyOrderNo) {
        this.thirdPartyOrderNo = thirdPartyOrderNo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }
}
