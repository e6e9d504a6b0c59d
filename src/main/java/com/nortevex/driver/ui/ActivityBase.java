/*
 * Base screen that the app's activities extend, giving each one shared lifecycle bookkeeping,
 * progress dialogs and the logout path. On create it drops the title bar, registers with
 * ActivityManager and caches default-configured resources. On resume it reinjects views, starts
 * page statistics and records itself as the application's current activity. On destroy it
 * dismisses its dialog, clears that record only if it still points here, and unregisters. Logging
 * out goes logout, then dropSessionAPI, whose onFinally calls forceLogout, which wipes stored user
 * data, finishes every tracked activity and opens the login screen.
 */
package com.nortevex.driver.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.ResponseData;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.R;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.app.DriverApplicationLike;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.components.personalcenter.helper.LogoutHelper;
import com.nortevex.driver.common.widget.UploadProgressDialog;
import com.nortevex.driver.common.base.bean.BaseBean;
import com.nortevex.driver.components.personalcenter.api.DriverInfoControl;
import com.nortevex.driver.tools.net.NetListener;
import com.nortevex.driver.datacenter.model.Session;
import com.fenlavel.tms.socket.SocketManager;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.tools.statistics.StatisticsEvent;
import com.nortevex.driver.util.ActivityManager;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.CommonCache;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.RemoteServiceManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;
import android.content.Context;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.HttpUtilYN;
import com.nortevex.driver.net.NetRequestResult;
import java.util.HashMap;

/**
 * activity基类
 */
public class ActivityBase extends FragmentActivity {

    protected static final String TAG = ActivityBase.class.getSimpleName();
    /**
     * Set in onCreate by casting getApplication(), so the app's application class must be
     * DriverApplication.
     */
    public DriverApplication driverApplication;
    public Resources res;
    public int resultCode;
    public String resultMsg;

    public boolean canRequest = true; // 请求标识

    /**
     * Holds parsed items for the current page; parseJson empties it and initView reads its size.
     */
    public ArrayList<Object> resultList = new ArrayList<Object>();

    /**
     * initView dereferences this view, so a subclass must assign it before relying on the base
     * initView.
     */
    public TextView noMoreDataView;

    /**
     * Created lazily by the first showOperatingProgressDialog call and reused afterwards;
     * onDestroy dismisses it and sets it back to null.
     */
    protected ProgressDialog mProgressDialog = null;

    /**
     * Empty means a normal load, for which the operating dialog is shown; "down_to_up" together
     * with an empty resultList makes initView show the no-more-data view.
     */
    protected String scrollDirection = "";

    public UploadProgressDialog uploadProgressDialog;

    /**
     * The cast assumes that whatever ActivityManager reports as current extends this class; any
     * other activity type makes it throw ClassCastException.
     */
    public static ActivityBase getCurrentActivity() {

        return (ActivityBase) ActivityManager.getInstance().getCurrentActivity();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate but before any setContentView, which subclasses call after
        // this method returns; a window feature requested after content is set throws.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        ActivityManager.getInstance().addActivity(this);
        // Called here so the cached, default-configured Resources exist before a subclass inflates
        // its layout.
        getResources();
        // 记录当前act
        driverApplication = (DriverApplication) this.getApplication();
    }

    /**
     * The base version only resets resultList; action and result are not used here.
     */
    public void parseJson(int action, JSONObject result) {
        resultList.clear();
    }

    public void initView() {
        // Example: a load-more scroll ("down_to_up") that parsed zero items shows the view; a
        // first load with zero items, or any load with items, hides it.
        if (resultList.size() == 0 && scrollDirection.equals("down_to_up")) {
            noMoreDataView.setVisibility(View.VISIBLE);
        } else {
            noMoreDataView.setVisibility(View.GONE);
        }
    }

    public void dropSessionAPI() {

        DriverInfoControl control = new DriverInfoControl();
        // onControlResponseOk does nothing; the local logout is driven from onFinally, which calls
        // forceLogout.
        control.logout(new NetListener<BaseBean>(null) {
            @Override
            protected void onControlResponseOk(ResponseData<BaseBean> responseData) {}
            @Override
            protected void onFinally(ResponseData<BaseBean> responseData) {
                ActivityBase.this.forceLogout();
            }
        });
    }

    public void saveUserInfo(String mobile, String pwd, String session, int user_id,
            String driverName, String carId, String cityId, String trainId) {
        // Stores the session token under user_id first, then each profile value under its own key,
        // the password included as given.
        Session.updateCurSession(user_id, session);
        Session.putSessionString("mobile", mobile);
        Session.putSessionString("pass", pwd);
        Session.putSessionString("city", cityId);
        Session.putSessionString("name", driverName);
        Session.putSessionString("car_num", carId);
        Session.putSessionString("train_id", trainId);
    }

