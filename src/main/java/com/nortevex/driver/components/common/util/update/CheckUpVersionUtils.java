/*
 * Checks the server for a newer app build, shows an optional or forced update dialog, and
 * downloads the package before handing it to the system installer once its MD5 matches.
 * isNeedCheckUpgrade uses a stored timestamp and the request URL to decide whether a check is due.
 * checkAppVersion then fetches the update info and passes it to setDialog, whose confirm buttons
 * call downLoadApk. The static flags isChecking, isDownloading and isShowingUpdateDialog keep
 * checks, downloads and dialogs from overlapping, and one shared DownloadControl is reused by both
 * download paths. downloadInBackground prefetches the package on Wi-Fi so that a later downLoadApk
 * finds a matching file and installs it at once.
 */
package com.nortevex.driver.components.common.util.update;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.fenlavel.common.utils.LogUtil;
import com.yanzhenjie.permission.AndPermission;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.common.widget.dialog.WithImageDialog;
import com.nortevex.driver.components.common.api.DownloadControl;
import com.nortevex.driver.components.common.bean.UpdateBean;
import com.nortevex.driver.components.personalcenter.api.SettingControl;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.SPStoreUtil;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CheckUpVersionUtils {

    /**
     * Equals 86,400,000 ms and is the least time between checks, measured from the timestamp that
     * setDialog saves.
     */
    private final static long MILLS_A_DAY = 24 * 60 * 60 * 1000;
    /**
     * Key under SPStoreUtil for the time of the last reply handled by setDialog; when it is
     * missing it reads as 0, so the first check is always due.
     */
    public final static String SP_LAST_CHECK_TIME = "sp_key_last_check_timestamp";
    /**
     * Created lazily by the first download and then shared, so starting a new download cancels
     * whatever the last one left running.
     */
    private static DownloadControl mDownloadControl;

    private CheckUpVersionUtils() {

    }
    /**
     * Set right after a foreground download is started and cleared in that download's result
     * callbacks; while it is set, both download methods return at once and isNeedCheckUpgrade
     * reports false.
     */
    static AtomicBoolean isDownloading = new AtomicBoolean(false);
    /**
     * Set in beforeResponse of the check request and cleared in onFinally.
     */
    static AtomicBoolean isChecking = new AtomicBoolean(false);

    /**
     * Returns true only if no check or download is running, at least a day has passed since the
     * stored time, and the URL matches none of the listed paths. For example, a stored time 30
     * hours ago gives 108,000,000 ≥ 86,400,000, so the check is due. Math.abs makes a clock set
     * backwards still count as elapsed time. A null or empty URL skips the path filter.
     */
    public static synchronized boolean isNeedCheckUpgrade(String url) {
        boolean checkUpgrade = false;
        if (!isChecking.get() && !isDownloading.get()) {
            long millsFromLastCheck = Math.abs(System.currentTimeMillis() - SPStoreUtil.getInstance().getLong(SP_LAST_CHECK_TIME, 0));
            checkUpgrade = (millsFromLastCheck >= MILLS_A_DAY);
        }
        if (!TextUtils.isEmpty(url)) {
            // A match anywhere in the URL holds the check back, including for the update-check
            // request itself, so checking can't trigger itself.
            boolean ignore = url.contains("/api/v2/check_update")
                    || url.contains("/api/v2/driver/login")
                    || url.contains("/api/v2/config")
                    || url.contains("/api/v2/push/set_not_disturb_time")
                    || url.contains("/api/v1/app_ads/get_app_ads");

            checkUpgrade = checkUpgrade && !ignore;
        }
        return checkUpgrade;
    }

    /**
     * The guard skips a new request while one is in flight, but isChecking is only set later, in
     * beforeResponse.
     */
    public static synchronized void checkAppVersion() {
        if (!isChecking.get()) {
            SettingControl control = new SettingControl();
            control.checkUpdate(new NetListener<JSONObject>(null) {

                @Override
                public void beforeResponse() {
                    isChecking.set(true);
                }

                @Override
                protected void onControlResponseOk(ResponseData<JSONObject> responseData) {
                    // The reply fields type, desc, uri and package_md5 fill the bean, and type
                    // then picks the dialog kind in setDialog.
                    JSONObject object = responseData.getData();
                    LogUtil.d(object.toString());
                    final UpdateBean updateBean = new UpdateBean();
                    updateBean.setUpdateType(object.getIntValue("type"));
                    updateBean.setReleaseNote(object.getString("desc"));
                    updateBean.setUrl(object.getString("uri"));
                    updateBean.setPackageMd5(object.getString("package_md5"));
                    // The dialog needs a foreground activity. With none, setDialog is never
                    // reached and no timestamp is saved, so the next isNeedCheckUpgrade still
                    // finds a check due.
                    Activity activity = ActivityManager.getInstance().getCurrentActivity();
                    if (activity != null) {
                        setDialog(updateBean, activity);
                    }
                }

                @Override
                protected void onFinally(ResponseData<JSONObject> responseData) {
                    // Clearing the flag here lets a later checkAppVersion or isNeedCheckUpgrade go
                    // ahead after this request ends.
                    isChecking.set(false);
                }
            });
        }
    }

    /**
     * Stops a second update dialog from stacking on one already shown. The cancel buttons reset
     * it, as does a reply that shows no dialog.
     */
    static boolean isShowingUpdateDialog = false;

    /**
     * Returns early while a dialog is up. Otherwise the timestamp is saved before the switch, so
     * even a NO_UPDATE reply resets the daily clock.
     */
    static void setDialog(final UpdateBean bean, final Activity context) {
        if (isShowingUpdateDialog) {
            return;
        }
        SPStoreUtil.getInstance().putLong(SP_LAST_CHECK_TIME, System.currentTimeMillis());
        isShowingUpdateDialog = true;
        switch (bean.getUpdateType()) {
            // For an optional update, confirm starts the download and cancel only dismisses. Only
            // cancel clears isShowingUpdateDialog, so after confirm no further update dialog opens
            // while that flag stays set.
            case UpdateConstant.OPTION_UPDATE:
                WithImageDialogUtil.showUpdateDialog(context, bean.getReleaseNote(), R.string.app_update, R.string.app_update_yes, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        downLoadApk(bean.getUrl(), bean.getPackageMd5(), null);
                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        isShowingUpdateDialog = false;
                    }
                }).setCancelable(false);
                break;
            // Neither forced-update dialog can be cancelled by back or an outside tap. The only
            // way to decline is the cancel button, which closes every activity, so the app can't
            // be used on the old build.
            case UpdateConstant.FORCE_UPDATE:
                WithImageDialogUtil.showUpdateDialog(context, bean.getReleaseNote(), R.string.app_update, R.string.app_update_no, new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        downLoadApk(bean.getUrl(), bean.getPackageMd5(), null);
                    }

                    @Override
                    public void cancelCallback(final WithImageDialog dialog) {
                        dialog.dismiss();
                        isShowingUpdateDialog = false;
                        ActivityManager.getInstance().finishAllActivity();
                    }
                }).setCancelable(false);
                break;
            // Any other type, including NO_UPDATE (1), shows nothing and clears the flag so a
            // later reply can show a dialog.
            default:
                isShowingUpdateDialog = false;
        }
    }

    /**
     * Guarded by isDownloading, this looks for an already-downloaded file named by the expected
     * MD5 and installs it if the hash matches. Otherwise it downloads, checks the hash and
     * installs, showing the fail dialog on any failure.
     */
    public static synchronized void downLoadApk(final String url, final String packageMD5, final InstallListener listener) {
        LogUtil.d("isDownloading.get() = " + isDownloading.get());
        if (isDownloading.get()) {
            return;
        }
        // The file name comes from the server's MD5 string, so a null MD5 gives "null.apk".
        final String name = packageMD5 + ".apk";
        final File dir = new File(Constant.DIR);
        if (!dir.exists()) {
            // mkdir creates only the last folder level, and a failure is just logged.
            if (!dir.mkdir()) {
                LogUtil.w("mkdir failed! file=" + dir.getAbsolutePath());
            }
        }
        File file = new File(dir, name);
        // Because the name comes from the reply, isDirectChild rejects any name that resolves
        // outside dir, such as one containing "../", and shows the fail dialog instead.
        if (!isDirectChild(dir, file)) {
            LogUtil.w("invalid apk file name! name=" + name);
            Activity activity = ActivityManager.getInstance().getCurrentActivity();
            if (activity != null) {
                showDownloadFailDialog(activity, url);
            }
            return;
        }
        // A file that is already here, for example one prefetched by downloadInBackground, is
        // installed at once if its hash matches. Otherwise it is deleted so the download starts
        // fresh.
        if (file.exists()) {
            String fileMD5 = AppUtil.getFileMD5(file);
            if (fileMD5 != null && fileMD5.equals(packageMD5)) {
                installAPK(DriverApplication.getAppContext(), file.getAbsolutePath(), listener);
                return;
            } else {
                if (!file.delete()) {
                    LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                }
            }
        }
        // Cancelling earlier tasks on the shared control stops a running background prefetch that
        // writes to the same directory.
        if (mDownloadControl == null) {
            mDownloadControl = new DownloadControl();
        } else {
            mDownloadControl.cancelAllTasks();
        }
        mDownloadControl.downloadWithoutEncrypt(url, file.getAbsolutePath(), new NetListener<File>(null) {

            // Created on the first progress callback and dismissed in both result callbacks.
            private ProgressDialog mProgressDialog;

            @Override
            protected void onControlResponseOk(ResponseData<File> responseData) {
                // The downloaded file must hash to packageMD5 before it is installed. On a
                // mismatch the fail dialog offers the download URL in a browser instead.
                try {
                    LogUtil.i("===MD5=== 开始获取MD5");
                    long startTime = SystemClock.uptimeMillis();
                    String fileMD5 = AppUtil.getFileMD5(responseData.getData());
                    long endTime = SystemClock.uptimeMillis();
                    LogUtil.i("===MD5=== MD5获取：" + fileMD5 + "=====耗时：" + (endTime - startTime));
                    if (fileMD5 != null && fileMD5.equals(packageMD5)) {
                        installAPK(DriverApplication.getAppContext(), responseData.getData().getAbsolutePath(), listener);
                    } else {
                        Activity activity = ActivityManager.getInstance().getCurrentActivity();
                        if (activity != null) {
                            showDownloadFailDialog(activity, url);
                            StatisticsEvent.onEvent(activity, "check_md5_fail");
                        }
                    }
                } finally {
                    isDownloading.set(false);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }

                }

            }

            @Override
            protected void onControlResponseError(ResponseData<File> responseData) {
                LogUtil.e("------error-------" + responseData.getDataMsg());
                isDownloading.set(false);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                final Activity activity = ActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    StatisticsEvent.onEvent(activity, "download_fail");
                    showDownloadFailDialog(activity, url);
                }
            }

            @Override
            public void onProgress(int progress) {
                LogUtil.d("progress = " + progress);
                LogUtil.d("isDownloading.get() = " + isDownloading.get());
                Activity activity = ActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    // The first callback only opens the dialog with the plain tip. Later ones
                    // append the percentage, for example tip text + "45%", and a dialog that is no
                    // longer showing is not updated.
                    if (mProgressDialog == null) {
                        mProgressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.downloading_file_tip), true, false);
                    } else if (mProgressDialog.isShowing()) {
                        mProgressDialog.setMessage(activity.getString(R.string.downloading_file_percent) + progress + "%");
                    }
                }
            }


        });
        // Set once the request has been handed to the control; because the method is synchronized,
        // a second call waits here and then sees the flag.
        isDownloading.set(true);
    }

    /**
     * Prefetches the package quietly, only on Wi-Fi and only when no foreground download is
     * running, with no dialog and no install. The file keeps the MD5 name so that downLoadApk can
     * install it later.
     */
    public static synchronized void downloadInBackground(Context context, String url, final String packageMD5) {
        if (isDownloading.get()) {
            return;
        }
        if (AppUtil.getUsingNetWork(context) != ConnectivityManager.TYPE_WIFI) {
            return;
        }
        LogUtil.w("downloadInBackground");
        final String name = packageMD5 + ".apk";
        final File dir = new File(Constant.DIR);
        if (!dir.exists()) {
            if (!dir.mkdir()) {
                LogUtil.w("mkdir failed! file=" + dir.getAbsolutePath());
            }
        }
        File file = new File(dir, name);
        if (!isDirectChild(dir, file)) {
            LogUtil.w("invalid apk file name! name=" + name);
            return;
        }
        // A file with a matching hash means the prefetch is already done. A mismatched or
        // unreadable file, where the hash comes back null, is deleted before downloading again.
        if (file.exists()) {
            String fileMD5 = AppUtil.getFileMD5(file);
            if (fileMD5 != null) {
                if (fileMD5.equals(packageMD5)) {
                    return;
                } else {
                    if (!file.delete()) {
                        LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                    }
                }
            } else {
                if (!file.delete()) {
                    LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                }
            }
        }
        if (mDownloadControl == null) {
            mDownloadControl = new DownloadControl();
        } else {
            mDownloadControl.cancelAllTasks();
        }
        mDownloadControl.downloadWithoutEncrypt(url, file.getAbsolutePath(), new NetListener<File>(null) {

            @Override
            protected void onControlResponseOk(ResponseData<File> responseData) {
                LogUtil.i("===MD5=== 开始获取MD5");
                long startTime = SystemClock.uptimeMillis();
                String fileMD5 = AppUtil.getFileMD5(responseData.getData());
                long endTime = SystemClock.uptimeMillis();
                LogUtil.i("===MD5=== MD5获取：" + fileMD5 + "=====耗时：" + (endTime - startTime));
            }
        });
    }

    /**
     * Canonical paths resolve ".." and symbolic links. For example, dir/../x.apk has a parent that
     * differs from dir, so it returns false, and an IOException while resolving also counts as
     * invalid.
     */
    private static boolean isDirectChild(File dir, File file) {
        try {
            File parent = file.getCanonicalFile().getParentFile();
            return parent != null && parent.equals(dir.getCanonicalFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Confirm opens the given URL through ACTION_VIEW and then closes every activity, while cancel
     * just closes every activity, so either choice ends the app's visible screens.
     */
    public static void showDownloadFailDialog(final Activity activity, final String url) {
        WithImageDialogUtil.showConfirmDialog(activity,
                activity.getString(R.string.apk_download_defeat),
                activity.getString(R.string.apk_download_local),
                activity.getString(R.string.apk_download_official),
                activity.getString(R.string.apk_download_cancel),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        Uri uri = Uri.parse(url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(intent);
                        StatisticsEvent.onEvent(activity, "download_official");
                        ActivityManager.getInstance().finishAllActivity();

                    }

                    @Override
                    public void cancelCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        StatisticsEvent.onEvent(activity, "cancel_download_official");
                        ActivityManager.getInstance().finishAllActivity();
                    }
                });
    }

    /**
     * On Android 6.0 and later this sends INSTALL_PACKAGE with a content URI from AndPermission
     * and a read grant; on older versions it sends ACTION_VIEW with a plain file URI.
     * FLAG_ACTIVITY_NEW_TASK is needed because callers pass the application context rather than an
     * activity.
     */
    static void installAPK(Context context, String filePath, InstallListener listener) {
        LogUtil.i("installAPK");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Intent intent = new Intent(
                    "android.intent.action.INSTALL_PACKAGE");
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(AndPermission.getFileUri(context, new File(filePath)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        } else {
            Intent intent = new Intent();// 执行动作
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(new File(filePath)),
                    "application/vnd.android.package-archive");
            context.startActivity(intent);
        }
        // The dialog flows pass null, so the listener only hears from callers that supply one.
        if (listener != null) {
            listener.jumpInstall();
        }
    }

    /**
     * Told once the installer intent has been started.
     */
    public interface InstallListener {
        void jumpInstall();
    }
}
