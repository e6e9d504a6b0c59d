/*
 * Checks the server for an app upgrade and, by the returned type, shows an optional or a mandatory
 * update dialog that leads to downloading the APK. Two static flags, isChecking and isDownloading,
 * are shared by the methods. isNeedCheckUpgrade reads them together with a stored last-check
 * timestamp. The no-argument checkAppVersion sets isChecking around its request, and downLoadApk
 * sets isDownloading once a download starts and clears it in the result callbacks. Packages are
 * saved under Constant.DIR with the expected MD5 as file name and are installed only when the
 * file's hash equals that MD5. Otherwise a fallback dialog offers to open the URL, and
 * downloadInBackground only prefetches the same file.
 */
package com.nortevex.driver.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.calterel.android.netframework.ResponseData;
import com.nortevex.driver.R;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.bean.UpdateBean;
import com.nortevex.driver.datacenter.conctrol.NetListener;
import com.nortevex.driver.datacenter.conctrol.SettingControl;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.ui.ActivityBase;
import com.nortevex.driver.ui.widget.dialog.WithImageDialog;
import com.nortevex.driver.ui.widget.dialog.WithImageDialog.DialogCallback;
import com.nortevex.driver.util.dialog.WithImageDialogUtil;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 版本检查及升级包下载工具类
 */
public final class CheckUpVersionUtils {

    /**
     * Preference key for the time in milliseconds of the last successful check; it is written only
     * by the no-argument checkAppVersion and read by isNeedCheckUpgrade.
     */
    public static final String SP_LAST_CHECK_TIME = "sp_key_last_check_timestamp";

    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000.
     */
    private static final long MILLS_A_DAY = 24 * 3600 * 1000L;

    /**
     * All members are static, so the class is never instantiated.
     */
    private CheckUpVersionUtils() {

    }

    // 记录是否正在下载的状态
    static AtomicBoolean isDownloading = new AtomicBoolean(false);

    // 记录是否正在检查升级信息
    static AtomicBoolean isChecking = new AtomicBoolean(false);

    /**
     * Returns true only when no check or download is running, at least a day has passed since the
     * stored timestamp, and url does not contain the check-update path. A missing key reads as 0,
     * so the first call returns true. Math.abs also counts a timestamp in the future as elapsed:
     * stored = now + 2 days gives 2 days, which is >= 1 day. A null or empty url skips the path
     * test.
     */
    public static synchronized boolean isNeedCheckUpgrade(String url) {
        boolean result = false;
        if (!isChecking.get() && !isDownloading.get()) {
            // 距离上次检查间隔超过一天直接请求
            result = Math.abs(System.currentTimeMillis()
                    - SPStoreUtil.getInstance().getLong(SP_LAST_CHECK_TIME, 0)) >= MILLS_A_DAY;
        }

        if (!TextUtils.isEmpty(url)) {
            // 检查更新接口自身的请求不再触发检查
            result = result && !url.contains("/api/v2/check_update");
        }

        return result;
    }

