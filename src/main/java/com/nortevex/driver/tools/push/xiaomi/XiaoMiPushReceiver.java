/*
 * Receives callbacks from the MiPush SDK and forwards only pass-through messages into the app;
 * notification arrivals, clicks, registration and command results are only logged. A pass-through
 * message is reposted to the main thread, its content is parsed as JSON, and the nested "extra"
 * object is handed to PushHelper.handleMsgByType. Before that hand-off, the top-level
 * "msg_content" is copied into that object under "text".
 */
package com.nortevex.driver.tools.push.xiaomi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.tools.push.PushHelper;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import java.util.List;

import org.json.JSONObject;

public class XiaoMiPushReceiver extends PushMessageReceiver {

    /**
     * 消息主体内容key
     */
    private static final String KEY_EXTRA = "extra";

    /**
     * Top-level field whose value is copied into the extra object under the key "text" before
     * dispatch.
     */
    private static final String KEY_MSG_CONTENT = "msg_content";

    /**
     * 收到的透传消息
     */
    @Override
    public void onReceivePassThroughMessage(Context context, final MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        LogUtil.d("onReceivePassThroughMessage");
        // Posting to the main looper makes handleReceiveMsg run on the UI thread, whatever thread
        // delivered this callback. The application context is used rather than the callback's
        // context.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable()  {

            @Override
            public void run() {
                // 在主线程处理消息
                handleReceiveMsg(DriverApplication.getAppContext(), message);
            }
        });
    }

    /**
     * 收到的通知消息
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        LogUtil.d("onNotificationMessageArrived");
        LogUtil.d("content: " + message.getContent());
    }

    /**
     * 用户点击了通知
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        LogUtil.d("onNotificationMessageClicked");
        LogUtil.d("content: " + message.getContent());
    }

    /**
     * 注册结果
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);
        LogUtil.d("onReceiveRegisterResult");
    }

    /**
     * 命令结果
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        LogUtil.d("onCommandResult: " + message.getCommand());
        LogUtil.d("onCommandResult.resultCode: " + message.getResultCode());
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The argument list may be null or shorter than expected, so each argument is read only
        // when its index exists and is null otherwise.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        String cmdArg2 = ((arguments != null && arguments.size() > 1) ? arguments.get(1) : null);

        // A result code of 0 is treated as success here, and the first argument is then logged as
        // the register id.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            // 设备注册成功回调
            LogUtil.d("receive register id: " + cmdArg1);
        }
    }

    /**
     * Null or empty content returns early, and content without an "extra" key is ignored. Example:
     * {"extra":{"type":1},"msg_content":"hi"} reaches handleMsgByType as {"type":1,"text":"hi"}.
     */
    final void handleReceiveMsg(Context context, MiPushMessage miPushMessage) {
        String msg = miPushMessage.getContent();
        if (StringUtil.isEmpty(msg)) {
            return;
        }
        // Invalid JSON, an "extra" value that is not an object, or an exception thrown by the
        // handler all land in the catch below. Such a message is printed and dropped instead of
        // propagating.
        try {
            JSONObject jsonObject = new JSONObject(msg);

            if (jsonObject.has(KEY_EXTRA)) {
                JSONObject extra = jsonObject.getJSONObject(KEY_EXTRA);
                if (jsonObject.has(KEY_MSG_CONTENT)) {
                    extra.put("text", jsonObject.get(KEY_MSG_CONTENT));
                }
                PushHelper.getInstance().handleMsgByType(extra);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
