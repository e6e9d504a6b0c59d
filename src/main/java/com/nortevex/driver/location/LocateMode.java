/*
 * Location polling modes, each with a priority and a flag for keeping the CPU awake. Both
 * frequencies are derived from the scan span given to the constructor.
 */
package com.nortevex.driver.location;

import java.io.Serializable;

public enum LocateMode implements Serializable {

    Low(30000, 1, false),
    Busy(5000, 2, false),
    HighlyAwake(5000, 3, true);

    public static final int HIGH_DEVICE_MULTIPLIER = 3;

    /**设备扫描时间*/
    int deviceScanFrequency;
    /**高精度定位时间*/
    int highAccuracyScanFrequency;
    /**保持cpu唤醒*/
    boolean isCpuWake;


    /**
     * 优先级（先取优先级高的）
     */
    private int priority;

    LocateMode(int scanSpan, int priority, boolean isCpuWake) {

        // Integer arithmetic: Busy's span of 5000 gives 6666 for the device scan and 20000 for
        // high accuracy, while Low's span of 30000 gives 40000.
        this.deviceScanFrequency = scanSpan * 4 / 3;
        this.highAccuracyScanFrequency = scanSpan * 4;
        this.isCpuWake = isCpuWake;
        this.priority = priority;
    }

    public int getPriority() {

        return priority;
    }

    public void setCpuWake(boolean cpuWake) {

        isCpuWake = cpuWake;
    }
}
