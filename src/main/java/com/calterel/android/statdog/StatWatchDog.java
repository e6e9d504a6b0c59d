/*
 * Tracks the device's network state and measures upload-plus-download speed for the whole device
 * and for this app. One eagerly created instance is shared, and init must run before anything else
 * because it stores the Context and obtains the system services. After init, the NetworkReceiver
 * updates currentNetworkInfo whenever connectivity changes, and isWifi and getCellType read that
 * value. startWatchTraffic starts a background thread that samples TrafficStats every 10 seconds
 * and writes the speed fields that the getters return.
 */
package com.calterel.android.statdog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 实时监听统计状态与数据
 */
public class StatWatchDog {

    //静态实例
    private static StatWatchDog instance = new StatWatchDog();
    //入口Context
    private Context context;
    //平台信息
    private PlatformInfo platformInfo;

    /**
     * 当前上网状态
     */
    NetworkInfo currentNetworkInfo;
    /**
     * 网络连接管理员
     */
    ConnectivityManager connectivityManager;
    
    
    /**
     * Wifi管理员
     */
    private WifiManager wifiManager;
    /**
     * 当前wifi名
     */
    @SuppressWarnings("unused")
    private String currentWifiSsid;

    /**
     * 上一次采样时间
     */
    long lastTrafficTime;
    /**
     * 当前总流量
     */
    long lastTraffic;
    /**
     * 当前APP的总流量
     */
    long lastTrafficOfApp;
    /**
     * 当前的上网速度 byte
     */
    float currentTrafficSpeed;
    /**
     * 当前APP流量的的上网速度 byte
     */
    float currentTrafficSpeedOfApp;
    
    /**
     * 当前应用uid
     */
    int uid;

    /**
     * 两次采样之间的时长
     */
    long speedValidDuration;

    /**
     * 是否在监控流量
     */
    boolean watchingTraffic;

    /**
     * 获得网络流量
     */
    public float getCurrentTrafficSpeed() { 
        return currentTrafficSpeed;
    }

    /**
     * 获得平台信息
     */
    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    /**
     * 获得Context
     */
    public Context getContext() {
        return context;
    }

    /**
     * 隐藏构造函数
     */
    private StatWatchDog() {
    }

    /**
     * 获得实例
     */
    public static StatWatchDog getInstance() {
        // The instance is created when the class loads, but getContext, getPlatformInfo and the
        // network fields stay null until init has run.
        return instance;
    }

    /**
     * 初始化
     */
    public void init(Context context) {
        // The context must be stored first because every later step uses it. initNetworkInfo must
        // run before initReceivers, since NetworkReceiver.onReceive reads connectivityManager,
        // which only initNetworkInfo assigns.
        this.context = context;
        
        ApplicationInfo appInfo = this.context.getApplicationInfo();
        // The traffic thread uses this uid to read this app's own byte counters.
        this.uid = appInfo.uid;
        
        initPlatformInfo();
        
        initNetworkInfo();

        initReceivers();

    }

    /**
     * 初始化网络信息
     */
    private void initNetworkInfo() {
        //初始化网络连接管理员和当前状态
        connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, which is why isWifi
        // and getCellType check for null before using it.
        currentNetworkInfo = connectivityManager
                .getActiveNetworkInfo();
        //如果是wifi状态，程序启动时读取当前WIFI名
        if (isWifi()) {
            // wifiManager and currentWifiSsid are set only if Wi-Fi is active during init; the
            // receiver later refreshes currentNetworkInfo and nothing else.
            wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            currentWifiSsid = wifiManager.getConnectionInfo().getSSID();
        }

    }

    /**
     * 初始化各种Receiver
     */
    private void initReceivers() {
        // 注册广播
        //网络连接广播
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.setPriority(1048575);
        NetworkReceiver netBroadCastReceiver = new NetworkReceiver(this);
        // The receiver holds a reference to this instance and stays registered on the Context that
        // was passed to init.
        context.registerReceiver(netBroadCastReceiver, filter);

    }

