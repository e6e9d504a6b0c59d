/*
 * JPush callback receiver that forwards each tag, tag-check and alias operation result to the
 * shared TagAliasOperatorHelper, then lets the SDK base class handle it.
 */
package com.fenlavel.push.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.fenlavel.common.utils.LogUtil;

/**
 * 集合JPush设置回调
 * 
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {
	@Override
	public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtil.d("onTagOperatorResult");
		// The helper runs before super, so it sees the result first; the other two callbacks keep
		// the same order.
		TagAliasOperatorHelper.getInstance().onTagOperatorResult(context, jPushMessage);
		super.onTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtil.d("onCheckTagOperatorResult");
		TagAliasOperatorHelper.getInstance().onCheckTagOperatorResult(context, jPushMessage);
		super.onCheckTagOperatorResult(context, jPushMessage);
	}

	@Override
	public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
		LogUtil.d("onAliasOperatorResult");
		TagAliasOperatorHelper.getInstance().onAliasOperatorResult(context, jPushMessage);
		super.onAliasOperatorResult(context, jPushMessage);
	}


}
