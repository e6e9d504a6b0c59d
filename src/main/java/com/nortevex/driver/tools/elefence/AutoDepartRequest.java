/*
 * Reports an automatic departure for one arrangement, or drops the arrangement if its departure
 * window has passed. exe calls departure, which compares the configured expiry with the time since
 * check-in. When the do_departure call succeeds, the callback refreshes config, removes the
 * arrangement from EleFenceService and announces success by text-to-speech. It then flags
 * arrangements for refresh and posts RefreshArrangeListEvent. When the window has expired,
 * departure skips the request and only removes the arrangement.
 */
package com.nortevex.driver.tools.elefence;

import android.app.Activity;
import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.fenlavel.location.DriverLocation;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.arrangement.api.ArrangementControl;
import com.nortevex.driver.components.arrangement.bean.Alert4ExamBean;
import com.nortevex.driver.components.arrangement.bean.ArrangeListBean;
import com.nortevex.driver.components.arrangement.bean.SimpleArrangeInfoBean;
import com.nortevex.driver.components.arrangement.event.RefreshArrangeListEvent;
import com.nortevex.driver.components.common.helper.ConfigHelper;
import com.nortevex.driver.components.map.components.navi.TTSController;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.util.TimeUtil;
import com.calterel.android.netframework.ResponseData;

import de.greenrobot.event.EventBus;

import java.util.Map;

/**
 * 上报自动发车的request
 */
public class AutoDepartRequest {

    /**
     * Read when building the request and again inside the response callback, to remove the
     * arrangement and label the refresh event with its work time.
     */
    final SimpleArrangeInfoBean arrangeInfo;
    private final DriverLocation location;
    private final ArrangeListBean.EventConfig config;

    public AutoDepartRequest(SimpleArrangeInfoBean arrangeInfo, DriverLocation location, ArrangeListBean.EventConfig config) {
        this.arrangeInfo = arrangeInfo;
        this.location = location;
        this.config = config;
    }

    /**
     * Each call issues a fresh request; nothing here prevents repeats.
     */
    public void exe() {
        departure();
    }

    /**
     * 发车
     */
    private void departure() {
        // 若自动发车时间为0或者没有收到入场时间, 则不受是否过期限制,有入场时间且不为零，且当前时间距离入场时间所过时间小于配置时间，则自动发车
        if (config == null || config.getDepartureExpire() <= 0 || arrangeInfo.getCheckInTimeMS() <= 0
                || System.currentTimeMillis() - arrangeInfo.getCheckInTimeMS() < config.getDepartureExpire()) {
            // 发车请求
            Map<String, Object> parasMap = new ArrayMap<>(8);
            // Example of the window check: with an expiry of 600000 ms, a run 300000 ms after
            // check-in sends the request, while one 700000 ms after takes the else branch. A null
            // config, a non-positive expiry or no check-in time always sends. collect_time is
            // server-adjusted time in whole seconds.
            parasMap.put("collect_time", String.valueOf(TimeUtil.getServerTimeByDiff() / 1000));
            parasMap.put("loc_type", location.getLocType());
            parasMap.put("lng", location.getLongitude());
            parasMap.put("lat", location.getLatitude());
            parasMap.put("coord_sys", location.getCoordSys());
            parasMap.put("trans_event_id", arrangeInfo.getTransEventId());
            // Marks the report as automatic with the value 1.
            parasMap.put("is_auto_departure", 1);

            // A null Activity is passed, and only the success callback is overridden, so this
            // class removes nothing when the request fails.
            new ArrangementControl().arrangeStatusChange("/api/v2/trans_event/do_departure", parasMap,
                            new NetListener<Alert4ExamBean>((Activity) null) {
                                @Override
                                protected void onControlResponseOk(ResponseData<Alert4ExamBean> response) {
                                    // 请求更新配置信息
                                    ConfigHelper.getInstance().requestConfigData(null, null);
                                    // Removal happens only after the server accepts the departure,
                                    // so the arrangement is not dropped locally before that.
                                    removeArrange(arrangeInfo.getTransEventId());
                                    speek();
                                    DriverApplication.setRefreshArrangements(true);
                                    EventBus.getDefault().post(new RefreshArrangeListEvent(arrangeInfo.getWorkTimeDisplay()));
                                }
                            });
        } else {
            // 已过期,不发车，手动从ele list中删除这个ele
            removeArrange(arrangeInfo.getTransEventId());
        }
    }

    /**
     * Uses the application context, so it works from network callbacks with no Activity at hand.
     */
    final void removeArrange(int transId) {
        Context context = DriverApplication.getAppContext();
        EleFenceService.staticRemoveArrangeInfo(context, transId);
    }

    final void speek() {
        Context context = DriverApplication.getAppContext();
        TTSController.getInstance().startSpeaking(context.getString(R.string.departure_success));
    }
}
