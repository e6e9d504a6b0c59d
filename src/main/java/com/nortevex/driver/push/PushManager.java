/*
 * Fans push-service calls out to the two SDK wrappers. init and the alias calls reach both
 * JPushUtil and XiaoMiPushUtil, while onResume, onPause and tag handling go to JPush only.
 */
package com.nortevex.driver.push;

import android.content.Context;

import com.fenlavel.push.jpush.JPushUtil;
import com.nortevex.driver.push.xiaomi.XiaoMiPushUtil;

import java.util.ArrayList;

/** 
 * @Function: 推送管理类
 * 
 */
public class PushManager {
	
	
	/**
	* 初始化各推送服务
	* @param context
	* @param debug
	*/
	public static void init(Context context, boolean debug){
		JPushUtil.init(context, debug);
        XiaoMiPushUtil.init(context, debug);
	}
	
	/**
	 * 在activity 的onResume 中调用
	 * @param context
	 */
	public static void onResume(Context context) {
		JPushUtil.onResume(context);
	}
	
	/** 在activity 的onPause 中调用 */
	public static void onPause(Context context) {
		JPushUtil.onPause(context);
	}
	
	/** 设置Tags和Alias */
	public static void setTagsAndAlias(Context context, ArrayList<String> tags, String alias) {
		JPushUtil.setJpushTagsAlias(context, tags, alias);
		
		// Xiaomi receives only the alias; the tag list is used by JPush alone.
		XiaoMiPushUtil.setAlias(context, alias);
	}
	
	/** 移除Tags和Alias */
	public static void removeTagsAndAlias(Context context) {
		JPushUtil.removeTagsAlias(context);
		
		XiaoMiPushUtil.unsetAlias(context);
	}
}
