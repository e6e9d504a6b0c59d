/*
 * Carries the crash info and stack text of one crash; being Serializable lets CrashLogBean keep it
 * in a single serialized column.
 */
package com.fenlavel.logcollect.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "crashmsgbean")
public class CrashMsgBean implements Serializable{

    //基本信息
    @DatabaseField(columnName = "crash_info")
    private String crashInfo;

    //堆栈信息
    @DatabaseField(columnName = "crash_stack")
    private String crashStack;
    /**
     * Fixed so that blobs already stored still deserialize after the class changes; altering it
     * makes those stored rows unreadable.
     */
    private static final long serialVersionUID = -310268515004425570L;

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
