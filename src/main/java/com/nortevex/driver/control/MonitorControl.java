/*
 * Uploads driver monitoring data: upMonitorInfo posts the caller's map to the data-collection
 * endpoint inside an anonymous CtrlHttpTask and starts it with exec.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;
import com.nortevex.driver.util.LogUtil;

import java.util.HashMap;

/**
 * @Title: MonitorControl
 * @Package com.nortevex.driver.control
 * @Description: 监控相关control
 */
public class MonitorControl extends BaseControl {

	/**
	 * 上传司机监控数据
	 * @param requestParamsMap
	 * @param controlListener
	 */
	public void upMonitorInfo(final HashMap<String, Object> requestParamsMap,
			final IControlListener controlListener) {
		// Unlike the static calls in the other controls, this is an instance method, so a
		// MonitorControl object is needed to call it.
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {

			@Override
			protected NetRequestResult doInBackground() {
				String url = Globals.ServerURL
						+ "/api/v2/driver_data_collect/upload";
				// The POST goes through requestInBackground rather than requestDataByMethod.
				NetRequestResult netRequestResult = HttpResultParser
						.requestInBackground(url, requestParamsMap, "post");
				LogUtil.d("----" + netRequestResult.data.toString());
				return netRequestResult;
			}
		};
		task.exec();
	}
}
