/*
 * Builds analytics records and hands them to RemoteServiceManager. Each record is an array of
 * AdditionBean key/value pairs whose first entry is action_time, set from TimeUtil.getCurTime()
 * when the method is called. The screen-specific collect methods fix the event name and keys, then
 * delegate to collectTwoValue through collectSixValue, which fill the array in argument order and
 * pass it to collectMaidianLog. Several of them first read the last known location through
 * location(). collectRunStateLog and collectAllInfo build wider snapshots of permission, network
 * and connectivity state.
 */
package com.nortevex.driver.tools.aspectj;

import android.content.Context;
import android.net.DhcpInfo;

import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.components.common.helper.StatusCheckHelper;
import com.nortevex.driver.tools.net.NetUtil;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.RemoteServiceManager;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;

/**
 * 统计用户行为数据（埋点）的工具类, 每条记录都带有 action_time 字段
 */
public class CollectUserBehaviorUtil {

    private static final String UNKNOWN = "unknown";

    /**
     * Smallest record, a one-entry array holding only action_time, for events where the timestamp
     * alone is the payload.
     */
    public static void collectTime(String event) {
        AdditionBean[] tms = new AdditionBean[1];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());
        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    public static void collectLocation(Context context, String event) {
        LogUtil.i("location = " +  location());
        // location() is called once for the log line and again here for the record, so the logged
        // and recorded values come from two separate lookups.
        collectTwoValue(event, "location", location());
    }

    public static void collectInviteLog(Context context, String event, String from) {
        collectTwoValue(event, "from", from);
    }

    public static void collectMenuChange(Context context, int menuId, String menu) {
        // menuId is autoboxed to an Integer because the generic builders take Object values; the
        // event name is fixed, so callers supply only the id and the label.
        collectThreeValue("Change_Menu", "menu_id", "menu", menuId, menu);
    }

    public static void collectTaskFilter(String screen, String choices) {
        collectThreeValue("Task_Filter", "screen", "choices", screen, choices);
    }

    public static void collectArrangementExamLog(int transEventId, String choices) {
        collectThreeValue("Capacity_DistributionEnd_Examination", "trans_event_id", "choices", transEventId, choices);
    }

    public static void collectOngoingTaskExamLog(int taskId, String choices) {
        collectThreeValue("Capacity_Run_Posts_Examination", "task_id", "choices", taskId, choices);
    }

    public static void collectArrangementLog(String event, int transEventId) {
        LogUtil.i("location = " +  location());
        collectThreeValue(event, "trans_event_id", "location", transEventId, location());
    }

    public static void collectArrangementSignOrderLog(Context context, String event, int transEventId, String jumpsource) {
        LogUtil.i("location = " +  location());
        // Produces four entries in this order: action_time, trans_event_id, location, jumpsource.
        collectFourValue(event, "trans_event_id", "location", "jumpsource", transEventId, location(), jumpsource);
    }

    public static void collectTmsLog(Context context, String event, int transEventId, long pcdId, long dpId) {
        collectFourValue(event, "trans_event_id", "pcdid", "dpId", transEventId, pcdId, dpId);
    }

    public static void collectPersonalCenterLog(Context context, String event, String mJsonKey, String mJsonValue) {
        LogUtil.i("location = " +  location());
        // Here location is the first caller pair and the caller's own key comes second, so the
        // record reads [action_time, location, mJsonKey=mJsonValue].
        collectThreeValue(event, "location", mJsonKey, location(), mJsonValue);
    }

    public static void collectOngoingTaskDetailLog(Context context, int taskId) {
        LogUtil.i("location = " +  location());
        collectThreeValue("Capacity_Run_Detail", "task_id", "location", taskId, location());
    }

    public static void collectTimeOperationLog(Context context, String actionType) {
        collectTwoValue("Capacity_TimeOperation", "action_type", actionType);
    }

    public static void collectViewTels(Context context, int transEventId) {
        collectTwoValue("Capacity_Viewphone", "trans_event_id", transEventId);
    }

    public static void collectBusinessQueryLog(Context context, int opinionType) {
        collectTwoValue("MyIncome_BusinessDetail_Query", "opinion_type", opinionType);
    }

    public static void collectGotoBidLog(Context context, int taskId, String confirmResult) {
        LogUtil.i("location = " +  location());
        // In this event location is the third key, after confirm_result; the key list and the
        // value list must keep the same order for the pairs to line up.
        collectFourValue("Task_Detail_GoOffer", "task_id", "confirm_result", "location", taskId, confirmResult, location());
    }


    public static void collectDistributionEndLog(Context context, int transEventId, String confirmResult) {
        LogUtil.i("location = " +  location());
        collectFourValue("Capacity_DistributionEnd", "trans_event_id", "confirm_result", "location", transEventId, confirmResult, location());
    }

