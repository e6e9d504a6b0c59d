/*
 * Holds a local error log row's name, subtype, error text and memo as serializable strings with
 * getters and setters; each stays null until set.
 */
package com.fenlavel.logcollect.bean;

import java.io.Serializable;

/**
 * Message of a local error log row.
 */
public class LocalMsgBean implements Serializable {

    /**
     * An explicit version keeps serialized rows readable after compatible field changes.
     */
    private static final long serialVersionUID = 1L;

    private String name;
    private String subtype;
    private String errorInfo;
    private String memo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSubtype() {
        return subtype;
    }

    public void setSubtype(String subtype) {
        this.subtype = subtype;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(String errorInfo) {
        this.errorInfo = errorInfo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }
}
