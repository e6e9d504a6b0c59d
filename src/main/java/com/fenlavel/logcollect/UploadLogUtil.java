/*
 * Reads stored log records of eight kinds from their DAOs, flattens each batch into
 * newline-separated text, compresses it with CompressUtil and hands it to one shared
 * DiagnosisControl under a type string. Every upload method follows the same path: check a
 * LogConfig flag, load the rows, return early on a null or empty list, build the payload, upload
 * it, and on success delete or mark the rows that were sent. Most of the methods call themselves
 * again after a success while their DAO still counts rows, which drains a table batch by batch. On
 * error nothing is changed, so the same rows are sent again on a later call.
 */
package com.fenlavel.logcollect;

import android.content.Context;

import com.fenlavel.common.SimpleControl;
import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.logcollect.bean.BusinessLogBean;
import com.fenlavel.logcollect.bean.CrashLogBean;
import com.fenlavel.logcollect.bean.DebugLogBean;
import com.fenlavel.logcollect.bean.HttpReqLogBean;
import com.fenlavel.logcollect.bean.LocalLogBean;
import com.fenlavel.logcollect.bean.OpsLogBean;
import com.fenlavel.logcollect.bean.OtherErrorLogBean;
import com.fenlavel.logcollect.bean.UserBehaviorLogBean;
import com.fenlavel.logcollect.dao.BusinessLogDao;
import com.fenlavel.logcollect.dao.CrashLogDao;
import com.fenlavel.logcollect.dao.DebugLogDao;
import com.fenlavel.logcollect.dao.HttpReqLogDao;
import com.fenlavel.logcollect.dao.LocalLogDao;
import com.fenlavel.logcollect.dao.OpsLogDao;
import com.fenlavel.logcollect.dao.OtherErrorLogDao;
import com.fenlavel.logcollect.dao.UserBehaviorLogDao;

import java.util.List;

/**
 * 上传
 */
public class UploadLogUtil {

    /**
     * One DiagnosisControl instance is shared by every upload method in this class, and each call
     * passes its own listener, so the results of different log types stay separate.
     */
    private static DiagnosisControl diagnosisControl = new DiagnosisControl();

    /**
     * 上传 crash log
     */
    static void uploadCrashLog() {
        final Context appContext = LogHelper.getContext();
        // The flag check gates everything that follows: when SHOULD_UPLOAD_LOG is false, no DAO is
        // created and nothing is read or sent.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        LogUtil.d("----uploadCrashLog----");
        final CrashLogDao dao = new CrashLogDao(appContext);

        final List<CrashLogBean> data = dao.getCrashLogs();

        // A null or empty list ends the method before any network call, so an empty payload is
        // never uploaded and no listener is registered.
        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + data.size());
        StringBuilder crashStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            CrashLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            LogUtil.d("data = " + d.toString());

