package com.calterel.android.monitor;

import java.io.Serializable;

/**
 * A watched app: its package and name, and what was found of it on the phone.
 */
public class MonitorAppBean implements Serializable {

    public static final String STATUS_INSTALLED = "installed";
    public static final String STATUS_UPDATED = "updated";
    public static final String STATUS_UNINSTALLED = "uninstalled";

    public String package_name;
    public String app_name;
    /** The installed version, "" when not installed. */
    public String version_name = "";
    /** One of the STATUS_ values. */
    public String status;
}
