/*
 * Collects several kinds of app log records and stores them through per-kind DAOs in a local
 * database. Each collect method first returns early unless its LogConfig switch is on and AppUtil
 * reports the product environment; it then builds a bean with the shared header from getCommonLog
 * plus client, type, level and a server-adjusted collect time, and inserts it. collectNetLog reads
 * Wi-Fi DHCP details on the calling thread, then starts a new thread that runs getNetIp, which
 * looks up the public IP over HTTP before inserting. Ops and debug tables are capped at 50 rows.
 * The page-jump and event helpers route through collectUserBehaviorLog with fixed types.
 */
package com.nortevex.driver.loghelper;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import com.fenlavel.logcollect.LogConfig;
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
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.nortevex.driver.util.TimeUtil;
import com.fenlavel.logcollect.CommonUtils;
import com.fenlavel.common.BaseUtils;

/**
 * 收集日志帮助类
 * 日志先收集起来存在数据库中
 */
public class CollectLogUtil {

    /**
     * Fallback values that getNetIp keeps when the lookup fails or the reply contains no space.
     */
    private static final String DEFAULT_IP = "0.0.0.0";
    private static final String UNKNOWN = "unknown";

    /**
     * Builds a new header bean on each call, so no two records share one. The time is the
     * server-adjusted current time formatted by TimeUtil.getNormalTime.
     */
    public static CommonLogBean getCommonLog(Context context) {
        CommonLogBean common = new CommonLogBean();
        common.setDevice(SystemUtil.getModel());//设备型号
        common.setMobile(AppUtil.getDriverPhoneNumber());//司机手机号
        common.setOsv(BaseUtils.getOSVersion());//设备操作系统版本
        common.setDid(SystemUtil.getIMEI());//设备imei
        common.setPlatform(SystemUtil.getOSType());//设备平台
        common.setUid(AppUtil.getDriverId());//司机uid
        common.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));//当前app版本号
        common.setTime(TimeUtil.getNormalTime(TimeUtil.getServerTimeByDiff()));//日志发生的时间
        return common;
    }

    /**
     * ex must not be null because getMessage is called on it. The insert runs on the caller's
     * thread, so the record is written before this method returns.
     */
    public static void collectCrashLog(Context context, Throwable ex) {
        if (!LogConfig.SHOULD_COLLECT_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        CrashLogBean log = new CrashLogBean();
        log.setCommon(getCommonLog(context));
        log.setClient(CommonUtils.getClient());
        log.setType(LogConstant.Type.TYPE_CRASH);
        log.setLevel(LogConstant.Level.ERROR);
        // Crash records always carry the fixed index "crash_info", unlike the other kinds, which
        // use an empty or caller-given index.
        log.setIndexes("crash_info");

        log.setCollectTime(TimeUtil.getServerTimeByDiff());
        CrashMsgBean msg = new CrashMsgBean();
        msg.setCrashInfo(ex.getMessage());

        msg.setCrashStack(AppUtil.getCrashMsg(ex));
        log.setMsg(msg);
        CrashLogDao crashDao = new CrashLogDao(context);
        crashDao.insert(log);
    }

    /**
     * 收集运营日志(只收集每日第一次打开)
     */
    public static void collectOpsLog(Context context) {
        if (!LogConfig.SHOULD_COLLECT_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        // Keeps at most one ops record per day: haveTodayLog decides, and when it is true nothing
        // is written and the traffic baseline is left unchanged.
        OpsLogDao opsDao = new OpsLogDao(context);
        if (opsDao.haveTodayLog()) {
            LogUtil.d("----collectOpsLog----exist");
        } else {
            LogUtil.d("----collectOpsLog----not exist");
            OpsLogBean opsLog = new OpsLogBean();
            opsLog.setCommon(getCommonLog(context));

            opsLog.setClient(CommonUtils.getClient());
            opsLog.setType(LogConstant.Type.TYPE_OPS);
            opsLog.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));//当前app版本号
            opsLog.setDate(TimeUtil.getTodayDate());
            // The collect time is today's midnight, not the current time, so the record is stamped
            // with the day rather than the moment the app opened.
            opsLog.setCollectTime(TimeUtil.getTodayZeroTS());//日志产生的时间
            opsLog.setIsUpload(0);
            opsLog.setOpenLocation(SystemUtil.isGpsEnable(context) ? 1 : 0);//打开位置：1打开；0关闭
            // Traffic since the last saved baseline. For example, a current total of 5,000,000 and
            // a saved value of 3,000,000 give 2,000,000.
            opsLog.setNetworkTraffic(BaseUtils.getTraffic(context) - AppUtil.getLastNetTraffic());//上次记录以来的流量
            opsLog.setMemorySurplus(BaseUtils.getAvailMemory(context));//内存剩余
            opsLog.setStorageSurplus(SystemUtil.getSDAvailableSize(context));//sd卡剩余空间

            //最多保留50条运营日志
            long count = opsDao.getCount();
            // With 50 or more rows, one row is removed through deleteFirstLog before the insert.
            // Starting from 50, the table therefore stays at 50 rows.
            if (count >= 50L) {
                opsDao.deleteFirstLog();
            }
            opsDao.insert(opsLog);

            // Saving the baseline after the delta is computed makes the next ops record measure
            // traffic from this point. It runs only when a new record was inserted.
            AppUtil.saveCurrentNetTraffic(context);

        }
    }


    /**
     * 收集业务日志
     *
     * @param recommKey 业务需要的一些参数
     * @param page      所在页面
     * @param taskId    当前任务ID
     */
    public static void collectBusinessLog(Context context, int businessEvent, String recommKey, String page, int taskId) {
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectBusinessLog----");
        BusinessLogDao dao = new BusinessLogDao(context);
        BusinessLogBean businessLog = new BusinessLogBean();
        businessLog.setClient(CommonUtils.getClient());
        businessLog.setCollectTime(TimeUtil.getServerTimeByDiff());
        // The type comes from the caller's businessEvent rather than a LogConstant value.
        businessLog.setType(businessEvent);
        businessLog.setVersion(String.valueOf(AppUtil.getVersionCodeAllowCache(context)));//当前app版本号
        businessLog.setIndexes("");
        businessLog.setCommon(getCommonLog(context));
        BusinessMsgBean msg = new BusinessMsgBean();
        msg.setRecommKey(recommKey);
        msg.setPage(page);
        // A taskId of 0 or less leaves the task field unset instead of storing "0".
        if (taskId > 0) {
            msg.setTaskId(String.valueOf(taskId));
        }
        businessLog.setMsg(msg);
        dao.insert(businessLog);
    }

    private static String intToIp(int i) {
        return (i & 0xFF) + "." + ((i >> 8) & 0xFF) + "." + ((i >> 16) & 0xFF) + "."
                + (i >> 24 & 0xFF);
    }

    /**
     * 网络，接口，域名相关错误日志
     */
    public static void collectNetLog(final Context context, final String indexes, final int type, final int level, final String urlOutter,
                                     final String parameter, final float overtime, final String errorInfo) {
        if (!LogConfig.SHOULD_COLLECT_NET_ERROR_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectNetLog----");
        // A null or empty URL is stored as the text "url is null".
        String url = (TextUtils.isEmpty(urlOutter)) ? "url is null" : urlOutter;
        final HttpReqMsgBean bean = new HttpReqMsgBean();
        // These DHCP values are read on the calling thread, before the worker starts. Only the
        // public IP lookup is deferred.
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        bean.setIpAddr(intToIp(dhcpInfo.ipAddress));// WIFI地址
        bean.setNetMask(intToIp(dhcpInfo.netmask));  // 子网掩码
        bean.setGateway(intToIp(dhcpInfo.gateway));   // 默认网关
        bean.setDns1(intToIp(dhcpInfo.dns1)); // DNS 1
        bean.setDns2(intToIp(dhcpInfo.dns2)); // DNS2 服务器地址
        bean.setNetType(BaseUtils.getNetWorkType(context));
        bean.setUrl(url);
        bean.setParameter(parameter);
        bean.setOvertime(overtime);
        bean.setErrorInfo(errorInfo);
        //耗时操作，放在新的线程里
        new Thread() {
            @Override
            public void run() {
                LogUtil.d("new thread is running !");
                getNetIp(context, indexes, type, level, bean);
            }
        }.start();
    }


    /**
     * Blocks until the HTTP lookup finishes or fails. It fills the remaining three fields of the
     * caller's bean, then builds and inserts the record, so it must not run on the main thread.
     */
    static void getNetIp(Context context, String indexes, int type, int level, HttpReqMsgBean bean) {
        String publicNetIp = DEFAULT_IP;
        String isp = UNKNOWN;
        // The baiduConn flag stays 1 only when the response is successful; it becomes 0 on any
        // non-success status and on any exception, including one thrown while reading the body.
        int baiduConn = 1;
        //请求公网ip、isp
        LogUtil.d("getNetIp ");
        try {
            OkHttpClient client = new OkHttpClient();
            Request request = new Request.Builder()
                    .url("http://ip.example")
                    .build();
            Response response = client.newCall(request).execute();
            if (response.isSuccessful()) {
                String result = response.body().string();
                LogUtil.d("result  = " + result);
                if (result.contains(" ")) {
                    String[] arrays = result.split(" ");
                    if (arrays.length > 0) {
                        publicNetIp = arrays[0];
                    }
                    if (arrays.length > 1) {
                        // The part after the first space is stored as isp.
                        isp = arrays[1];
                    }
                }
            } else {
                baiduConn = 0;
            }
            response.close();

        } catch (Exception e) {
            baiduConn = 0;
        }
        bean.setBaiduConn(baiduConn);
        bean.setPublicNetIp(publicNetIp);
        bean.setIsp(isp);

        HttpReqLogBean httpLog = new HttpReqLogBean();
        httpLog.setCollectTime(TimeUtil.getServerTimeByDiff());
        httpLog.setCommon(getCommonLog(context));
        httpLog.setIndexes(indexes);
        // Types 214 and 321 are stored as 107. All other values pass through unchanged.
        if (type == 214 || type == 321) {
            type = 107;
        }
        httpLog.setType(type);
        httpLog.setLevel(level);
        httpLog.setClient(CommonUtils.getClient());
        httpLog.setMsg(bean);
        HttpReqLogDao dao = new HttpReqLogDao(context);
        dao.insert(httpLog);
    }

    /**
     * 应用代码异常
     *
     * @param class_name 名称
     * @param func_name  子类型
     * @param error_info 错误信息
     * @param memo       备注
     */
    public static void collectLocalLog(Context context, int level, String class_name, String func_name, String error_info, String memo) {
        if (!LogConfig.SHOULD_COLLECT_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectLocalLog----");
        LocalLogDao dao = new LocalLogDao(context);
        LocalLogBean log = new LocalLogBean();
        log.setClient(CommonUtils.getClient());
        log.setCollectTime(TimeUtil.getServerTimeByDiff());
        // The type is fixed while the level comes from the caller. class_name is stored as the
        // name and func_name as the subtype.
        log.setType(LogConstant.Type.TYPE_LOCAL_ERROR);
        log.setLevel(level);
        log.setIndexes("");
        log.setCommon(getCommonLog(context));
        LocalMsgBean msg = new LocalMsgBean();
        msg.setName(class_name);
        msg.setSubtype(func_name);
        msg.setErrorInfo(error_info);
        msg.setMemo(memo);
        log.setMsg(msg);
        dao.insert(log);
    }

    /**
     * 收集App内的debug日志
     * 只收集最近的50条
     */
    public static void collectDebugLog(Context context, String action, String detail) {
        if (!LogConfig.SHOULD_COLLECT_DEBUG_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectDebugLog----");
        // Any failure while counting, deleting or inserting is printed and swallowed, so this
        // method never throws to its caller.
        try {
            DebugLogDao dao = new DebugLogDao(context);
            long count = dao.getCount();
            // The same cap as for ops logs: at 50 or more rows, one row is deleted through
            // deleteFirstDebugLog before the insert, so the newest 50 are kept.
            if (count >= 50) {
                dao.deleteFirstDebugLog();
            }
            DebugLogBean debugLog = new DebugLogBean();
            debugLog.setClient(CommonUtils.getClient());
            debugLog.setCollectTime(TimeUtil.getServerTimeByDiff());
            debugLog.setType(LogConstant.Type.TYPE_DEBUG);
            debugLog.setLevel(LogConstant.Level.DEBUG);
            debugLog.setIndexes("");
            debugLog.setCommon(getCommonLog(context));
            DebugMsgBean msg = new DebugMsgBean();
            msg.setAction(action);
            msg.setDetail(detail);
            debugLog.setMsg(msg);
            dao.insert(debugLog);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 其他日志，key/value 作为附加信息保存
     */
    public static void collectOtherLog(Context context, String key, String values) {
        if (!LogConfig.SHOULD_COLLECT_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectOtherLog----");
        try {
            OtherErrorLogDao dao = new OtherErrorLogDao(context);
            OtherErrorLogBean otherLog = new OtherErrorLogBean();
            otherLog.setClient(CommonUtils.getClient());
            otherLog.setCollectTime(TimeUtil.getServerTimeByDiff());
            otherLog.setType(LogConstant.Type.TYPE_OTHER);
            otherLog.setLevel(LogConstant.Level.ERROR);
            otherLog.setCommon(getCommonLog(context));
            // The key/value pair is wrapped as a one-element additions array. This record gets no
            // msg bean and no index.
            AdditionBean[] adds = new AdditionBean[1];
            AdditionBean addition = new AdditionBean();
            addition.setKey(key);
            addition.setValue(values);
            adds[0] = addition;
            otherLog.setAdditions(adds);
            dao.insert(otherLog);

        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 收集用户行为日志
     */
    public static void collectUserBehaviorLog(Context context, int logType, String operatepage, String resultInfo, AdditionBean[] additionBeans) {
        if (!LogConfig.SHOULD_COLLECT_LOG || !AppUtil.isProductEnv()) {
            return;
        }
        LogUtil.d("----collectUserBehaviorLog----");
        try {
            UserBehaviorLogDao dao = new UserBehaviorLogDao(context);
            UserBehaviorLogBean uBLog = new UserBehaviorLogBean();
            uBLog.setClient(CommonUtils.getClient());
            uBLog.setCollectTime(TimeUtil.getServerTimeByDiff());
            uBLog.setType(logType);
            uBLog.setLevel(LogConstant.Level.DEBUG);
            uBLog.setCommon(getCommonLog(context));
            // A null or empty array leaves additions unset rather than storing an empty array.
            if (null != additionBeans && additionBeans.length > 0) {
                uBLog.setAdditions(additionBeans);
            }
            uBLog.setIndexes("");
            UserBehaviorMsgBean msg = new UserBehaviorMsgBean();
            msg.setEvent(operatepage);
            msg.setOperateResult(resultInfo);
            uBLog.setMsg(msg);
            // Prints the whole record through the bean's toString before it is inserted.
            LogUtil.d("----collectUserBehaviorLog----" + uBLog.toString());
            dao.insert(uBLog);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 收集页面跳转
     */
    public static void collectPageJumpLog(Context context, String target) {
        // Page jumps are stored as type 501 with the event "pageskip" and the target as the
        // operate result.
        collectUserBehaviorLog(context, 501, "pageskip", target, null);
    }

    /**
     * 收集埋点日志
     */
    public static void collectMaidianLog(Context context, String target, AdditionBean[] additionBeans) {
        // Tracking events are stored as type 502 with the target as the event and an empty operate
        // result.
        collectUserBehaviorLog(context, 502, target, "", additionBeans);
    }
}
