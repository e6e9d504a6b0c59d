/*
 * Holds the sampling intervals in milliseconds as static fields and tracks which arrangement is
 * currently active. setTmsLocation turns sampling on or off from server config and sets
 * locationInterval to match. updateActiveArrangement rebuilds the local arrangement list and calls
 * checkActive, which picks the active arrangement by its time window and stops sampling with a
 * drain when the list is empty.
 */
package com.nortevex.driver.tools.tms;

import android.text.format.DateUtils;

import com.nortevex.driver.datacenter.bean.ArrangeInfoBean;
import com.nortevex.driver.datacenter.bean.ConfigBean;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TmsUtil {

	/**
	 * 0 until setTmsLocation runs, and 0 again whenever collection is turned off.
	 */
	static int locationInterval = 0;
	static int contractLocationInterval = 10 * 1000;
	/**
	 * Changed only through setUploadInterval, which rejects values of 10000 ms or less.
	 */
	private static int uploadInterval = 90 * 1000;
	static int arrangementLocationInterval = 60 * 1000;

    // 进行中的活动运力
    static ArrangeInfoBean activeArrange;

    private static ArrayList<ArrangeInfoBean> localArranges;

    public static int getContractLocationInterval() {
		return contractLocationInterval;
	}

	public static void setContractLocationInterval(int contractLocationInterval) {
		TmsUtil.contractLocationInterval = contractLocationInterval;
	}

	public static int getArrangementLocationInterval() {
		return arrangementLocationInterval;
	}

	public static void setArrangementLocationInterval(
			int arrangementLocationInterval) {
		TmsUtil.arrangementLocationInterval = arrangementLocationInterval;
	}

	public static ArrangeInfoBean getActiveArrange() {
        return activeArrange;
    }

    public static void setActiveArrange(ArrangeInfoBean activeArrange) {
        TmsUtil.activeArrange = activeArrange;
    }

    public static int getLocationInterval() {
        return locationInterval;
    }

    public static void setLocationInterval(int locationInterval) {
        TmsUtil.locationInterval = locationInterval;
    }

    /**
     * 更新自己的当前活动的任务
     * 
     * @param list
     *            所有本地任务
     * @param filter
     *            是否要根据活动状态的任务做过滤，而后更新
     */
    public static synchronized void updateActiveArrangement(List<ArrangeInfoBean> list, boolean filter) {
        // With filter set, only statuses 100, 400 and 800 are kept; if nothing survives,
        // checkActive stops sampling.
        if (localArranges == null) {
            localArranges = new ArrayList<ArrangeInfoBean>();
        }
        localArranges.clear();
        if (filter) {
            int count = list.size();
            for (int i = 0; i < count; i++) {
                // 过滤掉非活动的调度单
                final ArrangeInfoBean arr = list.get(i);
                if (isActiveStatus(arr.getEventStatus())) {
                    localArranges.add(arr);
                }
            }
        } else {
            localArranges.addAll(list);
        }
        checkActive();
    }

    public static boolean isActiveStatus(int status) {
        return status == 100
                || status == 400
                || status == 800;
    }

    /**
     * The first pass keeps the cached active arrangement only if the list holds one with the same
     * positive tmsId that is still inside its window. The second pass takes the first in-window
     * arrangement when none was kept, and replaces an arrangement whose tmsId is 0 or less with a
     * later in-window one. For example, in-window entries with tmsId 0 then 5 end with 5 active. A
     * non-empty list with nothing in its window clears the active arrangement but keeps sampling
     * running.
     */
    public static void checkActive() {
        if (localArranges != null && localArranges.size() > 0) {
            ArrangeInfoBean activeArrangeCached = getActiveArrange();
            // 缓存的活动运力只在列表中仍有且仍在活动时段内时保留（换成列表中的那条），否则清空
            ArrangeInfoBean keptArrange = null;
            for (final ArrangeInfoBean arr : localArranges) {
                if (activeArrangeCached != null && arr.getTmsId() > 0
                        && arr.getTmsId() == activeArrangeCached.getTmsId() && isActiveArrangement(arr)) {
                    keptArrange = arr;
                }
            }
            setActiveArrange(keptArrange);

            int count = 0;
            for (final ArrangeInfoBean arr : localArranges) { // 设定当前活动的运力
                if (isActiveArrangement(arr)) {
                    count++;
                    ArrangeInfoBean activeArrange = getActiveArrange();
                    if (activeArrange != null) {
                        if (activeArrange.getTmsId() <= 0) {// tmsId无效时替换为当前调度单
                            setActiveArrange(arr);
                        }
                    } else {
                        setActiveArrange(arr);
                    }
                }
            }
            LogUtil.i("\u6d3b\u52a8\u8fd0\u529bactiveCount=" + count);
            if (count == 0) {
                setActiveArrange(null);
            }
        } else {
            // 无任何调度单，则定位服务停止
            TmsHelper.getInstance().stopTmsLocation(TmsHelper.BY_BUSINESS);
        }
    }

    // 未完成的任务只有在特定的时段内才为活动任务
    public static boolean isActiveArrangement(ArrangeInfoBean arr) {
        boolean res = false;
        // Status 900 is never active. Work time 10:00 gives a window from 09:00 to 09:00 the next
        // day, with both ends included.
        if (arr.getEventStatus() != 900) {
            // 开始时间为前1小时
            final long start = TimeUtil.dateTimeToTimeStamp(arr.getWorkTime())
                    - DateUtils.HOUR_IN_MILLIS;
            // 结束时间为开始时间后1天
            final long end = start + DateUtils.DAY_IN_MILLIS;
            long current = TimeUtil.getServerTimeByDiff();
            // 服务器时间在开始与结束时间之间即为活动运力
            if (current >= start && current <= end) {
                res = true;
            }
        }
        return res;
    }

    public static void updateActiveArrangementInThread(final List<ArrangeInfoBean> arr,
            final boolean needFilter) {
        // Each call starts a new thread; the class lock on updateActiveArrangement serializes
        // overlapping calls.
        new Thread(new Runnable() {
            public void run() {
                updateActiveArrangement(arr, needFilter);
            }
        }).start();
    }

	public static int getUploadInterval() {
		return uploadInterval;
	}
	
	public static void setUploadInterval(int uploadInterval) {
		// 10000 is ignored, 10001 is accepted.
		if(uploadInterval > 10 * 1000){
			TmsUtil.uploadInterval = uploadInterval;
		}
	}
	
	public static void setTmsLocation(ConfigBean config) {
        if (config != null) {
        	// 首先判断出停止tms，再判断时间的设置
        	int lcInterval;
			// A value of 0 stops sampling with a drain and sets the interval to 0; any other value
			// starts sampling and copies the contract interval. A null config changes nothing.
			if(0 == config.getNeedLocationCollect()) {
				TmsHelper.getInstance().stopTmsLocation(TmsHelper.BY_BUSINESS);
				lcInterval = 0;
			} else {
				lcInterval = TmsUtil.getContractLocationInterval();
				TmsHelper.getInstance().startTmsLocation();
			}
			TmsUtil.setLocationInterval(lcInterval);
        }
    }

}
