package com.nortevex.driver.tools.push.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.d_2;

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
        if (d_2.b_3.equals(intent.getAction())) {

            String regId = bundle.getString(d_2.l);
            LogUtil.d("接收Registration Id : " + regId);

        } else if (d_2.e_3.equals(intent.getAction())) {

            LogUtil.d("接收到推送下来的自定义消息: " + bundle.getString(d_2.t_2));
            handleReceiveMsgByJPush(context, bundle);
        } else if (d_2.f_3.equals(intent.getAction())) {

            LogUtil.d("接收到通知栏消息");
            int notifactionId = bundle.getInt(d_2.x);
            LogUtil.d("接收到通知栏消息的ID: " + notifactionId);

        } else if (d_2.g
            .equals(intent.getAction())) {

            LogUtil.d ("用户点击打开了通知");

        } else if (d_2.E.equals(intent.getAction())) {
            LogUtil.d("用户收到到RICH PUSH CALLBACK: " + bundle.getString(d_2.w));

        } else if (d_2.a.equals(intent.getAction())) {
            boolean connected = intent.getBooleanExtra(
                d_2.k, false);
            LogUtil.w(intent.getAction() +  " connected state change to "+connected);
        } else {
            LogUtil.d("Unhandled intent - " + intent.getAction());
        }
    }

    private void handleReceiveMsgByJPush(Context context, Bundle bundle) {
        // 推送下来的消息内容
        String title = bundle.getString(d_2.t_2);
        LogUtil.d("message = " + title);
        // 附加的数据（json）
        String extras = bundle.getString(d_2.w);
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
