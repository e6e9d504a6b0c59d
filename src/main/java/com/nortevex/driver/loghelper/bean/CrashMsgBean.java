/*
 * Carries the crash description and stack text that CrashLogBean keeps as a serialized column and
 * writes out as crash_info and crash_stack.
 */
package com.nortevex.driver.loghelper.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CrashMsgBean implements Serializable {
    /**
     * Pinned so that serialized instances already stored stay readable after compatible edits to
     * this class.
     */
    private static final long serialVersionUID = -310268515004425570L;

    @DatabaseField(columnName = "crash_info")
    private String crashInfo;

    @DatabaseField(columnName = "crash_stack")
    private String crashStack;

    public String getCrashInfo() {
        return crashInfo;
    }

    public void setCrashInfo(String crashInfo) {
        this.crashInfo = crashInfo;
    }

    public String getCrashStack() {
        return crashStack;
    }

    public void setCrashStack(String crashStack) {
        this.crashStack = crashStack;
    }
}
