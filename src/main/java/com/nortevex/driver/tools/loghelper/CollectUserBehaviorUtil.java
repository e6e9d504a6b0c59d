/*
 * Builds analytics event records for user actions in the driver app and hands them to
 * CollectLogUtil. Most public methods choose an event id and keys, then call one of the
 * collectTwoValue to collectSixValue builders. Each builder puts "action_time" with the current
 * time first and pairs the remaining keys with values by position. Location-bearing events use
 * location(), which formats the latest fix from LocationHelper. collectAppSustainedLog keeps one
 * duration record per collect_time: it inserts the record once and afterwards only moves its
 * endTime. collectOneClick looks up a public IP asynchronously, then collectAllInfo gathers GPS,
 * DHCP, network and operator data into a twelve-entry "oneclick" record and starts an upload.
 */
package com.nortevex.driver.tools.loghelper;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.nortevex.driver.location.LocationHelper;
import com.nortevex.driver.tools.loghelper.bean.AdditionBean;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorLogBean;
import com.nortevex.driver.tools.loghelper.dao.UserBehaviorLogDao;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;
import com.nortevex.driver.util.UIUtil;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class CollectUserBehaviorUtil {


    /**
     * Produces a one-entry record that carries only the action time under the caller's event id.
     */
    public static void collectTime(Context context, String eventId) {
        AdditionBean[] additions = {new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        CollectLogUtil.collectMaidianLog(context, eventId, additions);

    }

    /**
     * location() is evaluated separately for the log line and for the record, so the two readings
     * can differ if a new fix arrives between the calls.
     */
    public static void collectLocation(Context context, String eventId) {
        LogUtil.i("location = " + location());
        collectTwoValue(context, eventId, "location", location());
    }

    /**
     * The int menuId is autoboxed to Integer because the builders take Object values.
     */
    public static void collectMenuChange(Context context, int menuId, String menu) {
        collectThreeValue(context, "Change_Menu", "menu_id", "menu", menuId, menu);
    }



    public static void collectTaskFilter(Context context, String screen, String choices) {
        collectThreeValue(context, "Task_Filter", "screen", "choices", screen, choices);
    }

    public static void collectArrangementExamLog(Context context, int transEventId, String choices) {
        collectThreeValue(context, "Capacity_DistributionEnd_Examination", "trans_event_id", "choices", transEventId, choices);
    }

    /**
     * The argument named transEventId is stored under the key "task_id", not "trans_event_id".
     */
    public static void collectOngoingTaskExamLog(Context context, int transEventId, String choices) {
        collectThreeValue(context, "Capacity_Run_Posts_Examination", "task_id", "choices", transEventId, choices);
    }

    public static void collectArrangementLog(Context context, String eventId, int transEventId) {
        LogUtil.i("location = " + location());
        collectThreeValue(context, eventId, "trans_event_id", "location", transEventId, location());

    }

    public static void collectArrangementSignOrderLog(Context context, String eventId, int transEventId, String jumpOperation) {
        LogUtil.i("location = " + location());
        // jumpOperation is recorded under the key "jumpsource", after trans_event_id and location.
        collectFourValue(context, eventId, "trans_event_id", "location","jumpsource", transEventId, location(), jumpOperation);

    }

    public static void collectTmsLog(Context context, String eventId, int trans_event_id, long pcdId, long dpId) {

        // Both long ids are autoboxed; the record has four entries in the order action_time,
        // trans_event_id, pcdid, dpId.
        collectFourValue(context, eventId, "trans_event_id", "pcdid", "dpId", trans_event_id, pcdId, dpId);
    }

    public static void collectPersonalCenterLog(Context context, String eventId, String key, String value) {
        LogUtil.i("location = " + location());
        // The location entry comes before the caller's pair. A caller key of "location" or
        // "action_time" would give two entries with the same key, and nothing here rejects that.
        collectThreeValue(context, eventId, "location", key, location(), value);
    }

    public static void collectOngoingTaskDetailLog(Context context, int taskId) {
        LogUtil.i("location = " + location());
        collectThreeValue(context, "Capacity_Run_Detail", "task_id", "location", taskId, location());

    }


    public static void collectTimeOperationLog(Context context, String actionType) {
        collectTwoValue(context, "Capacity_TimeOperation", "action_type", actionType);
    }

    public static void collectViewTels(Context context,int showTel) {
        // showTel is stored under "trans_event_id" for the fixed event "Capacity_Viewphone".
        collectTwoValue(context, "Capacity_Viewphone", "trans_event_id", showTel);
    }

    public static void collectBusinessQueryLog(Context context, int orderCount) {
        // orderCount is stored under the key "opinion_type".
        collectTwoValue(context, "MyIncome_BusinessDetail_Query", "opinion_type", orderCount);
    }


    public static void collectGotoBidLog(Context context, int ansTaskId, String url) {
        LogUtil.i("location = " + location());
        // Values pair with keys by position: ansTaskId goes to task_id, url to confirm_result, and
        // the formatted fix to location.
        collectFourValue(context, "Task_Detail_GoOffer", "task_id", "confirm_result", "location", ansTaskId, url, location());


    }

    public static void collectDistributionEndLog(Context context, int distanceendTransEvent, String url) {
        LogUtil.i("location = " + location());
        collectFourValue(context, "Capacity_DistributionEnd", "trans_event_id", "confirm_result", "location", distanceendTransEvent, url, location());

    }

    public static void collectBidLog(Context context, String eventId, int transEventId, String price, String url) {
        LogUtil.i("location = " + location());
        // The url goes under confirm_result and the price string comes last, as the fifth entry.
        collectFiveValue(context, eventId, "task_id", "confirm_result", "location", "price", transEventId, url, location(), price);

    }

    public static void collectCancelBidLog(Context context, String eventId, int transEventId, String reason, String url) {
        LogUtil.i("location = " + location());
        collectFiveValue(context, eventId, "task_id", "confirm_result", "location", "reason", transEventId, url, location(), reason);
    }

    public static void collectSaveFeedbackLog(Context context, int taskId, String boss, String feedbackType, String remark) {
        // boss is stored under "customer" and remark under "feedback_content".
        collectFiveValue(context, "Capacity_Run_Preservation", "task_id", "customer", "feedback_type", "feedback_content", taskId, boss, feedbackType, remark);


    }

    public static void collectApplyDayOffLog(Context context, int taskId, String boss, String distributionTime, String reason) {
        collectFiveValue(context, "Capacity_Run_SubmitLeave", "task_id", "customer", "distribution_date", "reason", taskId, boss, distributionTime, reason);
    }

    /**
     * Joins latitude, longitude and the literal 2 in parentheses. For example, latitude 31.2 and
     * longitude 121.5 give "(31.2,121.5,2)". getLatestLocation is called once for each coordinate.
     */
    private static String location() {
        return "(" + LocationHelper.getInstance().getLatestLocation().getLatitude() + "," + LocationHelper.getInstance().getLatestLocation().getLongitude() + "," + 2 + ")";
    }

    public static void collectApplyLeaveLog(Context context, int taskId, String boss, String distributionTime, String reason) {
        collectFiveValue(context, "Capacity_Run_SubmitQuit", "task_id", "customer", "distribution_date", "reason", taskId, boss, distributionTime, reason);

    }

    /**
     * In the six-entry record, "pcdid" receives the String pcdid argument and the caller's key
     * receives the long pcdidVal.
     */
    public static void collectOrderLog(Context context, String eventId, int transEventId, long dpId, String key, String pcdid, long pcdidVal) {
        LogUtil.i("location = " + location());
        collectSixValue(context, eventId, "trans_event_id", "location", "dpId", "pcdid", key, transEventId, location(), dpId, pcdid, pcdidVal);
    }

    /**
     * Keeps a single usage-duration record for each collectTime value: the first call inserts it,
     * and later calls only refresh its end time.
     */
    public static void collectAppSustainedLog(Context context, long collectTime, String timeStart, String timeEnd) {
        UserBehaviorLogDao userBehaviorLogDao = new UserBehaviorLogDao(context);
        // The lookup matches the stored collect_time column against collectTime; a null result
        // means no record exists yet for this value.
        UserBehaviorLogBean behaviorLogBean = userBehaviorLogDao.queryOneForEq("collect_time", collectTime);
        if (behaviorLogBean == null) {
            AdditionBean[] additions = {new AdditionBean(), new AdditionBean()};
            additions[0].setKey("startTime");
            additions[0].setValue(timeStart);
            additions[1].setKey("endTime");
            additions[1].setValue(timeEnd);
            // This overload passes collectTime explicitly, along with "userDuration" and
            // "use_durition", instead of the event-id-only form used elsewhere.
            CollectLogUtil.collectMaidianLog(context, collectTime, "userDuration", "use_durition", additions);

        } else {
            LogUtil.d("collectUserBehaviorLog-----2");
            AdditionBean[] additions = behaviorLogBean.getAdditions();
            // Every entry keyed "endTime" is set to the current time rather than to timeEnd.
            // startTime keeps its first value.
            for (AdditionBean additionBean : additions) {
                if (additionBean.getKey().equals("endTime")) {
                    additionBean.setValue(TimeUtil.getCurTime());
                    LogUtil.d("collectUserBehaviorLog-----3");
                }
            }

            // Writes the modified bean back through the DAO so the new end time is persisted.
            userBehaviorLogDao.update(behaviorLogBean);
        }
    }


    /**
     * Builds a two-entry record. The value is Object, so ints and longs from callers arrive boxed.
     */
    public static void collectTwoValue(Context context, String eventId, String key, Object value) {
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey(key);
        additions[1].setValue(value);
        CollectLogUtil.collectMaidianLog(context, eventId, additions);

    }

    /**
     * key pairs with value and key1 with value1. Both follow the action_time entry at index 0.
     */
    public static void collectThreeValue(Context context, String eventId, String key, String key1, Object value, Object value1) {
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey(key);
        additions[1].setValue(value);
        additions[2].setKey(key1);
        additions[2].setValue(value1);
        CollectLogUtil.collectMaidianLog(context, eventId, additions);

    }

    /**
     * Same scheme with three caller pairs at indices 1 to 3. The argument order is all keys first,
     * then all values.
     */
    public static void collectFourValue(Context context, String eventId, String key, String key1, String key2, Object value, Object value1, Object value2) {
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey(key);
        additions[1].setValue(value);
        additions[2].setKey(key1);
        additions[2].setValue(value1);
        additions[3].setKey(key2);
        additions[3].setValue(value2);

        CollectLogUtil.collectMaidianLog(context, eventId, additions);
    }

    /**
     * Four caller pairs at indices 1 to 4. Each valueN must line up with keyN, or entries are
     * silently mislabelled.
     */
    public static void collectFiveValue(Context context, String eventId, String key, String key1, String key2, String key3, Object value, Object value1, Object value2, Object value3) {
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey(key);
        additions[1].setValue(value);
        additions[2].setKey(key1);
        additions[2].setValue(value1);
        additions[3].setKey(key2);
        additions[3].setValue(value2);
        additions[4].setKey(key3);
        additions[4].setValue(value3);
        CollectLogUtil.collectMaidianLog(context, eventId, additions);
    }


    /**
     * Five caller pairs at indices 1 to 5, giving the largest event record built by these helpers.
     */
    public static void collectSixValue(Context context, String eventId, String key, String key1, String key2, String key3, String key4, Object value, Object value1, Object value2, Object value3, Object value4) {
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey(key);
        additions[1].setValue(value);
        additions[2].setKey(key1);
        additions[2].setValue(value1);
        additions[3].setKey(key2);
        additions[3].setValue(value2);
        additions[4].setKey(key3);
        additions[4].setValue(value3);
        additions[5].setKey(key4);
        additions[5].setValue(value4);

        CollectLogUtil.collectMaidianLog(context, eventId, additions);
    }



    /**
     * Fallback public IP used when the lookup fails, returns a non-2xx status, or yields no usable
     * token.
     */
    private static final String DEFAULT_IP = "0.0.0.0";
    private static final String UNKNOWN = "unknown";

    /**
     * Returns before the lookup finishes. collectAllInfo runs later from an OkHttp callback, or
     * immediately from the catch block if setup throws.
     */
    public static void collectOneClick() {
        String ip;
        int baiduConn;

        LogUtil.d("getNetIp ");

        try {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // Read, connect and write each time out after 15 seconds, so a stalled lookup reaches
            // onFailure instead of hanging.
            builder.readTimeout(15, TimeUnit.SECONDS);
            builder.connectTimeout(15, TimeUnit.SECONDS);
            builder.writeTimeout(15, TimeUnit.SECONDS);

            OkHttpClient client = builder.build();
            Request request = new Request.Builder().url("http://ip.service.example").build();

            // enqueue runs the call on an OkHttp background thread, so both callbacks and
            // collectAllInfo execute off the caller's thread.
            client.newCall(request).enqueue(new Callback() {

                @Override
                public void onFailure(Call call, IOException e) {
                    // Any transport failure reports baidu_conn 0 with the default IP.
                    collectAllInfo(0, DEFAULT_IP);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    int baiduConn;
                    String ip;
                    // isSuccessful is true only for status codes 200 to 299, which are the only
                    // case that marks the connection as 1.
                    if (response.isSuccessful()) {
                        baiduConn = 1;
                        // string() reads the whole body and closes it, so this branch needs no
                        // explicit close.
                        String string = response.body().string();
                        LogUtil.d("result  = " + string);
                        // the response starts with the public IP, followed by a space
                        if (string.contains(" ")) {
                            String[] split = string.split(" ");
                            // The length check matters for a body made only of spaces. For
                            // example, " ".split(" ") drops trailing empty strings and returns a
                            // zero-length array, which falls to DEFAULT_IP.
                            if (split.length > 0) {
                                ip = split[0];
                            } else {
                                ip = DEFAULT_IP;
                            }
                        } else {
                            // A body without any space, even one holding only an address, is
                            // recorded as DEFAULT_IP.
                            ip = DEFAULT_IP;
                        }

                    } else {
                        // The body is never read on this path, so the response is closed
                        // explicitly to release the connection.
                        response.close();
                        baiduConn = 0;
                        ip = DEFAULT_IP;
                    }
                    LogUtil.d("publicIp = " + ip);
                    // Reached from both branches, so baidu_conn is 1 for any 2xx response even
                    // when the IP falls back to the default.
                    collectAllInfo(baiduConn, ip);

                }
            });

        } catch (Exception e) {
            // Covers exceptions thrown while building the client or request. Here collectAllInfo
            // runs synchronously on the caller's thread.
            baiduConn = 0;
            ip = DEFAULT_IP;
            collectAllInfo(baiduConn, ip);
        }


    }

    /**
     * Collects a device and network snapshot from the application context returned by UIUtil,
     * records it as a "oneclick" log, and then starts an upload of behavior logs.
     */
    static void collectAllInfo(int baiduConn, String publicIp) {
        WifiManager wifiManager = (WifiManager) UIUtil.getContext().getSystemService(Context.WIFI_SERVICE);
        // DhcpInfo holds addresses as ints, and each one below is turned into a string through
        // CollectLogUtil.intToIp.
        @SuppressWarnings("deprecation") DhcpInfo info = wifiManager.getDhcpInfo();


        // Twelve entries, all filled by index below. Adding a field means growing this array and
        // keeping the indices contiguous.
        AdditionBean[] additions = {new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(),
                new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean(), new AdditionBean()};
        additions[0].setKey("action_time");
        additions[0].setValue(TimeUtil.getCurTime());
        additions[1].setKey("is_gps_open");
        additions[1].setValue(SystemUtil.isGpsEnable(UIUtil.getContext()));
        additions[2].setKey("location");
        additions[2].setValue(location());
        additions[3].setKey("public_net_ip");
        additions[3].setValue(publicIp);
        additions[4].setKey("net_mask");
        additions[4].setValue(CollectLogUtil.intToIp(info.netmask));
        additions[5].setKey("ip_addr");
        additions[5].setValue(CollectLogUtil.intToIp(info.ipAddress));
        additions[6].setKey("gateway");
        additions[6].setValue(CollectLogUtil.intToIp(info.gateway));
        additions[7].setKey("dns1");
        additions[7].setValue(CollectLogUtil.intToIp(info.dns1));
        additions[8].setKey("dns2");
        additions[8].setValue(CollectLogUtil.intToIp(info.dns2));
        additions[9].setKey("baidu_conn");
        // 1 only when the IP lookup returned a 2xx response, otherwise 0.
        additions[9].setValue(baiduConn);
        additions[10].setKey("net_type");
        additions[10].setValue(AppUtil.getNetWorkType(UIUtil.getContext()));
        additions[11].setKey("isp");
        additions[11].setValue(SystemUtil.getSimOperatorInfo(UIUtil.getContext()));
        // This record is stored through collectOneClickLog, not collectMaidianLog like the other
        // events.
        CollectLogUtil.collectOneClickLog(UIUtil.getContext(), "oneclick", additions);
        LogUtil.i("collectAllInfo");

        // Starts the behavior-log upload only after the oneclick record has been passed to
        // CollectLogUtil.
        UploadLogUtil.uploadUserBehaviorLog(UIUtil.getContext());
    }
}
