/*
 * Carries one modify or delete request as parsed from JSON: its numeric id, an integer status and
 * the update time kept as text.
 */
package com.nortevex.driver.components.arrangement.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.nortevex.driver.common.base.bean.BaseBean;

/**
 * The stored modify or delete request of an order.
 */
public class ModifyOrderBean extends BaseBean {

    private int id;

    private int status;

    /**
     * Mapped from updated_at and stored as the raw string, with no parsing into a date here.
     */
    @JSONField(name = "updated_at")
    private String updatedAt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
