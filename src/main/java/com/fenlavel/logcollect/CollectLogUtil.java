/*
 * Builds typed log records (crash, daily operations, business, network request, local error,
 * debug, other and user behaviour) and stores each one through its own DAO. Each collect method
 * checks a LogConfig switch and CommonUtils.isProductEnv before storing, either directly or
 * through the method it delegates to. Every record gets the header from getCommonLog, whose device
 * fields are built once and whose user and time fields are refreshed on each call. Network logs
 * and the one-click report do their public-IP lookup on an AsyncTask worker. The operations and
 * debug tables are capped at 50 rows, and user-behaviour inserts start an upload once 10 rows are
 * stored.
 */
package com.fenlavel.logcollect;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.fenlavel.common.BaseUtils;
import com.fenlavel.common.NetIpResult;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.logcollect.bean.AdditionBean;
import com.fenlavel.logcollect.bean.BusinessLogBean;
import com.fenlavel.logcollect.bean.BusinessMsgBean;
import com.fenlavel.logcollect.bean.CommonLogBean;
import com.fenlavel.logcollect.bean.CrashLogBean;
import com.fenlavel.logcollect.bean.CrashMsgBean;
import com.fenlavel.logcollect.bean.DebugLogBean;
import com.fenlavel.logcollect.bean.DebugMsgBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.bean.HttpReqMsgBean;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.fenlavel.logcollect.bean.LocalMsgBean;
import com.fenlavel.logcollect.bean.OpsLogBean;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;
import com.fenlavel.logcollect.bean.UserBehaviorMsgBean;
import com.fenlavel.logcollect.dao.BusinessLogDao;
import com.fenlavel.logcollect.dao.CrashLogDao;
import com.fenlavel.logcollect.dao.DebugLogDao;
import com.fenlavel.logcollect.dao.HttpReqLogDao;
import com.fenlavel.logcollect.dao.LocalLogDao;
import com.fenlavel.logcollect.dao.OpsLogDao;
import com.fenlavel.logcollect.dao.OtherErrorLogDao;
import com.fenlavel.logcollect.dao.UserBehaviorLogDao;

public class CollectLogUtil {
    /**
     * Cached header for every record. Only getCommonLog assigns it, and only when it is null, so
     * the device fields are computed once per process.
     */
    private static CommonLogBean sCommonBean;

    /**
     * Synchronized because the shared bean is changed here and callers include AsyncTask workers
     * (getNetIp, collectAllInfo). Device, OS, device id, platform and version are filled only on
     * the first call. Uid, mobile and the formatted server-adjusted time are overwritten on every
     * call, so a record built now carries the current driver and time. Callers get the same
     * instance each time.
     */
    public static synchronized CommonLogBean getCommonLog() {
        if (sCommonBean == null) {
            sCommonBean = new CommonLogBean();
            Context context = LogHelper.getContext();
            sCommonBean.setDevice(BaseUtils.getModel());
            sCommonBean.setOsv(BaseUtils.getOSVersion());
            sCommonBean.setDid(BaseUtils.getIMEI(context));
            sCommonBean.setPlatform(BaseUtils.getOSType());
            sCommonBean.setVersion(String.valueOf(BaseUtils.getVersionCodeAllowCache(context)));
        }
        sCommonBean.setUid(LogHelper.getInstance().getDriverId());
        sCommonBean.setMobile(LogHelper.getInstance().getDriverPhoneNumber());
        sCommonBean.setTime(CommonUtils.getNormalTime(LogHelper.getInstance().getServerTimeByDiff()));
        return sCommonBean;
    }

