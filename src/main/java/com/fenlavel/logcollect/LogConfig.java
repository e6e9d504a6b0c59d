/*
 * Global mutable flags gating log collection and upload; setDebugMode sets the net-error,
 * general-collection and upload flags together, leaving the debug and business flags untouched.
 */
package com.fenlavel.logcollect;

class LogConfig {
	public static boolean SHOULD_COLLECT_LOG = true;
	public static boolean SHOULD_COLLECT_DEBUG_LOG = false;
	public static boolean SHOULD_COLLECT_NET_ERROR_LOG = true;
	public static boolean SHOULD_COLLECT_BUSINESS_LOG = true;
	public static boolean SHOULD_UPLOAD_LOG = true;

	public static void setDebugMode(boolean isDebugMode){
		SHOULD_COLLECT_NET_ERROR_LOG = isDebugMode;
		SHOULD_COLLECT_LOG = isDebugMode;
		SHOULD_UPLOAD_LOG = isDebugMode;
	}
}
