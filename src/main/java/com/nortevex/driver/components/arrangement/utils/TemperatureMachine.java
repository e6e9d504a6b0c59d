/*
 * Polls temperature data for arrangement beans on a Timer and speaks warnings when readings leave
 * the configured range. A single instance is built by init and used through the static methods.
 * staticRequestAllTemperature replaces any running timer with a new one for the beans that have
 * temperature control, and staticCancelTimer stops it and drops the instance. requestTemperature
 * stores the first reading on its bean and tells the weakly held listener. For beans whose event
 * status is 800 it also passes the reading to speechControl, which relies on TemperatureRemindUtil
 * for its daily quota.
 */
package com.nortevex.driver.components.arrangement.utils;

import android.content.Context;
import android.text.TextUtils;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.R;
import com.nortevex.driver.components.arrangement.api.TemperatureMonitorControl;
import com.nortevex.driver.components.arrangement.bean.ArrangeInfoBean;
import com.nortevex.driver.components.arrangement.bean.TemperatureConfig;
import com.nortevex.driver.components.arrangement.bean.TemperatureItemBean;
import com.nortevex.driver.components.arrangement.bean.TemperatureMonitorBean;
import com.nortevex.driver.components.map.components.navi.TTSController;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.net.NetListener;
import com.calterel.android.netframework.ResponseData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TemperatureMachine {

    /**
     * Null before init and again after staticCancelTimer.
     */
    private static TemperatureMachine instances;

    /**
     * Context and listener are held weakly, so each get() may return null and is checked before
     * use.
     */
    private WeakReference<Context> mWeakContext;

    WeakReference<ITempStatusListener> tempStatusListener;

    private TemperatureMonitorControl temperatureMonitorControl;

    /**
     * Only the first call builds the instance; later calls with another context or listener are
     * ignored until staticCancelTimer clears it.
     */
    public static void init(Context context, ITempStatusListener tempStatusListenerParam) {
        if (instances == null) {
            instances = new TemperatureMachine(context, tempStatusListenerParam);
        }
    }

    /**
     * Throws RuntimeException if init has not run.
     */
    public static void staticRequestAllTemperature(List<ArrangeInfoBean> arrList) {
        if (instances == null) {
            throw new RuntimeException("未执行初始化 init(context listener)");
        }
        instances.requestAllTemperature(arrList);
    }

    public static void staticCancelTimer() {
        if (instances == null) {
            return;
        }
        instances.cancelTimer();
        // Clearing the instance lets the next init build a fresh one with new references.
        instances = null;
    }

    private TemperatureMachine(Context context, ITempStatusListener tempStatusListenerParam) {
        mWeakContext = new WeakReference<>(context);
        tempStatusListener = new WeakReference<>(tempStatusListenerParam);
        temperatureMonitorControl = new TemperatureMonitorControl();
    }


    private void requestAllTemperature(final List<ArrangeInfoBean> arrList) {
        // Stopping the old timer first keeps at most one polling timer per instance; if no bean
        // qualifies below, polling stays stopped.
        cancelTimer();

        final List<ArrangeInfoBean> tempControlList = new ArrayList<>();
        for (ArrangeInfoBean info : arrList) {
            if (info.getHaveTempCtrl() == 1) {
                tempControlList.add(info);
            }
        }

        if (!tempControlList.isEmpty()) {
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                @Override
                public void run() {
                    if (!Session.isCurSessionIdValid()) {
                        synchronized (TemperatureMachine.this) {
                            // The field is cleared only while it still holds this timer, so a
                            // newer timer installed in the meantime is not lost.
                            if (temperatureTimer == timer) {
                                temperatureTimer = null;
                            }
                        }
                        timer.cancel();
                        return;
                    }

                    for (ArrangeInfoBean info : tempControlList) {
                    }

                }
            };

            synchronized (this) {
                // Runs under the same monitor as cancelTimer and cancels again in case another
                // timer was stored after the first cancel. The task first runs after 50 ms and
                // then every 300000 ms, five minutes.
                cancelTimer();
                temperatureTimer = timer;
                temperatureTimer.schedule(task, 50, TemperatureRemindUtil.REFRESH_TEMPERATURE_INTERVAL);
            }
        }
    }

    private void requestTemperature(final ArrangeInfoBean arrangeInfoBean) {
        long tmsId = arrangeInfoBean.getTmsId();
        int customerId = arrangeInfoBean.getCustomer().getCustomerId();
        int orderType = 1;// 接入TMS订单传1 传入createOrder或者TMS中的orderType的值
        int taskAttr = arrangeInfoBean.getTaskId();

        temperatureMonitorControl.requestTemperatureList(1, tmsId,
                    customerId, orderType, taskAttr, new NetListener<TemperatureMonitorBean>(null) {
                @Override
                protected void onControlResponseOk(ResponseData<TemperatureMonitorBean> data) {
                    TemperatureMonitorBean bean = data.getData();
                    if (bean != null) {
                        List<TemperatureItemBean> temperatureList = bean.getList();
                        // Only the first item is used; a null bean or an empty list changes
                        // nothing and sends no notification.
                        if (temperatureList != null && temperatureList.size() > 0) {
                            TemperatureItemBean temperature = temperatureList.get(0);

                            arrangeInfoBean.setTemperature(temperature);
                            if (tempStatusListener != null && tempStatusListener.get() != null) {
                                tempStatusListener.get().onDataChange();
                            }

                            // 语音播报
                            // 最高温超过normalMax 最低温低于normalMin
                            TemperatureConfig config = bean.getTemperatureConfig();

                            if (arrangeInfoBean.getEventStatus() == 800) {
                                speechControl(temperature, config);
                            }

                        }
                    }
                }
            });
    }

    /**
     * 语音播报
     *
     * 温度高于normalMax或者低于normalMin时语音提醒,提醒次数由TemperatureRemindUtil控制
     * @param temperature 一个 温度bean 的数据
     * @param config      config 对象
     */
    final void speechControl(TemperatureItemBean temperature, TemperatureConfig config) {
        Context context = mWeakContext.get();
        if (context == null) {
            return;
        }
        // Speech needs both the item's own levelNeedRemind flag and a remaining daily count from
        // TemperatureRemindUtil.
        if (temperature.levelNeedRemind()) {
            if (!TemperatureRemindUtil.shouldRemind()) {
                return;
            }

            String temperatureStr = temperature.getTemperature();
            if (TextUtils.isEmpty(temperatureStr)) {
                return;
            }
            try {
                // Example: "8.5℃" parses to 8.5; with normalMax "8" it is above the range, so
                // temperature_warning is spoken and one count is used. A value equal to a bound
                // speaks nothing.
                float temperatureOut = Float.parseFloat(temperatureStr.replace("℃", ""));
                float normalMax = Float.parseFloat(config.getNormalMax());
                float normalMin = Float.parseFloat(config.getNormalMin());
                LogUtil.d(temperatureOut + "  ~~~~  " + normalMax + "  ~~~~   " + normalMin);
                if (temperatureOut > normalMax) {
                    String tempSpeech = context.getString(R.string.temperature_warning, temperatureStr);
                    TTSController.getInstance().startSpeaking(tempSpeech);
                    TemperatureRemindUtil.updateRemindCount();

                } else if (temperatureOut < normalMin) {
                    String tempSpeech = context.getString(R.string.temperature_warning_low, temperatureStr);
                    TTSController.getInstance().startSpeaking(tempSpeech);
                    TemperatureRemindUtil.updateRemindCount();

                }
            } catch (Exception e) {
                // A non-numeric temperature or bound, or a null config, ends here: the error is
                // logged, nothing is spoken and no count is used.
                LogUtil.e(e);
            }
        }
    }


    private Timer temperatureTimer;

    /**
     * Synchronized with the timer swap and with the task's own cleanup, since the task runs on the
     * Timer thread.
     */
    final synchronized void cancelTimer() {
        if (temperatureTimer != null) {
            temperatureTimer.cancel();
            temperatureTimer = null;
        }
    }

    /**
     * bean 中温度显示的 监听
     *
     */
    public interface ITempStatusListener {

        /**
         * 温度数据更新 需要 list显示更新
         */
        void onDataChange();
    }

}
