package com.calterel.android.monitor;

/**
 * What is sent about the watched apps: the network type and the apps.
 */
public class MonitorBean {
    public String network_type;
    public MonitorAppBean[] list;
}
