/*
 * Builds log records of several kinds and writes each kind into its own DAO-backed store: crash,
 * daily device stats, business, network error, local error, debug, other error and user behaviour.
 * Every record carries a common header from getCommonLog with device, driver and version fields
 * plus a timestamp. Each collector acts only when its LogConfig switch is on and
 * AppUtil.isProductEnv() is true; otherwise the call does nothing. Network error records are
 * finished on a new thread because they first query an external service for the public IP. The ops
 * and debug stores are capped by deleting their first row, and user behaviour inserts trigger an
 * upload once ten rows are stored.
 */
package com.nortevex.driver.tools.loghelper;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.nortevex.driver.config.LogConfig;
import com.nortevex.driver.tools.loghelper.bean.AdditionBean;
import com.nortevex.driver.tools.loghelper.bean.BusinessLogBean;
import com.nortevex.driver.tools.loghelper.bean.BusinessMsgBean;
import com.nortevex.driver.tools.loghelper.bean.CommonLogBean;
import com.nortevex.driver.tools.loghelper.bean.CrashLogBean;
import com.nortevex.driver.tools.loghelper.bean.CrashMsgBean;
import com.nortevex.driver.tools.loghelper.bean.DebugLogBean;
import com.nortevex.driver.tools.loghelper.bean.DebugMsgBean;
import com.nortevex.driver.tools.loghelper.bean.HttpReqLogBean;
import com.nortevex.driver.tools.loghelper.bean.HttpReqMsgBean;
import com.nortevex.driver.tools.loghelper.bean.LocalLogBean;
import com.nortevex.driver.tools.loghelper.bean.LocalMsgBean;
import com.nortevex.driver.tools.loghelper.bean.OpsLogBean;
import com.nortevex.driver.tools.loghelper.bean.OtherErrorLogBean;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorLogBean;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorMsgBean;
import com.nortevex.driver.tools.loghelper.dao.BusinessLogDao;
import com.nortevex.driver.tools.loghelper.dao.CrashLogDao;
import com.nortevex.driver.tools.loghelper.dao.DebugLogDao;
import com.nortevex.driver.tools.loghelper.dao.HttpReqLogDao;
import com.nortevex.driver.tools.loghelper.dao.LocalLogDao;
import com.nortevex.driver.tools.loghelper.dao.OpsLogDao;
import com.nortevex.driver.tools.loghelper.dao.OtherErrorLogDao;
import com.nortevex.driver.tools.loghelper.dao.UserBehaviorLogDao;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TimeUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 收集日志
 */
public class CollectLogUtil {

    /**
     * 未知数据
     */
    private static final String UNKNOWN = "unknown";
    /**
     * The public IP recorded when the lookup throws, gets a non-success status, or returns a body
     * with no space.
     */
    private static final String DEFAULT_IP = "0.0.0.0";


