/*
 * Static helpers used across the driver app: styled money and status text, toasts and dialogs,
 * activity launching, the login and logout flow, reminder sound and vibration, JSON reading with
 * default values, date, money and percent formatting, and checks for phone, password, plate and ID
 * numbers. Most methods stand alone, but they share process-wide state: the public
 * SimpleDateFormat instances, the IS_DIALOG_DISP and isValidSessionId flags, the shared Toast and
 * main-thread Handler from DriverApplication, and the server time offset kept in SPStoreUtil.
 * Every disp toast goes through runOnUIThread, so it can be called from any thread. Logout clears
 * preferences, finishes activities, unbinds push registration, opens LoginActivity and then
 * broadcasts the logout action, in that order. displayRemind checks the per-driver anti-disturb
 * window in the default preferences before it calls playSound and vibrates.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.MovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.util.Patterns;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.bean.AlarmBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.custom.VerticalImageSpan;
import com.nortevex.driver.custom.dialog.InfoDialog;
import com.nortevex.driver.jpush.JPushUtil;
import com.nortevex.driver.service.AlarmService;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.LoginActivity;
import com.nortevex.driver.ui.MainActivity;
import com.nortevex.driver.util.tms.TmsUtil;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Util {

    private static final String TAG = Util.class.getSimpleName();

    /**
     * Shared formatter instances that use the device's default locale and time zone; the
     * conversion helpers below (getNormalTime, dateToTimeStamp, getStringDate and others) all go
     * through these same objects, so changing a pattern here changes every caller's output and the
     * input it accepts.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public static SimpleDateFormat yearMonthDayTimeChineseFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");

    public static SimpleDateFormat yearMonthDayTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    public static SimpleDateFormat hourMinuteFormat = new SimpleDateFormat("HH:mm");

    public static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");

    public static SimpleDateFormat monthDayFormat = new SimpleDateFormat("MM-dd");

    public static SimpleDateFormat monthDayTimeFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Whole-string match of seven characters: one from the bracketed class (a CJK character range
     * plus the other listed characters), then exactly six uppercase ASCII letters or digits.
     */
    public static Pattern carNumberPattern = Pattern.compile("^[一-龥|WJ]{1}[A-Z0-9]{6}$");

    /**
     * Set while the location-failure dialog from dispDialog is on screen and cleared by either of
     * its buttons, so repeated calls show one dialog instead of a stack.
     */
    public static boolean IS_DIALOG_DISP = false;

    /**
     * 自定义手机号拨号
     */
    public static Linkify.MatchFilter phoneNumLinkMatchFilter = new Linkify.MatchFilter() {

        // Matches shorter than this are rejected outright, before the date check and before
        // Linkify's own phone filter runs.
        private static final int PHONE_NUMBER_MINIMUM_DIGITS = 5;

        /*
         * (non-Javadoc)
         * @see android.text.util.Linkify.MatchFilter#acceptMatch(java.lang.CharSequence, int, int)
         */
        public boolean acceptMatch(CharSequence s, int start, int end) {
            // Decides in three steps: spans that are too short are rejected, text that
            // yearMonthDayFormat can parse from its start as a yyyy-MM-dd date is rejected, and
            // only when that parse throws does the default Linkify phone filter make the final
            // call. Any other exception also falls through to that filter.
            boolean matchFlag = false;
            if (start >= end || end - start < PHONE_NUMBER_MINIMUM_DIGITS) {
                return matchFlag;
            }

            try {
                String contentStr = s.subSequence(start, end).toString();
                if (!TextUtils.isEmpty(contentStr)) {
                    contentStr = contentStr.trim();
                    if (contentStr.length() > 0) {
                        // 日期 YYYY-MM-dd
                        yearMonthDayFormat.parseObject(contentStr);
                        return matchFlag;
                    }
                }
                // Reached only for text that is empty as a subsequence or after trimming; such
                // spans are never linked.
                return matchFlag;
            } catch (ParseException e) {
                // 解析异常说明是电话号码，非日期
            } catch (Exception ex) {
            }

            // 排除日期格式的(日期一般也是5位数)
            matchFlag = Linkify.sPhoneNumberMatchFilter.acceptMatch(s, start, end);

            return matchFlag;
        }
    };

    /**
     * 获取首单奖励金额文字
     * @param res
     * @param money
     * @param unit
     * @return
     */
    public static SpannableStringBuilder getFirstEarn(Resources res, String money, String unit) {

        // Builds money followed by unit: the money part [0, mark) is red and large, the unit part
        // [mark, end) is small. For money "20" and a one-character unit, mark is 2 and end is 3.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(money);
        int mark = spannable.length();
        int end = mark + unit.length();
        spannable.append(unit);

        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), 0, mark,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) res.getDimension(R.dimen.sp_larger)), 0, mark,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan((int) res.getDimension(R.dimen.sp_small)), mark, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * 获取抢单状态 和 首单奖励金额文字
     * @param res
     * @param bidStatus
     * @param money
     * @return
     */
    public static SpannableStringBuilder getBidStatusAndFirstEarn(Resources res, String bidStatus, String money) {

        // Concatenates the bid status, the status_first_earn label, the money and the yuan label;
        // flag marks where the money starts, so everything before it is black at normal size and
        // the money with its unit is red and larger. With a 3-character status and a 4-character
        // label, flag is 7.
        SpannableStringBuilder spannable = new SpannableStringBuilder();
        spannable.append(bidStatus);
        String text = res.getString(R.string.status_first_earn);
        String mark = res.getString(R.string.yuan);
        spannable.append(text);
        int flag = spannable.length();
        spannable.append(money).append(mark);
        int end = spannable.length();

        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.text_black)), 0, flag,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(res.getColor(R.color.red)), flag, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new AbsoluteSizeSpan((int) res.getDimension(R.dimen.sp_normal)), 0, flag,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new AbsoluteSizeSpan((int) res.getDimension(R.dimen.sp_larger)), flag, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannable;
    }

    /**
     * 添加拨号链接
     */
    public static void addPhoneNumLink(TextView textView) {

        if (textView != null) {
            // Links PHONE-pattern matches with a tel: scheme, filtered by phoneNumLinkMatchFilter
            // so yyyy-MM-dd dates stay plain text; a null view is ignored.
            Linkify.addLinks(textView, Patterns.PHONE, "tel:", phoneNumLinkMatchFilter, null);
        }
    }

    /**
     * Installs LinkMovementMethod only when the view has none yet and its links are clickable;
     * without it, spans added by Linkify are drawn but do not respond to taps. The view must not
     * be null.
     */
    public static final void addLinkMovementMethod(TextView t) {
        MovementMethod m = t.getMovementMethod();
        if ((m == null || !(m instanceof LinkMovementMethod))
                && t.getLinksClickable()) {
            t.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * String是否为Null
     * @return boolean
     */
    public static boolean isEmpty(String string) {
        // Whitespace-only text counts as empty, so "  " gives true; isEmpty(Object) below does not
        // trim.
        return string == null || "".equals(string.trim());
    }

    /**
     * 验证手机号码并提示
     * @param mobiles
     * @return boolean
     *
     * 第一位是数字1
     * 后十位数字 \d表示 [0-9]的范围
     */
    public static boolean isMobileNumber(String mobiles) {
        boolean matchFlag = false;
        if ("".equals(mobiles) || mobiles == null) {
            return matchFlag;
        }

        // Accepts exactly 11 digits with a leading 1; null and "" give false, and surrounding
        // spaces fail the match because nothing is trimmed here (checkPhone trims first). The
        // pattern is compiled again on every call.
        Pattern p = Pattern.compile("^1\\d{10}$");
        Matcher m = p.matcher(mobiles);
        matchFlag = m.matches();
        return matchFlag;
    }

    /**
     * 弹出toast(string)
     * @param text
     */
    public static void disp(final String text) {

        // Builds a new Toast from the application context on each call, unlike the overloads
        // below, which reuse the application's shared Toast so a new message replaces the one on
        // screen; null or empty text shows nothing.
        runOnUIThread(new Runnable() {

            @Override
            public void run() {

                if (text != null && !"".equals(text)) {

                    Toast toast = Toast.makeText(DriverApplication.getAppContext(), text, Toast.LENGTH_SHORT);
                    // Placed at the top of the screen, 100 pixels down, the same offset every disp
                    // overload uses.
                    toast.setGravity(Gravity.TOP, 0, 100);// setting location
                    toast.show();
                }
            }
        });
    }

    /**
     * 弹出toast(context ,string)
     * @param text
     */
    public static void disp(final Context con, final String text) {
        runOnUIThread(new Runnable() {

            @Override
            public void run() {

                if (text != null && !"".equals(text)) {
                    // Reuses the single shared toast: setText on it replaces any message still
                    // showing instead of queuing another toast.
                    DriverApplication.toast.setText(text);
                    DriverApplication.toast.setGravity(Gravity.TOP, 0, 100);
                    DriverApplication.toast.show();
                }

            }
        });
    }

    /**
     * 弹出toast(context ,resourceId)
     * @param resourceId
     */
    public static void disp(final Context con, final int resourceId) {
        runOnUIThread(new Runnable() {

            @Override
            public void run() {
                // -1 is the value callers pass for no message; any other id must exist, since
                // getString throws for an unknown resource.
                if (resourceId != -1) {
                    DriverApplication.toast.setText(con.getResources().getString(resourceId));

                    DriverApplication.toast.setGravity(Gravity.TOP, 0, 100);
                    DriverApplication.toast.show();
                }
            }
        });

    }

    /**
     * 弹出toast(resourceId)
     * @param resourceId
     */
    public static void disp(final int resourceId) {
        runOnUIThread(new Runnable() {

            @Override
            public void run() {
                if (resourceId != -1) {
                    // setText(int) resolves the id through the toast's own context, so no caller
                    // context is used here.
                    DriverApplication.toast.setText(resourceId);
                    DriverApplication.toast.setGravity(Gravity.TOP, 0, 100);
                    DriverApplication.toast.show();
                }
            }
        });

    }

    /**
     * 非公用拷贝数据库
     * @param dbName 当前数据库名称
     * @param newDBName 拷贝数据库的新名称
     */
    public static void copyDb(String dbName, String newDBName) {

        // Resolves the app's private database file by name and copies it byte for byte to the root
        // of external storage as newDBName; external storage must be writable for the copy to
        // succeed.
        File f = DriverApplication.getContext().getDatabasePath(dbName);

        copyFile(f.getAbsolutePath(), Environment.getExternalStorageDirectory().getPath() + File.separator
                + newDBName);
    }

    /*
     * 复制单个文件
     * @param fromFile String 原文件路径 如：c:/fqf.txt
     * @param toFile String 复制后路径 如：f:/fqf.txt
     * @return int 成功为0，失败为-1
     */
    public static int copyFile(String fromFile, String toFile) {

        // Streams through a 1024-byte buffer until read reports end of file; returns 0 on success
        // and -1 if opening, reading or writing throws, in which case the target may already hold
        // part of the data.
        int flat = 0;
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte[] bt = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c);
            }

            // Closing here flushes the output before success is returned; the finally block closes
            // again quietly, which also covers the failure path where these lines are skipped.
            fosfrom.close();
            fosto.close();

        } catch (Exception e) {

            flat = -1;
        } finally {
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }

        return flat;

    }

    /**
     * (跳转到主页, 此处起service)
     */
    public static void toMainPage(ActivityBase start) {
        // Starts AlarmService before opening MainActivity, then finishes the caller so the back
        // key does not return to it.
        start.startService(new Intent(start, AlarmService.class));
        startActivity(start, MainActivity.class);
        start.finish();
    }

    /**
     *  结束所有页面, 回到登录页
     */
    public static void finishAllToLogin(Context context) {
        // Clears stored login data and the first-onboard reward cache, closes every tracked
        // activity, unbinds push tags and alias, then opens LoginActivity in a new task, which a
        // context with no visible activity needs; the logout broadcast goes out last.
        clearUserInfo(); //清除个人信息
        CommonCache.clearFirstOnBoardRewardCache();
        ActivityManager.getInstance().finishAllActivity(); //关闭所有Activity，保证了按返回键及返回按钮的功能

        JPushUtil.removeTagsAlias(context); // 解除jpush注册
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

        sendLogoutBroadcast();
    }

    /**
     *  结束所有页面, 回到登录页: 使用全局context
     *  
     */
    public static void finishAllToLogin() {
        // Same flow using the application context, except that the first-onboard reward cache is
        // not cleared here.
        clearUserInfo(); //清除个人信息
        ActivityManager.getInstance().finishAllActivity(); //关闭所有Activity，保证了按返回键及返回按钮的功能

        JPushUtil.removeTagsAlias(DriverApplication.getContext()); // 解除jpush注册
        Intent intent = new Intent(DriverApplication.getContext(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        DriverApplication.getContext().startActivity(intent);

        sendLogoutBroadcast();
    }

    /**
     * 传送登出信息
     */
    public static void sendLogoutBroadcast() {
        LogUtil.d("sendLogoutBroadcast");
        // Sends an implicit broadcast with the logout action; any receiver filtering on that exact
        // action string receives it, so renaming the action means changing those filters too.
        Intent intent = new Intent();
        intent.setAction("com.nortevex.driver.action.logout");
        DriverApplication.getAppContext().sendBroadcast(intent);
    }

    /**
     * 清除个人信息
     */
    public static void clearUserInfo() {

        // Overwrites the login fields in the default preferences rather than removing them: did
        // becomes 0, strings become "", autologin false. commit writes synchronously, so the
        // values are stored before finishAllToLogin opens the login screen. Afterwards getDriverId
        // returns 0, not its -1 default.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(Util.getContext());
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt("did", 0);
        editor.putString("pass", "");
        editor.putString("city", "");
        editor.putString("name", "");
        editor.putString("mobile", "");
        editor.putString("avatar", "");
        editor.putString("car_num", "");
        editor.putString("session_id", "");
        editor.putBoolean("autologin", false);
        editor.putString("individual_center", "");
        editor.commit();
    }

    /**
     * Public and static, so any code can change it directly as well as through
     * setIsValidSessionId; it starts true and lives only in memory, so it resets when the process
     * restarts.
     */
    public static boolean isValidSessionId = true;

    public static boolean isValidSessionId() {
        return isValidSessionId;
    }

    public static void setIsValidSessionId(boolean isValidSessionId) {
        Util.isValidSessionId = isValidSessionId;
    }

    /**
     * 网络是否可用
     * @return boolean
     */
    public static boolean isNetWorkConnected(Context context) {

        // false for a null context or when there is no active network; otherwise the active
        // network's isAvailable result, which by itself does not mean it is connected
        // (getUsingNetWork also checks the connected state).
        boolean netFlag = false;
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
            if (netWorkInfo != null)
                netFlag = netWorkInfo.isAvailable();
        }
        return netFlag;
    }

    /**
     * 获取版本名称
     * @return String
     */
    public static String getVersionName(Context con) {
        // Reads the installed package's versionName; returns "" if the package lookup fails.
        String version = "";

        PackageManager packageManager = con.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            version = packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("get versionname exception", e);
        }

        return version;

    }

    /**
     * 获取版本号
     * @return int
     */
    public static int getVersionCode(Context con) {
        // Returns 0 if the lookup fails, so 0 also stands for an unknown version.
        int versionCode = 0;

        PackageManager packageManager = con.getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(con.getPackageName(), 0);
            versionCode = packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.e("get versioncode exception", e);
        }

        return versionCode;
    }

    /**
     * 获取App的渠道号
     */
    public static String getAppChannel(Context context) {
        // Reads the channel string from the application's manifest meta-data under a fixed key; a
        // missing meta-data bundle throws inside the try and leaves the result "", while a missing
        // key alone gives null.
        String channelName = "";
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            channelName = applicationInfo.metaData.getString("BaiduMobAd_CHANNEL");
        } catch (Exception e) {
            LogUtil.e("getAppChannel Exception", e);
        }
        LogUtil.i("channelName=" + channelName);

        return channelName;
    }

    /**
     * 执行安装
     */
    public static void installAPK(Context context, String apkPath) {
        LogUtil.i("installAPK");
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        installIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        installIntent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        context.startActivity(installIntent);
    }

    /*
     * 复制单个文件
     * @param fromFile String 原文件路径 如：c:/fqf.txt
     * @param toFile String 复制后路径 如：f:/fqf.txt
     * @return int 成功为0，失败为-1
     */
    public static int CopyFile(String fromFile, String toFile) {

        // Same behavior as copyFile: 0 on success, -1 on any exception.
        int flat = 0;
        InputStream fosfrom = null;
        OutputStream fosto = null;
        try {
            fosfrom = new FileInputStream(fromFile);
            fosto = new FileOutputStream(toFile);
            byte[] bt = new byte[1024];
            int c;
            while ((c = fosfrom.read(bt)) > 0) {
                fosto.write(bt, 0, c); // 将内容写到新文件当中
            }

            fosfrom.close();
            fosto.close();

        } catch (Exception e) {

            flat = -1;
        } finally {
            closeQuietly(fosfrom);
            closeQuietly(fosto);
        }

        return flat;

    }

    /**
     * Null-tolerant close that swallows exceptions, so cleanup in finally blocks cannot replace
     * the result already decided; closing a file stream a second time after an explicit close is
     * allowed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception e) {
                // ignored
            }
        }
    }

    /**
     * 判断程序当前是否在前台运行
     */
    public static boolean isFrontendRunning(Context context) {
        // Compares the package of the top activity in the most recent task with this app's
        // package; true means one of this app's activities is at the top. An empty task list gives
        // false.
        android.app.ActivityManager am = (android.app.ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<android.app.ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (topActivity.getPackageName().equals(context.getPackageName())) {
                LogUtil.d("前台消息");
                return true;
            }
        }
        LogUtil.d("后台消息");
        return false;
    }

    /**
     * judge whether an object is null or equals ""
     */
    public static boolean isEmpty(Object object) {
        // No trimming, unlike isEmpty(String): a String argument resolves to that overload at
        // compile time, so this one applies to Object-typed values, where " " gives false.
        boolean flag = false;
        if (object == null || "".equals(object)) {
            flag = true;
        }

        return flag;
    }

    /**
     * judge whether a JSONArray is empty or is "null"
     */
    public static boolean isJsonArrayNull(JSONArray object) {
        // true for null or zero-length arrays.
        boolean isNull = false;
        if (object == null || object.length() <= 0) {
            isNull = true;
        }

        return isNull;
    }

    /** 获取当前可用的网络
     * 0 no net work 1 wifi  其他为手机网络类型*/
    public static int getUsingNetWork(Context context) {
        // Returns 0 when no network is both available and connected, 1 for Wi-Fi, and otherwise
        // the TelephonyManager network type constant of the cellular connection.
        int netType = 0;
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager teleManager = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        NetworkInfo netWorkInfo = manager.getActiveNetworkInfo();
        if (netWorkInfo != null && netWorkInfo.isAvailable() && netWorkInfo.isConnected() &&
                netWorkInfo.getState() == NetworkInfo.State.CONNECTED) {
            LogUtil.d("network state = " + netWorkInfo.getTypeName());
            if (netWorkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                //wifi连接
                netType = 1;
            } else {
                netType = teleManager.getNetworkType();
            }
        }
        return netType;
    }

    /**
     * 获取当前手机卡的IMSI
     */
    public static String getPhoneCarrier(Context con) {
        TelephonyManager tele = (TelephonyManager) con
                .getSystemService(Context.TELEPHONY_SERVICE);

        // Subscriber id of the SIM; TelephonyManager gives null when it is unavailable, and
        // reading it needs the phone-state permission.
        String IMSI = tele.getSubscriberId();

        return IMSI;
    }

    /*
     * Perform a vibrator
     */
    public static void performVibrator(Context context) {
        Vibrator vib = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // One 200-millisecond vibration; the app needs the vibrate permission for it.
        vib.vibrate(200);
    }

    /*
     * check phone number
     */
    public static boolean checkPhone(Context con, String content) {
        boolean correctPhone = false;
        // Trims before validating, so surrounding spaces do not fail a valid number; on failure it
        // shows the phone-number toast and returns false. content must not be null.
        String mobile = content.trim();
        if (isMobileNumber(mobile)) {
            correctPhone = true;
        } else {
            disp(con, R.string.phone_number_is_not_correct);
        }
        return correctPhone;
    }

    /*
     * check password
     */
    public static boolean checkPassword(Context con, String pwd) {
        // Accepts a trimmed password of at least 6 characters; empty and too-short input show the
        // same toast. For "  abc12 " the trimmed length is 5, so it is rejected. pwd must not be
        // null.
        boolean correctPwd = false;
        String password = pwd.trim();
        if (!isEmpty(password)) {
            if (password.length() >= 6) {
                correctPwd = true;
            } else {
                disp(con, R.string.password_is_too_little);
            }
        } else {
            disp(con, R.string.password_is_too_little);
        }
        return correctPwd;
    }

    /*
     * remind user
     */
    public static void displayRemind(Context context, MediaPlayer mediaPlayer, int type) {
        //获取设置中是否在免打扰时间内
        boolean isInAntiDisturbTime = isInAntiDisturbTime(context);

        // Sound and vibration happen together or not at all, decided by the anti-disturb window;
        // the player may be null, in which case playSound makes its own.
        if (!isInAntiDisturbTime) { //不在免打扰时间内,震动提示并播放声音
            playSound(mediaPlayer, context, type);
            performVibrator(context);
        }
    }

    /**
     * 是否在免打扰时间内
     */
    public static boolean isInAntiDisturbTime(Context ctx) {

        // All three settings are stored per driver, with the did preference appended to each key,
        // so after clearUserInfo sets did to 0 the keys for 0 are read.
        boolean isInAntiDisturbTime = false;

        SharedPreferences sharedPreferences = PreferenceManager
                .getDefaultSharedPreferences(ctx);

        boolean isOpenAntidisturb = sharedPreferences.getBoolean("anti_disturb_" +
                sharedPreferences.getInt("did", 0), false);

        if (isOpenAntidisturb) {
            //已开启免打扰, 读取起止时间
            String antidisturbStart = sharedPreferences.getString("anti_disturb_start_" +
                    sharedPreferences.getInt("did", 0), "");

            String antidisturbEnd = sharedPreferences.getString("anti_disturb_end_" +
                    sharedPreferences.getInt("did", 0), "");

            String currentHM = getHourMinute(System.currentTimeMillis());
            // Times are compared as HHmm integers, e.g. "22:30" becomes 2230. When the window is
            // enabled both times must be stored, since parseInt throws on the "" default.
            int start = Integer.parseInt(antidisturbStart.replace(":", ""));
            int end = Integer.parseInt(antidisturbEnd.replace(":", ""));
            int current = Integer.parseInt(currentHM.replace(":", ""));
            LogUtil.i("Antidisturb start=" + start + ";end=" + end + ";current=" + current);
            // start < end is a same-day window, inclusive at both ends: with 0900 to 1800, current
            // 1200 is inside and 1801 is outside.
            if (start < end) {
                if (current < start || current > end) {
                    isInAntiDisturbTime = false;
                } else {
                    isInAntiDisturbTime = true;
                }

            } else {
                // Otherwise the window crosses midnight: with start 2200 and end 0700, 2330 and
                // 0600 are inside while 1200 (below 2200 and above 0700) is outside. Equal start
                // and end make every time count as inside.
                if (current < start && current > end) {
                    isInAntiDisturbTime = false;
                } else {
                    isInAntiDisturbTime = true;
                }
            }
        }
        LogUtil.i("inAntiDisturbTime=" + isInAntiDisturbTime);
        return isInAntiDisturbTime;
    }

    /*
     * get hour or minute string
     */
    public static String getTwoBitHourOrMinte(int hourOrMinute) {

        // Left-pads single digits, 7 gives "07"; 10 and above are returned unchanged.
        String string = "";

        if (hourOrMinute < 10) {
            string = "0" + hourOrMinute;
        } else {
            string = String.valueOf(hourOrMinute);
        }
        return string;
    }

    /*
     * play sound
     */
    public static void playSound(MediaPlayer mMediaPlayer, Context context, final int type) {
        // ownPlayer records whether this call created the player; it chooses release or reset both
        // when playback completes and when setup fails, so a caller's player stays reusable while
        // a temporary one is freed.
        final boolean ownPlayer = mMediaPlayer == null;
        if (ownPlayer) {
            mMediaPlayer = new MediaPlayer();
        }
        LogUtil.i("mediaPlayer=" + mMediaPlayer + ";isPlaying=" + mMediaPlayer.isPlaying());
        // A player that is already playing is left alone, so an overlapping reminder does not
        // restart or cut off the current sound; a new sound plays on the ring stream, so the
        // ringer volume applies.
        if (!mMediaPlayer.isPlaying()) {
            // 1.set audio stream type
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_RING);
            // 设置当前MediaPlayer播放完毕后的回调函数。当setLooping(true)时，永远也不会调用到该函数。
            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    //播完就重置; a player made in this call is released
                    if (ownPlayer) {
                        mp.release();
                    } else {
                        mp.reset();
                    }
                }
            });

            // Types 1 and 4 both pick new_task, 2 picks msg and 3 alarm. Any other type leaves
            // file null, so setDataSource below throws, the catch releases or resets the player
            // and nothing plays.
            AssetFileDescriptor file = null;
            switch (type) {
                case 1:
                    //1.new task
                    file = context.getResources().openRawResourceFd(R.raw.new_task);
                    break;
                case 2:
                    //2.new msg
                    file = context.getResources().openRawResourceFd(R.raw.msg);
                    break;
                case 3:
                    //notification
                    file = context.getResources().openRawResourceFd(R.raw.alarm);
                    break;
                case 4: // 新工单的声音
                    file = context.getResources().openRawResourceFd(R.raw.new_task);
                    break;
                default:
                    break;
            }
            // setDataSource needs an idle player, which a new player is and a caller's player is
            // again after the reset done on completion or failure. prepare is synchronous and runs
            // on the calling thread before start.
            try {
                // 2.set mediaPlayer data source
                mMediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // 3.close file descriptor
                file.close();
                // 4.set volume
                mMediaPlayer.setVolume(1.0f, 1.0f);// 1.0f -- 默认声音大小
                // 5.prepare
                mMediaPlayer.prepare();// 同步
                // 6.play
                mMediaPlayer.start();
            } catch (Exception e) {
                // reset puts the player back in the idle state after any failure, so a later call
                // can set a new data source; a player made in this call is released.
                if (ownPlayer) {
                    mMediaPlayer.release();
                } else {
                    mMediaPlayer.reset();
                }
            }
        }
    }

    /**
     * 文件的MD5
     */
    public static String getFileMD5(File file) {
        // null for a null, missing or non-file path and also when reading fails; otherwise the MD5
        // digest, fed in 1024-byte chunks, as lowercase hex from BigInteger.toString(16).
        if (file == null || !file.isFile() || !file.exists()) {
            return null;
        }
        String value = null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            MessageDigest digest = MessageDigest.getInstance("MD5");

            int len;
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
            BigInteger bi = new BigInteger(1, digest.digest());
            value = bi.toString(16);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return value;
    }

    /**
     * 获取定位失败的弹出对话框
     */
    public static void dispDialog(Context context) {
        LogUtil.i("显示获取不到位置的对话框=" + IS_DIALOG_DISP);
        // Only one location-failure dialog at a time: the flag is set before showing and cleared
        // by either button.
        if (!IS_DIALOG_DISP) {
            IS_DIALOG_DISP = true;
            try {
                DialogUtil.showConfirmInfoDialog(context, context.getString(R.string.get_location_failure),
                        context.getString(R.string.no_location_reason), context.getString(R.string.i_know),
                        new InfoDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                IS_DIALOG_DISP = false;
                                dialog.dismiss();
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                IS_DIALOG_DISP = false;
                                dialog.dismiss();
                            }
                        });

            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }

    }

    /**
     * 显示推送的弹框
     */
    public static void displayPushedMessageDialog(final Context context, String pushMsg) {

        // Expects a JSON object string with title, text and an optional action; malformed JSON and
        // dialog errors are logged and nothing is shown.
        if (context == null) {
            LogUtil.i("context is null");
            return;
        }

        LogUtil.i("pushJson=" + pushMsg);
        try {

            final JSONObject pushJson = new JSONObject(pushMsg);
            String title = Util.getJsonString(pushJson, "title");
            final String content = Util.getJsonString(pushJson, "text");
            final String action = Util.getJsonString(pushJson, "action");
            // Without an action the dialog only informs; with one, the confirm button starts an
            // activity for that action.
            if (TextUtils.isEmpty(action)) {
                DialogUtil.showConfirmInfoDialog(context, title, content, context.getString(R.string.i_know));
            } else {
                DialogUtil.showConfirmDialog(context, title, content, R.string.take_a_look,
                        R.string.i_know, new InfoDialog.DialogCallback() {
                            @Override
                            public void confirmCallback(InfoDialog dialog) {
                                // Builds an implicit intent for the pushed action string and
                                // copies the ids from action_param as extras; missing keys or a
                                // missing action_param become 0 through the getJson helpers, and
                                // the type comes from the top level of the push.
                                // startActivityWithIntent swallows a missing target, so the dialog
                                // is still dismissed.
                                Intent intent = new Intent();
                                intent.setAction(action);
                                JSONObject data = getJsonObject(pushJson, "action_param");
                                intent.putExtra("cid", getJsonInt(data, "cid"));
                                intent.putExtra("business_id", getJsonInt(data, "business_id"));
                                LogUtil.i("businessId=" + getJsonInt(data, "business_id"));
                                intent.putExtra("task_id", getJsonInt(data, "task_id"));
                                intent.putExtra("bid_id", getJsonInt(data, "bid_id"));
                                intent.putExtra("trans_event_id", getJsonInt(data, "trans_event_id"));
                                intent.putExtra("nid", getJsonLong(data, "nid"));
                                intent.putExtra("vid", getJsonInt(data, "vid"));
                                intent.putExtra("extra_notification_type", getJsonInt(pushJson, "type"));
                                Util.startActivityWithIntent(context, intent);
                                dialog.dismiss();
                                LogUtil.d("nid = " + getJsonLong(data, "nid"));
                                LogUtil.d("type = " + getJsonInt(data, "type"));
                            }

                            @Override
                            public void cancelCallback(InfoDialog dialog) {
                                dialog.dismiss();
                            }
                        });
            }
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }

    /*
     * Get 格式化时间 yyyy-mm-dd HH:mm:ss
     */
    public static String getNormalTime(long time) {
        // Milliseconds since the epoch, formatted in the device time zone.
        String normalTime = dateFormat.format(new Date(time));
        return normalTime;
    }

    /*
     * Get 格式化时间 yyyy-mm-dd HH:mm
     */
    public static String getNormalTimeNoSecond(long time) {
        String normalTime = yearMonthDayTimeFormat.format(new Date(time));
        return normalTime;
    }

    /*
     * Get 格式化时间 yyyy年MM月dd日 HH:mm
     */
    public static String getNormalTimeNoSecond2(long time) {
        String normalTime = yearMonthDayTimeChineseFormat.format(new Date(time));
        return normalTime;
    }

    /*
     * Get 格式化时间 16:33
     */
    public static String getHourMinute(long time) {
        // 24-hour HH:mm in the device time zone; isInAntiDisturbTime relies on this exact shape to
        // build its HHmm number.
        String hourSecond = hourMinuteFormat.format(new Date((time)));
        return hourSecond;
    }

    /**
     * @param json 从中取值的JSONObject
     * @param key JSONObject的键
     * @param defaultValue 当JSONObject对象json为null,或JSONObject对象json不包含参数名为key的成员时,返回的默认值
     * @param <T>
     * @return result
     * 获取JSONObject的json对象中参数名为key的成员的参数值,默认为defaultValue
     */
    public static <T> T getJsonValue(JSONObject json, String key, T defaultValue) {

        // Returns defaultValue for a null object or absent key. The cast to T is unchecked because
        // of erasure, so a value of another type passes through here and only fails where the
        // caller uses it as T; an explicit JSON null comes back as JSONObject.NULL.
        T value = defaultValue;
        if (json != null && json.has(key)) {
            try {
                value = (T) json.opt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的整型参数值,默认为0
     */
    public static int getJsonInt(JSONObject json, String key) {
        int value = 0;
        if (json != null && json.has(key)) {
            try {
                // org.json coerces here: a numeric string "12" gives 12 and 3.7 gives 3; anything
                // not numeric is caught and the result stays 0, the same as for a missing key.
                value = json.getInt(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的浮点型参数值,默认为0
     */
    public static double getJsonDouble(JSONObject json, String key) {
        double value = 0;
        if (json != null && json.has(key)) {
            try {
                // Numeric strings are converted too; non-numeric values leave 0.
                value = json.getDouble(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static boolean getJsonBoolean(JSONObject json, String key) {
        boolean value = false;
        if (json != null && json.has(key)) {
            try {
                // Accepts a JSON boolean or the strings "true" and "false" in any case; anything
                // else, or a missing key, gives false.
                value = json.getBoolean(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    // 0: 无该字段, 1: 是, 2: 否
    public static int getTixiStatus(JSONObject json, String key) {
        // Turns an optional boolean into three states so callers can tell absent from false: 0
        // when the key is missing or the value is not a boolean, 1 for true, 2 for false.
        int tixiStatus = 0;
        if (json != null && json.has(key)) {
            try {
                boolean isTixiDriver = json.getBoolean(key);
                if (isTixiDriver) {
                    tixiStatus = 1;
                } else {
                    tixiStatus = 2;
                }
            } catch (Exception e) {
                LogUtil.e(e.getMessage());
            }
        }

        return tixiStatus;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的长整型参数值,默认为0
     */
    public static long getJsonLong(JSONObject json, String key) {
        long value = 0;
        if (json != null && json.has(key)) {
            try {
                // Same coercion as getJsonInt with a long result, so ids beyond the int range
                // survive; the push dialog reads nid through it.
                value = json.getLong(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的字符串参数值,默认为""
     */
    public static String getJsonString(JSONObject json, String key) {
        String value = "";
        if (json != null && json.has(key)) {
            try {
                // Non-string values are turned into text, e.g. the number 12 gives "12"; a missing
                // key or null object gives "".
                value = json.getString(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * @param json JSONArray对象
     * @param i 数组下标
     * @return 根据下标获取JSONArray对象的第i个字符串参数
     */
    public static String getJsonString(JSONArray json, int i) {
        String value = "";
        // Only the upper bound is checked; a negative index throws inside the try and yields "".
        if (json != null && json.length() > i) {
            try {
                value = json.getString(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的JSONObject参数值,默认为null
     */
    public static JSONObject getJsonObject(JSONObject json, String key) {
        JSONObject value = null;
        if (json != null && json.has(key)) {
            try {
                // null when the key is missing or holds something other than an object; the push
                // dialog passes that null on to getJsonInt, which then returns 0.
                value = json.getJSONObject(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /*
     * 根据下标获取JSONArray对象的json对象
     */
    public static JSONObject getJsonObject(JSONArray json, int i) {
        JSONObject value = null;
        // Only emptiness is checked, so an index past the end throws inside the try and returns
        // null, as does an element that is not an object.
        if (json != null && json.length() > 0) {
            try {
                value = json.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * 获取JSONObject的json对象中参数名为key的成员的JSONArray参数值,默认为null
     */
    public static JSONArray getJsonArray(JSONObject json, String key) {
        JSONArray value = null;
        if (json != null && json.has(key)) {
            try {
                // null when absent or not an array; isJsonArrayNull treats that the same as an
                // empty array.
                value = json.getJSONArray(key);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    public static String changeJsonArrayToString(JSONArray array) {
        String s = "";
        if (array == null || array.length() == 0) {
            return s;
        } else {
            try {
                // join wraps each string element in double quotes and replace then strips every
                // quote, including any inside the values; for ["a","b"] the result is a, a
                // newline, then b. null or empty arrays give "".
                s = array.join("\n").toString().replace("\"", "");
            } catch (JSONException e) {
                LogUtil.e("JSON parse err!");
                e.printStackTrace();
            }
            return s;
        }
    }

    public static String getJWJson(String lot, String lat) {
        // Builds a one-element JSON array by concatenation, with lat, lot and the millisecond
        // timestamp all as strings; the values go in as given, without escaping.
        String ret = "[{\"lat\":\"" + lat + "\",\"lot\":\"" + lot + "\",\"ts\":\""
                + System.currentTimeMillis() + "\"}]";

        return ret;
    }

    /**
     * 获取TMS位置信息
     * @param lot : 经度
     * @param lat : 纬度
     * @return
     */
    public static String getTmsCustomLocJson(String lot, String lat) {
        String ret = "";
        // Returns "" when there is no active arrangement, so callers get an empty string instead
        // of JSON then.
        if (TmsUtil.getActiveArrange() == null) {
            return ret;
        }

        String date = TmsUtil.getActiveArrange().getWork_time_display();
        int eventId = TmsUtil.getActiveArrange().getTrans_event_id();
        // Unlike getJWJson, collect_time is in seconds (millis / 1000) and event_id is written as
        // a bare number, with gps_state fixed at 1.
        ret = "[{\"latitude\":\"" + lat + "\",\"longitude\":\"" + lot
                + "\",\"date\":\"" + date + "\",\"event_id\":" + eventId
                + ",\"gps_state\":1,\"collect_time\":\""
                + System.currentTimeMillis() / 1000 + "\"}]";
        return ret;
    }

    /*
     * 显示没网对话框
     */
    public static void showNetWorkErrorDialog(final Context context,
            int message) {
        try {
            // message is a string resource id. The confirm button opens the system Settings screen
            // in a new task; an error while showing the dialog is only logged.
            DialogUtil.showConfirmDialog(context,
                    context.getString(R.string.prompt),
                    context.getString(message),
                    R.string.check_network,
                    R.string.i_know, new InfoDialog.DialogCallback() {

                        @Override
                        public void confirmCallback(InfoDialog dialog) {
                            Intent settingIntent = new Intent();
                            settingIntent.setAction(Settings.ACTION_SETTINGS);
                            settingIntent
                                    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Util.startActivityWithIntent(context,
                                    settingIntent);
                            dialog.dismiss();
                        }

                        @Override
                        public void cancelCallback(InfoDialog dialog) {
                            dialog.dismiss();
                        }
                    });
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

    }

    /*
     * 只有一个确认按钮的对话框
     */
    public static void showConfirmDialog(final Context context,
            String message) {
        try {
            // Wraps the single-button dialog so a failure to show it is only logged.
            DialogUtil.showConfirmInfoDialog(context, message);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /*
     *  * 只有一个确认按钮的对话框
     */
    public static void showConfirmDialog(final Context context,
            int message) {
        try {
            DialogUtil.showConfirmInfoDialog(context, message);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * @param context
     *
     * @param className 类名
     * 开启组件
     */
    public static void startActivity(Context context, Class className) {
        // Explicit intent for className, launched through startActivityWithIntent so a failed
        // start is logged instead of thrown.
        Intent intent = new Intent(context, className);
        Util.startActivityWithIntent(context, intent);
    }

    /**
     * @param context
     * @param className String类名
     * @param param String 参数名
     * @param paramValue String型关键字
     * 携带String型关键字并开启组件
     */
    public static void startActivityWithParam(Context context, Class className,
            String param, String paramValue) {
        Intent intent = new Intent(context, className);
        // The extra is stored as a String, so the started screen reads it with getStringExtra
        // under the same key.
        intent.putExtra(param, paramValue);
        Util.startActivityWithIntent(context, intent);
    }

    /**
     * @param con
     * @param className String类名
     * @param param String 参数名
     * @param paramValue int型关键字
     * 携带int型关键字并开启组件
     */
    public static void startActivityWithParam(Context con, Class className,
            String param, int paramValue) {
        Intent intent = new Intent(con, className);
        // Stored as an int, so it must be read with getIntExtra; getStringExtra on this key gives
        // null.
        intent.putExtra(param, paramValue);
        Util.startActivityWithIntent(con, intent);

    }

    /**
     * @param con
     * @param className String类名
     * @param param String 参数名
     * @param paramValue Serializable型关键字
     * 携带Serializable型关键字并开启组件
     */
    public static void startActivityWithSerialParam(Context con,
            Class className, String param, Serializable paramValue) {
        Intent intent = new Intent(con, className);
        // The value is marshalled into the intent, so the started activity receives a copy rather
        // than this instance.
        intent.putExtra(param, paramValue);
        Util.startActivityWithIntent(con, intent);
    }

    /**
     * @param context
     * @param intent
     * 开启组件
     */
    public static void startActivityWithIntent(Context context, Intent intent) {
        try {
            // Any exception from startActivity, such as ActivityNotFoundException when nothing
            // handles an implicit action, is logged and dropped, so callers cannot tell whether
            // the screen opened. Non-activity contexts need FLAG_ACTIVITY_NEW_TASK on the intent.
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.i("找不到action对应的Activtiy");
        }
    }

    /**
     * @param context
     * @param className String类名
     * 获得组件返回的结果
     */
    public static void startActivityForResult(Activity context,
            Class className) {
        try {
            Intent intent = new Intent(context, className);
            // Request code 0 is fixed, so onActivityResult cannot tell these starts apart by code.
            context.startActivityForResult(intent, 0);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * @param context
     * @param intent class.getName
     * @param requestCode 请求码
     * 获得组件返回的结果
     */
    public static void startActivityForResultWithRequestCode(
            Activity context, Intent intent, int requestCode) {
        try {
            // The caller's request code comes back in onActivityResult; failures are only logged.
            context.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * @param context
     * @param intent class.getName
     * 获得组件返回的结果
     */
    public static void startActivityForResultWithIntent(Activity context,
            Intent intent) {
        try {
            // Same as startActivityForResult but with a prepared intent, still with request code
            // 0.
            context.startActivityForResult(intent, 0);
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }
    }

    /**
     * Matches the whole plate against carNumberPattern, so lowercase letters or any extra
     * character fail; carNumber must not be null.
     */
    public static boolean isLegalCarNumber(String carNumber) {
        // 判断是否匹配
        Matcher carNumberMatcher = carNumberPattern.matcher(carNumber);
        boolean isLegalCarNumber = true;
        if (!carNumberMatcher.matches()) {
            isLegalCarNumber = false;
        }

        return isLegalCarNumber;
    }

    /**
     *  计算每天的价格
     * @param totalPrice 总价
     * @param day 天数
     * @return 每天的价格
     */
    public static String getPricePerDay(int totalPrice, int day) {
        // Divides as double, rounds up and returns String.valueOf of the double: 100 over 3 days
        // is 33.33, so the result is "34.0". A day count of 0 or less returns "0" instead of
        // dividing.
        String pricePerDay = "0";
        if (day <= 0) {
            return pricePerDay;
        }
        double average = totalPrice / ((double) day);
        pricePerDay = String.valueOf(Math.ceil(average));
        return pricePerDay;
    }

    /**
     * 获取当天的开始时间戳
     * @return
     */
    public static long getTodayZeroTS() {

        // Midnight of the current day in the device time zone, computed from the server-corrected
        // clock, so a device clock that is off does not change which day counts as today.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(Util.getServerTimeByDiff()); //设置当前时
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        return calendar.getTimeInMillis();
    }

    /**
     * String yyyy-MM-dd
     * date转StringDate类型
     */
    public static String getStringDate(Date date) {

        return yearMonthDayFormat.format(date);
    }

    /**
     * 日期往前推一天功能
     * @param startDate yyyy-MM-dd
     * @return yyyy-MM-dd date-1天
     * @throws ParseException
     */
    public static String getBeforeOneDayDate(String startDate) throws ParseException {
        // Parses with the shared yyyy-MM-dd format, subtracts exactly 24 hours of milliseconds and
        // formats back; text that is not a date throws ParseException to the caller.
        long longDate = yearMonthDayFormat.parse(startDate).getTime();
        longDate = longDate - 86400000L;

        return getStringDate(new Date(longDate));
    }

    /**
     * 日期往后推一天功能
     * @param startDate yyyy-MM-dd
     * @return yyyy-MM-dd date+1天
     * @throws ParseException
     */
    public static String getAfterOneDayDate(String startDate) throws ParseException {
        // Same as getBeforeOneDayDate, adding 24 hours instead.
        long longDate = yearMonthDayFormat.parse(startDate).getTime();
        longDate = longDate + 86400000L;

        return getStringDate(new Date(longDate));
    }

    /**
     *  将毫秒时长转化为如"3小时25分"
     */
    public static String toHourMinute(Context con, long timeStamp) {
        StringBuffer strDate = new StringBuffer();

        // Whole hours and leftover whole minutes, with zero parts left out: 12300000 ms gives hour
        // 3 and minute 25, so "3" plus the hour label, then "25" plus the minute label; under one
        // minute gives "".
        long hour = timeStamp / 3600000;
        long minute = (timeStamp % 3600000) / (60 * 1000);

        if (hour > 0) {
            strDate.append(hour).append(
                    con.getResources().getString(R.string.hour));
        }
        if (minute > 0) {
            strDate.append(minute).append(
                    con.getResources().getString(R.string.minute));
        }
        return strDate.toString();

    }

    /**
     * 字符串转时间戳
     * @param date 日期， 例如: yyyy－MM－dd
     * @return
     */
    public static long dateToTimeStamp(String date) {
        long timeStamp = 0;
        try {
            // Local midnight of the date in milliseconds; any failure to parse returns 0.
            timeStamp = yearMonthDayFormat.parse(date).getTime();
        } catch (Exception e) {
            LogUtil.e("Convert String Date to TimeStamp Exception");
        }

        return timeStamp;

    }

    /**
     * 字符串年月日时分秒 转时间戳
     * @param dateTime 日期， 例如: yyyy－MM－dd HH:mm:ss
     * @return
     */
    public static long dateTimeToTimeStamp(String dateTime) {
        long ms = 0;
        try {
            // Only ParseException is caught; unparseable text gives 0.
            ms = dateFormat.parse(dateTime).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return ms;
    }

    /**
     * 将日期字符串转换为该日期是星期值
     * @param date 按照"yyyy-MM-dd" 格式化的string date
     * @return "星期一/二/三/四/五/六/日"
     */
    public static String getWeekByStringDate(final String date) {
        // Uses its own formatters; the pattern E yields the short weekday name in the device
        // locale, and "" when the date does not parse. date must not be null because of trim.
        String s = date.trim();
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat formatD = new SimpleDateFormat("E");
        Date d;
        String weekDay = "";
        try {

            d = formatYMD.parse(s);
            weekDay = formatD.format(d);
        } catch (Exception e) {

            e.printStackTrace();

        }

        return weekDay;
    }

    /**
     * 判断日期是否是当前日期
     * @param date "yyyy-MM-dd"
     * @return 今天返回"今天" 其他返回""
     */
    public static String isStringDateToday(Resources res, String date) {
        String today = "";
        if (res == null) {
            return today;
        }
        // Compares with the device date, not the server-corrected time used by getTodayZeroTS;
        // returns the today label only on an exact yyyy-MM-dd match, and "" otherwise or when res
        // is null.
        Date currentDate = new Date();
        SimpleDateFormat formatYMD = new SimpleDateFormat("yyyy-MM-dd");
        String currentStringDate = formatYMD.format(currentDate);
        if (currentStringDate.equals(date)) {

            today = res.getString(R.string.arrangement_current_day);

        }
        return today;
    }

    /**
     * 获取小图的图片地址
     */
    public static String getSmallImagePath(String originImagePath) {

        StringBuffer smallImagePath = new StringBuffer();

        // Keeps the full path and repeats the extension after the marker: a/b.jpg becomes
        // a/b.jpg.small.jpg. The path must contain a dot; without one lastIndexOf returns -1 and
        // substring throws.
        String imageFileType = originImagePath.substring(originImagePath.lastIndexOf("."));

        smallImagePath.append(originImagePath).append(".small").append(imageFileType);

        return smallImagePath.toString();
    }

    /**
     * 获取中图的图片地址
     */
    public static String getMiddleImagePath(String originImagePath) {

        StringBuffer middleImagePath = new StringBuffer();

        // Same naming rule with .middle, so a/b.jpg becomes a/b.jpg.middle.jpg; the path must
        // contain a dot.
        String imageFileType = originImagePath.substring(originImagePath.lastIndexOf("."));

        middleImagePath.append(originImagePath).append(".middle").append(imageFileType);

        return middleImagePath.toString();
    }

    /**
     * 获取大图的图片地址
     */
    public static String getLargeImagePath(String originImagePath) {

        StringBuffer largeImagePath = new StringBuffer();

        // Same naming rule with .large, so a/b.jpg becomes a/b.jpg.large.jpg; the path must
        // contain a dot.
        String imageFileType = originImagePath.substring(originImagePath.lastIndexOf("."));

        largeImagePath.append(originImagePath).append(".large").append(imageFileType);

        return largeImagePath.toString();
    }

    public static int ReadSharedPreferencesBoolean(Context context,
            String sharedPreferencesName, String key, int defaultvalue) {
        try {
            // Reads an int from the named private preferences file, returning defaultvalue when
            // the key is absent; only a NullPointerException, as from a null context, turns into
            // 2.
            SharedPreferences sp = context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE);
            return sp.getInt(key, defaultvalue);
        } catch (NullPointerException e) {
            return 2;
        }

    }

    /**
     * @param rate
     * @return 百分比
     */
    public static String getPercentFormat(double rate) {
        // Goes through the decimal string of rate so 0.29 multiplies as exactly 0.29; intValue
        // then drops any fraction, so 0.125 gives "12%".
        return new BigDecimal(String.valueOf(rate)).multiply(new BigDecimal(100)).intValue() + "%";
    }

    /**
     * 根据基础运价和补贴比例获取补贴后的实付运费，以"元"为单位
     */
    public static String getSubsidyPrice(String basePrice, double ratio) {
        String actualFreight = "";
        try {
            // basePrice times ratio, rounded half-up to two decimals by saveTwoDecimals and
            // printed with String.valueOf: "120" with 0.5 gives "60.0". An unparseable basePrice
            // is logged and gives "".
            actualFreight = String.valueOf(saveTwoDecimals(Double.parseDouble(basePrice) * ratio));
        } catch (Exception e) {
            LogUtil.e(e.getMessage());
        }

        return actualFreight;
    }

    /**
     * 由分转换为元
     */
    public static String transformCentToYuan(long cent) {
        // Two decimals in the default locale: 1234 gives "12.34", 5 gives "0.05".
        return String.format("%.2f", (double) cent / 100);
    }

    /**
     * 保留两位小数 第三位起进一 (string)
     * @param value 浮点数
     * @return 保留两位小数的String
     */
    public static String carryThirdSaveTwoDecimal(double value) {
        // Rounds toward positive infinity at the second decimal after going through the decimal
        // string: 1.231 becomes 1.24 and -1.239 becomes -1.23; DecimalFormat then pads, so 2
        // prints as "2.00".
        value = new BigDecimal(String.valueOf(value)).setScale(2, BigDecimal.ROUND_CEILING).doubleValue();
        // 创建两位number格式化器
        DecimalFormat df = new DecimalFormat("#0.00");
        // 格式化为转换为String
        return df.format(value);
    }

    /**
     * 保留两位小数精度
     * @param value 浮点数
     * @return 保留两位小数精度的String
     */
    public static String saveTwoDecimal(double value) {
        // At least one integer digit and exactly two decimals, with DecimalFormat's default
        // half-even rounding: 3 gives "3.00" and 0.125 gives "0.12".
        DecimalFormat df = new DecimalFormat("#0.00");
        // 格式化为转换为String
        return df.format(value);
    }

    /**
     * 保留两位小数精度
     * @param value 浮点数
     * @return
     */
    public static double saveTwoDecimals(double value) {
        // new BigDecimal(double) takes the exact binary value, so half-up rounding sees 2.675 as
        // slightly below 2.675 and gives 2.67; carryThirdSaveTwoDecimal and getPercentFormat go
        // through String.valueOf instead.
        double readValueDouble = new BigDecimal(value).setScale(2, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        return readValueDouble;
    }

    /**
     * 给TextView的text添加图片 垂直居中
     */
    public static void appendImg(Context context, TextView textView, int resId) {
        // 获取bitmap
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
        // 建立一个类型为文本String的ImageSpan
        VerticalImageSpan imageSpan = new VerticalImageSpan(context, bitmap);
        // The four placeholder characters are fully covered by the image span, so the bitmap is
        // drawn in their place; appending keeps the view's existing text.
        SpannableString spannableString = new SpannableString("text");
        // 用ImageSpan对象替换文本
        spannableString.setSpan(imageSpan, 0, spannableString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.append(spannableString);

    }

    /**
     * 黄色背景的补贴文字块
     */
    public static void appendYellowBgText(Context context, TextView textView) {

        Resources res = context.getResources();
        SpannableStringBuilder spannable = new SpannableStringBuilder(
                res.getString(R.string.have_subsidy));

        // start is the length of the label, so both the 11sp size and the yellow background cover
        // the whole label, which is appended after any existing text.
        int start = spannable.length();
        spannable.setSpan(
                new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.sp_11)), 0,
                start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannable.setSpan(new BackgroundColorSpan(
                context.getResources().getColor(R.color.yellow_bg_subsidy)), 0, start,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.append(spannable);
    }

    // 将工单对应的提醒时间加到list中，并排除已经过时的
    public static ArrayList<AlarmBean> getAlarmTimeList(ArrayList<AlarmBean> timeList) {
        // Each entry can yield two alarms, 10 minutes (600000 ms) and 5 minutes (300000 ms) before
        // its alarm time, each kept only if still in the future. An alarm time 7 minutes from now
        // yields only the 5-minute alarm, due 2 minutes from now. Results follow input order and
        // are not sorted.
        ArrayList<AlarmBean> alarmList = new ArrayList<AlarmBean>();
        for (int i = 0; i < timeList.size(); i++) {
            long arriveTS = timeList.get(i).getAlarmTime();
            // 提前10分钟
            if ((arriveTS - 600000L) > System
                    .currentTimeMillis()) { // 当前时间<提前10分钟时间
                alarmList.add(new AlarmBean(arriveTS - 600000L, timeList
                        .get(i).getArrange()));
            }
            // 提前5分钟
            if ((arriveTS - 300000L) > System
                    .currentTimeMillis()) { // 当前时间<提前5分钟时间
                alarmList.add(new AlarmBean(arriveTS - 300000L, timeList
                        .get(i).getArrange()));
            }
        }
        return alarmList;
    }

    /**
     * Opens MainActivity with the tab extra when tapped. Request code 0 with FLAG_UPDATE_CURRENT
     * means every call updates the same pending intent's extras, and notification id 0 means each
     * new notification replaces the previous one; FLAG_AUTO_CANCEL removes it once tapped.
     */
    public static void alarmNotification(Context context, String title, String content,
            String tabAction) {
        // 1.得到NotificationManager
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // 2. 创建我们的Intent
        Intent mIntent = new Intent(context, MainActivity.class);
        // 携带参数 给主页面的选项卡
        mIntent.putExtra("tab", tabAction);

        // 3. 创建我们的PendingIntent
        PendingIntent contentIntent =
                PendingIntent.getActivity(context, 0, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        // 4. 创建我们的通知对象Notification
        Notification mNotification =
                new Notification(R.drawable.logo, title, System.currentTimeMillis());
        // 4.1 设置flag属性
        // FLAG_AUTO_CANCEL -- 当点击通知栏的通知时，该通知的消失
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;

        // 4.2 通知消息的内容：
        // 1.context
        // 2.contentTitle 通知消息的标题
        // 3.contentText 通知消息的内容
        // 4.contentIntent 当我们点击通知消息时要启动的Activity
        mNotification.setLatestEventInfo(context,
                title,
                content,
                contentIntent);

        // 5)让NotificationManager去发送通知

        // 参数：
        // 1.通知消息的Id(通过该id，可以在以后去修改指定的通知消息)
        // 2.Notification对象
        mNotificationManager.notify(0, mNotification);
    }

    /**
     * 根据等级显示级别图标
     * @param layout
     * @param level
     */
    public static void showLevelView(Context context, LinearLayout layout, int level) {
        // 布局参数 和style
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        // One params object is shared by every icon added below: 5dp left spacing and vertical
        // centring.
        params.leftMargin = (int) context.getResources().getDimension(R.dimen.dip_5);// 设置间距
        params.gravity = Gravity.CENTER_VERTICAL;// 设置垂直居中
        // 每3个一类别
        int count = level % 3;
        // Levels are grouped in threes: the icon kind comes from the group and the count from
        // level % 3, with 0 meaning 3. Level 4 gives one diamond, level 8 gives 8 % 3 = 2 crowns,
        // level 9 three crowns; level 0 or below adds nothing.
        if (count == 0) { // 等级为3或6或9或.. 需要显示3个
            count = 3;
        }

        // 图标显示
        if (level > 0 && level <= 3) { // 显示爱心
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.level_heart);
                // Icons are added without clearing the layout, so a second call on the same layout
                // adds to the icons already there.
                layout.addView(imageView, params);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }

        } else if (level > 3 && level <= 6) { // 显示钻石

            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.level_diamond);
                layout.addView(imageView, params);
            }
        } else if (level >= 7) { // 显示皇冠
            for (int i = 0; i < count; i++) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(R.drawable.level_crown);
                layout.addView(imageView, params);
            }
        }
    }

    public static String getWholeRequestUrl(String url) {
        // Plain concatenation onto Globals.ServerURL; no separator is inserted between the two
        // parts.
        return Globals.ServerURL + url;
    }

    public static boolean isNumber(String inputStr) {
        // One or more ASCII digits and nothing else: "" gives false, signs and decimal points
        // fail, and null throws. isValidIdNumber uses it for the first 17 characters.
        boolean isNumberFlag = inputStr.matches("[0-9]+");
        return isNumberFlag;
    }

    public static Context getContext() {

        return DriverApplication.getContext();

    }

    /**
     * Returns null, not an empty list, for a null or empty array, so callers must check for null.
     */
    public static ArrayList<String> JsonArray2StringArray(JSONArray tags) {
        ArrayList<String> list;
        String str = null;
        if (!isJsonArrayNull(tags)) {
            list = new ArrayList<String>();
            for (int i = 0; i < tags.length(); i++) {
                try {
                    str = tags.getString(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                list.add(str);
            }
        } else {
            list = null;
        }
        return list;
    }

    public static String array2JsonArray(List<String> arrayList) {
        // Each element becomes a JSON string, so a list of a and b gives ["a","b"].
        JSONArray jsonArray = new JSONArray(arrayList);
        return jsonArray.toString();
    }

    /**
     *
     * @param selectedItemCodeList
     * @return selectedItemCodeList数组用 "," 连接起来, 如果为空数组则返回"";
     */

    public static String array2String(Collection selectedItemCodeList) {
        return array2String(selectedItemCodeList, ",");
    }

    /**
     * @param selectedItemCodeList 目标集合
     * @param separator 分隔符
     * @return 集合转换成的字符串
     */
    public static String array2String(Collection selectedItemCodeList, String separator) {
        // Appends each element with the separator and then cuts the last separator off: a and b
        // with "," give "a,b". StringBuffer.append turns elements into text, so a null element
        // shows as "null"; a null or empty collection gives "".
        String result = "";
        if (selectedItemCodeList != null && selectedItemCodeList.size() > 0) {
            StringBuffer sb = new StringBuffer();
            Iterator it = selectedItemCodeList.iterator();
            while (it.hasNext()) {
                sb.append(it.next()).append(separator);
            }
            result = sb.substring(0, sb.length() - separator.length());
        }
        return result;
    }

    // 在主线程中执行
    public static void runOnUIThread(Runnable run) {
        // Compares the current thread id with the main thread id recorded by DriverApplication: on
        // the main thread run executes at once, before this method returns; on any other thread it
        // is posted to the main handler and runs later.
        if (Thread.currentThread().getId() == DriverApplication.getMainThreadId()) {
            run.run();
        } else {
            getHandler().post(run);
        }
    }

    public static Handler getHandler() {

        return DriverApplication.getMainThreadHandler();
    }

    /*
     * 延迟执行runable
     * */
    public static void postDelayed(Runnable run, long millis) {
        // Always posts, even from the main thread, so run never executes before this method
        // returns.
        getHandler().postDelayed(run, millis);
    }

    /**
     * @param name 装卸点联系人
     * @param phoneNumber 联系人电话
     * @return String
     */
    public static String linkNameAndPhoneByComma(String name, String phoneNumber) {
        // Joins with a colon: both present gives name:phone, only one present gives that one, both
        // empty gives "".
        StringBuffer nameAndPhone = new StringBuffer();
        if (TextUtils.isEmpty(name)) {
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = nameAndPhone.toString();
            }
        } else {
            if (TextUtils.isEmpty(phoneNumber)) {
                phoneNumber = name;
            } else {
                phoneNumber = nameAndPhone.append(name).append(":").append(phoneNumber).toString();
            }
        }

        return phoneNumber;
    }

    /**
     * 获取平均星级
     */
    public static float getAverageScore(int totalScore, int count) {
        // One decimal, half-up: 14 over 4 is 3.5, 10 over 3 is 3.333 so 3.3; a count of 0 returns
        // 0 instead of dividing.
        return count == 0 ? 0 : new BigDecimal((double) totalScore / count).setScale(1,
                BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 获取服务器时间（系统时间+差值）
     */
    public static long getServerTimeByDiff() {
        // Device clock plus the offset saved by saveDiffTime; before any offset is stored it is 0,
        // so this equals the device time.
        long diffTime = SPStoreUtil.getInstance().getLong("diff_time",
                0L);
        return System.currentTimeMillis() + diffTime;
    }

    /**
     * 获取差值
     */
    public static long getDiffTime() {
        return SPStoreUtil.getInstance()
                .getLong("diff_time", 0L);
    }

    /**
     * 保存差值
     */
    public static boolean saveDiffTime(long diffTime) {
        // Stores the offset that getServerTimeByDiff and getTodayZeroTS add to the device clock; a
        // positive value means the server is ahead.
        return SPStoreUtil.getInstance().putLong("diff_time", diffTime);
    }

    /**
     * 将GMT字符串时间转换为时间戳,服务端默认返回为GMT时间.
     * 示例如下:Date:Mon,19 May 2014 09:26:01 GMT
     * @param date An string that GMT of date with formating 'EEE, dd MMM yyyy HH:mm:ss zzz'
     * @return A long value represent a timestamp that millisecond of a date
     */
    public static long exchangeGMT2Timestamp(String date) {
        // Locale.ENGLISH lets the day and month names parse whatever the device language is; any
        // parse failure returns 0.
        SimpleDateFormat formatter = new SimpleDateFormat(
                "EEE, dd MMM yyyy HH:mm:ss zzz", Locale.ENGLISH);
        long timestamp = 0; // 返回的毫秒数
        try {
            Date curDate = formatter.parse(date);
            timestamp = curDate.getTime();
        } catch (Exception e) {
            LogUtil.e("error = " + e.getMessage());
        }

        return timestamp;
    }

    public static boolean isZero(int i) {
        if (i == 0) {
            return true;
        }

        return false;
    }

    /**
     * @param context
     * @return 获取登陆司机id
     */
    public static int getDriverId(Context context) {
        // -1 when no driver id was ever stored, 0 after clearUserInfo.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt(
                "did", -1);
    }

    /**
     * 判断是否是首单
     */
    public static boolean isFirstTask(String succeedRatio) {

        //首单为空  或0%
        return TextUtils.isEmpty(succeedRatio) || "0%"
                .equals(succeedRatio) || "0".equals(succeedRatio) || "%"
                .equals(succeedRatio);
    }

    /**
     *   * 验证规则：<br/> 1、长度必须是18位<br/> 2、前2位是省份代码;
     * <br/> 3、第3、4位是区县代码;<br/> 4、第5、6位是乡镇代码; <br/> 5、第7至14位是出身日期;
     * <br/> 6、第15至17位是顺序号，其中17位男为单数，女为双数<br/> 7、第18位是效验码;
     * <br/> 8、校验位的计算公式为：<br/> 第1位的权重为：7,第2位的权重为： 9<br/> 第3位的权重为：10,第4位的权重为： 5<br/>
     * 第5位的权重为：8,第6位的权重为： 4<br/> 第7位的权重为：2,第8位的权重为： 1<br/> 第9位的权重为：6,第10位的权重为： 3<br/>
     * 第11位的权重为：7,第12位的权重为： 9<br/> 第13位的权重为：10,第14位的权重为： 5<br/> 第15位的权重为：8,第16位的权重为： 4<br/>
     * 第17位的权重为：2<br/> 第1至17位与其对应位置系数相乘，然后将所得乘积相加得特征数<br/> 第18位为校验位，计算方法是用特征数除以11的余数来判断。 0的为1;<br/> 余1时第18位对应为0;<br/>
     * 余2时第18位对应为X<br/> 余3时第18位对应为9<br/> 余4时第18位对应为8<br/> 余5时第18位对应为7<br/> 余6时第18位对应为6<br/>
     * 余7时第18位对应为5<br/> 余8时第18位对应为4<br/> 余9时第18位对应为3<br/> 余10时第18位对应为2<br/>
     *   @param id
     *   @return
     */
    public static boolean isValidIdNumber(String id) {

        // Checks in order: the first 17 characters are all digits, the two-digit region prefix is
        // in districtArr, the birth year is from 1915 up to but not including the current year,
        // the month is 1 to 12, the day is 1 to 31 with no per-month check, and finally the check
        // character. Input shorter than 17 characters throws from substring.
        String valCodeArr[] = { "1", "0", "X", "9", "8", "7", "6", "5", "4", "3", "2" };
        int wi[] = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
        String districtArr[] = { "11", "12", "13", "14", "15", "21", "22", "23", "31", "32", "33",
                "34", "35", "36", "37", "41", "42", "43", "44", "45", "46", "50", "51", "52", "53",
                "54", "61", "62", "63", "64", "65", "71", "81", "82", "91" };

        String ai = id.substring(0, 17);
        if (isNumber(ai)) {
            String district = ai.substring(0, 2);
            boolean correctDistrict = false;
            for (int i = 0; i < districtArr.length; i++) {
                if (district.equals(districtArr[i])) {
                    correctDistrict = true;
                    break;
                }
            }
            if (!correctDistrict) {
                LogUtil.i("地区代码不合法");
                return false;
            }

            // The birth date sits at indexes 6 to 13: four digits of year, two of month, two of
            // day.
            int year = Integer.parseInt(ai.substring(6, 10));
            int month = Integer.parseInt(ai.substring(10, 12));
            int day = Integer.parseInt(ai.substring(12, 14));

            LogUtil.i("今年是" + Calendar.getInstance().get(Calendar.YEAR) + ";year=" + year + ";month="
                    + month + ";day=" + day);

            if (year >= 1915 && year < Calendar.getInstance().get(Calendar.YEAR)) {
                if (month != 0 && month <= 12) {
                    if (day != 0 && day <= 31) { //简单验证日期

                    } else {
                        LogUtil.i("生日不合法");
                        return false;
                    }
                } else {
                    LogUtil.i("出生月份不合法");
                    return false;
                }
            } else {
                LogUtil.i("出生年份不合法");
                return false;
            }

            // Each of the 17 digits is multiplied by its weight in wi and the products summed; the
            // sum mod 11 picks the expected last character from valCodeArr, e.g. remainder 2 gives
            // "X". Appending it and comparing with the whole id also rejects any length other than
            // 18 and a lowercase x.
            int terminalNumber = 0;
            for (int i = 0; i < 17; i++) {
                terminalNumber += Integer.parseInt(String.valueOf(ai.charAt(i))) * wi[i];
            }
            int modValue = terminalNumber % 11;
            String strVerifyCode = valCodeArr[modValue];
            ai = ai + strVerifyCode;
            if (ai.equals(id)) { //最后一位校验码比对
                return true;
            } else {
                LogUtil.i("最后一位不对");
            }

        } else {
            LogUtil.i("身份证前17位都应该是数字");
            return false;
        }
        return false;
    }

    /**
     * 直接跳转订单列表页面
     */
    public static void startArrangementActivity(Context context) {
        //调用显示指定显示odrder 的页面
        Intent intent = new Intent(context, MainActivity.class);
        //设置flag，回到mainactivity的时候 将mainactivity前面的activity都finish掉
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // With CLEAR_TOP and SINGLE_TOP an existing MainActivity is reused and receives this
        // intent through onNewIntent, with the arrangement tab, while activities above it are
        // finished.
        intent.putExtra("tab", "arrangement");
        Util.startActivityWithIntent(context, intent);
    }

    public static String getTotalAndReward(String totalPrice, String reward) {
        String total = "";
        // Both strings must be present; their sum is printed with two decimals, so "100" and "5.5"
        // give "105.50". Either one empty gives "", and text that is not a number throws
        // NumberFormatException to the caller.
        if (!TextUtils.isEmpty(totalPrice) && !TextUtils.isEmpty(reward)) {
            double totalPriceDouble = Double.parseDouble(totalPrice);
            double rewardDouble = Double.parseDouble(reward);
            total = String.format("%.2f", totalPriceDouble + rewardDouble);
            LogUtil.i("totalPriceDouble=" + totalPriceDouble + ";rewardDouble=" + rewardDouble + ";total="
                    + total);
        }

        return total;
    }

    public static long changeYuanStr2Fen(String yuanStr) {
        long fenStr = 0;
        try {
            // For example 0.29 times 100 is 28.999999999999996 as a double, which rounds to 29.
            double yuan = Double.valueOf(yuanStr);
            // The product is rounded to the nearest cent, so floating-point error does not drop a
            // cent. Input that does not parse gives 0.
            fenStr = Math.round(yuan * 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fenStr;
    }

    /**
     * null and "" are treated as zero, giving "0.00"; "3.456" gives "3.46"; non-numeric text
     * throws NumberFormatException.
     */
    public static String toTwoDecimal(String price) {

        //  先转成浮点型，在转成字符串 保留两位小数
        return String.format("%.2f", Double.parseDouble(TextUtils.isEmpty(price) ? "0.00" : price));
    }

    public static double changeString2Double(String str) {
        double temp = 0;
        try {
            // 0 for null or unparseable text; Double.valueOf ignores leading and trailing
            // whitespace.
            temp = Double.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

    public static long changeString2Long(String str) {
        long temp = 0;

        try {
            // Only whole numbers parse: "12.5" fails and gives 0, as does null.
            temp = Long.valueOf(str);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return temp;
    }

}
