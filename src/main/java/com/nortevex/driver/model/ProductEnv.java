/*
 * Records whether three kinds of production requests (update, config and login) last succeeded,
 * and switches the API base URL between the main and backup production servers when they fail.
 * Each setter stores one outcome and calls resultChanged, which either probes the backup server or
 * returns straight to the main URL. detectMainEnv separately probes the main server and then runs
 * a caller's callback. Probes are rate-limited by a record in the Session global preferences
 * holding a window tag, the window start time and an attempt count. A successful probe sets
 * Globals.ServerURL, persists it, resets the three flags and clears the record.
 */
package com.nortevex.driver.model;

import com.alibaba.fastjson.JSONObject;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.control.net.DetectProductControl;
import com.nortevex.driver.control.net.NetListener;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StatisticsEvent;
import com.nortevex.driver.util.StringUtil;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 
 * 检测正式环境业务可用性
 * 
 */
public class ProductEnv {

    public static final String TAG = "ProductEnv";

    /**
     * Single shared instance, so every caller reads and updates the same flags and the same probe
     * control.
     */
    private static final ProductEnv INSTANCE = new ProductEnv();

    private AtomicBoolean updateResult;

    private AtomicBoolean configResult;

    private AtomicBoolean loginResult;

    private DetectProductControl control;

    public static ProductEnv getInstance() {
        return INSTANCE;
    }

    private ProductEnv() {
        // All flags start true, meaning no failure has been seen, so resultChanged does nothing
        // until a setter reports a failure.
        updateResult = new AtomicBoolean(true);
        configResult = new AtomicBoolean(true);
        loginResult = new AtomicBoolean(true);
        control = new DetectProductControl();
    }

    public void setUpdateResult(boolean result) {
        // Outside the production environment nothing is recorded and no server switch is
        // attempted.
        if (isProductEnv()) {
            updateResult.set(result);
            resultChanged();
        }
    }

    public void setConfigResult(boolean result) {
        if (isProductEnv()) {
            configResult.set(result);
            resultChanged();
        }
    }

    public void setLoginResult(boolean result) {
        if (isProductEnv()) {
            loginResult.set(result);
            resultChanged();
        }
    }

    private void resultChanged() {
        LogUtil.d(TAG, String.format("[ProductEnv] update: %1$s ; config %2$s;  loginortask: %3$s", updateResult.get(),
                configResult.get(), loginResult.get()));
        // A switch needs the update check to have failed and at least one of config or login to
        // have failed too; for example update=false, config=true, login=false goes on, while
        // update=false, config=true, login=true returns here.
        if (updateResult.get() || (configResult.get() && loginResult.get())) {
            return;
        }

        // On the main server the next step is probing the backup; on any other server the code
        // goes straight back to the main URL and clears the flags so that failures are counted
        // afresh.
        if (isMainProduct()) {
            tryDetectBackProductEnv();
        } else {
            setProductUrl(Globals.SERVER_PRODUCT);
            resetResultRecord();
        }
    }

