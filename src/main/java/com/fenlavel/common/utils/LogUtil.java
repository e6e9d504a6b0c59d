/*
 * Holds a static debug flag; setDebugMode also re-initialises KLog so logging follows the same
 * setting.
 */
package com.fenlavel.common.utils;

import com.fenlavel.common.log.KLog;

public class LogUtil extends KLog {
	private static boolean isDebugMode = true;

	public static boolean isDebugMode() {
		return isDebugMode;
	}

	public static void setDebugMode(boolean debugMode) {
		isDebugMode = debugMode;
		KLog.init(debugMode);
	}
}
