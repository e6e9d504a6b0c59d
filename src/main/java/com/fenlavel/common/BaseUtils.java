/*
 * Static helpers that read facts about the device, the network and this app from Android system
 * services and java.net. Most of them turn an unavailable value into a default such as "", 0,
 * false or "none". The version code is the only value kept between calls, cached in a static
 * field; the other methods query the system again on each call.
 */
package com.fenlavel.common;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Facts about the device, its network and this app, for the library services.
 */
public class BaseUtils {

    /**
     * A value of -1 means not read yet; once the field is set to 0 or to the real version code, it
     * is not read again in this process.
     */
    private static int sVersionCode = -1;

    public static String getOSType() {
        return "android";
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getOSVersionInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device id, or the Android id where the phone state can't be read.
     */
    public static String getIMEI(Context context) {
        String imei = null;
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Throws without the phone-state permission. That exception, or a null
            // TelephonyManager, leaves imei null so the code falls back to the Android id.
            imei = tm.getDeviceId();
        } catch (Exception e) {
            // no permission
        }
        if (imei == null || imei.length() == 0) {
            imei = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // Returns "" rather than null when neither source gives an id.
        return imei == null ? "" : imei;
    }

    /**
     * The subscriber id of the SIM, "" where it can't be read.
     */
    public static String getImsi() {
        try {
            // No Context is passed in, so the application is fetched through reflection on
            // ActivityThread.currentApplication. A failure there, a missing permission or a null
            // id each give "".
            Context context = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }

    public static String getSimOperatorInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String name = tm == null ? null : tm.getSimOperatorName();
        return name == null ? "" : name;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // Returns "" when the package info can't be read.
        return info == null ? "" : info.versionName;
    }

    /**
     * The app's version code, read once per process.
     */
    public static int getVersionCodeAllowCache(Context context) {
        if (sVersionCode == -1) {
            PackageInfo info = getPackageInfo(context);
            // A failed lookup caches 0, so later calls return 0 without retrying.
            sVersionCode = info == null ? 0 : info.versionCode;
        }
        return sVersionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isGpsEnable(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Only the GPS provider is checked, so network location being on still gives false.
        return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * "wifi", "2g", "3g", "4g", "mobile" for another mobile network, or "none".
     */
    public static String getNetWorkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "wifi";
        }
        // Any connected network that isn't Wi-Fi reaches this point and is classified by its
        // subtype. A subtype not listed, such as NETWORK_TYPE_HSPAP or NETWORK_TYPE_NR, gives
        // "mobile".
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
                return "2g";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
                return "3g";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4g";
            default:
                return "mobile";
        }
    }

    public static DhcpInfo getDhcpInfo(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager.getDhcpInfo();
    }

    /**
     * A DHCP address (little-endian int) as dotted text: 0x0100A8C0 gives "192.168.0.1".
     */
    public static String intToIp(int ip) {
        return (ip & 0xFF) + "." + ((ip >> 8) & 0xFF) + "." + ((ip >> 16) & 0xFF) + "." + ((ip >> 24) & 0xFF);
    }

    /**
     * Bytes this app has received and sent since boot, in KB.
     */
    public static float getTraffic(Context context) {
        int uid = Process.myUid();
        long rx = TrafficStats.getUidRxBytes(uid);
        long tx = TrafficStats.getUidTxBytes(uid);
        // TrafficStats returns a negative value when per-uid counts are unsupported; if either
        // side is negative, the method returns 0 rather than a wrong sum.
        if (rx < 0 || tx < 0) {
            return 0;
        }
        // For example, 2048 bytes received and 1024 sent give 3.0.
        return (rx + tx) / 1024f;
    }

    /**
     * Available memory in MB.
     */
    public static float getAvailMemory(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        am.getMemoryInfo(info);
        // Divided by 1024 twice, so 536870912 bytes give 512.0.
        return info.availMem / 1024f / 1024f;
    }

    /**
     * Compares the full class name of each running service reported by ActivityManager with
     * className; no match, or no list at all, gives false.
     */
    public static boolean isServiceExisted(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service the system will report.
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services != null) {
            for (ActivityManager.RunningServiceInfo info : services) {
                if (info.service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The network check of the device: status 1 and the device's IPv4 address when a network
     * interface other than loopback is up, else status 0 and "".
     */
    public static NetIpResult getNetIp() {
        NetIpResult result = new NetIpResult();
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // IPv6 addresses are passed over; the first IPv4 address found ends the search
                    // with status 1.
                    if (address instanceof Inet4Address) {
                        result.setStatus(1);
                        result.setIp(address.getHostAddress());
                        return result;
                    }
                }
            }
        } catch (Exception e) {
            // no interfaces
        }
        // Any failure, including getNetworkInterfaces returning null, leaves the defaults: status
        // 0 and ip "".
        return result;
    }
}