    /**
     * Stores one crash record holding the throwable's message and the full stack text from
     * CommonUtils.getCrashMsg. Nothing is stored when SHOULD_COLLECT_LOG is false or outside the
     * product environment.
     */
    public static void collectCrashLog(Throwable ex) {
        if (!LogConfig.SHOULD_COLLECT_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }

        Context context = LogHelper.getContext();
        CrashLogBean crashLog = new CrashLogBean();
        crashLog.setCommon(getCommonLog());
        crashLog.setClient(CommonUtils.getClient());
        crashLog.setType(LogConstant.Type.TYPE_CRASH);
        crashLog.setLevel(LogConstant.Level.ERROR);
        crashLog.setIndexes("crash_info");
        crashLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
        CrashMsgBean crashMsg = new CrashMsgBean();
        // getMessage can be null for a throwable built without a message; the stack text below
        // still names its type.
        crashMsg.setCrashInfo(ex.getMessage());
        crashMsg.setCrashStack(CommonUtils.getCrashMsg(ex));
        crashLog.setMsg(crashMsg);
        new CrashLogDao(context).insert(crashLog);
    }

    /**
     * Writes at most one operations snapshot per day: GPS state, network traffic used since the
     * previous snapshot, free memory and free storage.
     */
    public static void collectOpsLog() {
        if (!LogConfig.SHOULD_COLLECT_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }

        Context context = LogHelper.getContext();
        OpsLogDao opsLogDao = new OpsLogDao(context);
        // haveTodayLog decides whether today's snapshot already exists. When it does, nothing is
        // stored and the traffic baseline is left where it was.
        if (opsLogDao.haveTodayLog()) {
            LogUtil.d("----collectOpsLog----exist");
            return;
        }
        LogUtil.d("----collectOpsLog----not exist");
        OpsLogBean opsLog = new OpsLogBean();
        opsLog.setCommon(getCommonLog());
        opsLog.setClient(CommonUtils.getClient());
        opsLog.setType(LogConstant.Type.TYPE_OPS);
        opsLog.setVersion(String.valueOf(BaseUtils.getVersionCodeAllowCache(LogHelper.getContext())));
        opsLog.setDate(CommonUtils.getTodayDate());
        // The collect time is midnight of the current server-adjusted day rather than now, so all
        // snapshots taken on one day carry the same timestamp.
        opsLog.setCollectTime(CommonUtils.getTodayZeroTS());
        opsLog.setIsUpload(0);
        opsLog.setOpenLocation(BaseUtils.isGpsEnable(LogHelper.getContext()) ? 1 : 0);
        float curTraffic = BaseUtils.getTraffic(context);
        // Traffic is stored as a delta against the baseline saved by the previous snapshot. For
        // example, a counter reading of 120 after a saved baseline of 100 is stored as 20.
        opsLog.setNetworkTraffic(curTraffic - CommonUtils.getLastNetTraffic());
        opsLog.setMemorySurplus(BaseUtils.getAvailMemory(context));
        opsLog.setStorageSurplus(CommonUtils.getSDAvailableSize());

        // Deleting before inserting holds the table at 50 rows: a full table drops to 49, and the
        // new row brings it back to 50.
        if (opsLogDao.getCount() >= 50) {
            //限制数据库中运营日志最多50条
            opsLogDao.deleteFirstLog();
        }
        opsLogDao.insert(opsLog);
        // The baseline is saved only after the insert, so the next snapshot's delta starts from
        // this reading.
        CommonUtils.saveCurrentNetTraffic(curTraffic);
    }

    /**
     * Stores one business record with the caller's type, recommendation key and page, stamped with
     * the server-adjusted time.
     */
    public static void collectBusinessLog(int type, String recommKey, String page, int taskId) {
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectBusinessLog----");

        Context context = LogHelper.getContext();
        BusinessLogDao businessLogDao = new BusinessLogDao(context);
        BusinessLogBean businessLog = new BusinessLogBean();
        businessLog.setClient(CommonUtils.getClient());
        businessLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
        businessLog.setType(type);
        businessLog.setVersion(String.valueOf(BaseUtils.getVersionCodeAllowCache(LogHelper.getContext())));
        businessLog.setIndexes("");
        businessLog.setCommon(getCommonLog());

        BusinessMsgBean businessMsg = new BusinessMsgBean();
        businessMsg.setRecommKey(recommKey);
        businessMsg.setPage(page);
        // A task id of zero or less counts as absent and leaves the message's task id unset.
        if (taskId > 0) {
            businessMsg.setTaskId(String.valueOf(taskId));
        }
        businessLog.setMsg(businessMsg);
        businessLogDao.insert(businessLog);
    }

