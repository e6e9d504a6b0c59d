/*
 * Shared helpers for the collector: server-adjusted time formatting, crash stack text, free
 * storage, and thin pass-throughs to LogHelper for the environment flag and the traffic baseline.
 */
package com.fenlavel.logcollect;

import android.os.Environment;
import android.os.StatFs;

import com.fenlavel.common.utils.LogUtil;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class CommonUtils {
    /**
     * SimpleDateFormat is not thread-safe, so getNormalTime and getStringDate each lock on their
     * own formatter. Both format in the device's default time zone.
     */
    private final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final static SimpleDateFormat yearMonthDayFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Prints the throwable's trace, then each cause's own trace in turn by following getCause
     * until it is null, and returns all of the collected text.
     */
    public static String getCrashMsg(Throwable e) {
        //获取log中所有异常信息

        String result;
        StringWriter info = new StringWriter();
        PrintWriter printWriter = new PrintWriter(info);
        e.printStackTrace(printWriter);
        Throwable cause = e.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }

        printWriter.close();
        result = info.toString();

        LogUtil.i("---------------------------");
        LogUtil.e("result = " + e.getMessage());
        LogUtil.e("result = " + result);
        return result;
    }

    /**
     * Returns midnight of the current server-adjusted day in the device's default time zone; for
     * example, 15:42 becomes 00:00:00.000 of the same day.
     */
    public static long getTodayZeroTS() {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(LogHelper.getInstance().getServerTimeByDiff());
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static String getCurTime() {
        return getNormalTime(LogHelper.getInstance().getServerTimeByDiff());
    }

    public static String getTodayDate() {
        return getStringDate(LogHelper.getInstance().getServerTimeByDiff());
    }

    public static String getNormalTime(long time) {
        synchronized (dateFormat) {
            return dateFormat.format(new Date(time));
        }
    }

    private static String getStringDate(long time) {
        synchronized (yearMonthDayFormat) {
            return yearMonthDayFormat.format(new Date(time));
        }
    }

    /**
     * Returns free external storage in megabytes, rounded half-up to two decimals, or -1 if any
     * step throws. For example, 4096-byte blocks times 262144 free blocks is 1073741824 bytes,
     * returned as 1024.00.
     */
    public static float getSDAvailableSize() {
        float result = -1;
        try {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            int availableBlocks = stat.getAvailableBlocks();
            double temp = blockSize * availableBlocks;
            temp = temp / 1024 / 1024;
            BigDecimal bg = new BigDecimal(temp);
            float f = bg.setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            result = f;
            LogUtil.d("result = " + result);
        } catch (Exception e) {
            LogUtil.e(e);
        }
        return result;
    }

    public static boolean isProductEnv() {
        return LogHelper.getInstance().isProductEnv();
    }

    public static void saveCurrentNetTraffic(float traffic) {
        LogHelper.getInstance().setLastNetTraffic(traffic);
    }

    public static float getLastNetTraffic() {
        return LogHelper.getInstance().getLastNetTraffic();
    }

    /**
     * Fixed client tag that CollectLogUtil sets on each record it builds.
     */
    public static String getClient() {
        return "s";
    }

}
