/*
 * Fetches notification detail and the notification list, and posts a read receipt for one
 * notification. Each method takes a path and, inside an anonymous CtrlHttpTask's doInBackground,
 * turns it into a full URL with AppUtil.getWholeRequestUrl, calls HttpResultParser and returns the
 * result; exec then starts the task.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.personalcenter.bean.NotificationBean;
import com.nortevex.driver.components.personalcenter.bean.NotificationListBean;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;
import com.nortevex.driver.util.AppUtil;

public class NotificationControl extends BaseControl {

	/**
	 * 通知详情
	 * 
	 * @param url
	 * @param controlListener
	 */
	public static void requestNotificationDetail(final String url,
			final CControlListener controlListener) {
		// url goes through AppUtil.getWholeRequestUrl before the request is made.
		CtrlHttpTask controlTask = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult netRequestResult = HttpResultParser.getData(
						AppUtil.getWholeRequestUrl(url), null);
				// The detail is parsed into NotificationBean with "ndata" passed as a third
				// argument, unlike the two-argument parse calls elsewhere.
				parseObject(netRequestResult, NotificationBean.class, "ndata");
				return netRequestResult;
			}
		};
		controlTask.exec();
	}

	/**
	 * 通知列表
	 * 
	 * @param url
	 * @param controlListener
	 */
	public static void requestNotificationList(final String url,
			final CControlListener controlListener) {
		CtrlHttpTask controlTask = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult result = HttpResultParser.getData(
						AppUtil.getWholeRequestUrl(url), null);
				// The list uses parseAllObject with NotificationListBean.
				parseAllObject(result, NotificationListBean.class);
				return result;
			}
		};
		controlTask.exec();
	}
	
	/**
	 * 回执某一条消息
	 * @param requestUrl
	 * @param logId
	 * @param controlListener
	 */
	public static void postStatus(final String requestUrl, final int logId,
			final IControlListener controlListener) {
		CtrlHttpTask controlTask = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {

				String url = AppUtil.getWholeRequestUrl(requestUrl);

				HashMap<String, Object> mHashMap = new HashMap<String, Object>();
				// The receipt posts only the log id, as an Integer under the key "lgid", and the
				// reply is returned unparsed.
				mHashMap.put("lgid", logId);
				NetRequestResult result = HttpResultParser
						.requestDataByMethod(url, mHashMap, "post");
				return result;
			}
		};

		controlTask.exec();
	}
	
	
}