    /**
     * 每10s获得流量，计算上网速度
     */
    public void startWatchTraffic() {
        // While the flag is true, later calls return without starting a second sampling thread.
        if (!watchingTraffic) {
            watchingTraffic = true;
            //计算上网流量速度
            new Thread() {

                @Override
                public void run() {
                    // The flag is checked once per cycle, so clearing it stops the loop only after
                    // the current 10-second sleep has finished.
                    while (watchingTraffic) {
                        // 算上网速度
                        long currTrafficTmp = TrafficStats.getTotalRxBytes()
                                + TrafficStats.getTotalTxBytes();
                        
                        long currTrafficOfApp = TrafficStats.getUidRxBytes(uid) + 
                                                TrafficStats.getUidTxBytes(uid);
                        long currRunTime = SystemClock.elapsedRealtime();
                        // On the first pass lastTraffic is still 0, so only a baseline is recorded
                        // and the speeds stay 0 until the second sample, about 10 seconds later.
                        if (lastTraffic != 0) {
                            speedValidDuration = (currRunTime - lastTrafficTime);
                            // Dividing by speedValidDuration / 1000f keeps fractional seconds.
                            // Example: 120,001 bytes over 10,500 ms
                            // gives 120,001 / 10.5 ≈ 11,429 byte/s.
                            currentTrafficSpeed = (currTrafficTmp - lastTraffic)
                                    / (speedValidDuration / 1000f);// byte/s
                            // This uses the same formula with the uid counters, so it counts only
                            // this app's bytes sent and received.
                            currentTrafficSpeedOfApp = (currTrafficOfApp - lastTrafficOfApp)
                                    / (speedValidDuration / 1000f);// byte/s
                        }

                        // 记录
                        lastTraffic = currTrafficTmp;
                        lastTrafficOfApp = currTrafficOfApp;
                        // The previous values are saved after the speeds are computed, so the next
                        // pass measures just the interval that has passed. elapsedRealtime counts
                        // time spent asleep and is not affected by changes to the wall clock.
                        lastTrafficTime = currRunTime;
                      //不能让此线程占用太多计算资源
                        SystemClock.sleep(10 * 1000);
                    }

                }

            }.start();
        }
    }
    
    /**
     * 初始化平台数据
     */
    public void initPlatformInfo() {
        platformInfo = new PlatformInfo();
    }

    /**
     * 检测是否wifi上网
     */
    public boolean isWifi() {
        // A null snapshot means no active network, so this reports false.
        if (currentNetworkInfo == null) {
            return false;
        }
        return (currentNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI);
    }

    /**
     * 获得当前联网类型。
     * "0"->unknow, "1"->wifi, "2"->2g, "3"->3g, "4"->4g
     */
    public int getCellType() {
        //无网络信息或是wifi时，返回wifi状态
        if(currentNetworkInfo == null || isWifi()){
            return 1;
        }
        //根据不同状态进行填充
        int type = currentNetworkInfo.getType();
        // Only mobile networks are split by subtype, and any other non-Wi-Fi type gives 0. For
        // example, LTE gives 4, HSPAP gives 3, EDGE gives 2, and a mobile subtype not listed here
        // falls to the default of 0.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (currentNetworkInfo.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    return 2; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    return 2; // ~ 14-64 kbps
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    return 2; // ~ 50-100 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    return 3; // ~ 400-1000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    return 3; // ~ 600-1400 kbps
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    return 2; // ~ 100 kbps
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    return 3; // ~ 2-14 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    return 3; // ~ 700-1700 kbps
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    return 3; // ~ 1-23 Mbps
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    return 3; // ~ 400-7000 kbps
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    return 3; // ~ 5 Mbps
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    return 3; // ~ 10-20 Mbps
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return 2; // ~25 kbps 
                case TelephonyManager.NETWORK_TYPE_LTE:
                    return 4; // ~ 10+ Mbps
                default:
                    return 0;
            }
        }else{
            return 0;
        }
    }

    /**
     * 网络状态变化时通知
     *
     */
    static public class NetworkReceiver extends BroadcastReceiver {

        final StatWatchDog watchDog;

        public NetworkReceiver(StatWatchDog watchDog) {
            super();
            this.watchDog = watchDog;
        }

        @Override
        public void onReceive(Context c, Intent i) {
            Log.i("NetworkReceiver", "net change intent============>>>>" + i.toString());
            // Each CONNECTIVITY_ACTION broadcast replaces the shared snapshot, so the next call to
            // isWifi or getCellType reflects the newest active network.
            final StatWatchDog api = watchDog;
            //通知最新网络状态
            api.currentNetworkInfo = api.connectivityManager.getActiveNetworkInfo();
        }

    }

}
