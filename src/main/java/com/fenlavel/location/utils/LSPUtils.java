package com.fenlavel.location.utils;

import android.content.Context;

import com.fenlavel.common.SharePStore;

/**
 * The location service's settings of one driver ("location_sp_" plus the driver id): the scan
 * interval and whether the CPU is kept awake. Before init the defaults are returned and nothing
 * is saved.
 */
public class LSPUtils {

    private static final String SCAN_FREQ = "scan_freq";
    private static final String CPU_WAKE = "location_put_wake";
    private static final int DEFAULT_SCAN_FREQ = 2 * 60 * 1000;

    private static SharePStore sharePStore;

    public static void init(Context context, int driverId) {
        sharePStore = SharePStore.getStoreDirectName(context, "location_sp_" + driverId);
    }

    public static int getLocationScanFreq() {
        return sharePStore == null ? DEFAULT_SCAN_FREQ : sharePStore.getInt(SCAN_FREQ, DEFAULT_SCAN_FREQ);
    }

    public static void saveCurrentScanFreq(int scanFreq) {
        if (sharePStore != null) {
            sharePStore.save(SCAN_FREQ, scanFreq);
        }
    }

    public static boolean getWakeStatus() {
        return sharePStore != null && sharePStore.getBoolean(CPU_WAKE, false);
    }

    public static void saveWakeStatus(boolean isWake) {
        if (sharePStore != null) {
            sharePStore.save(CPU_WAKE, isWake);
        }
    }
}
