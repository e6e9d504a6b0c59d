/*
 * Builds and posts one status-bar notification per call. convertMessageToNotification picks the
 * tap target from action: LoadingActivity for updates, an implicit taskdetail intent, or
 * MainActivity with the extras and the whole PushMsgBean. It wraps that intent in a PendingIntent
 * and posts it under notifyId.
 */
package com.nortevex.driver.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.components.task.ui.TaskAndBidDetailActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.Map;

/**
 * @Function: 推送辅助工具类
 *
 */
public class PushUtil {

    /**
     * 将推送消息显示到通知栏
     *
     * @param context
     * @param title 通知标题
     * @param content 通知内容
     * @param notifyId 通知id
     * @param action 点击通知的动作
     * @param extraMap 附加数据
     * @param pushMsgBean 推送消息
     */
    public static void convertMessageToNotification(Context context, String title, String content, int notifyId, String action,
                    Map<String, Object> extraMap, PushMsgBean pushMsgBean) {
        // action must not be null.
        NotificationManager nm = ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE));

        Intent resultIntent = new Intent();
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The update and task-detail branches attach only their own fixed data. extraMap and the
        // bean are added only in the MainActivity branch, which is what openFromNotification reads
        // back.
        if (action.equals("action_update")) {
            resultIntent.setClass(context, LoadingActivity.class);
        } else if (action.equals("taskdetail")) {
            // 当点击的是任务详情通知时，直接跳到任务详情
            LogUtil.i("----taskdetail----");
            // No target class is set here, so Android resolves the activity from the taskdetail
            // action.
            resultIntent.setAction(action);
            resultIntent.putExtra("from", TaskAndBidDetailActivity.FROM_PUSH);
            resultIntent.putExtra("task_id", pushMsgBean.getAction_param().getTask_id());

        } else {
            resultIntent.setClass(context, MainActivity.class);
            resultIntent.putExtra("action", action);
            if (extraMap != null) {
                for (String key : extraMap.keySet()) {
                    // Only Integer and Long values are copied; values of other types are logged
                    // but not put into the intent.
                    if (extraMap.get(key) instanceof Integer) {
                        resultIntent.putExtra(key, (Integer) extraMap.get(key));
                    } else if (extraMap.get(key) instanceof Long) {
                        resultIntent.putExtra(key, (Long) extraMap.get(key));
                    }
                    LogUtil.d("key = " + key + "  value = " + extraMap.get(key));
                }
            }
            // These two values are put after the map loop, so they overwrite any same-named
            // entries the map wrote.
            resultIntent.putExtra("nid", pushMsgBean.getAction_param().getNid());
            resultIntent.putExtra("image", pushMsgBean.getAction_param().getImage());
            // 带到MainActvity
            resultIntent.putExtra("extra_notification_type", 1);
            resultIntent.putExtra(PushConstant.EXTRA_PUSH_DATA, pushMsgBean);
        }

        LogUtil.d("action = " + action);
        LogUtil.d("content = " + content);
        LogUtil.d("notificationType = " + resultIntent.getIntExtra("extra_notification_type", 0));
        LogUtil.d("notifyId = " + notifyId);

        NotificationCompat.Builder nb = new NotificationCompat.Builder(context);
        nb.setContentText(content).setSmallIcon(R.drawable.notification_icon).setContentTitle(title);
        // notifyId is both the request code and the notification id. A later message with the same
        // id replaces the shown notification, and FLAG_UPDATE_CURRENT refreshes the extras of the
        // existing PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        nb.setContentIntent(contentIntent);
        Notification notify = nb.build();
        // The id is also stored in number, and FLAG_AUTO_CANCEL removes the notification once it
        // is tapped.
        notify.number = notifyId;
        notify.flags |= Notification.FLAG_AUTO_CANCEL;

        nm.notify(notifyId, notify);
    }
}
