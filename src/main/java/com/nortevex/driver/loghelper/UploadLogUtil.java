/*
 * Reads each kind of stored log from its DAO, joins the records into one newline-separated text,
 * compresses it and sends it to the diagnosis service under a type tag. Each uploader returns
 * early when its LogConfig flag is off or when nothing is stored. After a successful response,
 * most uploaders delete the sent rows and call themselves again while rows remain, which empties
 * the table batch by batch. Ops logs are marked as uploaded instead of deleted, and crash logs are
 * deleted without starting another round. Every upload goes through one shared DiagnosisControl.
 */
package com.nortevex.driver.loghelper;

import android.content.Context;

import com.calterel.android.netframework.ResponseData;
import com.fenlavel.logcollect.LogConfig;
import com.nortevex.driver.control.net.DiagnosisControl;
import com.nortevex.driver.tools.net.NetListener;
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
import com.fenlavel.logcollect.CompressUtil;
import com.nortevex.driver.util.LogUtil;

import java.util.List;

public class UploadLogUtil {

    /**
     * Created once when the class loads and shared by every upload method, whichever context the
     * caller passes.
     */
    private static DiagnosisControl diagnosisControl = new DiagnosisControl();

    /**
     * 上传崩溃日志
     *
     * @param context
     */
    public static void uploadCrashLog(Context context) {
        // With the switch off, nothing is read from the database and nothing is sent.
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.d("----uploadCrashLog----");

        // A new DAO is built on each call; the list read here is the exact batch that the success
        // callback later deletes.
        final CrashLogDao dao = new CrashLogDao(context);
        final List<CrashLogBean> datas = dao.getCrashLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        // Line breaks inside each record's text are removed first, so every record takes exactly
        // one line; three records a, b, c give "a\nb\nc", with no trailing newline after the last.
        for (int i = 0, size = datas.size(); i < size; i++) {
            CrashLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("crashStr data = " + sb.toString());

        // Only the compressed text is sent; the service receives one compressed payload per batch,
        // not one per record.
        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        // Rows are removed only in the success callback, so after a failed request the same
        // records stay stored and are sent again on the next call.
        diagnosisControl.uploadLog("crash", _sb, new NetListener<String>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<String> responseBean) {
                // 删除上传的日志
                dao.delete(datas);
            }
        });
    }
    /**
     * 操作日志
     *
     * @param context
     */
    public static void uploadOpsLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }

        LogUtil.d("----uploadOpsLog----");

        final OpsLogDao dao = new OpsLogDao(context);
        final List<OpsLogBean> logs = dao.getLogs();
        if (logs == null || logs.size() == 0) {
            LogUtil.d("uploadOpsLog - data is null");
            return;
        }

        LogUtil.d("uploadOpsLog - data size = " + logs.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = logs.size(); i < size; i++) {
            OpsLogBean temp = logs.get(i);
            LogUtil.d("uploadOpsLog - data time= " + temp.getCollectTime());
            LogUtil.d("uploadOpsLog - data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("uploadOpsLog - opsStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("uploadOpsLog - gzip data = " + _sb);

        // The "ops" tag tells the service which kind of log this payload holds.
        diagnosisControl.uploadLog("ops", _sb, new NetListener<String>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<String> responseBean) {
                // 标记这些数据已经被上传了
                for (int i = 0, len = logs.size(); i < len; i++) {
                    OpsLogBean temp = logs.get(i);
                    temp.setIsUpload(1);
                    dao.updateOpsLog(temp);
                }
            }

            @Override
            protected void onFinally(ResponseData<String> responseBean) {
                LogUtil.d("uploadOpsLog response data = " + responseBean.getData());
            }
        });
    }

    /**
     * 上传业务日志
     *
     * @param context
     */
    public static void uploadBusinessLog(final Context context) {

        // This uploader checks the business-log collection switch rather than SHOULD_UPLOAD_LOG,
        // so it can run while the general upload switch is off.
        if (!LogConfig.SHOULD_COLLECT_BUSINESS_LOG) {
            return;
        }
        LogUtil.i("----uploadBusinessLog----");

        final BusinessLogDao dao = new BusinessLogDao(context);
        final List<BusinessLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = datas.size(); i < size; i++) {
            BusinessLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("businessStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        diagnosisControl.uploadLog("business",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadBusinessLog(context);
                        }
                    }
                });
    }

    /**
     * 上传网络相关异常日志
     *
     * @param context
     */
    public static void uploadNetErrorLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadNetErrorLog----");

        // Network request logs follow the same read, join, compress and drain-on-success steps as
        // the business logs above.
        final HttpReqLogDao dao = new HttpReqLogDao(context);
        final List<HttpReqLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = datas.size(); i < size; i++) {
            HttpReqLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            // Besides the time and the full text, network logs also print the request URL taken
            // from the record's message.
            LogUtil.d("data url= " + temp.getMsg().getUrl());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("netErrorStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        // "network" is the type tag for this payload.
        diagnosisControl.uploadLog("network",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadNetErrorLog(context);
                        }
                    }
                });
    }

    /**
     * 上传本地异常日志
     *
     * @param context
     */
    public static void uploadLocalErrorLog(final Context context) {
        // Local error logs are gated by the general upload switch, like the crash, ops, network,
        // other and user behavior uploaders.
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadLocalErrorLog----");

        final LocalLogDao dao = new LocalLogDao(context);
        final List<LocalLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = datas.size(); i < size; i++) {
            LocalLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("localErrorStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        diagnosisControl.uploadLog("local",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadLocalErrorLog(context);
                        }
                    }
                });
    }

    /**
     * 上传DEBUG日志
     *
     * @param context
     */
    public static void uploadDebugLog(final Context context) {
        // Debug logs are gated by the debug collection switch instead of the general upload
        // switch.
        if (!LogConfig.SHOULD_COLLECT_DEBUG_LOG) {
            return;
        }
        LogUtil.i("----uploadDebugLog----");

        final DebugLogDao dao = new DebugLogDao(context);
        final List<DebugLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = datas.size(); i < size; i++) {
            DebugLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("debugStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        diagnosisControl.uploadLog("debug",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadDebugLog(context);
                        }
                    }
                });
    }

    /**
     * 上传另外一种异常日志
     *
     * @param context
     */
    public static void uploadOtherLog(final Context context) {
        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadOtherLog----");

        // Other error logs follow the same steps as the uploaders above and use the "other" type
        // tag.
        final OtherErrorLogDao dao = new OtherErrorLogDao(context);
        final List<OtherErrorLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("data is null");
            return;
        }

        LogUtil.d("data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        for (int i = 0, size = datas.size(); i < size; i++) {
            OtherErrorLogBean temp = datas.get(i);
            LogUtil.d("data time= " + temp.getCollectTime());
            LogUtil.d("data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("logStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("gzip data = " + _sb);

        diagnosisControl.uploadLog("other",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadOtherLog(context);
                        }
                    }
                });
    }

    /**
     * 上传用户行为数据
     *
     * @param context 上下文
     */
    public static void uploadUserBehaviorLog(final Context context) {

        if (!LogConfig.SHOULD_UPLOAD_LOG) {
            return;
        }
        LogUtil.i("----uploadUserBehaviorLog----");

        // User behavior records are read, joined and compressed in the same way as the other log
        // kinds.
        final UserBehaviorLogDao dao = new UserBehaviorLogDao(context);
        final List<UserBehaviorLogBean> datas = dao.getLogs();
        if (datas == null || datas.size() == 0) {
            LogUtil.d("uploadUserBehaviorLog data is null");
            return;
        }

        LogUtil.d("uploadUserBehaviorLog data size = " + datas.size());
        StringBuilder sb = new StringBuilder();
        // Each record again becomes one line; for example, two records give one line break between
        // them and none at the end.
        for (int i = 0, size = datas.size(); i < size; i++) {
            UserBehaviorLogBean temp = datas.get(i);
            LogUtil.d("uploadUserBehaviorLog data time= " + temp.getCollectTime());
            LogUtil.d("uploadUserBehaviorLog data = " + temp.toString());
            sb.append(temp.toString().replace("\n", ""));
            if (i < size - 1) {
                sb.append("\n");
            }
        }
        LogUtil.d("uploadUserBehaviorLog logStr data = " + sb.toString());

        String _sb = CompressUtil.compressData(sb.toString());
        LogUtil.d("uploadUserBehaviorLog gzip data = " + _sb);

        diagnosisControl.uploadLog("debug",
                _sb,
                new NetListener<String>(null) {

                    @Override
                    protected void onControlResponseOk(ResponseData<String> responseBean) {
                        // 删除上传的日志
                        dao.delete(datas);
                        // 仍有日志时继续上传
                        if (dao.getCount() > 0) {
                            uploadUserBehaviorLog(context);
                        }
                    }
                });
    }

}
