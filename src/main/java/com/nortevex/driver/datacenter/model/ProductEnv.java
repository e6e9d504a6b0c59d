/*
 * Singleton that switches the server base URL between the main and backup production hosts. Three
 * flags record whether the update, config and login/task calls last succeeded; the setters record
 * only in production builds and re-check the flags after each change. When an update failure
 * coincides with a config or login failure, it probes the backup host from main, or switches
 * straight back to main from backup. detectMainEnv lets a caller probe main while on backup. Both
 * probes are capped at 5 per time window, with the count kept in Session, and the caller's
 * Runnable runs either at once or from the probe listener's onFinally.
 */
package com.nortevex.driver.datacenter.model;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.conctrol.DetectProductControl;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 *  主备环境切换控制类
 *
 */
public class ProductEnv {

    private static final ProductEnv INSTANCE = new ProductEnv();

    public static ProductEnv getInstance() {
        return INSTANCE;
    }

    /**
     * Flags start true, meaning success, so one failing call alone never triggers a switch.
     */
    private AtomicBoolean updateResult = new AtomicBoolean(true);
    private AtomicBoolean configResult = new AtomicBoolean(true);
    private AtomicBoolean loginResult = new AtomicBoolean(true);

    private DetectProductControl control;

    private ProductEnv() {
        control = new DetectProductControl();
    }

    /**
     * 设置自动升级调接口状态
     *
     * @param result
     */
    public void setUpdateResult(boolean result) {
        // Outside production builds the call is ignored and the flags stay as they are.
        if (isProductEnv()) {
            updateResult.set(result);
            resultChanged();
        }
    }

    /**
     * 设置获取config信息接口状态
     *
     * @param result
     */
    public void setConfigResult(boolean result) {
        if (isProductEnv()) {
            configResult.set(result);
            resultChanged();
        }
    }

    /**
     * 设置登录或任务列表接口状态
     *
     * @param result
     */
    public void setLoginResult(boolean result) {
        if (isProductEnv()) {
            loginResult.set(result);
            resultChanged();
        }
    }

    /**
     * 重置环境
     */
    final void resetResultRecord() {
        // After any switch, all three flags are true again, so a new pair of failures is needed
        // before the next probe or switch.
        updateResult.set(true);
        configResult.set(true);
        loginResult.set(true);
    }

    /**
     * 结果变化
     */
    private void resultChanged() {
        LogUtil.d(String.format("[ProductEnv] update: %1$s ; config %2$s;  loginortask: %3$s",
                updateResult.get(), configResult.get(), loginResult.get()));

        // An update failure is always required: update=false, config=true, login=false triggers,
        // but config and login both failing with update ok does nothing.
        if ((!updateResult.get() &&  !configResult.get()) // 升级和config都失败
            || (!updateResult.get() && !loginResult.get())) { // 升级和登录都失败
            // 当前为主正式环境时探测备环境
            if (isMainProduct()) {
                tryDetectBackProductEnv();
            } else { // 当前为备环境时切回主环境
                // Returns to main without probing; setProductUrl may still refuse the URL, yet the
                // flags are reset either way.
                setProductUrl(Globals.SERVER_PRODUCT);
                resetResultRecord();
            }
        }
    }

    private boolean isMainProduct() {
        return StringUtil.equals(Globals.ServerURL, Globals.SERVER_PRODUCT);
    }

    //正式打包环境
    private boolean isProductEnv() {
        return AppUtil.isProductEnv();
    }

    //环境参数
    private boolean isProductEnv(String tag) {
        return AppUtil.isProductEnv(tag);
    }