    /**
     * 检查APP版本信息，内置的检查是 不用传{@link Context}, 因为会拿顶层的Activity当作Context
     */
    public static synchronized void checkAppVersion() {
        // Without a top activity there is nowhere to show the dialog, and an active check must not
        // be duplicated, so both cases return at once.
        if (ActivityBase.getCurrentActivity() == null || isChecking.get()) {
            return;
        }

        /**
         * 查询版本信息
         */
        new SettingControl().checkUpdate(new NetListener<JSONObject>((Activity) null) {
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                JSONObject jsonObject = data.getData();
                LogUtil.d(jsonObject.toString());

                // The timestamp is stored only on an OK response, so after a failed check
                // isNeedCheckUpgrade can allow a new check straight away.
                SPStoreUtil.getInstance().putLong(SP_LAST_CHECK_TIME, System.currentTimeMillis());

                // fastjson's getIntValue yields 0 for a missing "type", which setDialog treats
                // like any unknown type and shows nothing.
                UpdateBean updateBean = new UpdateBean();
                updateBean.setUpdateType(jsonObject.getIntValue("type"));
                updateBean.setReleaseNote(jsonObject.getString("desc"));
                updateBean.setUrl(jsonObject.getString("uri"));
                updateBean.setPackageMd5(jsonObject.getString("package_md5"));

                setDialog(updateBean, ActivityBase.getCurrentActivity());
            }

            protected void onFinally(ResponseData<JSONObject> data) {
                // Clearing the flag here lets later calls to isNeedCheckUpgrade and
                // checkAppVersion go ahead.
                isChecking.set(false);
            }

            @Override
            public void beforeResponse() {
                // The flag is raised only when the request actually begins, not when
                // checkAppVersion is entered.
                isChecking.set(true);
            }
        });
    }

    /**
     * 注意这里的策略是每次都更新版本
     *
     * @param context
     */
    public static void checkAppVersion(final Context context) {
        /**
         * 查询版本信息
         */
        new SettingControl().checkUpdate(new NetListener<JSONObject>((Activity) null) {

            // Unlike the no-argument overload, this path neither checks nor sets isChecking and
            // does not store the check timestamp, so it queries on every call.
            @Override
            protected void onControlResponseOk(ResponseData<JSONObject> data) {
                JSONObject jsonObject = data.getData();
                LogUtil.d(jsonObject.toString());

                // 更新数据，
                UpdateBean updateBean = new UpdateBean();
                updateBean.setUpdateType(jsonObject.getIntValue("type"));
                updateBean.setReleaseNote(jsonObject.getString("desc"));
                updateBean.setUrl(jsonObject.getString("uri"));
                updateBean.setPackageMd5(jsonObject.getString("package_md5"));
                setDialog(updateBean, ActivityBase.getCurrentActivity());
            }

        });
    }

    /**
     * 设置dialog
     *
     * @param bean
     */
    static void setDialog(final UpdateBean bean, final Activity activity) {
        // The type decides the dialog: 2 shows an optional update, 3 a forced one, and any other
        // value (for example 0 or 1) shows nothing.
        int type = bean.getUpdateType();
        switch (type) {
            // Optional update: confirm starts the download and cancel only closes the dialog.
            // setCancelable(false) keeps the dialog from being dismissed without a choice.
            case 2:
                // 不强制升级
                WithImageDialogUtil.
                        showUpdateDialog(activity, bean.getReleaseNote(),
                                R.drawable.dialog_status_img_case,
                                R.drawable.btn_red_select, new WithImageDialog.DialogCallback() {
                                    @Override
                                    public void confirmCallback(WithImageDialog dialog) {
                                        dialog.dismiss();
                                        downLoadApk(activity, bean.getUrl(), bean.getPackageMd5());
                                    }

                                    @Override
                                    public void cancelCallback(WithImageDialog dialog) {
                                        dialog.dismiss();
                                    }
                                }).setCancelable(false);
                break;
            // Forced update: declining closes every activity through ActivityManager, so the app
            // cannot continue on the old version.
            case 3:
                // 强制升级
                WithImageDialogUtil.showUpdateDialog(activity, bean.getReleaseNote(),
                        R.drawable.dialog_status_img_case,
                        R.drawable.btn_green_select, new DialogCallback() {
                            @Override
                            public void confirmCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                                downLoadApk(activity, bean.getUrl(), bean.getPackageMd5());
                            }

                            @Override
                            public void cancelCallback(WithImageDialog dialog) {
                                dialog.dismiss();
                                ActivityManager.getInstance().finishAllActivity();
                            }
                        }).setCancelable(false);
                break;
            default:
                break;
        }
    }

    /**
     * 下载升级包，已存在且MD5一致时直接安装
     */
    public static synchronized void downLoadApk(final Activity activity, final String apkUrl, final String packageMd5) {

        LogUtil.d("isDownloading.get() = " + isDownloading.get());

        // A second request while a package is downloading is dropped. The method is synchronized,
        // so the check and the later set of the flag cannot interleave with another caller.
        if (isDownloading.get()) {
            // 正在下载过程中
            return;
        }

        // 保存的文件名使用MD5，可以解决文件存在问题
        final String fileName = packageMd5 + ".apk";

        // A failed mkdir is only logged; later file operations in that directory will then fail on
        // their own.
        File path = new File(Constant.DIR);
        if (!path.exists() && !path.mkdir()) {
            LogUtil.w("mkdir failed! file=" + path.getAbsolutePath());
        }
        final File file = new File(path, fileName);
        // Canonical paths reject a file name that resolves outside the directory, for example
        // packageMd5 "../x" giving "../x.apk".
        if (!isInsideDir(path, file)) {
            LogUtil.w("invalid file name! file=" + fileName);
            return;
        }

        // An existing file whose hash matches is installed with no network access. A mismatching
        // or unreadable file (null hash) is deleted so that the download starts fresh.
        if (file.exists()) {
            // 检查md5,如果文件存在并且是相同文件直接安装
            String md5 = AppUtil.getFileMD5(file);
            if (md5 != null && md5.equals(packageMd5)) {
                AppUtil.installAPK(activity, file.getAbsolutePath());
                return;
            } else {
                if (!file.delete()) {
                    LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                }
            }
        }

        try {
            // An IOException here is only printed, and the download is still attempted.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 这里做升级的下载
        HttpUtils http = new HttpUtils();
        http.download(apkUrl, file.getAbsolutePath(), true, true, new RequestCallBack<File>() {

            // The dialog belongs to this one download. It is created on the first progress report
            // and cleared when the download ends.
            private ProgressDialog mProgressDialog;

            @Override
            public void onLoading(long total, long current, boolean isUploading) {
                super.onLoading(total, current, isUploading);
                LogUtil.d("total = " + total + "--current = " + current + "--isUploading = " + isUploading);
                // Percentage of bytes received, truncated: 2,500,000 of 10,000,000 gives 25.0 and
                // then 25.
                float result = (float) current / (float) total * 100;
                int process = (int) result;
                // The first report only opens the dialog with the generic message, and only when
                // an activity exists. Later reports replace the message with the percentage while
                // it is showing.
                if (mProgressDialog == null) {
                    if (activity != null) {
                        mProgressDialog = ProgressDialog.show(activity, null, activity.getString(R.string.update_soft), true,
                                false);
                    }
                } else if (mProgressDialog.isShowing()) {
                    mProgressDialog.setMessage(activity.getString(R.string.update_soft_progeress) + String.valueOf(process) + "%");
                }

            }

            @Override
            public void onSuccess(ResponseInfo<File> responseInfo) {
                // The download is trusted for install only if its hash equals the expected
                // packageMd5. A null or different hash shows the fallback dialog and logs a
                // statistics event.
                try {
                    LogUtil.i("===MD5=== 开始获取MD5");
                    long startTime = SystemClock.uptimeMillis();
                    String md5 = AppUtil.getFileMD5(responseInfo.result);
                    LogUtil.i("===MD5=== MD5获取：" + md5 + "=====耗时：" + (SystemClock.uptimeMillis() - startTime));

                    if (md5 != null) {
                        if (md5.equals(packageMd5)) {
                            AppUtil.installAPK(activity, responseInfo.result.getAbsolutePath());
                        } else {
                            showDownloadFailDialog(activity, apkUrl);
                            StatisticsEvent.onEvent(activity, "check_md5_fail");
                        }
                    } else {
                        showDownloadFailDialog(activity, apkUrl);
                        StatisticsEvent.onEvent(activity, "check_md5_fail");
                    }

                } finally {
                    // In finally, so the flag is cleared and the dialog dismissed even if
                    // installing or showing the failure dialog throws.
                    isDownloading.set(false);
                    if (mProgressDialog != null) {
                        mProgressDialog.dismiss();
                        mProgressDialog = null;
                    }
                }
            }

            @Override
            public void onFailure(HttpException e, String s) {
                LogUtil.e("------error-------" + s);
                e.printStackTrace();
                StatisticsEvent.onEvent(activity, "download_fail");
                // The flag is cleared before the fallback dialog, so a new download can be started
                // from it.
                isDownloading.set(false);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                    mProgressDialog = null;
                }
                showDownloadFailDialog(activity, apkUrl);
            }

        });

        // The flag is set after the download has been handed to HttpUtils. Until it is cleared in
        // onSuccess or onFailure, the guard above blocks new downloads.
        isDownloading.set(true);
    }

    /**
     * 后台下载apk文件
     */
    public static synchronized void downloadInBackground(final Context context, final String apkUrl, final String packageMd5) {

        // 保存的文件名使用MD5，可以解决文件存在问题
        String fileName = packageMd5 + ".apk";

        // Same file naming and validation as downLoadApk, but isDownloading is never touched and
        // nothing is installed or shown.
        File path = new File(Constant.DIR);
        if (!path.exists() && !path.mkdir()) {
            LogUtil.w("mkdir failed! file=" + path.getAbsolutePath());
        }
        final File file = new File(path, fileName);
        if (!isInsideDir(path, file)) {
            LogUtil.w("invalid file name! file=" + fileName);
            return;
        }

        // A matching file means the package is already fetched, so nothing is done. A mismatching
        // file or a null hash causes deletion before the download.
        if (file.exists()) {
            // 检查md5,如果存在文件并且是相同时，不在下载
            String md5 = AppUtil.getFileMD5(file);
            if (md5 != null) {
                if (md5.equals(packageMd5)) {
                    return;
                } else {
                    if (!file.delete()) {
                        LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                    }
                }
            } else {
                // 程序异常，文件异常
                if (!file.delete()) {
                    LogUtil.w("delete failed! file=" + file.getAbsolutePath());
                }
            }
        }

        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }

        int netWorkType = AppUtil.getUsingNetWork(context);
        // The download starts only when AppUtil.getUsingNetWork reports type 1. For any other
        // value the empty file created above stays in place.
        if (netWorkType == 1) {
            HttpUtils http = new HttpUtils();
            http.download(apkUrl, file.getAbsolutePath(), true, true, new RequestCallBack<File>() {

                @Override
                public void onLoading(long total, long current, boolean isUploading) {
                    LogUtil.d("total = " + total + "--current = " + current + "--isUploading = " + isUploading);
                    super.onLoading(total, current, isUploading);
                    LogUtil.d("------download-------");

                }

                @Override
                public void onSuccess(ResponseInfo<File> responseInfo) {
                    LogUtil.i("===MD5=== 开始获取MD5");
                    long starttime = SystemClock.uptimeMillis();
                    // The hash is only computed and logged here. downLoadApk later reuses the file
                    // without downloading when this hash matches the expected MD5.
                    String md5 = AppUtil.getFileMD5(responseInfo.result);
                    LogUtil.i("===MD5=== MD5获取：" + md5 + "=====耗时：" + (SystemClock.uptimeMillis() - starttime));

                }

                @Override
                public void onFailure(HttpException e, String s) {
                    LogUtil.i("===onFailure=== s = " + s);
                }

            });
        }
    }

    /**
     * 判断文件是否位于指定目录内
     */
    private static boolean isInsideDir(File dir, File file) {
        try {
            // A separator is appended so that a sibling directory sharing the prefix does not
            // match. With base "/data/apk", the path "/data/apk2/a.apk" would pass a plain
            // startsWith, but it fails against "/data/apk/". Any IOException while resolving
            // counts as outside.
            String base = dir.getCanonicalPath();
            if (!base.endsWith(File.separator)) {
                base = base + File.separator;
            }
            return file.getCanonicalPath().startsWith(base);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载失败时的处理
     */
    public static void showDownloadFailDialog(final Activity activity, final String url) {
        // Both choices end by closing every activity. Confirm first opens the package URL with
        // ACTION_VIEW. The activity must not be null, since its strings are read before the dialog
        // is shown.
        WithImageDialogUtil.showConfirmDialog(activity,
                activity.getString(R.string.title_download_fail),
                activity.getString(R.string.msg_download_fail),
                activity.getString(R.string.goto_download),
                activity.getString(R.string.cancel),
                new WithImageDialog.DialogCallback() {
                    @Override
                    public void confirmCallback(WithImageDialog dialog) {
                        dialog.dismiss();
                        // goto officail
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
}