            // Line breaks inside a record are removed so that each record takes exactly one line
            // of the payload, and the separator goes only between records. Records whose text is
            // "a" line-break "b", then "c", then "d" become the three lines ab, c and d, with no
            // newline after d.
            crashStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                crashStr.append("\n");
        }

        LogUtil.d("crashStr data = " + crashStr.toString());
        // The compressed string, not the raw joined text, is what uploadLog sends under the type
        // "crash".
        String gzipCrashData = CompressUtil.compressData(crashStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        diagnosisControl.uploadLog("crash", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Only the rows captured in data are deleted, so crash records written after
                // getCrashLogs ran stay stored for the next call. This method does not check the
                // count and run again.
                dao.delete(data);
            }

            // A failure leaves every row in place, so the next call reads and sends the same crash
            // records again.
            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传 ops log
     */
    static void uploadOpsLog() {
        // Ops logs share the SHOULD_UPLOAD_LOG gate. Here the flag is checked before the context
        // is fetched.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        final Context appContext = LogHelper.getContext();
        LogUtil.d("----uploadOpsLog----");
        final OpsLogDao dao = new OpsLogDao(appContext);

        final List<OpsLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("uploadOpsLog - data is null");
            return;
        }

        LogUtil.d("uploadOpsLog - data size = " + data.size());
        StringBuilder opsStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            OpsLogBean d = data.get(i);
            LogUtil.d("uploadOpsLog - data time= " + d.getCollectTime());
            LogUtil.d("uploadOpsLog - data = " + d.toString());

            // Ops records are flattened into one line each and joined with the same rule as the
            // crash payload.
            opsStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                opsStr.append("\n");
        }

        LogUtil.d("uploadOpsLog - opsStr data = " + opsStr.toString());
        String gzipCrashData = CompressUtil.compressData(opsStr.toString());
        LogUtil.d("uploadOpsLog - gzip data = " + gzipCrashData);
        // Ops records go up under the type "ops".
        diagnosisControl.uploadLog("ops", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                // Sent ops rows stay in the table and have their upload flag set to 1, with one
                // update call per row, instead of being deleted. This method does not run again
                // after a success.
                for (int i = 0, size = data.size(); i < size; i++) {
                    OpsLogBean d = data.get(i);
                    d.setIsUpload(1);
                    dao.updateOpsLog(d);
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传 business log
     */
    static void uploadBusinessLog() {
        // Business logs are gated by SHOULD_COLLECT_BUSINESS_LOG, not SHOULD_UPLOAD_LOG, so they
        // are uploaded whenever business collection is enabled.
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG) return;

        LogUtil.i("----uploadBusinessLog----");

        Context appContext = LogHelper.getContext();

        final BusinessLogDao dao = new BusinessLogDao(appContext);

        final List<BusinessLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + data.size());
        StringBuilder bizLogStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            BusinessLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            LogUtil.d("data = " + d.toString());

            // The same single-line-per-record joining is used here, so the server can split the
            // payload on newlines.
            bizLogStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                bizLogStr.append("\n");
        }

        LogUtil.d("businessStr data = " + bizLogStr.toString());
        String gzipCrashData = CompressUtil.compressData(bizLogStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        // Business records go up under the type "business".
        diagnosisControl.uploadLog("business", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                dao.delete(data);
                // After the sent batch is deleted, a nonzero count means rows remain, so the
                // method runs again and sends them. This repeats until a pass finds no rows or an
                // upload fails.
                if (dao.getCount() > 0) {
                    uploadBusinessLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传 net error log
     */
    static void uploadNetErrorLog() {
        // Network request logs follow the SHOULD_UPLOAD_LOG gate.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        LogUtil.i("----uploadNetErrorLog----");

        Context appContext = LogHelper.getContext();

        final HttpReqLogDao dao = new HttpReqLogDao(appContext);

        final List<HttpReqLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + data.size());
        StringBuilder netErrorStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            HttpReqLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            // getMsg() is dereferenced only for this debug line, so each HttpReqLogBean reaching
            // this loop needs a non-null message.
            LogUtil.d("data url= " + d.getMsg().getUrl());
            LogUtil.d("data = " + d.toString());
            netErrorStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                netErrorStr.append("\n");
        }
        LogUtil.d("netErrorStr data = " + netErrorStr.toString());
        String gzipCrashData = CompressUtil.compressData(netErrorStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        // Network request records go up under the type "network".
        diagnosisControl.uploadLog("network", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                dao.delete(data);
                // The drain loop is the same as for business logs: delete the batch, then recurse
                // while getCount reports remaining rows.
                if (dao.getCount() > 0) {
                    uploadNetErrorLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传 local error log
     */
    static void uploadLocalErrorLog() {
        // Local error logs follow the SHOULD_UPLOAD_LOG gate.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        Context appContext = LogHelper.getContext();
        LogUtil.i("----uploadLocalErrorLog----");

        final LocalLogDao dao = new LocalLogDao(appContext);

        final List<LocalLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + data.size());
        StringBuilder localErrorStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            LocalLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            LogUtil.d("data = " + d.toString());
            // Each local record is flattened to one line before it is appended.
            localErrorStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                localErrorStr.append("\n");
        }
        LogUtil.d("localErrorStr data = " + localErrorStr.toString());
        String gzipCrashData = CompressUtil.compressData(localErrorStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        // Local error records go up under the type "local".
        diagnosisControl.uploadLog("local", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                dao.delete(data);
                // The method recurses while rows remain after the delete. An error in any pass
                // stops the chain, and the rows left over wait for the next external call.
                if (dao.getCount() > 0) {
                    uploadLocalErrorLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传 debug log
     */
    static void uploadDebugLog() {
        // Debug logs are gated by SHOULD_COLLECT_DEBUG_LOG, so they are sent whenever debug
        // collection is on, independent of SHOULD_UPLOAD_LOG.
        if (!LogConfig.SHOULD_COLLECT_DEBUG_LOG) return;

        LogUtil.i("----uploadDebugLog----");

        Context appContext = LogHelper.getContext();

        final DebugLogDao dao = new DebugLogDao(appContext);

        final List<DebugLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + data.size());
        StringBuilder debugStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            DebugLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            LogUtil.d("data = " + d.toString());

            debugStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                debugStr.append("\n");
        }

        LogUtil.d("debugStr data = " + debugStr.toString());
        String gzipCrashData = CompressUtil.compressData(debugStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        // Debug records go up under the type "debug".
        diagnosisControl.uploadLog("debug", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                dao.delete(data);
                // The batch is deleted and the method repeats while the debug table still reports
                // rows.
                if (dao.getCount() > 0) {
                    uploadDebugLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    // 上传其他error log
    static void uploadOtherLog() {
        // The other-error logs follow the SHOULD_UPLOAD_LOG gate.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        LogUtil.i("----uploadOtherLog----");

        Context appContext = LogHelper.getContext();

        final OtherErrorLogDao dao = new OtherErrorLogDao(appContext);

        final List<OtherErrorLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("data is null");
            return;
        }
        LogUtil.d("data size = " + data.size());
        StringBuilder errorStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            OtherErrorLogBean d = data.get(i);
            LogUtil.d("data time= " + d.getCollectTime());
            LogUtil.d("data = " + d.toString());

            errorStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                errorStr.append("\n");
        }

        LogUtil.d("logStr data = " + errorStr.toString());
        String gzipCrashData = CompressUtil.compressData(errorStr.toString());
        LogUtil.d("gzip data = " + gzipCrashData);
        // Records from OtherErrorLogDao go up under the type "other".
        diagnosisControl.uploadLog("other", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                dao.delete(data);
                // The same delete-then-recount loop applies. Each recursive pass reads whatever
                // getLogs returns at that moment, including rows stored during the previous
                // upload.
                if (dao.getCount() > 0) {
                    uploadOtherLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }

    /**
     * 上传用户行为日志
     */
    static void uploadUserBehaviorLog() {
        final Context appContext = LogHelper.getContext();
        // The context is fetched before the flag check. When the flag is off, it is simply not
        // used.
        if (!LogConfig.SHOULD_UPLOAD_LOG) return;

        LogUtil.i("----uploadUserBehaviorLog----");
        final UserBehaviorLogDao dao = new UserBehaviorLogDao(appContext);

        final List<UserBehaviorLogBean> data = dao.getLogs();

        if (data == null || data.size() == 0) {
            LogUtil.d("uploadUserBehaviorLog data is null");
            return;
        }

        LogUtil.d("uploadUserBehaviorLog data size = " + data.size());
        StringBuilder logStr = new StringBuilder();
        int size = data.size();
        for (int i = 0; i < size; i++) {
            UserBehaviorLogBean d = data.get(i);
            LogUtil.d("uploadUserBehaviorLog data time= " + d.getCollectTime());
            LogUtil.d("uploadUserBehaviorLog data = " + d.toString());

            // Behavior records use the same newline-free, newline-joined format as the other
            // types.
            logStr.append(d.toString().replace("\n", ""));
            if (i < size - 1)
                logStr.append("\n");
        }

        LogUtil.d("uploadUserBehaviorLog logStr data = " + logStr.toString());
        String gzipCrashData = CompressUtil.compressData(logStr.toString());
        LogUtil.d("uploadUserBehaviorLog gzip data = " + gzipCrashData);
        diagnosisControl.uploadLog("debug", gzipCrashData, new SimpleControl.IListener<String>() {
            @Override
            public void onSuccess(String result) {
                // The sent behavior rows are deleted first, so the following getCount sees only
                // rows that were not part of this batch.
                dao.delete(data);

                if (dao.getCount() > 0) {
                    // Recursion continues while behavior rows remain. Each pass builds and
                    // compresses a fresh payload from the rows currently stored.
                    uploadUserBehaviorLog();
                }
            }

            @Override
            public void onError(int code, String errorInfo) {
            }
        });
    }
}
