/*
 * Receives JPush broadcasts and sorts them by intent action. Only custom messages lead to work:
 * their extras JSON, with the message text added, goes to PushHelper. Registration ids,
 * notification arrival and opening, rich-push callbacks and connection changes are only logged.
 */
package com.nortevex.driver.tools.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nortevex.driver.tools.push.PushHelper;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import org.json.JSONObject;

/**
 * j推送接收信息使用的BroadcastReceiver
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle bundle = intent.getExtras();
        // Each branch compares the action against one JPush constant, and anything unmatched falls
        // through to the final log line.
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtil.d("接收Registration Id : " + regId);

        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

            LogUtil.d("接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            handleReceiveMsgByJPush(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            LogUtil.d("接收到通知栏消息");
            int notifactionId = bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            LogUtil.d("接收到通知栏消息的ID: " + notifactionId);

        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED
            .equals(intent.getAction())) {

            LogUtil.d ("用户点击打开了通知");

        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.d("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));

        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // Defaults to false when the extra is missing.
            boolean connected = intent.getBooleanExtra(
                JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.w(intent.getAction() +  " connected state change to "+connected);
        } else {
            LogUtil.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * Nothing is forwarded when extras is empty. The message text is stored under "text", and
     * org.json removes that key when the text is null.
     */
    private void handleReceiveMsgByJPush(Context context, Bundle bundle) {
        // 推送下来的消息内容
        String title = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        LogUtil.d("message = " + title);
        // 附加的数据（json）
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.d("extras = " + extras);
        if (!StringUtil.isEmpty(extras)) {
            JSONObject extraJson = null;
            try {
                extraJson = new JSONObject(extras);
                extraJson.put("text", title);
            } catch (Exception e) {
                e.printStackTrace();
            }
            PushHelper.getInstance().handleMsgByType(extraJson);
        }
    }


}
