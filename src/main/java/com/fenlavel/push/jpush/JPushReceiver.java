/*
 * Broadcast receiver that sorts JPush intents by their action string. Only custom messages go
 * further: their extras JSON is parsed, the message text is added under the text key, and the
 * result is handed to the shared BeeperPushManager. Registration, notification, rich-push and
 * connection events are only logged.
 */
package com.fenlavel.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.common.utils.StringUtils;
import com.fenlavel.push.common.BeeperPushManager;
import com.fenlavel.push.common.Constants;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Each branch calls equals on the constant, so a null action matches no branch and falls
		// through to the last one.
		if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
			String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
			LogUtil.d("接收Registration Id : " + regId);
		} else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
			LogUtil.d("接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
			handleReceiveMsgByJPush(bundle);
		} else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
			LogUtil.d("接收到通知栏消息");
			int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
			LogUtil.d("接收到通知栏消息的ID: " + notifactionId);

		} else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
			LogUtil.d("用户点击打开了通知");
		} else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
			LogUtil.d("用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
		} else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
			// Connection state is read from the intent itself and defaults to false when the extra
			// is missing.
			boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
			LogUtil.w(intent.getAction() + " connected state change to " + connected);
		} else {
			LogUtil.d("Unhandled intent - " + intent.getAction());
		}


	}


	/**
	 * 将自定义消息和其自定义参数合成JSON后交给BeeperPushManager分发
	 */
	private void handleReceiveMsgByJPush(Bundle bundle) {
		String message = bundle.getString("cn.jpush.android.MESSAGE");
		LogUtil.d("message = " + message);
		// 自定义参数
		String extras = bundle.getString("cn.jpush.android.EXTRA");
		LogUtil.d("extras = " + extras);
		// A message with no extras is never dispatched, even when its text is non-empty.
		if (!StringUtils.isEmptyOrNull(extras)) {
			JSONObject jsonObject = null;
			try {
				// Extras must be a JSON object string. The message text is then stored under
				// Constants.TEXT and overwrites any extra that already uses that key.
				jsonObject = new JSONObject(extras);
				// 在此添加message数据
				jsonObject.put(Constants.TEXT, message);
			} catch (Exception e) {
				e.printStackTrace();
			}
			BeeperPushManager.getInstance().handleMsgByType(jsonObject);
		}
	}
}
