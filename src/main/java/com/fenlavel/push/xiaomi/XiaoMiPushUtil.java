/*
 * Wraps MiPushClient setup and alias handling. init registers the app with its id and key and,
 * when debug is on, routes the SDK's log output to LogUtil. setAlias builds an alias from did
 * through getAliasByDid and registers it, while unsetAlias removes every alias the SDK currently
 * lists.
 */
package com.fenlavel.push.xiaomi;

import android.content.Context;

import com.fenlavel.common.utils.LogUtil;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;
import com.xiaomi.mipush.sdk.Logger;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class XiaoMiPushUtil {

	public static void init(Context context, boolean isDebug, String appId, String appKey) {
		MiPushClient.registerPush(context.getApplicationContext(), appId, appKey);
		if (isDebug) {
			// setTag is ignored. Entries that carry a throwable go to LogUtil.e, and all others go
			// to LogUtil.d.
			LoggerInterface newLogger = new LoggerInterface() {

				@Override
				public void setTag(String tag) {
				}

				@Override
				public void log(String content, Throwable t) {
					LogUtil.e(content, t);
				}

				@Override
				public void log(String content) {
					LogUtil.d(content);
				}
			};
			Logger.setLogger(context.getApplicationContext(), newLogger);
		}
	}

	public static void setAlias(Context context, String did, boolean isDebug) {
		String alias = getAliasByDid(did, isDebug);
		LogUtil.d("setAlias: " + alias);
		// A null did yields a null alias, so no alias is sent.
		if (alias != null) {
			MiPushClient.setAlias(context, alias, null);
		}
	}

	public static void unsetAlias(Context context) {
		List<String> mAlias = MiPushClient.getAllAlias(context);
		// getAllAlias may return null; each listed alias is unset one by one.
		if (mAlias != null && mAlias.size() > 0) {
			for (String alia : mAlias) {
				MiPushClient.unsetAlias(context, alia, null);
			}
		}
	}

	public static String getAliasByDid(String did, boolean isDebug) {
		if (did == null) {
			return null;
		}
		// did "42" gives "t_s_42" when debug is on and "s_42" otherwise.
		return (isDebug ? "t_" : "") + "s_" + did;
	}

}
