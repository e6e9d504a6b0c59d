/*
 * Holds a debug log row's action and detail as serializable strings, both null until set, with no
 * checks.
 */
package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * Message of a debug log row.
 */
public class DebugMsgBean implements Serializable {

    /**
     * Explicit version for serialized rows.
     */
    private static final long serialVersionUID = 1L;

    private String action;
    private String detail;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }
}