    /**
     * 探测备环境：三小时内最多探测5次
     */
    private void tryDetectBackProductEnv() {
        // 3 hours = 10,800,000 ms.
        final long MILLSECONDS_3HOUR = 3 * 60 * 60 * 1000;

        final int rangeType = 3; // 一次探测的时长 3小时
        int detectCount = 0; //已探测次数
        long rangeFirstTime = System.currentTimeMillis(); // 第一次探测的时间开始

        // The record is "rangeType firstTime count" separated by spaces, as written on probe
        // failure. A record with another range type or a malformed one leaves the window starting
        // now with count 0.
        String detectString = Session.getGlobalString("backup_env_detect_data", null);
        if (!StringUtil.isEmptyOrWhite(detectString)) {
            try {
                String[] ds = detectString.split(" ");
                if (null != ds && ds.length >= 3) {
                    // 不是三小时的可以重新计算
                    if (Integer.parseInt(ds[0]) == rangeType) {
                        // first time
                        long firstTime = Long.parseLong(ds[1]);
                        // reset count
                        detectCount = Integer.parseInt(ds[2]);
                        rangeFirstTime = firstTime;
                        if (detectCount < 0) {
                            detectCount = 0;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                detectCount = 0;
            }

        } // 第一次探测

        long now = System.currentTimeMillis();
        // An expired window starts afresh from now with count 0.
        if (now - rangeFirstTime >= MILLSECONDS_3HOUR) { //已经过了3小时 重新计算
            detectCount = 0;
            rangeFirstTime = now;
        }

        // 3小时内最多探测5次
        if (detectCount + 1 < 6) {
            detectBackProductEnv(rangeType, rangeFirstTime, detectCount + 1);
        }
    }

    /**
     * 探测备环境
     *
     * @param rangeType 探测时间范围
     * @param firstDetectTimestamp 探测时间范围开始
     * @param detectSeq 第几次探测
     */
    private void detectBackProductEnv(final int rangeType, final long firstDetectTimestamp, final int detectSeq) {
        final String server = Globals.SERVER_PRODUCT_BACKUP;

        control.detectProductEnv(server, new NetListener<JSONObject>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                // On success it switches to backup, resets the flags and clears the record, so a
                // later window starts from zero.
                setProductUrl(server);
                resetResultRecord();
                Session.putGlobalString("backup_env_detect_data", null);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> error) {
                // On failure it persists the window start and this attempt's number, so the next
                // call counts it.
                Session.putGlobalString("backup_env_detect_data",
                        String.format("%1$s %2$s %3$s", rangeType, firstDetectTimestamp, detectSeq));
            }
        });

        // Logged when the probe is issued, whatever its outcome.
        statisticsEvent("check_backup_api_status");
    }

    final void setProductUrl(String tag) {
        // Needs both a production build and a tag that AppUtil.isProductEnv(tag) accepts;
        // otherwise neither the global URL, the stored "api_url" nor the event changes.
        if (isProductEnv() && isProductEnv(tag)) {
            Globals.ServerURL = tag;
            Session.putGlobalString("api_url", tag);
            statisticsEvent("exchange_api");
        }
    }

    /**
     * 切换到备环境上，需要间接性的检查主环境是否可以用
     * -- 24小时内最多探测5次
     */
    public void detectMainEnv(final Runnable runnable) {
        // A null callback throws before any probing, because every path must run it.
        if (null == runnable) {
            throw new NullPointerException("callback must valid");
        }

        // 24 hours = 86,400,000 ms.
        final long MILLSECONDS_24HOUR = 24 * 60 * 60 * 1000;

        boolean detect = false;
        try {
            // 正式环境才有主备环境切换
            if (isProductEnv() && !isMainProduct()) {
                final int rangeType = 24;
                int detectCount = 0; // 已经探测的次数
                long rangeFirstTime = System.currentTimeMillis();

                // Same record format and parsing as the backup probe, under its own key and with
                // rangeType 24.
                String detectString = Session.getGlobalString("main_env_detect_data", null);
                if (!StringUtil.isEmptyOrWhite(detectString)) {
                    try {
                        String[] ds = detectString.split(" ");
                        if (null != ds && ds.length >= 3) {
                            // 不是24小时的可以重新计算
                            if (Integer.parseInt(ds[0]) == rangeType) {
                                // first time
                                long firstTime = Long.parseLong(ds[1]);
                                // reset count
                                detectCount = Integer.parseInt(ds[2]);
                                rangeFirstTime = firstTime;
                                if (detectCount < 0) {
                                    detectCount = 0;
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        detectCount = 0;
                    }

                }

                // 确定是否有进入第二天
                long now = System.currentTimeMillis();
                if (now - rangeFirstTime >= MILLSECONDS_24HOUR) { // 已经过了24小时 重新计算
                    detectCount = 0;  //重置次数
                    rangeFirstTime = now;
                }

                // Setting detect hands the callback to the probe listener, so the finally block
                // does not run it a second time.
                if (detectCount + 1 < 6) {
                    detectMainEnvInternal(rangeType, rangeFirstTime, detectCount + 1, runnable);
                    detect = true;
                }

            }

        } catch (Exception e) {
            // An exception thrown before detect is set still leads to the callback in the finally
            // block.
            e.printStackTrace();
        } finally {
            // 未发起探测时直接回调
            if (!detect) {
                runnable.run();
            }
        }

    }

    /**
     * 内部探测
     *  @param rangeType 探测时间范围
     * @param firstDetectTimestamp 探测时间范围开始
     * @param detectSeq 第几次探测
     * @param callback
     */
    private void detectMainEnvInternal(final int rangeType,
                                       final long firstDetectTimestamp,
                                       final int detectSeq,
                                       final Runnable callback) {
        final String server = Globals.SERVER_PRODUCT;
        control.detectProductEnv(server, new NetListener<JSONObject>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                // Like the switch to backup, this resets the result flags.
                setProductUrl(server);
                resetResultRecord();
                // Clears the main-probe record after a successful switch back to main.
                Session.putGlobalString("main_env_detect_data", null);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> error) {
                // Persists the window start and attempt number so the 5-per-24-hours cap holds
                // across calls.
                Session.putGlobalString("main_env_detect_data",
                        String.format("%1$s %2$s %3$s", rangeType, firstDetectTimestamp, detectSeq));
            }

            @Override
            protected void onFinally(ResponseData<JSONObject> result) {
                // The callback is run from onFinally rather than from the success or error
                // handler, so both outcomes share one call site.
                callback.run();
            }
        });

        statisticsEvent("check_main_api_status");
    }

    /**
     * Reports the event through StatisticsEvent using the application context.
     */
    private void statisticsEvent(String eventId) {
        StatisticsEvent.onEvent(AppUtil.getContext(), eventId);
    }


}