    public static void collectBidLog(Context context, String event, int taskId, String price, String confirmResult) {
        LogUtil.i("location = " +  location());
        // Values pair with keys by position: task_id=taskId, confirm_result=confirmResult,
        // location=location(), price=price, giving a five-entry array with action_time at index 0.
        collectFiveValue(event, "task_id", "confirm_result", "location", "price", taskId, confirmResult, location(), price);
    }

    public static void collectCancelBidLog(Context context, String event, int taskId, String reason, String confirmResult) {
        LogUtil.i("location = " +  location());
        collectFiveValue(event, "task_id", "confirm_result", "location", "reason", taskId, confirmResult, location(), reason);
    }

    public static void collectSaveFeedbackLog(Context context, int taskId, String customer, String feedbackType, String feedbackContent) {
        collectFiveValue("Capacity_Run_Preservation", "task_id", "customer", "feedback_type", "feedback_content", taskId, customer, feedbackType, feedbackContent);
    }

    public static void collectApplyDayOffLog(Context context, int taskId, String customer, String distributionDate, String reason) {
        collectFiveValue("Capacity_Run_SubmitLeave", "task_id", "customer", "distribution_date", "reason", taskId, customer, distributionDate, reason);
    }

    private static String location() {
        // Looked up anew on every call, with no caching in this class.
        return RemoteServiceManager.getInstance().getLastLocationInfo();
    }

    public static void collectApplyLeaveLog(Context context, int taskId, String customer, String distributionDate, String reason) {
        collectFiveValue("Capacity_Run_SubmitQuit", "task_id", "customer", "distribution_date", "reason", taskId, customer, distributionDate, reason);
    }

    public static void collectOrderLog(Context context, String event, int transEventId, long dpId, String customer, String packageName, long pcdId) {
        LogUtil.i("location = " +  location());
        collectSixValue(event, "trans_event_id",
                "location", "dpId", "pcdid", customer,
                transEventId, location(), dpId, packageName, pcdId);
    }


    /**
     * Index 0 is always action_time and the caller's pair goes at index 1; nothing here checks the
     * key or value for null.
     */
    public static void collectTwoValue(String event, String key, Object value) {
        AdditionBean[] tms = new AdditionBean[2];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());

        tms[1] = new AdditionBean();
        tms[1].setKey(key);
        tms[1].setValue(value);

        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    /**
     * Same layout with two caller pairs, keyN paired with valueN; for example collectTaskFilter
     * yields [action_time, screen=screen, choices=choices].
     */
    public static void collectThreeValue(String event, String key1, String key2, Object value1, Object value2) {
        AdditionBean[] tms = new AdditionBean[3];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());

        tms[1] = new AdditionBean();
        tms[1].setKey(key1);
        tms[1].setValue(value1);

        tms[2] = new AdditionBean();
        tms[2].setKey(key2);
        tms[2].setValue(value2);

        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    /**
     * The signature takes all keys before all values, so a caller that reorders one list without
     * the other mislabels the data with no error.
     */
    public static void collectFourValue(String event, String key1, String key2, String key3, Object value1, Object value2, Object value3) {
        AdditionBean[] tms = new AdditionBean[4];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());

        tms[1] = new AdditionBean();
        tms[1].setKey(key1);
        tms[1].setValue(value1);

        tms[2] = new AdditionBean();
        tms[2].setKey(key2);
        tms[2].setValue(value2);

        tms[3] = new AdditionBean();
        tms[3].setKey(key3);
        tms[3].setValue(value3);

        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    public static void collectFiveValue(String event, String key1, String key2, String key3, String key4, Object value1, Object value2, Object value3, Object value4) {
        // The array size is the key count plus one, the extra slot holding action_time.
        AdditionBean[] tms = new AdditionBean[5];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());

        tms[1] = new AdditionBean();
        tms[1].setKey(key1);
        tms[1].setValue(value1);

        tms[2] = new AdditionBean();
        tms[2].setKey(key2);
        tms[2].setValue(value2);

        tms[3] = new AdditionBean();
        tms[3].setKey(key3);
        tms[3].setValue(value3);

        tms[4] = new AdditionBean();
        tms[4].setKey(key4);
        tms[4].setValue(value4);

        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    /**
     * Largest fixed builder: six entries, action_time followed by key1..key5 paired by position
     * with value1..value5.
     */
    public static void collectSixValue(String event, String key1, String key2, String key3, String key4, String key5, Object value1, Object value2, Object value3, Object value4, Object value5) {
        AdditionBean[] tms = new AdditionBean[6];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());

        tms[1] = new AdditionBean();
        tms[1].setKey(key1);
        tms[1].setValue(value1);