    /**
     * Works like collectBusinessLog but uses the fixed TYPE_HUASHENG type. Its message holds the
     * driver's name and phone from LogHelper, and city and car type are sent as empty strings.
     */
    static void collectBusinessHuaShengLog() {
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectBusinessLog----");

        Context context = LogHelper.getContext();
        BusinessLogDao businessLogDao = new BusinessLogDao(context);
        BusinessLogBean businessLog = new BusinessLogBean();
        businessLog.setClient(CommonUtils.getClient());
        businessLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
        businessLog.setType(LogConstant.Type.TYPE_HUASHENG);
        businessLog.setVersion(String.valueOf(BaseUtils.getVersionCodeAllowCache(LogHelper.getContext())));
        businessLog.setIndexes("");
        businessLog.setCommon(getCommonLog());

        BusinessMsgBean businessMsg = new BusinessMsgBean();
        businessMsg.setDriverName(LogHelper.getInstance().getDriverName());
        businessMsg.setDriverMobile(LogHelper.getInstance().getDriverPhoneNumber());
        businessMsg.setDriverCity("");
        businessMsg.setCarType("");
        businessLog.setMsg(businessMsg);
        businessLogDao.insert(businessLog);
    }

    /**
     * Removes network logs using the DAO's five-day cutoff. Any Exception is printed and
     * swallowed, so a failed cleanup does not reach the caller.
     */
    public static void deleteFiveDaysAgoNetLog(Context context) {
        try {
            HttpReqLogDao httpReqLogDao = new HttpReqLogDao(context);
            httpReqLogDao.deleteFiveDaysAgoNetLogs();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * LOG 部分
     */

    public static void collectNetLog(final Context context, final String indexes, final int type, final int level, String url, String parameter, final float overtime, String errorInfo, final String serverStartTime, final String serverEndTime, final String requestId) {
        // Records an HTTP request problem. The Wi-Fi DHCP details and network type are read here
        // on the calling thread, and the rest is finished on an AsyncTask worker.
        if (!LogConfig.SHOULD_COLLECT_NET_ERROR_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }

        LogUtil.d("----collectNetLog----");
        // A null or empty url becomes a placeholder, which also keeps the equals call below from
        // being made on null.
        url = TextUtils.isEmpty(url) ? "url is null" : url;
        // Requests to the upload-log URL itself are not logged, so failed log uploads do not
        // create more network logs to upload.
        if (url.equals(Constants.ALIYUN_UPLOAD_LOG_PHP)) {
            return;
        }
        final HttpReqMsgBean httpReqMsgBean = new HttpReqMsgBean();
        // The DHCP values are packed ints that BaseUtils.intToIp turns into address strings for
        // the message.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        httpReqMsgBean.setIpAddr(BaseUtils.intToIp(dhcpInfo.ipAddress));
        httpReqMsgBean.setNetMask(BaseUtils.intToIp(dhcpInfo.netmask));
        httpReqMsgBean.setGateway(BaseUtils.intToIp(dhcpInfo.gateway));
        httpReqMsgBean.setDns1(BaseUtils.intToIp(dhcpInfo.dns1));
        httpReqMsgBean.setDns2(BaseUtils.intToIp(dhcpInfo.dns2));
        httpReqMsgBean.setNetType(BaseUtils.getNetWorkType(LogHelper.getContext()));
        httpReqMsgBean.setUrl(url);
        httpReqMsgBean.setParameter(parameter);
        httpReqMsgBean.setOvertime(overtime);
        httpReqMsgBean.setErrorInfo(errorInfo);

        // Runs getNetIp in doInBackground so the public-IP lookup stays off the calling thread.
        // The parameters are final so the anonymous task can capture them.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                getNetIp(context, indexes, type, level, httpReqMsgBean, serverStartTime, serverEndTime, requestId);
                return null;
            }
        }.execute();
    }

