/*
 * Receives Xiaomi push callbacks. Pass-through messages are moved onto the main thread. Their JSON
 * content is then reduced to its "extra" object, with "msg_content" copied in as "text" so
 * PushHelper gets the same shape the JPush receiver builds. Notification arrival and clicks, and
 * registration results, are only logged. onCommandResult additionally logs the register id when
 * the "register" command succeeds.
 */
package com.nortevex.driver.push.xiaomi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.push.PushHelper;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class XiaoMiPushReceiver extends PushMessageReceiver {
    private static final String TAG = XiaoMiPushReceiver.class.getSimpleName();

    /**
     * Keys of the pass-through content JSON: the body text and the object of custom fields.
     */
    private static final String KEY_MSG_CONTENT = "msg_content";
    private static final String KEY_EXTRA = "extra";

    @Override
    public void onReceivePassThroughMessage(final Context context, final MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtil.d(TAG, "onReceivePassThroughMessage");
        // 消息接收后在子线程中执行, 此处做主线程处理.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // The application context is used instead of the callback's context, which the
                // runnable would otherwise hold and use after this callback returns.
                handleReceiveMsg(DriverApplication.getAppContext(), message);
            }
        });
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.d(TAG, "onNotificationMessageArrived");
        String content = message.getContent();
        LogUtil.d(TAG, "content: " + content);
    }

    //用户点击消息
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.d(TAG, "onNotificationMessageClicked");
        String content = message.getContent();
        LogUtil.d(TAG, "content: " + content);
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        LogUtil.d(TAG, "onReceiveRegisterResult");
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        LogUtil.d(TAG, "onCommandResult: " + message.getCommand());
        LogUtil.d(TAG, "onCommandResult.resultCode: " + message.getResultCode());

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The first argument is null when the list is null or empty; for "register" it carries the
        // register id.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);
        if ("register".equals(command)) {
            // A result code of 0 is treated as success and is compared as a long.
            if (message.getResultCode() == 0L) {
                LogUtil.d(TAG, "receive register id: " + cmdArg1);
            }
        }
    }

    /**
     * Content without an "extra" object is dropped with nothing logged, and parse errors are only
     * printed. Example: {"msg_content":"Hi","extra":{"type":1}} is handed on as
     * {"type":1,"text":"Hi"}.
     */
    final void handleReceiveMsg(Context context, MiPushMessage message) {
        String msg = message.getContent();
        if (!StringUtil.isEmpty(msg)) {
            try {
                JSONObject jO = new JSONObject(msg);
                if (jO.has(KEY_EXTRA)) {
                    JSONObject extraO = jO.getJSONObject(KEY_EXTRA);
                    // 把小米正文消息放入, 跟极光统一消息处理逻辑.
                    if (jO.has(KEY_MSG_CONTENT)) {
                        // If "msg_content" is absent, "extra" is passed on without a "text" key.
                        extraO.put("text", jO.get(KEY_MSG_CONTENT));
                    }
                    PushHelper.getInstance().handleMsgByType(context, extraO);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
