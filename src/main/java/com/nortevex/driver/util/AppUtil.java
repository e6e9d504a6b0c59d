/*
 * Static helpers for the driver app. They check input such as mobile numbers, plates and ID
 * numbers, and turn cent, yuan, ratio and score values into display strings, mostly through
 * BigDecimal built from String.valueOf. They start activities and system intents, logging failures
 * instead of throwing them. They also copy the fetched driver profile into Session, keying
 * document fields per driver by prefixing the user id. Three static fields cache the version name,
 * version code and user role; each is filled lazily on its first read, and setUserRole updates the
 * role cache and its stored value together.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.util.Linkify;
import android.util.Patterns;
import android.widget.TextView;

import com.fenlavel.common.utils.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;
import com.calterel.android.baseutils.AppUtils;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.utils.JsonUtil;
import com.nortevex.driver.common.widget.dialog.InfoDialog;
import com.nortevex.driver.common.widget.dialog.InfoDialog.DialogCallback;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.common.widget.linktextview.LinkTextView;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.LinkTextConfig;
import com.nortevex.driver.common.widget.linktextview.LinkTextView.OnClickInLinkText;
import com.nortevex.driver.common.widget.linktextview.PhoneNumber;
import com.nortevex.driver.common.widget.linktextview.SubString;
import com.nortevex.driver.components.arrangement.bean.AlarmBean;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.common.ui.WebViewActivity;
import com.nortevex.driver.components.personalcenter.bean.CurrDriverInfoBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.constant.UrlConstant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.util.dialog.DialogUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppUtil extends AppUtils {

    public static final Pattern carNumberPattern = Pattern.compile("^[\u4e00-\u9fa5|WJ]{1}[A-Z0-9]{6}$");

    public static final Pattern bankCardHolderNamePattern = Pattern.compile("[\\u4e00-\\u9fa5]+");

    /**
     * Shared instance handed to Linkify in addPhoneNumLink so that digit runs which parse as dates
     * are not turned into tel: links.
     */
    public static final Linkify.MatchFilter phoneNumLinkMatchFilter = new PhoneNumLinkMatchFilter();

    /**
     * Cache for getVersionNameAllowCache; an empty or whitespace value means not loaded, so a
     * failed lookup is retried on the next call.
     */
    private static String versionName = "";
    /**
     * Cache for getVersionCodeAllowCache; 0 marks not loaded, so an app whose real code is 0
     * queries the PackageManager on every call.
     */
    private static int versionCode = 0;
    /**
     * Cache for getUserRoleType; -1 marks not loaded, and the stored role (0 by default) replaces
     * it on the first read.
     */
    private static int currentRole = -1;

    public static void addPhoneNumLink(TextView view) {
        // A null view is ignored. Linkify finds Patterns.PHONE matches, lets the filter drop
        // date-like ones, and prefixes each kept match with "tel:" to build its link URL.
        if (view != null) {
            Linkify.addLinks(view, Patterns.PHONE, "tel:", phoneNumLinkMatchFilter, null);
        }
    }

    public static void addLinkMovementMethod(TextView view) {
        if (view == null) {
            return;
        }
        MovementMethod m = view.getMovementMethod();
        // Without a LinkMovementMethod, spans added by Linkify are drawn but taps on them do
        // nothing; an existing LinkMovementMethod is kept, and a view whose links are not
        // clickable keeps its current method.
        if ((m == null || !(m instanceof LinkMovementMethod))) {
            if (view.getLinksClickable()) {
                view.setMovementMethod(LinkMovementMethod.getInstance());
            }
        }
    }

    /**
     * Loose check: exactly a 1 followed by ten digits, so "12345678901" passes here while
     * isCorrectMobileNumber rejects its prefix. "".equals(null) is false, so a null value falls
     * through to the second test and also returns false.
     */
    public static boolean isMobileNumber(String mobiles) {
        if ("".equals(mobiles) || mobiles == null) {
            return false;
        }
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    /**
     * Stricter than isMobileNumber: 11 digits whose first two are 13, 14, 15, 17 or 18, so
     * "16012345678" fails on its prefix. The length test runs first, so the regex only ever sees
     * 11-character input.
     */
    public static boolean isCorrectMobileNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }

        if (mobiles.length() != 11) {
            return false;
        } else {
            String str = "^(13[0-9]|15[0-9]|17[0-9]|18[0-9]|14[0-9])[0-9]{8}$";
            Pattern p = Pattern.compile(str);
            Matcher m = p.matcher(mobiles);
            return m.matches();
        }
    }

    /**
     * Copies the named database file from the app's database directory to a file of the given name
     * at the root of external storage; the 0 or -1 result of copyFile is dropped, so callers
     * cannot see a failure.
     */
    public static void copyDb(String dbName, String fileName) {
        String sourceFile = DriverApplication
                .getAppContext().getDatabasePath(dbName).getAbsolutePath();
        String destFile = Environment.getExternalStorageDirectory().getPath()
                + File.separator + fileName;
        AppUtil.copyFile(sourceFile, destFile);
    }

    /**
     * Returns 0 on success and -1 after logging any exception, such as a missing source or an
     * unwritable destination. Data moves through a 1 KB buffer until read reports the end of the
     * stream.
     */
    public static int copyFile(String srcPath, String destPath) {
        InputStream inStream = null;
        OutputStream outStream = null;
        try {
            inStream = new FileInputStream(srcPath);
            outStream = new FileOutputStream(destPath);
            byte[] buffer = new byte[1024];
            int length;

            while ((length = inStream.read(buffer)) > 0) {
                outStream.write(buffer, 0, length);
            }
            // On success the streams are closed here; the finally block closes them again, which
            // releases a stream left open when an exception jumps past these lines, and
            // closeQuietly skips the null left by a failed open.
            inStream.close();
            outStream.close();
        } catch (Exception e) {
            LogUtil.e(e);
            return -1;
        } finally {
            closeQuietly(inStream);
            closeQuietly(outStream);
        }
        return 0;
    }

    /**
     * Closes without letting an exception escape, so it can run inside finally without replacing
     * the method's own return value.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                LogUtil.e(e);
            }
        }
    }

    /**
     * True only when the database file existed and File.delete succeeded; a missing file gives
     * false.
     */
    public static boolean deleteDbFile(String dbName) {
        File dbfile = DriverApplication.getAppContext().getDatabasePath(dbName);
        if (dbfile != null && dbfile.exists()) {
            return dbfile.delete();
        }
        return false;
    }

    // 跳转到主页面
    public static void toMainPage(FragmentActivity activity) {
        // The alarm service is started with a null second argument before the main activity is
        // opened.
        AlarmService.startService(activity, null);
        startActivity(activity, MainActivity.class);
    }

    /**
     * A null context, no ConnectivityManager or no active network all give false; otherwise the
     * result is isAvailable of the active network, a different test from the isConnected check in
     * getUsingNetWork.
     */
    public static boolean isNetWorkConnected(Context context) {
        if (context != null) {
            @SuppressWarnings("static-access")
            ConnectivityManager mConnectivityManager = (ConnectivityManager)
                    context.getSystemService(context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager != null) {
                NetworkInfo mNetworkInfo = mConnectivityManager
                        .getActiveNetworkInfo();
                if (mNetworkInfo != null) {
                    return mNetworkInfo.isAvailable();
                }
            }
        }
        return false;
    }

    /**
     * Reads through the static cache; an exception from getVersionName is logged and leaves the
     * cached value as it was.
     */
    public static String getVersionNameAllowCache(Context context) {
        if (StringUtil.isEmptyOrWhite(versionName)) {
            try {
                versionName = getVersionName(context);
            } catch (Exception ex) {
                LogUtil.e(ex);
            }
        }

        return versionName;
    }

    /**
     * Queries the app's own package with flags 0; if the package is not found, the error is logged
     * and "" is returned.
     */
    public static String getVersionName(Context context) {
        String versionName;

        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageName()是你当前类的包名, 0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packInfo.versionName;
        } catch (NameNotFoundException e) {
            versionName = "";
            LogUtil.e("get versionname exception", e);
        }
        return versionName;
    }

    /**
     * Same lazy pattern as the name cache, with 0 as the not-loaded marker.
     */
    public static int getVersionCodeAllowCache(Context context) {
        if (versionCode == 0) {
            try {
                versionCode = getVersionCode(context);
            } catch (Exception ex) {
                LogUtil.e(ex);
            }
        }

        return versionCode;
    }

    /**
     * Reads versionCode of the app's own package; NameNotFoundException gives 0, which also leaves
     * the cache in getVersionCodeAllowCache unfilled.
     */
    public static int getVersionCode(Context context) {
        int versionCode;

        // 获取packagemanager的实例
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageName()是你当前类的包名, 0代表是获取版本信息
            PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (NameNotFoundException e) {
            versionCode = 0;
            LogUtil.e("get versioncode exception", e);
        }
        return versionCode;
    }

    /**
     * 获取app的channel 区别不同渠道的下载
     */
    public static String getAppChannel(Context context) {
        // Reads a string from the application's meta-data. If metaData is null the dereference
        // throws and "rel" is used; if the bundle exists but lacks the key, Bundle.getString
        // returns null and that null is returned.
        String channelName;
        try {
            channelName = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("BaiduMobAd_CHANNEL");
        } catch (Exception e) {
            LogUtil.e("getAppChannel Exception", e);
            channelName = "rel";
        }
        LogUtil.i("channelName=" + channelName);
        return channelName;
    }

    public static String getMarketChannel(Context context) {
        // Same lookup as getAppChannel for another meta-data key, with "" as the fallback when the
        // lookup throws.
        String marketChannel;
        try {
            marketChannel = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString("MARKET_CHANNEL");
        } catch (Exception e) {
            LogUtil.e("getMarketChannel Exception", e);
            marketChannel = "";
        }
        LogUtil.i("getMarketChannel=" + marketChannel);
        return marketChannel;
    }

    // 判断当前应用程序处于前台还是后台
    public static boolean isFrontendRunning(Context context) {
        // Asks for only the most recent task and compares the package of its top activity with
        // this app's package; an empty list counts as background.
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (!list.isEmpty() && list.get(0).topActivity.getPackageName().equals(context.getPackageName())) {
            LogUtil.d("前台消息");
            return true;
        }
        LogUtil.d("后台消息");
        return false;
    }

    /**
     * @return int 未连接返回0，Wi-Fi返回1，否则返回TelephonyManager中的网络类型
     */
    public static int getUsingNetWork(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager mTm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Starts at 0, so a missing, unavailable or disconnected network reports 0; Wi-Fi reports
        // 1, and any other connected type reports TelephonyManager.getNetworkType.
        int usingNetWorkType = 0;
        NetworkInfo mNetworkInfo = connectMgr.getActiveNetworkInfo();
        if (mNetworkInfo != null && mNetworkInfo.isAvailable()
                && mNetworkInfo.isConnected()) {
            if (mNetworkInfo.getState() == NetworkInfo.State.CONNECTED) {
                LogUtil.d("network state = " + mNetworkInfo.getTypeName());
                if (mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                    usingNetWorkType = 1;
                } else {
                    usingNetWorkType = mTm.getNetworkType();
                }
            }
        }
        return usingNetWorkType;
    }

    /**
     * Null, a directory or a missing file returns null. The file is fed to MessageDigest in 1 KB
     * chunks. "%032x" over a positive BigInteger pads with leading zeros, so a digest beginning
     * with byte 0x0a still prints as "0a…" and the result is always 32 hex characters.
     */
    public static String getFileMD5(File file) {
        if (file != null && file.isFile() && file.exists()) {
            int len = 0;
            byte[] buffer = new byte[1024];

            MessageDigest messagedigest;
            FileInputStream in = null;
            try {
                messagedigest = MessageDigest.getInstance("MD5");
                in = new FileInputStream(file);
                while ((len = in.read(buffer, 0, 1024)) != -1) {
                    messagedigest.update(buffer, 0, len);
                }
                in.close();
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            } finally {
                closeQuietly(in);
            }
            // A missing file or a read error returns null.
            return String.format("%032x", new BigInteger(1, messagedigest.digest()));
        }
        return null;
    }

    // 提车+跟车，根据相应的boolean字段判断出状态：0 未知，1 接受，2 拒绝
    public static int getTixiStatus(JSONObject obj, String field) {
        // 0 means unknown: obj null, field absent, or a value getBoolean cannot read as a boolean,
        // whose JSONException is logged. true gives 1 and false gives 2.
        int status = 0;
        if (obj != null) {
            if (obj.has(field)) {
                try {
                    status = obj.getBoolean(field) ? 1 : 2;
                } catch (Exception e) {
                    LogUtil.e(e.getMessage());
                }
            }
        }
        return status;
    }

    /**
     * 根据string生成
     *
     * @param msg 非null
     */
    public static WithImageDialog showConfirmDialog(Context context, String msg) {

        // Any exception while building or showing the dialog is logged and null is returned, so
        // callers must check for null.
        try {
            return WithImageDialogUtil.showConfirmInfoDialog(context, msg);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * 根据msg id生成
     */
    public static WithImageDialog showConfirmDialog(Context context, int msg) {

        // Same as the string overload, but the message is a string resource id; null on failure.
        try {
            return WithImageDialogUtil.showConfirmInfoDialog(context, msg);
        } catch (Exception e) {
            LogUtil.e(e);
        }

        return null;
    }

    /**
     * Goes through startActivityWithIntent, so a missing target is logged instead of thrown.
     */
    public static void startActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        startActivityWithIntent(context, intent);
    }

    public static void startActivityWithParam(Context context, Class<?>
            cls, String extraName, int extraValue) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(extraName, extraValue);
        startActivityWithIntent(context, intent);
    }

    public static void startActivityWithSerialParam(Context context,
                                                    Class<?> cls, String extraName, Serializable extraValue) {
        Intent intent = new Intent(context, cls);
        intent.putExtra(extraName, extraValue);
        startActivityWithIntent(context, intent);
    }

    /**
     * Any exception from startActivity, such as ActivityNotFoundException when nothing handles the
     * intent, is logged and swallowed, so the caller cannot tell whether the activity opened.
     */
    public static void startActivityWithIntent(Context context,
                                               Intent intent) {
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.e("找不到action对应的Activity");
            LogUtil.e(e);
        }
    }

    /**
     * The result arrives in the activity's onActivityResult with requestCode; launch failures are
     * only logged.
     */
    public static void startActivityForResultWithRequestCode(
            Activity activity, Intent intent, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Uses the fixed request code 0, so results from this call cannot be told apart from other
     * requests that also use 0.
     */
    public static void startActivityForResultWithIntent(
            Activity activity, Intent intent) {
        try {
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * A null argument throws NullPointerException from matcher. One ideograph followed by "A12345"
     * matches, while "A123456" fails because its first character is a Latin letter other than W or
     * J.
     */
    public static boolean isLegalCarNumber(String carNumber) {
        Matcher mc = carNumberPattern.matcher(carNumber);
        return mc.matches();
    }

    /**
     * 每日价格，向上取整。
     */
    public static String getPricePerDay(int price, int days) {
        // Non-positive days return "0", which also avoids dividing by zero.
        if (days <= 0) {
            return "0";
        }

        // Divides in double, rounds up, and String.valueOf keeps the ".0": price 100 over 3 days
        // gives 33.33…, ceil 34.0, so "34.0"; price 90 over 3 days gives "30.0".
        double result = Math.ceil(price / (double) days);

        return String.valueOf(result);
    }

    /**
     * 读取偏好数据中的int配置(当前界面内需要使用)
     *
     * @param prefName 配置文件名称
     * @param key      配置关键字
     * @return 关键字所对应的值
     */
    public static int readSharedPreferencesBoolean(final Context context, final String prefName, final String key,
                                                   final int defValue) {
        // Reads an int despite the method name, with defValue as the fallback. A
        // NullPointerException, for example from a null context, returns 2 rather than defValue; a
        // ClassCastException from a key holding a non-int value propagates.
        int value = defValue;
        SharedPreferences shared;
        try {
            shared = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
            value = shared.getInt(key, defValue);
        } catch (NullPointerException ne) {
            value = 2;
        }
        return value;
    }

    /**
     * 提成比例的显示（乘以100带百分号"%"显示，如0.01 显示为 1%）
     */
    public static String getPercentFormat(double ratio) {

        // intValue truncates toward zero, so 0.019 shows as 1% and -0.019 as -1%.
        return new BigDecimal(String.valueOf(ratio)).multiply(new BigDecimal(100)).intValue() + "%"; // 特意去掉了小数点，只保留整数，多余的0，均省略，如0.01显示为1%，0.0001显示为0%
    }

    /**
     * Two decimals: 0.1234 gives "12.34%" and 0.5 gives "50.00%".
     */
    public static String getPercentString(double value) {
        return String.format("%.2f", value * 100) + "%";
    }

    /**
     * One decimal: 0.125 gives "12.5%".
     */
    public static String getPercentStringOne(double value) {
        return String.format("%.1f", value * 100) + "%";
    }

    /**
     * 计算补贴 系数*运费
     */
    public static String getSubsidyPrice(String coeffs, double price) {

        // 统一保留两位小数，用BigDecimal相乘以减少精度丢失

        String subsidyPrice = "";

        // price goes through String.valueOf so 19.9 enters the product as exactly 19.9. Example:
        // coeffs "1.5" and price 20.0 give 30.000, then 30.0 after half-up rounding, returned as
        // "30.0". A null or non-numeric coeffs is logged and "" is returned.
        try {
            BigDecimal priceDecimal = new BigDecimal(String.valueOf(price));
            BigDecimal coeffsDecimal = new BigDecimal(coeffs);

            double subsidyDouble = priceDecimal.multiply(coeffsDecimal)
                    .doubleValue();

            subsidyPrice = String.valueOf(saveTwoDecimals(subsidyDouble));

        } catch (Exception e) {
            String message = e.getMessage();
            LogUtil.e(message);
        }

        return subsidyPrice;
    }

    /**
     * 分转元
     *
     * @param value 分
     * @return 精确到分
     */
    public static String transformCentToYuan(long value) {

        // Divides by 100.0 and formats two decimals: 1234 gives "12.34", 5 gives "0.05", -150
        // gives "-1.50".
        String yuanStr = null;

        double temp = value;
        yuanStr = String.format("%.2f", temp / 100);

        return yuanStr;
    }

    // 第三位小数进位，保留两位小数
    public static String carryThirdSaveTwoDecimal(double dbl) {
        String result = "0.00";

        // ROUND_CEILING rounds toward positive infinity, so 1.231 becomes 1.24 and -1.239 becomes
        // -1.23. Building from String.valueOf matters: new BigDecimal(0.1) holds a value just
        // above 0.1 and would round up to 0.11, while "0.1" stays 0.10.
        dbl = new BigDecimal(String.valueOf(dbl)).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();

        // "#0.00" always prints two decimals and at least one integer digit, so 5 prints as
        // "5.00".
        result = new DecimalFormat("#0.00").format(dbl);

        return result;
    }

    // 保留2位小数
    public static String saveTwoDecimal(double dbl) {
        String result = "0.00";

        // DecimalFormat rounds HALF_EVEN by default: 0.125 gives "0.12", 0.375 gives "0.38", and 3
        // gives "3.00".
        result = new DecimalFormat("#0.00").format(dbl);

        return result;
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double saveTwoDecimals(double dbl) {
        // Rounds half up on the decimal string form: 1.005 becomes "1.005" and rounds to 1.01,
        // while new BigDecimal(1.005) would hold a value just under it and give 1.00.
        return new BigDecimal(String.valueOf(dbl))
                .setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 分转元,精确到分
     */
    public static String saveTwoDecimals(int num) {
        // Whole-yuan amounts drop the decimals and all others keep two: 1500 gives "15", 1550
        // gives "15.50", 5 gives "0.05", -200 gives "-2".
        if (num % 10 == 0 && num % 100 == 0) {
            return String.valueOf(num / 100);
        } else {
            DecimalFormat formatter = new DecimalFormat("#0.00");
            double dbl = (double) num / 100;
            return formatter.format(dbl);
        }
    }

    // 将提前10分钟的时间数据和提前5分钟的时间数据加入到列表之中
    public static ArrayList<AlarmBean> getAlarmTimeList(ArrayList<AlarmBean> list) {
        // Each input alarm yields up to two entries with the same arrange value, in input order:
        // 10 minutes before, then 5 minutes before. An entry is kept only if its time is still
        // after the current clock reading, so an alarm 7 minutes away yields only the 5-minute
        // entry. The output is not sorted across alarms.
        ArrayList<AlarmBean> listBean = new ArrayList<AlarmBean>();
        for (int i = 0; i < list.size(); i++) {
            long alarmTime = list.get(i).getAlarmTime();
            final long TIME_BEFORE_TEN_MINUTES = 10 * 60 * 1000;
            final long TIME_BEFORE_FIVE_MINTES = 5 * 60 * 1000;

            // 提前10分钟
            final long time10 = alarmTime - TIME_BEFORE_TEN_MINUTES;
            if (time10 > System.currentTimeMillis()) { // 判断是否过去...
                listBean.add(new AlarmBean(time10, list.get(i).getArrange()));
            }

            // 提前5分钟
            final long time5 = alarmTime - TIME_BEFORE_FIVE_MINTES;
            if (time5 > System.currentTimeMillis()) {    // 判断是否过去...
                listBean.add(new AlarmBean(time5, list.get(i).getArrange()));
            }
        }
        return listBean;
    }

    public static void alarmNotification(Context context, String tickText,
                                         String contentText, String arrangeId) {
        // A fixed id means each call replaces the previous notification posted here rather than
        // adding another.
        final int NOTIFICATION_ID = -1;
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("tab", arrangeId);
        // With request code 0 an existing matching PendingIntent is returned. Extras are not part
        // of the match, so FLAG_UPDATE_CURRENT replaces an earlier "tab" value with this one.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(tickText);
        builder.setContentText(contentText);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentIntent(contentIntent);
        Notification n = builder.getNotification();
        // FLAG_AUTO_CANCEL, added after the notification is built, dismisses it once the user taps
        // it and MainActivity opens with the "tab" extra.
        n.flags |= Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(NOTIFICATION_ID, n);
    }

    /**
     * 获取完整的请求路径
     *
     * @param path 接口路径
     * @return 完整的请求路径
     */
    public static String getWholeRequestUrl(String path) {
        // Plain concatenation: no slash is added or removed between the server URL and path.
        return Globals.ServerURL + path;
    }

    // 判断是否能被转化为数字
    public static boolean isNumber(String src) {
        // Accepts only ASCII digits, at least one of them. "" gives false, signs and decimal
        // points fail, and null throws NullPointerException; isValidIdNumber relies on this check.
        Pattern p = Pattern.compile("[0-9]+");
        Matcher m = p.matcher(src);
        return m.matches();
    }

    /**
     * JSONArray 转换成 ArrayList
     */
    public static ArrayList<String> jsonArray2StringArray
    (JSONArray jsonArray) {
        // Returns null, not an empty list, when JsonUtil.isJsonArrayNull reports the array as
        // null; otherwise the list has one entry per index.
        ArrayList<String> listString = null;
        String strTemp = null;
        if (JsonUtil.isJsonArrayNull(jsonArray) == false) {
            listString = new ArrayList<String>();
            for (int iArr = 0; iArr < jsonArray.length(); iArr++) {
                try {
                    strTemp = jsonArray.getString(iArr);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                listString.add(strTemp);
            }
        }
        return listString;
    }

    /**
     * fastjson的JSONArray转换成 ArrayList
     */
    public static ArrayList<String> fastJsonArray2StringArray
    (com.alibaba.fastjson.JSONArray jsonArray) {
        // A null array returns null; otherwise one entry per element, with getString failures
        // printed but not thrown.
        ArrayList<String> listString = null;
        String strTemp = null;
        if (null != jsonArray) {
            listString = new ArrayList<String>();
            int count = jsonArray.size();
            for (int iArr = 0; iArr < count; iArr++) {

                try {
                    strTemp = jsonArray.getString(iArr);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                listString.add(strTemp);
            }
        }
        return listString;
    }

    /**
     * list 转换成 jsonArray
     */
    public static String array2JsonArray(List<String> arr) {
        // Serializes the list as a JSON array string, e.g. ["a","b"] for a list holding a and b.
        JSONArray jALocal = new JSONArray(arr);
        return jALocal.toString();
    }

    /**
     * 集合内所有元素转换为字符串，以逗号分隔
     */
    public static String array2String(Collection data) {
        return array2String(data, ",");
    }

    /**
     * 集合内所有元素转换为字符串
     *
     * @param sub 分隔符
     */
    public static String array2String(Collection data, String sub) {
        // Each element is appended with a trailing separator, and the last separator is then cut
        // off: [1, 2] with ", " builds "1, 2, " and returns "1, 2". Null or empty input gives "",
        // and null elements print as "null".
        if (data != null && data.size() > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object value : data) {
                sb.append(value);
                sb.append(sub);
            }
            return sb.substring(0, sb.length() - sub.length());

        }
        return "";
    }

    /**
     * 数组内所有元素转换为字符串
     *
     * @param sub 分隔符
     */
    public static String array2String(Object[] array, String sub) {
        // Same joining as the collection overload, applied to an array.
        if (array != null && array.length > 0) {
            StringBuilder sb = new StringBuilder();
            for (Object o : array) {
                sb.append(o);
                sb.append(sub);
            }
            return sb.substring(0, sb.length() - sub.length());
        }
        return "";
    }

    public static void runOnUIThread(final Runnable r) {
        UIUtil.runOnUIThread(r);
    }

    public static Handler getHandler() {
        return AppUtils.getMainThreadHandler();
    }

    /**
     * 添加名字和手机号，以冒号分隔
     */
    public static String linkNameAndPhoneByComma(String name, String mobile) {
        // Joins with a colon: ("A", "B") gives "A:B". If only one side is non-empty it is returned
        // alone; if both are empty the result is "".
        StringBuilder sb = new StringBuilder();
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(mobile)) {
                return sb.toString();
            } else {
                return mobile;
            }
        } else {
            if (TextUtils.isEmpty(mobile)) {
                return name;
            } else {
                sb.append(name);
                sb.append(":");
                sb.append(mobile);
            }

        }
        return sb.toString();
    }

    /**
     * Zero orders gives 0 and avoids dividing by zero. Otherwise the double quotient is rounded
     * half up to one decimal: 7 over 3 gives 2.333… and so 2.3; 9 over 4 gives 2.25 and so 2.3.
     */
    public static double getAverageScore(int totalScore, int totalOrders) {
        double avgScore = 0;
        if (totalOrders == 0) {
            avgScore = 0;
        } else {
            avgScore = new BigDecimal((double) totalScore / totalOrders).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return avgScore;
    }

    /**
     * 获取当前用户id
     */
    public static int getDriverId() {
        return Session.getCurUserId();
    }

    // 司机维度的关键字
    public static String concatUIDKey(String key) {
        // Prefixes the driver id so drivers sharing a device do not share keys: id 42 with
        // "citizen_group_approve" gives "42citizen_group_approve".
        return String.valueOf(getDriverId()) + key;
    }

    /**
     * 获取司机用户的电话号码
     */
    public static String getDriverPhoneNumber() {
        // saveDriverInfo writes this key; "" is returned when it is absent.
        return Session.getSessionString("mobile", "");
    }

    public static String getDriverName() {
        return Session.getSessionString("name", "");
    }

    /***
     * 获取司机车辆的车牌号
     */
    public static String getCarNum() {
        // saveCarInfo writes this key; "" is returned when it is absent.
        return Session.getSessionString("car_num", "");
    }

    public static String getBankCardholderName() {
        return Session.getSessionString("cardholder", "");
    }

    /**
     * 接单数
     */
    public static int getDeliveryCount() {
        return Session.getSessionInt("delivery_count", 0);
    }

    /**
     * 驻点运鸟天数
     */
    public static int getSdayCalterelDays() {
        return Session.getSessionInt("stay_calterel_days", 0);
    }

    // 是否是当前版本首次运行
    public static boolean isCurrentVersionFirstRun() {
        // True whenever the stored running_version differs from the fixed value, including when
        // nothing is stored and the default 0 is read; this method never writes the value.
        return Session.getSessionInt("running_version", 0)
                != 300660002;
    }

    /**
     * @return 验证身份证是否正确
     * 身份证共18位数字：
     * 第一~第六位：所在区县的代码
     * 第七~第十四位：YYYYMMDD，出生日期
     * 第十五~第十七位：顺序号，出生在同一天的人的顺序编号，奇数为男，偶数为女
     * 最后一位：检验码，1~17位乘以一组系数（系数固定：7 9 10 5 8 4 2 1 6 3 7 9 10 5 8 4 2），之和除以11，所得的余数作为index对应到另一组数（1 0 X 9 8 7 6 5 4 3 2）的某位，这个数作为最后一位检验码。
     */
    public static boolean isValidIdNumber(String idNumber) {

        // 检验码
        String[] Y = {"1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2"};
        // 系数
        int[] Wi = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        // 区域代码
        String[] areas = {"11", "12", "13", "14", "15", "21", "22", "23", "31",
                "32", "33", "34", "35", "36", "37", "41", "42", "43", "44",
                "45", "46", "50", "51", "52", "53", "54", "61", "62", "63",
                "64", "65", "71", "81", "82", "91"};

        // 第1~17位，验证是否是数字
        if (idNumber.length() < 17) {
            return false;
        }
        String first17 = idNumber.substring(0, 17);
        // idNumber must be non-null, and fewer than 17 characters returns false. isNumber accepts
        // only ASCII digits.
        boolean bUnValid = !isNumber(first17);
        if (bUnValid) {
            LogUtil.i("身份证前17位都应该是数字");
            return false;
        }

        // 第1-6位，验证所在区县的代码的有效性
        String code = first17.substring(0, 2);
        // Only the first two digits are compared with the area list; the other four digits of the
        // area part are not checked.
        boolean isCoreCodeRight = false;
        for (String area : areas) {
            if (code.equals(area)) {
                isCoreCodeRight = true;
                break;
            }
        }
        if (!isCoreCodeRight) {
            LogUtil.i("地区代码不合法");
            return false;
        }

        // 第7~14位：YYYYMMDD，出生日期
        int year = Integer.parseInt(first17.substring(6, 10));
        int month = Integer.parseInt(first17.substring(10, 12));
        int day = Integer.parseInt(first17.substring(12, 14));

        // Only ranges are checked: year from 1915 up to the year before the current one, month 1
        // to 12, and day 1 to 31 whatever the month, so day 31 in a 30-day month passes.
        LogUtil.i("今年是" + Calendar.getInstance().get(Calendar.YEAR)
                + ";year=" + year + ";month=" + month + ";day=" + day);
        // 验证年份
        // 规定身份证出生的年份范围是：大于或等于1915年，小于当前年份
        if (year < 1915 || year >= Calendar.getInstance().get(Calendar.YEAR)) {
            LogUtil.i("出生年份不合法");
            return false;
        }
        // 验证月份
        if (month == 0 || month > 12) {
            LogUtil.i("出生月份不合法");
            return false;
        }
        // 验证日期
        if (day == 0 || day > 31) {
            LogUtil.i("生日不合法");
            return false;
        }

        // 第18位--校验码
        int Ti = 0;
        // Weighted sum of the 17 digits; mod 11 picks the check character from Y, so a sum of 200
        // gives 200 % 11 = 2 and the check character must be "X". The comparison is
        // case-sensitive, so a lowercase x fails, and any length other than 18 fails because
        // first17 plus one character is 18 long.
        for (int i = 0; i < 17; i++) {
            Ti = Ti + Integer.parseInt(String.valueOf(first17.charAt(i))) * Wi[i];
        }
        int last18 = Ti % 11;
        String Yi = Y[last18];
        if (!(first17 + Yi).equals(idNumber)) {
            LogUtil.i("最后一位不对");
            return false;
        }
        return true;
    }

    public static long changeYuanStr2Fen(String yuanStr) {
        // Multiplies by 100 exactly in BigDecimal, and longValue drops any fraction: "12.34" gives
        // 1234, "12.345" gives 1234, "-0.015" gives -1. Null or non-numeric input is printed and
        // gives 0.
        LogUtil.d("changeYuanStr2Fen = " + yuanStr);
        try {
            BigDecimal yuanBigDecimal = new BigDecimal(yuanStr);
            BigDecimal coeffsDecimal = new BigDecimal(100);
            long fen = yuanBigDecimal.multiply(coeffsDecimal).longValue();
            LogUtil.d("changeYuanStr2Fen = " + fen);
            return fen;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String toTwoDecimal(String value) {
        // Null or "" becomes "0.00" and "3" gives "3.00"; other non-numeric text throws
        // NumberFormatException from parseDouble, which is not caught here.
        if (TextUtils.isEmpty(value)) {
            value = "0.00";
        }
        return String.format("%.2f", Double.parseDouble(value));
    }

    // str转double
    public static double changeString2Double(String str) {
        // Null or unparsable text gives 0 after the exception is printed; Double.valueOf also
        // accepts forms such as "1e3" and surrounding whitespace.
        try {
            return Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    // str转long
    public static long changeString2Long(String str) {
        // Null or empty gives 0 before parsing; out-of-range or non-digit text is printed and also
        // gives 0, so a result of 0 cannot be told apart from a failure.
        if (TextUtils.isEmpty(str)) {
            return 0 ;
        }

        try {
            return Long.parseLong(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0 ;
    }

    // str转int
    public static int changeString2Int(String str) {
        // Same as changeString2Long for int: "2147483648" is outside the int range and gives 0.
        if (TextUtils.isEmpty(str)) {
            return 0 ;
        }

        try {
            return Integer.parseInt(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0 ;
    }

    // 显示脱敏后的手机号
    public static String getMaskMobile(String mobile) {
        // Only 11-character input is masked, keeping the first three and last four characters:
        // "12345678901" gives "123****8901". Any other length gives "", and null throws.
        StringBuilder sb = new StringBuilder();
        if (mobile.length() == 11) {
            sb.append(mobile.substring(0, 3));
            sb.append("****");
            sb.append(mobile.substring(7, 11));
        }

        return sb.toString();
    }

    /**
     * 格式化银行卡的地址
     */
    public static String getBankProvinceCity(String province, String city) {
        // Equal province and city are printed once; otherwise both are concatenated without a
        // separator. A null side is skipped, and both null gives "".
        StringBuilder sb = new StringBuilder();
        if (province != null && city != null) {
            if (province.equals(city)) {
                sb.append(city);
            } else {
                sb.append(province);
                sb.append(city);
            }
        } else if (province == null) {
            if (city != null) {
                sb.append(city);
            }
        } else {
            sb.append(province);
        }
        return sb.toString();
    }

    // 中间4位 替换成****
    public static String hidePhoneMiddleNumber(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return "";
        }

        // Lengths other than 11 are returned unchanged. \w also matches letters and underscores,
        // so any 11 word characters are masked: "12345678901" gives "123****8901".
        if (phone.length() != 11) {
            return phone;
        }

        return phone.replaceAll("(\\w{3})\\w{4}(\\w{4})", "$1****$2");
    }

    // 出车提示的时间段，格式为HH:MM-HH:MM加后缀
    public static String handleCheckInTip(String routeStartTime, long betweenMinute,
                                          long valid, String suffix) {

        // betweenMinute is subtracted from, and valid added to, the value returned by
        // TimeUtil.dateTimeToTimeStamp, so both must be in that value's unit; the result is
        // "start-end" followed by suffix.
        long millis = TimeUtil.dateTimeToTimeStamp(routeStartTime);
        String startStr = TimeUtil.getHourMinute(millis - betweenMinute);
        String endStr = TimeUtil.getHourMinute(millis + valid);

        return startStr + "-" + endStr + suffix;
    }

    // 是否是纯种散户(无司机公司)
    public static boolean isNormalDriver() {
        // The three role predicates test 0, 1 and 2; any other stored value makes all three false.
        return (getUserRoleType() == 0);
    }

    public static boolean isCTeamDriver() {
        return (getUserRoleType() == 1);
    }

    public static boolean isSaasDriver() {
        return (getUserRoleType() == 2);
    }

    public static int getUserRoleType() {
        // The first call loads from SPStoreUtil with default 0; later calls return the cached
        // value without reading storage again.
        if (currentRole == -1) {
            currentRole = SPStoreUtil.getInstance().getInt("sp_key_user_role", 0);
        }
        return currentRole;
    }

    public static void setUserRole(int role) {
        // Updates the cache and the stored value together, so later reads in this process and
        // reads after a restart agree.
        currentRole = role;
        SPStoreUtil.getInstance().putInt("sp_key_user_role", role);
    }

    /**
     * simpleStr is formatted with min alone and rangeStr with min and max: with "%d km" and "%d-%d
     * km", (5, 5) gives "5 km" and (3, 8) gives "3-8 km".
     */
    public static String getTextByMinAndMax(int min, int max,
                                            String simpleStr, String rangeStr) {
        String text = "";
        if (min == max) {
            text = String.format(simpleStr, min);
        } else {
            text = String.format(rangeStr, min, max);
        }
        return text;
    }

    // 提取DriverInfo中的数据
    public static void saveDriverInfo(CurrDriverInfoBean bean) {
        // A null bean writes nothing. Document images and their time texts are stored under
        // concatUIDKey keys, so each driver on the device keeps a separate copy; the other fields
        // use plain keys.
        if (bean == null) {
            return;
        }
        Session.putSessionObject("avatar", bean.getAvatar());
        Session.putSessionString("name", bean.getName());
        Session.putSessionString("mobile", bean.getMobile());
        String id = bean.getCitizenid();
        Session.putSessionString("citizenid", id);
        Session.putSessionInt("gender", bean.getGender());
        Session.putSessionInt("age", bean.getAge());
        Session.putSessionBoolean("ignore_restrict", bean.isIgnoreRestrict());
        Session.putSessionString("city", bean.getCity());
        Session.putSessionString("district", bean.getDistrict());
        Session.putSessionString("addr", bean.getAddr());
        String dlnum = bean.getDlnum();
        // When dlnum is empty, the citizen id is stored under "dlnum" instead.
        Session.putSessionString("dlnum", !StringUtil.isEmpty(dlnum) ? dlnum : id);
        Session.putSessionString("exp", bean.getExp());

        Session.putSessionString("phone_conf", bean.getPhoneConf());
        Session.putSessionString("a_info", bean.getSelfIntroduction());
        Session.putSessionString("standby_phone", StringUtil.changeListToString(bean.getTels()));
        Session.putSessionString("car_display", bean.getCarTypeDisplay());

        Session.putSessionObject(concatUIDKey("citizen_id_front_image"), bean.getCitizenIdFrontImage());
        Session.putSessionObject(concatUIDKey("citizen_id_back_image"), bean.getCitizenIdBackImage());
        Session.putSessionObject(concatUIDKey("handled_citizen_id_image"), bean.getHandledCitizenIdImage());
        Session.putSessionObject(concatUIDKey("driver_licence_image"), bean.getDriverLicenceImage());
        Session.putSessionString(concatUIDKey("citizen_id_time_display"), bean.getCitizenIdTimeDisplay());
        Session.putSessionString(concatUIDKey("driver_licence_time_display"), bean.getDriverLicenceTimeDisplay());

        Session.putSessionObject("commitment_img", bean.getCommitmentImg());
        Session.putSessionObject("road_transport_certificate_image", bean.getRoadTransportCertificateImage());
        Session.putSessionString("road_transport_certificate_time_display",
                bean.getRoadTransportCertificateTimeDisplay());
        Session.putSessionInt("road_transport_certificate_approve", bean.getRoadTransportCertificateApprove());

        // Stored under the per-driver key through saveCitizenGroupApprove, unlike the other
        // approval states written here.
        saveCitizenGroupApprove(bean.getCitizenGroupApprove());
        Session.putSessionInt("health_certificate_approve", bean.getHealthCertificateApprove());
        Session.putSessionString("health_certificate_time_display", bean.getHealthCertificateTimeDisplay());
        Session.putSessionObject("health_certificate_image", bean.getHealthCertificateImage());
        Session.putSessionString("citizen_group_memo", bean.getCitizenGroupMemo());
        // Car fields are written last through saveCarInfo, which repeats the null check.
        saveCarInfo(bean);
    }

    public static void saveCitizenGroupApprove(int approve) {
        Session.putSessionInt(concatUIDKey("citizen_group_approve"), approve);
    }

    public static void saveCitizenGroupApprove(SharedPreferences.Editor editor, int approve) {
        // Uses the same per-driver key as the other overload, passed to Session together with the
        // caller's editor.
        Session.putSessionInt(editor, concatUIDKey("citizen_group_approve"), approve);
    }

    // 提取DriverInfo中的车辆数据
    public static void saveCarInfo(CurrDriverInfoBean bean) {
        // A null bean writes nothing. All keys here are plain, not driver-prefixed; the car type
        // text is also written by saveDriverInfo under "car_display".
        if (bean == null) {
            return;
        }
        Session.putSessionInt("car", bean.getCarId());
        Session.putSessionString("car_type_display", bean.getCarTypeDisplay());
        Session.putSessionString("car_num", bean.getCarNum());
        Session.putSessionString("car_reg_date", bean.getCarRegDate());
        Session.putSessionString("car_info", bean.getCarInfo());

        Session.putSessionInt("commercial_insurance_approve", bean.getCommercialInsuranceApprove());
        Session.putSessionString("commercial_insurance_time_display",
                bean.getCommercialInsuranceTimeDisplay());
        Session.putSessionObject("commercial_insurance_image", bean.getCommercialInsuranceImage());

        Session.putSessionInt("road_transport_approve", bean.getRoadTransportApprove());
        Session.putSessionObject("road_transport_image", bean.getRoadTransportImage());
        Session.putSessionString("road_transport_time_display", bean.getRoadTransportTimeDisplay());
        Session.putSessionInt("pass_certificate_approve", bean.getPassCertificateApprove());
        Session.putSessionObject("pass_certificate_image", bean.getPassCertificateImage());
        Session.putSessionString("pass_certificate_time_display", bean.getPassCertificateTimeDisplay());
        Session.putSessionInt("vehicle_group_approve", bean.getVehicleGroupApprove());
        Session.putSessionString("vehicle_group_memo", bean.getVehicleGroupMemo());
        Session.putSessionObject("vehicle_licence_image", bean.getVehicleLicenceImage());
        Session.putSessionString("vehicle_licence_time_display", bean.getVehicleLicenceTimeDisplay());
        Session.putSessionObject("strong_risk_image", bean.getStrongRiskImage());
        Session.putSessionString("strong_risk_time_display", bean.getStrongRiskTimeDisplay());
        Session.putSessionString("vehicle_licence_owner", bean.getVehicleLicenceOwner());
        Session.putSessionString("vehicle_licence_model", bean.getVehicleLicenceModel());
        Session.putSessionString("vehicle_licence_VIN", bean.getVehicleLicenceVIN());
        Session.putSessionString("vehicle_licence_engine_NO", bean.getVehicleLicenceEngineNO());
        Session.putSessionObject("vehicle_positive_image", bean.getVehiclePositiveImage());
        Session.putSessionObject("vehicle_side_image", bean.getVehicleSideImage());
        Session.putSessionObject("vehicle_inside_image", bean.getVehicleInsideImage());
    }

    public static void launchCourseOfItineraryActivity(Activity activity, boolean isHorizontal) {
        String title = activity.getString(R.string.course_of_itinerary);
        String url = UrlConstant.getWebUrl("/order/tutorial");
        // The horizontal variant requests the same tutorial page with the query parameter w=1.
        if (isHorizontal) {
            url = UrlConstant.getWebUrl("/order/tutorial?w=1");
        }
        WebViewActivity.launch(activity, title, url);
    }

    public static String getCrashMsg(Throwable t) {
        // Writes the full stack trace of t, then walks getCause and prints each cause's trace
        // after it, all into one string that is also logged together with t's message.
        String result;
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        t.printStackTrace(printWriter);
        Throwable cause = t.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        printWriter.close();
        result = info.toString();
        LogUtil.i("---------------------------");
        LogUtil.e("result = " + t.getMessage());
        LogUtil.e("result = " + result);
        return result;
    }

    public static boolean isProductEnv() {
        return isProductEnv(Globals.ServerURL);
    }

    public static boolean isProductEnv(String server) {
        // True only for an exact match with the production server or its backup, compared through
        // StringUtil.equals.
        return StringUtil.equals(Globals.SERVER_PRODUCT, server)
                || StringUtil.equals(Globals.SERVER_PRODUCT_BACKUP, server);
    }

    /**
     * Passes a null config, so the default link look built below is used.
     */
    public static int addTouchEffectPhoneNumber(LinkTextView view, PhoneNumber phoneNumber, int method) {
        return addTouchEffectPhoneNumber(view, phoneNumber, null, method);
    }

    public static int addTouchEffectPhoneNumber(final LinkTextView textView,
                                                final PhoneNumber phoneNumber, final LinkTextConfig config, final int method) {
        // The listener ignores the tapped text and uses the number captured from phoneNumber.
        // method 1 opens the dialer, and 2 opens an SMS composer with an empty body; any other
        // value registers a link whose tap does nothing.
        OnClickInLinkText listener = new OnClickInLinkText() {
            @Override
            public void onLinkTextClick(String phone, int start, Object tag) {
                Intent intent;
                if (method == 1) {
                    intent = new Intent("android.intent.action.DIAL",
                            Uri.parse("tel:" + phoneNumber.getPhoneNumber()));
                    // The app-wide context is not an Activity, so FLAG_ACTIVITY_NEW_TASK is
                    // required for startActivity to accept the intent.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                } else if (method == 2) {
                    intent = new Intent("android.intent.action.SENDTO",
                            Uri.parse("smsto:" + phoneNumber.getPhoneNumber()));
                    intent.putExtra("sms_body", "");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    AppUtils.getContext().startActivity(intent);
                }
            }
        };

        // 默认的电话号码显示样式
        if (config == null) {
            // Default look: no underline, separate normal and pressed text colours from resources,
            // and background colour 0, which is fully transparent as an ARGB value.
            LinkTextConfig newConfig = new LinkTextConfig();
            newConfig.mIsLinkUnderLine = false;
            newConfig.mTextNormalColor = getResources().getColor(R.color.link_text_normal);
            newConfig.mTextPressedColor = getResources().getColor(R.color.link_text_pressed);
            newConfig.mBackgroundNormalColor = 0;
            newConfig.mBackgroundPressedColor = 0;
            // Returns the click id produced by LinkTextView.addClick for this number's span.
            return addTouchEffectText(textView, phoneNumber, listener, newConfig);
        } else {

            return addTouchEffectText(textView, phoneNumber, listener, config);
        }

    }

    /**
     * add phone touch effect
     */
    public static void addPhoneNumberTouchEffect(LinkTextView textView) {
        // Every number StringUtil finds in the view's original text gets its own click handler
        // that opens the dialer.
        List<PhoneNumber> phones = StringUtil.getPhoneNumberInString(textView.getOriginText());
        for (PhoneNumber pn : phones) {
            addTouchEffectPhoneNumber(textView, pn, 1);
        }
    }

    /**
     * add sms touch effect
     */
    public static void addSmsTouchEffect(LinkTextView textView) {
        // Same scan as addPhoneNumberTouchEffect, but each number opens the SMS composer.
        List<PhoneNumber> phones = StringUtil.getPhoneNumberInString(textView.getOriginText());
        for (PhoneNumber pn : phones) {
            addTouchEffectPhoneNumber(textView, pn, 2);
        }
    }

    /**
     * add phone touch effect with config
     */
    public static void addPhoneNumberTouchEffect(LinkTextView textView, LinkTextConfig config) {
        // Each number found opens the dialer and uses the caller's config instead of the default
        // look.
        List<PhoneNumber> phones = StringUtil.getPhoneNumberInString(textView.getOriginText());
        for (PhoneNumber pn : phones) {
            addTouchEffectPhoneNumber(textView, pn, config, 1);
        }
    }

    public static int addTouchEffectText(LinkTextView textView,
                                         SubString ss, OnClickInLinkText listener, LinkTextConfig config) {
        // The config is keyed by click id, so addClick must run first to produce that id.
        int clickId = textView.addClick(ss.getStart(), ss.getEnd(), listener, null);
        textView.setNewConfig(clickId, config);
        return clickId;
    }

    public static boolean isNeedPerfectInfo(CurrDriverInfoBean bean) {
        // A missing profile counts as needing completion.
        if (bean == null) {
            return true;
        }

        int baseDataAuth = bean.getIsNeedBaseDataAuth();
        int vehicleAuth = bean.getIsNeedVehicleAuth();

        return isNeedPerfectInfo(baseDataAuth, vehicleAuth);
    }

    public static boolean equals(Object o1, Object o2) {
        // Null-safe equality: two nulls are equal, and exactly one null is unequal.
        return o1 == null ? o2 == null : o1.equals(o2);
    }

    public static int compareDouble(double d1, double d2) {
        // new BigDecimal(double) keeps the exact binary value, so 0.1 and 0.1f widened to double
        // compare as different; NaN or infinity throws NumberFormatException.
        BigDecimal b1 = new BigDecimal(d1);
        BigDecimal b2 = new BigDecimal(d2);
        return b1.compareTo(b2);
    }

    public static boolean isZero(int count) {
        return count == 0;
    }

    // 从字符串中获取时间列表
    public static List<String> takeDateStr(String str) {
        // Inputs under 9 characters, shorter than any possible match, return an empty list.
        if (StringUtil.isEmptyOrWhite(str) || str.length() < 9) {
            return Collections.emptyList();
        }

        try {
            // 匹配如 2015-7-6 20:44 或 2015/7/6 20:44
            final Pattern pattern = Pattern.compile("(\\d{1,4}[-|\\/]\\d{1,2}[-|\\/]\\d{1,2}[ ]+\\d{1,2}:\\d{1,2})",
                    Pattern.CASE_INSENSITIVE | Pattern.MULTILINE);
            // Matches are collected in order of appearance. Each is a 1-4 digit number, two 1-2
            // digit parts joined by - or /, one or more spaces, then hour:minute with one or two
            // digits each.
            final Matcher matcher = pattern.matcher(str);
            List<String> timeList = new ArrayList<String>(5);
            while (matcher.find()) {
                timeList.add(matcher.group());
            }

            return timeList;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return Collections.emptyList();
    }

    /**
     * Empty input gives "", and "0", "0.0" or "0.00" get only the currency sign. A value
     * containing - or + gets the sign inserted after its first character, so "-5" gives "-￥5" and
     * "+5" gives "+￥5"; anything else is treated as positive, so "5" gives "+￥5".
     */
    public static String addSymbol(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }

        // 正数显示+￥
        // 负数显示负号+￥
        if (value.equals("0") || value.equals("0.0") || value.equals("0.00")) {
            return "￥" + value;
        } else if (value.contains("-") || value.contains("+")) {
            // A lone "-" or "+" is returned as it is.
            if (value.length() >= 2) {
                return value.substring(0, 1) + "￥" + value.substring(1);
            } else {
                return value;
            }
        } else {
            return "+" + "￥" + value;
        }
    }

    /**
     * 启动电话
     *
     * @param context      上下文
     * @param strPhoneRelp 号码
     */
    public static void callPhone(Context context, String strPhoneRelp) {
        // DIAL only opens the dialer with the number filled in and needs no call permission. Input
        // that already contains "tel:" is parsed as given, and other input is prefixed with
        // "tel:"; null or empty does nothing.
        if (!StringUtil.isEmpty(strPhoneRelp)) {

            Intent intent = new Intent();
            intent.setAction("android.intent.action.DIAL");
            if (strPhoneRelp.contains("tel:")) {
                intent.setData(Uri.parse(strPhoneRelp));
            } else {
                intent.setData(Uri.parse("tel:" + strPhoneRelp));
            }
            context.startActivity(intent);
        }
    }

    public static boolean isNeedPerfectInfo(int needBaseDataAuth, int needVehicleAuth) {
        // Either flag equal to 1 means more information is needed; any other values count as
        // complete.
        return 1 == needVehicleAuth || 1 == needBaseDataAuth;
    }

    // 基本信息是否已完善
    public static boolean isBaseInfoCompleted(CurrDriverInfoBean bean) {
        // Every listed text field must be non-empty, and gender and age must be nonzero, since 0
        // counts as unset.
        return (null != bean && !TextUtils.isEmpty(bean.getName()) && !TextUtils.isEmpty(bean.getMobile())
                && !TextUtils.isEmpty(bean.getCitizenid()) && 0 != bean.getGender()
                && 0 != bean.getAge() && !TextUtils.isEmpty(bean.getCity())
                && !TextUtils.isEmpty(bean.getDistrict()) && !TextUtils.isEmpty(bean.getAddr()));
    }

    // 司机的基本信息是否已完善
    public static boolean isDriverBaseInfoCompleted(CurrDriverInfoBean bean) {
        // Also requires a licence bean whose code is not 10000; the short-circuit after
        // isBaseInfoCompleted ensures bean is non-null before its licence is read.
        boolean isLicenseCompleted = isBaseInfoCompleted(bean)
                && null != bean.getDriverLicenseBean() && bean.getDriverLicenseBean().getCode() != 10000;
        return isLicenseCompleted;
    }

    // 调用系统裁剪图片
    public static void requestCropImage(Activity activity, String path, String outPutPath, int requestCode) {
        // Asks the crop activity for a square 300 by 300 JPEG written to outPutPath; the result
        // returns through onActivityResult with requestCode. Failures such as having no crop
        // handler are only logged.
        try {
            Uri imageUri = Uri.fromFile(new File(path));
            Uri outUri = Uri.fromFile(new File(outPutPath));

            Intent intent = new Intent("com.android.camera.action.CROP");
            intent.setDataAndType(imageUri, "image/*");
            intent.putExtra("crop", true);
            intent.putExtra("scale", true);
            intent.putExtra("scaleUpIfNeeded", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", 300);
            intent.putExtra("outputY", 300);
            intent.putExtra("noFaceDetection", true);
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
            intent.putExtra("output", outUri);

            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    public static void onSelectedAlbumClicked(final Activity activity, int requestCode) {
        // Without storage permission, a dialog explains the need: confirming opens the app's
        // permission settings with request code 1, and refusing finishes the activity. With
        // permission, the image picker opens instead.
        if (!AndPermission.hasPermissions(activity, Permission.Group.STORAGE)) {
            DialogUtil.showConfirmDialog(activity, R.string.apply_permission, "请打开文件读取权限，以正常选择照片",
                    R.string.refuse, R.string.ok, new DialogCallback() {

                        @Override
                        public void confirmCallback(InfoDialog dialog) {
                            // 跳转到系统权限设置页
                            AndPermission.with(activity).runtime()
                                    .setting().start(1);
                        }

                        @Override
                        public void cancelCallback(InfoDialog dialog) {
                            activity.finish();
                        }
                    });
        } else {
            Intent intent = new Intent("android.intent.action.PICK");
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            intent.setAction("android.intent.action.GET_CONTENT");
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 根据推送消息中的title判断出司机返聘状态
     * true   加入黑名单  不可接单
     * false 移出黑名单  可以接单
     */
    public static boolean judgeBlackListStatusByPush(PushMsgBean pushMsgBean) {
        // The first phrase is checked first, so a title containing both reports true; a null bean,
        // a null title or a title with neither phrase gives false.
        if (pushMsgBean != null && pushMsgBean.getTitle() != null) {
            if (pushMsgBean.getTitle().contains("加入黑名单")) {
                return true;
            }

            if (pushMsgBean.getTitle().contains("移出黑名单")) {
                return false;
            }
        }
        return false;
    }

    // 先从extra中取路径，取不到再从uri中获取
    public static String getImagePathFromIntent(Context context, Intent data) {
        // The "img_local_path" extra wins when non-empty; otherwise the path comes from the data
        // URI through ImageUtil and stays empty or null when there is no URI. data must not be
        // null.
        String imagePath = data.getStringExtra("img_local_path");
        if (StringUtil.isEmpty(imagePath)) {
            Uri uri = data.getData();
            if (uri != null) {
                imagePath = ImageUtil.getImagePath(context, uri);
            }
        }

        return imagePath;
    }

    // 判断相机是否能用
    public static boolean cameraCanUse() {
        // Opening the default camera and writing its own parameters back tests the device; any
        // exception, including the one from a null camera when the device has no back-facing
        // camera, means unusable.
        boolean canUse = true;
        Camera myCamera = null;
        try {
            myCamera = Camera.open();
            Camera.Parameters mParameters = myCamera.getParameters();
            myCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        // release runs whenever open succeeded, even after a later failure; otherwise the camera
        // stays locked for other apps.
        if (myCamera != null) {
            try {
                myCamera.release();
                myCamera = null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
        return canUse;
    }

    /**
     * 重新启动全新的应用
     */
    public static void startApp(Context context) {
        // Shaped like a launcher start: MAIN action, LAUNCHER category and a new task;
        // RESET_TASK_IF_NEEDED lets the system reset an existing task of the app.
        Intent intent = new Intent(context, LoadingActivity.class);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setAction(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent);
    }

    public static boolean isMainProcess() {
        return isMainProcess(getContext());
    }

    /**
     * 是否为主进程
     */
    public static boolean isMainProcess(Context context) {

        // By default the main process runs under the package name, so the current pid is searched
        // in the running process list under that name; a null manager or a null list gives false.
        String packageName = context.getPackageName();
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processList = mActivityManager != null ?
                mActivityManager.getRunningAppProcesses() : null;

        if (processList == null) {
            return false;
        }

        for (ActivityManager.RunningAppProcessInfo process : processList) {
            if (process.pid == pid && packageName.equals(process.processName)) {
                return true;
            }
        }

        return false;
    }

    /**
     * 计算今天之后i天（负数为之前）的日期，类型为：yyyy-MM-dd
     */
    public static String getFutureDate(int i) {
        // Calendar is lenient by default, so a day of the year outside the current year rolls
        // over: the last day of a year plus 1 becomes the first day of the next year, and negative
        // offsets reach back into earlier years.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.DAY_OF_YEAR,
                cal.get(Calendar.DAY_OF_YEAR)
                        + i);
        Date dateAfter = cal.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String strDate = format.format(dateAfter);
        LogUtil.e(strDate);

        return strDate;
    }

    /**
     * 根据身份证号获取年龄
     */
    public static String getAgeFromIdNumber(String idCard) {

        // Null, empty or any length other than 18 returns null; characters 7 to 14 are read as
        // year, month and day.
        if (TextUtils.isEmpty(idCard) || idCard.length() != 18) {
            return null;
        }

        String age = null;
        Calendar nowCal = Calendar.getInstance();
        int nowYear = nowCal.get(Calendar.YEAR);
        int nowMonth = nowCal.get(Calendar.MONTH) + 1;
        int nowDay = nowCal.get(Calendar.DAY_OF_MONTH);
        String idyear = idCard.substring(6, 10);
        String idmonth = idCard.substring(10, 12);
        String idday = idCard.substring(12, 14);

        try {

            int intIdYear = Integer.valueOf(idyear);
            int intIdMonth = Integer.valueOf(idmonth);
            int intIdDay = Integer.valueOf(idday);

            // The age is the year difference, minus one when this year's birthday has not come
            // yet: born in month 8 on day 15 and checked in month 8 on day 14 gives the difference
            // minus 1. Unparsable parts leave age null.
            age = String.valueOf(nowYear - intIdYear);
            if (nowMonth > intIdMonth) {

            } else if (nowMonth == intIdMonth) {
                if (nowDay >= intIdDay) {

                } else {
                    age = String.valueOf(Integer.valueOf(age) - 1);
                }
            } else {
                age = String.valueOf(Integer.valueOf(age) - 1);
            }

        } catch (Exception ex) {
            LogUtil.e(ex);
        }
        return age;
    }

    public static int boolean2int(boolean needAuth) {
        return needAuth ? 1 : 0;
    }

    /**
     * Only 1 maps to true, and boolean2int maps true to 1, so the two round-trip.
     */
    public static boolean int2boolean(int value) {
        return 1 == value;
    }
}
