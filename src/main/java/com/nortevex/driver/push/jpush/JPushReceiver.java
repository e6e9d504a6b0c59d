/*
 * Listens for JPush broadcasts and branches on the intent action. Every action except one is only
 * logged. Custom messages go to handleReceiveMsgByJPush. That method reshapes the message extras
 * JSON to match the Xiaomi path, with the title under "text", and passes it to PushHelper for
 * handling by type. It then reports the JPush message id, a server-time stamp and the handled
 * result to PushInfoLogControl for statistics.
 */
package com.nortevex.driver.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.control.net.PushInfoLogControl;
import com.nortevex.driver.push.PushHelper;
import com.nortevex.driver.util.AppUtil;
import com.nortevex.driver.util.LogUtil;
import com.nortevex.driver.util.StringUtil;

import org.json.JSONObject;
import com.nortevex.driver.util.TimeUtil;

public class JPushReceiver extends BroadcastReceiver {
    private static final String TAG = JPushReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.d("接收Registration Id : " + bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID));
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.d("接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
            // Only custom (pass-through) messages reach the shared handler, while notifications
            // shown by the SDK are just logged.
            handleReceiveMsgByJPush(context, bundle);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            LogUtil.d("接收到通知栏消息");
            LogUtil.d("接收到通知栏消息的ID: " + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.d("用户点击打开了通知");
        } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent.getAction())) {
            LogUtil.d("用户收到到RICH PUSH CALLBACK: " + bundle.getString(JPushInterface.EXTRA_EXTRA));
        } else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent.getAction())) {
            // This value comes straight from the intent, not the extras bundle, and defaults to
            // false when the extra is absent.
            boolean connected = intent.getBooleanExtra(JPushInterface.EXTRA_CONNECTION_CHANGE, false);
            LogUtil.w(intent.getAction() + " connected state change to " + connected);
        } else {
            LogUtil.d("Unhandled intent - " + intent.getAction());
        }
    }

    /**
     * 极光推送消息处理跟推送统一.
     */
    private void handleReceiveMsgByJPush(Context context, Bundle bundle) {
        // 获取服务器时间戳
        long serverTime = TimeUtil.getServerTimeByDiff();

        // The server time above is read before any parsing, so the reported stamp is taken at
        // arrival.
        String msgTitle = bundle.getString(JPushInterface.EXTRA_MESSAGE);
        LogUtil.d(TAG, "message = " + msgTitle);

        // 推送消息相关信息json
        String extras = bundle.getString(JPushInterface.EXTRA_EXTRA);
        LogUtil.d(TAG, "extras = " + extras);
        // When extras is empty, msgInfo stays null and that null still goes to
        // collectPushDataInfo, so the message id is still reported.
        PushMsgBean msgInfo = null;
        if (!StringUtil.isEmpty(extras)) {
            JSONObject object = null;
            // If extras is not valid JSON, the exception is only printed and object stays null,
            // and that null is still passed to handleMsgByType.
            try {
                object = new JSONObject(extras);
                // 为与小米推送兼容，推送消息标题key为text
                object.put("text", msgTitle);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            msgInfo = PushHelper.getInstance().
                    handleMsgByType(context, object);
        }

        // 极光推送消息id
        String msgId = bundle.getString(JPushInterface.EXTRA_MSG_ID);
        LogUtil.d(TAG, "jPushMsgId = " + msgId);

        // 统计推送信息.
        PushInfoLogControl.getInstance().collectPushDataInfo(msgId, serverTime, msgInfo);

    }
}
