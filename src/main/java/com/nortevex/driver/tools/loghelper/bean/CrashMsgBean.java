/*
 * Carries the crash description and stack text for a CrashLogBean, which stores this whole object
 * in one column as serialized bytes and reads both strings back for its JSON msg.
 */
package com.nortevex.driver.tools.loghelper.bean;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

public class CrashMsgBean implements Serializable {

    /**
     * Stored rows were serialized with this UID; changing it stops them deserializing.
     */
    private static final long serialVersionUID = -310268515004425570L;
    /*
     * crash stack
     */
    @DatabaseField(columnName = "crash_stack")
    private String crashStack;

    /*
     * crash info
     */
    @DatabaseField(columnName = "crash_info")
    private String crashInfo;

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
