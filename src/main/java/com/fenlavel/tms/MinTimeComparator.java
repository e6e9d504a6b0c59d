/*
 * Orders location beans by priority, highest first, and records the smallest collect time among
 * the beans it compares. TmsDao sorts with it and then reads getMinTime, so each instance serves a
 * single sort.
 */
package com.fenlavel.tms;

import com.fenlavel.tms.bean.TmsLocationBean;

import java.util.Comparator;

class MinTimeComparator implements Comparator<TmsLocationBean> {

    /**
     * Starts at Long.MAX_VALUE and only decreases, so it keeps that value if compare is never
     * called.
     */
    long minTime = Long.MAX_VALUE;

    public long getMinTime() {
        return minTime;
    }

    @Override
    public int compare(TmsLocationBean tmsBean1, TmsLocationBean tmsBean2) {
        if (tmsBean1.getCollectTime() < minTime) {
            minTime = tmsBean1.getCollectTime();
        }
        if (tmsBean2.getCollectTime() < minTime) {
            minTime = tmsBean2.getCollectTime();
        }
        if (tmsBean1.getPriority() == tmsBean2.getPriority()) {
            return 0;
        }
        return tmsBean1.getPriority() > tmsBean2.getPriority() ? -1 : 1;
    }
}