    /**
     * Builds the header shared by every record. The time comes from TimeUtil.getServerTimeByDiff
     * and is formatted by getNormalTime, and the version is the numeric version code as text.
     */
    public static CommonLogBean getCommonLog(Context context) {
        CommonLogBean commonLogBean = new CommonLogBean();
        commonLogBean.setDevice(SystemUtil.getModel());
        commonLogBean.setMobile(AppUtil.getDriverPhoneNumber());
        commonLogBean.setOsv(SystemUtil.getOSVersion());
        commonLogBean.setDid(SystemUtil.getIMEI());
        commonLogBean.setPlatform(SystemUtil.getOSType());
        commonLogBean.setUid(AppUtil.getDriverId());
        commonLogBean.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));
        long timeLocal = TimeUtil.getServerTimeByDiff();
        commonLogBean.setTime(TimeUtil.getNormalTime(timeLocal));
        return commonLogBean;
    }

    public static void collectCrashLog(Context context, Throwable ex) {
        if (LogConfig.SHOULD_COLLECT_LOG && AppUtil.isProductEnv()) {
            CrashLogBean crashLogBean = new CrashLogBean();
            crashLogBean.setCommon(getCommonLog(context));
            crashLogBean.setClient(SystemUtil.getClient());
            crashLogBean.setType(LogConstant.Type.TYPE_CRASH);
            crashLogBean.setLevel(LogConstant.Level.ERROR);
            crashLogBean.setIndexes("crash_info");
            crashLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());

            CrashMsgBean crashMsgBean = new CrashMsgBean();
            // ex must be non-null, since its message and the AppUtil.getCrashMsg text are read
            // from it directly.
            crashMsgBean.setCrashInfo(ex.getMessage());

            String crashStr = AppUtil.getCrashMsg(ex);
            crashMsgBean.setCrashStack(crashStr);

            crashLogBean.setMsg(crashMsgBean);

            CrashLogDao crashLogDao = new CrashLogDao(context);
            crashLogDao.insert(crashLogBean);
        }
    }

    public static void collectOpsLog(Context context) {

        if (LogConfig.SHOULD_COLLECT_LOG && AppUtil.isProductEnv()) {
            OpsLogDao opsLogDao = new OpsLogDao(context);
            // Allows at most one ops record per day: if today's record already exists, nothing is
            // collected.
            if (opsLogDao.haveTodayLog()) {
                LogUtil.d("----collectOpsLog----exist");
            } else {
                LogUtil.d("----collectOpsLog----not exist");

                OpsLogBean opsLogBean = new OpsLogBean();
                opsLogBean.setCommon(CollectLogUtil.getCommonLog(context));
                opsLogBean.setClient(SystemUtil.getClient());
                opsLogBean.setType(LogConstant.Type.TYPE_OPS);
                opsLogBean.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));
                opsLogBean.setDate(TimeUtil.getTodayDate());
                // The collect time is today's midnight timestamp rather than the current time,
                // which matches the per-day date field.
                opsLogBean.setCollectTime(TimeUtil.getTodayZeroTS());
                opsLogBean.setIsUpload(0);
                boolean isGpsEnable = SystemUtil.isGpsEnable(context);
                if (isGpsEnable) {
                    opsLogBean.setOpenLocation(1);
                } else {
                    opsLogBean.setOpenLocation(0);
                }
                // 上次记录以来的网络流量
                long netTraffic = SystemUtil.getTraffic(context) - AppUtil.getLastNetTraffic();
                // The traffic value is a delta: a current total of 5000000 with 3000000 saved from
                // the previous record stores 2000000.
                opsLogBean.setNetworkTraffic(netTraffic);

                long memoryAvailable = SystemUtil.getAvailMemory(context);
                opsLogBean.setMemorySurplus(memoryAvailable);

                long storageSurplus = SystemUtil.getSDAvailableSize(context);
                opsLogBean.setStorageSurplus(storageSurplus);
                long count = opsLogDao.getCount();
                // Keeps the table bounded: with 50 rows stored, the first row is deleted before
                // the insert, so the count stays at 50.
                if (count >= 50) {
                    opsLogDao.deleteFirstLog();
                }
                // The insert comes first, and the traffic baseline is saved right after it, so the
                // next ops record measures its delta from this reading.
                opsLogDao.insert(opsLogBean);
                // 网络流量数值替换
                AppUtil.saveCurrentNetTraffic(context);
            }
        }
    }

    public static void collectBusinessLog(Context context, int type, String recommKey, String page, int taskId) {
        if (LogConfig.SHOULD_COLLECT_BUSINESS_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectBusinessLog----");


            BusinessLogDao businessLogDao = new BusinessLogDao(context);
            BusinessLogBean businessLogBean = new BusinessLogBean();
            businessLogBean.setClient(SystemUtil.getClient());
            businessLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());
            businessLogBean.setType(type);
            businessLogBean.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));
            businessLogBean.setIndexes("");

            businessLogBean.setCommon(CollectLogUtil.getCommonLog(context));

            BusinessMsgBean businessMsgBean = new BusinessMsgBean();
            businessMsgBean.setRecommKey(recommKey);
            businessMsgBean.setPage(page);

            // The task id is stored only when positive, so 0 or a negative id leaves it unset.
            if (taskId > 0) {
                businessMsgBean.setTaskId(String.valueOf(taskId));
            }

            businessLogBean.setMsg(businessMsgBean);
            businessLogDao.insert(businessLogBean);
        }
    }

    // 将得到的int类型的IP转换为String类型
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "."
                + ((ip >> 24) & 0xFF);
    }

    /**
     * No LogConfig switch gates this. Any exception from the store is caught and printed, so the
     * caller never sees it.
     */
    public static void deleteFiveDaysAgoNetLog(Context context) {
        try {
            HttpReqLogDao httpDao = new HttpReqLogDao(context);
            // 删除5天前的网络日志
            httpDao.deleteFiveDaysAgoNetLogs();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Overload with no server times or request id, so the record's three additions stay unset.
     */
    public static void collectNetLog(final Context context, final String indexes, final int type, final int level, final String url, final String parameter, final float overtime, final String errorInfo) {
        collectNetLog(context, indexes, type, level, url, parameter, overtime, errorInfo, null, null, null);
    }

    public static void collectNetLog(final Context context, final String indexes, final int type, final int level, String url, String parameter, float overtime, String errorInfo, final String serverStartTime, final String serverEndTime, final String requestId) {
        if (LogConfig.SHOULD_COLLECT_NET_ERROR_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectNetLog----");

            // A null or empty url is replaced by a placeholder text, so the equals check below
            // never runs on null.
            if (TextUtils.isEmpty(url)){
                url = "url is null";
            }

            // 不处理上传日志接口的日志记录
            if (url.equals("http://applog.logs.example/upload_log.php")) {
                // Errors from the log upload endpoint itself are not recorded, so a failed upload
                // does not add another log to upload.
                return;
            }

            final HttpReqMsgBean httpReqMsgBean = new HttpReqMsgBean();

            // WIFI相关信息
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            // The DHCP fields are read on the calling thread before the new thread starts, and
            // each one is converted with intToIp.
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            httpReqMsgBean.setIpAddr(intToIp(dhcpInfo.ipAddress));
            httpReqMsgBean.setNetMask(intToIp(dhcpInfo.netmask));
            httpReqMsgBean.setGateway(intToIp(dhcpInfo.gateway));
            httpReqMsgBean.setDns1(intToIp(dhcpInfo.dns1));
            httpReqMsgBean.setDns2(intToIp(dhcpInfo.dns2));

            httpReqMsgBean.setNetType(AppUtil.getNetWorkType(context));
            httpReqMsgBean.setUrl(url);
            httpReqMsgBean.setParameter(parameter);
            httpReqMsgBean.setOvertime(overtime);
            httpReqMsgBean.setErrorInfo(errorInfo);

            // A new thread is started for each call because getNetIp makes a blocking HTTP
            // request; the record is inserted from that thread while the caller returns at once.
            new Thread() {
                @Override
                public void run() {
                    LogUtil.d("new thread is running !");
                    getNetIp(context, indexes, type, level, httpReqMsgBean, serverStartTime, serverEndTime, requestId);
                }
            }.start();
        }
    }

    /**
     * Completes and stores a network record. It asks an external service for the public IP, fills
     * in the connection flag, the public IP and the SIM operator, adds the common header and the
     * caller's type, level and indexes, and then inserts the record.
     */
    static void getNetIp(Context context, String indexes, int type, int level, HttpReqMsgBean httpReqMsgBean, String serverStartTime, String serverEndTime, String requestId) {
        LogUtil.d("getNetIp ");

        // default
        int baiduConn = 0;
        String publicNetIp = DEFAULT_IP;

        try {
            Request request = new Request.Builder()
                    .url("http://ip.logs.example")
                    .build();
            OkHttpClient okHttpClient = new OkHttpClient();
            // OkHttp's execute() blocks until the response arrives, which is why this method runs
            // off the caller's thread.
            Response response = okHttpClient.newCall(request).execute();

            if (response.isSuccessful()) {
                String body = response.body().string();
                LogUtil.d("result  = " + body);

                //data like "203.0.113.16 GZ"

                if (body.contains(" ")) {
                    // The IP is the text before the first space; for a body such as "a b", the
                    // stored IP is "a".
                    String[] arr = body.split(" ");
                    if (arr.length > 0) {
                        publicNetIp = arr[0];
                    }
                }
                // The flag is set to 1 on any successful response, even when no IP could be parsed
                // from the body.
                baiduConn = 1;
            }
            response.close();

        } catch (Exception e) {
            // Any failure, whether in the network call or in reading the body, leaves the flag at
            // 0 and the IP at DEFAULT_IP.
            publicNetIp = DEFAULT_IP;
        }

        httpReqMsgBean.setBaiduConn(baiduConn);
        httpReqMsgBean.setPublicNetIp(publicNetIp);
        String simOperatorInfo = SystemUtil.getSimOperatorInfo(context);
        httpReqMsgBean.setIsp(simOperatorInfo);

        HttpReqLogBean httpReqLogBean = new HttpReqLogBean();
        httpReqLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());
        httpReqLogBean.setCommon(getCommonLog(context));
        httpReqLogBean.setIndexes(indexes);
        httpReqLogBean.setType(type);
        httpReqLogBean.setLevel(level);
        httpReqLogBean.setClient(SystemUtil.getClient());
        httpReqLogBean.setMsg(httpReqMsgBean);

		/* 服务端开始、结束时间和request-id都不为空时才填入自定义字段 */
        AdditionBean[] additionBeans = new AdditionBean[3];
        // When any of the three values is empty, the array is still attached, but all three of its
        // slots stay null.
        if (!TextUtils.isEmpty(serverStartTime) && !TextUtils.isEmpty(serverEndTime) && !TextUtils.isEmpty(requestId)) {
            additionBeans[0] = new AdditionBean();
            additionBeans[0].setKey("server_start");
            additionBeans[0].setValue(serverStartTime);

            additionBeans[1] = new AdditionBean();
            additionBeans[1].setKey("server_stop");
            additionBeans[1].setValue(serverEndTime);

            additionBeans[2] = new AdditionBean();
            additionBeans[2].setKey("server_request_id");
            additionBeans[2].setValue(requestId);
        }
        httpReqLogBean.setAdditions(additionBeans);
        HttpReqLogDao httpReqLogDao = new HttpReqLogDao(context);
        httpReqLogDao.insert(httpReqLogBean);
    }

    /**
     * Level, module name, subtype, error text and memo all come from the caller. Additions are
     * attached only for a non-empty array, and any exception is caught and printed.
     */
    public static void collectLocalLog(Context context, int level, String name, String subtype, String errorInfo, String memo, AdditionBean[] optAdditionBeans) {
        if (LogConfig.SHOULD_COLLECT_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectLocalLog----");
            try {
                LocalLogDao localLogDao = new LocalLogDao(context);
                LocalLogBean localLogBean = new LocalLogBean();
                localLogBean.setClient(SystemUtil.getClient());
                localLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());
                localLogBean.setType(LogConstant.Type.TYPE_LOCAL_ERROR);
                localLogBean.setLevel(level);
                localLogBean.setIndexes("");
                localLogBean.setCommon(getCommonLog(context));
                if (optAdditionBeans!=null && optAdditionBeans.length>0) {
                    localLogBean.setAdditions(optAdditionBeans);
                }

                LocalMsgBean localMsgBean = new LocalMsgBean();
                localMsgBean.setName(name);//这边是模块
                localMsgBean.setSubtype(subtype);//这边是子模块
                localMsgBean.setErrorInfo(errorInfo);//这边是错误信息
                localMsgBean.setMemo(memo);//详细的栗子

                localLogBean.setMsg(localMsgBean);
                localLogDao.insert(localLogBean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void collectDebugLog(Context context, String action, String detail) {
        if (LogConfig.SHOULD_COLLECT_DEBUG_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectDebugLog----");
            try {
                DebugLogDao logDao = new DebugLogDao(context);

                // The same 50-row cap as the ops logs: the first debug row is removed before the
                // next one is inserted.
                long count = logDao.getCount();
                if (count >= 50) {
                    logDao.deleteFirstDebugLog();
                }

                DebugLogBean debugLogBean = new DebugLogBean();
                debugLogBean.setClient(SystemUtil.getClient());
                debugLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());
                debugLogBean.setType(LogConstant.Type.TYPE_DEBUG);
                //级别debug
                debugLogBean.setLevel(LogConstant.Level.DEBUG);
                debugLogBean.setIndexes("");
                debugLogBean.setCommon(getCommonLog(context));

                DebugMsgBean debugMsg = new DebugMsgBean();
                debugMsg.setAction(action);
                debugMsg.setDetail(detail);

                debugLogBean.setMsg(debugMsg);
                logDao.insert(debugLogBean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Stores key and memo as a single addition pair rather than in a message bean. Exceptions are
     * caught and printed.
     */
    public static void collectOtherLog(Context context, String key, String memo) {
        if (LogConfig.SHOULD_COLLECT_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectOtherLog----");
            OtherErrorLogDao otherErrorLogDao = null;
            try {
                otherErrorLogDao = new OtherErrorLogDao(context);

                OtherErrorLogBean otherErrorLogBean = new OtherErrorLogBean();
                otherErrorLogBean.setClient(SystemUtil.getClient());
                otherErrorLogBean.setCollectTime(TimeUtil.getServerTimeByDiff());
                otherErrorLogBean.setType(LogConstant.Type.TYPE_OTHER);
                otherErrorLogBean.setLevel(LogConstant.Level.ERROR);

                otherErrorLogBean.setCommon(getCommonLog(context));

                AdditionBean[] additions = new AdditionBean[1];
                AdditionBean additionBean = new AdditionBean();
                additionBean.setKey(key);
                additionBean.setValue(memo);
                additions[0] = additionBean;

                otherErrorLogBean.setAdditions(additions);
                otherErrorLogDao.insert(otherErrorLogBean);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /***
     * @param operateResult 操作结果
     ***/
    public static void collectUserBehaviorLog(Context context, int type, String event, String operateResult, AdditionBean[] optAdditionBeans) {
        // Uses the current TimeUtil.getServerTimeByDiff time and an empty indexes value, then
        // delegates to the full overload.
        collectUserBehaviorLog(context, TimeUtil.getServerTimeByDiff(), type, event, "", operateResult, optAdditionBeans);
    }

    public static void collectUserBehaviorLog(Context context, long ts, int type, String event, String indexes, String operateResult, AdditionBean[] optAdditionBeans) {
        if (LogConfig.SHOULD_COLLECT_LOG && AppUtil.isProductEnv()) {
            LogUtil.d("----collectUserBehaviorLog----");
            try {
                UserBehaviorLogDao userBehaviorLogDao = new UserBehaviorLogDao(context);
                UserBehaviorLogBean userBehaviorLogBean = new UserBehaviorLogBean();
                userBehaviorLogBean.setClient(SystemUtil.getClient());
                userBehaviorLogBean.setCollectTime(ts);
                userBehaviorLogBean.setType(type);
                userBehaviorLogBean.setLevel(LogConstant.Level.DEBUG);
                userBehaviorLogBean.setCommon(getCommonLog(context));

                if (optAdditionBeans!=null && optAdditionBeans.length>0) {
                    userBehaviorLogBean.setAdditions(optAdditionBeans);
                }
                userBehaviorLogBean.setIndexes(indexes);

                UserBehaviorMsgBean userBehaviorMsgBean = new UserBehaviorMsgBean();
                userBehaviorMsgBean.setEvent(event);
                userBehaviorMsgBean.setOperateResult(operateResult);

                userBehaviorLogBean.setMsg(userBehaviorMsgBean);
                LogUtil.d("----collectUserBehaviorLog----" + userBehaviorLogBean.toString());
                userBehaviorLogDao.insert(userBehaviorLogBean);
                // The count is taken after the insert, so the tenth stored record calls
                // UploadLogUtil.uploadUserBehaviorLog. Every later insert also calls it while ten
                // or more rows remain.
                long count = userBehaviorLogDao.getCount();
                if (count >= 10) {
                    UploadLogUtil.uploadUserBehaviorLog(context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * @param operateResult 操作结果
     */
    public static void collectPageJumpLog(Context context, String operateResult) {
        // A page jump is stored as a user behaviour record of type 501 with the event "pageskip".
        collectUserBehaviorLog(context, 501, "pageskip", operateResult, null);
    }

    /**
     * event = 原子事件 ，collectTime = 当前时刻
     */
    public static void collectMaidianLog(Context context, String atomicEvent, AdditionBean[] optAdditionBeans) {
        // Stored as type 502 with an empty operation result; the overload below lets the caller
        // supply the timestamp and indexes.
        collectUserBehaviorLog(context, 502, atomicEvent, "", optAdditionBeans);
    }

    public static void collectMaidianLog(Context context, long ts, String atomicEvent, String indexes, AdditionBean[] optAdditionBeans) {
        collectUserBehaviorLog(context, ts, 502, atomicEvent, indexes, "", optAdditionBeans);
    }

    public static void collectOneClickLog(Context context,String buildinEvent,AdditionBean[] optAdditionBeans) {
        // Stored as type 503; otherwise this behaves like the short collectMaidianLog overload.
        collectUserBehaviorLog(context, 503, buildinEvent, "", optAdditionBeans);
    }

}