    public void clearUserInfo() {
        LogoutHelper.clearUserInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewUtils.inject(this);
        StatisticsEvent.onPageStart(this, getLocalClassName());
        // The WeakReference keeps this record from holding a finished activity in memory.
        DriverApplicationLike.setCurrentActivity(new WeakReference<Activity>(this));
        if (isUpdateDataOnResume()) {
            getLastestData();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsEvent.onPageEnd(this, getLocalClassName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A dialog left showing when its activity is destroyed leaks its window, so it is
        // dismissed and the field cleared before unregistering.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }

        // 需要进行不为空的判断
        clearReferences();
        // 清除activity栈管理
        ActivityManager.getInstance().removeActivity(this);
    }

    public void logout() {
        // The session is marked invalid before the server call starts; location reporting stops
        // right after the request is issued, not after its reply.
        RemoteServiceManager.getInstance().invalidSessionInternal(); // 登出时置为false
        dropSessionAPI();
        // 停止定位服务
        RemoteServiceManager.getInstance().stopTmsLocation();
    }

    public void forceLogout() {
        Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
        forceLogout(intent);
    }

    public void forceLogout(Intent intent) {
        // A null intent falls back to LoginActivity. Push identity and stored user data are
        // cleared, every tracked activity is finished, and only then is the login screen started,
        // so it is not among those finished; the broadcast and socket close follow.
        if (null == intent) {
            intent = new Intent(getApplicationContext(), LoginActivity.class);
        }
        PushManager.removeTagsAndAlias(this);
        clearUserInfo();
        ActivityManager.getInstance().finishAllActivity();
        startActivity(intent);
        LogoutHelper.sendLogoutBroadcast();
        SocketManager.getInstance().closeConnect();
    }

    /**
     * 清除对当前act的引用
     */
    private void clearReferences() {
        WeakReference<Activity> currActivity = DriverApplication.getCurrentActivity();
        // Clears only when the record still points at this instance: the next activity's onResume
        // runs before this onDestroy, and clearing unconditionally would erase that newer record.
        if (currActivity != null && this.equals(currActivity.get())) {
            DriverApplicationLike.setCurrentActivity(null);
        }
    }

    @Override
    public Resources getResources() {
        // The first call replaces the resources' configuration with Configuration defaults (for
        // example a font scale of 1), so user display settings such as font size are not applied.
        if (res == null) {
            Resources resources = super.getResources();
            try {
                Configuration config = new Configuration();
                config.setToDefaults();
                resources.updateConfiguration(config, resources.getDisplayMetrics());
            } catch (Exception e) {
                LogUtil.e(e);
            } finally {
                // Assigned in finally so that even when updateConfiguration throws, the error is
                // logged once and the unmodified resources are cached instead of being retried on
                // every call.
                res = resources;
            }
        }
        return res;
    }

    /**
     * 子类如需onResume的时候重新请求数据，重写该方法即可
     *
     */
    public boolean isUpdateDataOnResume() {
        return false;
    }

    public void getLastestData() {}

    protected void showOperatingProgressDialogIfNotPullRefresh() {
        // 下拉刷新的时候不进行progressBar显示
        if (TextUtils.isEmpty(scrollDirection)) {
            showOperatingProgressDialog();
        }
    }

    protected void showOperatingProgressDialog() {
        // ProgressDialog.show both builds and displays the dialog, so the first call needs no
        // separate show(); later calls redisplay the same instance.
        if (mProgressDialog == null) {
            mProgressDialog = createProgressDialog();
        } else {
            mProgressDialog.show();
        }
    }

    protected ProgressDialog createProgressDialog() {
        // Indeterminate and cancelable, so the back key closes it, while touches outside are
        // ignored.
        ProgressDialog mProgressDialog = ProgressDialog.show(this, null,
                getString(R.string.txt_web_requesting), true, true);
        mProgressDialog.setCanceledOnTouchOutside(false); // 按outside不会被消掉
        return mProgressDialog;
    }

    public void dismissOperatingProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * 显示上传进度条
     *
     */
    public void showUploadProgress(int resourseId) {
        if (uploadProgressDialog != null) {
            // Cancelling the previous dialog first keeps at most one upload dialog from this
            // activity on screen.
            uploadProgressDialog.cancel();
        }
        uploadProgressDialog = new UploadProgressDialog(this, getResources().getString(resourseId));
        uploadProgressDialog.setCanceledOnTouchOutside(false);
        uploadProgressDialog.show();
    }

    public void dismissUploadProgress() {
        if (uploadProgressDialog != null && uploadProgressDialog.isShowing()) {
            uploadProgressDialog.dismiss();
        }
    }

    // 显示单例progrssDialog
    protected void showCustomProgressDialog(String msg) {
        // An existing shared dialog is reused and a new one is shown in this activity only when
        // none exists; the loading text is set only for CustomProgressDialog instances.
        ProgressDialog dialog = SingleProgressDialog.getProgressDialog();
        if (null == dialog) {
            dialog = SingleProgressDialog.showInThis(this);
        }
        // 转换类型
        if (dialog instanceof CustomProgressDialog) {
            ((CustomProgressDialog) SingleProgressDialog.getProgressDialog()).setLoadingText(msg);
        }
    }

    protected void showCustomProgressDialog(int resId) {
        showCustomProgressDialog(getResources().getString(resId));
    }

    protected void dismissCustomProgress() {
        SingleProgressDialog.dismissInThis();
    }

    /**
     * Requests the api path in the background through the older net stack and hands the reply
     * text to the callback on the main thread.
     */
    public void requestAPIControler(Context context, final String url, final HashMap<String, Object> params,
            final String method, final RequestCallBack<String> callBack) {
        // Selects the OkHttp tool when no request tool has been configured yet.
        if (HttpUtilYN.mIHttpRequest == null) {
            HttpUtilYN.setNetTool(HttpUtilYN.TOOL_OKHTTP);
        }
        // Each call starts a new thread; the request and parsing run off the main thread and only
        // the callback is posted back.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final NetRequestResult result = HttpResultParser.requestInBackground(
                        AppUtil.getWholeRequestUrl(url), params, method);
                AppUtil.runOnUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Only respCode -100 is reported as failure, with that code and message;
                        // any other code goes to onSuccess with the data as text, so a null data
                        // field arrives as the string "null".
                        if (result.respCode == -100) {
                            callBack.onFailure(new HttpException(result.respCode, result.respMsg), result.respMsg);
                        } else {
                            callBack.onSuccess(new ResponseInfo<String>(String.valueOf(result.data)));
                        }
                    }
                });
            }
        }).start();
    }

}
