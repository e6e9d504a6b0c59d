/*
 * Manages the driver's résumé of experiences through the driver_resume endpoints. There are two
 * reads (the experience list and the available categories) and three writes (add or change,
 * delete, and mark the résumé as empty). Every method creates an anonymous CtrlHttpTask bound to
 * the listener; its doInBackground resolves the path with Util.getWholeRequestUrl, sends the
 * request through HttpResultParser and returns the result, and exec then starts the task. Only the
 * two reads parse the reply into a bean.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.personalcenter.bean.ExpCategoryBean;
import com.nortevex.driver.components.personalcenter.bean.ExpListBean;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;

public class ExperienceControl extends BaseControl {
	/**
	 * 
	 * 描述:获取经历列表
	 */
	public static void getExpList(final ControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {

				final String request = Util
						.getWholeRequestUrl("/api/v2/driver_resume/resume_list");
				NetRequestResult netRequestResult = HttpResultParser.getData(
						request, null);
				// The reply is turned into ExpListBean; the category call below does the same with
				// ExpCategoryBean.
				parseObject(netRequestResult, ExpListBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

	/**
	 * 
	 * 描述:获取经历种类
	 * 
	 * @param controlListener
	 */
	public static void getExpCategory(final ControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {

				final String request = Util
						.getWholeRequestUrl("/api/v2/driver_resume/experience_list");
				NetRequestResult netRequestResult = HttpResultParser.getData(
						request, null);
				parseObject(netRequestResult, ExpCategoryBean.class);
				return netRequestResult;
			}
		};
		task.exec();
	}

	/**
	 * 
	 * 描述: 增减经历部分
	 * 
	 * @param hashMap
	 * @param controlListener
	 */
	public static void addExperience(final HashMap<String, Object> hashMap,
			final ControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {
				final String request = Util
						.getWholeRequestUrl("/api/v2/driver_resume/do_single_resume");
				// The caller's map is posted as it is, so it must already hold every field the
				// endpoint expects. The reply is not parsed.
				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(request, hashMap, "post");
				return netRequestResult;
			}
		};
		task.exec();
	}
	

	/**
	 * 
	 * 描述: 删除经历部分
	 * @param hashMap
	 * @param controlListener
	 */
	public static void delExperience(final HashMap<String, Object> hashMap,
			final ControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {

				final String request = Util
						.getWholeRequestUrl("/api/v2/driver_resume/delete_resume");
				// Delete uses the same POST shape as add and differs only in the path. Which entry
				// is affected depends entirely on the caller's map.
				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(request, hashMap, "post");
				return netRequestResult;
			}
		};
		task.exec();
	}
	
	
	/**
	 * 
	 * 描述: 设空部分
	 * @param controlListener
	 */
	public static void setNoExperience(final ControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener, null) {
			@Override
			protected NetRequestResult doInBackground() {

				final String request = Util
						.getWholeRequestUrl("/api/v2/driver_resume/set_empty_resume");
				// This endpoint takes no caller input, so the map is built here and holds only the
				// fixed "action" entry.
				HashMap<String, Object> hashMap = new HashMap<String, Object>();
				hashMap.put("action", "");
				NetRequestResult netRequestResult = HttpResultParser
						.requestDataByMethod(request, hashMap, "post");
				return netRequestResult;
			}
		};
		task.exec();
	}
}
