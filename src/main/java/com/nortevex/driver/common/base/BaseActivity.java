/*
 * Registers a logout receiver in onCreate and drops it in onDestroy, reports page start and end by
 * class name, swallows too-fast taps and shows one shared progress dialog.
 */
package com.nortevex.driver.common.base;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.calterel.android.baseutils.UIUtils;
import com.calterel.android.baseutils.views.CustomProgressDialog;
import com.calterel.android.netframework.control.SingleProgressDialog;
import com.nortevex.driver.constant.Constant;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.statistics.StatisticsEvent;

/**
 * activity基类: the screen's layout ({@link #getLayoutId()}, 0 for none) is set and its views
 * bound before {@link #initView(Bundle)}. A screen opened while a session was valid closes when
 * that session ends (the logout broadcast).
 */
public abstract class BaseActivity extends FragmentActivity {

    /**
     * Set in onCreate, so it is null before that.
     */
    public Resources res;

    private Unbinder unbinder;

    /** The session id this screen was opened under. */
    private String sessionId;

    /**
     * TextUtils.equals treats two nulls as equal, so a screen opened with no session stays open
     * while there is still none; a broadcast under the same session also leaves it open.
     */
    private final BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!TextUtils.equals(sessionId, Session.getCurSessionId())) {
                finish();
            }
        }
    };

    protected abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        res = getResources();
        // Recorded before registration so onReceive compares against the session the screen opened
        // under.
        sessionId = Session.getCurSessionId();
        IntentFilter filter = new IntentFilter(Constant.ACTION_LOGOUT);
        // From Android 13 the receiver is registered as not exported, so only broadcasts from this
        // app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, filter);
        }
        // With 0 no content view is set and nothing is bound, leaving unbinder null for onDestroy.
        int layoutId = getLayoutId();
        if (layoutId != 0) {
            setContentView(layoutId);
            unbinder = ButterKnife.bind(this);
        }
        // Called after binding so subclasses find their bound views ready.
        initView(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsEvent.onPageStart(this, getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatisticsEvent.onPageEnd(this, getClass().getSimpleName());
    }

    @Override
    protected void onDestroy() {
        // Pairs with the registration in onCreate.
        unregisterReceiver(logoutReceiver);
        ProgressDialog dialog = SingleProgressDialog.getProgressDialog();
        // Only a dialog owned by this screen is dismissed, so closing one screen leaves another
        // screen's dialog up.
        if (dialog != null && dialog.getOwnerActivity() == this) {
            dialog.dismiss();
        }
        // Unbound before super.onDestroy and cleared so it is not unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Whether a tap that follows the last one too fast is dropped.
     */
    protected boolean isFastClickCheck() {
        return true;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the ACTION_DOWN is swallowed by returning true; later events of that gesture still
        // go to super.
        if (ev.getAction() == MotionEvent.ACTION_DOWN && isFastClickCheck() && UIUtils.isFastDoubleClick()) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    // 显示单例progressDialog
    public void showCustomProgressDialog(String msg) {
        ProgressDialog dialog = SingleProgressDialog.getProgressDialog();
        // Reuses the shared dialog if one exists, otherwise shows one for this screen; the text is
        // set only on a CustomProgressDialog.
        if (dialog == null) {
            dialog = SingleProgressDialog.showInThis(this);
        }
        if (dialog instanceof CustomProgressDialog) {
            ((CustomProgressDialog) dialog).setLoadingText(msg);
        }
    }

    public void showCustomProgressDialog(int resId) {
        showCustomProgressDialog(getString(resId));
    }

    public void dismissCustomProgress() {
        SingleProgressDialog.dismissInThis();
    }
}
