/*
 * Reads stored diagnostic records of several kinds from their DAOs, joins each batch into
 * newline-separated text, compresses it and sends it with a type tag through one shared
 * DiagnosisControl. Every upload method follows the same path: check a LogConfig switch, load the
 * records, stop on null or empty, join the records' toString output with newlines stripped from
 * each record, compress, then upload with a NetListener. Only a successful response changes the
 * local store. Ops records are flagged as uploaded and written back, and crash records are
 * deleted. The other kinds are deleted, and the method calls itself again while the DAO still
 * counts rows, so batches drain one after another.
 */
package com.nortevex.driver.tools.loghelper;

import android.content.Context;

import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.config.LogConfig;
import com.nortevex.driver.datacenter.conctrol.DiagnosisControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.tools.loghelper.bean.BusinessLogBean;
import com.nortevex.driver.tools.loghelper.bean.CrashLogBean;
import com.nortevex.driver.tools.loghelper.bean.DebugLogBean;
import com.nortevex.driver.tools.loghelper.bean.HttpReqLogBean;
import com.nortevex.driver.tools.loghelper.bean.LocalLogBean;
import com.nortevex.driver.tools.loghelper.bean.OpsLogBean;
import com.nortevex.driver.tools.loghelper.bean.OtherErrorLogBean;
import com.nortevex.driver.tools.loghelper.bean.UserBehaviorLogBean;
import com.nortevex.driver.tools.loghelper.dao.BusinessLogDao;
import com.nortevex.driver.tools.loghelper.dao.CrashLogDao;
import com.nortevex.driver.tools.loghelper.dao.DebugLogDao;
import com.nortevex.driver.tools.loghelper.dao.HttpReqLogDao;
import com.nortevex.driver.tools.loghelper.dao.LocalLogDao;
import com.nortevex.driver.tools.loghelper.dao.OpsLogDao;
import com.nortevex.driver.tools.loghelper.dao.OtherErrorLogDao;
import com.nortevex.driver.tools.loghelper.dao.UserBehaviorLogDao;
import com.nortevex.driver.util.CompressUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

/**
 * 收集日志工具类
 * Description : UploadLogUtil
 */
public class UploadLogUtil {

    /**
     * One instance is shared by every static upload method and by the repeat uploads started from
     * their callbacks, so every request from this class goes through it.
     */
    private static DiagnosisControl diagnosisControl = new DiagnosisControl();

