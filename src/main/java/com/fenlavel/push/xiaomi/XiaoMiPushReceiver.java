/*
 * Receives Xiaomi push callbacks and turns pass-through messages into app messages.
 * onReceivePassThroughMessage wraps the MiPushMessage in an Android Message and posts it to
 * mHandler, and the handler calls handleReceiveMsg. That method parses the content as JSON, merges
 * the top-level msg_content into the extra object as text, and hands extra to BeeperPushManager.
 * The notification, registration and command callbacks only log, and the command callback also
 * reports a successful register.
 */
package com.fenlavel.push.xiaomi;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.common.utils.StringUtils;
import com.fenlavel.push.common.BeeperPushManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONObject;

public class XiaoMiPushReceiver extends PushMessageReceiver {

	/**
	 * Built in the constructor, so it exists before any callback posts to it; it reaches this
	 * receiver through XiaoMiPushHandler.
	 */
	private Handler mHandler;

	private static final String KEY_MSG_CONTENT = "msg_content";
	private static final String KEY_EXTRA = "extra";

	public XiaoMiPushReceiver() {
		mHandler = new XiaoMiPushHandler(XiaoMiPushReceiver.this);
	}

	@Override
	public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
		super.onReceivePassThroughMessage(context, message);
		LogUtil.d("onReceivePassThroughMessage");
		// Posting instead of calling handleReceiveMsg directly runs the processing on the thread
		// of the handler's Looper.
		Message msg = mHandler.obtainMessage();
		msg.obj = message;
		mHandler.sendMessage(msg);
	}

	@Override
	public void onNotificationMessageArrived(Context context, MiPushMessage message) {
		super.onNotificationMessageArrived(context, message);
		LogUtil.d("onNotificationMessageArrived");
		LogUtil.d("content: " + message.getContent());
	}

	@Override
	public void onNotificationMessageClicked(Context context, MiPushMessage message) {
		super.onNotificationMessageClicked(context, message);
		LogUtil.d("onNotificationMessageClicked");
		LogUtil.d("content: " + message.getContent());
	}

	@Override
	public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
		super.onReceiveRegisterResult(context, message);
		LogUtil.d("onReceiveRegisterResult");
	}

	@Override
	public void onCommandResult(Context context, MiPushCommandMessage message) {
		super.onCommandResult(context, message);
		LogUtil.d("onCommandResult: " + message.getCommand());
		LogUtil.d("onCommandResult.resultCode: " + message.getResultCode());

		String command = message.getCommand();
		List<String> arguments = message.getCommandArguments();
		// Arguments may be null or short, and missing entries become null. For example, ["abc"]
		// gives cmdArg1 "abc" and cmdArg2 null.
		String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
		String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
		if ("register".equals(command)) {
			// A result code of 0 marks success, and for register the first argument is the
			// registration id.
			if (message.getResultCode() == 0L) {
				LogUtil.d("receive register id: " + cmdArg1);
			}
		}
	}

	/**
	 * Ends without dispatching when the content is empty or null, when it has no extra, or on any
	 * JSON error; the error is only printed.
	 */
	final void handleReceiveMsg(MiPushMessage miPushMessage) {
		String pushMsg = miPushMessage.getContent();
		if (StringUtils.isEmptyOrNull(pushMsg)) {
			return;
		}
		try {
			JSONObject jsonObject = new JSONObject(pushMsg);

			if (!jsonObject.has(KEY_EXTRA)) {
				return;
			}
			JSONObject msgObject = jsonObject.getJSONObject(KEY_EXTRA);

			// 把原有消息内容塞进extra的text字段
			if (jsonObject.has(KEY_MSG_CONTENT)) {
				Object msgContent = jsonObject.get(KEY_MSG_CONTENT);
				// For example, {"msg_content":"hi","extra":{"type":2}} dispatches
				// {"type":2,"text":"hi"}. getJSONObject throws, and the catch ends the call, if
				// extra is not an object.
				msgObject.put("text", msgContent);
			}
			BeeperPushManager.getInstance().handleMsgByType(msgObject);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
