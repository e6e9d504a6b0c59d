/*
 * Records each received push message in a local database and periodically uploads batches of those
 * records, deleting them once the server answers with code 0. One shared instance holds the time
 * of the last successful or empty upload and an atomic in-progress flag. Uploads and inserts both
 * run off the caller's thread through executeTask, which prefers its own HandlerThread and falls
 * back to TaskUtil. An upload asks the database for up to LIMIT rows, then blocks on a lock object
 * until the request's result arrives before deciding whether to delete them.
 */
package com.nortevex.driver.control.net;

import android.content.ContentValues;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.calterel.android.netframework.RequestData;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.IControlListener;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.SystemUtil;
import com.nortevex.driver.util.TaskUtil;
import com.nortevex.driver.util.db.DBConnection;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import com.fenlavel.common.BaseUtils;

/**
 * App接收推送相关信息上报.
 */
public class PushInfoLogControl extends NetControl {

    public static final String TAG = "PushInfoLogControl";

    // 6小时自动上传接收到的推送详情
    public final static int INTERVAL_UPLOAD = 6 * 60 * 60 * 1000;

    // 每次最多上传的记录条数
    public final static String LIMIT = "150";

    /**
     * Starting at minus the interval makes the first check pass. For example, at elapsedRealtime
     * 5,000 ms the gap is 5,000 - (-21,600,000) = 21,605,000, which is at least the 21,600,000 ms
     * interval.
     */
    private long preUploadTimeStamp = -INTERVAL_UPLOAD;

    /**
     * Eager singleton; constructing it also starts the PushInfoLogTask thread through the
     * backgroundTask field initializer.
     */
    private static final PushInfoLogControl INSTANCE = new PushInfoLogControl();

