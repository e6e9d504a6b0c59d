/*
 * Thin wrapper over the JPush SDK that starts it, forwards activity resume and pause, and
 * registers the device's alias and tags after checking each tag against a character pattern.
 * convertMessageToNotification builds a system notification whose tap opens LoadingActivity for
 * update messages or MainActivity otherwise. For MainActivity it carries the action, the numeric
 * parameters and the whole PushMsgBean as extras for JPushHelper.openFromNotification to read
 * back.
 */
package com.nortevex.driver.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.nortevex.driver.R;
import com.nortevex.driver.tools.push.bean.PushMsgBean;
import com.nortevex.driver.components.common.ui.LoadingActivity;
import com.nortevex.driver.components.common.ui.MainActivity;
import com.nortevex.driver.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 推送消息工具类
 */
public class JPushUtil {

    /**
     * Debug mode is set before init so that it applies while the SDK starts.
     */
    public static void init(final Context context, final boolean isDebugMode) {
        JPushInterface.setDebugMode(isDebugMode);
        JPushInterface.init(context);
    }

    /**
     * Paired with onPause and forwarded to the SDK unchanged; meant to be called from an
     * activity's own resume and pause.
     */
    public static void onResume(final Context context) {
        JPushInterface.onResume(context);
    }

    public static void onPause(final Context context) {
        JPushInterface.onPause(context);
    }

    /**
     * 动态添加Alias和tags
     *
     * @param context
     * @param tagsArray
     * @param alias
     */
    public static void setJpushTagsAlias(final Context context, final ArrayList<String> tagsArray, final String alias) {

        // A LinkedHashSet drops duplicate tags and keeps the first-seen order; a null list sends
        // an empty tag set with the alias.
        Set<String> tagSet = new LinkedHashSet<String>();
        if (tagsArray != null) {
            for (String tagItem : tagsArray) {
                // A single invalid tag aborts the whole call, so neither the alias nor any of the
                // tags are registered.
                if (!isValidTagAndAlias(tagItem)) {
                    return;
                }
                tagSet.add(tagItem);
            }
        }

        // Registration is asynchronous; the callback only logs the outcome and never retries.
        JPushInterface.setAliasAndTags(context, alias, tagSet, new TagAliasCallback() {

            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                switch (code) {
                    case JPushConstant.JPUSH_OK:
                        LogUtil.i("Set tag and alias success");
                        break;
                    case JPushConstant.JPUSH_FAIL:
                        LogUtil.i("Failed to set alias and tags due to timeout. Try again after 60s.");
                        break;
                    case JPushConstant.JPUSH_FREQUENTLY:
                        LogUtil.e("set alias and tags too frequently. Try again after 60s.");
                        break;
                    default:
                        LogUtil.e("Failed with errorCode = " + code);
                        // Any code other than 0, 6002 or 6011 is logged as a failure.
                        break;
                }
            }
        });
    }

    /**
     * 司机登出后的删除tags和alias操作
     *
     * @param context
     */
    public static void removeTagsAlias(final Context context) {

        // Logout does not clear the registration but replaces it with the fixed tag "1" and alias
        // "a" through the same validated path.
        ArrayList<String> tags = new ArrayList<String>();
        tags.add("1");
        String alias = "a";
        setJpushTagsAlias(context, tags, alias);
    }

    /**
     * 判断是否是jpush规定标签
     * @param s
     * @return
     */
    public static boolean isValidTagAndAlias(final String s) {
        // Accepts any run of characters in the range U+4E00–U+9FA5, ASCII digits, letters,
        // underscore or hyphen; e.g. "tag_1" passes and "a b" fails on the space.
        Pattern p = Pattern.compile("^[\u4E00-\u9FA50-9a-zA-Z_-]{0,}$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    /**
     * 系统消息公用通知
     * @param context
     * @param title    作为notification的ticker以及标题来显示
     * @param content
     * @param notifyId
     * @param action
     * @param paramMap
     */

    public static void convertMessageToNotification(final Context context, final String title, final String content,
            final int notifyId, final String action, final Map<String, Object> paramMap, final PushMsgBean pushMsgBean) {

        NotificationManager mNotificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);

        // The title is used both as the ticker text and, below, as the notification title; the
        // time is the moment the notification is built.
        Notification mNotification = new Notification(R.drawable.logo, title,
                System.currentTimeMillis());

        // Removes the notification from the status bar once it is tapped.
        mNotification.flags = Notification.FLAG_AUTO_CANCEL; // 点击跳转后自动删除该条信息

        Intent intent;
        // The "action_update" action from JPushHelper opens LoadingActivity with no extras; every
        // other action opens MainActivity with the parameters below.
        if (action.equals("action_update")) {

            intent = new Intent(context, LoadingActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
            intent.putExtra("action", action);
            // 利用intent来进行传参
            if (paramMap != null) {

                // Only Integer and Long values are copied into the Intent; values of any other
                // type are logged but left out.
                Set<String> paramKeySet = paramMap.keySet();
                for (String key : paramKeySet) {
                    if (paramMap.get(key) instanceof Integer) {
                        intent.putExtra(key, (Integer) paramMap.get(key));
                    } else if (paramMap.get(key) instanceof Long) {
                        intent.putExtra(key, (Long) paramMap.get(key));
                    }
                    LogUtil.d("key = " + key + "  value = " + paramMap.get(key));
                }
            }
            LogUtil.d("action = " + action);
            LogUtil.d("content = " + content);
            // nid is read again from the bean, so the extra holds the bean's value even if
            // paramMap was null.
            intent.putExtra("nid", pushMsgBean.getAction_param().getNid());
            intent.putExtra("extra_notification_type",
                    1);
            // The whole bean travels as a Serializable extra; JPushHelper.openFromNotification
            // reads it back under the same key.
            intent.putExtra(JPushConstant.EXTRA_PUSH_DATA, pushMsgBean);

            LogUtil.e("notificationType = " + intent.getIntExtra("extra_notification_type", 0));
            LogUtil.e("notification id = " + intent.getLongExtra("nid", 0));
            LogUtil.e("pushMsgBean = " + pushMsgBean.toString());
            LogUtil.d("notifyId = " + notifyId);
        }

        // notifyId is also the request code, and FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent with the same id.
        PendingIntent contentIntent = PendingIntent.getActivity(context, notifyId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);

        mNotification.setLatestEventInfo(context, title,
                content, contentIntent);

        // Posting with an id that is already shown replaces that notification, so two messages
        // with equal pmid do not stack.
        mNotificationManager.notify(notifyId, mNotification);
    }

}
