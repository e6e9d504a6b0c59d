/*
 * Keeps the production API address usable by switching between a main and a backup server. Three
 * flags record whether update, config and login last succeeded. Each setter acts only in the
 * production environment and reruns resultChanged, which on a bad combination either probes the
 * backup or, when already off the main server, moves straight back to it. detectMainEnv separately
 * probes the main server while the backup is in use. Both probes are rate limited by a counter
 * persisted in Session as "range begin count".
 */
package com.nortevex.driver.common.utils.env;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

public class ProductEnv {

    private static final ProductEnv INSTANCE = new ProductEnv();

    /**
     * All three start true, meaning no failure is recorded. They change only through the setters
     * and return to true in resetResultRecord.
     */
    private AtomicBoolean updateResult = new AtomicBoolean(true);
    private AtomicBoolean configResult = new AtomicBoolean(true);
    private AtomicBoolean loginResult = new AtomicBoolean(true);
    private DetectProductControl control = new DetectProductControl();

    public static ProductEnv getInstance() {
        return INSTANCE;
    }

    private ProductEnv() {
    }

    /**
     * Outside the production environment the result is ignored, so the flags never change and no
     * switching happens there.
     */
    public void setUpdateResult(boolean result) {
        if (!this.isProductEnv()) {
            return;
        }
        updateResult.set(result);
        this.resultChanged();
    }

    public void setConfigResult(boolean result) {
        if (!this.isProductEnv()) {
            return;
        }
        configResult.set(result);
        this.resultChanged();
    }


    public void setLoginResult(boolean result) {
        if (!this.isProductEnv()) {
            return;
        }
        loginResult.set(result);
        this.resultChanged();
    }

    private void resultChanged() {
        LogUtil.d(String.format("[ProductEnv] update: %1$s ; config %2$s;  loginortask: %3$s",
                        updateResult.get(),
                        configResult.get(),
                        loginResult.get()
                )
        );
        // Returns unless update failed and config or login also failed. Example: update=false,
        // config=true, login=false makes the second group false, so switching goes ahead;
        // update=true always returns.
        if ((updateResult.get() || configResult.get()) &&
                (updateResult.get() || loginResult.get())) {
            return;
        }

        // On the main server the backup is probed, and the flags stay false until that probe
        // succeeds, so later failures probe again within the counter's limit. Off the main server
        // the app returns to it and resets the flags.
        if (this.isMainProduct()) {
            this.tryDetectBackProductEnv();
        } else {
            this.setProductUrl(Globals.SERVER_PRODUCT);
            this.resetResultRecord();
        }
    }

    /**
     * Package-private and also called from the probe listeners; setting every flag to true makes
     * the next resultChanged return early until new failures arrive.
     */
    final void resetResultRecord() {
        updateResult.set(true);
        configResult.set(true);
        loginResult.set(true);
    }

    private boolean isMainProduct() {
        return StringUtil.equals(Globals.ServerURL, Globals.SERVER_PRODUCT);
    }

    private boolean isProductEnv() {
        return AppUtil.isProductEnv();
    }

    private boolean isProductEnv(String url) {
        return AppUtil.isProductEnv(url);
    }