    /**
     * Clearing the flags after a switch keeps an old failure from triggering another switch on the
     * next reported result.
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
        long firstDetectTimestamp = System.currentTimeMillis();
        int detectSeq = 0;

        // record format: "rangeType firstDetectTimestamp detectSeq"
        String record = Session.getGlobalString("backup_env_detect_data", null);
        // The stored record is used only when it parses and carries tag 3. On any parse error the
        // defaults stay in place: a window starting now with count 0.
        if (!StringUtil.isEmptyOrWhite(record)) {
            try {
                String[] arr = record.split(" ");
                if (arr != null && arr.length >= 3 && Integer.parseInt(arr[0]) == 3) {
                    long parsedTimestamp = Long.parseLong(arr[1]);
                    detectSeq = Integer.parseInt(arr[2]);
                    firstDetectTimestamp = parsedTimestamp;
                    if (detectSeq < 0) {
                        detectSeq = 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long now = System.currentTimeMillis();
        // 10,800,000 ms fits in an int, so the int multiplication does not overflow before it is
        // widened to long.
        long THREE_HOURS = 1000 * 60 * 60 * 3;
        // A window older than three hours restarts from now with the count reset.
        if (now - firstDetectTimestamp >= THREE_HOURS) {
            firstDetectTimestamp = now;
            detectSeq = 0;
        }
        ++detectSeq;
        // At most five probes per window: a record "3 T 5" with T inside the window gives
        // detectSeq 6, so no probe is sent. The count only advances when a probe fails and writes
        // the record back.
        if (detectSeq < 6) {
            detectBackProductEnv(3, firstDetectTimestamp, detectSeq);
        }
    }

    private void detectBackProductEnv(final int rangeType, final long firstDetectTimestamp, final int detectSeq) {

        final String server = Globals.SERVER_PRODUCT_BACKUP;
        // Success switches to the backup URL and deletes the record; failure stores the current
        // window and count for the next call of tryDetectBackProductEnv.
        control.detectProductEnv(server, new NetListener<JSONObject>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                setProductUrl(server);
                resetResultRecord();
                Session.putGlobalString("backup_env_detect_data", null);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> data) {
                Session.putGlobalString("backup_env_detect_data",
                        String.format("%1$s %2$s %3$s", rangeType, firstDetectTimestamp, detectSeq));
            }
        });

        // Counted as soon as the probe is sent, before any response arrives.
        statisticsEvent("check_backup_api_status");
    }

    final void setProductUrl(String url) {
        // Both the current environment and the target URL must pass the production check;
        // otherwise the URL stays unchanged and no event is logged.
        if (isProductEnv() && isProductEnv(url)) {
            Globals.ServerURL = url;
            // Persisted under api_url in the global preferences as well as being set in memory.
            Session.putGlobalString("api_url", url);
            statisticsEvent("exchange_api");
        }
    }

    /**
     * Probes the main server only when running in production on some other URL. It uses the backup
     * probe's record scheme, but with tag 24 and a 24-hour window. When no probe is started (the
     * early return, the cap being reached or an exception), the finally block runs the callback;
     * otherwise the listener's onFinally runs it after the response.
     */
    public void detectMainEnv(final Runnable callback) {
        boolean success = false;
        if (callback == null) {
            throw new NullPointerException("callback must valid");
        }

        try {
            if (!isProductEnv() || isMainProduct()) {
                return;
            }

            long firstDetectTimestamp = System.currentTimeMillis();
            int detectSeq = 0;

            String record = Session.getGlobalString("main_env_detect_data", null);
            if (!StringUtil.isEmptyOrWhite(record)) {
                try {
                    String[] arr = record.split(" ");
                    if (arr != null && arr.length >= 3 && Integer.parseInt(arr[0]) == 24) {
                        long parsedTimestamp = Long.parseLong(arr[1]);
                        detectSeq = Integer.parseInt(arr[2]);
                        firstDetectTimestamp = parsedTimestamp;
                        if (detectSeq < 0) {
                            detectSeq = 0;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            long now = System.currentTimeMillis();
            // 86,400,000 ms still fits in an int.
            long TWENTY_FOUR_HOURS = 1000 * 60 * 60 * 24;
            if (now - firstDetectTimestamp >= TWENTY_FOUR_HOURS) {
                firstDetectTimestamp = now;
                detectSeq = 0;
            }
            ++detectSeq;
            if (detectSeq < 6) {
                detectMainEnvInternal(24, firstDetectTimestamp, detectSeq, callback);
                // Set only after the probe is handed off, so the finally block leaves the callback
                // to onFinally.
                success = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (!success) {
                callback.run();
            }
        }
    }

    private void detectMainEnvInternal(final int rangeType, final long firstDetectTimestamp, final int detectSeq,
            final Runnable callback) {

        final String server = Globals.SERVER_PRODUCT;
        control.detectProductEnv(server, new NetListener<JSONObject>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                setProductUrl(server);
                resetResultRecord();
                Session.putGlobalString("main_env_detect_data", null);
            }

            @Override
            protected void onControlResponseError(ResponseData<JSONObject> data) {
                Session.putGlobalString("main_env_detect_data",
                        String.format("%1$s %2$s %3$s", rangeType, firstDetectTimestamp, detectSeq));
            }

            @Override
            protected void onFinally(ResponseData<JSONObject> data) {
                callback.run();
            }
        });

        statisticsEvent("check_main_api_status");
    }

    private void statisticsEvent(String eventName) {
        StatisticsEvent.onEvent(AppUtil.getContext(), eventName);
    }
}
