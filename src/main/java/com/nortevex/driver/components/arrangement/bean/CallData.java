/*
 * Holds a single set of call details (call id, phone, customer name and task id) in static fields
 * shared by the whole process, so each new set overwrites the previous one. Reads and writes of
 * callId are serialized on mLock.
 */
package com.nortevex.driver.components.arrangement.bean;

/**
 * 热拨电话udl使用。只供该使用
 */
public class CallData {

    // 线程锁
    private static final Object mLock = new Object();

    public static String getCallId() {
        synchronized (mLock) {
            return callId;
        }
    }

    public static void setCallId(final String callId) {
        synchronized (mLock) {
            CallData.callId = callId;
        }
    }

    public static String getPhone() {
        return phone;
    }

    public static void setPhone(final String phone) {
        CallData.phone = phone;
    }

    public static String getCustomerName() {
        return customerName;
    }

    public static void setCustomerName(final String customerName) {
        CallData.customerName = customerName;
    }

    public static int getTaskId() {
        return taskId;
    }

    public static void setTaskId(final int taskId) {
        CallData.taskId = taskId;
    }

    private static String callId;
    private static String phone;
    private static String customerName;
    private static int taskId;

}
