/*
 * Loads a customer's SOP articles page by page and posts the driver's reply to a training notice.
 * Each call runs through an anonymous CtrlHttpTask that calls HttpResultParser in doInBackground
 * and is started with exec.
 */
package com.nortevex.driver.control;

import com.nortevex.driver.components.task.bean.TermOfSopListBean;
import com.nortevex.driver.constant.Globals;
import com.nortevex.driver.net.HttpResultParser;
import com.nortevex.driver.net.NetRequestResult;

import java.util.HashMap;

/**
 * sop 相关操作
 * 
 * @Title: SOPControl.java
 * @Package com.nortevex.driver.control
 */
public class SOPControl extends BaseControl {

	/**
	 * 拉取某货主的SOP
	 * 
	 * @param cuid
	 * @param page
	 * @param controlListener
	 */
	public static void getTermsOfSOPByCustomer(int cuid, int page,
			IControlListener controlListener) {
		// The URL is formatted outside the task, before it is created. For cuid 5 and page 2 it
		// yields .../list_by_cuids?cuids=5&page=2&perpage=20.
		final String url = String.format("%1$s%2$s?cuids=%3$s&%4$s=%5$s&%6$s=%7$s",
													Globals.ServerURL,
													"/api/v2/sop_article/list_by_cuids",
													cuid, 
													"page",
													page, 
													"perpage",
													20);//每页20条数据
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				NetRequestResult requestResult = HttpResultParser.getData(url,null);
				// The reply is parsed with parseAllObject into TermOfSopListBean.
				parseAllObject(requestResult, TermOfSopListBean.class);
				return requestResult;
			}
		};
		task.exec();
	}
	
	
	/**
	 * 
	 * 回应培训通知
	 * 
	 * @Title: replyTrainingState 
	 * @param replyStatus 回应的状态
	 * @param trainingType 培训的是什么通知
	 * @param controlListener
	 */
	public static void replyTrainingState(int replyStatus, String trainingType,
			CControlListener controlListener) {
		CtrlHttpTask task = new CtrlHttpTask(controlListener) {

			@Override
			protected NetRequestResult doInBackground() {
				String url = Globals.ServerURL
						+ "/api/v2/driver/reply_training_notice";

				HashMap<String, Object> params = new HashMap<String, Object>(2);
				// The reply status and training type are posted as given, with the status as an
				// Integer, and the reply is returned unparsed.
				params.put("reply_st", replyStatus);
				params.put("training_type", trainingType);
				
				NetRequestResult result = HttpResultParser.requestDataByMethod(url, params,
						"post");
				return result;
			}
		};
		task.exec();

	}
}
