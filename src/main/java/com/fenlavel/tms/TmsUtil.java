/*
 * Holds package-wide static interval settings that TmsService fills from the saved config.
 */
package com.fenlavel.tms;

public class TmsUtil {
    private static int contractLocationInterval = 10 * 1000;
    private static int locationInterval;
    /**
     * Defaults stay until a valid value is set; locationInterval starts at 0.
     */
    private static int uploadInterval = 90 * 1000;

    static int getContractLocationInterval() {
        return contractLocationInterval;
    }

    static void setContractLocationInterval(int contractLocationInterval) {
        TmsUtil.contractLocationInterval = contractLocationInterval;
    }

    static int getLocationInterval() {
        return locationInterval;
    }

    static void setLocationInterval(int locationInterval) {
        TmsUtil.locationInterval = locationInterval;
    }

    static int getUploadInterval() {
        return uploadInterval;
    }

    static void setUploadInterval(int uploadInterval) {
        // Example: 5000 or exactly 10000 is ignored and the previous value (90000 by default)
        // stays; 10001 is accepted.
        if (uploadInterval <= 10000) {// 小于10秒  do nothing
            return;
        }
        TmsUtil.uploadInterval = uploadInterval;
    }
}
