/*
 * Singleton relay for push payloads: receivers call handleMsgByType on the shared instance, which
 * logs the JSON and forwards it to the listener set last. Messages that arrive before setListener
 * is called are dropped.
 */
package com.fenlavel.push.common;

import com.fenlavel.common.utils.LogUtil;

import org.json.JSONObject;

/**
 * 推送管理
 * 用于接收推送消息数据根据type来分发
 * 
 */
public class BeeperPushManager implements IBeeperPushListener {

	private IBeeperPushListener listener;

	public void setListener(IBeeperPushListener listener) {
		this.listener = listener;
	}

	public static BeeperPushManager getInstance() {
		return BeeperPushManagerFactory.INSTANCE;
	}

	@Override
	public void handleMsgByType(JSONObject jsonObject) {
		if (listener != null) {
			LogUtil.d(String.valueOf(jsonObject));
			listener.handleMsgByType(jsonObject);
		}
	}

	// 通过静态域来观察延迟初始化
	static class BeeperPushManagerFactory {
		public static final BeeperPushManager INSTANCE = new BeeperPushManager();

		private BeeperPushManagerFactory() {
		}
	}
}
