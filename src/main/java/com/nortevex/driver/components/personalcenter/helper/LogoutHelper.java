package com.nortevex.driver.components.personalcenter.helper;

import android.content.Context;
import android.content.Intent;

import com.fenlavel.common.utils.LogUtil;
import com.nortevex.driver.app.DriverApplication;
import com.nortevex.driver.common.base.ActivityManager;
import com.nortevex.driver.components.common.ui.LoginActivity;
import com.nortevex.driver.datacenter.model.Session;
import com.nortevex.driver.tools.elefence.EleFenceService;
import com.nortevex.driver.tools.push.PushManager;
import com.nortevex.driver.util.RemoteServiceManager;

public class LogoutHelper {


	/**
	 * 清除所用用户信息和状态，触发登录页面， 主动登出直接调用该方法
	 * @param context
	 */
	public static void forceLogout(Context context) {

		// Built from the application context because the caller's context may be an activity that
		// is about to be finished.
		Intent in = new Intent(context.getApplicationContext(), LoginActivity.class);

		forceLogout(context, in);
	}

	/**
	 * 清除所用用户信息和状态，触发登录页面，并添加扩展intent 被别人冲掉主动登出直接调用该方法
	 * @param context
	 * @param intent
	 */
	public static void forceLogout(Context context, Intent intent) {

		// A null intent falls back to the plain login screen.
		if (intent == null) {
            intent = new Intent(context.getApplicationContext(), LoginActivity.class);
        }

		EleFenceService.staticClearSimpleArrangeList(context);

		// 清除tag
		PushManager.removeTagsAndAlias(context);

		// Runs before the login screen starts, so that screen opens with an emptied session.
		clearUserInfo();

		ActivityManager.getInstance().finishAllActivity();

		// Needed because the context may not be an activity, and every activity has just been
		// finished.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		context.startActivity(intent);

		sendLogoutBroadcast();

		// 断开服务
		RemoteServiceManager.getInstance().logout();
	}

	public static void sendLogoutBroadcast() {
		LogUtil.d("sendLogoutBroadcast");
		Intent intent = new Intent();
		intent.setAction("com.nortevex.driver.action.logout");
		DriverApplication.getAppContext().sendBroadcast(intent);
	}

	/**
	 * 清空 所有用户信息
	 */
	public static void clearUserInfo() {
		// Clears the values by overwriting them with empty strings or null rather than removing
		// the keys.
		Session.putSessionString("pass", "");
		Session.putSessionString("city", "");
		Session.putSessionString("name", "");
		Session.putSessionString("mobile", "");
		Session.putSessionString("car_num", "");
		Session.putSessionObject("individual_center", null);

		// 更新司机的当前索引为默认
		Session.updateCurSession(0, "");

	}

}