    /**
     * Completes and stores the network record. It adds the connectivity status and public IP from
     * BaseUtils.getNetIp plus the SIM operator, wraps the message in a record with the caller's
     * indexes, type and level, and inserts it.
     */
    static void getNetIp(Context context, String indexes, int type, int level, HttpReqMsgBean httpReqMsgBean, String serverStartTime, String serverEndTime, String requestId) {
        LogUtil.d("getNetIp ");
        NetIpResult result = BaseUtils.getNetIp();
        httpReqMsgBean.setBaiduConn(result.getStatus());
        httpReqMsgBean.setPublicNetIp(result.getIp());
        httpReqMsgBean.setIsp(BaseUtils.getSimOperatorInfo(LogHelper.getContext()));

        HttpReqLogBean httpReqLog = new HttpReqLogBean();
        httpReqLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
        httpReqLog.setCommon(getCommonLog());
        httpReqLog.setIndexes(indexes);
        httpReqLog.setType(type);
        httpReqLog.setLevel(level);
        httpReqLog.setClient(CommonUtils.getClient());

        httpReqLog.setMsg(httpReqMsgBean);

        // the array is always attached; its entries stay empty unless all server values are present
        AdditionBean[] beans = new AdditionBean[3];
        // All three server values must be non-empty. For example, a request id with no server
        // start time leaves all three slots null.
        if (!TextUtils.isEmpty(serverStartTime) && !TextUtils.isEmpty(serverEndTime) && !TextUtils.isEmpty(requestId)) {
            beans[0] = new AdditionBean();
            beans[0].setKey("server_start");
            beans[0].setValue(serverStartTime);
            beans[1] = new AdditionBean();
            beans[1].setKey("server_stop");
            beans[1].setValue(serverEndTime);
            beans[2] = new AdditionBean();
            beans[2].setKey("server_request_id");
            beans[2].setValue(requestId);
        }
        httpReqLog.setAdditions(beans);

        new HttpReqLogDao(context).insert(httpReqLog);
    }

