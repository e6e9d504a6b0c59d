/*
 * Chooses the active arrangement and, from it, whether TMS tracking runs and how often.
 * updateActiveArrangement rebuilds the shared local list, optionally keeping only three status
 * codes, and then runs checkActive. checkActive picks the arrangement, sets locationInterval to
 * the contract or arrangement interval according to tmsId, and starts or stops TmsHelper to match.
 * TmsHelper reads the arrangement and intervals back through the static getters.
 */
package com.nortevex.driver.util.tms;

import com.nortevex.driver.bean.ArrangeListBean.ArrangeInfo;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is static and shared across threads; updateActiveArrangement is synchronized.
 */
public class TmsUtil {
    /**
     * Sampling interval in milliseconds for the DAO; 0 means no active arrangement, and
     * checkActive sets it on every run over a non-empty list.
     */
    static int locationInterval = 0;

    /**
     * Used when the active arrangement has tmsId > 0.
     */
    static int contractLocationInterval = 10 * 1000;

    /**
     * Delay in milliseconds between upload messages; the setter rejects values of 10 s or less.
     */
    private static int uploadInterval = 90 * 1000;

    /**
     * Used when the active arrangement has tmsId ≤ 0.
     */
    static int arrangementLocationInterval = 60 * 1000;

    public static int getContractLocationInterval() {
        return contractLocationInterval;
    }

    public static void setContractLocationInterval(int contractLocationInterval) {
        TmsUtil.contractLocationInterval = contractLocationInterval;
    }

    public static int getArrangementLocationInterval() {
        return arrangementLocationInterval;
    }

    public static void setArrangementLocationInterval(int arrangementLocationInterval) {
        TmsUtil.arrangementLocationInterval = arrangementLocationInterval;
    }

    static ArrangeInfo activeArrange;

    /**
     * Reused and cleared on each update, so it always mirrors the most recent input list.
     */
    private static ArrayList<ArrangeInfo> localArranges;

    public static ArrangeInfo getActiveArrange() {
        return activeArrange;
    }

    public static void setActiveArrange(ArrangeInfo activeArrange) {
        TmsUtil.activeArrange = activeArrange;
    }

    public static int getLocationInterval() {
        return locationInterval;
    }

    public static void setLocationInterval(int locationInterval) {
        TmsUtil.locationInterval = locationInterval;
    }

    /**
     * localArrangements must not be null. checkActive runs under the same class lock, so
     * concurrent updates cannot interleave their list rebuilds.
     */
    public static synchronized void updateActiveArrangement(List<ArrangeInfo> localArrangements, boolean needFilter) {
        if (localArranges == null) {
            localArranges = new ArrayList<ArrangeInfo>();
        }
        localArranges.clear();

        if (needFilter) {
            int t = localArrangements.size();
            for (int i = 0; i < t; i++) {
                ArrangeInfo ai = localArrangements.get(i);
                if (isActiveStatus(ai.getEventStatus())) {
                    localArranges.add(ai);
                }
            }
        } else {
            localArranges.addAll(localArrangements);
        }
        checkActive();
    }

    /**
     * True for exactly three codes, 100, 400 and 800.
     */
    public static boolean isActiveStatus(int status) {
        return status == 100 || status == 400
                || status == 800;
    }

    /**
     * A current arrangement with tmsId > 0 is kept, as its copy in the list, while the list still
     * holds it active. Otherwise the first active one in the list with tmsId > 0 wins, or else the
     * last active one.
     */
    public static void checkActive() {
        int locInterval = 0;
        if (localArranges != null && localArranges.size() > 0) {
            ArrangeInfo curActiveArrange = getActiveArrange();
            ArrangeInfo keptArrange = null;
            for (ArrangeInfo ai : localArranges) {
                if (curActiveArrange != null && ai.getTmsId() > 0
                        && ai.getTmsId() == curActiveArrange.getTmsId() && isActiveArrangement(ai)) {
                    keptArrange = ai;
                }
            }
            setActiveArrange(keptArrange);

            int activeCount = 0;

            // Example: list [A tmsId 0, B tmsId 7], both in their window, with no current
            // arrangement. A is taken first, and B then replaces it because A's tmsId is ≤ 0, so B
            // wins.
            for (ArrangeInfo ai : localArranges) {
                if (isActiveArrangement(ai)) {

                    activeCount++;
                    ArrangeInfo curActiveArrange1 = getActiveArrange();
                    if (curActiveArrange1 != null) {
                        if (curActiveArrange1.getTmsId() <= 0) {
                            setActiveArrange(ai);
                        }
                    } else {
                        setActiveArrange(ai);
                    }
                }
            }
            LogUtil.i("活动运力activeCount=" + activeCount);
            if (activeCount == 0) {
                setActiveArrange(null);
            }

            // Example with the defaults: tmsId 7 gives 10000 ms, and tmsId 0 gives 60000 ms.
            if (getActiveArrange() != null) {
                if (getActiveArrange().getTmsId() > 0) {
                    locInterval = getContractLocationInterval();
                } else {
                    locInterval = getArrangementLocationInterval();
                }
            }

            setLocationInterval(locInterval);

            // A zero interval means no active arrangement, and the stop uses BY_BUSINESS so
            // leftover rows are drained. A positive interval starts tracking, or only re-applies
            // the mode if it is already running.
            if (locInterval <= 0) {
                TmsHelper.getInstance().stopTmsLocation(TmsHelper.BY_BUSINESS);
            } else if (locInterval > 0) {
                TmsHelper.getInstance().startTmsLocation();
            }
        } else {
            // A null or empty list also stops tracking with BY_BUSINESS; locationInterval keeps
            // its old value in this case.
            TmsHelper.getInstance().stopTmsLocation(TmsHelper.BY_BUSINESS);
        }

    }

    /**
     * 看运力是否在活动时间内（开始前一小时起的24小时内）
     */
    public static boolean isActiveArrangement(ArrangeInfo ai) {
        // Status 900 is never active. Both window ends are inclusive, and time comes from the
        // server-adjusted clock; for example a work time of 10:00 gives a window from 09:00 to
        // 09:00 the next day.
        boolean resultIsActice = false;

        if (ai.getEventStatus() != 900) {
            long beginTime = AppUtil.dateTimeToTimeStamp(ai.getWorkTime()) - 3600000L;
            long now = AppUtil.getServerTimeByDiff();
            if (now >= beginTime && now <= beginTime + 86400000L) {
                resultIsActice = true;
            }

        }
        return resultIsActice;
    }

    /**
     * Read by startTmsLocation to choose HighlyAwake over Busy.
     */
    static boolean hasActiveTms() {
        return getActiveArrange() != null && getActiveArrange().getTmsId() > 0;
    }

    /**
     * Runs on a new thread on each call, and the class lock serializes these threads. The caller's
     * list is read after this returns, so it should not be changed meanwhile.
     */
    public static void updateActiveArrangementInThread(final List<ArrangeInfo> localArrangements,
            final boolean needFilter) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TmsUtil.updateActiveArrangement(localArrangements, needFilter);
            }
        }).start();
    }

    public static int getUploadInterval() {
        return uploadInterval;
    }

    public static void setUploadInterval(int uploadInterval) {
        // Values of 10000 ms or less are ignored; for example 5000 keeps the previous interval. A
        // new value applies the next time MSG_UPLOAD is scheduled.
        if (uploadInterval > 10 * 1000) {
            TmsUtil.uploadInterval = uploadInterval;
        }
    }
}