    // 标记是否正在上传, 避免重复上传
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);

    /**
     * 获取对象实例
     *
     * @return 返回值 PushInfoLogControl
     */
    public static PushInfoLogControl getInstance() {
        return INSTANCE;
    }

    private PushInfoLogControl() {
    }

    /**
     * 是否需要上传push信息接收日志
     *
     * @return 返回值 boolean
     */
    final boolean isUploadPushInfoLog() {
        // Uses elapsedRealtime, so the six-hour gap counts time since boot and is unaffected by
        // wall-clock changes.
        return SystemClock.elapsedRealtime() - preUploadTimeStamp >= INTERVAL_UPLOAD;
    }

    final boolean isRequesting() {
        return isRequesting.get();
    }

    final void setIsRequesting(boolean value) {
        isRequesting.set(value);
    }

    final void updatePreUploadTimeStamp() {
        preUploadTimeStamp = SystemClock.elapsedRealtime();
    }

    final void uploadPushInfoLogRequest(String data, IControlListener<BaseBean> listener) {

        RequestData requestData = RequestData.newBuilder()
                .pathUrl("/api/v2/jpush/add_push_log")
                .method("POST")
                .flag(17)
                .params("data", data)
                .build();
        execReqInTask(requestData, listener, BaseBean.class);
    }

    /**
     * 上传push接收数据
     */
    public void uploadPushInfoLog() {
        // This check is only a cheap filter on the caller's thread. The decisive check is repeated
        // inside the task, since two calls can both pass here before either task starts.
        boolean isUploadPushInfoLog = isUploadPushInfoLog();
        LogUtil.d(TAG, "uploadPushInfoLog is called. isUploadPushInfoLog=" + isUploadPushInfoLog
                + "; isRequesting=" + isRequesting());
        // 大于设定间隔或从未上传过，需要执行上传
        if (isUploadPushInfoLog && !isRequesting()) {
            LogUtil.d(TAG, "uploadPushInfoLog is allowed");

            executeTask(new Runnable() {
                @Override
                public void run() {
                    // 在异步线程中重新判断是否需要上传
                    if (isUploadPushInfoLog() && isRequesting.compareAndSet(false, true)) {
                        // compareAndSet lets only one task claim the upload; a second queued task
                        // sees true and ends without touching the database.
                        try {
                            setIsRequesting(true);

                            LogUtil.d(TAG, "uploadPushInfoLog is allowed");
                            DBConnection dbConnection = new DBConnection();
                            List<HashMap<String, Object>> result = dbConnection
                                    .queryLimitPushMsgLog(LIMIT);

                            // A null or empty batch also refreshes the timestamp, so an empty
                            // table is not queried again for another six hours.
                            if (result != null && result.size() > 0) {
                                LogUtil.i(TAG, "queryPushMsgLog.result.size=" + result.size());

                                String jsonLogs = JSON.toJSONString(result);
                                LogUtil.d(TAG, "api params: jsonLogs=" + jsonLogs);

                                // 执行api调用上传服务器
                                final BaseBean bean = new BaseBean();
                                // -100 marks that no response has arrived yet; onFinally
                                // overwrites it with the server's code.
                                bean.setCode(-100);

                                // The listener gets a null activity, so NetListener shows no
                                // dialog for an error response; only the code is used.
                                uploadPushInfoLogRequest(jsonLogs,
                                        new NetListener<BaseBean>(null) {
                                            @Override
                                            protected void onFinally(
                                                    ResponseData<BaseBean> responseData) {

                                                LogUtil.i(TAG, "onFinally");

                                                // Setting the code and notifying under the same lock
                                                // the waiter holds keeps the wake-up from being
                                                // lost.
                                                synchronized (bean) {
                                                    LogUtil.i(TAG,
                                                            "set responsecode:"
                                                                    + responseData.getDataCode());
                                                    bean.setCode(responseData.getDataCode());

                                                    // 唤醒等待上传结果的线程
                                                    bean.notifyAll();

                                                    LogUtil.i(TAG, "notifyAll");
                                                }
                                            }

                                            @Override
                                            protected void onControlResponseOk(
                                                    ResponseData<BaseBean> responseData) {
                                                // do nothing
                                            }
                                        });

                                synchronized (bean) {
                                    try {
                                        // 设定超时时间10分钟
                                        long timeout = 10 * 60 * 1000;
                                        LogUtil.i(TAG, "wait");

                                        // Waiting only while the code is still -100 covers a
                                        // response that arrived before this thread took the lock;
                                        // without the check, the thread would sleep the full
                                        // 600,000 ms timeout.
                                        if (bean.getCode() == -100) {
                                            // The worker thread is blocked here. When it is the
                                            // PushInfoLogTask thread, inserts posted to it queue
                                            // until the result or the timeout arrives.
                                            bean.wait(timeout);
                                        }

                                        LogUtil.i(TAG, "awake");
                                    } catch (InterruptedException e) {
                                        // An interrupt ends the wait early, and the code is then
                                        // checked as usual, so an unanswered request leaves the
                                        // rows for a later upload.
                                        e.printStackTrace();
                                    }
                                }

                                // Any code other than 0, including -100 after a timeout, skips
                                // both the timestamp update and the deletion, so the next call may
                                // retry right away.
                                if (bean.getCode() == 0) {
                                    LogUtil.i(TAG, "api upload success");

                                    updatePreUploadTimeStamp();

                                    // 从已上传的结果里面取出第一条和最后一条数据
                                    int firstId =
                                            (Integer) result.get(0).get("_id");
                                    int lastId =
                                            (Integer) result.get(result.size() - 1).get(
                                                    "_id");

                                    LogUtil.d(
                                            TAG,
                                            String.format(
                                                    "delete local db records _id between[%1$s, %2$s]",
                                                    firstId, lastId));

                                    // 批量删除数据库中已上传的数据，失败后最多重试5次
                                    int retry = 5;
                                    // With retry starting at 5, attempts run at retry 5, 4, 3, 2,
                                    // 1 and 0, six in all. The loop stops early once the deleted
                                    // count equals the batch size.
                                    while (true) {
                                        LogUtil.d(TAG, "prepare dbConnection.bulkDel.retry="
                                                + retry);

                                        // The deletion uses the _id values of the first and last
                                        // uploaded rows as its range, so it depends on the query
                                        // returning rows with those two as the bounds.
                                        int count =
                                                dbConnection.bulkDelPushMsgLog(firstId, lastId);
                                        LogUtil.d(TAG, "dbConnection.bulkDel.return.count=" + count);

                                        // 如果已删除数目和已上传数目一致的话
                                        // 则退出循环
                                        if (count == result.size()) {
                                            break;
                                        } else if (retry <= 0) {
                                            // 重试用尽还是不成功, 则等待下一次再尝试
                                            break;
                                        }

                                        retry--;
                                    }
                                }

                            } else {
                                LogUtil.d(TAG, "queryPushMsgLog.result is null or empty");
                                updatePreUploadTimeStamp();
                            }
                        } finally {
                            // The finally block clears the flag even when the query, upload or
                            // deletion throws, so later uploads are not locked out.
                            setIsRequesting(false);
                        }
                    }
                }
            });
        }
    }

    /**
     * 收集推送信息接收详情保存到本地数据库等待上传
     *
     * @param jPushMsgId
     * @param timeStamp
     * @param pushMsgBean
     */
    public void collectPushDataInfo(final String jPushMsgId, final long timeStamp,
            final PushMsgBean pushMsgBean) {

        // A null message id is stored as an empty string, and a null bean gives type and subType
        // -1. All of these are fixed on the caller's thread before the task is queued.
        final String jPushMsgIdLocal = jPushMsgId == null ? "" : jPushMsgId;
        final int type;
        final int subType;

        if (pushMsgBean != null) {
            type = pushMsgBean.getType();
            subType = pushMsgBean.getSub_type();
        } else {
            type = -1;
            subType = -1;
        }

        LogUtil.d(
                TAG,
                String.format(
                        "collectPushDataInfo is called. params : jpushMsgId=%1$s; timeStamp=%2$s; type=%3$s; subType=%4$s",
                        jPushMsgId, timeStamp, type, subType));

        executeTask(new Runnable() {
            @Override
            public void run() {
                // Driver id, OS version, app version code and model are read in the task at insert
                // time, while receive_ts keeps the caller's timestamp.
                Context ctx = AppUtil.getContext();
                // 用户id
                int driverId = AppUtil.getDriverId();
                String androidVersion = BaseUtils.getOSVersion();
                String appVersion = String.valueOf(AppUtil.getVersionCode(ctx));
                String model = BaseUtils.getOsModel();

                LogUtil.i(TAG, "run in TaskUtil-background[" + Thread.currentThread().getName()
                        + "]");

                ContentValues values = new ContentValues(5);
                values.put("msg_id", jPushMsgIdLocal);
                values.put("type", type);
                values.put("sub_type", subType);
                values.put("uid", driverId);
                values.put("receive_ts", timeStamp);
                values.put("client_version", appVersion);
                values.put("osversion", androidVersion);
                values.put("model", model);

                LogUtil.d(TAG, String.valueOf(values));

                DBConnection dbConnection = new DBConnection();
                dbConnection.insertPushMessageLog(values);
            }
        });
    }

    private void executeTask(Runnable runnable) {
        // The wrapper catches and logs any Exception, so a failing task neither kills the
        // HandlerThread nor escapes to TaskUtil's executor.
        final Runnable wrapper = new Runnable() {
            @Override
            public void run() {
                try {
                    runnable.run();
                } catch (Exception e) {
                    LogUtil.e(e);
                }
            }
        };

        // executeRunnable returns false while the handler is not yet created or when posting
        // fails, and the same wrapper then runs through TaskUtil.executeBackground instead.
        try {
            // 优先放在PushInfoLogTask中执行, 如果失败再放在TaskUtil.executeBackground中执行
            if (!backgroundTask.executeRunnable(wrapper)) {
                TaskUtil.executeBackground(wrapper);
            }
        } catch (Exception e) {
            // Catches failures while handing the task over, so callers of uploadPushInfoLog and
            // collectPushDataInfo never see them.
            LogUtil.e(TAG, e);
        }
    }

    private final PushInfoLogTask backgroundTask = new PushInfoLogTask();

    /**
     * Background-priority HandlerThread that starts itself on construction; its handler exists
     * only once the looper is ready on the new thread.
     */
    static class PushInfoLogTask extends HandlerThread {
        private Handler handler;

        public PushInfoLogTask() {
            super("PushInfoLogControl-HandlerThread", Process.THREAD_PRIORITY_BACKGROUND);
            start();
        }

        @Override
        protected void onLooperPrepared() {
            super.onLooperPrepared();
            // The no-argument Handler binds to the looper of the thread running this callback,
            // which is this HandlerThread.
            handler = new Handler();
        }

        /**
         * 当前实现不是立刻被执行, 只是放入消息队列.
         */
        public boolean executeRunnable(Runnable runnable) {
            if (runnable == null) {
                throw new NullPointerException("runnable is null");
            }

            // Posting only queues the runnable; false means the handler is still null or the queue
            // refused it.
            return handler == null ? false : handler.post(runnable);
        }
    }
}