    /**
     * Stores one local-error record with the given level, name, subtype, error info and memo.
     * Exceptions while building or inserting are printed and swallowed.
     */
    static void collectLocalLog(Context context, int level, String name, String subtype, String errorInfo, String memo, AdditionBean[] beans) {
        if (!LogConfig.SHOULD_COLLECT_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }

        LogUtil.d("----collectLocalLog----");
        try {
            LocalLogDao localLogDao = new LocalLogDao(context);
            LocalLogBean localLog = new LocalLogBean();
            localLog.setClient(CommonUtils.getClient());
            localLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
            localLog.setType(LogConstant.Type.TYPE_LOCAL_ERROR);
            localLog.setLevel(level);
            localLog.setIndexes("");

            localLog.setCommon(getCommonLog());

            // A null or zero-length array leaves the record's additions unset instead of attaching
            // an empty array.
            if (beans != null && beans.length > 0) {
                localLog.setAdditions(beans);
            }

            LocalMsgBean localMsg = new LocalMsgBean();
            localMsg.setName(name);
            localMsg.setSubtype(subtype);
            localMsg.setErrorInfo(errorInfo);
            localMsg.setMemo(memo);
            localLog.setMsg(localMsg);
            localLogDao.insert(localLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one debug-level record of an action and its detail.
     */
    static void collectDebugLog(Context context, String action, String detail) {
        if (!LogConfig.SHOULD_COLLECT_DEBUG_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectDebugLog----");
        try {
            DebugLogDao debugLogDao = new DebugLogDao(context);
            // Applies the same 50-row cap as the operations log, before the insert.
            if (debugLogDao.getCount() >= 50) {
                //限制数据库中调试日志最多50条
                debugLogDao.deleteFirstDebugLog();
            }
            DebugLogBean debugLog = new DebugLogBean();
            debugLog.setClient(CommonUtils.getClient());
            debugLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
            debugLog.setType(LogConstant.Type.TYPE_DEBUG);
            debugLog.setLevel(LogConstant.Level.DEBUG);
            debugLog.setIndexes("");
            debugLog.setCommon(getCommonLog());

            DebugMsgBean debugMsg = new DebugMsgBean();
            debugMsg.setAction(action);
            debugMsg.setDetail(detail);

            debugLog.setMsg(debugMsg);
            debugLogDao.insert(debugLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores one TYPE_OTHER error record whose only payload is a single key/value addition built
     * from name and value. No message or indexes are set.
     */
    static void collectOtherLog(Context context, String name, String value) {
        if (!LogConfig.SHOULD_COLLECT_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectOtherLog----");

        try {
            OtherErrorLogDao otherErrorLogDao = new OtherErrorLogDao(context);
            OtherErrorLogBean otherLog = new OtherErrorLogBean();
            otherLog.setClient(CommonUtils.getClient());
            otherLog.setCollectTime(LogHelper.getInstance().getServerTimeByDiff());
            otherLog.setType(LogConstant.Type.TYPE_OTHER);
            otherLog.setLevel(LogConstant.Level.ERROR);
            otherLog.setCommon(getCommonLog());

            AdditionBean[] additions = new AdditionBean[1];
            AdditionBean addition = new AdditionBean();
            addition.setKey(name);
            addition.setValue(value);
            additions[0] = addition;
            otherLog.setAdditions(additions);

            otherErrorLogDao.insert(otherLog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //LOG 部分end

    //maidian 部分
    private static void collectUserBehaviorLog(Context context, int type, String value, String indexes, AdditionBean[] beans) {
        // Uses the current server-adjusted time as collectTime and empty indexes; the last string
        // goes out as the operate result, e.g. the page of a page jump.
        collectUserBehaviorLog(context, LogHelper.getInstance().getServerTimeByDiff(), type, value, "", indexes, beans);
    }

    /**
     * Common sink for user-behaviour records, stored at debug level: value becomes the event and
     * time becomes the operate result. After each insert, a stored count of 10 or more calls
     * UploadLogUtil.uploadUserBehaviorLog, so the tenth stored record starts an upload.
     */
    private static void collectUserBehaviorLog(Context context, long collectTime, int type, String value, String indexes, String time, AdditionBean[] beans) {
        if (!LogConfig.SHOULD_COLLECT_LOG) {
            return;
        }
        if (!CommonUtils.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectUserBehaviorLog----");

        try {
            UserBehaviorLogDao userBehaviorLogDao = new UserBehaviorLogDao(context);
            UserBehaviorLogBean userBehaviorLog = new UserBehaviorLogBean();
            userBehaviorLog.setClient(CommonUtils.getClient());
            userBehaviorLog.setCollectTime(collectTime);
            userBehaviorLog.setType(type);
            userBehaviorLog.setLevel(LogConstant.Level.DEBUG);
            userBehaviorLog.setCommon(getCommonLog());
            if (beans != null && beans.length > 0) {
                userBehaviorLog.setAdditions(beans);
            }
            userBehaviorLog.setIndexes(indexes);

            UserBehaviorMsgBean userBehaviorMsg = new UserBehaviorMsgBean();
            userBehaviorMsg.setEvent(value);
            userBehaviorMsg.setOperateResult(time);
            userBehaviorLog.setMsg(userBehaviorMsg);
            LogUtil.d("----collectUserBehaviorLog----" + userBehaviorLog.toString());
            userBehaviorLogDao.insert(userBehaviorLog);

            if (userBehaviorLogDao.getCount() >= 10) {
                UploadLogUtil.uploadUserBehaviorLog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Type 501 with the fixed event pageskip and no additions.
     */
    static void collectPageJumpLog(Context context, String pageEvent) {
        collectUserBehaviorLog(context, 501, "pageskip", pageEvent, null);
    }

    /**
     * Type 502 event that uses the current server-adjusted time as its collect time.
     */
    static void collectMaidianLog(String event, AdditionBean[] beans) {
        collectUserBehaviorLog(LogHelper.getContext(), 502, event, "", beans);
    }

    /**
     * Type 502 with a collect time supplied by the caller. The arguments go in indexes-then-time
     * order, so the time argument lands in the indexes slot and the operate result is empty.
     */
    static void collectMaidianLog(Context context, long collectTime, String event, String time, AdditionBean[] beans) {
        collectUserBehaviorLog(context, collectTime, 502, event, time, "", beans);
    }

    /**
     * Type 503; collectAllInfo uses it for the one-click report.
     */
    static void collectOneClickLog(String event, AdditionBean[] beans) {
        collectUserBehaviorLog(LogHelper.getContext(), 503, event, "", beans);
    }

    /**
     * Runs the public-IP lookup and collectAllInfo together on an AsyncTask worker, since
     * collectAllInfo expects the status and IP to be fetched already.
     */
    public static void collectOneClick() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... voids) {
                NetIpResult result = BaseUtils.getNetIp();
                collectAllInfo(result.getStatus(), result.getIp());
                return null;
            }
        }.execute();
    }

    /**
     * Builds the one-click report as twelve key/value additions: action time, GPS state, last
     * location, public IP, the Wi-Fi DHCP addresses, connectivity status, network type and SIM
     * operator. Every slot is filled, unlike the optional server slots in getNetIp.
     */
    static void collectAllInfo(int internet, String ip) {
        DhcpInfo dhcpInfo = BaseUtils.getDhcpInfo(LogHelper.getContext());
        AdditionBean[] additions = new AdditionBean[12];
        additions[0] = new AdditionBean();
        additions[0].setKey("action_time");
        additions[0].setValue(CommonUtils.getCurTime());

        additions[1] = new AdditionBean();
        additions[1].setKey("is_gps_open");
        additions[1].setValue(BaseUtils.isGpsEnable(LogHelper.getContext()));

        additions[2] = new AdditionBean();
        additions[2].setKey("location");
        additions[2].setValue(LogHelper.getInstance().getLastLocationInfo());

        additions[3] = new AdditionBean();
        additions[3].setKey("public_net_ip");
        additions[3].setValue(ip);

        additions[4] = new AdditionBean();
        additions[4].setKey("net_mask");
        additions[4].setValue(BaseUtils.intToIp(dhcpInfo.netmask));

        additions[5] = new AdditionBean();
        additions[5].setKey("ip_addr");
        additions[5].setValue(BaseUtils.intToIp(dhcpInfo.ipAddress));

        additions[6] = new AdditionBean();
        additions[6].setKey("gateway");
        additions[6].setValue(BaseUtils.intToIp(dhcpInfo.gateway));

        additions[7] = new AdditionBean();
        additions[7].setKey("dns1");
        additions[7].setValue(BaseUtils.intToIp(dhcpInfo.dns1));

        additions[8] = new AdditionBean();
        additions[8].setKey("dns2");
        additions[8].setValue(BaseUtils.intToIp(dhcpInfo.dns2));

        additions[9] = new AdditionBean();
        additions[9].setKey("baidu_conn");
        additions[9].setValue(internet);

        additions[10] = new AdditionBean();
        additions[10].setKey("net_type");
        additions[10].setValue(BaseUtils.getNetWorkType(LogHelper.getContext()));

        additions[11] = new AdditionBean();
        additions[11].setKey("isp");
        additions[11].setValue(BaseUtils.getSimOperatorInfo(LogHelper.getContext()));

        // The record goes through collectUserBehaviorLog, which may already upload once 10 rows
        // are stored. The upload call after it runs regardless of that count and of whether the
        // record was stored.
        collectOneClickLog("oneclick", additions);
        LogUtil.i("collectAllInfo");
        UploadLogUtil.uploadUserBehaviorLog();
    }

    //maidian end
}