        tms[2] = new AdditionBean();
        tms[2].setKey(key2);
        tms[2].setValue(value2);

        tms[3] = new AdditionBean();
        tms[3].setKey(key3);
        tms[3].setValue(value3);

        tms[4] = new AdditionBean();
        tms[4].setKey(key4);
        tms[4].setValue(value4);

        tms[5] = new AdditionBean();
        tms[5].setKey(key5);
        tms[5].setValue(value5);

        RemoteServiceManager.getInstance().collectMaidianLog(event, tms);
    }

    /**
     * 收集应用运行状态: 定位、相机、通知权限及各主机的连通情况
     * */
    public static void collectRunStateLog(Context context) {
        // Built with the two-argument AdditionBean constructor instead of setters. photo and
        // addressbook are the constants true and false; the other flags come from calls to
        // SystemUtil, AppUtil, StatusCheckHelper and four NetUtil host checks, all evaluated in
        // order while the array is created.
        AdditionBean[] tms = {
                new AdditionBean("action_time", TimeUtil.getCurTime()),
                new AdditionBean("location", SystemUtil.isGpsEnable()),
                new AdditionBean("camera", AppUtil.cameraCanUse()),
                new AdditionBean("photo", true),
                new AdditionBean("addressbook", false),
                new AdditionBean("notification", StatusCheckHelper.areNotificationsEnabled(context)),
                new AdditionBean("mainhost", NetUtil.calterelMainApiAccess()),
                new AdditionBean("standbyhost", NetUtil.calterelStandbyAccess()),
                new AdditionBean("ali", NetUtil.aliAccess()),
                new AdditionBean("baidu", NetUtil.baiduAccess())
        };

        // Sent under one fixed event name, so every run-state snapshot is a ten-entry record of
        // the same event.
        RemoteServiceManager.getInstance().collectMaidianLog("APPRUNNINGSTATE", tms);
    }
    
    /**
     * Network diagnostics snapshot: the caller supplies baiduConn and publicNetIp, and everything
     * else is read from the application context obtained here.
     */
    private static void collectAllInfo(final int baiduConn, final String publicNetIp) {
        Context context = DriverApplication.getAppContext();
        // DhcpInfo holds addresses as ints; netmask, ipAddress, gateway, dns1 and dns2 are each
        // passed through BaseUtils.intToIp before being recorded.
        DhcpInfo dhcpInfo = BaseUtils.getDhcpInfo(context);
        // Twelve slots, indices 0 to 11; adding a field means enlarging this size too, or the new
        // index throws ArrayIndexOutOfBoundsException.
        AdditionBean[] tms = new AdditionBean[12];
        tms[0] = new AdditionBean();
        tms[0].setKey("action_time");
        tms[0].setValue(TimeUtil.getCurTime());
        tms[1] = new AdditionBean();
        tms[1].setKey("is_gps_open");
        tms[1].setValue(BaseUtils.isGpsEnable(context));
        tms[2] = new AdditionBean();
        tms[2].setKey("location");
        tms[2].setValue(location());
        tms[3] = new AdditionBean();
        tms[3].setKey("public_net_ip");
        tms[3].setValue(publicNetIp);
        tms[4] = new AdditionBean();
        tms[4].setKey("net_mask");
        tms[4].setValue(BaseUtils.intToIp(dhcpInfo.netmask));
        tms[5] = new AdditionBean();
        tms[5].setKey("ip_addr");
        tms[5].setValue(BaseUtils.intToIp(dhcpInfo.ipAddress));
        tms[6] = new AdditionBean();
        tms[6].setKey("gateway");
        tms[6].setValue(BaseUtils.intToIp(dhcpInfo.gateway));
        tms[7] = new AdditionBean();
        tms[7].setKey("dns1");
        tms[7].setValue(BaseUtils.intToIp(dhcpInfo.dns1));
        tms[8] = new AdditionBean();
        tms[8].setKey("dns2");
        tms[8].setValue(BaseUtils.intToIp(dhcpInfo.dns2));
        tms[9] = new AdditionBean();
        tms[9].setKey("baidu_conn");
        tms[9].setValue(baiduConn);
        tms[10] = new AdditionBean();
        tms[10].setKey("net_type");
        tms[10].setValue(BaseUtils.getNetWorkType(context));
        tms[11] = new AdditionBean();
        tms[11].setKey("isp");
        tms[11].setValue(BaseUtils.getSimOperatorInfo(context));
        // Goes through collectOneClickLog under "oneclick" instead of collectMaidianLog, and
        // uploadUserBehaviorLog is requested only after this hand-over.
        RemoteServiceManager.getInstance().collectOneClickLog("oneclick", tms);
        LogUtil.i("collectAllInfo");
        RemoteServiceManager.getInstance().uploadUserBehaviorLog();
    }
}