    private void tryDetectBackProductEnv() {
        // 检测备用地址
        long beginTime = System.currentTimeMillis();
        int count = 0;
        // Missing, malformed or unparsable data, or a range other than 3, leaves the defaults of
        // now and zero, which starts a fresh window.
        String saveData = Session.getGlobalString("backup_env_detect_data", null);
        if (!StringUtil.isEmptyOrWhite(saveData)) {
            try {
                String[] parts = saveData.split(" ");
                if (parts == null || parts.length < 3) {
                    // 数据非法，后续清空
                } else {
                    int range = Integer.parseInt(parts[0]);
                    if (range != 3) {
                        // 数据非法，后续清空
                    } else {
                        long savedBeginTime = Long.parseLong(parts[1]);
                        count = Integer.parseInt(parts[2]);
                        if (count < 0) {
                            count = 0;
                        }
                        beginTime = savedBeginTime;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        long now = System.currentTimeMillis();
        // 10800000 ms is three hours. Inside that window the stored count carries on; past it the
        // window restarts at now with count 0.
        if (now - beginTime < 10800000) {
            // 没超过累计时长，沿用之前的数据
        } else {
            // 超过累计时长 就重新累计
            beginTime = now;
            count = 0;
        }
        count += 1;
        // At most five probes per window: a stored count of 5 becomes 6, nothing is sent, and the
        // unchanged record holds until the window expires.
        if (count < 6) {
            // 可继续
            this.detectBackProductEnv(3, beginTime, count);
        } else {
            // 不可继续，且不可清空可举例时长内的次数
        }
    }

    private void detectBackProductEnv(final int rangeType, final long durationBeginTime, final int count) {
        // 检测备用地址
        control.detectProductEnv(Globals.SERVER_PRODUCT_BACKUP, new NetListener<JSONObject>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                // A reachable backup becomes the server, and its stored counter is removed so a
                // later failure starts a new window.
                setProductUrl(Globals.SERVER_PRODUCT_BACKUP);
                resetResultRecord();
                // 检测通过，需要清空想着你的数据
                Session.putGlobalString("backup_env_detect_data", null);
            }

            // Persists the window begin and this attempt's count, so the next attempt continues
            // the same count.
            @Override
            protected void onControlResponseError(ResponseData<JSONObject> response) {
                // 记录状态 int --- 当前大范围
                // long --- 当前大范围开始时间
                // int --- 累计次数
                Session.putGlobalString("backup_env_detect_data",
                        String.format("%1$s %2$s %3$s",
                                rangeType, durationBeginTime, count));
            }
        });

        statisticsEvent("check_backup_api_status");
    }

    /**
     * Does nothing outside the production environment or when AppUtil rejects the url as a
     * production one; otherwise it updates both the global server URL and the persisted "api_url".
     */
    final void setProductUrl(String url) {
        if (!this.isProductEnv()) {
            return;
        }
        if (this.isProductEnv(url)) {
            Globals.ServerURL = url;
            Session.putGlobalString("api_url", url);
            statisticsEvent("exchange_api");
        }
    }

    // 检测是否可切回主线
    public void detectMainEnv(final Runnable callback) {
        if (callback == null) {
            throw new NullPointerException("callback must valid");
        }
        try {
            boolean needCallback = true;
            if (this.isProductEnv()) {
                // The main server is probed only while the backup is in use in production; in
                // every other case the callback runs synchronously at the end.
                if (!this.isMainProduct()) {
                    needCallback = false;
                    // 当前在备用线，检测主线
                    long beginTime = System.currentTimeMillis();
                    int count = 0;
                    String saveData = Session.getGlobalString("main_env_detect_data", null);
                    if (!StringUtil.isEmptyOrWhite(saveData)) {
                        try {
                            String[] parts = saveData.split(" ");
                            if (parts == null || parts.length < 3) {
                                // 数据非法，后续清空
                            } else {
                                int range = Integer.parseInt(parts[0]);
                                if (range != 24) {
                                    // 数据非法，后续清空
                                } else {
                                    long savedBeginTime = Long.parseLong(parts[1]);
                                    count = Integer.parseInt(parts[2]);
                                    if (count < 0) {
                                        count = 0;
                                    }
                                    beginTime = savedBeginTime;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    long now = System.currentTimeMillis();
                    // Same scheme as the backup probe, but with range 24 and an 86400000 ms (24
                    // hour) window, so at most five main-server probes per window.
                    if (now - beginTime < 86400000) {
                        // 没超过累计时长，沿用之前的数据
                    } else {
                        // 超过累计时长 就重新累计
                        beginTime = now;
                        count = 0;
                    }
                    count += 1;
                    if (count < 6) {
                        // 可继续
                        this.detectMainEnvInternal(24, beginTime, count, callback);
                    } else {
                        // 不可继续，且不可清空可举例时长内的次数
                        needCallback = true;
                    }
                }
            }
            // Once a probe is sent, running the callback is left to the listener's onFinally, and
            // this method returns without it.
            if (!needCallback) {
                // 回调在检测结束时执行
                return;
            }
        } catch (Exception e) {
            // An exception is printed and control falls through to the callback call below; an
            // Error runs the callback and is then rethrown.
            e.printStackTrace();
        } catch (Error e) {
            callback.run();
            throw e;
        }
        callback.run();
    }

    private void detectMainEnvInternal(final int rangeType, final long durationBeginTime, final int count, final Runnable callback) {
        // 检测主线地址
        control.detectProductEnv(Globals.SERVER_PRODUCT, new NetListener<JSONObject>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> response) {
                setProductUrl(Globals.SERVER_PRODUCT);
                resetResultRecord();
                // 检测通过，需要清空想着你的数据
                Session.putGlobalString("main_env_detect_data", null);
            }

            // Persists "24 begin count" so the next detectMainEnv call resumes this window's
            // count.
            @Override
            protected void onControlResponseError(ResponseData<JSONObject> response) {
                // 记录状态
                // int --- 当前大范围
                // long --- 当前大范围开始时间
                // int --- 累计次数
                Session.putGlobalString("main_env_detect_data",
                        String.format("%1$s %2$s %3$s",
                                rangeType, durationBeginTime, count));
            }

            // Runs the callback from the network listener, so a caller of detectMainEnv gets it
            // after the probe finishes rather than when detectMainEnv returns.
            @Override
            protected void onFinally(ResponseData<JSONObject> response) {
                callback.run();
            }
        });

        statisticsEvent("check_main_api_status");
    }

    private void statisticsEvent(String event) {
        StatisticsEvent.onEvent(AppUtil.getContext(), event);
    }
}
