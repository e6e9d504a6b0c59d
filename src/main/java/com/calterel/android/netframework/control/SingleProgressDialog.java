/*
 * Keeps one shared progress dialog across concurrent requests by counting show calls against
 * dismiss calls, so the dialog closes only when the count reaches zero. showInThis increments the
 * counter under the class lock and creates the dialog through the basic function when none exists;
 * dismissInThis decrements under the same lock and dismisses at zero. Six seconds after creation,
 * InternalHandler makes the dialog cancelable, and the dialog's dismiss and cancel listeners clear
 * the shared state.
 */
package com.calterel.android.netframework.control;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.calterel.android.netframework.HttpTool;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * 全局的进度条，在网络访问过程中维护一个进度条
 * 任何Activity.runOnUiThread 都可以使用
 * <br/>1.提供启动进度条线程安全机制，这样可以在多个请求的情况下，只弹出一个进度条<br/>
 * 2.见{@link #handler}<br/>
 */
public class SingleProgressDialog{

	/**
	 * 延迟6秒后允许取消进度条,防止异常发生时进度条一直存在
	 */
	public static final int LOOSE_PROGRESS_BAR = 661;
	private static final int TIME_MSG_DELAYED = 6000;
	static volatile ProgressDialog mProgressDialog = null;
	/**
	 * Counts outstanding show calls; clearSyncCount replaces the instance rather than setting it
	 * to zero.
	 */
	private static AtomicInteger syncTaskCount = new AtomicInteger(0);
	private static boolean debuggable = false; 
	
	public static final Handler handler = new InternalHandler();
	
	public static ProgressDialog getProgressDialog(){
		return mProgressDialog;
	}
	/**
	 * 输出日志
	 * @param debuggable，是否输出日志
	 */
	public static void setDebuggable(boolean debuggable) {
		SingleProgressDialog.debuggable = debuggable;
	}
	
	/**
	 * Debug输出日志内容
	 * @param msg
	 */
	static void logDebug(String msg){
		if (debuggable) {
			Log.i("BasicListener", msg);
		}
	}
	
	static void logDebugFromHandler(String msg){
		if (debuggable) {
			Log.i("BasicListener", msg);
		}
	}
	
	public static void dismissInThis(){
		if(mProgressDialog == null){
			// With no dialog open, the call returns without decrementing the counter.
			return;
		}
		logDebug("finalResponse enter");
		synchronized(SingleProgressDialog.class) {
			logDebug("finalResponse synchronized");
			int c = syncTaskCount.addAndGet(-1);
			logDebug("finalResponse syncTaskCount："+syncTaskCount.get());
			// Example: two requests show, giving a count of 2. The first dismiss leaves 1 and
			// keeps the dialog; the second reaches 0 and dismisses it. The <= also covers a count
			// pushed below zero.
			if (c<=0) {
				if (mProgressDialog != null
						&& mProgressDialog.isShowing()) {
					try {
						mProgressDialog.dismiss();
						logDebug("finalResponse dismiss");
					} catch (Exception e) {
						e.printStackTrace();
					}
					mProgressDialog = null;
					logDebug("finalResponse mProgressDialog =null");
				}
				// The counter is reset even when the dialog had already closed, so the next show
				// starts from 1.
				clearSyncCount();
			}
		}
	}
	
	/**
	 * 清理计数
	 */
	static void clearSyncCount() {
		syncTaskCount = new AtomicInteger(0);
		logDebug("clearSyncCount："+syncTaskCount.get());
	}
	
	/**
	 * 开启进度条，如果进度条已经存在，仅仅是增加整个进度条总数
	 * @param activity
	 * @return progressDialog instance
	 */
	public static ProgressDialog showInThis(Activity activity) {
		logDebug("beforeResponse enter");
	    synchronized(SingleProgressDialog.class) {
			// No dialog can be shown for a null or finishing activity. The call is counted only
			// while a dialog already exists, so the matching dismiss stays balanced.
			if (activity == null || activity.isFinishing()) {
				if (mProgressDialog != null) {
					syncTaskCount.addAndGet(1);
				}
                return null;
            }
			syncTaskCount.addAndGet(1);
			logDebug("synchronized beforeResponse syncTaskCount:"+syncTaskCount.get());
			if(mProgressDialog == null){
				try {
					ProgressDialog pg = HttpTool.getBasicFunction().showProgressDialog(activity);
					logDebug("synchronized beforeResponse showProgressDialog");
					if(pg!=null){
						mProgressDialog = pg;
						// The message carries this dialog instance, so the handler acts on it even
						// if the field later holds a different dialog.
						Message msg = handler.obtainMessage(LOOSE_PROGRESS_BAR);
						msg.obj = pg;
						handler.sendMessageDelayed(msg, TIME_MSG_DELAYED);
						//进度条关闭或取消时清理状态
						mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
							@Override
							public void onDismiss(DialogInterface arg0) {
								logDebug("ProgressDialog onDismiss");
								// Drops any pending loosen message for a dialog that is already
								// closed.
								handler.removeMessages(LOOSE_PROGRESS_BAR);
								mProgressDialog = null;
								clearSyncCount();
							}
						});
						mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
							@Override
							public void onCancel(DialogInterface arg0) {
								logDebug("ProgressDialog onCancel");
								handler.removeMessages(LOOSE_PROGRESS_BAR);
								mProgressDialog = null;
								clearSyncCount();
							}
						});
					} else {
						// No dialog was created, so the increment above is undone.
						clearSyncCount();
					}
				} catch (Exception e) {
					clearSyncCount();
				}
			}
	    }
		return mProgressDialog;
	}

	/**
	 * 超时后让进度条可以被取消
	 */
	static class InternalHandler extends Handler{
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == LOOSE_PROGRESS_BAR) {
				SingleProgressDialog.logDebugFromHandler("LOOSE_PROGRESS_BAR received");
				ProgressDialog dialog = (ProgressDialog) msg.obj;
				// The dialog may have closed during the six-second delay.
				if (dialog!=null && dialog.isShowing()) {
					SingleProgressDialog.logDebugFromHandler("LOOSE_PROGRESS_BAR received mProgressDialog!=null");
					dialog.setCancelable(true);
					dialog.setCanceledOnTouchOutside(true);
				}
			}
		};
	}

}