    /** 上传ops操作日志 */
    public static void uploadOpsLog(final Context context) {
        // When the global upload switch is off, the ops upload stops here: no DAO is created and
        // nothing is read.
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.d("----uploadOpsLog----");
        // The DAO and the list are final because the anonymous callback below uses the same
        // objects after the request completes, so it updates exactly the records that were sent.
        final OpsLogDao opsLogDao = new OpsLogDao(context);
        final List<OpsLogBean> opsLogs = opsLogDao.getLogs();
        // Null and empty both mean there is nothing to send, so no request is made.
        if (opsLogs == null || opsLogs.size() == 0) {
            LogUtil.d("uploadOpsLog - data is null");
            return;
        }
        LogUtil.d("uploadOpsLog - data size = " + opsLogs.size());
        StringBuilder opsStr = new StringBuilder();
        OpsLogBean opsLog;
        int opsLogsSize = opsLogs.size();
        // The size is read once before the loop, and the list is not changed while the loop runs.
        for (int i = 0; i < opsLogsSize; i++) {
            opsLog = opsLogs.get(i);
            LogUtil.d("uploadOpsLog - data time= " + opsLog.getCollectTime());
            LogUtil.d("uploadOpsLog - data = " + opsLog.toString());
            // Newlines inside a record are removed so that each record takes exactly one line. The
            // separator is added only between records: three records a, b, c give "a\nb\nc", with
            // two separators and none at the end.
            opsStr.append(opsLog.toString().replace("\n", ""));
            if (i < opsLogsSize - 1) {
                opsStr.append("\n");
            }
        }
        LogUtil.d("uploadOpsLog - opsStr data = " + opsStr.toString());
        // The joined text is compressed as one string, and that result, not the raw text, is what
        // gets logged and sent.
        final String compressData = CompressUtil.compressData(opsStr.toString());
        LogUtil.d("uploadOpsLog - gzip data = " + compressData);
        // Local records change only in onControlResponseOk. If the request does not succeed, the
        // loaded ops records are left as they were.
        diagnosisControl.uploadLog("ops", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // Each sent record gets its upload flag set to 1 and is written back one at a
                // time. Unlike every other kind here, ops records are updated rather than deleted.
                int size = opsLogs.size();
                for (int i = 0; i < size; i++) {
                    OpsLogBean log = opsLogs.get(i);
                    log.setIsUpload(1);
                    opsLogDao.updateOpsLog(log);
                }
            }

            @Override
            protected void onFinally(ResponseData<String> responseData) {
                // Logs the response payload. This is the only upload in the class whose listener
                // overrides onFinally.
                LogUtil.d("uploadOpsLog response data = " + responseData.getData());
            }
        });
    }

    /** 上传crash日志 */
    public static void uploadCrashLog(final Context context) {
        // The crash upload uses the same switch, load, join and compress steps as the ops upload.
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.d("----uploadCrashLog----");
        final CrashLogDao crashLogDao = new CrashLogDao(context);
        final List<CrashLogBean> crashLogs = crashLogDao.getCrashLogs();
        if (crashLogs == null || crashLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + crashLogs.size());
        StringBuilder crashStr = new StringBuilder();
        CrashLogBean crashLog;
        int crashLogsSize = crashLogs.size();
        for (int i = 0; i < crashLogsSize; i++) {
            crashLog = crashLogs.get(i);
            LogUtil.d("data time= " + crashLog.getCollectTime());
            LogUtil.d("data = " + crashLog.toString());
            crashStr.append(crashLog.toString().replace("\n", ""));
            if (i < crashLogsSize - 1) {
                crashStr.append("\n");
            }
        }
        LogUtil.d("crashStr data = " + crashStr.toString());
        final String compressData = CompressUtil.compressData(crashStr.toString());
        LogUtil.d("gzip data = " + compressData);
        // The records go out under the "crash" tag.
        diagnosisControl.uploadLog("crash", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // The whole sent list is deleted in one call after success. No follow-up upload is
                // started, so any rows added meanwhile wait for the next call of this method.
                crashLogDao.delete(crashLogs);
            }
        });
    }

    /** 上传HttpReqLog日志 */
    public static void uploadNetErrorLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadNetErrorLog----");
        final HttpReqLogDao logDao = new HttpReqLogDao(context);
        final List<HttpReqLogBean> netErrorLogs = logDao.getLogs();
        if (netErrorLogs == null || netErrorLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + netErrorLogs.size());
        StringBuilder netErrorStr = new StringBuilder();
        HttpReqLogBean netErrorLog;
        int netErrorLogsSize = netErrorLogs.size();
        for (int i = 0; i < netErrorLogsSize; i++) {
            netErrorLog = netErrorLogs.get(i);
            LogUtil.d("data time= " + netErrorLog.getCollectTime());
            // getMsg() is dereferenced for every record to log its URL, so each network record is
            // expected to carry a message object.
            LogUtil.d("data url= " + netErrorLog.getMsg().getUrl());
            LogUtil.d("data = " + netErrorLog.toString());
            netErrorStr.append(netErrorLog.toString().replace("\n", ""));
            if (i < netErrorLogsSize - 1) {
                netErrorStr.append("\n");
            }
        }
        LogUtil.d("netErrorStr data = " + netErrorStr.toString());
        final String compressData = CompressUtil.compressData(netErrorStr.toString());
        LogUtil.d("gzip data = " + compressData);
        // Network records are sent under the "network" tag.
        diagnosisControl.uploadLog("network", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // Only the records in this batch are deleted. Then getCount checks the table
                // again, and if rows remain, the method reruns from the top: it re-checks the
                // switch and loads the next batch. The chain ends when the count reaches zero or a
                // request does not succeed.
                logDao.delete(netErrorLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadNetErrorLog(context);
                }
            }
        });
    }

    /** 上传业务埋点日志 */
    public static void uploadBusinessLog(final Context context) {
        // Business records are gated by their own collection switch rather than SHOULD_UPLOAD_LOG,
        // so they are turned on or off separately from most other kinds.
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG) {
            return;
        }
        LogUtil.i("----uploadBusinessLog----");
        final BusinessLogDao logDao = new BusinessLogDao(context);
        final List<BusinessLogBean> businessLogs = logDao.getLogs();
        if (businessLogs == null || businessLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + businessLogs.size());
        StringBuilder businessStr = new StringBuilder();
        BusinessLogBean businessLog;
        int businessLogsSize = businessLogs.size();
        for (int i = 0; i < businessLogsSize; i++) {
            businessLog = businessLogs.get(i);
            LogUtil.d("data time= " + businessLog.getCollectTime());
            LogUtil.d("data = " + businessLog.toString());
            businessStr.append(businessLog.toString().replace("\n", ""));
            if (i < businessLogsSize - 1) {
                businessStr.append("\n");
            }
        }
        LogUtil.d("businessStr data = " + businessStr.toString());
        final String compressData = CompressUtil.compressData(businessStr.toString());
        LogUtil.d("gzip data = " + compressData);
        // Business records are sent under the "business" tag.
        diagnosisControl.uploadLog("business", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // This uses the same delete-then-recount loop as the network upload: each
                // successful response removes the sent batch and starts another upload while rows
                // remain.
                logDao.delete(businessLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadBusinessLog(context);
                }
            }

        });
    }

    /** 上传debug日志 */
    public static void uploadDebugLog(final Context context) {
        // Debug records are gated by SHOULD_COLLECT_DEBUG_LOG instead of the general upload
        // switch.
        if (!LogConfig.SHOULD_COLLECT_DEBUG_LOG) {
            return;
        }
        LogUtil.i("----uploadDebugLog----");
        final DebugLogDao logDao = new DebugLogDao(context);
        final List<DebugLogBean> debugLogs = logDao.getLogs();
        if (debugLogs == null || debugLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + debugLogs.size());
        StringBuilder debugStr = new StringBuilder();
        DebugLogBean debugLog;
        int debugLogsSize = debugLogs.size();
        for (int i = 0; i < debugLogsSize; i++) {
            debugLog = debugLogs.get(i);
            LogUtil.d("data time= " + debugLog.getCollectTime());
            LogUtil.d("data = " + debugLog.toString());
            debugStr.append(debugLog.toString().replace("\n", ""));
            if (i < debugLogsSize - 1) {
                debugStr.append("\n");
            }
        }
        LogUtil.d("debugStr data = " + debugStr.toString());
        final String compressData = CompressUtil.compressData(debugStr.toString());
        LogUtil.d("gzip data = " + compressData);
        diagnosisControl.uploadLog("debug", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // The sent debug batch is deleted, and the recount decides whether another debug
                // upload starts.
                logDao.delete(debugLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadDebugLog(context);
                }
            }

        });
    }

    /** 上传本地错误日志 */
    public static void uploadLocalErrorLog(final Context context) {
        // Local error records use the general upload switch, like the ops, crash, network, user
        // behaviour and other uploads.
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadLocalErrorLog----");
        final LocalLogDao logDao = new LocalLogDao(context);
        final List<LocalLogBean> errorLogs = logDao.getLogs();
        if (errorLogs == null || errorLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + errorLogs.size());
        StringBuilder localErrorStr = new StringBuilder();
        LocalLogBean errorLog;
        int errorLogsSize = errorLogs.size();
        for (int i = 0; i < errorLogsSize; i++) {
            errorLog = errorLogs.get(i);
            LogUtil.d("data time= " + errorLog.getCollectTime());
            LogUtil.d("data = " + errorLog.toString());
            localErrorStr.append(errorLog.toString().replace("\n", ""));
            if (i < errorLogsSize - 1) {
                localErrorStr.append("\n");
            }
        }
        LogUtil.d("localErrorStr data = " + localErrorStr.toString());
        final String compressData = CompressUtil.compressData(localErrorStr.toString());
        LogUtil.d("gzip data = " + compressData);
        // Local error records are sent under the "local" tag.
        diagnosisControl.uploadLog("local", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // After a successful response the sent local batch is deleted, and the method
                // repeats while getCount is above zero.
                logDao.delete(errorLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadLocalErrorLog(context);
                }
            }

        });
    }

    /** 上传用户行为 日志 */
    public static void uploadUserBehaviorLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadUserBehaviorLog----");
        final UserBehaviorLogDao logDao = new UserBehaviorLogDao(context);
        // Despite the variable names shared with the local error upload, this list holds user
        // behaviour records from UserBehaviorLogDao.
        final List<UserBehaviorLogBean> errorLogs = logDao.getLogs();
        if (errorLogs == null || errorLogs.size() == 0) {
            LogUtil.d("uploadUserBehaviorLog data is null");
            return;
        }
        LogUtil.d("uploadUserBehaviorLog data size = " + errorLogs.size());
        StringBuilder localErrorStr = new StringBuilder();
        UserBehaviorLogBean errorLog;
        int errorLogsSize = errorLogs.size();
        for (int i = 0; i < errorLogsSize; i++) {
            errorLog = errorLogs.get(i);
            LogUtil.d("uploadUserBehaviorLog data time= " + errorLog.getCollectTime());
            LogUtil.d("uploadUserBehaviorLog data = " + errorLog.toString());
            // Each record is flattened to one line and joined in the same way as every other kind.
            localErrorStr.append(errorLog.toString().replace("\n", ""));
            if (i < errorLogsSize - 1) {
                localErrorStr.append("\n");
            }
        }
        LogUtil.d("uploadUserBehaviorLog logStr data = " + localErrorStr.toString());
        final String compressData = CompressUtil.compressData(localErrorStr.toString());
        LogUtil.d("uploadUserBehaviorLog gzip data = " + compressData);
        diagnosisControl.uploadLog("debug", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // The sent user behaviour batch is deleted, and this method restarts while rows
                // remain, each time building a fresh DAO from the same context.
                logDao.delete(errorLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadUserBehaviorLog(context);
                }
            }

        });
    }

    /** 上传其他错误 日志 */
    public static void uploadOtherLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadOtherLog----");
        final OtherErrorLogDao logDao = new OtherErrorLogDao(context);
        final List<OtherErrorLogBean> errorLogs = logDao.getLogs();
        if (errorLogs == null || errorLogs.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + errorLogs.size());
        StringBuilder localErrorStr = new StringBuilder();
        OtherErrorLogBean errorLog;
        int errorLogsSize = errorLogs.size();
        for (int i = 0; i < errorLogsSize; i++) {
            errorLog = errorLogs.get(i);
            LogUtil.d("data time= " + errorLog.getCollectTime());
            LogUtil.d("data = " + errorLog.toString());
            localErrorStr.append(errorLog.toString().replace("\n", ""));
            if (i < errorLogsSize - 1) {
                localErrorStr.append("\n");
            }
        }
        LogUtil.d("logStr data = " + localErrorStr.toString());
        final String compressData = CompressUtil.compressData(localErrorStr.toString());
        LogUtil.d("gzip data = " + compressData);
        // Other error records are sent under the "other" tag.
        diagnosisControl.uploadLog("other", compressData, new NetListener<String>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<String> responseData) {
                // This is the last upload in the drain pattern. Each successful response removes
                // exactly the records that were sent, and a positive count starts the next batch
                // through the same method.
                logDao.delete(errorLogs);
                // 分批处理：还有剩余日志则继续上传
                if (logDao.getCount() > 0) {
                    uploadOtherLog(context);
                }
            }

        });
    }
}
