package com.fenlavel.push.common;

// 通过静态域来观察延迟初始化
class BeeperPushManager$BeeperPushManagerFactory {
	/**
	 * Created when getInstance first reads this field; JVM class initialisation keeps it single
	 * and thread-safe.
	 */
	public static final BeeperPushManager INSTANCE = new BeeperPushManager();

	private BeeperPushManager$BeeperPushManagerFactory() {
	}
}
