/*
 * Registers the app with two push channels, JPushUtil and XiaoMiPushUtil, and sends each received
 * message, as JSON, through a listener on the shared BeeperPushManager to PushHelper. init must
 * run before messages can reach that listener. The resume and pause hooks reach only JPushUtil,
 * while tags and alias are set on, or cleared from, both channels together.
 */
package com.nortevex.driver.tools.push;

import android.content.Context;

import com.fenlavel.common.utils.LogUtil;
import com.fenlavel.push.common.BeeperPushManager;
import com.fenlavel.push.common.IBeeperPushListener;
import com.fenlavel.push.jpush.JPushUtil;
import com.fenlavel.push.xiaomi.XiaoMiPushUtil;
import com.nortevex.driver.util.AppUtil;

import org.json.JSONObject;

import java.util.ArrayList;

public class PushManager {

    /**
     * 极光和小米推送注册初始化
     *
     * @param context
     */
    public static void init(final Context context, boolean isBroadcast) {
	JPushUtil.init(context, isBroadcast);
	XiaoMiPushUtil.init(context, isBroadcast, PushConstant.APP_ID, PushConstant.APP_SECRET);

	    BeeperPushManager.getInstance().setListener(new IBeeperPushListener() {
		    @Override
		    public void handleMsgByType(JSONObject jsonObject) {
			    LogUtil.d(jsonObject.toString());
			    PushHelper.getInstance().handleMsgByType(jsonObject);
		    }
	    });
    }

    public static void onResume(Context context) {
	JPushUtil.onResume(context);
    }

    public static void onPause(Context context) {
	JPushUtil.onPause(context);
    }

    /**
     * 设置别名和标签，用于指定推送
     *
     * @param alias
     * @param tags
     */
    public static void setTagsAndAlias(final Context context, ArrayList<String> tags, String alias) {

        JPushUtil.setJpushTagsAlias(context, tags, alias);
        // XiaoMiPushUtil receives only the alias, not the tags; its third argument is true outside
        // the product environment.
        XiaoMiPushUtil.setAlias(context, alias, !AppUtil.isProductEnv());

    }

    public static void removeTagsAndAlias(Context context) {
        JPushUtil.removeTagsAlias(context);
        XiaoMiPushUtil.unsetAlias(context);
    }

}
